package net.lanranor.analytics

import android.util.Log

/** Stand-in for the analytics service: writes each event to the Android log. */
class LogAnalyticsProvider : AnalyticsProvider {
    override fun record(name: String, data: Map<String, Any>) {
        Log.i("Analytics", "$name $data")
    }
}
