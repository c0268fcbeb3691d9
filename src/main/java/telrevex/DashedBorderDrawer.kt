/*
 * Draw callback that outlines the whole DrawScope area with a 1 dp dashed rounded rectangle in
 * Swatch80.
 */
package telrevex

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.Swatch80

internal object DashedBorderDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val color = Swatch80
        // The same 8 dp value sets the corner radius, the dash length and the gap length, so
        // changing it alters all three.
        val radius = 8
        with(scope) {
            // With no size given, the rectangle spans the full scope, and the stroke is centred on
            // its edge; at density 2 the corners and dashes are 16 px and the stroke is 2 px.
            drawRoundRect(
                color = color,
                cornerRadius = CornerRadius(radius.dp.toPx(), radius.dp.toPx()),
                style = Stroke(
                    width = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            radius.dp.toPx(),
                            radius.dp.toPx(),
                        ),
                        phase = 0f,
                    ),
                ),
            )
        }
    }
}
