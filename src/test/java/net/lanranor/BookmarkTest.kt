/*
 * Checks that the bookmark_like screen for interaction 6 lists only the participants linked to it
 * and logs one page view. It also checks that an interaction read back from a parcel keeps its
 * concrete type and id.
 */
package net.lanranor

import android.os.Parcel
import android.widget.TextView
import net.lanranor.model.Entity
import net.lanranor.model.Interaction
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkTest {

    @Test
    fun listsTheLinkedParticipantsAndRecordsOnlyTheBookmarkPageView() {
        // Rows (6,1), (6,3) and (6,4) link interaction 6 to Ann, Cem and Dan. Cem is a speaker and
        // Bob is linked only to 5, so only Ann and Dan should be listed.
        sql(person(1, "Ann", "participant"), person(2, "Bob", "participant"), person(3, "Cem", "speaker"),
                person(4, "Dan", "participant"),
                "INSERT INTO interaction_person VALUES (6, 1), (6, 3), (6, 4), (5, 2)")
        val activity = launch("bookmark_like", 6)
        assertEquals("Ann\nDan", (activity.embedded as TextView).text.toString())

        val log = analyticsLogs().single()
        assertTrue(log, log.contains("entity=bookmark") && log.contains("type=like") && log.contains("object={"))
        assertTrue(log, log.contains("id=6") && log.contains("entity=interaction"))
    }

    @Test
    fun interactionComesBackFromAParcelAsAnInteraction() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(Interaction().apply { id = 6 }, 0)
        parcel.setDataPosition(0)
        val entity = parcel.readParcelable<Entity>(Entity::class.java.classLoader)
        assertTrue(entity is Interaction)
        assertEquals(6L, entity!!.id)
    }
}
