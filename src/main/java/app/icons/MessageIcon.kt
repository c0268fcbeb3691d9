/*
 * Builds the 21 by 20 dp MessageIcon once and caches it in the file-private icon, so later reads
 * return the cached ImageVector. One opaque NonZero path draws a circle with a tail toward the
 * lower left. Two rounded bars, wound the other way, show as holes.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of MessageIcon.
 */
@Suppress("ObjectPropertyName")
private var icon: ImageVector? = null

public val MessageIcon: ImageVector
    get() = icon ?: ImageVector.Builder(
        name = "MessageIcon",
        defaultWidth = 21.dp,
        defaultHeight = 20.dp,
        viewportWidth = 21f,
        viewportHeight = 20f
    ).apply {
        path(
            fill = SolidColor(Color(0xFFE86225)),
            pathFillType = PathFillType.NonZero
        ) {
            // Circle of radius 10 about (10.5, 10), traced clockwise on screen. A pointed tail
            // breaks it at the lower left between (1.616, 14.586) and (5.9175, 18.8855).
            moveTo(20.5f, 10f)
            curveTo(20.5f, 15.514f, 16.014f, 20f, 10.5f, 20f)
            curveTo(8.9085f, 20f, 7.331f, 19.615f, 5.9175f, 18.8855f)
            lineTo(2.087f, 19.955f)
            curveTo(1.9765f, 19.985f, 1.864f, 20f, 1.752f, 20f)
            curveTo(1.4245f, 20f, 1.104f, 19.871f, 0.8665f, 19.634f)
            curveTo(0.548f, 19.315f, 0.4255f, 18.848f, 0.5465f, 18.4145f)
            lineTo(1.616f, 14.586f)
            curveTo(0.885f, 13.171f, 0.5f, 11.5925f, 0.5f, 10f)
            curveTo(0.5f, 4.4855f, 4.986f, 0f, 10.5f, 0f)
            curveTo(16.014f, 0f, 20.5f, 4.4855f, 20.5f, 10f)
            close()
            // Upper bar from x 5.5 to 15.5, 1.5 units tall with rounded ends of radius 0.75. It is
            // traced counterclockwise, so its winding cancels the circle's.
            moveTo(15.5f, 8.2495f)
            curveTo(15.5f, 7.8355f, 15.1645f, 7.4995f, 14.75f, 7.4995f)
            horizontalLineTo(6.25f)
            curveTo(5.8355f, 7.4995f, 5.5f, 7.8355f, 5.5f, 8.2495f)
            curveTo(5.5f, 8.6635f, 5.8355f, 8.9995f, 6.25f, 8.9995f)
            horizontalLineTo(14.75f)
            curveTo(15.1645f, 8.9995f, 15.5f, 8.6635f, 15.5f, 8.2495f)
            close()
            // Lower bar, the same shape but ending at x 13.5.
            moveTo(13.5f, 11.7495f)
            curveTo(13.5f, 11.3355f, 13.1645f, 10.9995f, 12.75f, 10.9995f)
            horizontalLineTo(6.25f)
            curveTo(5.8355f, 10.9995f, 5.5f, 11.3355f, 5.5f, 11.7495f)
            curveTo(5.5f, 12.1635f, 5.8355f, 12.4995f, 6.25f, 12.4995f)
            horizontalLineTo(12.75f)
            curveTo(13.1645f, 12.4995f, 13.5f, 12.1635f, 13.5f, 11.7495f)
            close()
        }
    }.build().also { icon = it }
