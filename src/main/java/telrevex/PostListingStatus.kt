/*
 * Builds the post-listing status page in Compose. The page is a scaffold with a primary and a
 * secondary action in its bottom bar, a confirmation dialog, and a card showing the listing's
 * verification status as a coloured badge. The screen holds one piece of state, whether the dialog
 * is open. The secondary action and back presses set it, and the dialog's buttons or dismissal
 * clear it. The card reads the status from the hosting activity's listing through the composition
 * context.
 */
package telrevex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.SecondaryButton
import app.resources.StringRes
import app.theme.Swatch80
import app.theme.Swatch81
import app.theme.CitrusTheme
import com.welsavo.models.pojo.PostListingStatus as VerifyStatus
import com.welsavo.ui.telrevex.PostListingStatusActivity

/**
 * Lays out a fixed label, a 4 dp gap and a badge with fully rounded ends. The caption style and
 * white content colour set around the badge reach the status lambda, so a plain Text passed in
 * takes both without styling of its own.
 */
@Composable
fun PostListingStatus(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    status: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(StringRes.listing_status_label),
            color = Swatch81,
            style = CitrusTheme.typography.button
        )
        Spacer(modifier = Modifier.width(4.dp))

        // Status badge
        ProvideTextStyle(CitrusTheme.typography.caption) {
            Surface(
                modifier = Modifier,
                shape = CircleShape,
                color = backgroundColor,
                contentColor = Color.White
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    status()
                }
            }
        }
    }
}

/**
 * Stacks the two full-width actions 8 dp apart, inset 16 dp at the sides and 23 dp from the
 * bottom. Each button only forwards its click to the caller.
 */
@Composable
fun PostListingStatusBottomBar(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 23.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(StringRes.post_listing_status_primary_action),
                style = CitrusTheme.typography.button
            )
        }

        SecondaryButton(
            onClick = onSecondaryClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(StringRes.post_listing_status_secondary_action),
                style = CitrusTheme.typography.button
            )
        }
    }
}

@Composable
fun PostListingStatusScreen(
    modifier: Modifier = Modifier,
    onDialogDismissClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onDialogConfirmClick: () -> Unit
) {
    // Whether the confirmation dialog is open. It is remembered, so it survives recomposition but
    // starts closed each time the screen enters composition.
    var shown by remember { mutableStateOf(false) }

    // Back press toggles the dialog
    BackHandler(enabled = true) {
        // The handler is always enabled, so back presses are consumed here while the screen is
        // composed and the default back action does not run. A first press opens the dialog, and a
        // further press reaching this handler closes it again.
        shown = !shown
    }

    if (shown) {
        // The confirm and dismiss buttons each call their callback first and then close the
        // dialog. Closing it through a dismiss request, such as a tap outside, runs neither
        // callback.
        AlertDialog(
            onDismissRequest = { shown = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDialogConfirmClick()
                        shown = false
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = Swatch81)
                ) {
                    Text(text = stringResource(StringRes.post_listing_status_dialog_confirm))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        onDialogDismissClick()
                        shown = false
                    }
                ) {
                    Text(text = stringResource(StringRes.post_listing_status_dialog_dismiss))
                }
            },
            text = {
                Text(text = stringResource(StringRes.post_listing_status_dialog_title))
            }
        )
    }

    // The secondary action is wrapped so the caller's callback runs and then the dialog opens. The
    // primary action passes through unchanged, and the inner padding keeps the content clear of
    // the bottom bar.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            // Bottom bar
            PostListingStatusBottomBar(
                modifier = Modifier,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = {
                    onSecondaryClick()
                    shown = true
                }
            )
        }
    ) { padding ->
        // Main content
        PostListingStatusComposables.paddedListingContent(padding)
    }
}

/**
 * The card of PostListingStatusComposables.paddedListingContent: its header, then the status row of
 * the listing the page was opened for: not verified, or under review once its documents are sent.
 */
@Composable
fun PostListingStatusCard(
    modifier: Modifier = Modifier,
    containerColor: Color,
    headerContent: @Composable () -> Unit
) {
    // Fills the available width, tinted by containerColor. The header and status row sit inside 16
    // dp padding, 8 dp apart.
    Card(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = containerColor
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            headerContent()
            // The status is read only when the context is a PostListingStatusActivity that has a
            // listing. Otherwise verifyStatus is null.
            val verifyStatus = (LocalContext.current as? PostListingStatusActivity)?.listing?.getVerifyStatus()
            // The badge colour stays Swatch80 for every status. UnderReview and Rejected each get
            // their own title, and any other value, null included, shows the unverified title.
            PostListingStatus(
                backgroundColor = Swatch80,
                status = { Text(text = stringResource(when (verifyStatus) {
                    VerifyStatus.UnderReview -> StringRes.verify_title_under_review
                    VerifyStatus.Rejected -> StringRes.verify_title_rejected
                    else -> StringRes.verify_title_unverified
                })) }
            )
        }
    }
}
