/*
 * Builds a 56 by 40 white vector image on the first read of getIcon and caches it in the public
 * icon field; later reads return that instance until icon is set to null or replaced. Everything
 * is one NonZero path made of separate subpaths, each begun by moveTo. Three outlines sit across
 * the top band, y about 0.6 to 17, and two curved bands sit below it, from y 18.791 down to about
 * 39.8, one of them ending in an arrowhead. Holes come from inner subpaths wound opposite to their
 * outer ones, so reversing or redrawing one can fill a hole in.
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

object View360Icon {

    /**
     * Cache slot; null means the next getIcon read builds the image.
     */
    var icon: ImageVector? = null

    val getIcon: ImageVector
        get() {
            // A local copy is needed for the smart cast, since the var could change between the
            // check and the return.
            val storedIcon = icon
            if (storedIcon != null) return storedIcon

            // The viewport matches the 56.dp by 40.dp default, so one unit is one dp at default
            // size.
            val view360Icon = ImageVector.Builder(
                name = "View360icon",
                defaultWidth = 56.dp,
                defaultHeight = 40.dp,
                viewportWidth = 56f,
                viewportHeight = 40f
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // Leftmost top outline, a single closed curve spanning about x 8 to 19.83
                        // and y 0.6348 to 16.9681; it has no inner subpath, so it fills solid.
                        moveTo(13.8564f, 0.6348f)
                        curveTo(10.6703f, 0.6348f, 8.798f, 2.6949f, 8.595f, 2.9294f)
                        curveTo(7.9686f, 3.6539f, 8.0508f, 4.7374f, 8.766f, 5.3721f)
                        curveTo(9.4811f, 6.0067f, 10.5806f, 5.9401f, 11.2269f, 5.2331f)
                        curveTo(11.2677f, 5.1887f, 12.2488f, 4.1348f, 13.8542f, 4.1348f)
                        curveTo(15.113f, 4.1348f, 15.7523f, 4.6248f, 15.7523f, 5.5931f)
                        curveTo(15.7523f, 6.7843f, 14.4731f, 7.0514f, 14.0251f, 7.0514f)
                        horizontalLineTo(13.4189f)
                        curveTo(12.4518f, 7.0514f, 11.6689f, 7.8343f, 11.6689f, 8.8014f)
                        curveTo(11.6689f, 9.7686f, 12.4518f, 10.5514f, 13.4189f, 10.5514f)
                        curveTo(14.5028f, 10.5514f, 16.3356f, 10.8583f, 16.3356f, 12.0098f)
                        curveTo(16.3356f, 13.2779f, 14.9704f, 13.4681f, 14.1572f, 13.4681f)
                        curveTo(12.2672f, 13.4681f, 11.2662f, 12.4102f, 11.2428f, 12.3857f)
                        curveTo(10.6093f, 11.6542f, 9.5031f, 11.5746f, 8.7728f, 12.2057f)
                        curveTo(8.0413f, 12.8381f, 7.9604f, 13.942f, 8.5928f, 14.6735f)
                        curveTo(8.7958f, 14.908f, 10.6748f, 16.9681f, 14.1549f, 16.9681f)
                        curveTo(17.5511f, 16.9681f, 19.8333f, 14.9754f, 19.8333f, 12.0098f)
                        curveTo(19.8333f, 10.6086f, 19.2577f, 9.4243f, 18.2474f, 8.5645f)
                        curveTo(18.8669f, 7.7793f, 19.2523f, 6.7761f, 19.2523f, 5.5931f)
                        curveTo(19.2523f, 2.6741f, 17.0344f, 0.6348f, 13.8564f, 0.6348f)
                        close()
                        // Outer rounded rectangle from x 36.1667 to 47.8333 and y 0.6348 to
                        // 16.9681; each end curve drops 5.8333, half of the 11.6666 width, so the
                        // short sides are fully round.
                        moveTo(42.0f, 0.6348f)
                        curveTo(38.7835f, 0.6348f, 36.1667f, 3.2516f, 36.1667f, 6.4681f)
                        verticalLineTo(11.1348f)
                        curveTo(36.1667f, 14.3513f, 38.7835f, 16.9681f, 42.0f, 16.9681f)
                        curveTo(45.2165f, 16.9681f, 47.8333f, 14.3513f, 47.8333f, 11.1348f)
                        verticalLineTo(6.4681f)
                        curveTo(47.8333f, 3.2516f, 45.2165f, 0.6348f, 42.0f, 0.6348f)
                        close()
                        // Middle top outline; it closes around a round body centred at
                        // (28,11.1348), whose curve runs from the bottom point (28,16.9681) out to
                        // x 33.8333, a radius of 5.8333.
                        moveTo(30.2536f, 0.637f)
                        curveTo(27.4559f, 0.7642f, 22.1667f, 3.0594f, 22.1667f, 10.8294f)
                        curveTo(22.1667f, 10.8632f, 22.1762f, 10.8941f, 22.1781f, 10.9274f)
                        curveTo(22.1756f, 10.9969f, 22.1667f, 11.0647f, 22.1667f, 11.1348f)
                        curveTo(22.1667f, 14.3513f, 24.7835f, 16.9681f, 28.0f, 16.9681f)
                        curveTo(31.2165f, 16.9681f, 33.8333f, 14.3513f, 33.8333f, 11.1348f)
                        curveTo(33.8333f, 7.9183f, 31.2165f, 5.3014f, 28.0f, 5.3014f)
                        curveTo(27.8983f, 5.3014f, 27.7996f, 5.3122f, 27.6992f, 5.3174f)
                        curveTo(28.8731f, 4.2985f, 30.1656f, 4.1502f, 30.4268f, 4.1325f)
                        curveTo(31.3846f, 4.0812f, 32.1242f, 3.2664f, 32.0811f, 2.305f)
                        curveTo(32.0379f, 1.3402f, 31.2242f, 0.609f, 30.2536f, 0.637f)
                        close()
                        // Inner rounded rectangle, x 39.6667 to 44.3333 and y 4.1348 to 13.4681,
                        // traced top, right, bottom, left, the opposite way to the outer one, so
                        // NonZero leaves it empty. That leaves a wall 3.5 units thick on every
                        // side: for example 39.6667 minus 36.1667 and 4.1348 minus 0.6348.
                        moveTo(42.0f, 4.1348f)
                        curveTo(43.2868f, 4.1348f, 44.3333f, 5.1813f, 44.3333f, 6.4681f)
                        verticalLineTo(11.1348f)
                        curveTo(44.3333f, 12.4216f, 43.2868f, 13.4681f, 42.0f, 13.4681f)
                        curveTo(40.7132f, 13.4681f, 39.6667f, 12.4216f, 39.6667f, 11.1348f)
                        verticalLineTo(6.4681f)
                        curveTo(39.6667f, 5.1813f, 40.7132f, 4.1348f, 42.0f, 4.1348f)
                        close()
                        // Circle of radius 2.3333 centred at (28,11.1348), wound opposite to the
                        // outline around it, so it is cut out as a hole; 5.8333 minus 2.3333
                        // leaves a ring 3.5 units thick, matching the rectangle's walls.
                        moveTo(28.0f, 8.8014f)
                        curveTo(29.2868f, 8.8014f, 30.3333f, 9.8479f, 30.3333f, 11.1348f)
                        curveTo(30.3333f, 12.4216f, 29.2868f, 13.4681f, 28.0f, 13.4681f)
                        curveTo(26.7132f, 13.4681f, 25.6667f, 12.4216f, 25.6667f, 11.1348f)
                        curveTo(25.6667f, 9.8479f, 26.7132f, 8.8014f, 28.0f, 8.8014f)
                        close()
                        // Left lower band: it starts at (6.8496,18.791), sweeps out to x 0 and
                        // runs along the bottom to (27.2868,34.4886), where the arrowhead begins.
                        moveTo(6.8496f, 18.791f)
                        curveTo(2.2133f, 20.5655f, 0.0f, 22.9092f, 0.0f, 25.1667f)
                        curveTo(0.0f, 29.6055f, 8.5601f, 34.3673f, 27.2868f, 34.4886f)
                        // From here the outline forms an arrowhead pointing toward +x: one leg up
                        // to (32.7373,33.9873), a rounded tip at (33.2497,32.75), the other leg
                        // back to (25.0127,28.7373), then a line to (27.264,30.9886) that rejoins
                        // the band.
                        lineTo(25.0127f, 36.7627f)
                        curveTo(24.8447f, 36.924f, 24.7107f, 37.1171f, 24.6183f, 37.3308f)
                        curveTo(24.5259f, 37.5445f, 24.4771f, 37.7746f, 24.4748f, 38.0074f)
                        curveTo(24.4724f, 38.2402f, 24.5165f, 38.4711f, 24.6045f, 38.6867f)
                        curveTo(24.6925f, 38.9023f, 24.8226f, 39.0981f, 24.9873f, 39.2627f)
                        curveTo(25.1519f, 39.4274f, 25.3477f, 39.5575f, 25.5633f, 39.6455f)
                        curveTo(25.7789f, 39.7335f, 26.0098f, 39.7776f, 26.2426f, 39.7752f)
                        curveTo(26.4755f, 39.7729f, 26.7055f, 39.7241f, 26.9192f, 39.6317f)
                        curveTo(27.1329f, 39.5393f, 27.326f, 39.4053f, 27.4873f, 39.2373f)
                        lineTo(32.7373f, 33.9873f)
                        curveTo(33.0654f, 33.6591f, 33.2497f, 33.2141f, 33.2497f, 32.75f)
                        curveTo(33.2497f, 32.2859f, 33.0654f, 31.8409f, 32.7373f, 31.5127f)
                        lineTo(27.4873f, 26.2627f)
                        curveTo(27.3242f, 26.0947f, 27.129f, 25.9612f, 26.9134f, 25.87f)
                        curveTo(26.6977f, 25.7788f, 26.4659f, 25.7318f, 26.2318f, 25.7318f)
                        curveTo(25.8835f, 25.7319f, 25.5432f, 25.8358f, 25.2543f, 26.0304f)
                        curveTo(24.9655f, 26.225f, 24.7413f, 26.5014f, 24.6104f, 26.8241f)
                        curveTo(24.4795f, 27.1468f, 24.4478f, 27.5013f, 24.5195f, 27.8421f)
                        curveTo(24.5912f, 28.1829f, 24.7629f, 28.4946f, 25.0127f, 28.7373f)
                        lineTo(27.264f, 30.9886f)
                        // The inner edge returns at x 3.5, so at its leftmost point the band is
                        // 3.5 units thick (x 0 to 3.5), and it closes back at (6.8496,18.791).
                        curveTo(11.8902f, 30.8692f, 3.5f, 27.115f, 3.5f, 25.1667f)
                        curveTo(3.5f, 23.9918f, 6.5703f, 22.1596f, 12.3617f, 20.8623f)
                        curveTo(10.2827f, 20.2778f, 8.4246f, 19.5797f, 6.8496f, 18.791f)
                        close()
                        // Right lower band, starting at the mirror of the left band's start about
                        // x 28: 56 minus 6.8496 is 49.1504. It ends in a rounded cap near (38,32)
                        // instead of an arrowhead, which leaves a gap before the arrow tip at x
                        // 33.2497.
                        moveTo(49.1504f, 18.791f)
                        curveTo(47.5754f, 19.5797f, 45.7185f, 20.2789f, 43.6383f, 20.8646f)
                        curveTo(49.4297f, 22.1607f, 52.5f, 23.9918f, 52.5f, 25.1667f)
                        curveTo(52.5f, 26.1618f, 49.2163f, 28.8183f, 39.4548f, 30.2253f)
                        curveTo(38.4981f, 30.3629f, 37.8337f, 31.2499f, 37.9714f, 32.2054f)
                        curveTo(38.109f, 33.1609f, 38.9972f, 33.8323f, 39.9515f, 33.6888f)
                        curveTo(45.9458f, 32.8243f, 56.0f, 30.5683f, 56.0f, 25.1667f)
                        curveTo(56.0f, 22.9092f, 53.7867f, 20.5643f, 49.1504f, 18.791f)
                        close()
                    }.nodes,
                    name = "",
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                )
            }.build()

            // Stored so later reads skip the build and return this same instance.
            icon = view360Icon
            return view360Icon
        }
}
