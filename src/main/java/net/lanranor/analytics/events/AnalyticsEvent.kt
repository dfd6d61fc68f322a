/*
 * Fluent base for analytics events that collects properties into one shared map. Each setter
 * writes a single key and returns the subclass type so calls can be chained.
 */
package net.lanranor.analytics.events

import net.lanranor.analytics.EntityMap
import net.lanranor.model.Entity

/**
 * The self-referencing bound T lets each setter return the concrete subclass; the cast to T holds
 * only when a subclass passes itself as T, as FilterApplyClick does.
 */
abstract class AnalyticsEvent<T : AnalyticsEvent<T>> {

    /**
     * Subclasses set name in their init blocks; content defaults to "content" unless a subclass
     * replaces it.
     */
    open var name: String = ""
    var content: String = "content"

    /**
     * Calling a setter again with the same key overwrites the earlier value.
     */
    val map: HashMap<String, Any> = hashMapOf()

    fun setEntity(entity: String): T {
        map["entity"] = entity
        return this as T
    }

    fun setType(type: String): T {
        map["type"] = type
        return this as T
    }

    fun setDetail(isDetail: Boolean): T {
        map["detail"] = isDetail
        return this as T
    }

    /**
     * The object key holds a nested EntityMap, not the Entity itself.
     */
    fun setObject(entity: Entity): T {
        map["object"] = EntityMap(entity)
        return this as T
    }

    fun setTab(tab: String): T {
        map["tab"] = tab
        return this as T
    }

    fun setFavorite(isFavorite: Boolean): T {
        map["favorite"] = isFavorite
        return this as T
    }

    fun setRecommended(isRecommended: Boolean): T {
        map["recommended"] = isRecommended
        return this as T
    }

    fun setPremium(isPremium: Boolean): T {
        map["premium"] = isPremium
        return this as T
    }

    fun map(): Map<String, Any> {
        return map
    }
}
