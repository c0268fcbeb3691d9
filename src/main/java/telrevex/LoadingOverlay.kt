/*
 * Draws the content, then covers it with a black layer at 40 percent alpha that has a spinner in
 * its center.
 */
package telrevex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The content under a dimmed layer with a spinner, while something loads. */
@Composable
internal fun LoadingOverlay(modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier) {
        content()
        // matchParentSize makes the layer as large as the content without changing the Box's own
        // size; being drawn after the content, it lies on top.
        Box(modifier = Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.4f)), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
