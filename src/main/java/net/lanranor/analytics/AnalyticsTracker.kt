/*
 * Enriches analytics events and fans them out to every configured provider. record hands work to
 * runOnBackground, where getFulfilledMap merges the caller's parameters with the current analytics
 * session id, the event id and the current user uuid before each provider receives the result. Two
 * session managers hold the state: one for the analytics session and one for the user session tied
 * to eventSlug. userSession and clearSessions act only on the user session manager.
 */
package net.lanranor.analytics

import net.lanranor.R
import net.lanranor.analytics.session.AnalyticsSessionManager
import net.lanranor.analytics.session.UserSession
import net.lanranor.analytics.session.UserSessionManager
import net.lanranor.util.ResourceManager
import net.lanranor.util.runOnBackground

class AnalyticsTracker(private val providers: List<AnalyticsProvider>, private val eventSlug: String) : Tracker {
    private val analyticsSessionManager: AnalyticsSessionManager = AnalyticsSessionManager()
    private val userSessionManager: UserSessionManager = UserSessionManager(eventSlug)

    /**
     * Only the call is made on the calling thread; map building and provider calls run inside
     * runOnBackground, and every provider gets the same map instance.
     */
    override fun record(name: String, data: Map<String, Any>) {
        runOnBackground {
            val map = getFulfilledMap(data)
            providers.forEach { it.record(name, map) }
        }
    }

    override fun userSession(): UserSession {
        return userSessionManager.currentSession
    }

    /**
     * Only the user session is cleared; the analytics session manager is left as it is.
     */
    override fun clearSessions() {
        userSessionManager.clear()
    }

    /**
     * The session, event and user keys are written after the caller's parameters, so they
     * overwrite caller values with those names. For example, {"tab":"a","user":1} becomes
     * {"tab":"a","session":{id},"event":{id},"user":{uuid}}.
     */
    private fun getFulfilledMap(parameters: Map<String, Any>): Map<String, Any> {
        val analyticsSession = analyticsSessionManager.currentSession
        val userSession = userSessionManager.currentSession

        val map = mutableMapOf<String, Any>()

        map.putAll(parameters)
        map.putAll(mapOf("session" to mapOf("id" to analyticsSession.uuid)))
        // The event id is the string resource event_id looked up with eventSlug as its argument.
        map.putAll(mapOf("event" to mapOf("id" to ResourceManager.getString(R.string.event_id, eventSlug))))
        map.putAll(mapOf("user" to mapOf("uuid" to userSession.uuid)))

        return map
    }
}
