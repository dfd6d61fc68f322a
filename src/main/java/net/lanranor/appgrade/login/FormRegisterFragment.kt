/*
 * Signs a user in from a name and email form. The fields start with the stored values; save
 * rejects an invalid email with an alert and leaves the form open, otherwise it looks up a local
 * person with that address for id and team, stores all four values in User and calls
 * openNextScreen. Subclasses may override openNextScreen, which by default goes back one screen.
 */
package net.lanranor.appgrade.login

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import net.lanranor.R
import net.lanranor.database.AppgradeDatabase
import net.lanranor.framework.app.ContentFragment
import net.lanranor.model.User
import net.lanranor.util.EmailValidator

/** The user's name and email; saving signs the user in with them. */
open class FormRegisterFragment : ContentFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This form reads the event from an event_slug argument, falling back to the current
        // event.
        mEventSlug = arguments?.getString("event_slug") ?: mEventSlug
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_form_register, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view.findViewById<EditText>(R.id.formName).setText(User.getName())
        view.findViewById<EditText>(R.id.formEmail).setText(User.getEmail())
        view.findViewById<View>(R.id.formSaveButton).setOnClickListener { save() }
    }

    private fun save() {
        val name = view.findViewById<EditText>(R.id.formName).text.toString()
        val email = view.findViewById<EditText>(R.id.formEmail).text.toString()
        if (EmailValidator.isInvalid(email)) {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.login_error_incorrect_mail)
                    .setNeutralButton(android.R.string.yes, null)
                    .show()
            return
        }

        // The local person with this email gives the user's id and team.
        val cursor = AppgradeDatabase.getInstance().retrievePersonByEmail(email)
        // With no matching person, id 0 and team 0 are stored; with several, the first row wins.
        val found = cursor.moveToFirst()
        // Even with id 0 the user then counts as signed in, since User.isLoggedIn only checks that
        // an email is stored.
        User.save(if (found) cursor.getLong(0) else 0, if (found) cursor.getLong(cursor.getColumnIndex("team")) else 0, name, email)
        cursor.close()
        openNextScreen()
    }

    open fun openNextScreen() {
        baseActivity.supportFragmentManager.popBackStack()
    }
}
