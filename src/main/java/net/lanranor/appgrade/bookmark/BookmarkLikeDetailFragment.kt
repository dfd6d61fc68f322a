/*
 * Shows the participants behind a bookmarked "like" interaction. newInstance stores the
 * Interaction in the arguments under ENTITY_KEY, and onCreate reads it back into mEntity.
 * onViewCreated embeds a PersonListFragment for "participant" bound to that interaction.
 * getPageView describes the screen as a bookmark/like page view carrying the same entity.
 */
package net.lanranor.appgrade.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.lanranor.R
import net.lanranor.analytics.events.PageView
import net.lanranor.appgrade.person.PersonListFragment
import net.lanranor.framework.app.ContentFragment
import net.lanranor.model.Entity
import net.lanranor.model.Interaction

class BookmarkLikeDetailFragment : ContentFragment() {
    companion object {
        const val ENTITY_KEY = "net.lanranor.appgrade.bookmark.BookmarkLikeDetailFragment.ENTITY_KEY"

        fun newInstance(interaction: Interaction): BookmarkLikeDetailFragment {
            val frag = BookmarkLikeDetailFragment()
            val args = Bundle()

            // The argument must be an Interaction: onViewCreated casts mEntity back to
            // Interaction.
            args.putParcelable(ENTITY_KEY, interaction)
            frag.arguments = args

            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read as Entity so it fits mEntity, which getPageView passes to setObject.
        mEntity = arguments.getParcelable<Entity>(ENTITY_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_parent, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = PersonListFragment.newInstance("participant")
        // Works only when the parcelable stored by newInstance is an Interaction; other Entity
        // types fail this cast.
        fragment.setInteraction(mEntity as Interaction)

        // The child list is set up with setShouldTrack(false), while this fragment supplies its
        // own page view through getPageView.
        fragment.setShouldTrack(false)

        // replace puts the list in fragment_container, swapping out any fragment already there
        // when the view is created again.
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
    }

    override fun getPageView(): PageView {
        // The resulting map holds entity "bookmark", type "like" and an object entry built from
        // mEntity.
        return PageView()
                .setEntity("bookmark")
                .setType("like")
                .setObject(mEntity)
    }
}
