/*
 * Builds a 40 by 40 vector image once and hands out the same instance afterwards: the getIcon
 * getter checks the public icon field, and only when it is null runs ImageVector.Builder, adds
 * four filled paths and stores the result back into icon. The first path fills a disc over the
 * whole viewport, and the other three paint white shapes on top of it, because paths draw in the
 * order they are added. Because icon is a public var, setting it to null forces the next read to
 * rebuild, and assigning another ImageVector makes getIcon return that one instead.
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

object ViberIcon {
    /**
     * Holds the built image between reads; null means getIcon must build it on its next access.
     */
    var icon: ImageVector? = null

    /**
     * The getter runs on every read, but the build only happens while icon is null; every later
     * read costs a single field read.
     */
    val getIcon: ImageVector get() {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null; a var
        // property cannot be smart-cast, since it could change between the check and the return.
        val imageVector = icon
        if (imageVector != null) return imageVector

        // The viewport equals the default size, so one path unit is one dp at 40.dp; drawing the
        // icon larger scales every coordinate below by the same factor.
        val builtIcon = ImageVector.Builder(
            name = "Viber Icon",
            defaultWidth = 40.dp,
            defaultHeight = 40.dp,
            viewportWidth = 40f,
            viewportHeight = 40f
        ).apply {
            // Background path: it must be added first, or it would be drawn over the white shapes
            // and hide them.
            addPath(
                pathData = PathBuilder().apply {
                    // Starts at the centre (20,20) and steps left by the radius to (0,20), the
                    // leftmost point of the circle.
                    moveTo(20f, 20f)
                    moveToRelative(-20f, 0f)
                    // Two half arcs of radius 20: the first goes from (0,20) to (40,20), the
                    // second moves by -40 back to (0,20), closing a circle centred at (20,20) that
                    // touches all four edges of the viewport. An SVG-style arc whose end equals
                    // its start draws nothing, which is why the circle is split in two.
                    arcToRelative(20f, 20f, 0f, true, true, 40f, 0f)
                    arcToRelative(20f, 20f, 0f, true, true, -40f, 0f)
                }.nodes,
                name = "",
                fill = SolidColor(Color(0xFF7B519D)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            // First white shape: one closed outline from (29.7195,25.3674) plus a second subpath
            // opened by its own moveTo at (20.7282,9.2863). With EvenOdd, any area covered by both
            // subpaths would be left unfilled and let the disc show through.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(29.7195f, 25.3674f)
                    curveTo(28.9876f, 24.7782f, 28.2055f, 24.2494f, 27.4357f, 23.7091f)
                    curveTo(25.9003f, 22.6307f, 24.4959f, 22.5469f, 23.3502f, 24.2819f)
                    curveTo(22.7068f, 25.2559f, 21.8062f, 25.2986f, 20.8644f, 24.8713f)
                    curveTo(18.2682f, 23.6941f, 16.2634f, 21.8803f, 15.0891f, 19.2415f)
                    curveTo(14.5696f, 18.074f, 14.5765f, 17.0273f, 15.7919f, 16.2016f)
                    curveTo(16.4354f, 15.7649f, 17.0837f, 15.2482f, 17.0319f, 14.294f)
                    curveTo(16.9642f, 13.0498f, 13.9434f, 8.892f, 12.7504f, 8.4532f)
                    curveTo(12.2568f, 8.2716f, 11.7652f, 8.2834f, 11.263f, 8.4522f)
                    curveTo(8.4658f, 9.3928f, 7.3072f, 11.6933f, 8.4168f, 14.4172f)
                    curveTo(11.727f, 22.5437f, 17.5524f, 28.2011f, 25.5714f, 31.6541f)
                    curveTo(26.0286f, 31.8507f, 26.5365f, 31.9293f, 26.7937f, 31.9999f)
                    curveTo(28.6194f, 32.0182f, 30.7581f, 30.2593f, 31.3757f, 28.5136f)
                    curveTo(31.9704f, 26.8342f, 30.7136f, 26.1676f, 29.7195f, 25.3674f)
                    close()
                    moveTo(20.7282f, 9.2863f)
                    curveTo(26.5906f, 10.1878f, 29.2943f, 12.9754f, 30.0408f, 18.88f)
                    curveTo(30.1101f, 19.4254f, 29.9069f, 20.2461f, 30.685f, 20.2612f)
                    curveTo(31.4983f, 20.2768f, 31.3023f, 19.4682f, 31.3092f, 18.9223f)
                    curveTo(31.3779f, 13.3612f, 26.529f, 8.2059f, 20.8977f, 8.0158f)
                    curveTo(20.4729f, 8.077f, 19.5937f, 7.7228f, 19.5389f, 8.6751f)
                    curveTo(19.5024f, 9.3171f, 20.2425f, 9.2116f, 20.7282f, 9.2863f)
                    verticalLineTo(9.2863f)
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
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            )
            // Second white shape, a separate closed curve whose end points lie between x 20.43 and
            // 28.42 and y 10.91 and 19.13.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(21.8749f, 10.9053f)
                    curveTo(21.311f, 10.8374f, 20.5666f, 10.5717f, 20.4348f, 11.3541f)
                    curveTo(20.2973f, 12.1753f, 21.1269f, 12.0919f, 21.66f, 12.2112f)
                    curveTo(25.2808f, 13.0205f, 26.5415f, 14.3383f, 27.1377f, 17.9299f)
                    curveTo(27.2247f, 18.4535f, 27.0518f, 19.2685f, 27.9416f, 19.1334f)
                    curveTo(28.6011f, 19.033f, 28.3629f, 18.3344f, 28.418f, 17.9264f)
                    curveTo(28.4472f, 14.4782f, 25.4925f, 11.3397f, 21.8749f, 10.9053f)
                    verticalLineTo(10.9053f)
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
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            )
            // Third white shape, smaller, with end points between x 21.32 and 25.67 and y 13.73
            // and 18.27; it has the same white fill as the other two, so the order among these
            // three paths does not change the picture.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(22.2074f, 13.725f)
                    curveTo(21.8311f, 13.7343f, 21.4616f, 13.775f, 21.3233f, 14.1773f)
                    curveTo(21.1155f, 14.7785f, 21.5526f, 14.9218f, 21.9975f, 14.9933f)
                    curveTo(23.4828f, 15.2317f, 24.2645f, 16.1075f, 24.4128f, 17.5887f)
                    curveTo(24.4529f, 17.9907f, 24.708f, 18.3164f, 25.0964f, 18.2706f)
                    curveTo(25.6345f, 18.2064f, 25.6832f, 17.7274f, 25.6667f, 17.2725f)
                    curveTo(25.6932f, 15.6085f, 23.8124f, 13.6851f, 22.2074f, 13.725f)
                    verticalLineTo(13.725f)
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
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        // Storing before returning makes the next getIcon call skip the build and return this same
        // instance.
        icon = builtIcon
        return builtIcon
    }
}
