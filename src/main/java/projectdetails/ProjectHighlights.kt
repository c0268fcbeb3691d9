/*
 * Renders a highlights section from an ExpandableUiState of Highlight. The public
 * PropertyHighlights crossfades between three views: the full list, the list with a full-width
 * view-all button, or an empty-state view. Every view goes through one private PropertyHighlights
 * overload, which puts a highlights title in the leading slot and a padded Column inside Section.
 * The empty state crossfades again between a loading placeholder, an error message with a retry
 * button, and a no-highlights message. Each row, real or placeholder, goes through the private
 * HighlightItem layout of a 24dp icon box, a spacer and a title/description column.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.welsavo.models.domain.Highlight
import theme.AppTheme
import ui.compose.utility.SecondaryOutlinedButton
import com.welsavo.R
import unnamed.ExpandableUiState

/**
 * retry is used only by the error view of the empty state, and onViewAllClick only by the button
 * of the Expandable state.
 */
@Composable
fun PropertyHighlights(
    retry: () -> Unit,
    onViewAllClick: () -> Unit,
    uiState: ExpandableUiState<Highlight>,
    modifier: Modifier = Modifier,
) {
    // A new uiState that is not equal to the previous one starts a fade. The caller's modifier is
    // applied inside each branch rather than on Crossfade itself.
    Crossfade(targetState = uiState) { state ->
        when (state) {
            is ExpandableUiState.NonExpandable -> {
                // Just display everything
                PropertyHighlights(
                    list = state.items,
                    modifier = modifier.fillMaxWidth()
                )
            }

            is ExpandableUiState.Expandable -> {
                // Display && separate with trailing
                PropertyHighlights(
                    list = state.items,
                    modifier = modifier,
                    trailing = {
                        SecondaryOutlinedButton(onViewAllClick, Modifier.fillMaxWidth()) {
                            Text(text = stringResource(id = R.string.view_all))
                        }
                    }
                )
            }

            is ExpandableUiState.Empty -> {
                // The state itself is passed on so EmptyHighlights can read its isLoading and
                // error values.
                EmptyHighlights(
                    retry = retry,
                    uiState = state,
                    modifier = modifier.fillMaxWidth()
                )
            }

            else -> {
                // Other states show nothing
            }
        }
    }
}

/**
 * Skeleton of the section: the same title as the loaded view but exactly one grey placeholder row,
 * whatever the later item count, and never a view-all button.
 */
@Composable
private fun LoadingPropertyHighlights(modifier: Modifier = Modifier) {
    PropertyHighlights(
        modifier = modifier,
        leading = { Text(text = stringResource(id = R.string.highlights)) },
    ) {
        LoadingHighlightItem(modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Emits one full-width HighlightItem per highlight, in list order. An empty list still shows the
 * title over an empty column. trailing is null unless the Expandable branch supplies the button.
 */
@Composable
private fun PropertyHighlights(
    list: List<Highlight>,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null
) {
    PropertyHighlights(
        modifier = modifier,
        leading = { Text(text = stringResource(id = R.string.highlights)) },
        trailing = trailing
    ) {
        list.forEach { highlight ->
            HighlightItem(highlight = highlight, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun EmptyHighlights(
    retry: () -> Unit,
    uiState: ExpandableUiState.Empty<Highlight>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to this Crossfade, so each inner section gets a fresh
    // Modifier.fillMaxWidth instead.
    Crossfade(targetState = uiState, modifier = modifier) {
        // Order matters here. isLoading is checked before error, so a state that is loading and
        // also carries an error shows the placeholder. Only a state that is not loading and has a
        // null error shows the no-highlights text.
        when {
            it.isLoading -> {
                LoadingPropertyHighlights()
            }
            it.error != null -> {
                PropertyHighlights(
                    modifier = Modifier.fillMaxWidth(),
                    leading = { Text(text = stringResource(id = R.string.highlights)) },
                    trailing = null
                ) {
                    Text(text = stringResource(id = R.string.highlights_load_error))
                    // retry is handed straight to the button, and this button is the only place it
                    // is invoked.
                    TextButton(onClick = retry) {
                        Text(text = stringResource(id = R.string.retry))
                    }
                }
            }
            else -> {
                PropertyHighlights(
                    modifier = Modifier.fillMaxWidth(),
                    leading = { Text(text = stringResource(id = R.string.highlights)) },
                    trailing = null
                ) {
                    Text(text = stringResource(id = R.string.no_highlights))
                }
            }
        }
    }
}

/**
 * Shared layout for every section variant. Content runs in ColumnScope with 16dp horizontal and
 * 8dp vertical padding and 16dp between children, so three items get two 16dp gaps.
 */
@Composable
private fun PropertyHighlights(
    modifier: Modifier = Modifier,
    leading: @Composable () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Section(modifier, leading, trailing) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = content
        )
    }
}

/**
 * Loads highlight.iconUrl through Coil with crossfade enabled on the request. The null
 * contentDescription marks the icon as decorative, so the title text carries the meaning.
 */
@Composable
fun HighlightItem(highlight: Highlight, modifier: Modifier = Modifier) {
    HighlightItem(
        modifier = modifier,
        icon = {
            val model = ImageRequest.Builder(LocalContext.current)
                .data(highlight.iconUrl)
                .crossfade(true)
                .build()
            Image(
                painter = rememberAsyncImagePainter(model),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        },
        title = { Text(text = highlight.title) },
        description = { Text(text = highlight.description) }
    )
}

/**
 * Placeholder row with the same geometry as a real item. The icon box fills the 24dp slot, and the
 * title and description become 16dp-tall grey bars across the text column.
 */
@Composable
internal fun LoadingHighlightItem(modifier: Modifier = Modifier) {
    HighlightItem(
        modifier = modifier,
        icon = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.LightGray)
            )
        },
        title = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(Color.LightGray)
            )
        },
        description = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(Color.LightGray)
            )
        }
    )
}

/**
 * The icon lambda runs in BoxScope, so callers can use fillMaxSize to fill exactly the 24dp box.
 */
@Composable
private fun HighlightItem(
    modifier: Modifier = Modifier,
    icon: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit,
) {
    Row(modifier = modifier) {
        Box(
            modifier = Modifier.size(24.dp),
            content = icon
        )
        // Puts a 16dp gap between icon and text, the same size as the spacing between items in the
        // section column.
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // ProvideTextStyle lets a plain Text inside title or description pick up the AppTheme
            // style without setting it. The placeholder bars contain no text, so they are
            // unaffected.
            ProvideTextStyle(value = AppTheme.titleStyle(AppTheme.typography), content = title)
            ProvideTextStyle(value = AppTheme.bodyStyle(AppTheme.typography), content = description)
        }
    }
}
