/*
 * Drives the edit-profile form. A valid save signs the user in and moves on to the category form,
 * whose checked boxes become the user's categories. An invalid email shows a dialog and saves
 * nothing.
 */
package net.lanranor

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import net.lanranor.appgrade.user.UserEditCategoriesFragment
import net.lanranor.model.User
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Fills in the name and email, taps save, and runs the main looper so the click's result is in
     * place before the asserts.
     */
    private fun MainActivity.save(name: String, email: String) {
        findViewById<EditText>(R.id.formName).setText(name)
        findViewById<EditText>(R.id.formEmail).setText(email)
        findViewById<View>(R.id.formSaveButton).performClick()
        idle()
    }

    @Test
    fun profileGoesOnToTheCategoriesWhichKeepTheCheckedOnes() {
        sql("INSERT INTO login_option_category VALUES (1, 'lanranor', 'Robotics')",
                person(4, "Tom", "registered", 3))
        val activity = launch("edit_profile")
        activity.save("Tom", "tom@x.com")
        assertTrue(activity.shown is UserEditCategoriesFragment && User.isLoggedIn())
        assertEquals(3L, User.getTeamId())

        val box = activity.findViewById<LinearLayout>(R.id.formCategories).getChildAt(0) as CheckBox
        assertEquals("Robotics", box.text)
        box.isChecked = true
        activity.findViewById<View>(R.id.formSaveButton).performClick()
        assertEquals(setOf("1"), User.getCategories("lanranor"))
    }

    @Test
    fun wrongEmailSavesNothingAndAnEventWithoutCategoriesClosesTheForm() {
        val activity = launch("edit_profile", eventSlug = "fair")
        activity.save("Ann", "ann-at-x")
        assertEquals(activity.getString(R.string.login_error_incorrect_mail), dialogMessage())
        assertFalse(User.isLoggedIn())

        activity.save("Ann", "ann@x.com")
        // No categories were inserted for fair, so the save closes the form and no fragment is
        // left shown.
        assertTrue(activity.shown == null && User.isLoggedIn())
    }
}
