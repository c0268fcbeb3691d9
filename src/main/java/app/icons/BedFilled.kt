/*
 * Lazily builds a 22 by 18 unit Compose ImageVector on the first getBedFilled call and stores it
 * in the shared cachedIcon field. Every later call returns that object while the field stays set.
 * One opaque fill covers two subpaths that do not touch. The first is an upper block with two
 * rounded recesses along its bottom edge. The second is a lower frame with a full-width body and a
 * rounded post at each side.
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

object BedFilled {
    @JvmField
    var cachedIcon: ImageVector? = null

    // Builds the vector once and reuses it afterwards.
    @JvmStatic
    fun getBedFilled(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        val builder = ImageVector.Builder("BedFilled", 22.0f.dp, 18.0f.dp, 22.0f, 18.0f)
        val fill = SolidColor(Color(0xFF1C1C1C))
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Miter
        val pathFillType = PathFillType.NonZero
        val pathBuilder = PathBuilder()
        // The upper block spans x 1.5643 to 20.3353 and y 0 to 7.0391, and its top corners have a
        // radius of 1.5642.
        pathBuilder.moveTo(3.1286f, 0.0f)
        pathBuilder.curveTo(2.2643f, 0.0f, 1.5643f, 0.7f, 1.5643f, 1.5642f)
        pathBuilder.verticalLineTo(7.0391f)
        pathBuilder.horizontalLineTo(3.1286f)
        // The bottom edge climbs into a recess: up to y 5.4749, round a corner of radius 0.7822 to
        // y 4.6927, across to x 10.1677 and back down. This leaves the area from y 4.6927 to
        // 7.0391 over x 3.1286 to 10.1677 empty.
        pathBuilder.verticalLineTo(5.4749f)
        pathBuilder.curveTo(3.1286f, 5.0431f, 3.479f, 4.6927f, 3.9107f, 4.6927f)
        pathBuilder.horizontalLineTo(9.3856f)
        pathBuilder.curveTo(9.8173f, 4.6927f, 10.1677f, 5.0431f, 10.1677f, 5.4749f)
        pathBuilder.verticalLineTo(7.0391f)
        pathBuilder.horizontalLineTo(11.7319f)
        // The second recess has the same depth and runs from x 11.7319 to 18.7711. The strip
        // between the recesses is 1.5642 wide (11.7319 minus 10.1677) and reaches down to y
        // 7.0391.
        pathBuilder.verticalLineTo(5.4749f)
        pathBuilder.curveTo(11.7319f, 5.0431f, 12.0823f, 4.6927f, 12.5141f, 4.6927f)
        pathBuilder.horizontalLineTo(17.9889f)
        pathBuilder.curveTo(18.4207f, 4.6927f, 18.7711f, 5.0431f, 18.7711f, 5.4749f)
        pathBuilder.verticalLineTo(7.0391f)
        pathBuilder.horizontalLineTo(20.3353f)
        pathBuilder.verticalLineTo(1.5642f)
        pathBuilder.curveTo(20.3353f, 0.7f, 19.6353f, 0.0f, 18.7711f, 0.0f)
        pathBuilder.horizontalLineTo(3.1286f)
        pathBuilder.close()
        // The lower subpath starts 0.7715 units below the upper block (7.8106 against 7.0391), so
        // the shapes stay separate and the fill rule has no overlap to settle.
        pathBuilder.moveTo(0.77f, 7.8106f)
        pathBuilder.curveTo(0.5628f, 7.8138f, 0.3654f, 7.8991f, 0.2211f, 8.0477f)
        pathBuilder.curveTo(0.0767f, 8.1964f, -0.0028f, 8.3962f, 0.0001f, 8.6034f)
        // The left post is 1.5643 units wide and runs down to y 17.2067. The curves that follow
        // round its bottom to y 18, the viewport's lower edge.
        pathBuilder.verticalLineTo(17.2067f)
        pathBuilder.curveTo(-0.0014f, 17.3104f, 0.0178f, 17.4133f, 0.0564f, 17.5095f)
        pathBuilder.curveTo(0.0951f, 17.6056f, 0.1524f, 17.6932f, 0.2252f, 17.767f)
        pathBuilder.curveTo(0.298f, 17.8408f, 0.3847f, 17.8994f, 0.4803f, 17.9394f)
        pathBuilder.curveTo(0.5759f, 17.9794f, 0.6786f, 18.0f, 0.7822f, 18.0f)
        pathBuilder.curveTo(0.8859f, 18.0f, 0.9885f, 17.9794f, 1.0841f, 17.9394f)
        pathBuilder.curveTo(1.1797f, 17.8994f, 1.2664f, 17.8408f, 1.3392f, 17.767f)
        pathBuilder.curveTo(1.412f, 17.6932f, 1.4693f, 17.6056f, 1.508f, 17.5095f)
        pathBuilder.curveTo(1.5467f, 17.4133f, 1.5658f, 17.3104f, 1.5643f, 17.2067f)
        // The body's bottom edge sits at y 16.4246 and spans the width to the right post, which
        // mirrors the left one from x 20.3353 to about 21.9.
        pathBuilder.verticalLineTo(16.4246f)
        pathBuilder.horizontalLineTo(20.3353f)
        pathBuilder.verticalLineTo(17.2067f)
        pathBuilder.curveTo(20.3338f, 17.3104f, 20.353f, 17.4133f, 20.3916f, 17.5095f)
        pathBuilder.curveTo(20.4303f, 17.6056f, 20.4877f, 17.6932f, 20.5604f, 17.767f)
        pathBuilder.curveTo(20.6332f, 17.8408f, 20.7199f, 17.8994f, 20.8155f, 17.9394f)
        pathBuilder.curveTo(20.9112f, 17.9794f, 21.0138f, 18.0f, 21.1174f, 18.0f)
        pathBuilder.curveTo(21.2211f, 18.0f, 21.3237f, 17.9794f, 21.4193f, 17.9394f)
        pathBuilder.curveTo(21.5149f, 17.8994f, 21.6017f, 17.8408f, 21.6744f, 17.767f)
        pathBuilder.curveTo(21.7472f, 17.6932f, 21.8046f, 17.6056f, 21.8432f, 17.5095f)
        pathBuilder.curveTo(21.8819f, 17.4133f, 21.901f, 17.3104f, 21.8996f, 17.2067f)
        pathBuilder.verticalLineTo(8.6034f)
        // After rounding the right post's top near y 7.81, the path drops to y 8.6034 at x
        // 20.3353. The body's top edge then runs left at that height, so the body is 7.8212 units
        // tall.
        pathBuilder.curveTo(21.901f, 8.4987f, 21.8814f, 8.3949f, 21.842f, 8.2979f)
        pathBuilder.curveTo(21.8026f, 8.201f, 21.7441f, 8.113f, 21.67f, 8.039f)
        pathBuilder.curveTo(21.5959f, 7.9651f, 21.5078f, 7.9068f, 21.4108f, 7.8675f)
        pathBuilder.curveTo(21.3138f, 7.8283f, 21.2099f, 7.8089f, 21.1052f, 7.8106f)
        pathBuilder.curveTo(20.8981f, 7.8138f, 20.7006f, 7.8991f, 20.5563f, 8.0477f)
        pathBuilder.curveTo(20.4119f, 8.1964f, 20.3325f, 8.3962f, 20.3353f, 8.6034f)
        pathBuilder.horizontalLineTo(1.5643f)
        pathBuilder.curveTo(1.5658f, 8.4987f, 1.5462f, 8.3949f, 1.5067f, 8.2979f)
        pathBuilder.curveTo(1.4673f, 8.201f, 1.4088f, 8.113f, 1.3348f, 8.039f)
        pathBuilder.curveTo(1.2607f, 7.9651f, 1.1725f, 7.9068f, 1.0755f, 7.8675f)
        pathBuilder.curveTo(0.9785f, 7.8283f, 0.8746f, 7.8089f, 0.77f, 7.8106f)
        pathBuilder.close()
        builder.addPath(pathBuilder.nodes, pathFillType, "", fill, 1.0f, null, 1.0f, 0.0f, strokeLineCap,
            strokeLineJoin, 4.0f)
        cachedIcon = builder.build()

        return cachedIcon!!
    }
}
