/*
 * Reports whether the whole text fails Android's standard email-address pattern.
 */
package net.lanranor.util

import android.util.Patterns

object EmailValidator {
    fun isInvalid(text: CharSequence): Boolean = !Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
