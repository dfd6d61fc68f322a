/*
 * Runs blocks on a shared pool that starts threads as needed and reuses idle ones.
 */
package net.lanranor.util

import java.util.concurrent.Executors

private val background = Executors.newCachedThreadPool()

fun runOnBackground(block: () -> Unit) {
    background.execute(block)
}
