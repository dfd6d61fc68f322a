/*
 * Checks the add-team-member form against a local server on port 18080 that keeps the JSON bodies
 * it receives. It covers the add button's colour and enabled state and posting a new member. It
 * also covers the dialogs for a bad email, an existing person, no connection and a refusal.
 */
package net.lanranor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.widget.EditText
import net.lanranor.model.User
import net.lanranor.stubs.ApiServer
import net.lanranor.views.BorderlessMainColorButton
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TeamMemberTest {

    private val server = ApiServer(18080)

    @After
    fun stop() = server.stop()

    /**
     * Saves a signed-in user in team 7 before launching, so posted members carry team 7.
     */
    private fun open() = User.save(1, 7, "Lea", "lea@x.com").let { launch("lead_member") }

    private fun MainActivity.submit(email: String) {
        findViewById<EditText>(R.id.leadFormEmail).setText(email)
        findViewById<BorderlessMainColorButton>(R.id.leadAddMemberButton).performClick()
        idle()
    }

    @Test
    fun addButtonIsMainColouredAndDisabledUntilTextIsTyped() {
        val activity = open()
        val button = activity.findViewById<BorderlessMainColorButton>(R.id.leadAddMemberButton)
        val main = AppgradeApplication.mainColor
        assertFalse(button.isEnabled)
        // While disabled, the button is drawn at half opacity on the main colour.
        assertEquals(0.5f, button.alpha)
        assertEquals(main, (button.background as ColorDrawable).color)

        activity.findViewById<EditText>(R.id.leadFormEmail).setText("a")
        assertTrue(button.isEnabled)
        assertEquals(1f, button.alpha)
        button.isPressed = true
        val pressed = (button.background as ColorDrawable).color
        // Pressing darkens the background, so its red and blue parts drop below those of the main
        // colour.
        assertTrue(Color.red(pressed) < Color.red(main) && Color.blue(pressed) < Color.blue(main))
    }

    @Test
    fun newEmailIsPostedAsARegisteredTeamMember() {
        val activity = open()
        activity.submit("new@x.com")
        // The toast appears only after the request completes, so the test pumps the looper until
        // one shows.
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.lead_member_invitation_success), ShadowToast.getTextOfLatestToast())
        assertNull(activity.shown)
        // Exactly one body was stored, with the lead's team 7 and type registered.
        assertEquals("""{"team":7,"email":"new@x.com","type":"registered"}""", server.persons.values.single())
    }

    @Test
    fun rejectedInputShowsItsDialogAndPostsNothing() {
        sql(person(4, "Tom", "registered", 3))
        val activity = open()
        activity.submit("not-an-email")
        assertEquals(activity.getString(R.string.login_error_incorrect_mail), dialogMessage())
        // Tom already has a person row in team 3, so he cannot be added.
        activity.submit("tom@x.com")
        assertEquals(activity.getString(R.string.lead_member_not_possible_add_member), dialogMessage())
        // Clearing the active network makes the connection check fail.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.submit("new@x.com")
        assertEquals(activity.getString(R.string.lead_member_no_connection_description), dialogMessage())
        assertTrue(server.persons.isEmpty())
    }

    @Test
    fun serverRefusalShowsNotPossible() {
        sql(person(99, "Zoe", "registered"))
        val activity = open()
        activity.submit("zoe@x.com")
        // Here the dialog may come only after a network round trip, so the test waits for it.
        awaitMain { dialogMessage() == activity.getString(R.string.lead_member_not_possible_add_member) }
        assertEquals(activity.getString(R.string.lead_member_not_possible_add_member), dialogMessage())
    }
}
