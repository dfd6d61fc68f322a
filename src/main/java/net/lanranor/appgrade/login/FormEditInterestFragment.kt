/*
 * Lets the user choose interest categories for one event. Each login_option_category row of the
 * event becomes a checkbox whose tag holds its id and which starts checked when that id is in the
 * user's stored set. Saving gathers the ids of every checked box, replaces the stored set for the
 * event and goes back one screen. The event comes from an eventSlug argument when given, else from
 * the current event.
 */
package net.lanranor.appgrade.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import net.lanranor.R
import net.lanranor.database.AppgradeDatabase
import net.lanranor.framework.app.ContentFragment
import net.lanranor.model.User

/** The event's login option categories; saving keeps the checked ones for the user. */
open class FormEditInterestFragment : ContentFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super, because ContentFragment.onCreate sets the current event and the
        // argument must override it.
        mEventSlug = arguments?.getString("eventSlug") ?: mEventSlug
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_form_edit_interest, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val categories = view.findViewById<LinearLayout>(R.id.formCategories)
        val chosen = User.getCategories(mEventSlug)
        val cursor = AppgradeDatabase.getInstance().retrieveLoginOptionCategories(mEventSlug)
        while (cursor.moveToNext()) {
            // Ids are read as strings to match the stored string set, so an id 5 is compared as
            // "5".
            val categoryId = cursor.getString(0)
            // Inserted before the last child, so the layout's final view stays at the bottom while
            // boxes keep query order.
            categories.addView(CheckBox(activity).apply {
                text = cursor.getString(1)
                tag = categoryId
                isChecked = categoryId in chosen
            }, categories.childCount - 1)
        }
        cursor.close()

        view.findViewById<View>(R.id.formSaveButton).setOnClickListener {
            // Only CheckBox children count, so the layout's other views are skipped.
            val boxes = (0 until categories.childCount).map { categories.getChildAt(it) }.filterIsInstance<CheckBox>()
            User.setCategories(mEventSlug, boxes.filter { it.isChecked }.map { it.tag as String }.toSet())
            baseActivity.supportFragmentManager.popBackStack()
        }
    }
}
