package com.welsavo.ui.projectdetailspage

import com.welsavo.models.domain.SiteMap

/**
 * Action to view site maps slideshow.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param activity the [ProjectDetailsPageActivity] to invoke the action on.
 */
internal class ViewSiteMapsSlideShowAction(
    private val activity: ProjectDetailsPageActivity,
) : (SiteMap, List<SiteMap>) -> Unit {
    /**
     * Passes the chosen site map and the whole list on unchanged; the activity decides what the
     * slideshow shows.
     */
    fun viewSiteMapsSlideShow(siteMap: SiteMap, siteMaps: List<SiteMap>): Unit {
        activity.viewSiteMapsInSlideShow(
            siteMap,
            siteMaps
        )
    }

    override fun invoke(siteMap: SiteMap, siteMaps: List<SiteMap>): Unit =
        viewSiteMapsSlideShow(siteMap, siteMaps)
}
