/*
 * Darkens a colour by scaling each RGB channel to 80 percent and rounding down, keeping alpha; 255
 * becomes 204.
 */
package net.lanranor.util

import android.graphics.Color

object ColorUtils {
    @JvmStatic
    fun darkenColor(color: Int): Int {
        val factor = 0.8f
        return Color.argb(Color.alpha(color), (Color.red(color) * factor).toInt(),
                (Color.green(color) * factor).toInt(), (Color.blue(color) * factor).toInt())
    }
}
