/*
 * Hosts the about-app screen. It inflates a parent layout and, once the view exists, puts a
 * WebViewFragment built from string resources into that layout's fragment_container slot. The
 * screen is tagged "about_app" for page views.
 */
package net.lanranor.appgrade.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.lanranor.R
import net.lanranor.analytics.events.PageView
import net.lanranor.framework.app.ContentFragment
import net.lanranor.util.ResourceManager

class AboutAppWebViewFragment : ContentFragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_parent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // html_lanranor supplies the content and about_app_title the title; both flags are false
        // and "about_app" is passed as the mode.
        val webViewFragment = WebViewFragment.newInstance(ResourceManager.getString(R.string.html_lanranor), ResourceManager.getString(R.string.about_app_title), false, false, "about_app", "Info About Acme")

        // replace swaps out any child already in fragment_container, so a recreated view does not
        // stack a second copy.
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, webViewFragment)
                .commit()
    }

    override fun getPageView() = PageView().setEntity("about_app").setType("about_app")

    companion object {
        fun newInstance(): AboutAppWebViewFragment {
            return AboutAppWebViewFragment()
        }
    }
}
