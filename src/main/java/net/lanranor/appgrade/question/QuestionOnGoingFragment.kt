package net.lanranor.appgrade.question

import net.lanranor.AppgradeApplication
import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

/** The questions of an ongoing session of the current event, under that session's name. */
class QuestionOnGoingFragment : DetailFragment("ongoing") {
    companion object {
        fun newInstance(objectId: Long) = QuestionOnGoingFragment().withObject(objectId, AppgradeApplication.getCurrentEventSlug())
    }
}
