/*
 * Shows a stored WebView record chosen by id. onCreate loads the entity using the "objectId" and
 * "eventSlug" arguments that newInstance writes. onViewCreated then embeds a WebViewFragment
 * carrying the record's info, name and mode into the parent layout. The entity must be loaded in
 * onCreate before onViewCreated reads it through the entity getter.
 */
package net.lanranor.appgrade.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.lanranor.AppgradeApplication
import net.lanranor.R
import net.lanranor.model.WebView
import net.lanranor.util.DetailFragment

class WebViewDetailFragment : DetailFragment() {

    /**
     * Casts the shared mEntity on every read; a null or non-WebView value throws instead of
     * returning.
     */
    override val entity: WebView
        get() = mEntity as WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was built without newInstance, since no Bundle exists
        // then.
        val eventSlug = arguments!!.getString("eventSlug")
        mEntity = WebView.retrieveData(arguments!!.getLong("objectId"), eventSlug)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_parent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment: WebViewFragment
        // The two branches differ only in the third flag: it is false for mode "html" and true for
        // any other mode, null included.
        if (entity.mode == "html") {
            fragment = WebViewFragment.newInstance(entity.getInfo(), entity.getName(), false, false, entity.mode, "Custom Item")
        } else {
            fragment = WebViewFragment.newInstance(entity.getInfo(), entity.getName(), true, false, entity.mode, "Custom Item")
        }

        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
    }

    companion object {

        @JvmOverloads
        fun newInstance(objectId: Long, eventSlug: String = AppgradeApplication.getCurrentEventSlug()): WebViewDetailFragment {
            val fragment = WebViewDetailFragment()
            val bundle = Bundle()
            bundle.putLong("objectId", objectId)
            bundle.putString("eventSlug", eventSlug)

            fragment.arguments = bundle

            return fragment
        }
    }

}
