/*
 * Builds a 40 by 40 vector image once and hands back the same instance on later calls, caching it
 * in a private nullable field of a singleton object. Two paths are added in order. The first is a
 * closed outline filled with a radial gradient. The second is a white shape, painted over the
 * first because later paths draw on top of earlier ones.
 */
package app.icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object MessengerIcon {
    /**
     * Null until the first call, then holds the built image for the object's lifetime; nothing
     * here resets it.
     */
    private var messengerIcon : ImageVector? = null
    fun getMessengerIcon() : ImageVector{
        if (messengerIcon != null)
        {
            // The explicit cast is needed because Kotlin cannot smart-cast a mutable property
            // after a null check.
            return messengerIcon as ImageVector}
        else{


            // Viewport equals the default dp size, so one path unit is one dp when drawn at 40 dp.
            messengerIcon = ImageVector.Builder(
                name = "Messenger Icon",
                defaultWidth = 40.0.dp,
                defaultHeight = 40.0.dp,
                viewportWidth = 40.0f,
                viewportHeight = 40.0f).apply {
                // The gradient center (7.701, 39.4576) sits near the lower-left corner, in the
                // same viewport units as the path. Stops are fractions of the 43.5974 radius, so
                // the .61 stop lies about 26.6 units out. Beyond the radius, the default clamp
                // tiling keeps the last stop's color.
                path(
                    fill = Brush.radialGradient(
                        0f to Color(0xFF0099FF),
                        .61f to Color(0xFFA033FF),
                        .935f to Color(0xFFFF5280),
                        1f to Color(0xFFFF7061),
                        center = Offset(7.701f, 39.4576f),
                        radius = 43.5974f
                    ),
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // From the top center the outline runs left and down the left side. It forms a
                    // short tail whose tip is near (9.17, 39.54), then returns along the bottom
                    // and up the right side to the start.
                    moveTo(20.0003f, 0f)
                    curveTo(8.7359f, 0f, 0.0015f, 8.1885f, 0.0015f, 19.2436f)
                    curveTo(0.0015f, 25.0267f, 2.3913f, 30.026f, 6.2811f, 33.478f)
                    curveTo(6.6061f, 33.7657f, 6.8061f, 34.1723f, 6.8161f, 34.6088f)
                    lineTo(6.9261f, 38.1401f)
                    curveTo(6.9611f, 39.266f, 8.131f, 40f, 9.1709f, 39.5437f)
                    lineTo(13.1407f, 37.8078f)
                    curveTo(13.4757f, 37.659f, 13.8556f, 37.6342f, 14.2106f, 37.7285f)
                    curveTo(16.0355f, 38.2244f, 17.9754f, 38.4922f, 20.0003f, 38.4922f)
                    curveTo(31.2646f, 38.4922f, 39.9991f, 30.3038f, 39.9991f, 19.2486f)
                    curveTo(39.9991f, 8.1934f, 31.2646f, 0f, 20.0003f, 0f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(7.9909f, 24.8729f)
                    lineTo(13.8655f, 15.628f)
                    curveTo(14.8005f, 14.155f, 16.8003f, 13.7929f, 18.2053f, 14.8344f)
                    lineTo(22.88f, 18.3112f)
                    curveTo(23.3099f, 18.6286f, 23.8999f, 18.6286f, 24.3249f, 18.3062f)
                    lineTo(30.6345f, 13.5548f)
                    curveTo(31.4745f, 12.92f, 32.5744f, 13.9219f, 32.0144f, 14.8097f)
                    lineTo(26.1348f, 24.0496f)
                    curveTo(25.1998f, 25.5226f, 23.1999f, 25.8846f, 21.795f, 24.8431f)
                    lineTo(17.1203f, 21.3664f)
                    curveTo(16.6903f, 21.0489f, 16.1004f, 21.0489f, 15.6754f, 21.3713f)
                    lineTo(9.3658f, 26.1227f)
                    curveTo(8.5258f, 26.7576f, 7.4259f, 25.7607f, 7.9909f, 24.8729f)
                    verticalLineTo(24.8729f)
                    close()
                }
            }.build()
            return messengerIcon as ImageVector
        }
    }
}
