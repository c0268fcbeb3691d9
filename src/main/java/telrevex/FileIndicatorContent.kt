/*
 * Picks the indicator text for a load state: the loading text for None and Loading, the error text
 * in Swatch75 for Error, and nothing for any other state. Each Text takes weight 1 in the button's
 * row, so it fills whatever width the siblings leave.
 */
package telrevex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.CitrusTheme
import app.theme.CitrusTheme.caption2
import app.theme.Swatch75
import app.theme.TextSecondary

/**
 * Renders the loading or error text of the file indicator.
 */
internal class FileIndicatorContent(
    private val buttonScope: RowScope,
    private val loadingText: String,
    private val errorText: String?,
) {

    @Composable
    fun drawContent(contentScope: AnimatedContentScope, state: LoadState) {
        when (state) {
            // None shares the loading text, so the label already reads as loading before any load
            // has started.
            LoadState.None, LoadState.Loading -> {
                Text(
                    text = loadingText,
                    color = TextSecondary,
                    style = CitrusTheme.typography.caption2,
                    modifier = with(buttonScope) { Modifier.weight(1f) },
                )
            }
            LoadState.Error -> {
                Text(
                    text = errorText.orEmpty(),
                    color = Swatch75,
                    style = CitrusTheme.typography.caption2,
                    modifier = with(buttonScope) { Modifier.weight(1f) },
                )
            }
            else -> Unit
        }
    }
}
