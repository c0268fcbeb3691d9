/*
 * Renders app content inside CitrusTheme, which is itself wrapped in a ComposeSurface.
 */
package ui.compose

import androidx.compose.runtime.Composable
import app.theme.CitrusTheme
import ui.surface.ComposeSurface

@Composable
fun OmhApp(content: @Composable () -> Unit) {
    ComposeSurface {
        CitrusTheme(content = content)
    }
}
