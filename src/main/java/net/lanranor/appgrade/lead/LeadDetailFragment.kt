/*
 * Lead detail screen; newInstance stores the id and event as the arguments that DetailFragment
 * reads to load the lead row.
 */
package net.lanranor.appgrade.lead

import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

class LeadDetailFragment : DetailFragment("lead") {
    companion object {
        fun newInstance(objectId: Long, flag: Boolean, eventSlug: String) = LeadDetailFragment().withObject(objectId, eventSlug)
    }
}
