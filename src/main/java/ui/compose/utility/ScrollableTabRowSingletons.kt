/*
 * Holds one shared no-op trailing slot for a scrollable tab row, created once.
 */
package ui.compose.utility

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxScope

internal object ScrollableTabRowSingletons{
    val emptyTrailing: @Composable BoxScope.(scrollProgress: Dp) -> Unit =
        @Composable {}
}
