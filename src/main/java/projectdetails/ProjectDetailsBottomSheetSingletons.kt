/*
 * Keeps one close icon, with "Close" as its content description, as a reusable lambda.
 */
package projectdetails

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.icons.CloseIcon

object ProjectDetailsBottomSheetSingletons {
    val closeIcon: @Composable() (() -> Unit) = {
        Icon(
            CloseIcon.icon,
            contentDescription = "Close"
        )
    }
}
