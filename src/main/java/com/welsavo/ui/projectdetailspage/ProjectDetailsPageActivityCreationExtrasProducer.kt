/*
 * Builds the creation extras for a view model: it returns the result of the given extras lambda
 * when there is one, and otherwise the activity's default view model creation extras.
 */
package com.welsavo.ui.projectdetailspage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ProjectDetailsPageActivityCreationExtrasProducer(val extras: (() -> CreationExtras)?, val activity: ComponentActivity): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return this.extras?.invoke() ?: this.activity.defaultViewModelCreationExtras
    }
}
