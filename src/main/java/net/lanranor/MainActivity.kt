/*
 * Turns a launch intent into one screen. An eventSlug extra first becomes the process-wide current
 * event, so the screen built next, and the slug passed to it, use that event. Only on a fresh
 * start does the mode extra pick a fragment, with about_app when it is missing. Modes without
 * their own branch go to DetailFragmentManager.open with the mode, the objectId and the current
 * event.
 */
package net.lanranor

import android.os.Bundle
import net.lanranor.appgrade.bookmark.BookmarkLikeDetailFragment
import net.lanranor.appgrade.lead.LeadAddTeamMemberFragment
import net.lanranor.appgrade.user.UserEditProfileFragment
import net.lanranor.appgrade.webview.AboutAppWebViewFragment
import net.lanranor.framework.app.BaseActivity
import net.lanranor.model.Interaction
import net.lanranor.navigationmanager.DetailFragmentManager

/** Opens the screen that the launch extras "mode", "objectId" and "eventSlug" name. */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_parent)
        intent.getStringExtra("eventSlug")?.let { AppgradeApplication.setCurrentEventSlug(it) }

        // Skipped on recreation, because the fragment manager restores the shown fragment and
        // switching again would stack a second copy.
        if (savedInstanceState == null) {
            // 0 when the extra is missing.
            val objectId = intent.getLongExtra("objectId", 0)
            val eventSlug = AppgradeApplication.getCurrentEventSlug()
            val fragment = when (val mode = intent.getStringExtra("mode") ?: "about_app") {
                "about_app" -> AboutAppWebViewFragment.newInstance()
                "edit_profile" -> UserEditProfileFragment.newInstance(eventSlug)
                "lead_member" -> LeadAddTeamMemberFragment()
                "bookmark_like" -> BookmarkLikeDetailFragment.newInstance(Interaction().apply { id = objectId })
                else -> DetailFragmentManager.open(this, mode, objectId, eventSlug)
            }
            // With a null fragment nothing is switched in.
            fragment?.let { switchContent(it) }
        }
    }
}
