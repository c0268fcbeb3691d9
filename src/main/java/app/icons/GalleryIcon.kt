/*
 * Builds a white picture-frame icon as an ImageVector that is built on the first read of icon and
 * kept in _icon. A rounded rectangle has a round hole and a mountain-shaped hole cut out of it.
 * Both holes are traced opposite to the frame, so the NonZero fill leaves them transparent.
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

object GalleryIcon {

    private var _icon: ImageVector? = null

    val icon: ImageVector get() {
        if (_icon != null) return _icon!!

        _icon = ImageVector.Builder(
            name = "GalleryIcon",
            defaultWidth = 18.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 14.0f
        ).apply {
            path(
                fill = SolidColor(Color.White),
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
                strokeLineJoin = StrokeJoin.Miter
            ) {
                // Frame: 17.33 by 13.33 units with corners of radius 1.33. The mountain hole keeps
                // a 2-unit border on the left, right and bottom.
                moveTo(1.6663f, 0.3333f)
                curveTo(0.9297f, 0.3333f, 0.333f, 0.9299f, 0.333f, 1.6666f)
                verticalLineTo(12.3333f)
                curveTo(0.333f, 13.0699f, 0.9297f, 13.6666f, 1.6663f, 13.6666f)
                horizontalLineTo(16.333f)
                curveTo(17.0697f, 13.6666f, 17.6663f, 13.0699f, 17.6663f, 12.3333f)
                verticalLineTo(1.6666f)
                curveTo(17.6663f, 0.9299f, 17.0697f, 0.3333f, 16.333f, 0.3333f)
                horizontalLineTo(1.6663f)
                close()
                // Circle of radius 1.33 centred at (14.333, 3.667), drawn as four quarter curves
                // running the opposite way round to the frame.
                moveTo(14.333f, 2.3333f)
                curveTo(15.0697f, 2.3333f, 15.6663f, 2.9299f, 15.6663f, 3.6666f)
                curveTo(15.6663f, 4.4033f, 15.0697f, 4.9999f, 14.333f, 4.9999f)
                curveTo(13.5963f, 4.9999f, 12.9997f, 4.4033f, 12.9997f, 3.6666f)
                curveTo(12.9997f, 2.9299f, 13.5963f, 2.3333f, 14.333f, 2.3333f)
                close()
                // Mountains: peaks at (5.0, 5.0) and near (11.67, 6.34). Between them, the outline
                // loops around (9.77, 9.10) to (10.79, 8.08), leaving a rounded strip of fill
                // about 1.4 wide between the two slopes. The base runs along y 11.6671 from x
                // 15.6663 back to 2.333.
                moveTo(4.9997f, 5.0012f)
                curveTo(5.4125f, 5.0012f, 5.8253f, 5.1589f, 6.1403f, 5.4739f)
                lineTo(8.3148f, 7.6484f)
                lineTo(8.9997f, 8.3333f)
                lineTo(9.7705f, 9.1041f)
                curveTo(10.0518f, 9.3854f, 10.5061f, 9.3828f, 10.7874f, 9.1015f)
                curveTo(11.0694f, 8.8202f, 11.0694f, 8.3626f, 10.7874f, 8.0807f)
                lineTo(10.0192f, 7.3137f)
                lineTo(10.5257f, 6.8072f)
                curveTo(11.1557f, 6.1772f, 12.177f, 6.1772f, 12.807f, 6.8072f)
                lineTo(15.6663f, 9.6666f)
                verticalLineTo(11.6666f)
                horizontalLineTo(2.333f)
                verticalLineTo(6.9999f)
                lineTo(3.8591f, 5.4739f)
                curveTo(4.174f, 5.1589f, 4.5868f, 5.0012f, 4.9997f, 5.0012f)
                close()
            }
        }.build()

        return _icon!!
    }
}
