/*
 * Sends a person to the API server off the main thread and reports the outcome as a local
 * broadcast. The JSON body and URL are built on the calling thread and the request runs on the
 * shared background pool. Success means a 2xx response, and an IOException counts as failure.
 * Either way listeners get PERSON_POST_BROADCAST with a boolean success extra.
 */
package net.lanranor.contentmanager

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import net.lanranor.AppgradeApplication
import net.lanranor.R
import net.lanranor.contentmanager.callback.post.jsonbody.NewPerson
import net.lanranor.util.ResourceManager
import net.lanranor.util.runOnBackground
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object RequestsManager {

    /** Posts a new person (id 0) or updates that id, then broadcasts "success". */
    fun createOrUpdatePerson(person: NewPerson) {
        val body = JSONObject().put("team", person.team).put("email", person.email).put("type", person.type).toString()
        // Id 0 gives api_url plus /persons with POST; id 42 gives /persons/42 with PUT.
        val url = ResourceManager.getString(R.string.api_url) + "/persons" + (if (person.id == 0) "" else "/${person.id}")
        runOnBackground {
            val success = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = if (person.id == 0) "POST" else "PUT"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
                connection.responseCode in 200..299
            } catch (e: IOException) {
                false
            }
            LocalBroadcastManager.getInstance(AppgradeApplication.getInstance())
                    .sendBroadcast(Intent("PERSON_POST_BROADCAST").putExtra("success", success))
        }
    }
}
