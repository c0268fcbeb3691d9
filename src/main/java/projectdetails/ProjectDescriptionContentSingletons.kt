/*
 * Holds composable lambdas as fixed values in one object, so each lambda is created once when the
 * object initialises and then reused on every access. They cover an empty slot, a read-more button
 * label and empty Text lines that carry the loadingPlaceholder modifier, sized by width fractions.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes

object ProjectDescriptionContentSingletons {
    /**
     * Draws nothing; fits any composable slot that must be filled but left empty.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * The RowScope receiver lets it fill row-based slots such as a button's content.
     */
    val readMoreButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.project_description_button))
    }

    /**
     * A single empty text line spanning two thirds of the available width.
     */
    val placeholder66: @Composable () -> Unit = {
        Text(
            "",
            Modifier.fillMaxWidth(0.6666667f).loadingPlaceholder()
        )
    }

    // Placeholder lines shown while the description is loading
    val loadingParagraph: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Three full-width lines, then one at 60% width, all 1 dp apart.
            Text(
                "",
                Modifier.fillMaxWidth().loadingPlaceholder()
            )
            Text(
                "",
                Modifier.fillMaxWidth().loadingPlaceholder()
            )
            Text(
                "",
                Modifier.fillMaxWidth().loadingPlaceholder()
            )
            Text(
                "",
                Modifier.fillMaxWidth(0.6f).loadingPlaceholder()
            )
        }
    }
}
