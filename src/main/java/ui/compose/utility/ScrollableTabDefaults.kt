/*
 * Provides a pill-shaped tab indicator and a modifier that slides and resizes it to follow a
 * selected tab. Indicator fills its full available width with a rounded background.
 * tabIndicatorOffset animates width, left edge and height toward the given TabPosition. Chaining
 * the two makes the pill glide between tabs.
 */
package ui.compose.utility

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.FastOutSlowInEasing

object ScrollableTabDefaults {
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        color: Color = LocalContentColor.current
    ) {
        // The caller's modifier comes first, so the size from tabIndicatorOffset bounds the box.
        // The 4 dp vertical padding then shrinks the fill inside it: a 48 dp height leaves a 40 dp
        // pill.
        Box(
            modifier = modifier
                .padding(vertical = 4.dp)
                .fillMaxWidth()
                .background(
                    color = color,
                    shape = CircleShape
                )
                .clip(CircleShape)
        )
    }

    /**
     * composed keeps remembered animation state per use, so a new tab target animates from the
     * current values rather than jumping.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition) =
        this.composed(
            inspectorInfo = debugInspectorInfo {
                name = "tabIndicatorOffset"
                value = currentTabPosition
            }
        ) {
            // All three values share 250 ms and the same easing, so size and position arrive
            // together.
            val currentTabWidth by animateDpAsState(
                targetValue = currentTabPosition.width,
                animationSpec = tween(
                    durationMillis = 250,
                    easing = FastOutSlowInEasing
                )
            )
            val indicatorOffset by animateDpAsState(
                targetValue = currentTabPosition.left,
                animationSpec = tween(250, easing = FastOutSlowInEasing)
            )
            val indicatorHeight by animateDpAsState(
                targetValue = currentTabPosition.height,
                animationSpec = tween(250, easing = FastOutSlowInEasing)
            )

            // The offset shifts placement only. Width and height then fix the measured size to the
            // animated tab values.
            offset(x = indicatorOffset)
                .width(currentTabWidth)
                .height(indicatorHeight)
        }
}
