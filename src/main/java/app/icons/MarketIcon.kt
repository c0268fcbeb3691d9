/*
 * Builds the 31 by 26 dp MarketIcon on first read and keeps it in the file-private icon, so later
 * reads return the same ImageVector without rebuilding. The drawing is one grey NonZero path made
 * of six subpaths. The first is the outer outline, traced counterclockwise on screen. The next
 * three lie inside it and are traced clockwise, so their winding cancels and they appear as holes.
 * The last two are separate solid circles below the outline.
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
 * Cache for the built vector; it stays null until the getter first builds it.
 */
@Suppress("ObjectPropertyName")
private var icon: ImageVector? = null

/**
 * The same 31 by 26 figures serve as both the dp size and the viewport, so one viewport unit
 * equals one dp at the default size.
 */
val MarketIcon: ImageVector
    get() = if (icon != null) icon!!
    else ImageVector.Builder(
        name = "MarketIcon",
        defaultWidth = 31.0.dp,
        defaultHeight = 26.0.dp,
        viewportWidth = 31f,
        viewportHeight = 26f
    ).apply {
        path(
            fill = SolidColor(Color(0xffc0c0c0)),
            fillAlpha = 1f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Outer outline, starting at the top point (14.4009, 0.0069). It runs down the left,
            // out to a rounded arm ending at x 0.72, along the bottom edge at y 20.6671, up the
            // right side to x 30.0493, and back over two peaks at the top.
            moveTo(14.4009f, 0.0069f)
            curveTo(13.6637f, 0.0069f, 12.9263f, 0.2849f, 12.3696f, 0.8415f)
            lineTo(8.5441f, 4.6671f)
            horizontalLineTo(6.561f)
            lineTo(6.5181f, 4.4392f)
            curveTo(6.2493f, 3.0308f, 5.0055f, 2.0004f, 3.5714f, 2.0004f)
            horizontalLineTo(1.7342f)
            // Rounded end of the arm: a half circle of radius about 1 around (1.72, 3), drawn from
            // y 2.0004 to y 4.0004.
            curveTo(1.6017f, 1.9985f, 1.4701f, 2.023f, 1.3472f, 2.0724f)
            curveTo(1.2242f, 2.1218f, 1.1123f, 2.1952f, 1.0179f, 2.2882f)
            curveTo(0.9235f, 2.3813f, 0.8486f, 2.4922f, 0.7975f, 2.6144f)
            curveTo(0.7463f, 2.7367f, 0.72f, 2.8679f, 0.72f, 3.0004f)
            curveTo(0.72f, 3.1329f, 0.7463f, 3.2641f, 0.7975f, 3.3864f)
            curveTo(0.8486f, 3.5086f, 0.9235f, 3.6195f, 1.0179f, 3.7126f)
            curveTo(1.1123f, 3.8056f, 1.2242f, 3.879f, 1.3472f, 3.9284f)
            curveTo(1.4701f, 3.9778f, 1.6017f, 4.0023f, 1.7342f, 4.0004f)
            horizontalLineTo(3.5714f)
            curveTo(4.0567f, 4.0004f, 4.4613f, 4.3357f, 4.5532f, 4.8129f)
            lineTo(4.7524f, 5.8546f)
            lineTo(6.9022f, 17.1449f)
            curveTo(7.2909f, 19.1819f, 9.0856f, 20.6671f, 11.16f, 20.6671f)
            horizontalLineTo(23.6418f)
            curveTo(25.7161f, 20.6671f, 27.5116f, 19.1825f, 27.8996f, 17.1449f)
            lineTo(30.0493f, 5.8546f)
            curveTo(30.0769f, 5.71f, 30.0722f, 5.5612f, 30.0357f, 5.4186f)
            curveTo(29.9991f, 5.2761f, 29.9315f, 5.1433f, 29.8377f, 5.0299f)
            curveTo(29.7439f, 4.9165f, 29.6263f, 4.8252f, 29.4932f, 4.7625f)
            curveTo(29.36f, 4.6997f, 29.2147f, 4.6672f, 29.0675f, 4.6671f)
            horizontalLineTo(26.1483f)
            lineTo(22.9334f, 1.4509f)
            curveTo(21.9116f, 0.4291f, 20.2248f, 0.4291f, 19.203f, 1.4509f)
            lineTo(18.1222f, 2.5317f)
            lineTo(16.4321f, 0.8429f)
            lineTo(16.4308f, 0.8415f)
            curveTo(15.8746f, 0.2855f, 15.1375f, 0.0069f, 14.4009f, 0.0069f)
            close()
            // First hole, a triangle-like area under the left peak whose base runs along y 4.6671
            // from x 11.3735 to 17.4269.
            moveTo(14.4009f, 1.9939f)
            curveTo(14.6219f, 1.994f, 14.8425f, 2.0812f, 15.0168f, 2.2556f)
            lineTo(17.4269f, 4.6671f)
            horizontalLineTo(11.3735f)
            lineTo(13.7837f, 2.2556f)
            curveTo(13.9583f, 2.081f, 14.1798f, 1.9938f, 14.4009f, 1.9939f)
            close()
            // Second hole, under the right peak, with its base along y 4.6671 from x 20.2577 to
            // 23.3202.
            moveTo(21.0675f, 2.671f)
            curveTo(21.2286f, 2.671f, 21.3903f, 2.7359f, 21.5194f, 2.865f)
            lineTo(23.3202f, 4.6671f)
            horizontalLineTo(20.2577f)
            lineTo(19.5363f, 3.9457f)
            lineTo(20.617f, 2.865f)
            curveTo(20.7461f, 2.7359f, 20.9065f, 2.671f, 21.0675f, 2.671f)
            close()
            // Largest hole, the inner area from y 6.6671 to 18.6671. Its edges follow the outer
            // outline about 2 units in; for example, 20.6671 minus 2 gives the bottom at 18.6671.
            moveTo(6.9426f, 6.6671f)
            horizontalLineTo(25.5858f)
            curveTo(25.6944f, 6.6851f, 25.8053f, 6.6851f, 25.9139f, 6.6671f)
            horizontalLineTo(27.8592f)
            lineTo(25.9347f, 16.7712f)
            curveTo(25.7241f, 17.8776f, 24.7687f, 18.6671f, 23.6418f, 18.6671f)
            horizontalLineTo(11.16f)
            curveTo(10.0334f, 18.6671f, 9.0787f, 17.8776f, 8.867f, 16.7712f)
            verticalLineTo(16.7699f)
            lineTo(6.9426f, 6.6671f)
            close()
            // Solid circle of radius 2 around (12.7342, 24.0004), drawn as eight curves. It lies
            // below the outline, so nothing cancels its winding and it is filled.
            moveTo(12.7342f, 22.0004f)
            curveTo(12.2038f, 22.0004f, 11.6951f, 22.2111f, 11.32f, 22.5862f)
            curveTo(10.9449f, 22.9613f, 10.7342f, 23.47f, 10.7342f, 24.0004f)
            curveTo(10.7342f, 24.5308f, 10.9449f, 25.0395f, 11.32f, 25.4146f)
            curveTo(11.6951f, 25.7897f, 12.2038f, 26.0004f, 12.7342f, 26.0004f)
            curveTo(13.2646f, 26.0004f, 13.7734f, 25.7897f, 14.1484f, 25.4146f)
            curveTo(14.5235f, 25.0395f, 14.7342f, 24.5308f, 14.7342f, 24.0004f)
            curveTo(14.7342f, 23.47f, 14.5235f, 22.9613f, 14.1484f, 22.5862f)
            curveTo(13.7734f, 22.2111f, 13.2646f, 22.0004f, 12.7342f, 22.0004f)
            close()
            // Same circle shifted right by 9.3333, to centre x 22.0675.
            moveTo(22.0675f, 22.0004f)
            curveTo(21.5371f, 22.0004f, 21.0284f, 22.2111f, 20.6533f, 22.5862f)
            curveTo(20.2783f, 22.9613f, 20.0675f, 23.47f, 20.0675f, 24.0004f)
            curveTo(20.0675f, 24.5308f, 20.2783f, 25.0395f, 20.6533f, 25.4146f)
            curveTo(21.0284f, 25.7897f, 21.5371f, 26.0004f, 22.0675f, 26.0004f)
            curveTo(22.598f, 26.0004f, 23.1067f, 25.7897f, 23.4818f, 25.4146f)
            curveTo(23.8568f, 25.0395f, 24.0675f, 24.5308f, 24.0675f, 24.0004f)
            curveTo(24.0675f, 23.47f, 23.8568f, 22.9613f, 23.4818f, 22.5862f)
            curveTo(23.1067f, 22.2111f, 22.598f, 22.0004f, 22.0675f, 22.0004f)
            close()
        }
    }.build().also { icon = it }
