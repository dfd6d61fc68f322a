package net.lanranor.analytics.session

import java.util.UUID

class AnalyticsSession(val uuid: String)

/** One analytics session for each run of the app. */
class AnalyticsSessionManager {
    val currentSession: AnalyticsSession
        get() = runSession

    private companion object {
        val runSession = AnalyticsSession(UUID.randomUUID().toString())
    }
}
