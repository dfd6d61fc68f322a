package net.lanranor.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.lanranor.analytics.events.PageView
import net.lanranor.database.AppgradeDatabase
import net.lanranor.framework.app.ContentFragment
import net.lanranor.model.Entity

/**
 * Shows the row of its kind named by the "objectId" and "eventSlug" arguments; no row, an empty screen.
 */
open class DetailFragment(private val kind: String? = null) : ContentFragment() {

    open val entity: Entity
        get() = mEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        mEventSlug = args.getString("eventSlug", mEventSlug)
        if (kind != null) {
            mEntity = AppgradeDatabase.getInstance().retrieveEntity(kind, args.getLong("objectId"), mEventSlug)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return TextView(activity).apply {
            setPadding(32, 32, 32, 32)
            text = mEntity?.name
        }
    }

    override fun getPageView(): PageView? = mEntity?.let { PageView().setEntity(it.entity).setDetail(true).setObject(it) }
}

fun <T : DetailFragment> T.withObject(objectId: Long, eventSlug: String): T {
    arguments = Bundle().apply {
        putLong("objectId", objectId)
        putString("eventSlug", eventSlug)
    }
    return this
}
