package net.lanranor

import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import net.lanranor.database.AppgradeDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity as the launcher does, with the given extras. */
fun launch(mode: String? = null, objectId: Long = 0, eventSlug: String? = null): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    mode?.let { intent.putExtra("mode", it) }
    intent.putExtra("objectId", objectId)
    eventSlug?.let { intent.putExtra("eventSlug", it) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs SQL statements on the app's database, as a sync would fill it. */
fun sql(vararg statements: String) = statements.forEach { AppgradeDatabase.getInstance().writableDatabase.execSQL(it) }

val MainActivity.shown: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.fragment_container)
