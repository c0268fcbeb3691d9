/*
 * Frames a block of the project detail screen on a Surface. Section stacks a padded header, the
 * caller's body as given, then either a padded footer or a 16dp spacer, so the bottom gap stays
 * the same either way. ProjectDetailSection pads all of its content at once and spaces the
 * children 8dp apart.
 */
package projectdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.CitrusTheme

/**
 * Only the header and footer are padded here; body gets no insets and must add its own.
 */
@Composable
fun Section(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    footer: (@Composable () -> Unit)? = null,
    body: @Composable () -> Unit
) = Surface(modifier = modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier.padding(16.dp)) {
            // Makes the theme's h7 the default style for any Text in header that doesn't set its
            // own.
            ProvideTextStyle(value = with(CitrusTheme) { typography.h7 }) {
                header()
            }
        }

        // Drawn without padding so the body can span the full width.
        body()

        if (footer != null) {
            // Unlike the header box, this one fills the width, so footer content can align across
            // the whole row.
            Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                footer()
            }
        } else {
            // Keeps the bottom spacing when there is no footer
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/** A section's plain frame: its content stacked inside 16dp padding, with no header. */
@Composable
fun ProjectDetailSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) = Surface(modifier = modifier) {
    // spacedBy puts 8dp between children only, not before the first or after the last.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content
    )
}
