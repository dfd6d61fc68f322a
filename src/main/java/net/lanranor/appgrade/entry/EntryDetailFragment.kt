/*
 * Entry detail screen; newInstance stores the id and event as arguments for loading the entry row.
 */
package net.lanranor.appgrade.entry

import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

class EntryDetailFragment : DetailFragment("entry") {
    companion object {
        fun newInstance(objectId: Long, eventSlug: String) = EntryDetailFragment().withObject(objectId, eventSlug)
    }
}
