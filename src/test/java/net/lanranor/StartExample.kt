/*
 * Starts the app from system properties and prints what it shows. Optional SQL runs first, then
 * the activity launches with the given mode, object id and slug. Visible texts, web pages, the
 * latest toast and the latest dialog are printed, and the window is drawn to target/screen.png.
 */
package net.lanranor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The app's start (README). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        // The sql property names a file that is split on semicolons, so no statement may contain a
        // semicolon of its own; blank pieces are skipped.
        System.getProperty("sql")?.let { sql(*File(it).readText().split(";").filter(String::isNotBlank).toTypedArray()) }
        val activity = launch(System.getProperty("mode"), System.getProperty("objectId", "0").toLong(), System.getProperty("eventSlug"))
        // Waits, then runs the looper, so that work started during launch can finish before the
        // screen is read.
        Thread.sleep(500)
        idle()
        val root = activity.window.decorView
        printTexts(root)
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        ShadowAlertDialog.getLatestAlertDialog()?.let { println("Dialog: ${shadowOf(it).title} ${shadowOf(it).message}") }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }

    private fun printTexts(view: View) {
        when {
            view.visibility != View.VISIBLE -> return
            view is WebView -> println("Page: " + (shadowOf(view).lastLoadedUrl ?: shadowOf(view).lastLoadDataWithBaseURL?.data))
            // A text view with empty text falls back to its hint, and nothing is printed when both
            // are empty or the hint is null.
            view is TextView -> (view.text.ifEmpty { view.hint } ?: "").let { if (it.isNotEmpty()) println("Text: $it") }
            view is ViewGroup -> for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
