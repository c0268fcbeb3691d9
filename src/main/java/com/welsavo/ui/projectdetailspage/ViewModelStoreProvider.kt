/*
 * Supplies the given activity's ViewModelStore as a no-argument function object, reading it at
 * each call.
 */
package com.welsavo.ui.projectdetailspage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
