/*
 * Sends an event's name and data map to the tracker for the given event slug, which is made on
 * first use.
 */
package net.lanranor.util

import net.lanranor.AppgradeApplication
import net.lanranor.analytics.events.AnalyticsEvent

fun recordAnalyticsEvent(event: AnalyticsEvent<*>, eventSlug: String) {
    AppgradeApplication.getInstance().getTracker(eventSlug).record(event.name, event.map())
}
