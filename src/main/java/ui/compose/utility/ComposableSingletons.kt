package ui.compose.utility

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import z.j_2

/**
 * Holds one shared empty content lambda so callers reuse the same instance.
 */
internal object ComposableSingletons{
    val lambda1: @Composable j_2.(scrollProgress: Dp) -> Unit =
        @Composable {}
}
