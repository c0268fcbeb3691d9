/*
 * Produces a 21 by 20 unit Compose ImageVector that getAddressIcon builds on its first call and
 * then keeps in the shared cachedIcon field. One opaque fill with no stroke covers four subpaths.
 * Two of them lie inside the others and wind the opposite way, so the NonZero rule leaves them as
 * empty areas.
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

object AddressIcon {
    @JvmField
    var cachedIcon: ImageVector? = null

    // Builds the vector once and reuses it afterwards.
    @JvmStatic
    fun getAddressIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        // The viewport matches the default dp size, so one path unit is one dp. Drawn 42 dp wide,
        // each unit becomes 2 dp.
        val builder = ImageVector.Builder("AddressIcon", 21.0f.dp, 20.0f.dp, 21.0f, 20.0f)
        val fill = SolidColor(Color(0xFF1C1C1C))
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Miter
        val pathFillType = PathFillType.NonZero
        val pathBuilder = PathBuilder()
        // The outer shape is symmetric about x 14.4075. From the top point it curves out to x
        // 8.8046 and 20.0104, then down to a tip at y 13.6008.
        pathBuilder.moveTo(14.4075f, 0.0f)
        pathBuilder.curveTo(11.3131f, 0.0f, 8.8046f, 2.5085f, 8.8046f, 5.6029f)
        pathBuilder.curveTo(8.8046f, 9.288f, 12.4473f, 11.0016f, 12.9036f, 11.4122f)
        pathBuilder.curveTo(13.3694f, 11.8316f, 13.7543f, 12.6722f, 13.9104f, 13.2053f)
        pathBuilder.curveTo(13.9856f, 13.4638f, 14.1978f, 13.5952f, 14.4075f, 13.6008f)
        pathBuilder.curveTo(14.618f, 13.5952f, 14.8294f, 13.4638f, 14.9046f, 13.2053f)
        pathBuilder.curveTo(15.0599f, 12.673f, 15.4448f, 11.8316f, 15.9114f, 11.4122f)
        pathBuilder.curveTo(16.3676f, 11.0016f, 20.0104f, 9.288f, 20.0104f, 5.6029f)
        pathBuilder.curveTo(20.0104f, 2.5085f, 17.5019f, 0.0f, 14.4075f, 0.0f)
        pathBuilder.close()
        pathBuilder.moveTo(0.8708f, 2.4138f)
        pathBuilder.curveTo(0.4086f, 2.396f, 0.0f, 2.766f, 0.0f, 3.2548f)
        pathBuilder.verticalLineTo(17.0042f)
        pathBuilder.curveTo(0.0f, 17.7189f, 0.4732f, 18.3479f, 1.16f, 18.544f)
        pathBuilder.lineTo(6.1188f, 19.9604f)
        pathBuilder.curveTo(6.3053f, 20.0132f, 6.5014f, 20.0132f, 6.6878f, 19.9604f)
        pathBuilder.lineTo(11.6092f, 18.555f)
        pathBuilder.curveTo(11.8789f, 18.4781f, 12.1632f, 18.4729f, 12.4362f, 18.5409f)
        pathBuilder.lineTo(18.1657f, 19.9744f)
        pathBuilder.curveTo(18.6956f, 20.1073f, 19.21f, 19.7051f, 19.21f, 19.1584f)
        pathBuilder.verticalLineTo(10.9197f)
        pathBuilder.lineTo(17.6092f, 12.197f)
        pathBuilder.verticalLineTo(18.1845f)
        pathBuilder.lineTo(12.8067f, 16.9838f)
        pathBuilder.verticalLineTo(14.4481f)
        pathBuilder.lineTo(11.2058f, 12.197f)
        pathBuilder.verticalLineTo(17.0057f)
        pathBuilder.lineTo(7.2038f, 18.1501f)
        pathBuilder.verticalLineTo(5.4278f)
        pathBuilder.lineTo(7.2131f, 5.4247f)
        pathBuilder.curveTo(7.2275f, 4.8332f, 7.3136f, 4.2611f, 7.4633f, 3.7129f)
        pathBuilder.lineTo(6.8332f, 3.8708f)
        pathBuilder.curveTo(6.5611f, 3.9388f, 6.2752f, 3.9335f, 6.0047f, 3.8567f)
        pathBuilder.lineTo(1.0724f, 2.4466f)
        pathBuilder.curveTo(1.0053f, 2.4275f, 0.9368f, 2.4163f, 0.8708f, 2.4138f)
        pathBuilder.close()
        // This circle has a radius of about 1.6 and sits at the outer shape's widest point. It is
        // traced top, right, bottom, left, the opposite way to the outer shape, so the windings
        // cancel and it stays unfilled.
        pathBuilder.moveTo(14.4075f, 4.0021f)
        pathBuilder.curveTo(15.292f, 4.0021f, 16.0083f, 4.7185f, 16.0083f, 5.6029f)
        pathBuilder.curveTo(16.0083f, 6.4874f, 15.292f, 7.2038f, 14.4075f, 7.2038f)
        pathBuilder.curveTo(13.523f, 7.2038f, 12.8067f, 6.4874f, 12.8067f, 5.6029f)
        pathBuilder.curveTo(12.8067f, 4.7185f, 13.523f, 4.0021f, 14.4075f, 4.0021f)
        pathBuilder.close()
        // This panel is 4.0021 units wide (5.6029 minus 1.6008), lies inside the second subpath
        // and winds against it, so it also renders as a hole.
        pathBuilder.moveTo(1.6008f, 4.2632f)
        pathBuilder.lineTo(5.6029f, 5.4059f)
        pathBuilder.verticalLineTo(18.1485f)
        pathBuilder.lineTo(1.6008f, 17.0057f)
        pathBuilder.verticalLineTo(4.2632f)
        pathBuilder.close()
        // A null stroke brush and a width of 0 mean only the fill is painted, so the cap, join and
        // miter limit of 4 have no effect.
        builder.addPath(pathBuilder.nodes, pathFillType, "", fill, 1.0f, null, 1.0f, 0.0f, strokeLineCap,
            strokeLineJoin, 4.0f)
        cachedIcon = builder.build()

        return cachedIcon!!
    }
}
