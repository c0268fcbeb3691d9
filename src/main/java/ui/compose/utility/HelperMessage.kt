/*
 * Shows the caller's content with a helper text line below it, stacked in a column. The content
 * lambda gets a state object that carries the error flag, and the helper text is styled according
 * to that same flag.
 */
package ui.compose.utility

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle

@Composable
fun HelperMessage(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    color: Color = MaterialTheme.colors.error,
    style: TextStyle = MaterialTheme.typography.caption,
    content: @Composable HelperMessageState.() -> Unit
) {
    val state = HelperMessageStateImpl(isError)
    Column(modifier) {
        content(state)

        // The error color replaces the style's color only when isError is true; otherwise the
        // surrounding content color is used.
        ProvideTextStyle(
            style.copy(
                color = if (isError) color else LocalContentColor.current,
            ),
            text
        )
    }
}
