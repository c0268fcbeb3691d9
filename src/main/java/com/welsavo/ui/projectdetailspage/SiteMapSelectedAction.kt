package com.welsavo.ui.projectdetailspage

import com.welsavo.models.domain.SiteMap
import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to select a site map.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class SiteMapSelectedAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : (SiteMap) -> Unit {
    /**
     * Selection state is kept by the view model; this action only forwards the chosen site map.
     */
    fun selectSiteMap(siteMap: SiteMap): Unit {
        viewModel.onSiteMapSelected(siteMap)
    }
    override fun invoke(siteMap: SiteMap): Unit = selectSiteMap(siteMap)
}
