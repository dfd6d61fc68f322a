package net.lanranor.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.lanranor.AppgradeApplication
import net.lanranor.analytics.events.PageView
import net.lanranor.database.AppgradeDatabase
import net.lanranor.framework.app.ContentFragment
import net.lanranor.model.Entity

/** Shows the name of the row of its kind that "objectId" and "eventSlug" name; no row, an empty screen. */
open class DetailFragment(private val kind: String? = null) : ContentFragment() {

    open val entity: Entity
        get() = mEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        mEventSlug = args.getString("eventSlug", mEventSlug)
        if (kind != null) {
            // Falls back to the unified-login event, as DetailFragmentManager does.
            val database = AppgradeDatabase.getInstance()
            mEntity = database.retrieveEntity(kind, args.getLong("objectId"), mEventSlug)
                    ?: database.retrieveEntity(kind, args.getLong("objectId"), AppgradeApplication.getEventSlugWithUnifiedLogin())
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return textScreen(activity, mEntity?.name)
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

/** A screen of plain text, one item a line. */
fun textScreen(context: Context, text: String?) = TextView(context).apply {
    setPadding(32, 32, 32, 32)
    this.text = text
}
