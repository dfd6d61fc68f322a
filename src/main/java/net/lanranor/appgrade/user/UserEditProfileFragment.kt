/*
 * Reuses the registration form to edit an existing profile, then routes the user on to the
 * category picker when the event defines login categories. Page views are logged as
 * "user"/"edit_profile" under the unified-login slug.
 */
package net.lanranor.appgrade.user

import android.os.Bundle

import net.lanranor.AppgradeApplication
import net.lanranor.analytics.events.PageView
import net.lanranor.appgrade.login.FormRegisterFragment
import net.lanranor.database.AppgradeDatabase
import net.lanranor.util.recordAnalyticsEvent

class UserEditProfileFragment : FormRegisterFragment() {

    /**
     * Asks the database whether mEventSlug has login-option categories; if it does, the inherited
     * next step is replaced by UserEditCategoriesFragment for the same slug.
     */
    override fun openNextScreen() {
        if (AppgradeDatabase.getInstance().hasLoginOptionCategories(mEventSlug)) {
            baseActivity.switchContent(UserEditCategoriesFragment.newInstance(mEventSlug))
        } else {
            // no categories to choose for this event
            super.openNextScreen()
        }
    }

    override fun registerPageView() {
        with(pageView) {
            if (canTrack(this)) {
                recordAnalyticsEvent(this, AppgradeApplication.getEventSlugWithUnifiedLogin())
            }
        }
    }

    override fun getPageView() = PageView().setEntity("user").setType("edit_profile")

    companion object {

        fun newInstance(eventSlug: String): FormRegisterFragment {

            val fragment = UserEditProfileFragment()

            val args = Bundle()
            // The slug is stored under "event_slug" and is put even when empty.
            args.putString("event_slug", eventSlug)

            fragment.arguments = args

            return fragment
        }
    }
}
