/*
 * Supplies the facilities sheet title as a stored composable lambda that draws the localized
 * facilitiesSheetTitle string.
 */
package projectdetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringRes

object PropertyFacilitiesLambdas {
    val facilitiesTitleLambda: @Composable () -> Unit = {
        Text(stringResource(StringRes.facilitiesSheetTitle))
    }
}
