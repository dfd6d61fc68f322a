/*
 * Checks which detail fragment DetailFragmentManager opens for each mode, and when it opens none.
 * A row that is not yet in the database shows a sync toast, and id 0 or an unknown mode gives
 * null. A participant needs a signed-in user, while a speaker does not.
 */
package net.lanranor

import android.widget.TextView
import net.lanranor.appgrade.person.PersonDetailFragment
import net.lanranor.model.User
import net.lanranor.navigationmanager.DetailFragmentManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCloseGuard
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailRoutingTest {

    /**
     * Describes the shown fragment by its class name and the text of its root view; that view must
     * be a TextView or the cast throws.
     */
    private fun open(mode: String, objectId: Long, eventSlug: String? = null): String {
        val shown = launch(mode, objectId, eventSlug).shown!!
        return shown.javaClass.simpleName + ": " + (shown.view as TextView).text
    }

    @Test
    fun syncedRowsOpenWithTheirNames() {
        sql("INSERT INTO company VALUES (3, 'lanranor', 'Acme Tools')", "INSERT INTO place VALUES (8, 'lanranor', 'Hall B')",
                "INSERT INTO entry VALUES (5, 'lanranor', 'Keynote')")
        assertEquals("CompanyDetailFragment: Acme Tools", open("company", 3))
        assertEquals("FloorplanFragment: Hall B", open("place", 8))
        // The entry stands under the unified-login event, not the one asked for.
        assertEquals("EntryDetailFragment: Keynote", open("entry", 5, "fair"))
    }

    @Test
    fun unsyncedZeroAndUnknownOpenNothing() {
        // Company 3 has not been inserted yet, so launching it shows no fragment and gives the
        // sync toast.
        val activity = launch("company", 3)
        assertNull(activity.shown)
        assertEquals(activity.getString(R.string.ralf_sync_data), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Id 0 gives null without any toast, which the reset above makes visible.
        assertNull(DetailFragmentManager.open(activity, "company", 0, "lanranor"))
        assertNull(ShadowToast.getLatestToast())
        sql("INSERT INTO company VALUES (3, 'lanranor', 'Acme Tools')")
        assertNull(DetailFragmentManager.open(activity, "unknown", 3, "lanranor"))
    }

    @Test
    fun participantOpensOnlyForASignedInUser() {
        sql(person(1, "Ann", "participant"), person(2, "Bob", "speaker"))
        val activity = launch("person", 1)
        assertNull(activity.shown)
        assertEquals(activity.getString(R.string.login_required), dialogMessage())
        // Clears close-guard reports so the final empty check covers only resources left unclosed
        // by the opens below.
        ShadowCloseGuard.reset()
        assertTrue(DetailFragmentManager.open(activity, "person", 2, "lanranor") is PersonDetailFragment)
        User.save(9, 0, "Me", "me@x.com")
        assertTrue(DetailFragmentManager.open(activity, "person", 1, "lanranor") is PersonDetailFragment)
        // Person 5 has no row, so this gives null even for a signed-in user.
        assertNull(DetailFragmentManager.open(activity, "person", 5, "lanranor"))
        assertTrue(ShadowCloseGuard.getErrors().isEmpty())
    }
}
