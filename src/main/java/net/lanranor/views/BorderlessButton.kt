/*
 * Lets code refer to BorderlessMainColorButton under the name BorderlessButton.
 */
package net.lanranor.views

typealias BorderlessButton = BorderlessMainColorButton
