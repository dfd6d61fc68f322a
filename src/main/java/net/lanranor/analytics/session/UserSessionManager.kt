/*
 * Gives each event slug a user session id: the first read makes a random UUID and stores it in
 * private preferences under the slug, later reads return that stored id, including after restarts,
 * and clear removes it so the next read makes a fresh one.
 */
package net.lanranor.analytics.session

import android.content.Context
import net.lanranor.AppgradeApplication
import java.util.UUID

/** The user's session for one event, kept until clear() so that it survives restarts. */
class UserSessionManager(private val eventSlug: String) {
    private val preferences
        get() = AppgradeApplication.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE)

    val currentSession: UserSession
        @Synchronized get() {
            val uuid = preferences.getString(eventSlug, null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(eventSlug, it).apply()
            }
            return UserSession(uuid)
        }

    fun clear() {
        preferences.edit().remove(eventSlug).apply()
    }
}
