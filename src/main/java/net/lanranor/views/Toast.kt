/*
 * Makes the platform Toast class usable under this package's name.
 */
package net.lanranor.views

typealias Toast = android.widget.Toast
