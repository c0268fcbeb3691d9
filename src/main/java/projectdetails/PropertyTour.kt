/*
 * Renders the property tour section of a project details screen from a gallery UI state.
 * PropertyTourHost fades between a branch for a state with a gallery and a branch without one.
 * PropertyTour lays a tab header over animated content for the selected tab, while
 * PropertyTourNoGallery crossfades between loading, error-with-retry and empty frames.
 * PropertyTourFrame wraps all of these, placing a header above a centered column inside a Section.
 * The selected TourTab is not held here: the caller owns it and gets clicks through
 * onTourTabSelected, so the header only moves after the caller passes a new tab back in.
 */
package projectdetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.theme.Swatch10
import app.theme.CitrusTheme
import com.welsavo.models.domain.Gallery
import com.welsavo.models.viewmodel.projectdetails.GalleryUiState
import com.welsavo.models.viewmodel.projectdetails.GalleryUiState.HasGallery
import com.welsavo.models.viewmodel.projectdetails.GalleryUiState.NoGallery
import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.VideosTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab
import ui.compose.utility.WebView

/**
 * Frame with placeholder header and card content, shown by the loading branch of
 * PropertyTourNoGallery.
 */
@Composable
fun LoadingPropertyTour(modifier: Modifier = Modifier) {
    PropertyTourFrame(
        modifier = modifier.fillMaxWidth(),
        header = PropertyTourSingletons.placeholderTextLambda,
        content = PropertyTourSingletons.cardLambda
    )
}

/**
 * AnimatedContent keys its transition on tab, so a change of tab animates through
 * TourTabTransitionSpec. Each animated slot gets its own target tab as it, which can differ from
 * tab while the outgoing content is still on screen.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PropertyTour(
    tab: TourTab,
    tabs: List<TourTab>,
    onTourTabSelected: (TourTab) -> Unit,
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier,
    showVideos: Boolean,
    videos: List<Gallery.Video>,
    showVirtualTours: Boolean,
    virtualTours: List<Gallery.VirtualTour>
) {
    PropertyTourFrame(
        modifier = modifier,
        header = PropertyTourSingletons.iconLambda,
        content = {
            PropertyTourRow(
                tab = tab,
                tabs = tabs,
                onTourTabSelected = onTourTabSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                showVirtualTours = showVirtualTours,
                showVideos = showVideos
            )
            AnimatedContent(
                targetState = tab,
                modifier = Modifier.fillMaxWidth(),
                transitionSpec = TourTabTransitionSpec
            ) {
                // A PropertyTourContent is built each time this slot composes, and renderTab runs
                // with it as receiver, so the content for the given tab can use virtualTours,
                // videos and fragmentManager.
                with(PropertyTourContent(virtualTours, fragmentManager, videos)) { renderTab(it) }
            }
        }
    )
}

/**
 * isLoading is checked first, so a state that is both loading and failed shows the loading frame.
 * Only a non-null error without loading shows the retry card, and any other state shows the empty
 * frame. Crossfade keys on the whole state object, so a change to any of its fields starts a
 * crossfade, not just a change of branch.
 */
@Composable
fun PropertyTourNoGallery(
    retry: () -> Unit,
    gallery: NoGallery,
    modifier: Modifier = Modifier
) {
    Crossfade(targetState = gallery, modifier = modifier) { state ->
        when {
            state.isLoading -> LoadingPropertyTour()
            state.error != null -> {
                PropertyTourFrame(
                    modifier = Modifier.fillMaxWidth(),
                    header = PropertyTourSingletons.textLambda,
                    content = { with(TourPlayerCardContent(retry)) { Content() } }
                )
            }

            else -> {
                PropertyTourFrame(
                    modifier = Modifier.fillMaxWidth(),
                    header = PropertyTourSingletons.emptyTitleLambda,
                    content = PropertyTourSingletons.previewLambda
                )
            }
        }
    }
}

@Composable
fun PropertyTourHost(
    retry: () -> Unit,
    onTourTabSelected: (TourTab) -> Unit,
    uiState: GalleryUiState,
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier
) {
    // Both AnimatedVisibility blocks sit in one TopCenter Box. During a switch, the outgoing and
    // incoming frames overlap and fade at the same time instead of one after the other.
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        AnimatedVisibility(
            visible = uiState is HasGallery,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // visible is only a Boolean expression, so uiState has to be checked again to
            // smart-cast it. While the exit fade runs after uiState has become NoGallery, this
            // check fails and the block draws nothing, so the fade-out shows an empty area.
            if (uiState is HasGallery) {
                PropertyTour(
                    tab = uiState.selectedTourTab ?: return@AnimatedVisibility,
                    tabs = uiState.tourTabs,
                    onTourTabSelected = onTourTabSelected,
                    fragmentManager = fragmentManager,
                    modifier = Modifier.fillMaxWidth(),
                    showVideos = uiState.showVideos,
                    videos = uiState.videos,
                    showVirtualTours = uiState.showVirtualTours,
                    virtualTours = uiState.virtualTours
                )
            }
        }

        AnimatedVisibility(
            visible = uiState is NoGallery,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // This re-check serves the smart cast, as above; during this block's own exit fade it
            // is false, so nothing is drawn.
            if (uiState is NoGallery) {
                PropertyTourNoGallery(retry, uiState, Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * content runs in a Column with top arrangement and horizontal centering, so children stack from
 * the top and are centered unless they fill the width.
 */
@Composable
fun PropertyTourFrame(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Section(
        modifier = modifier,
        header = header,
        body = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }
        }
    )
}

@Composable
fun PropertyTourRow(
    tab: TourTab,
    tabs: List<TourTab>,
    onTourTabSelected: (TourTab) -> Unit,
    modifier: Modifier = Modifier,
    showVirtualTours: Boolean,
    showVideos: Boolean
) {
    // Exactly one tab gives a plain, non-clickable label with its indicator. More than one gives a
    // Material TabRow. An empty list draws nothing.
    when {
        tabs.size == 1 -> {
            // A single tab is shown as a plain label instead of a tab row
            val singleTab = tabs[0]
            // Primary is provided as the content color, so the lone label takes the same color a
            // selected item gets in the multi-tab row.
            CompositionLocalProvider(LocalContentColor provides CitrusTheme.colors.primary) {
                TourTabContainer(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    icon = { TourTabIconContent(singleTab).Content() },
                    indicator = { with(TourTabIndicatorContent(singleTab)) { renderIndicator() } }
                )
            }
        }

        tabs.size > 1 -> {
            // indexOf returns -1 for a tab missing from tabs, and coerceAtLeast turns that into 0,
            // which keeps it from being used as an index into tabPositions. For example, tabs
            // [VirtualTourTab, VideosTab] with a tab not in the list highlight index 0.
            val selectedIndex = tabs.indexOf(tab).coerceAtLeast(0)
            TabRow(
                selectedTabIndex = selectedIndex,
                modifier = modifier,
                backgroundColor = CitrusTheme.colors.surface,
                contentColor = CitrusTheme.colors.onSurface,
                indicator = { tabPositions ->
                    Box(
                        Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndex])
                            .fillMaxWidth()
                            .height(4.dp)
                            .background(
                                color = CitrusTheme.colors.primary,
                                shape = RoundedCornerShape(50, 50, 0, 0)
                            )
                    )
                },
                divider = PropertyTourSingletons.emptyLambda
            ) {
                // The row always holds these two items, virtual tours then videos, and tabs only
                // sets the highlighted index. Each item's selected flag comes from the type of
                // tab, not from selectedIndex. The remembered click action is rebuilt only when
                // onTourTabSelected changes. A false showVirtualTours disables clicks on this
                // item.
                TourTabItem(
                    selected = tab is VirtualTourTab,
                    onClick = remember(onTourTabSelected) { VirtualTourSelectAction(onTourTabSelected) },
                    enabled = showVirtualTours,
                    icon = PropertyTourSingletons.virtualTourLabelLambda,
                    content = PropertyTourSingletons.virtualTourIconLambda,
                    selectedColor = CitrusTheme.colors.primary,
                    unselectedColor = Swatch10
                )
                TourTabItem(
                    selected = tab is VideosTab,
                    onClick = remember(onTourTabSelected) { VideosTabSelectAction(onTourTabSelected) },
                    enabled = showVideos,
                    icon = PropertyTourSingletons.videosLabelLambda,
                    content = PropertyTourSingletons.videosIconLambda,
                    selectedColor = CitrusTheme.colors.primary,
                    unselectedColor = Swatch10
                )
            }
        }

        else -> {
            // No tabs: nothing to show
        }
    }
}

/**
 * The content color animates between selectedColor and unselectedColor whenever selected flips. By
 * default, unselected is the selected color at medium alpha. The clickable Material Surface
 * ignores clicks when enabled is false.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TourTabItem(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    content: (@Composable BoxScope.() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedColor: Color = LocalContentColor.current,
    unselectedColor: Color = selectedColor.copy(alpha = ContentAlpha.medium)
) {
    val contentColor by
    animateColorAsState(if (selected) selectedColor else unselectedColor)
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentColor = contentColor,
        interactionSource = interactionSource,
        content = {
            TourTabContainer(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                icon = icon,
                indicator = content
            )
        }
    )
}

@Composable
fun TourTabContainer(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    icon: (@Composable () -> Unit)? = null,
    indicator: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Lays out an optional indicator and an optional label in one row. When both are null, the row
    // is empty.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // The spacer is inside let, so the 8 dp gap appears only when an indicator exists.
        indicator?.let {
            Box(
                modifier = Modifier.size(20.dp),
                contentAlignment = Alignment.Center
            ) {
                indicator()
            }

            Spacer(modifier = Modifier.width(8.dp))
        }
        if (icon != null) {
            // button2 is provided as the text style, so Text inside icon uses it unless it sets
            // its own style.
            CompositionLocalProvider(LocalTextStyle provides with(CitrusTheme) { typography.button2 }) {
                icon()
            }
        }
    }
}

/**
 * Passes onPlaybackChange and fragmentManager straight to Video, which fills the GalleryVideo
 * media area. The title and description sit below it with 16 dp side padding, and the whole block
 * is 16 dp below whatever precedes it.
 */
@Composable
fun VideoTour(
    onPlaybackChange: (isPlaying: Boolean) -> Unit,
    fragmentManager: FragmentManager,
    video: Gallery.Video,
    modifier: Modifier = Modifier
) {
    GalleryVideo(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        video = {
            Video(
                onPlaybackChange,
                fragmentManager,
                Modifier.matchParentSize(),
                video,
                false
            )
        },
        title = {
            Text(text = video.title, modifier = Modifier.padding(horizontal = 16.dp))
        },
        description = {
            Text(
                text = video.description,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    )
}

/**
 * Uses the same GalleryVideo layout and padding as VideoTour, but the media area is a WebView that
 * loads virtualTourUrl and fills its parent.
 */
@Composable
fun VirtualTour(virtualTour: Gallery.VirtualTour, modifier: Modifier = Modifier) {
    GalleryVideo(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        video = {
            WebView(url = virtualTour.virtualTourUrl, modifier = Modifier.matchParentSize())
        },
        title = {
            Text(text = virtualTour.title, modifier = Modifier.padding(horizontal = 16.dp))
        },
        description = {
            Text(
                text = virtualTour.description,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    )
}
