/*
 * A sink that receives each named analytics event with its data map.
 */
package net.lanranor.analytics

interface AnalyticsProvider {
    fun record(name: String, data: Map<String, Any>)
}
