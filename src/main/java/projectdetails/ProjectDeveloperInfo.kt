/*
 * Renders the developer section of a project details screen from a DevelopersUiState.
 * PropertyDevelopers picks one of three layouts: a grid when there are several developers, a
 * single card when there is one, and a loading card or a "no details" message with a retry button
 * when there is none. The single card and the loading card share DeveloperInfoScaffold, a bordered
 * card with logo, label, name and trailing slots. Grid items build their own card. Every developer
 * card is clickable only when the developer's description is non-empty, and a click hands that
 * Developer back through onClick.
 */
package projectdetails

import theme.bodyEmphasized

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welsavo.R
import com.welsavo.models.domain.Developer
import com.welsavo.models.viewmodel.projectdetails.DevelopersUiState
import app.theme.Swatch10
import app.theme.Swatch16
import app.theme.CitrusTheme
import coil.compose.rememberImagePainter
import ui.compose.utility.FlowedColumn

/**
 * Passed to FlowedColumn as the horizontal gap between columns.
 */
private val gridSpacing = 8.dp
/**
 * Passed as verticalSpacing, so it sets the gap between grid rows rather than padding.
 */
private val gridPadding = 8.dp

/**
 * Shows the developer's logo, or a placeholder icon when the logo string is empty, centred in the
 * given modifier's box.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun DeveloperLogo(
    developer: Developer,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The target is a Boolean, so the animated swap runs only when the logo flips between
        // empty and non-empty. Replacing one non-empty logo with another keeps the same branch and
        // just reloads the painter.
        AnimatedContent(targetState = developer.logo.isEmpty()) { empty ->
            if (empty) {
                // The modifiers apply in order: an 8dp end gap, then a 40dp tile filled with
                // Swatch16, then 8dp inner padding. That leaves the icon drawn at 24dp inside the
                // tinted tile.
                Icon(
                    painter = painterResource(id = R.drawable.no_developer_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .background(Swatch16, CitrusTheme.shapes.large)
                        .size(40.dp)
                        .padding(8.dp)
                )
            } else {
                // Coil loads the logo asynchronously and fades it in. Fit scaling keeps the whole
                // logo visible inside the 80dp square.
                Image(
                    painter = rememberImagePainter(data = developer.logo, builder = { crossfade(true) }),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Reuses the single-developer scaffold so the loading card has the same shape and size as the real
 * card. It is disabled with a no-op click, so it cannot be tapped.
 */
@Composable
private fun LoadingDeveloperInfo(
    modifier: Modifier = Modifier,
) {
    DeveloperInfoScaffold(
        modifier = modifier,
        enabled = false,
        onClick = {},
        logoContent = ProjectDeveloperInfoSingletons.loadingLogo,
        trailingContent = ProjectDeveloperInfoSingletons.loadingTrailing,
        labelContent = ProjectDeveloperInfoSingletons.loadingLabel,
        nameContent = ProjectDeveloperInfoSingletons.loadingName,
    )
}

/**
 * Shows the loading card while the no-developer state is loading, otherwise a message with a retry
 * button.
 */
@Composable
private fun NoDeveloper(
    retry: () -> Unit,
    developer: DevelopersUiState.NoDeveloper,
    modifier: Modifier = Modifier,
) {
    Crossfade(
        targetState = developer,
        modifier = modifier
    ) {
        // `it` is the state the crossfade is currently drawing, not the `developer` parameter.
        // During the fade, the outgoing frame keeps rendering its own loading flag.
        val loading = it.isLoading
        if (loading) {
            LoadingDeveloperInfo()
        } else {
            ProjectDetailSection {
                Text(
                    text = stringResource(id = R.string.no_developer_details),
                    style = with(CitrusTheme) { typography.bodyEmphasized },
                    color = Swatch10,
                )
                // Pressing the button calls the caller's retry lambda directly; the label comes
                // from ProjectDeveloperInfoSingletons.
                TextButton(onClick = retry, content = ProjectDeveloperInfoSingletons.textButtonLabel)
            }
        }
    }
}

/**
 * Lays out an uppercased caption followed by a grid of developer cards whose column count depends
 * on the available width.
 */
@Composable
private fun ProjectDeveloperGrid(
    onClick: (Developer) -> Unit,
    developers: List<Developer>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(id = R.string.more_developer_projects)
                .uppercase(),
            color = Swatch10,
            style = CitrusTheme.typography.caption,
        )
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            FlowedColumn(
                // Wider screens show more developers per row
                columns = when {
                    // Checks run from widest to narrowest, so the first match wins. For example,
                    // 700dp gives 4 columns, exactly 840dp gives 6, and 599dp gives 2.
                    maxWidth >= 840.dp -> 6
                    maxWidth >= 600.dp -> 4
                    else -> 2
                },
                modifier = Modifier.fillMaxWidth(),
                horizontalSpacing = gridSpacing,
                verticalSpacing = gridPadding
            ) {
                // One card per developer, in list order; an empty list leaves just the caption.
                for (developer in developers) {
                    ProjectDeveloperGridItem(
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        developer = developer,
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ProjectDeveloperGridItem(
    onClick: (Developer) -> Unit,
    developer: Developer,
    modifier: Modifier = Modifier
) {
    // A developer without a description gets a disabled card, so tapping it never calls onClick.
    val hasDesc = developer.description.isNotEmpty()
    Card(
        onClick = { onClick(developer) },
        modifier = modifier,
        enabled = hasDesc,
        shape = CitrusTheme.shapes.large,
        border = BorderStroke(1.dp, Swatch16),
    ) {
        // Fills the card and centres the logo, divider and name row both ways.
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 96dp height gives every grid item the same logo area, whether it shows the 80dp
            // image or the placeholder tile.
            DeveloperLogo(
                developer = developer,
                modifier = Modifier.height(96.dp)
            )
            Divider(Modifier.fillMaxWidth(), color = Swatch16)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the name take all width left after the spacer and indicator.
                // Long names are cut to one line with an ellipsis.
                Text(
                    text = developer.name,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = with(CitrusTheme) { typography.bodyEmphasized },
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Uses the same description check as the card's enabled flag, so the indicator
                // appears exactly when the card is clickable. It fades when that changes.
                AnimatedVisibility(
                    visible = developer.description.isNotEmpty(),
                    modifier = Modifier.wrapContentWidth(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = ProjectDeveloperInfoSingletons.gridItemIndicator,
                )
            }
        }
    }
}

/**
 * Single-developer card built on DeveloperInfoScaffold, with the developer's logo, a fixed label,
 * the name and a description indicator.
 */
@Composable
private fun ProjectDeveloperInfo(
    onClick: (Developer) -> Unit,
    developer: Developer,
    modifier: Modifier = Modifier
) {
    val hasDesc = developer.description.isNotEmpty()
    // Enabled only when a description exists; the click wraps onClick so the caller receives this
    // developer.
    DeveloperInfoScaffold(
        modifier = modifier,
        onClick = { onClick(developer) },
        enabled = hasDesc,
        logoContent = { DeveloperLogo(developer = developer, modifier = Modifier.padding(8.dp)) },
        trailingContent = {
            AnimatedVisibility(
                visible = developer.description.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
                content = ProjectDeveloperInfoSingletons.infoIndicator,
            )
        },
        labelContent = ProjectDeveloperInfoSingletons.developerLabel,
        nameContent = { Text(text = developer.name) },
    )
}

/**
 * Shared card layout: logo slot, then a two-line text column that takes the spare width, then a
 * trailing slot, all vertically centred.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DeveloperInfoScaffold(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    logoContent: @Composable BoxScope.() -> Unit,
    trailingContent: @Composable () -> Unit,
    labelContent: @Composable () -> Unit,
    nameContent: @Composable () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CitrusTheme.shapes.large,
        border = BorderStroke(1.dp, Swatch16),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box gives logoContent its BoxScope receiver.
            Box { logoContent() }
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) makes the text column absorb the spare width, which pins the trailing
            // slot to the card's end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Sets the default text style for Text inside labelContent: caption in Swatch10.
                ProvideTextStyle(
                    CitrusTheme.typography.caption.copy(color = Swatch10),
                    labelContent
                )
                // Likewise gives the name slot the emphasized body style, so callers need not
                // style it.
                ProvideTextStyle(with(CitrusTheme) { typography.bodyEmphasized }, nameContent)
            }
            Spacer(modifier = Modifier.width(8.dp))
            trailingContent()
        }
    }
}

/**
 * Public entry point that chooses the developer layout for the current uiState. The retry and
 * onClick callbacks are passed down to whichever layout is shown.
 */
@Composable
fun PropertyDevelopers(
    retry: () -> Unit,
    onClick: (Developer) -> Unit,
    uiState: DevelopersUiState,
    modifier: Modifier = Modifier
) {
    // Crossfades when uiState changes. The exhaustive when maps each of the three state subtypes
    // to its layout and applies the caller's modifier to that layout.
    Crossfade(targetState = uiState) { developer ->
        when (developer) {
            is DevelopersUiState.MultipleDeveloper -> ProjectDeveloperGrid(
                developers = developer.developers,
                modifier = modifier,
                onClick = onClick
            )

            is DevelopersUiState.NoDeveloper -> NoDeveloper(
                developer = developer, modifier = modifier,
                retry = retry
            )

            is DevelopersUiState.SingleDeveloper -> ProjectDeveloperInfo(
                developer = developer.developer,
                modifier = modifier, onClick = onClick)
        }
    }
}
