/*
 * Holds helpers that the Robolectric tests share: launching MainActivity with mode, object id and
 * slug extras, and seeding the database. They also reach the shown fragments, drain the main
 * looper, and read logs, dialogs and person rows.
 */
package net.lanranor

import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View
import net.lanranor.database.AppgradeDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

fun launch(mode: String? = null, objectId: Long = 0, eventSlug: String? = null): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("mode", mode).putExtra("objectId", objectId).putExtra("eventSlug", eventSlug)
    // setup takes the activity through its start lifecycle, and idle then runs any work posted
    // meanwhile.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun sql(vararg statements: String) = statements.forEach { AppgradeDatabase.getInstance().writableDatabase.execSQL(it) }

val MainActivity.shown: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.fragment_container)

/**
 * The inner fragment sits in the shown fragment's own fragment_container; both must exist or the
 * !! throws.
 */
val MainActivity.embedded: View
    get() = shown!!.childFragmentManager.findFragmentById(R.id.fragment_container)!!.view

/** Runs the main looper until the condition holds. */
fun awaitMain(condition: () -> Boolean) {
    // Tries 101 times, about 50 ms apart, then returns quietly, so callers must assert afterwards.
    for (i in 0..100) {
        idle()
        if (condition()) return
        Thread.sleep(50)
    }
}

/** The analytics events in the log, once recording has settled. */
fun analyticsLogs(): List<String> {
    awaitMain { ShadowLog.getLogsForTag("Analytics").isNotEmpty() }
    // The short sleep lets later events reach the log, so tests can check that there is exactly
    // one.
    Thread.sleep(300)
    return ShadowLog.getLogsForTag("Analytics").map { it.msg }
}

fun dialogMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

fun person(id: Int, name: String, type: String, team: Int = 0) =
        "INSERT INTO person VALUES ($id, 'lanranor', '$name', '${name.lowercase()}@x.com', '$type', $team)"
