/*
 * Holds the post-listing status UI pieces as composable lambdas stored in one object, so each can
 * be passed by reference as slot content. The labels typed as RowScope extensions fit button
 * content slots. paddedListingContent takes PaddingValues from its caller and lays out a centred,
 * scrolling column that embeds PostListingStatusCard with emptyStateText as its header.
 * outlinedActionsBlock renders PostListingStatusScreen with every callback empty. All text is read
 * from string resources when a lambda runs inside composition.
 */
package telrevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.welsavo.R
import app.theme.CitrusTheme
import java.util.Locale

object PostListingStatusComposables {
    val statusHeaderText =
        @Composable {
            Text(
                text = stringResource(R.string.post_listing_status_dialog_title),
                style = with(CitrusTheme) { typography.body1Bold },
            )
        }

    val emptyStateText =
        @Composable {
            Text(text = stringResource(R.string.post_listing_status_card_label))
        }

    /**
     * Because this is a stored val rather than a function, the same lambda instance is handed to
     * the button slot on every recomposition.
     */
    val secondaryButtonLabel: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.post_listing_status_secondary_action))
        }

    /**
     * Locale.ROOT keeps the casing the same on every device locale; under a Turkish locale, for
     * example, "i" would otherwise become a dotted capital "İ".
     */
    val textButtonLabel1: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.post_listing_status_dialog_confirm).uppercase(Locale.ROOT),
            )
        }

    /**
     * Cased the same way as the confirm label, so the two dialog buttons look alike.
     */
    val textButtonLabel2: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.post_listing_status_dialog_dismiss).uppercase(Locale.ROOT),
            )
        }

    val outlinedActionsBlock =
        @Composable {
            // Every handler is an empty lambda, so presses in this block do nothing; working
            // actions need PostListingStatusScreen called with real handlers.
            PostListingStatusScreen(
                modifier = Modifier.fillMaxWidth(),
                onDialogDismissClick = {},
                onPrimaryClick = {},
                onSecondaryClick = {},
                onDialogConfirmClick = {},
            )
        }

    /**
     * contentDescription is null because the text beside the icon already names the action.
     * ButtonDefaults.IconSpacing is Material's standard gap between a button icon and its text.
     */
    val primaryButtonLabel: @Composable RowScope.() -> Unit =
        {
            Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
            Spacer(modifier = Modifier.width(ButtonDefaults.IconSpacing))
            Text(text = stringResource(R.string.post_listing_status_primary_action))
        }

    /**
     * The caller's padding is applied before the fixed 32.dp inset, so the two add up: a 16.dp
     * start padding gives 48.dp from the left edge. verticalScroll comes last, so the scrolling
     * area sits inside both paddings.
     */
    val paddedListingContent =
        @Composable { paddingValues: PaddingValues ->
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(paddingValues = paddingValues)
                        .padding(horizontal = 32.dp)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 21.dp gap here matches the one at the bottom, so the content has equal space
                // above and below inside the scroll area.
                Spacer(modifier = Modifier.height(height = 21.dp))
                Text(
                    text = stringResource(R.string.post_listing_status_title),
                    textAlign = TextAlign.Center,
                    style = with(CitrusTheme) { typography.h7 },
                )
                Spacer(modifier = Modifier.height(height = 55.dp))
                Image(
                    painter = painterResource(R.drawable.post_listing_status_illustration),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(height = 62.dp))
                Text(
                    text = stringResource(R.string.post_listing_status_subtitle),
                    style = CitrusTheme.typography.subtitle1,
                )

                Spacer(modifier = Modifier.height(height = 4.dp))

                // emptyStateText from this object is passed as the card's header slot.
                PostListingStatusCard(
                    modifier = Modifier.fillMaxHeight(),
                    containerColor = Color.White,
                    headerContent = emptyStateText,
                )

                Spacer(modifier = Modifier.height(height = 42.dp))

                // Message with two bold highlighted parts
                Text(
                    text =
                        buildAnnotatedString {
                            // The message is built from five resource pieces joined by single
                            // spaces added here, with the second and fourth in bold. A translated
                            // piece with its own leading or trailing space would therefore show a
                            // double space.
                            append(stringResource(R.string.post_listing_status_message_start))
                            append(" ")
                            // withStyle applies bold only to text appended inside its block and
                            // then removes it, so the spaces and text that follow keep normal
                            // weight.
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(stringResource(R.string.post_listing_status_message_highlight_first))
                            }
                            append(" ")
                            append(stringResource(R.string.post_listing_status_message_middle))
                            append(" ")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(stringResource(R.string.post_listing_status_message_highlight_second))
                            }
                            append(" ")
                            append(stringResource(R.string.post_listing_status_message_end))
                        },
                    textAlign = TextAlign.Center,
                    style = CitrusTheme.typography.body1,
                )
                Spacer(modifier = Modifier.height(height = 21.dp))
            }
        }
}
