/*
 * Person detail screen; newInstance stores the id and event, and DetailFragment reads the name
 * from the person table.
 */
package net.lanranor.appgrade.person

import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

class PersonDetailFragment : DetailFragment("person") {
    companion object {
        fun newInstance(objectId: Long, eventSlug: String) = PersonDetailFragment().withObject(objectId, eventSlug)
    }
}
