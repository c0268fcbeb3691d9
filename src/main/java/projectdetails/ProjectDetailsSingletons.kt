/*
 * Holds one shared composable lambda that fills an outlined button's row with a message icon, the
 * standard Material icon gap and a localized label. It is kept as a val in an object, so every
 * caller reuses the same lambda.
 */
package projectdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.icons.MessageIcon
import app.resources.StringRes

/**
 * The icon's null content description leaves the text label as the only thing accessibility
 * services announce for the button.
 */
object ProjectDetailsSingletons {
    // Content of the primary outlined button: icon, spacing, label
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = MessageIcon, contentDescription = null)
        Spacer(modifier = Modifier.width(ButtonDefaults.IconSpacing))
        Text(text = stringResource(StringRes.outlined_button_label))
    }
}
