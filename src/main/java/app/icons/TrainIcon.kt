/*
 * Builds a 24 by 27 vector image on first use and keeps it in a private nullable field, so later
 * calls return the same object. The single path holds six closed contours under the NonZero fill
 * rule. Whether an inner contour shows as a hole or a filled patch depends on its winding
 * direction relative to the contours around it. Removing or reversing one contour therefore
 * changes which regions are filled, not just its own outline.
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

object TrainIcon {
    /**
     * Null until the first call of getTrainIcon; nothing here clears it afterwards.
     */
    private var trainIcon : ImageVector? = null
    fun getTrainIcon() : ImageVector{
        if (trainIcon != null)
        {
            // The explicit cast is needed because a mutable property cannot be smart-cast after
            // the null check.
            return trainIcon as ImageVector
        }
        else{
            // Viewport matches the 24 by 27 dp default size, one path unit per dp.
            trainIcon = ImageVector.Builder(
                name = "TrainIcon",
                defaultWidth = 24.0.dp,
                defaultHeight = 27.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 27.0f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFFC0C0C0)),
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Outer contour, winding +1. From the top edge it heads left, down the left
                    // side, along the bottom and up the right side, which is counterclockwise on
                    // screen since y grows downward.
                    moveTo(6.3333f, 0.0f)
                    curveTo(3.2155f, 0.0f, 0.6666f, 2.5489f, 0.6666f, 5.6667f)
                    verticalLineTo(18.3333f)
                    curveTo(0.6666f, 20.7146f, 2.6187f, 22.6667f, 5.0f, 22.6667f)
                    // The short step to x 5.0312, and the matching one to x 19.0 on the right,
                    // bound two angled legs below y 22.6667. Each leg has a rounded foot built
                    // from small curves near (2, 26.5) and (22, 26.5).
                    horizontalLineTo(5.0312f)
                    lineTo(1.7786f, 24.8346f)
                    curveTo(1.6671f, 24.9065f, 1.571f, 24.9998f, 1.4959f, 25.1091f)
                    curveTo(1.4208f, 25.2185f, 1.3682f, 25.3417f, 1.3411f, 25.4715f)
                    curveTo(1.3141f, 25.6014f, 1.3132f, 25.7354f, 1.3384f, 25.8656f)
                    curveTo(1.3636f, 25.9958f, 1.4145f, 26.1197f, 1.4881f, 26.2301f)
                    curveTo(1.5617f, 26.3405f, 1.6565f, 26.4351f, 1.767f, 26.5085f)
                    curveTo(1.8775f, 26.5819f, 2.0015f, 26.6326f, 2.1318f, 26.6575f)
                    curveTo(2.2621f, 26.6825f, 2.396f, 26.6814f, 2.5259f, 26.6541f)
                    curveTo(2.6557f, 26.6268f, 2.7788f, 26.574f, 2.888f, 26.4987f)
                    lineTo(8.6354f, 22.6667f)
                    horizontalLineTo(15.3645f)
                    lineTo(21.1119f, 26.4987f)
                    curveTo(21.2211f, 26.574f, 21.3442f, 26.6268f, 21.4741f, 26.6541f)
                    curveTo(21.6039f, 26.6814f, 21.7378f, 26.6825f, 21.8681f, 26.6575f)
                    curveTo(21.9984f, 26.6326f, 22.1224f, 26.5819f, 22.2329f, 26.5085f)
                    curveTo(22.3434f, 26.4351f, 22.4382f, 26.3405f, 22.5118f, 26.2301f)
                    curveTo(22.5854f, 26.1197f, 22.6363f, 25.9958f, 22.6615f, 25.8656f)
                    curveTo(22.6867f, 25.7354f, 22.6858f, 25.6014f, 22.6588f, 25.4715f)
                    curveTo(22.6317f, 25.3417f, 22.5791f, 25.2185f, 22.504f, 25.1091f)
                    curveTo(22.4289f, 24.9998f, 22.3328f, 24.9065f, 22.2213f, 24.8346f)
                    lineTo(18.9687f, 22.6667f)
                    horizontalLineTo(19.0f)
                    curveTo(21.3813f, 22.6667f, 23.3333f, 20.7146f, 23.3333f, 18.3333f)
                    verticalLineTo(5.6667f)
                    curveTo(23.3333f, 2.5489f, 20.7844f, 0.0f, 17.6666f, 0.0f)
                    horizontalLineTo(6.3333f)
                    close()
                    // Upper inner contour, a rectangle from (2.6666, 2) to (21.3333, 12) with
                    // rounded top corners. It runs right along its top first, clockwise on screen
                    // and opposite the outer contour. Its winding adds -1, so the area inside sums
                    // to 0 and is left unfilled.
                    moveTo(6.3333f, 2.0f)
                    horizontalLineTo(17.6666f)
                    curveTo(19.7035f, 2.0f, 21.3333f, 3.6298f, 21.3333f, 5.6667f)
                    verticalLineTo(12.0f)
                    horizontalLineTo(2.6666f)
                    verticalLineTo(5.6667f)
                    curveTo(2.6666f, 3.6298f, 4.2964f, 2.0f, 6.3333f, 2.0f)
                    close()
                    // Rounded bar from x 8.6524 to 15.3475 between y 4 and 6. It heads left first,
                    // the same direction as the outer contour, so inside the unfilled rectangle
                    // the sum is 1 - 1 + 1 = 1 and the bar is painted.
                    moveTo(9.6666f, 4.0f)
                    curveTo(9.5341f, 3.9981f, 9.4025f, 4.0226f, 9.2796f, 4.072f)
                    curveTo(9.1566f, 4.1214f, 9.0447f, 4.1948f, 8.9503f, 4.2878f)
                    curveTo(8.856f, 4.3809f, 8.781f, 4.4918f, 8.7299f, 4.614f)
                    curveTo(8.6787f, 4.7363f, 8.6524f, 4.8675f, 8.6524f, 5.0f)
                    curveTo(8.6524f, 5.1325f, 8.6787f, 5.2637f, 8.7299f, 5.386f)
                    curveTo(8.781f, 5.5082f, 8.856f, 5.6191f, 8.9503f, 5.7122f)
                    curveTo(9.0447f, 5.8052f, 9.1566f, 5.8786f, 9.2796f, 5.928f)
                    curveTo(9.4025f, 5.9774f, 9.5341f, 6.0019f, 9.6666f, 6.0f)
                    horizontalLineTo(14.3333f)
                    curveTo(14.4658f, 6.0019f, 14.5974f, 5.9774f, 14.7203f, 5.928f)
                    curveTo(14.8433f, 5.8786f, 14.9552f, 5.8052f, 15.0496f, 5.7122f)
                    curveTo(15.144f, 5.6191f, 15.2189f, 5.5082f, 15.27f, 5.386f)
                    curveTo(15.3212f, 5.2637f, 15.3475f, 5.1325f, 15.3475f, 5.0f)
                    curveTo(15.3475f, 4.8675f, 15.3212f, 4.7363f, 15.27f, 4.614f)
                    curveTo(15.2189f, 4.4918f, 15.144f, 4.3809f, 15.0496f, 4.2878f)
                    curveTo(14.9552f, 4.1948f, 14.8433f, 4.1214f, 14.7203f, 4.072f)
                    curveTo(14.5974f, 4.0226f, 14.4658f, 3.9981f, 14.3333f, 4.0f)
                    horizontalLineTo(9.6666f)
                    close()
                    // Lower inner contour from y 14 to 20.6667 also runs right first, clockwise,
                    // so it is unfilled like the upper one. The 2 unit strip between y 12 and 14
                    // stays filled by the outer contour alone.
                    moveTo(2.6666f, 14.0f)
                    horizontalLineTo(21.3333f)
                    verticalLineTo(18.3333f)
                    curveTo(21.3333f, 19.6334f, 20.3f, 20.6667f, 19.0f, 20.6667f)
                    horizontalLineTo(15.7734f)
                    curveTo(15.735f, 20.6618f, 15.6963f, 20.6592f, 15.6575f, 20.6589f)
                    curveTo(15.6179f, 20.6591f, 15.5783f, 20.6617f, 15.539f, 20.6667f)
                    horizontalLineTo(8.4687f)
                    curveTo(8.4169f, 20.66f, 8.3647f, 20.6574f, 8.3125f, 20.6589f)
                    curveTo(8.2789f, 20.6598f, 8.2455f, 20.6624f, 8.2122f, 20.6667f)
                    horizontalLineTo(5.0f)
                    curveTo(3.6999f, 20.6667f, 2.6666f, 19.6334f, 2.6666f, 18.3333f)
                    verticalLineTo(14.0f)
                    close()
                    // Circle of radius 1.3333 centered at (6.6666, 17.3333), drawn as four curves
                    // starting at its top and heading left. That is the outer contour's direction,
                    // so it sums to 1 inside the unfilled lower panel and is painted.
                    moveTo(6.6666f, 16.0f)
                    curveTo(6.313f, 16.0f, 5.9739f, 16.1405f, 5.7238f, 16.3905f)
                    curveTo(5.4738f, 16.6406f, 5.3333f, 16.9797f, 5.3333f, 17.3333f)
                    curveTo(5.3333f, 17.687f, 5.4738f, 18.0261f, 5.7238f, 18.2761f)
                    curveTo(5.9739f, 18.5262f, 6.313f, 18.6667f, 6.6666f, 18.6667f)
                    curveTo(7.0202f, 18.6667f, 7.3594f, 18.5262f, 7.6094f, 18.2761f)
                    curveTo(7.8595f, 18.0261f, 8.0f, 17.687f, 8.0f, 17.3333f)
                    curveTo(8.0f, 16.9797f, 7.8595f, 16.6406f, 7.6094f, 16.3905f)
                    curveTo(7.3594f, 16.1405f, 7.0202f, 16.0f, 6.6666f, 16.0f)
                    close()
                    // Same circle centered at (17.3333, 17.3333); 6.6666 + 17.3333 is about 24,
                    // the viewport width, so the pair sits symmetrically about x 12.
                    moveTo(17.3333f, 16.0f)
                    curveTo(16.9797f, 16.0f, 16.6405f, 16.1405f, 16.3905f, 16.3905f)
                    curveTo(16.1404f, 16.6406f, 16.0f, 16.9797f, 16.0f, 17.3333f)
                    curveTo(16.0f, 17.687f, 16.1404f, 18.0261f, 16.3905f, 18.2761f)
                    curveTo(16.6405f, 18.5262f, 16.9797f, 18.6667f, 17.3333f, 18.6667f)
                    curveTo(17.6869f, 18.6667f, 18.0261f, 18.5262f, 18.2761f, 18.2761f)
                    curveTo(18.5262f, 18.0261f, 18.6666f, 17.687f, 18.6666f, 17.3333f)
                    curveTo(18.6666f, 16.9797f, 18.5262f, 16.6406f, 18.2761f, 16.3905f)
                    curveTo(18.0261f, 16.1405f, 17.6869f, 16.0f, 17.3333f, 16.0f)
                    close()
                }
            }.build()

            return trainIcon as ImageVector

        }

    }
}
