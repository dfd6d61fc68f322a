/*
 * Formats a string resource with arguments through the application instance.
 */
package net.lanranor.util

import net.lanranor.AppgradeApplication

object ResourceManager {
    fun getString(id: Int, vararg args: Any): String = AppgradeApplication.getInstance().getString(id, *args)
}
