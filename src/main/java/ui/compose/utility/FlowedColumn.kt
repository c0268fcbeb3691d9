package ui.compose.utility

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * A flowed column layout that arranges items in a grid-like pattern
 * with a fixed number of columns and consistent column widths across all rows.
 *
 * The layout measures content twice:
 * 1. First pass to determine the height of each row
 * 2. Second pass to place items with proper spacing between rows
 *
 * @param columns The number of columns in the grid
 * @param modifier Modifier to be applied to the layout
 * @param horizontalSpacing Space between columns
 * @param verticalSpacing Space between rows
 * @param content The composable content to be laid out
 */
@Composable
fun FlowedColumn(
    columns: Int,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    content: @Composable () -> Unit
) {
    val horizontalSpacingPx = with(LocalDensity.current) { horizontalSpacing.roundToPx() }
    val verticalSpacingPx = with(LocalDensity.current) { verticalSpacing.roundToPx() }

    // Content is subcomposed under two different slot ids because a measurable can be measured
    // only once per layout pass. The first set gives row heights, the second is measured with
    // them.
    SubcomposeLayout(modifier) { constraints ->
        // Calculate column width with spacing
        val totalHorizontalSpacing = (columns - 1) * horizontalSpacingPx
        // Integer division, so leftover pixels stay unused at the right edge. For example, a
        // maxWidth of 1000 with 3 columns and 16px spacing gives (1000 - 32) / 3 = 322. Columns
        // must be above zero.
        val columnWidth = (constraints.maxWidth - totalHorizontalSpacing) / columns
        val columnConstraints = constraints.copy(
            minWidth = columnWidth,
            maxWidth = columnWidth,
            minHeight = 0
        )

        // First measure all items to determine the height of each row
        val rowHeights = subcompose("InitialMeasureContent", content)
            .chunked(columns)
            .map { rowPlaceables ->
                rowPlaceables.map { it.measure(columnConstraints) }.maxOfOrNull { it.height } ?: 0
            }

        // Calculate row heights to get the total height
        val rowHeightsSum = rowHeights.sum()
        val totalVerticalSpacing = (rowHeights.size - 1).coerceAtLeast(0) * verticalSpacingPx
        val totalHeight = rowHeightsSum + totalVerticalSpacing

        // Now place each row with the same height
        val rowPlaceables = subcompose("MainContent", content)
            .chunked(columns)
            .mapIndexed { index, rowPlaceables ->
                val rowHeight = rowHeights[index]
                // minHeight stretches shorter items so every cell in a row matches the tallest one
                // from the first pass.
                rowPlaceables.map {
                    it.measure(
                        columnConstraints.copy(
                            minHeight = rowHeight
                        )
                    )
                }
            }

        layout(
            width = constraints.maxWidth,
            height = totalHeight
        ) {
            var y = 0
            rowPlaceables.forEachIndexed { rowIndex, rowPlaceables ->
                var x = 0
                rowPlaceables.forEach { placeable ->
                    placeable.place(x = x, y = y)
                    // Width always equals columnWidth, because min and max width are both fixed to
                    // it.
                    x += placeable.width + horizontalSpacingPx
                }
                // After the last row y overshoots by one spacing, but nothing reads it.
                y += rowHeights[rowIndex] + verticalSpacingPx
            }
        }
    }
}
