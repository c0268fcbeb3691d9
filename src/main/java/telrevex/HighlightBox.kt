/*
 * Draws the given content on a Surface of the given color, with the theme's medium shape for its
 * rounded corners and 16 dp of space around the content.
 */
package telrevex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A note set off on a tinted, rounded panel. */
@Composable
internal fun HighlightBox(modifier: Modifier, color: Color, content: @Composable () -> Unit) {
    // The caller's modifier sets the panel's size and place; the padding goes on the inner Box, so
    // it only insets the content.
    Surface(modifier = modifier, shape = MaterialTheme.shapes.medium, color = color) {
        Box(modifier = Modifier.padding(16.dp)) { content() }
    }
}
