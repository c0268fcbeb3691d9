/*
 * Holds a mutable composable that draws the project-info title from string resources, using
 * Swatch10 and the theme's subtext2 style; because it is a var, callers can replace it.
 */
package projectdetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringRes
import app.theme.Swatch10
import app.theme.CitrusTheme

object ProjectInfoSingletons {
    var projectInfoComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.projectInfoTitle),
            color = Swatch10,
            style = with(CitrusTheme) { typography.subtext2 },
        )
    }
}
