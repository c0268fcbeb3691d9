/*
 * Holds one shared composable lambda that shows the localized project description text.
 */
package projectdetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringRes

object ProjectDescriptionSingletons {
    /**
     * Kept as a val on an object, so every caller reuses the same lambda instance.
     */
    val bottomSheetContent: @Composable () -> Unit = @Composable {
        Text(text = stringResource(StringRes.projectDescription))
    }
}
