/*
 * Lists, one to a line, the names of the persons of one type that an interaction links to in this
 * fragment's event, sorted by name in the query. newInstance must come first, since it creates the
 * arguments bundle that setInteraction adds to, and the interaction must be set before the view is
 * built. The page view it reports carries entity person and the type.
 */
package net.lanranor.appgrade.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.lanranor.analytics.events.PageView
import net.lanranor.database.AppgradeDatabase
import net.lanranor.framework.app.ContentFragment
import net.lanranor.model.Interaction
import net.lanranor.util.textScreen

/** The names of the persons of a type that an interaction links to. */
class PersonListFragment : ContentFragment() {

    fun setInteraction(interaction: Interaction) {
        arguments.putParcelable("interaction", interaction)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if setInteraction was never called.
        val interaction = arguments.getParcelable<Interaction>("interaction")!!
        val cursor = AppgradeDatabase.getInstance().retrieveInteractionPersons(interaction.id, arguments.getString("type"), mEventSlug)
        val names = mutableListOf<String>()
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0))
        }
        cursor.close()
        return textScreen(activity, names.joinToString("\n"))
    }

    override fun getPageView() = PageView().setEntity("person").setType(arguments.getString("type"))

    companion object {
        fun newInstance(type: String): PersonListFragment {
            val fragment = PersonListFragment()
            fragment.arguments = Bundle().apply { putString("type", type) }
            return fragment
        }
    }
}
