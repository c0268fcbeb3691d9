/*
 * Builds the 40 by 40 dp IntercomIcon lazily. The first read runs ImageVector.Builder and caches
 * the result in the file-private icon, and every later read returns that cached instance through
 * the non-null check. Two paths are drawn in order, so the second paints over the first: an opaque
 * filled circle, then a white shape laid on top of it.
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

/**
 * Stays null until the getter first runs; the also call fills it.
 */
@Suppress("ObjectPropertyName")
private var icon: ImageVector? = null

val IntercomIcon : ImageVector
    get() = if (icon != null) icon!!
    else ImageVector.Builder(
        name = "Intercom Icon", defaultWidth = 40.0.dp, defaultHeight = 40.0.dp,
        viewportWidth = 40f, viewportHeight = 40f
    ).apply {
        // Full circle of radius 20 about (20, 20), made of four quarter arcs. Each lineTo to the
        // current point adds a zero-length segment and leaves the outline unchanged.
        path(
            fill = SolidColor(Color(0xffe55710)),
            fillAlpha = 1f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(20f, 0f)
            lineTo(20f, 0f)
            arcTo(20f, 20f, 0f, false, true, 40f, 20f)
            lineTo(40f, 20f)
            arcTo(20f, 20f, 0f, false, true, 20f, 40f)
            lineTo(20f, 40f)
            arcTo(20f, 20f, 0f, false, true, 0f, 20f)
            lineTo(0f, 20f)
            arcTo(20f, 20f, 0f, false, true, 20f, 0f)
            close()
        }

        // EvenOdd fill: any area covered by both subpaths is left unpainted. Whatever its
        // direction, the second subpath therefore lets the circle show through the white shape.
        path(
            fill = SolidColor(Color(0xffffffff)),
            fillAlpha = 1f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd
        ) {
            // Rounded rectangle from (10.6665, 10) to (29.3332, 29) with a corner radius of 4
            // (14.6665 minus 10.6665). Its lower right corner is replaced by a tail that reaches
            // down to y 31.4317 and returns to the bottom edge at x 23.6943.
            moveTo(10.6665f, 14.0f)
            curveTo(10.6665f, 11.7909f, 12.4574f, 10.0f, 14.6665f, 10.0f)
            horizontalLineTo(25.3332f)
            curveTo(27.5423f, 10.0f, 29.3332f, 11.7909f, 29.3332f, 14.0f)
            verticalLineTo(25.0f)
            curveTo(29.3332f, 25.167f, 29.3229f, 25.3317f, 29.3031f, 25.4933f)
            lineTo(29.3273f, 25.4853f)
            lineTo(29.321f, 31.4317f)
            lineTo(23.6943f, 29.0f)
            horizontalLineTo(14.6665f)
            curveTo(12.4574f, 29.0f, 10.6665f, 27.2091f, 10.6665f, 25.0f)
            verticalLineTo(14.0f)
            close()

            // Curved band between about y 22.9 and 26.3. It lies wholly inside the rectangle, so
            // EvenOdd cuts it out.
            moveTo(13.363f, 23.456f)
            curveTo(13.5243f, 23.2507f, 13.8292f, 22.9417f, 14.3172f, 23.3901f)
            curveTo(14.8051f, 23.8386f, 17.1952f, 25.1681f, 20.0418f, 25.1944f)
            curveTo(22.5549f, 25.2175f, 24.8734f, 24.0161f, 25.6548f, 23.6112f)
            curveTo(25.7586f, 23.5574f, 25.8352f, 23.5177f, 25.8816f, 23.4967f)
            curveTo(25.9299f, 23.4749f, 25.9741f, 23.454f, 26.0151f, 23.4347f)
            curveTo(26.3097f, 23.2956f, 26.4348f, 23.2365f, 26.7031f, 23.4849f)
            curveTo(27.0086f, 23.7677f, 26.9315f, 23.9907f, 26.7031f, 24.3001f)
            curveTo(26.4746f, 24.6096f, 23.7574f, 26.3226f, 20.0983f, 26.3226f)
            curveTo(16.4391f, 26.3226f, 13.4982f, 24.5733f, 13.353f, 24.3001f)
            curveTo(13.2078f, 24.027f, 13.2018f, 23.6614f, 13.363f, 23.456f)
            close()
        }
    }.build().also { icon = it }
