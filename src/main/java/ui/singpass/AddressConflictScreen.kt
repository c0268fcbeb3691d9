/*
 * Shows a screen that puts two listings side by side for the user to compare, with a title,
 * description, labels, a footer note and a bottom card holding a primary and a secondary button. A
 * single scroll state drives both the scrolling content column and the top bar's elevation:
 * scrolling away from the top makes a derived flag true, and that animates the bar from 0 to 4 dp.
 * The caller's two callbacks are reached only through the bottom buttons, and the listing items
 * ignore selection.
 */
package ui.singpass

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.SecondaryButton
import app.resources.StringRes
import app.theme.Swatch10
import app.theme.CitrusTheme
import com.welsavo.models.parcelable.ListingParcelable

/**
 * Keeps no state of its own beyond scroll position; both listings and both actions come from the
 * caller, so what a button press does is decided entirely by the callbacks passed in.
 */
@Composable
fun AddressConflictScreen(
    modifier: Modifier = Modifier,
    listing: ListingParcelable,
    otherListing: ListingParcelable,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The same instance must feed both the verticalScroll modifier below and the derived flag,
    // otherwise the top bar would not react to the scrolling content.
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel; for scroll values 0, 1, 200 the flag changes once, at 1. remember keeps the derived
    // object across recompositions.
    val showDetails = remember {
        derivedStateOf {
            scrollState.value > 0
        }
    }
    // The top bar is only elevated once the content has been scrolled
    val cardElevation by animateDpAsState(targetValue = if (showDetails.value) 4.dp else 0.dp)
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = AddressConflictComposables.emptyContent,
                navigationIcon = AddressConflictComposables.backButtonContent,
                backgroundColor = CitrusTheme.colors.surface,
                contentColor = CitrusTheme.colors.onSurface,
                elevation = cardElevation,
            )
        },
        bottomBar = {
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = 8.dp
            ) {
                // The 36 dp side padding applies only inside the bottom card, so the buttons sit
                // slightly narrower than the 32 dp content column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 36.dp, vertical = 16.dp)
                ) {
                    // Always enabled; its label comes from a shared content slot rather than being
                    // built here.
                    Button(
                        onClick = onPrimaryClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true,
                        content = AddressConflictComposables.buttonTextContent
                    )
                    SecondaryButton(
                        onClick = onSecondaryClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true,
                        content = AddressConflictComposables.secondaryButtonTextContent
                    )
                }
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // With SpaceBetween on the parent, this block stays at the top and the footer block is
            // pushed to the bottom whenever there is spare height.
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(StringRes.address_conflict_title),
                    style = CitrusTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(StringRes.address_conflict_description),
                    style = CitrusTheme.typography.body2
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(StringRes.address_conflict_current_label),
                    style = with(CitrusTheme) { typography.subtext2 }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The current listing is shown disabled and unselected, and its selection callback
                // does nothing, so tapping it has no effect.
                ListingItem(
                    modifier = Modifier
                        .fillMaxWidth(),
                    listing = listing,
                    selected = false,
                    enabled = false,
                    onItemSelected = { },
                )
                // Adds 10 dp plus 3.5 dp, giving 13.5 dp of space.
                Spacer(modifier = Modifier.height(10.dp + 3.5.dp))
                // This key must match between appendInlineContent and the inlineContent map; if
                // the two differ, the placeholder stays empty and no label content is drawn.
                val id = "SingpassImageId"
                val text = buildAnnotatedString {
                    append(stringResource(StringRes.address_conflict_singpass_label))
                    append(" ")
                    appendInlineContent(id)
                }
                // The placeholder reserves 93 by 16 sp and is centred on the text line; using sp
                // makes the inline content scale with the user's font size.
                val inlineContent = mapOf(
                    id to InlineTextContent(
                        Placeholder(
                            width = 93.sp,
                            height = 16.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        ),
                        AddressConflictComposables.labelContent
                    )
                )
                Text(text = text, inlineContent = inlineContent, style = with(CitrusTheme) { typography.subtext2 })
                Spacer(modifier = Modifier.height(10.dp + 3.5.dp))
                // Unlike the first item this one is enabled, but it is still never marked selected
                // and its selection callback is empty.
                ListingItem(
                    modifier = Modifier
                        .fillMaxWidth(),
                    listing = otherListing,
                    selected = false,
                    enabled = true,
                    onItemSelected = { },
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Centred caption across the full width, with 20 dp above and below.
                Text(
                    text = stringResource(StringRes.address_conflict_footer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    color = Swatch10,
                    textAlign = TextAlign.Center,
                    style = CitrusTheme.typography.caption
                )
                // This spacer takes on the Scaffold's inner padding, which includes the bottom
                // bar's height, so at the end of the scroll the footer text can move clear of the
                // button card instead of staying under it.
                Spacer(modifier = Modifier.padding(paddingValues))
            }
        }
    }
}
