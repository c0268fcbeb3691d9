/*
 * Builds a round 40 by 40 vector icon on first access and returns that cached instance after that.
 * The getter stacks five filled paths in order, and each later path paints over the earlier ones.
 * First comes a full circle in one colour. Next are two white outlines, the second slightly larger
 * than the first. Then an inner shape in the circle's colour is drawn inside them, leaving a white
 * ring. Last is a white even-odd figure inside that. The private icon field is the only state,
 * written once when the vector is first built.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object WhatsappIcon{

    /**
     * Holds the built vector. It is null until getIcon is first read.
     */
    private var icon: ImageVector? = null

    val getIcon: ImageVector
        get() {
            // Any read after the first returns the stored vector here, so all callers share one
            // instance.
            if(icon != null){
                return icon!!
            }
            // The square viewport matches the default dp size, so one unit is one dp by default.
            // At 80 dp, the circle's centre (20, 20) maps to (40, 40) dp.
            icon = ImageVector.Builder(
                name = "Whatsapp Icon",
                defaultWidth = 40.0.dp,
                defaultHeight = 40.0.dp,
                viewportWidth = 40.0f,
                viewportHeight = 40.0f
            ).apply {
                // Background disc: four clockwise quarter arcs of radius 20 pass through (40,20),
                // (20,40) and (0,20) back to (20,0). This traces a circle centred at (20,20) that
                // touches all four viewport edges. Each lineTo before an arc goes to the point the
                // pen is already on, so it is zero-length.
                path(fill = SolidColor(Color(0xFF40C351)), fillAlpha = 1.0f, strokeAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero) {
                    moveTo(20.0f, 0.0f)
                    lineTo(20.0f, 0.0f)
                    arcTo(20.0f, 20.0f, 0.0f, false, true, 40.0f, 20.0f)
                    lineTo(40.0f, 20.0f)
                    arcTo(20.0f, 20.0f, 0.0f, false, true, 20.0f, 40.0f)
                    lineTo(20.0f, 40.0f)
                    arcTo(20.0f, 20.0f, 0.0f, false, true, 0.0f, 20.0f)
                    lineTo(0.0f, 20.0f)
                    arcTo(20.0f, 20.0f, 0.0f, false, true, 20.0f, 0.0f)
                    close()
                }
                // First white outline, drawn on top of the disc.
                path(fill = SolidColor(Color(0xffffffff)), fillAlpha = 1.0f, strokeAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero) {
                    moveTo(8.3188f, 31.7941f)
                    lineTo(10.04f, 25.5109f)
                    curveTo(8.9782f, 23.6722f, 8.4198f, 21.5856f, 8.4204f, 19.4486f)
                    curveTo(8.4236f, 12.7628f, 13.8642f, 7.3235f, 20.5507f, 7.3235f)
                    curveTo(23.7955f, 7.3248f, 26.8403f, 8.5878f, 29.1307f, 10.8794f)
                    curveTo(31.4204f, 13.1717f, 32.6815f, 16.2178f, 32.6802f, 19.4582f)
                    curveTo(32.6777f, 26.144f, 27.2358f, 31.584f, 20.5507f, 31.584f)
                    // All four points of this curve equal the current point, so it draws nothing.
                    // The horizontal line after it moves x by only about 0.005 units.
                    curveTo(20.55f, 31.584f, 20.5507f, 31.584f, 20.5507f, 31.584f)
                    horizontalLineTo(20.5455f)
                    curveTo(18.5159f, 31.5833f, 16.5207f, 31.0741f, 14.7491f, 30.1075f)
                    lineTo(8.3188f, 31.7941f)
                    close()
                }
                // A second white outline with edges about 0.3 units further out than the first,
                // for example x 33.0 here against 32.68. It widens the white area the inner shape
                // will sit in.
                path(fill = SolidColor(Color(0xffffffff)), fillAlpha = 1.0f, strokeAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero) {
                    moveTo(8.3192f, 32.1139f)
                    curveTo(8.2348f, 32.1139f, 8.1531f, 32.0807f, 8.0924f, 32.0194f)
                    curveTo(8.0125f, 31.9382f, 7.9812f, 31.82f, 8.0112f, 31.7108f)
                    lineTo(9.6972f, 25.5546f)
                    curveTo(8.652f, 23.6981f, 8.1007f, 21.5898f, 8.1019f, 19.4496f)
                    curveTo(8.1045f, 12.5868f, 13.6889f, 7.0044f, 20.551f, 7.0044f)
                    curveTo(23.8795f, 7.0057f, 27.0068f, 8.3019f, 29.3572f, 10.6543f)
                    curveTo(31.7076f, 13.0072f, 33.0013f, 16.1339f, 33.0f, 19.4585f)
                    curveTo(32.9974f, 26.3206f, 27.4124f, 31.9037f, 20.551f, 31.9037f)
                    curveTo(18.5136f, 31.9031f, 16.498f, 31.4003f, 14.7091f, 30.449f)
                    lineTo(8.4003f, 32.1031f)
                    curveTo(8.3735f, 32.1107f, 8.3466f, 32.1139f, 8.3192f, 32.1139f)
                    close()
                }
                // Inner shape in the same colour as the disc, drawn over the white. Because it is
                // slightly smaller than the white outlines, a thin white ring stays visible around
                // it.
                path(fill = SolidColor(Color(0xFF40C351)), fillAlpha = 1.0f, strokeAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero) {
                    moveTo(27.6815f, 12.3269f)
                    curveTo(25.7777f, 10.4218f, 23.2471f, 9.3721f, 20.5536f, 9.3715f)
                    curveTo(14.9929f, 9.3715f, 10.4703f, 13.8921f, 10.4678f, 19.449f)
                    curveTo(10.4671f, 21.3535f, 11.0f, 23.2075f, 12.0094f, 24.8129f)
                    lineTo(12.2496f, 25.1944f)
                    lineTo(11.2306f, 28.9132f)
                    lineTo(15.0466f, 27.9127f)
                    lineTo(15.4152f, 28.1312f)
                    curveTo(16.9625f, 29.0499f, 18.7373f, 29.5355f, 20.5466f, 29.5361f)
                    horizontalLineTo(20.5504f)
                    curveTo(26.1073f, 29.5361f, 30.6299f, 25.0148f, 30.6318f, 19.4573f)
                    curveTo(30.6324f, 16.7645f, 29.5853f, 14.232f, 27.6815f, 12.3269f)
                    close()
                }
                // EvenOdd fill decides coverage by how many edges a point is inside, not by
                // winding direction. Regions where this outline overlaps itself are left unfilled,
                // whichever way each part runs.
                path(fill = SolidColor(Color(0xffffffff)), fillAlpha = 1.0f, strokeAlpha = 1.0f,
                    pathFillType = PathFillType.EvenOdd) {
                    moveTo(17.5191f, 14.381f)
                    curveTo(17.2923f, 13.8763f, 17.0534f, 13.8661f, 16.8368f, 13.8571f)
                    curveTo(16.6598f, 13.8495f, 16.4579f, 13.8501f, 16.2561f, 13.8501f)
                    curveTo(16.0542f, 13.8501f, 15.7258f, 13.9261f, 15.4479f, 14.2296f)
                    curveTo(15.17f, 14.5331f, 14.3867f, 15.2658f, 14.3867f, 16.757f)
                    curveTo(14.3867f, 18.2481f, 15.4728f, 19.6894f, 15.6242f, 19.8913f)
                    curveTo(15.7756f, 20.0932f, 17.721f, 23.2511f, 20.8016f, 24.4662f)
                    curveTo(23.3616f, 25.4756f, 23.8829f, 25.275f, 24.4387f, 25.2246f)
                    curveTo(24.9945f, 25.1741f, 26.232f, 24.4918f, 26.4844f, 23.7839f)
                    curveTo(26.7367f, 23.076f, 26.7367f, 22.4698f, 26.6613f, 22.3433f)
                    curveTo(26.5853f, 22.2168f, 26.3834f, 22.1414f, 26.0806f, 21.9893f)
                    curveTo(25.7778f, 21.8373f, 24.2873f, 21.1045f, 24.0094f, 21.0035f)
                    curveTo(23.7315f, 20.9026f, 23.5296f, 20.8521f, 23.3271f, 21.1556f)
                    curveTo(23.1252f, 21.4584f, 22.5445f, 22.1414f, 22.3675f, 22.3433f)
                    curveTo(22.1905f, 22.5458f, 22.0135f, 22.5713f, 21.7107f, 22.4193f)
                    curveTo(21.4079f, 22.2672f, 20.4317f, 21.9478f, 19.2734f, 20.9154f)
                    curveTo(18.3726f, 20.1123f, 17.7644f, 19.1202f, 17.5875f, 18.8167f)
                    curveTo(17.4105f, 18.5139f, 17.5683f, 18.3497f, 17.7203f, 18.1983f)
                    curveTo(17.8564f, 18.0622f, 18.0232f, 17.8443f, 18.1752f, 17.6674f)
                    curveTo(18.3266f, 17.4904f, 18.3771f, 17.3639f, 18.478f, 17.162f)
                    curveTo(18.579f, 16.9595f, 18.5285f, 16.7825f, 18.4525f, 16.6311f)
                    curveTo(18.3777f, 16.4791f, 17.7887f, 14.9803f, 17.5191f, 14.381f)
                    close()
                }
                // apply always returns its receiver, so this final expression does not change
                // which builder build() is called on.
                Unit
            }.build()
            // The field was assigned just above, so the non-null assertion holds whenever build()
            // returned normally.
            return icon!!
        }

}
