/*
 * Builds a 16 by 14 unit Compose ImageVector on the first getBathroomIconFilled call and keeps it
 * in the shared cachedIcon field for every later call. One opaque fill with no stroke covers two
 * separate subpaths. The upper outline joins a horizontal bar with rounded ends, a stem rising
 * from it and a hooked top; the lower shape has slanted sides.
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

object BathroomIconFilled {
    @JvmField
    var cachedIcon: ImageVector? = null

    // Builds the vector once and reuses it afterwards.
    @JvmStatic
    fun getBathroomIconFilled(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        // The viewport equals the default dp size, so one unit maps to one dp at that size.
        val builder = ImageVector.Builder("BathroomIconFilled", 16.0f.dp, 14.0f.dp, 16.0f, 14.0f)
        val fill = SolidColor(Color(0xFF000000))  // Filled with black color
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Miter
        val pathFillType = PathFillType.NonZero
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(4.6743f, 0.3333f)
        pathBuilder.curveTo(3.3552f, 0.3333f, 2.2743f, 1.4141f, 2.2743f, 2.7332f)
        // The stem is 1.0667 units wide (3.341 minus 2.2743), the same as the bar's height from y
        // 6.1999 to 7.2666.
        pathBuilder.verticalLineTo(6.1999f)
        pathBuilder.horizontalLineTo(1.2077f)
        // Eight short curves round the bar's left end, going from y 6.1999 out to x 0.6667 at mid
        // height 6.7333 and back, close to a half-circle of radius 0.53. The curves after the long
        // bar edge mirror this at x 15.6153.
        pathBuilder.curveTo(1.137f, 6.1989f, 1.0668f, 6.212f, 1.0013f, 6.2383f)
        pathBuilder.curveTo(0.9357f, 6.2647f, 0.876f, 6.3038f, 0.8256f, 6.3534f)
        pathBuilder.curveTo(0.7753f, 6.4031f, 0.7354f, 6.4622f, 0.7081f, 6.5274f)
        pathBuilder.curveTo(0.6808f, 6.5926f, 0.6667f, 6.6626f, 0.6667f, 6.7333f)
        pathBuilder.curveTo(0.6667f, 6.8039f, 0.6808f, 6.8739f, 0.7081f, 6.9391f)
        pathBuilder.curveTo(0.7354f, 7.0043f, 0.7753f, 7.0634f, 0.8256f, 7.1131f)
        pathBuilder.curveTo(0.876f, 7.1627f, 0.9357f, 7.2018f, 1.0013f, 7.2282f)
        pathBuilder.curveTo(1.0668f, 7.2545f, 1.137f, 7.2676f, 1.2077f, 7.2666f)
        pathBuilder.horizontalLineTo(2.7181f)
        pathBuilder.curveTo(2.7757f, 7.2761f, 2.8345f, 7.2761f, 2.8921f, 7.2666f)
        pathBuilder.horizontalLineTo(15.0743f)
        pathBuilder.curveTo(15.145f, 7.2676f, 15.2152f, 7.2545f, 15.2808f, 7.2282f)
        pathBuilder.curveTo(15.3463f, 7.2018f, 15.406f, 7.1627f, 15.4564f, 7.1131f)
        pathBuilder.curveTo(15.5067f, 7.0634f, 15.5467f, 7.0043f, 15.5739f, 6.9391f)
        pathBuilder.curveTo(15.6012f, 6.8739f, 15.6153f, 6.8039f, 15.6153f, 6.7333f)
        pathBuilder.curveTo(15.6153f, 6.6626f, 15.6012f, 6.5926f, 15.5739f, 6.5274f)
        pathBuilder.curveTo(15.5467f, 6.4622f, 15.5067f, 6.4031f, 15.4564f, 6.3534f)
        pathBuilder.curveTo(15.406f, 6.3038f, 15.3463f, 6.2647f, 15.2808f, 6.2383f)
        pathBuilder.curveTo(15.2152f, 6.212f, 15.145f, 6.1989f, 15.0743f, 6.1999f)
        pathBuilder.horizontalLineTo(3.341f)
        pathBuilder.verticalLineTo(2.7332f)
        pathBuilder.curveTo(3.341f, 1.9906f, 3.9316f, 1.3999f, 4.6743f, 1.3999f)
        pathBuilder.curveTo(5.361f, 1.3999f, 5.9109f, 1.9066f, 5.991f, 2.5697f)
        // This crosspiece spans x 4.941 to 8.141, which is 3.2 units, and its flat bottom sits at
        // y 4.0666.
        pathBuilder.curveTo(5.3794f, 2.7946f, 4.941f, 3.3769f, 4.941f, 4.0666f)
        pathBuilder.horizontalLineTo(8.141f)
        pathBuilder.curveTo(8.141f, 3.3647f, 7.6864f, 2.7749f, 7.0577f, 2.5593f)
        pathBuilder.curveTo(6.9701f, 1.3909f, 6.033f, 0.4697f, 4.865f, 0.3718f)
        pathBuilder.curveTo(4.8043f, 0.3474f, 4.7397f, 0.3343f, 4.6743f, 0.3333f)
        pathBuilder.verticalLineTo(0.3333f)
        pathBuilder.close()
        // The lower subpath begins 1.0667 units below the bar's bottom edge, so the two shapes
        // never overlap and the fill rule has nothing to resolve.
        pathBuilder.moveTo(1.2077f, 8.3333f)
        // The sides slant inward, from x 1.2077 to about 1.91 and from 15.0743 to 14.3743, before
        // rounding into the bottom edge at y 13.6666.
        pathBuilder.lineTo(1.9077f, 11.5645f)
        pathBuilder.curveTo(2.1738f, 12.7912f, 3.259f, 13.6666f, 4.5139f, 13.6666f)
        pathBuilder.horizontalLineTo(11.7681f)
        pathBuilder.curveTo(13.023f, 13.6666f, 14.1087f, 12.7912f, 14.3743f, 11.5645f)
        pathBuilder.lineTo(15.0743f, 8.3333f)
        pathBuilder.horizontalLineTo(1.2077f)
        pathBuilder.close()
        builder.addPath(pathBuilder.nodes, pathFillType, "", fill, 1.0f, null, 1.0f, 0.0f, strokeLineCap,
            strokeLineJoin, 4.0f)
        cachedIcon = builder.build()

        return cachedIcon!!
    }
}
