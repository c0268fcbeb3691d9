/*
 * Holds a shared composable that shows the project developer sheet's title, read from string
 * resources so it follows the app's locale.
 */
package projectdetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welsavo.R

internal object ProjectDeveloperSheetSingletons {
    val sheetTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.project_developer_title)
        )
    }
}
