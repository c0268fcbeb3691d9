/*
 * Builds a gray icon of a three-tined fork beside a stemmed cup, as an ImageVector that is built
 * on the first read of icon and then reused from _icon. One NonZero-filled path holds three
 * subpaths: the fork outline, the cup outline, and an inner bowl. The bowl winds opposite to the
 * cup, so it is cut out as a hole.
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

object FoodIcon {

    private var _icon: ImageVector? = null

    val icon: ImageVector get() {
        if (_icon != null) return _icon!!

        // The 26 × 26 viewport at 26 × 26 dp keeps path units equal to dp.
        _icon = ImageVector.Builder(
            name = "Foodicon",
            defaultWidth = 26.0.dp,
            defaultHeight = 26.0.dp,
            viewportWidth = 26.0f,
            viewportHeight = 26.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFC0C0C0)),
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
                strokeLineJoin = StrokeJoin.Miter
            ) {
                // Fork: the outline starts at the top of the left tine (x 15.6667 to 17.6667) and
                // runs down its outer side. The curve to (19.6667, 13.4636) narrows it into the
                // handle (x 19.6667 to 21.6667).
                moveTo(16.6511f, 0.9857f)
                curveTo(16.3861f, 0.9899f, 16.1336f, 1.099f, 15.949f, 1.2892f)
                curveTo(15.7644f, 1.4794f, 15.6629f, 1.735f, 15.6667f, 2.0f)
                verticalLineTo(8.6667f)
                curveTo(15.6667f, 11.0623f, 17.4084f, 12.984f, 19.6667f, 13.4636f)
                verticalLineTo(24.6667f)
                // Runs of short curves like these, here and at each tine top, bend through a half
                // circle of radius 1 around a rounded end. This one rounds the handle's end, which
                // reaches y 25.68.
                curveTo(19.6648f, 24.7992f, 19.6893f, 24.9308f, 19.7387f, 25.0538f)
                curveTo(19.7881f, 25.1767f, 19.8615f, 25.2886f, 19.9545f, 25.383f)
                curveTo(20.0476f, 25.4774f, 20.1585f, 25.5523f, 20.2807f, 25.6035f)
                curveTo(20.403f, 25.6546f, 20.5342f, 25.6809f, 20.6667f, 25.6809f)
                curveTo(20.7992f, 25.6809f, 20.9304f, 25.6546f, 21.0527f, 25.6035f)
                curveTo(21.1749f, 25.5523f, 21.2858f, 25.4774f, 21.3789f, 25.383f)
                curveTo(21.4719f, 25.2886f, 21.5453f, 25.1767f, 21.5947f, 25.0538f)
                curveTo(21.6441f, 24.9308f, 21.6686f, 24.7992f, 21.6667f, 24.6667f)
                verticalLineTo(13.4636f)
                // Right tine: the outline climbs its outer side to y 2, rounds its top and comes
                // back down the inner side at x 23.6667.
                curveTo(23.925f, 12.984f, 25.6667f, 11.0623f, 25.6667f, 8.6667f)
                verticalLineTo(2.0f)
                curveTo(25.6686f, 1.8675f, 25.6441f, 1.736f, 25.5947f, 1.613f)
                curveTo(25.5453f, 1.49f, 25.4719f, 1.3781f, 25.3789f, 1.2837f)
                curveTo(25.2858f, 1.1894f, 25.1749f, 1.1144f, 25.0527f, 1.0633f)
                curveTo(24.9304f, 1.0121f, 24.7992f, 0.9858f, 24.6667f, 0.9858f)
                curveTo(24.5342f, 0.9858f, 24.403f, 1.0121f, 24.2807f, 1.0633f)
                curveTo(24.1585f, 1.1144f, 24.0476f, 1.1894f, 23.9545f, 1.2837f)
                curveTo(23.8615f, 1.3781f, 23.7881f, 1.49f, 23.7387f, 1.613f)
                curveTo(23.6893f, 1.736f, 23.6648f, 1.8675f, 23.6667f, 2.0f)
                verticalLineTo(8.6667f)
                // This curve runs down into the gap between the right and middle tines, reaching
                // the middle tine at (21.6667, 11.4675). The gap is 2 units wide, like the other
                // gap between x 17.6667 and 19.6667.
                curveTo(23.6667f, 9.9801f, 22.8313f, 11.0566f, 21.6667f, 11.4675f)
                verticalLineTo(2.0f)
                curveTo(21.6686f, 1.8675f, 21.6441f, 1.736f, 21.5947f, 1.613f)
                curveTo(21.5453f, 1.49f, 21.4719f, 1.3781f, 21.3789f, 1.2837f)
                curveTo(21.2858f, 1.1894f, 21.1749f, 1.1144f, 21.0527f, 1.0633f)
                curveTo(20.9304f, 1.0121f, 20.7992f, 0.9858f, 20.6667f, 0.9858f)
                curveTo(20.5342f, 0.9858f, 20.403f, 1.0121f, 20.2807f, 1.0633f)
                curveTo(20.1585f, 1.1144f, 20.0476f, 1.1894f, 19.9545f, 1.2837f)
                curveTo(19.8615f, 1.3781f, 19.7881f, 1.49f, 19.7387f, 1.613f)
                curveTo(19.6893f, 1.736f, 19.6648f, 1.8675f, 19.6667f, 2.0f)
                verticalLineTo(11.4675f)
                curveTo(18.5021f, 11.0566f, 17.6667f, 9.9801f, 17.6667f, 8.6667f)
                verticalLineTo(2.0f)
                curveTo(17.6686f, 1.8662f, 17.6437f, 1.7333f, 17.5933f, 1.6093f)
                curveTo(17.5429f, 1.4853f, 17.4681f, 1.3727f, 17.3734f, 1.2781f)
                curveTo(17.2787f, 1.1835f, 17.166f, 1.1089f, 17.0419f, 1.0586f)
                curveTo(16.9178f, 1.0084f, 16.7849f, 0.9836f, 16.6511f, 0.9857f)
                close()
                // Cup outline: the rim lies at y 1 from x 1.3334 to 12 with 1-unit rounded
                // corners, and the sides run down to 10.6667. The bowl then curves in to a stem (x
                // 5.6667 to 7.6667), which ends in a foot spanning about x 2.32 to 11.01 between y
                // 23.67 and 25.67.
                moveTo(1.3334f, 1.0f)
                curveTo(1.0682f, 1.0001f, 0.8138f, 1.1054f, 0.6263f, 1.293f)
                curveTo(0.4388f, 1.4805f, 0.3334f, 1.7348f, 0.3334f, 2.0f)
                verticalLineTo(10.6667f)
                curveTo(0.3334f, 13.7983f, 2.6722f, 16.2974f, 5.6667f, 16.7969f)
                verticalLineTo(23.6667f)
                horizontalLineTo(3.3334f)
                curveTo(3.2009f, 23.6648f, 3.0693f, 23.6893f, 2.9463f, 23.7387f)
                curveTo(2.8234f, 23.7881f, 2.7114f, 23.8615f, 2.6171f, 23.9545f)
                curveTo(2.5227f, 24.0476f, 2.4478f, 24.1585f, 2.3966f, 24.2807f)
                curveTo(2.3455f, 24.403f, 2.3191f, 24.5342f, 2.3191f, 24.6667f)
                curveTo(2.3191f, 24.7992f, 2.3455f, 24.9304f, 2.3966f, 25.0527f)
                curveTo(2.4478f, 25.1749f, 2.5227f, 25.2858f, 2.6171f, 25.3789f)
                curveTo(2.7114f, 25.4719f, 2.8234f, 25.5453f, 2.9463f, 25.5947f)
                curveTo(3.0693f, 25.6441f, 3.2009f, 25.6686f, 3.3334f, 25.6667f)
                // A short curve whose control points lie at y 25.6843, so the bottom edge dips
                // about 0.013 below y 25.6667 under the stem, between x 6.5026 and 6.8269.
                horizontalLineTo(6.5026f)
                curveTo(6.61f, 25.6843f, 6.7195f, 25.6843f, 6.8269f, 25.6667f)
                horizontalLineTo(10.0f)
                curveTo(10.1326f, 25.6686f, 10.2641f, 25.6441f, 10.3871f, 25.5947f)
                curveTo(10.5101f, 25.5453f, 10.622f, 25.4719f, 10.7163f, 25.3789f)
                curveTo(10.8107f, 25.2858f, 10.8856f, 25.1749f, 10.9368f, 25.0527f)
                curveTo(10.9879f, 24.9304f, 11.0143f, 24.7992f, 11.0143f, 24.6667f)
                curveTo(11.0143f, 24.5342f, 10.9879f, 24.403f, 10.9368f, 24.2807f)
                curveTo(10.8856f, 24.1585f, 10.8107f, 24.0476f, 10.7163f, 23.9545f)
                curveTo(10.622f, 23.8615f, 10.5101f, 23.7881f, 10.3871f, 23.7387f)
                curveTo(10.2641f, 23.6893f, 10.1326f, 23.6648f, 10.0f, 23.6667f)
                horizontalLineTo(7.6667f)
                verticalLineTo(16.7969f)
                curveTo(10.6612f, 16.2974f, 13.0f, 13.7983f, 13.0f, 10.6667f)
                verticalLineTo(2.0f)
                curveTo(13.0f, 1.7348f, 12.8946f, 1.4805f, 12.7071f, 1.293f)
                curveTo(12.5196f, 1.1054f, 12.2652f, 1.0001f, 12.0f, 1.0f)
                horizontalLineTo(1.3334f)
                close()
                // Inner bowl: it runs rightwards along its top first, the reverse of the cup
                // outline, so the NonZero fill leaves it empty. The cup keeps a 2-unit wall: rim
                // from 1 to 3, left side from 0.3334 to 2.3334, right side from 11 to 13.
                moveTo(2.3334f, 3.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(10.6667f)
                // The bowl's inner bottom reaches about y 14.99 near x 6.67, while the outer curve
                // meets the stem at 16.7969. That leaves about 1.8 units of fill below the bowl.
                curveTo(11.0f, 13.0511f, 9.1003f, 14.956f, 6.724f, 14.9883f)
                curveTo(6.6858f, 14.9861f, 6.6476f, 14.9861f, 6.6094f, 14.9883f)
                curveTo(4.2331f, 14.956f, 2.3334f, 13.0511f, 2.3334f, 10.6667f)
                verticalLineTo(3.0f)
                close()
            }
        }.build()

        return _icon!!
    }
}
