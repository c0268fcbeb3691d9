/*
 * Builds a right-pointing chevron as a Compose ImageVector on the first read of icon. It stores
 * the result in the private _icon and returns that same instance on later reads, so the builder
 * runs once while _icon stays set.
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

object ChevronIcon {

    private var _icon: ImageVector? = null

    val icon: ImageVector get() {
        // A mutable member property cannot be smart-cast after a null check, so both this return
        // and the final one use !!.
        if (_icon != null) return _icon!!

        _icon = ImageVector.Builder(
            name = "ChevronIcon",
            defaultWidth = 8.0.dp,
            defaultHeight = 12.0.dp,
            viewportWidth = 8.0f,
            viewportHeight = 12.0f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
                strokeLineJoin = StrokeJoin.Miter
            ) {
                // Six vertices trace a bar about 2 units thick, bent at the tip (7.7049, 6). The
                // notch at (4.8749, 6) sits 2.83 units behind the tip, and the outline mirrors
                // about y = 6.
                moveTo(1.7049f, 0.0f)
                lineTo(0.2949f, 1.41f)
                lineTo(4.8749f, 6.0f)
                lineTo(0.2949f, 10.59f)
                lineTo(1.7049f, 12.0f)
                lineTo(7.7049f, 6.0f)
                lineTo(1.7049f, 0.0f)
                close()
            }
        }.build()

        return _icon!!
    }
}
