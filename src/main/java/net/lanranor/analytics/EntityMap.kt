/*
 * Flattens an Entity into an id string and entity entry.
 */
package net.lanranor.analytics

import net.lanranor.model.Entity

class EntityMap(entity: Entity) : HashMap<String, Any>() {
    init {
        put("id", entity.id.toString())
        put("entity", entity.entity)
    }
}
