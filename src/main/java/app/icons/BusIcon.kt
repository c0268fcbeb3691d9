/*
 * Builds a 30 by 21 unit Compose ImageVector on the first getBusIcon call, caches it in the shared
 * cachedIcon field and returns that instance afterwards. One opaque fill covers seven subpaths: an
 * outer outline, three upper openings, a large lower opening and two small circles near the
 * bottom. The outer outline is traced top, left, bottom, right, and every inner subpath runs the
 * other way. Under the NonZero rule each inner subpath therefore leaves an unfilled area, and the
 * walls left between them measure 2 units.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object BusIcon {
    @JvmField
    var cachedIcon: ImageVector? = null

    // Builds the vector once and reuses it afterwards.
    @JvmStatic
    fun getBusIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        // The viewport equals the 30 by 21 dp default size. Drawn 60 dp wide, one unit becomes 2
        // dp.
        val builder = ImageVector.Builder("BusIcon", 30.0f.dp, 21.0f.dp, 30.0f, 21.0f)
        val fill = SolidColor(Color(0xFFE86225))
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Miter
        val pathFillType = PathFillType.NonZero
        val pathBuilder = PathBuilder()
        // The top-left corner has a radius of 3 (3.3334 minus 0.3334). The bottom edge at y 18
        // dips in two arcs down to y 20.6667, around x 7.3334 and 22.6667.
        pathBuilder.moveTo(3.3334f, 0.6667f)
        pathBuilder.curveTo(1.6884f, 0.6667f, 0.3334f, 2.0217f, 0.3334f, 3.6667f)
        pathBuilder.verticalLineTo(15.0f)
        pathBuilder.curveTo(0.3334f, 16.645f, 1.6884f, 18.0f, 3.3334f, 18.0f)
        pathBuilder.horizontalLineTo(3.8099f)
        pathBuilder.curveTo(4.2495f, 19.5323f, 5.6669f, 20.6667f, 7.3334f, 20.6667f)
        pathBuilder.curveTo(8.9999f, 20.6667f, 10.4172f, 19.5323f, 10.8568f, 18.0f)
        pathBuilder.horizontalLineTo(19.1433f)
        pathBuilder.curveTo(19.5829f, 19.5323f, 21.0002f, 20.6667f, 22.6667f, 20.6667f)
        pathBuilder.curveTo(24.3332f, 20.6667f, 25.7505f, 19.5323f, 26.1901f, 18.0f)
        pathBuilder.horizontalLineTo(26.6667f)
        pathBuilder.curveTo(28.3117f, 18.0f, 29.6667f, 16.645f, 29.6667f, 15.0f)
        // The right edge at x 29.6667 has two tiny outward bulges, up to x 29.6857, before it
        // turns into the slanted edge that rises to (27.6185, 2.8438).
        pathBuilder.verticalLineTo(11.8307f)
        pathBuilder.curveTo(29.6843f, 11.7234f, 29.6843f, 11.6139f, 29.6667f, 11.5065f)
        pathBuilder.verticalLineTo(8.4974f)
        pathBuilder.curveTo(29.6857f, 8.3808f, 29.684f, 8.2618f, 29.6615f, 8.1458f)
        pathBuilder.curveTo(29.6499f, 7.662f, 29.5465f, 7.1851f, 29.3503f, 6.7435f)
        pathBuilder.lineTo(27.6185f, 2.8438f)
        pathBuilder.curveTo(27.6181f, 2.8438f, 27.6177f, 2.8438f, 27.6172f, 2.8438f)
        pathBuilder.curveTo(27.0298f, 1.5225f, 25.7135f, 0.6667f, 24.267f, 0.6667f)
        pathBuilder.horizontalLineTo(3.3334f)
        pathBuilder.close()
        // The first opening covers x 2.3334 to 9 and y 2.6667 to 7.3333, leaving 2-unit walls to
        // its left and above it. Its top-left corner is rounded with radius 1.
        pathBuilder.moveTo(3.3334f, 2.6667f)
        pathBuilder.horizontalLineTo(9.0f)
        pathBuilder.verticalLineTo(7.3333f)
        pathBuilder.horizontalLineTo(2.3334f)
        pathBuilder.verticalLineTo(3.6667f)
        pathBuilder.curveTo(2.3334f, 3.1023f, 2.769f, 2.6667f, 3.3334f, 2.6667f)
        pathBuilder.close()
        // The second opening is 8 units wide, with 2-unit gaps to its neighbours at x 9 to 11 and
        // x 19 to 21.
        pathBuilder.moveTo(11.0f, 2.6667f)
        pathBuilder.horizontalLineTo(19.0f)
        pathBuilder.verticalLineTo(7.3333f)
        pathBuilder.horizontalLineTo(11.0f)
        pathBuilder.verticalLineTo(2.6667f)
        pathBuilder.close()
        // The third opening ends in a slant from (25.7904, 3.6563) to (27.4232, 7.3333), which
        // runs roughly parallel to the outer slanted edge.
        pathBuilder.moveTo(21.0f, 2.6667f)
        pathBuilder.horizontalLineTo(24.267f)
        pathBuilder.curveTo(24.9284f, 2.6667f, 25.5218f, 3.0522f, 25.7904f, 3.6563f)
        pathBuilder.lineTo(27.4232f, 7.3333f)
        pathBuilder.horizontalLineTo(21.0f)
        pathBuilder.verticalLineTo(2.6667f)
        pathBuilder.close()
        // The lower opening spans y 9.3333 to 16. That is 2 units below the upper openings and 2
        // units above the outer bottom edge at 18.
        pathBuilder.moveTo(2.3334f, 9.3333f)
        pathBuilder.horizontalLineTo(9.836f)
        // These are bulges of at most 0.0177 units, centred near x 10 and x 20, under the dividers
        // between the upper openings.
        pathBuilder.curveTo(9.9433f, 9.351f, 10.0528f, 9.351f, 10.1602f, 9.3333f)
        pathBuilder.horizontalLineTo(19.836f)
        pathBuilder.curveTo(19.9433f, 9.351f, 20.0528f, 9.351f, 20.1602f, 9.3333f)
        pathBuilder.horizontalLineTo(27.6667f)
        // The right edge indents around a half-circle of radius about 1 that reaches left to x
        // 26.3191. This leaves a filled knob on the right wall between y 10.6667 and 12.6667.
        pathBuilder.verticalLineTo(10.6667f)
        pathBuilder.horizontalLineTo(27.3334f)
        pathBuilder.curveTo(27.2009f, 10.6648f, 27.0693f, 10.6893f, 26.9463f, 10.7387f)
        pathBuilder.curveTo(26.8234f, 10.7881f, 26.7114f, 10.8615f, 26.6171f, 10.9545f)
        pathBuilder.curveTo(26.5227f, 11.0476f, 26.4478f, 11.1584f, 26.3966f, 11.2807f)
        pathBuilder.curveTo(26.3455f, 11.4029f, 26.3191f, 11.5341f, 26.3191f, 11.6667f)
        pathBuilder.curveTo(26.3191f, 11.7992f, 26.3455f, 11.9304f, 26.3966f, 12.0527f)
        pathBuilder.curveTo(26.4478f, 12.1749f, 26.5227f, 12.2858f, 26.6171f, 12.3788f)
        pathBuilder.curveTo(26.7114f, 12.4719f, 26.8234f, 12.5452f, 26.9463f, 12.5947f)
        pathBuilder.curveTo(27.0693f, 12.6441f, 27.2009f, 12.6685f, 27.3334f, 12.6667f)
        pathBuilder.horizontalLineTo(27.6667f)
        pathBuilder.verticalLineTo(15.0f)
        pathBuilder.curveTo(27.6667f, 15.5643f, 27.231f, 16.0f, 26.6667f, 16.0f)
        pathBuilder.horizontalLineTo(26.1901f)
        // The bottom edge arches up to y 13.3333 over each circle centre, and the outer arch
        // reaches down to 20.6667. Both arches are 3.6667 from y 17, so a filled disc of that
        // radius stays around each centre.
        pathBuilder.curveTo(25.7505f, 14.4677f, 24.3332f, 13.3333f, 22.6667f, 13.3333f)
        pathBuilder.curveTo(21.0002f, 13.3333f, 19.5829f, 14.4677f, 19.1433f, 16.0f)
        pathBuilder.horizontalLineTo(10.8568f)
        pathBuilder.curveTo(10.4172f, 14.4677f, 8.9999f, 13.3333f, 7.3334f, 13.3333f)
        pathBuilder.curveTo(5.6669f, 13.3333f, 4.2495f, 14.4677f, 3.8099f, 16.0f)
        pathBuilder.horizontalLineTo(3.3334f)
        pathBuilder.curveTo(2.769f, 16.0f, 2.3334f, 15.5643f, 2.3334f, 15.0f)
        pathBuilder.verticalLineTo(9.3333f)
        pathBuilder.close()
        // This circle has a radius of about 1.67 and is centred at (7.3334, 17). Because it winds
        // against the outer outline, it is cut out of the surrounding 3.6667-radius disc, leaving
        // a ring 2 units thick.
        pathBuilder.moveTo(7.3334f, 15.3333f)
        pathBuilder.curveTo(8.2325f, 15.3333f, 8.943f, 16.0219f, 8.9909f, 16.9076f)
        pathBuilder.curveTo(8.9852f, 16.9691f, 8.9852f, 17.031f, 8.9909f, 17.0925f)
        pathBuilder.curveTo(8.943f, 17.9781f, 8.2325f, 18.6667f, 7.3334f, 18.6667f)
        pathBuilder.curveTo(6.4342f, 18.6667f, 5.7237f, 17.9781f, 5.6758f, 17.0925f)
        pathBuilder.curveTo(5.6815f, 17.031f, 5.6815f, 16.9691f, 5.6758f, 16.9076f)
        pathBuilder.curveTo(5.7237f, 16.0219f, 6.4342f, 15.3333f, 7.3334f, 15.3333f)
        pathBuilder.close()
        // This is the same ring cut-out on the right, centred at (22.6667, 17).
        pathBuilder.moveTo(22.6667f, 15.3333f)
        pathBuilder.curveTo(23.5659f, 15.3333f, 24.2764f, 16.0219f, 24.3243f, 16.9076f)
        pathBuilder.curveTo(24.3185f, 16.9691f, 24.3185f, 17.031f, 24.3243f, 17.0925f)
        pathBuilder.curveTo(24.2764f, 17.9781f, 23.5659f, 18.6667f, 22.6667f, 18.6667f)
        pathBuilder.curveTo(21.7358f, 18.6667f, 21.0f, 17.9309f, 21.0f, 17.0f)
        pathBuilder.curveTo(21.0f, 16.0691f, 21.7358f, 15.3333f, 22.6667f, 15.3333f)
        pathBuilder.close()
        builder.addPath(pathBuilder.nodes, pathFillType, "", fill, 1.0f, null, 1.0f, 0.0f, strokeLineCap,
            strokeLineJoin, 4.0f)
        cachedIcon = builder.build()

        return cachedIcon!!
    }
}
