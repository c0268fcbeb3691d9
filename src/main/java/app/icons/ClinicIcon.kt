/*
 * Builds a gray rounded case with a handle on top and a plus sign inside, as an ImageVector that
 * the getter builds on first read and then caches in _icon. All of it is one NonZero-filled path
 * of five subpaths. The three middle subpaths wind opposite to the outer outline, so they become
 * transparent holes. The plus sign winds like the outline and stays filled inside the lowest hole.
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

object ClinicIcon {

    private var _icon: ImageVector? = null

    val icon: ImageVector get() {
        if (_icon != null) return _icon!!

        // The viewport equals the default size, so one path unit draws as one dp at default size.
        _icon = ImageVector.Builder(
            name = "Clinicicon",
            defaultWidth = 28.0.dp,
            defaultHeight = 26.0.dp,
            viewportWidth = 28.0f,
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
                // Outer outline: a handle from y 0.3337 down to the body top at 5.6671, then a
                // body from x 0.6671 to 27.3337 with corners of radius 3.67. It runs left along
                // the top, down the left side, right along the bottom and up the right side.
                moveTo(10.3337f, 0.3337f)
                curveTo(9.0571f, 0.3337f, 8.0004f, 1.3904f, 8.0004f, 2.6671f)
                verticalLineTo(5.6671f)
                horizontalLineTo(4.3337f)
                curveTo(2.3205f, 5.6671f, 0.6671f, 7.3205f, 0.6671f, 9.3337f)
                verticalLineTo(22.0004f)
                curveTo(0.6671f, 24.0136f, 2.3205f, 25.6671f, 4.3337f, 25.6671f)
                horizontalLineTo(23.6671f)
                curveTo(25.6802f, 25.6671f, 27.3337f, 24.0136f, 27.3337f, 22.0004f)
                verticalLineTo(9.3337f)
                curveTo(27.3337f, 7.3205f, 25.6802f, 5.6671f, 23.6671f, 5.6671f)
                horizontalLineTo(20.0004f)
                verticalLineTo(2.6671f)
                curveTo(20.0004f, 1.3904f, 18.9437f, 0.3337f, 17.6671f, 0.3337f)
                horizontalLineTo(10.3337f)
                close()
                // Handle opening: it runs right along its top first, the reverse of the outer
                // outline, so the winding sums to zero and it stays empty. The rim is 2 units
                // thick, from 0.3337 to 2.3337.
                moveTo(10.3337f, 2.3337f)
                horizontalLineTo(17.6671f)
                curveTo(17.8638f, 2.3337f, 18.0004f, 2.4704f, 18.0004f, 2.6671f)
                verticalLineTo(5.6671f)
                horizontalLineTo(10.0004f)
                verticalLineTo(2.6671f)
                curveTo(10.0004f, 2.4704f, 10.137f, 2.3337f, 10.3337f, 2.3337f)
                close()
                // Second hole, from y 7.6671 to 9.6671. It leaves a 2-unit border above it and,
                // together with the next hole, a filled 2-unit stripe from 9.6671 to 11.6671.
                moveTo(4.3337f, 7.6671f)
                horizontalLineTo(23.6671f)
                curveTo(24.5992f, 7.6671f, 25.3337f, 8.4016f, 25.3337f, 9.3337f)
                verticalLineTo(9.6671f)
                horizontalLineTo(2.667f)
                verticalLineTo(9.3337f)
                curveTo(2.667f, 8.4016f, 3.4016f, 7.6671f, 4.3337f, 7.6671f)
                close()
                // Largest hole: it fills the body below the stripe down to 23.6671 and keeps 2
                // units inside the outer edge on the left, right and bottom.
                moveTo(2.667f, 11.6671f)
                horizontalLineTo(25.3337f)
                verticalLineTo(22.0004f)
                curveTo(25.3337f, 22.9325f, 24.5992f, 23.6671f, 23.6671f, 23.6671f)
                horizontalLineTo(4.3337f)
                curveTo(3.4016f, 23.6671f, 2.667f, 22.9325f, 2.667f, 22.0004f)
                verticalLineTo(11.6671f)
                close()
                // Plus sign: 2-unit-wide arms cross at (14, 17.67), with rounded ends near y 14.32
                // and 21.01 and x 10.65 and 17.35. It winds the same way as the outer outline.
                // Inside the hole, the outer outline and the hole cancel, and this subpath makes
                // the sum nonzero again, so the plus is filled.
                moveTo(13.9848f, 14.3194f)
                curveTo(13.7198f, 14.3235f, 13.4673f, 14.4327f, 13.2827f, 14.6229f)
                curveTo(13.0981f, 14.8131f, 12.9966f, 15.0687f, 13.0004f, 15.3337f)
                verticalLineTo(16.6671f)
                horizontalLineTo(11.6671f)
                curveTo(11.5345f, 16.6652f, 11.403f, 16.6897f, 11.28f, 16.7391f)
                curveTo(11.157f, 16.7885f, 11.0451f, 16.8619f, 10.9508f, 16.9549f)
                curveTo(10.8564f, 17.0479f, 10.7814f, 17.1588f, 10.7303f, 17.2811f)
                curveTo(10.6791f, 17.4033f, 10.6528f, 17.5345f, 10.6528f, 17.6671f)
                curveTo(10.6528f, 17.7996f, 10.6791f, 17.9308f, 10.7303f, 18.053f)
                curveTo(10.7814f, 18.1753f, 10.8564f, 18.2862f, 10.9508f, 18.3792f)
                curveTo(11.0451f, 18.4723f, 11.157f, 18.5456f, 11.28f, 18.595f)
                curveTo(11.403f, 18.6444f, 11.5345f, 18.6689f, 11.6671f, 18.6671f)
                horizontalLineTo(13.0004f)
                verticalLineTo(20.0004f)
                curveTo(12.9985f, 20.1329f, 13.023f, 20.2645f, 13.0724f, 20.3874f)
                curveTo(13.1218f, 20.5104f, 13.1952f, 20.6223f, 13.2882f, 20.7167f)
                curveTo(13.3813f, 20.8111f, 13.4921f, 20.886f, 13.6144f, 20.9371f)
                curveTo(13.7367f, 20.9883f, 13.8679f, 21.0146f, 14.0004f, 21.0146f)
                curveTo(14.1329f, 21.0146f, 14.2641f, 20.9883f, 14.3864f, 20.9371f)
                curveTo(14.5086f, 20.886f, 14.6195f, 20.8111f, 14.7125f, 20.7167f)
                curveTo(14.8056f, 20.6223f, 14.879f, 20.5104f, 14.9284f, 20.3874f)
                curveTo(14.9778f, 20.2645f, 15.0023f, 20.1329f, 15.0004f, 20.0004f)
                verticalLineTo(18.6671f)
                horizontalLineTo(16.3337f)
                curveTo(16.4662f, 18.6689f, 16.5978f, 18.6444f, 16.7208f, 18.595f)
                curveTo(16.8437f, 18.5456f, 16.9557f, 18.4723f, 17.05f, 18.3792f)
                curveTo(17.1444f, 18.2862f, 17.2193f, 18.1753f, 17.2705f, 18.053f)
                curveTo(17.3216f, 17.9308f, 17.348f, 17.7996f, 17.348f, 17.6671f)
                curveTo(17.348f, 17.5345f, 17.3216f, 17.4033f, 17.2705f, 17.2811f)
                curveTo(17.2193f, 17.1588f, 17.1444f, 17.0479f, 17.05f, 16.9549f)
                curveTo(16.9557f, 16.8619f, 16.8437f, 16.7885f, 16.7208f, 16.7391f)
                curveTo(16.5978f, 16.6897f, 16.4662f, 16.6652f, 16.3337f, 16.6671f)
                horizontalLineTo(15.0004f)
                verticalLineTo(15.3337f)
                curveTo(15.0023f, 15.1999f, 14.9773f, 15.067f, 14.927f, 14.943f)
                curveTo(14.8766f, 14.819f, 14.8018f, 14.7063f, 14.7071f, 14.6117f)
                curveTo(14.6124f, 14.5172f, 14.4997f, 14.4425f, 14.3756f, 14.3923f)
                curveTo(14.2515f, 14.3421f, 14.1186f, 14.3173f, 13.9848f, 14.3194f)
                close()
            }
        }.build()

        return _icon!!
    }
}
