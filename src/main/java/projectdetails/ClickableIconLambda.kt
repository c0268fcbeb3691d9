package projectdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.compose.utility.SecondaryOutlinedButton

/** Full-width outlined button that runs [onClick]. */
internal fun ClickableIconLambda(onClick: () -> Unit): @Composable () -> Unit = {
    SecondaryOutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        content = PropertyUnitTypesSingletons.viewAllOutlinedButtonLabel
    )
}
