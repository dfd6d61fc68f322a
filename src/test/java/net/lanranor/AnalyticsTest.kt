/*
 * Checks three things about analytics. The tracker passes the caller's keys on to a provider, but
 * its own session, event and user entries replace any the caller gave. The user session outlives a
 * single tracker instance until it is cleared. Event builders drop empty category ids and keep
 * object ids as strings.
 */
package net.lanranor

import net.lanranor.analytics.AnalyticsProvider
import net.lanranor.analytics.AnalyticsTracker
import net.lanranor.analytics.events.FilterApplyClick
import net.lanranor.analytics.events.PageView
import net.lanranor.model.Place
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun providersGetTheCallersKeysWithSessionEventAndUserOverThem() {
        // A one-slot queue lets the test wait for the record call. The poll gives up after five
        // seconds, and the !! then fails the test.
        val received = ArrayBlockingQueue<Map<String, Any>>(1)
        val tracker = AnalyticsTracker(listOf(object : AnalyticsProvider {
            override fun record(name: String, data: Map<String, Any>) = received.put(data)
        }), "fair")
        tracker.record("tap", mapOf("button" to "ok", "session" to "mine"))

        val data = received.poll(5, TimeUnit.SECONDS)!!
        assertEquals("ok", data["button"])
        assertEquals(setOf("id"), (data["session"] as Map<*, *>).keys)
        // The event id is "event-" followed by the slug given to the tracker, so "fair" gives
        // "event-fair".
        assertEquals(mapOf("id" to "event-fair"), data["event"])
        assertEquals(mapOf("uuid" to tracker.userSession().uuid), data["user"])
    }

    @Test
    fun userSessionStaysUntilClearSessions() {
        val tracker = AnalyticsTracker(emptyList(), "fair")
        val first = tracker.userSession().uuid
        // A second tracker reads the same user uuid, so the user session is not tied to one
        // instance.
        assertEquals(first, AnalyticsTracker(emptyList(), "fair").userSession().uuid)
        tracker.clearSessions()
        assertNotEquals(first, tracker.userSession().uuid)
    }

    @Test
    fun eventsDropEmptyCategoryIdsAndStoreObjectIdsAsStrings() {
        assertEquals(listOf("1", "3"), FilterApplyClick().setCategories(listOf("1", "", "3")).map()["categoriesIds"])
        val place = Place().apply { id = 7 }
        assertEquals("7", (PageView().setObject(place).map()["object"] as Map<*, *>)["id"])
    }
}
