package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to change the name.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class NameChangedAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : (String) -> Unit {
    /**
     * Forwards the raw text on every change, empty strings included; no trimming or validation
     * happens here.
     */
    fun changeName(name: String): Unit {
        viewModel.onNameChanged(name)
    }

    override fun invoke(name: String): Unit = changeName(name)
}
