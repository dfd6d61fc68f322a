/*
 * Contract for recording named events and for getting or clearing the user session.
 */
package net.lanranor.analytics

import net.lanranor.analytics.session.UserSession

interface Tracker {
    fun record(name: String, data: Map<String, Any>)

    fun userSession(): UserSession

    fun clearSessions()
}
