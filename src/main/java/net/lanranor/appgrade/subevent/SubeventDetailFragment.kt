/*
 * Subevent detail screen; newInstance stores the id and event as arguments for loading the
 * subevent row.
 */
package net.lanranor.appgrade.subevent

import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

class SubeventDetailFragment : DetailFragment("subevent") {
    companion object {
        fun newInstance(objectId: Long, eventSlug: String) = SubeventDetailFragment().withObject(objectId, eventSlug)
    }
}
