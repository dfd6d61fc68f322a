/*
 * Form that invites a team member by email. The add button stays disabled until the email field
 * has text. A click shows a progress dialog, looks the email up in the local database into
 * createPerson, then validates and sends createOrUpdatePerson. The server result arrives as a
 * local "PERSON_POST_BROADCAST" broadcast, handled only while the fragment is resumed. That
 * handler dismisses the progress dialog, then shows a toast and pops the back stack, or shows an
 * error dialog.
 */
package net.lanranor.appgrade.lead

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import net.lanranor.AppgradeApplication
import net.lanranor.R
import net.lanranor.appgrade.login.FormCallbackFragment
import net.lanranor.contentmanager.RequestsManager
import net.lanranor.contentmanager.callback.post.jsonbody.NewPerson
import net.lanranor.database.AppgradeDatabase
import net.lanranor.model.User
import net.lanranor.util.EmailValidator
import net.lanranor.util.KeyboardResources
import net.lanranor.util.Reachability
import net.lanranor.util.ResourceManager
import net.lanranor.views.BorderlessButton
import net.lanranor.views.Toast

class LeadAddTeamMemberFragment : FormCallbackFragment() {

    /**
     * Shared between retrievePersonByEmail, addLeadMember and saveMember. It is replaced with a
     * fresh NewPerson when no row matches, so an earlier lookup does not carry over to the next
     * click.
     */
    private var createPerson: NewPerson = NewPerson()

    enum class ErrorType {
        NotPossibleToAddTeamMember,
        IncorrectMail,
        NoConnection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseActivity.configureActionBar(ResourceManager.getString(R.string.lead_member_form_title))
        mEventSlug = AppgradeApplication.getCurrentEventSlug()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        return inflater?.inflate(R.layout.fragment_lead_add_team_member, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs here because initialize and the watcher use view, which onCreateView has already
        // created.
        initialize()
        KeyboardResources.showKeyboard(activity)
        onEmailInputChange()
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so a result sent while the fragment is
        // paused is not handled here.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                this.createTeamMemberReceiver, IntentFilter("PERSON_POST_BROADCAST"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this.createTeamMemberReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Matches the showKeyboard call in onActivityCreated.
        KeyboardResources.hideKeyboard(activity)
    }

    private fun initialize() {
        view.findViewById<LinearLayout>(R.id.overlaid).setBackgroundColor(AppgradeApplication.mainColor)

        view.findViewById<TextView>(R.id.leadMemberMessageDescription).text = ResourceManager.getString(R.string.lead_member_form_description)
        view.findViewById<TextView>(R.id.leadMemberMessageDescription).setTextColor(AppgradeApplication.mainTextColor)

        view.findViewById<TextView>(R.id.leadFormEmailTitle).text = ResourceManager.getString(R.string.lead_email)
        view.findViewById<EditText>(R.id.leadFormEmail).hint = ResourceManager.getString(R.string.lead_member_form_email_hint)
        view.findViewById<EditText>(R.id.leadFormEmail).requestFocus()

        view.findViewById<BorderlessButton>(R.id.leadAddMemberButton).text = ResourceManager.getString(R.string.lead_member_form_add_button)
        // Starts disabled; the text watcher enables it once the field is non-empty.
        view.findViewById<BorderlessButton>(R.id.leadAddMemberButton).isEnabled = false
        view.findViewById<BorderlessButton>(R.id.leadAddMemberButton).setOnClickListener {
            baseActivity.showProgressDialog(ResourceManager.getString(R.string.lead_member_invitation_loading))
            // The lookup must run first, because addLeadMember reads createPerson.team to decide
            // whether the person can be added.
            retrievePersonByEmail()
            addLeadMember()
        }
    }

    private fun retrievePersonByEmail() {
        val cursor = AppgradeDatabase.getInstance().retrievePersonByEmail(view.findViewById<EditText>(R.id.leadFormEmail).text.toString())

        // On a match, id, team and type come from the row and email from the field. For example,
        // row _id 42 with team 0 passes the team check and keeps id 42 when saved.
        if (cursor.moveToFirst()) {
            createPerson.id = cursor.getInt(cursor.getColumnIndex("_id"))
            createPerson.team = cursor.getInt(cursor.getColumnIndex("team"))
            createPerson.email = view.findViewById<EditText>(R.id.leadFormEmail).text.toString()
            createPerson.type = cursor.getString(cursor.getColumnIndex("type"))
        } else {
            createPerson = NewPerson()
        }
        cursor.close()
    }

    private fun addLeadMember() {
        // Checks run in order. No connection wins over a bad email, an empty or invalid email
        // gives IncorrectMail, and a team above 0 means the person already has a team.
        when {
            !Reachability.isConnected() -> showErrorMessageDialog(ErrorType.NoConnection)
            TextUtils.isEmpty(view.findViewById<EditText>(R.id.leadFormEmail).text) ||
                    EmailValidator.isInvalid(view.findViewById<EditText>(R.id.leadFormEmail).text) -> showErrorMessageDialog(ErrorType.IncorrectMail)
            createPerson.team > 0 -> showErrorMessageDialog(ErrorType.NotPossibleToAddTeamMember)
            else -> {
                KeyboardResources.hideKeyboard(activity)
                saveMember()
            }
        }
    }

    private fun saveMember() {
        // With id 0, a new registered person is built from the entered email. Otherwise the
        // looked-up fields are kept and only team is replaced with the current user's team id.
        if (createPerson.id == 0) {
            createPerson.team = User.getTeamId().toInt()
            createPerson.email = view.findViewById<EditText>(R.id.leadFormEmail).text.toString()
            createPerson.type = "registered"
        } else {
            createPerson.team = User.getTeamId().toInt()
        }

        // No dialog is dismissed here; createTeamMemberReceiver does that when the result
        // broadcast arrives.
        RequestsManager.createOrUpdatePerson(createPerson)
    }

    private fun onEmailInputChange() {
        view.findViewById<EditText>(R.id.leadFormEmail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

                // Only emptiness is checked while typing; email format is checked on click in
                // addLeadMember.
                view.findViewById<BorderlessButton>(R.id.leadAddMemberButton).isEnabled = (!TextUtils.isEmpty(view.findViewById<EditText>(R.id.leadFormEmail).text))
            }
        })
    }

    private fun showErrorMessageDialog(type: ErrorType) {
        // Only NoConnection sets a title; the other two cases show a dialog whose title is empty.
        var title = ""
        var message = ""

        // Dismissing here clears the progress dialog for every validation failure and for a failed
        // broadcast result.
        baseActivity.dismissProgressDialog()

        when(type) {
            ErrorType.NotPossibleToAddTeamMember -> {
                message = ResourceManager.getString(R.string.lead_member_not_possible_add_member)
            }
            ErrorType.IncorrectMail -> {
                message = ResourceManager.getString(R.string.login_error_incorrect_mail)
            }
            ErrorType.NoConnection -> {
                title = ResourceManager.getString(R.string.lead_member_no_connection_title)
                message = ResourceManager.getString(R.string.lead_member_no_connection_description)
            }
        }

        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(android.R.string.yes, null)
                .show()
    }

    /**
     * Reads the "success" extra, with false as the default; success returns to the previous screen
     * through popBackStack.
     */
    private val createTeamMemberReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            baseActivity.dismissProgressDialog()

            if (intent?.getBooleanExtra("success", false) as Boolean) {
                Toast.makeText(this@LeadAddTeamMemberFragment.context, ResourceManager.getString(R.string.lead_member_invitation_success), Toast.LENGTH_LONG).show()
                baseActivity.supportFragmentManager.popBackStack()
            } else {
                showErrorMessageDialog(ErrorType.NotPossibleToAddTeamMember)
            }
        }
    }
}
