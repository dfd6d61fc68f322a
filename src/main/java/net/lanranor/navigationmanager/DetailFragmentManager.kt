/*
 * Maps a content mode string and an object id to the detail fragment that shows it, returning null
 * when nothing should open. Most builders first reject id 0 silently, then check the local
 * database for the record. When the record is absent they show a long "syncing data" toast and
 * return null. The person builder also reads the record's type and can show a login dialog
 * instead.
 */
package net.lanranor.navigationmanager

import android.support.v4.app.Fragment
import android.text.TextUtils

import java.util.ArrayList

import net.lanranor.AppgradeApplication
import net.lanranor.R
import net.lanranor.appgrade.company.CompanyDetailFragment
import net.lanranor.appgrade.entry.EntryDetailFragment
import net.lanranor.appgrade.floorplan.FloorplanManager
import net.lanranor.appgrade.lead.LeadDetailFragment
import net.lanranor.appgrade.mail.MailThreadFragment
import net.lanranor.appgrade.ongoing.OnGoingDetailFragment
import net.lanranor.appgrade.person.PersonDetailFragment
import net.lanranor.appgrade.product.ProductDetailFragment
import net.lanranor.appgrade.question.QuestionOnGoingFragment
import net.lanranor.appgrade.subevent.SubeventDetailFragment
import net.lanranor.appgrade.webview.WebViewDetailFragment
import net.lanranor.database.AppgradeDatabase
import net.lanranor.framework.app.BaseActivity
import net.lanranor.model.Place
import net.lanranor.model.User
import net.lanranor.util.DialogUtils
import net.lanranor.util.ResourceManager
import net.lanranor.views.Toast

object DetailFragmentManager {

    /**
     * Matches the exact mode string; an unlisted mode returns null with no message. For "person"
     * and "entry", an empty slug falls to the builder's default: open(a, "entry", 42, "") calls
     * showEntryDetail(a, 42), which checks entry 42 under getCurrentEventSlug(). Other modes pass
     * the slug on unchanged, and "mail", "webview", "place" and "question:ongoing" do not use it.
     */
    fun open(baseActivity: BaseActivity, mode: String, objectId: Long, eventSlug: String): Fragment? {
        val fragment: Fragment?

        when (mode) {
            "subevent" -> fragment = showSubeventDetail(baseActivity, objectId, eventSlug)
            "ongoing" -> fragment = showOnGoingDetail(baseActivity, objectId, eventSlug)
            "person" -> fragment = if (!TextUtils.isEmpty(eventSlug)) showPersonDetail(baseActivity, objectId, eventSlug) else showPersonDetail(baseActivity, objectId)
            "product" -> fragment = showProductDetail(baseActivity, objectId, eventSlug)
            "lead" -> fragment = showLeadDetail(baseActivity, objectId, eventSlug)
            "mail" -> fragment = showMailThread(baseActivity, objectId)
            "entry" -> fragment = if (!TextUtils.isEmpty(eventSlug)) showEntryDetail(baseActivity, objectId, eventSlug) else showEntryDetail(baseActivity, objectId)
            "place" -> fragment = showFloorplanWithPlace(objectId)
            "company" -> fragment = showCompanyDetail(baseActivity, objectId, eventSlug)
            "webview" -> fragment = showWebViewDetail(objectId)
            "question:ongoing" -> fragment = showQuestionOnGoing(objectId)
            else -> return null
        }

        return fragment

    }

    private fun showCompanyDetail(baseActivity: BaseActivity, objectId: Long, eventSlug: String): Fragment? {
        // Id 0 means there is no target, so null is returned without a toast; a missing row
        // instead counts as data not yet synced.
        if (objectId == 0L) {
            return null
        }

        if (!AppgradeDatabase.getInstance().hasEntityById("company", objectId, eventSlug)) {
            showSyncingDataMessage(baseActivity)
            return null
        }

        return CompanyDetailFragment.newInstance(objectId, eventSlug)
    }

    /**
     * No id or database check is made; the id goes straight to QuestionOnGoingFragment.
     */
    private fun showQuestionOnGoing(objectId: Long): Fragment {
        return QuestionOnGoingFragment.newInstance(objectId)
    }

    private fun showEntryDetail(baseActivity: BaseActivity, objectId: Long, eventSlug: String = AppgradeApplication.getCurrentEventSlug()): Fragment? {

        if (objectId == 0L) {
            return null
        }
        
        // Entries are checked with the unified-login variant of the lookup, unlike the other
        // entity types here.
        if (!AppgradeDatabase.getInstance().hasEntityByIdWithUnifiedLogin("entry", objectId, eventSlug)) {
            showSyncingDataMessage(baseActivity)
            return null
        }

        return EntryDetailFragment.newInstance(objectId, eventSlug)
    }

    private fun showProductDetail(baseActivity: BaseActivity, objectId: Long, eventSlug: String = AppgradeApplication.getCurrentEventSlug()): Fragment? {

        if (objectId == 0L) {
            return null
        }

        if (!AppgradeDatabase.getInstance().hasEntityById("product", objectId, eventSlug)) {
            showSyncingDataMessage(baseActivity)
            return null
        }

        return ProductDetailFragment.newInstance(objectId, eventSlug)
    }

    private fun showLeadDetail(baseActivity: BaseActivity, objectId: Long, eventSlug: String): Fragment? {

        if (objectId == 0L) {
            return null
        }

        if (!AppgradeDatabase.getInstance().hasEntityById("lead", objectId, eventSlug)) {
            showSyncingDataMessage(baseActivity)
            return null
        }

        // The false argument is passed straight to LeadDetailFragment.
        return LeadDetailFragment.newInstance(objectId, false, eventSlug)
    }

    /**
     * No database check is made here: WebViewDetailFragment gets the current event slug and loads
     * the record itself in onCreate.
     */
    private fun showWebViewDetail(objectId: Long): Fragment? {

        if (objectId == 0L) {
            return null
        }

        return WebViewDetailFragment.newInstance(objectId)
    }

    private fun showMailThread(baseActivity: BaseActivity, objectId: Long): Fragment? {

        if (objectId == 0L) {
            return null
        }

        // Mail is checked under the app event slug rather than the slug given to open, and the
        // thread fragment is created without a slug.
        if (!AppgradeDatabase.getInstance().hasEntityById("mail", objectId, AppgradeApplication.getAppEventSlug())) {
            showSyncingDataMessage(baseActivity)
            return null
        }

        return MailThreadFragment.newInstance(objectId)
    }

    private fun showOnGoingDetail(baseActivity: BaseActivity, objectId: Long, eventSlug: String): Fragment? {

        if (objectId == 0L) {
            return null
        }

        if (!AppgradeDatabase.getInstance().hasEntityById("ongoing", objectId, eventSlug)) {
            showSyncingDataMessage(baseActivity)
            return null
        }

        return OnGoingDetailFragment.newInstance(objectId, eventSlug)
    }

    private fun showPersonDetail(baseActivity: BaseActivity, objectId: Long, eventSlug: String = AppgradeApplication.getCurrentEventSlug()): Fragment? {

        if (objectId == 0L) {
            return null
        }

        // A zero row count is treated as unsynced data. Otherwise only the first row's "type"
        // column is read, and the cursor is closed on every path before returning.
        val c = AppgradeDatabase.getInstance().retrievePersonById(objectId, eventSlug)
        if (c.count > 0) {
            c.moveToFirst()
            // only participants require a logged in user
            if (c.getString(c.getColumnIndex("type")) != "participant") {
                c.close()
                return PersonDetailFragment.newInstance(objectId, eventSlug)
            }
            c.close()

            if (!User.isLoggedIn()) {
                DialogUtils.showLoginDialog(baseActivity)
                return null
            } else {
                return PersonDetailFragment.newInstance(objectId, eventSlug)
            }
        } else {
            c.close()
            showSyncingDataMessage(baseActivity)
            return null
        }
    }

    private fun showSubeventDetail(baseActivity: BaseActivity, objectId: Long, eventSlug: String): Fragment? {

        if (objectId == 0L) {
            return null
        }

        if (!AppgradeDatabase.getInstance().hasEntityById("subevent", objectId, eventSlug)) {
            showSyncingDataMessage(baseActivity)
            return null
        }

        return SubeventDetailFragment.newInstance(objectId, eventSlug)
    }

    /**
     * Wraps the id in a one-element Place list and leaves FloorplanManager to pick the fragment;
     * id 0 is passed on as it is.
     */
    private fun showFloorplanWithPlace(objectId: Long): Fragment? {

        val places = ArrayList<Place>()

        val place = Place()
        place.id = objectId

        places.add(place)

        return FloorplanManager.showFloorplan(places)
    }

    /**
     * Every builder that finds a record missing calls this, so all unsynced cases show the same
     * long toast from ralf_sync_data.
     */
    private fun showSyncingDataMessage(baseActivity: BaseActivity) {
        Toast.makeText(baseActivity, ResourceManager.getString(R.string.ralf_sync_data), Toast.LENGTH_LONG).show()
    }
}
