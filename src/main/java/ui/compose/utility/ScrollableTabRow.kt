/*
 * Draws a Material surface holding a horizontally scrolling row of tabs, with an indicator layer
 * behind the tabs and an optional trailing slot on top. The tabs are measured first, and their
 * widths give each tab's left offset. The indicator is composed during placement because it needs
 * those positions. After each placement, the positions, the edge padding and the selected index go
 * to a remembered DeveloperAdapter built from the scroll state and a coroutine scope.
 */
package ui.compose.utility

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxScope

/**
 * A 250 ms float tween with no delay and FastOutSlowIn easing.
 */
val indicatorSpec: TweenSpec<Float> = tween(250, 0, FastOutSlowInEasing)

@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
    indicator: @Composable (List<TabPosition>) -> Unit = @Composable { tabPositions ->
        ScrollableTabDefaults.Indicator(
            with(ScrollableTabDefaults) {
                // The default indicator reads tabPositions at selectedTabIndex, so that index must
                // fall within the number of tabs composed.
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
            }
        )
    },
    trailing: @Composable (BoxScope.(Dp) -> Unit) = {},
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        // Stacks the scrolling row and the trailing content in one box, so trailing is drawn over
        // the row.
        Box(modifier = Modifier.fillMaxWidth().wrapContentSize()) {
            val scope = rememberCoroutineScope()
            // Keyed on scrollState and scope, so a new adapter is built only when either of them
            // changes.
            val developerAdapter = remember(scrollState, scope) {
                DeveloperAdapter(
                    scrollState,
                    scope
                )
            }
            // horizontalScroll measures this layout with an unbounded max width, so each tab takes
            // its own width and the row may overflow and scroll. clipToBounds hides what lies
            // outside the viewport.
            SubcomposeLayout(
                Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.Start)
                    .horizontalScroll(scrollState)
                    .selectableGroup()
                    .clipToBounds()
            ) { constraints ->
                val edgePaddingPx = edgePadding.roundToPx()
                // Separate slot ids keep the tabs and the indicator as independent subcompositions
                // within one layout pass.
                val tabPlaceables = subcompose(ProgressHelper.Tabs, tabs)
                    .map { it.measure(constraints) }
                // Padding on both ends plus every tab width, for example 16 px of padding with
                // tabs of 100 and 80 gives 32 + 180 = 212. The height is that of the tallest tab.
                var layoutWidth = edgePaddingPx * 2
                var layoutHeight = 0
                tabPlaceables.forEach {
                    layoutWidth += it.width
                    layoutHeight = maxOf(layoutHeight, it.height)
                }
                val tabPositions = mutableListOf<TabPosition>()
                // Offsets run from the left padding, so the tabs above get lefts of 16 and 116 px.
                var left = edgePaddingPx
                tabPlaceables.forEach {
                    tabPositions.add(
                        TabPosition(
                            left = left.toDp(),
                            width = it.width.toDp(),
                            height = it.height.toDp()
                        )
                    )
                    left += it.width
                }
                layout(layoutWidth, layoutHeight) {
                    // Place the indicator across the whole tab row
                    subcompose(ProgressHelper.Indicator) {
                        // Fixed constraints make the indicator layer span the whole row, so the
                        // indicator can offset itself from the Dp positions.
                        Box(Modifier.fillMaxSize().wrapContentSize()) {
                            indicator(tabPositions)
                        }
                    }.forEach {
                        it.measure(
                            Constraints.fixed(
                                width = layoutWidth,
                                height = layoutHeight
                            )
                        ).place(0, 0)
                    }
                    // Place each tab at its computed position
                    tabPlaceables.zip(tabPositions).forEach { (placeable, tabPosition) ->
                        placeable.place(tabPosition.left.roundToPx(), 0)
                    }
                    // Runs after every placement, passing pixel padding, Dp positions and the
                    // current selection.
                    developerAdapter.onLaidOut(this@SubcomposeLayout, edgePaddingPx, tabPositions, selectedTabIndex)
                }
            }
            // Composed after the row, so it sits on top, and it receives the unconverted edge
            // padding.
            trailing(edgePadding)
        }
    }
}
