/*
 * Builds a 29 by 28 vector image on the first call and returns that cached instance afterwards,
 * the same lazy pattern the other icon objects use. Its one path has a single flat fill and two
 * closed contours: a large outline and a smaller separate shape. Both contours share that fill and
 * the NonZero rule, which decides how any overlap between them is painted.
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

object SchoolIcon {
    /**
     * Holds the built image once getSchoolIcon has run; nothing here clears it.
     */
    private var schoolIcon : ImageVector? = null
    fun getSchoolIcon() : ImageVector{
        if (schoolIcon != null){
            // The explicit cast is required because a mutable property cannot be smart-cast after
            // the null check.
            return schoolIcon as ImageVector}
        else{
            // Viewport and dp size match, so one path unit is one dp at default size. The 29 by 28
            // ratio keeps the image slightly wider than tall when scaled.
            schoolIcon = ImageVector.Builder(
                name = "SchoolIicon",
                defaultWidth = 29.0.dp,
                defaultHeight = 28.0.dp,
                viewportWidth = 29.0f,
                viewportHeight = 28.0f).apply {
                // With stroke null the shape is fill only; the cap, join and miter settings would
                // matter only if a stroke brush were set.
                path(
                    fill = SolidColor(Color(0xFFC0C0C0)),
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Outer contour: from near the top-left corner it steps down to the left edge
                    // at x 0.6666 and runs to the bottom at y 25. After x 19.8724 it turns back
                    // inward and up through the middle, then closes over the top.
                    moveTo(3.6666f, 0.3333f)
                    curveTo(3.1146f, 0.3333f, 2.6666f, 0.7807f, 2.6666f, 1.3333f)
                    verticalLineTo(2.3333f)
                    horizontalLineTo(1.6666f)
                    curveTo(1.1146f, 2.3333f, 0.6666f, 2.7813f, 0.6666f, 3.3333f)
                    verticalLineTo(24f)
                    curveTo(0.6666f, 24.552f, 1.1146f, 25f, 1.6666f, 25f)
                    horizontalLineTo(19.8724f)
                    lineTo(16.2109f, 21.3385f)
                    curveTo(15.3316f, 21.6805f, 14.5646f, 22.2635f, 14f, 23.0208f)
                    curveTo(13.0773f, 21.7835f, 11.6173f, 21f, 10f, 21f)
                    horizontalLineTo(4.6666f)
                    verticalLineTo(2.3333f)
                    horizontalLineTo(10f)
                    curveTo(11.654f, 2.3333f, 13f, 3.6793f, 13f, 5.3333f)
                    verticalLineTo(12.8073f)
                    curveTo(13.0973f, 12.6433f, 13.2077f, 12.4863f, 13.345f, 12.349f)
                    curveTo(13.7637f, 11.9303f, 14.3194f, 11.6893f, 14.9101f, 11.668f)
                    curveTo(14.9414f, 11.6673f, 14.9706f, 11.6745f, 15.0013f, 11.6745f)
                    verticalLineTo(5.3333f)
                    curveTo(15.0013f, 3.6793f, 16.3473f, 2.3333f, 18.0013f, 2.3333f)
                    horizontalLineTo(23.3346f)
                    // This edge moves 4 units in each axis, a 45 degree line. The earlier step
                    // from (19.8724, 25) to (16.2109, 21.3385) also moves 3.6615 in each axis, so
                    // it runs at 45 degrees too.
                    verticalLineTo(16.2057f)
                    lineTo(27.3346f, 20.2057f)
                    verticalLineTo(3.3333f)
                    curveTo(27.3339f, 2.7813f, 26.8853f, 2.3333f, 26.3333f, 2.3333f)
                    horizontalLineTo(25.3333f)
                    verticalLineTo(1.3333f)
                    curveTo(25.3333f, 0.7807f, 24.8853f, 0.3333f, 24.3333f, 0.3333f)
                    horizontalLineTo(18.0f)
                    curveTo(16.3633f, 0.3333f, 14.9126f, 1.1277f, 14f, 2.3463f)
                    curveTo(13.0873f, 1.1277f, 11.6366f, 0.3333f, 10f, 0.3333f)
                    horizontalLineTo(3.6666f)
                    close()

                    // A fresh moveTo starts an independent contour with no line joining it to the
                    // outer one. Its two long edges run at 45 degrees, like the two cut edges of
                    // the outer contour. They go from (15.6184, 18.8594) to (23.4843, 26.7266) and
                    // from (27.7265, 22.4844) back to (19.8606, 14.6185).
                    moveTo(14.9557f, 13f)
                    curveTo(14.7137f, 13.0087f, 14.4744f, 13.1037f, 14.289f, 13.2891f)
                    curveTo(14.1044f, 13.4737f, 14.0093f, 13.7118f, 14f, 13.9531f)
                    curveTo(13.9953f, 14.0871f, 14.0164f, 14.2229f, 14.0651f, 14.3503f)
                    lineTo(15.1119f, 18.0039f)
                    curveTo(15.2053f, 18.3259f, 15.3798f, 18.6207f, 15.6184f, 18.8594f)
                    lineTo(23.4843f, 26.7266f)
                    curveTo(23.9597f, 27.2026f, 24.5226f, 27.5099f, 25.1119f, 27.6159f)
                    curveTo(25.2979f, 27.6492f, 25.4827f, 27.6647f, 25.6653f, 27.6654f)
                    curveTo(26.4613f, 27.6674f, 27.2138f, 27.3605f, 27.7864f, 26.7865f)
                    curveTo(28.3598f, 26.2138f, 28.668f, 25.4614f, 28.6666f, 24.6654f)
                    curveTo(28.666f, 24.4827f, 28.6498f, 24.298f, 28.6158f, 24.112f)
                    curveTo(28.5098f, 23.5226f, 28.2025f, 22.9597f, 27.7265f, 22.4844f)
                    lineTo(19.8606f, 14.6185f)
                    curveTo(19.6226f, 14.3805f, 19.3259f, 14.2053f, 19.0039f, 14.112f)
                    lineTo(15.3502f, 13.0651f)
                    curveTo(15.2236f, 13.0171f, 15.0897f, 12.9953f, 14.9557f, 13f)
                    close()
                }
            }.build()
            return schoolIcon as ImageVector
        }
    }
}
