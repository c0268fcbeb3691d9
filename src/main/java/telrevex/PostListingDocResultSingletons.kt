/*
 * Holds the composable pieces of a document-result screen as lambda values in one object, so each
 * lambda instance is created once and reused on every recomposition. buttonContent supplies a
 * button label, and overlayContent supplies a full-size LoadingOverlay. paddingContent builds the
 * scrolling body from the PaddingValues its host passes in. titleContent is exported and is also
 * passed into HighlightBox inside that body, so changing it changes both places.
 */
package telrevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.DrawableRes
import app.resources.StringRes
import app.theme.AccentColor
import app.theme.CitrusTheme

/**
 * Composable content of the post listing document result screen.
 */

internal object PostListingDocResultSingletons {
    /**
     * The RowScope receiver lets this lambda go where a button's row content slot is expected; it
     * shows only the result button label.
     */
    val buttonContent:
       @Composable() (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(StringRes.doc_result_button),
            )
        }

    val titleContent:
       @Composable (() -> Unit) =
        {
            Text(
                text = stringResource(StringRes.doc_result_info),
                style = CitrusTheme.typography.caption,
            )
        }

    /**
     * The host's padding is applied before the fixed 32dp horizontal margin, so content clears the
     * host-provided insets first. Scroll is applied last, so tall content on small screens scrolls
     * instead of being clipped.
     */
    val paddingContent:
       @Composable() ((PaddingValues) -> Unit) =
        { padding ->
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(horizontal = 32.dp)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The Column adds no spacing between children, so these spacers set all the
                // vertical gaps; this first one pushes the illustration down from the top.
                Spacer(modifier = Modifier.height(80.dp))
                // A null contentDescription marks the illustration as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(DrawableRes.doc_result_illustration),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(180.dp),
                )
                Spacer(modifier = Modifier.height(32.dp))

                Text(
                    text = stringResource(StringRes.doc_result_heading),
                    textAlign = TextAlign.Center,
                    style = CitrusTheme.typography.h4,
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Reuses titleContent from this object as the box content, drawn in the accent
                // color across the full width.
                HighlightBox(
                    Modifier.fillMaxWidth(),
                    AccentColor,
                    titleContent,
                )

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = stringResource(StringRes.doc_result_message),
                    textAlign = TextAlign.Center,
                    style = CitrusTheme.typography.body1,
                )
                // The bottom spacer keeps the message away from the end of the scrollable area.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

    /**
     * LoadingOverlay receives an empty content lambda, so nothing is placed inside it; the overlay
     * fills the whole screen.
     */
    val overlayContent: @Composable (() -> Unit) =
        {
            LoadingOverlay(Modifier.fillMaxSize()) {}
        }
}
