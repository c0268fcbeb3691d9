/*
 * Builds a vector icon once and hands the same instance back on every later read. The first read
 * of getIcon creates a 20 by 28 ImageVector with a single filled path made of three closed
 * subpaths, stores it in the private icon field, and returns it. Each later read finds the field
 * set and returns it without rebuilding. Nothing else writes to the field, so the drawing never
 * changes after the first access.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object WalkingmanIcon{

    /**
     * Cache for the built vector. It is null until the first read of getIcon, and stays null if
     * building throws.
     */
    private var icon: ImageVector? = null

    val getIcon: ImageVector
        get() {
            // On the second and every later read, the cached instance is returned here, so callers
            // comparing by reference always get the same object.
            if(icon != null){
                return icon!!
            }
            // The viewport units match the default size in dp, so one path unit is one dp at the
            // default size. For example, drawn at 40 by 56 dp, the point (11.9989, 0.6667) lands
            // at about (24, 1.33) dp.
            icon = ImageVector.Builder(
                name = "WalkingmanIcon",
                defaultWidth = 20.0.dp,
                defaultHeight = 28.0.dp,
                viewportWidth = 20.0f,
                viewportHeight = 28.0f
            ).apply {
                // One opaque solid fill covers all three subpaths. With NonZero filling, each
                // closed outline is filled whatever its winding direction.
                path( fill = SolidColor(Color(0xFFE86225)),
                    fillAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // First subpath: four cubic curves around a centre near (12, 3.33). It spans x
                    // 9.33 to 14.67 and y 0.67 to 6.0, so it is a closed round shape about 5.3
                    // units across.
                    moveTo(11.9989f, 0.6667f)
                    curveTo(10.5269f, 0.6667f, 9.3335f, 1.8614f, 9.3335f, 3.332f)
                    curveTo(9.3335f, 4.8054f, 10.5269f, 6.0f, 11.9989f, 6.0f)
                    curveTo(13.4742f, 6.0f, 14.6669f, 4.8054f, 14.6669f, 3.332f)
                    curveTo(14.6669f, 1.8614f, 13.4742f, 0.6667f, 11.9989f, 0.6667f)
                    close()
                    // Second subpath starts at (9.9989, 7.3333), goes round a large outline of
                    // lines and curves, and comes back to the same point before the close on its
                    // last step.
                    moveTo(9.9989f, 7.3333f)
                    curveTo(9.5265f, 7.3333f, 9.0894f, 7.4666f, 8.7046f, 7.6823f)
                    curveTo(8.6196f, 7.7158f, 8.5333f, 7.7388f, 8.4494f, 7.78f)
                    curveTo(8.4451f, 7.7821f, 8.4407f, 7.7843f, 8.4364f, 7.7865f)
                    lineTo(3.8791f, 10.1094f)
                    curveTo(3.7525f, 10.1737f, 3.6411f, 10.2643f, 3.5523f, 10.375f)
                    lineTo(0.8856f, 13.7083f)
                    curveTo(0.7199f, 13.9155f, 0.6432f, 14.1801f, 0.6725f, 14.4438f)
                    curveTo(0.7018f, 14.7075f, 0.8347f, 14.9488f, 1.0419f, 15.1146f)
                    curveTo(1.2491f, 15.2803f, 1.5136f, 15.357f, 1.7774f, 15.3277f)
                    curveTo(2.0411f, 15.2984f, 2.2824f, 15.1655f, 2.4481f, 14.9583f)
                    lineTo(4.9572f, 11.8216f)
                    lineTo(6.8791f, 11.3047f)
                    lineTo(6.0705f, 15.4115f)
                    curveTo(6.0622f, 15.4482f, 6.0552f, 15.4849f, 6.0484f, 15.5221f)
                    lineTo(6.0289f, 15.6237f)
                    // These tiny line segments, a few hundredths of a unit long, join curve
                    // endpoints that do not quite meet. Removing them would let the next curve
                    // start from a slightly different point.
                    lineTo(6.038f, 15.6263f)
                    curveTo(6.0206f, 15.7492f, 6.0002f, 15.8711f, 6.0002f, 15.9987f)
                    curveTo(6.0002f, 16.8619f, 6.417f, 17.6217f, 7.0523f, 18.1094f)
                    lineTo(7.0497f, 18.1133f)
                    lineTo(7.1395f, 18.181f)
                    curveTo(7.1564f, 18.1928f, 7.1719f, 18.206f, 7.189f, 18.2175f)
                    lineTo(11.3335f, 21.3333f)
                    lineTo(14.1135f, 26.8151f)
                    lineTo(14.1161f, 26.8021f)
                    curveTo(14.2345f, 27.0278f, 14.4347f, 27.1997f, 14.6756f, 27.2828f)
                    curveTo(14.9166f, 27.3659f, 15.1802f, 27.3538f, 15.4125f, 27.2491f)
                    curveTo(15.6449f, 27.1444f, 15.8285f, 26.9549f, 15.9259f, 26.7194f)
                    curveTo(16.0233f, 26.4838f, 16.027f, 26.22f, 15.9364f, 25.9818f)
                    lineTo(13.9364f, 20.6484f)
                    curveTo(13.8977f, 20.5469f, 13.8427f, 20.4524f, 13.7736f, 20.3685f)
                    lineTo(13.771f, 20.3646f)
                    lineTo(11.2567f, 16.9505f)
                    lineTo(12.1773f, 12.2409f)
                    lineTo(13.2919f, 13.8841f)
                    lineTo(13.4846f, 14.1953f)
                    curveTo(13.5823f, 14.3521f, 13.7216f, 14.4787f, 13.8869f, 14.5612f)
                    lineTo(17.8869f, 16.5612f)
                    curveTo(18.0048f, 16.6235f, 18.1339f, 16.6617f, 18.2667f, 16.6734f)
                    curveTo(18.3995f, 16.6851f, 18.5333f, 16.6701f, 18.6602f, 16.6294f)
                    curveTo(18.7871f, 16.5886f, 18.9046f, 16.5229f, 19.0058f, 16.4361f)
                    curveTo(19.1069f, 16.3493f, 19.1897f, 16.2431f, 19.2493f, 16.1239f)
                    curveTo(19.3088f, 16.0046f, 19.3439f, 15.8746f, 19.3525f, 15.7416f)
                    curveTo(19.3611f, 15.6086f, 19.343f, 15.4752f, 19.2993f, 15.3492f)
                    curveTo(19.2556f, 15.2233f, 19.1872f, 15.1074f, 19.098f, 15.0083f)
                    curveTo(19.0089f, 14.9092f, 18.9008f, 14.8289f, 18.7802f, 14.7721f)
                    lineTo(15.0341f, 12.8984f)
                    lineTo(12.521f, 8.8594f)
                    lineTo(12.5197f, 8.8581f)
                    curveTo(12.3637f, 8.6019f, 12.1669f, 8.3781f, 11.9429f, 8.1849f)
                    curveTo(11.4562f, 7.6642f, 10.7693f, 7.3333f, 9.9989f, 7.3333f)
                    close()
                    // Third subpath is a separate closed shape beside the second. Its last lineTo
                    // already returns to the start point (6.3088, 19.2721), so close() adds only a
                    // zero-length edge.
                    moveTo(6.3088f, 19.2721f)
                    lineTo(5.7098f, 22.1341f)
                    lineTo(3.0041f, 25.582f)
                    lineTo(2.9598f, 25.6263f)
                    curveTo(2.8639f, 25.7185f, 2.7873f, 25.8288f, 2.7345f, 25.951f)
                    curveTo(2.6817f, 26.0731f, 2.6538f, 26.2045f, 2.6525f, 26.3376f)
                    curveTo(2.6511f, 26.4706f, 2.6763f, 26.6026f, 2.7266f, 26.7257f)
                    curveTo(2.7769f, 26.8489f, 2.8512f, 26.9608f, 2.9453f, 27.0549f)
                    curveTo(3.0394f, 27.149f, 3.1513f, 27.2233f, 3.2745f, 27.2736f)
                    curveTo(3.3977f, 27.3239f, 3.5296f, 27.3491f, 3.6627f, 27.3478f)
                    curveTo(3.7957f, 27.3464f, 3.9271f, 27.3185f, 4.0493f, 27.2657f)
                    curveTo(4.1714f, 27.213f, 4.2818f, 27.1363f, 4.3739f, 27.0404f)
                    lineTo(7.7072f, 23.707f)
                    curveTo(7.8583f, 23.5592f, 7.9585f, 23.3673f, 7.9937f, 23.1589f)
                    lineTo(8.8739f, 21.168f)
                    lineTo(6.3088f, 19.2721f)
                    close()
                }
            }.build()
            // By this point the field was just assigned, so the non-null assertion cannot fail on
            // this path.
            return icon!!
        }

}
