/*
 * Company detail screen; newInstance stores the id and event as the arguments that DetailFragment
 * reads to load the company row.
 */
package net.lanranor.appgrade.company

import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

class CompanyDetailFragment : DetailFragment("company") {
    companion object {
        fun newInstance(objectId: Long, eventSlug: String) = CompanyDetailFragment().withObject(objectId, eventSlug)
    }
}
