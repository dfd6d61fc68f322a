/*
 * Ongoing session detail screen; newInstance stores the id and event as arguments for loading the
 * ongoing row.
 */
package net.lanranor.appgrade.ongoing

import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

class OnGoingDetailFragment : DetailFragment("ongoing") {
    companion object {
        fun newInstance(objectId: Long, eventSlug: String) = OnGoingDetailFragment().withObject(objectId, eventSlug)
    }
}
