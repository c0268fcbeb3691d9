/*
 * Builds a black X as an ImageVector cached in _icon after the first read. It is a single closed
 * outline of twelve straight edges with no holes.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CloseIcon {

    private var _icon: ImageVector? = null

    val icon: ImageVector get() {
        // Returns the cached vector. Only the first read reaches the builder below.
        if (_icon != null) return _icon!!

        _icon = ImageVector.Builder(
            name = "Closeicon",
            defaultWidth = 14.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 14.0f,
            viewportHeight = 14.0f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
                strokeLineJoin = StrokeJoin.Miter
            ) {
                // Each bar is about 2 units thick, because an offset of 1.41 along both axes
                // measures 1.41 × √2 ≈ 2 across a 45° bar. The bars cross at (7, 7), and the inner
                // corners (7, 5.59), (5.59, 7), (7, 8.41) and (8.41, 7) each sit 1.41 from that
                // centre.
                moveTo(14.0f, 1.41f)
                lineTo(12.59f, 0.0f)
                lineTo(7.0f, 5.59f)
                lineTo(1.41f, 0.0f)
                lineTo(0.0f, 1.41f)
                lineTo(5.59f, 7.0f)
                lineTo(0.0f, 12.59f)
                lineTo(1.41f, 14.0f)
                lineTo(7.0f, 8.41f)
                lineTo(12.59f, 14.0f)
                lineTo(14.0f, 12.59f)
                lineTo(8.41f, 7.0f)
                lineTo(14.0f, 1.41f)
                close()
            }
        }.build()

        return _icon!!
    }
}
