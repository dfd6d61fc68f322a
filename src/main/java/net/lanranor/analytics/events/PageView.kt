/*
 * An analytics event whose name is set to pageView as it is built.
 */
package net.lanranor.analytics.events

class PageView : AnalyticsEvent<PageView>() {

    init {
        name = "pageView"
    }
}
