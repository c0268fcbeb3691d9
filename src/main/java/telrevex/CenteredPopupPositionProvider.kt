/*
 * Alignment that ignores layout direction, so right-to-left layouts get the same placement, and
 * lets the content overhang the top and right edges of the space.
 */
package telrevex

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal object CenteredPopupPositionProvider : Alignment {
    override fun align(
        size: IntSize,
        space: IntSize,
        layoutDirection: LayoutDirection,
    ): IntOffset {
        // Center the content on the top-right corner of the available space.
        val y = -size.height / 2f
        // For 20×10 content in 100-wide space, x = 100 − 10 = 90 and y = −5, so half the content
        // lies outside on each of those two edges.
        return IntOffset((space.width - size.width / 2f).roundToInt(), y.roundToInt())
    }
}
