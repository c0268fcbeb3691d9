/*
 * Keeps the bottom sheet title composable in an object, so one lambda instance is shared.
 */
package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welsavo.R

object PropertyUnitTypesBottomSheetSingletons {
    val title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.property_unit_types_title))
    }
}
