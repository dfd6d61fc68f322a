/*
 * Mail thread screen; newInstance uses the app's own event rather than the current one for the row
 * lookup.
 */
package net.lanranor.appgrade.mail

import net.lanranor.AppgradeApplication
import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

/** Mail lives under the app's event. */
class MailThreadFragment : DetailFragment("mail") {
    companion object {
        fun newInstance(objectId: Long) = MailThreadFragment().withObject(objectId, AppgradeApplication.getAppEventSlug())
    }
}
