/*
 * Holds composable lambdas for the project highlights UI: string-resource labels for icon, button
 * and property slots, and loading shapes sized by fillMaxWidth fractions and styled by
 * loadingPlaceholder. As vals of an object, each lambda is built once and then reused. The
 * receiver scopes fix where each lambda can run: the RowScope ones suit button content slots, and
 * the ColumnScope and BoxScope ones must be called inside those layouts.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welsavo.R

/**
 * Composable lambdas shared by the project highlights UI.
 */
internal object ProjectHighlightsSingletons {

    /**
     * Uses half the available width, so this line is shorter than the full-width and two-thirds
     * lines below.
     */
    val spacerContent: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .loadingPlaceholder()
        )
    }

    /**
     * Calls LoadingHighlightItem three times; as a ColumnScope extension, this lambda needs a
     * Column-like receiver.
     */
    val repeatedDividerContent: @Composable ColumnScope.() -> Unit = {
        repeat(3) {
            LoadingHighlightItem()
        }
    }

    /**
     * iconContent, trailingIconContent and leadingIconContent all show the same project_highlights
     * string.
     */
    val iconContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.project_highlights)
        )
    }

    val secondaryOutlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.highlights_secondary_action)
        )
    }

    val trailingIconContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.project_highlights)
        )
    }

    val leadingIconContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.project_highlights)
        )
    }

    val propertyIconContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.property_highlights_text)
        )
    }

    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.highlights_text_action)
        )
    }

    val columnContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer takes no height, but spacedBy still adds 1.dp after it, so the first line
            // starts 1.dp below the column top.
            Spacer(modifier = Modifier.height(0.dp))
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .loadingPlaceholder()
            )

            // The fraction is two thirds, so in a 300.dp column this line is about 200.dp wide.
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth(0.6666667f)
                    .loadingPlaceholder()
            )
        }
    }

    val placeholderContent: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth(0.6666667f)
                .loadingPlaceholder()
        )
    }

    /**
     * matchParentSize takes the enclosing Box's size without adding to it, so that Box must get
     * its size from other children or modifiers.
     */
    val highlightItemContent: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .matchParentSize()
                .loadingPlaceholder()
        )
    }
}
