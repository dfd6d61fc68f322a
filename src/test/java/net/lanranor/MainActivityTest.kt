/*
 * Checks the main screen with no mode: it shows the about page with its title, its loaded HTML and
 * one page view. It also checks the custom web item, whose type column decides between loading
 * stored HTML and loading a URL.
 */
package net.lanranor

import android.webkit.WebView
import net.lanranor.appgrade.webview.AboutAppWebViewFragment
import net.lanranor.appgrade.webview.WebViewDetailFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheAboutPageAndRecordsItsPageView() {
        val activity = launch()
        assertTrue(activity.shown is AboutAppWebViewFragment)
        assertEquals(activity.getString(R.string.about_app_title), activity.supportActionBar!!.title)
        assertEquals(activity.getString(R.string.html_lanranor), shadowOf(activity.embedded as WebView).lastLoadDataWithBaseURL.data)

        val log = analyticsLogs().single()
        assertTrue(log, log.startsWith("pageView ") && log.contains("entity=about_app"))
        // With no slug given, the event id is built from lanranor, and session and user entries
        // are added to the logged event.
        assertTrue(log, log.contains("session={id=") && log.contains("event={id=event-lanranor}") && log.contains("user={uuid="))
    }

    @Test
    fun customWebItemLoadsHtmlInHtmlModeAndAUrlOtherwise() {
        // Item 1 has type html and item 2 has type url; the last column holds either the HTML or
        // the address.
        sql("INSERT INTO webview VALUES (1, 'lanranor', 'Rules', 'html', '<p>Rules</p>')",
                "INSERT INTO webview VALUES (2, 'lanranor', 'Site', 'url', 'http://localhost/site')")
        val html = launch("webview", 1)
        assertTrue(html.shown is WebViewDetailFragment)
        assertEquals("<p>Rules</p>", shadowOf(html.embedded as WebView).lastLoadDataWithBaseURL.data)
        assertEquals("Rules", html.supportActionBar!!.title)
        assertEquals("http://localhost/site", shadowOf(launch("webview", 2).embedded as WebView).lastLoadedUrl)
    }
}
