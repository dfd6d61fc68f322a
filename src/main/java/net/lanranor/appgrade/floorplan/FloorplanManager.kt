/*
 * Turns a list of places into a floor plan screen. showFloorplan stores only their ids in the
 * fragment arguments, and the fragment looks each id up in its event's place table when its view
 * is built, listing the names it finds one to a line.
 */
package net.lanranor.appgrade.floorplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.lanranor.database.AppgradeDatabase
import net.lanranor.framework.app.ContentFragment
import net.lanranor.model.Place
import net.lanranor.util.textScreen

object FloorplanManager {
    fun showFloorplan(places: List<Place>): FloorplanFragment {
        val fragment = FloorplanFragment()
        fragment.arguments = Bundle().apply { putLongArray("placeIds", places.map { it.id }.toLongArray()) }
        return fragment
    }
}

/** The floor plan with the given places marked by name; ids with no row show nothing. */
class FloorplanFragment : ContentFragment() {
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needs the arguments that showFloorplan sets, or this throws.
        val names = arguments.getLongArray("placeIds")!!.asList().mapNotNull {
            AppgradeDatabase.getInstance().retrieveEntity("place", it, mEventSlug)?.name
        }
        return textScreen(activity, names.joinToString("\n"))
    }
}
