/*
 * Filter-apply event that records the chosen category ids.
 */
package net.lanranor.analytics.events

class FilterApplyClick : AnalyticsEvent<FilterApplyClick>() {

    init {
        name = "filterApplyClick"
        content = "filter"
    }

    fun setCategories(categoriesIds: List<String>): FilterApplyClick {
        // Empty ids are dropped, so ["3","","7"] is stored as ["3","7"].
        map["categoriesIds"] = categoriesIds.filter { it != "" }
        return this
    }

}
