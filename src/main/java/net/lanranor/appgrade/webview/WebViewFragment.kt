/*
 * Builds a WebView screen from the arguments that newInstance sets. The action bar takes the title
 * argument, and the content argument is loaded as a URL or rendered as inline HTML, as the isUrl
 * argument selects.
 */
package net.lanranor.appgrade.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import net.lanranor.framework.app.ContentFragment

/** Shows content as a page: from a URL when isUrl, else the content as HTML. */
class WebViewFragment : ContentFragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments
        // Runs on each view creation, so the title is applied again when this screen is shown
        // after going back.
        baseActivity.configureActionBar(args.getString("title"))
        // Missing content becomes an empty string, which gives a blank page.
        val content = args.getString("content") ?: ""
        return WebView(activity).apply {
            if (args.getBoolean("isUrl")) loadUrl(content) else loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        }
    }

    companion object {
        fun newInstance(content: String?, title: String?, isUrl: Boolean, flag: Boolean, mode: String?, contentName: String): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply {
                putString("content", content)
                putString("title", title)
                putBoolean("isUrl", isUrl)
            }
            return fragment
        }
    }
}
