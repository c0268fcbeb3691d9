/*
 * ViewModel factory that builds a ProjectDetailsPageViewModel from a fixed deep link URL and
 * project id, whatever model class is requested.
 */
package com.welsavo.models.viewmodel.projectdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ProjectDetailsPageViewModelFactory(
    private val deeplinkUrl: String,
    private val projectId: String,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // Creation extras are ignored, so both overloads build the same model.
        return create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProjectDetailsPageViewModel(
            deeplinkUrl = deeplinkUrl,
            projectId = projectId
        ) as T
    }
}
