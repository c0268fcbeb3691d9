/*
 * Lazily builds a 17 by 16 white vector image and keeps it in the public icon field, so only the
 * first read of getIcon runs ImageVector.Builder. Later reads return the stored instance until
 * icon is set to null or replaced. One NonZero path holds both a disc and a triangle cut out of
 * it.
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

object VideosIcon {
    var icon: ImageVector? = null

    val getIcon: ImageVector
        get() {
            // The local copy allows the smart cast to non-null; the var itself could change
            // between the check and the return.
            val storedIcon = icon
            if (storedIcon != null) return storedIcon

            val videosIcon = ImageVector.Builder(
                name = "VideosIcon",
                defaultWidth = 17.dp,
                defaultHeight = 16.dp,
                viewportWidth = 17f,
                viewportHeight = 16f
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // Four cubic curves through (8.5,0), (0.5,8), (8.5,16) and (16.5,8) trace
                        // a circle of radius 8 centred at (8.5,8), leaving a half-unit margin on
                        // each side of the 17-unit width.
                        moveTo(8.5f, 0f)
                        curveTo(4.082f, 0f, 0.5f, 3.582f, 0.5f, 8f)
                        curveTo(0.5f, 12.418f, 4.082f, 16f, 8.5f, 16f)
                        curveTo(12.918f, 16f, 16.5f, 12.418f, 16.5f, 8f)
                        curveTo(16.5f, 3.582f, 12.918f, 0f, 8.5f, 0f)
                        close()
                        // The triangle runs from its right tip (12.036,8.268) to the lower left
                        // and then up, turning the opposite way to the circle. Under NonZero their
                        // winding numbers cancel inside it, so it shows as a hole; reversing
                        // either subpath would fill it in.
                        moveTo(12.036f, 8.268f)
                        lineTo(6.964f, 11.196f)
                        curveTo(6.7087f, 11.3433f, 6.5f, 11.2227f, 6.5f, 10.928f)
                        verticalLineTo(5.0713f)
                        curveTo(6.5f, 4.7767f, 6.7087f, 4.656f, 6.964f, 4.8033f)
                        lineTo(12.036f, 7.7313f)
                        curveTo(12.2913f, 7.8793f, 12.2913f, 8.1207f, 12.036f, 8.268f)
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

            // Stored so the next read returns this instance without rebuilding.
            icon = videosIcon
            return videosIcon
        }
}
