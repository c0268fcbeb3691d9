package com.welsavo.ui.projectdetailspage

import com.welsavo.models.domain.Unit

/**
 * Action to view unit slideshow.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param activity the [ProjectDetailsPageActivity] to invoke the action on.
 */
internal class ViewUnitSlideShowAction(
    private val activity: ProjectDetailsPageActivity,
) : (Unit) -> kotlin.Unit {
    /**
     * Unit in this file is the imported domain model, so the empty return type is spelled
     * kotlin.Unit.
     */
    fun viewUnitSlideShow(unit: Unit): kotlin.Unit {
        activity.viewUnitTypeSlideShow(unit)
    }
    override fun invoke(unit: Unit): kotlin.Unit = viewUnitSlideShow(unit)
}
