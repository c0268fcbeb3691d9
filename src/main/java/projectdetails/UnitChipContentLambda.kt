package projectdetails

import androidx.compose.runtime.Composable

/** Wraps the chip's content so it is shown unchanged. */
internal fun UnitChipContentLambda(
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    content()
}
