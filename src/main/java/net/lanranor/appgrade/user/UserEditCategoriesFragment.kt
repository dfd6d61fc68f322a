/*
 * Shows the inherited interest form as the step where a user picks categories, logging a page view
 * with entity "user" and type "categories" under the unified-login event slug.
 */
package net.lanranor.appgrade.user

import android.os.Bundle
import android.text.TextUtils

import net.lanranor.AppgradeApplication
import net.lanranor.analytics.events.PageView
import net.lanranor.appgrade.login.FormEditInterestFragment
import net.lanranor.util.recordAnalyticsEvent

class UserEditCategoriesFragment : FormEditInterestFragment() {

    override fun registerPageView() {
        with(pageView) {
            if (canTrack(this)) {
                recordAnalyticsEvent(this, AppgradeApplication.getEventSlugWithUnifiedLogin())
            }
        }
    }

    override fun getPageView() = PageView().setEntity("user").setType("categories")

    companion object {

        fun newInstance(eventSlug: String): UserEditCategoriesFragment {
            val fragment = UserEditCategoriesFragment()

            // An empty slug leaves arguments null, so the fragment gets no Bundle at all rather
            // than one holding an empty string under "eventSlug".
            if (!TextUtils.isEmpty(eventSlug)) {
                fragment.arguments = Bundle()
                fragment.arguments!!.putString("eventSlug", eventSlug)
            }

            return fragment
        }
    }
}
