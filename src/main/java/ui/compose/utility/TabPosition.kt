package ui.compose.utility

import androidx.compose.ui.unit.Dp

/**
 * Where one tab of ScrollableTabRow was placed, as the row measured it; the indicator follows it.
 */
class TabPosition(val left: Dp, val width: Dp, val height: Dp) {
    val right: Dp get() = left + width
}
