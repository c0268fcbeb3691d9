/*
 * Builds a closed outline of eight rounded lobes, one near the middle of each side and one toward
 * each corner, joined through inward notches, for any Compose API that takes a Shape.
 * createOutline scales every hard-coded point by the current width or height, so the figure
 * stretches with non-square bounds. It then wraps the finished Path in a generic outline. Being an
 * object with no fields, one instance serves all callers and keeps nothing between calls.
 */
package telrevex

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object RoundedStar : Shape {
    /**
     * Coordinates are fractions of the size passed in. Points range from 0.0417 to 0.9375 on both
     * axes, so about 4% of each dimension is left free at the left and top and about 6% at the
     * right and bottom. A zero width or height collapses every point onto a line or onto the
     * origin.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            // Starts just above the right lobe; for a 100 by 200 size this is (89.88, 80.09). The
            // path then runs up and around in this order: right, top-right, top, top-left, left,
            // bottom-left, bottom, bottom-right, and back to the right.
            moveTo(0.89884377f * size.width, 0.4004625f * size.height)
            // A nearly straight segment into the notch at (0.843, 0.346), between the right lobe
            // and the top-right lobe.
            cubicTo(
                0.88035417f * size.width, 0.38240623f * size.height,
                0.86165625f * size.width, 0.36435208f * size.height,
                0.8429584f * size.width, 0.34608543f * size.height,
            )
            // Climbs almost vertically to where the top-right lobe begins.
            cubicTo(
                0.8423292f * size.width, 0.32068333f * size.height,
                0.84169793f * size.width, 0.29548958f * size.height,
                0.84106874f * size.width, 0.27008542f * size.height,
            )
            // These two curves round the top-right lobe. They meet at (0.800, 0.179) on its
            // diagonal and end at (0.709, 0.138).
            cubicTo(
                0.84001666f * size.width, 0.2362854f * size.height,
                0.8253104f * size.width, 0.20395416f * size.height,
                0.80031043f * size.width, 0.17876041f * size.height,
            )
            cubicTo(
                0.7753084f * size.width, 0.15356667f * size.height,
                0.74274373f * size.width, 0.13908125f * size.height,
                0.70891875f * size.width, 0.13803126f * size.height
            )
            // Runs left along the top to the notch at (0.633, 0.136), then dips out toward the top
            // lobe.
            cubicTo(
                0.68370837f * size.width, 0.13719167f * size.height,
                0.65828747f * size.width, 0.1365625f * size.height,
                0.6330771f * size.width, 0.13614167f * size.height
            )
            cubicTo(
                0.6147979f * size.width, 0.11745625f * size.height,
                0.59673125f * size.width, 0.098981254f * size.height,
                0.5788729f * size.width, 0.08029583f * size.height
            )
            // The top lobe peaks at y = 0.0417 and x = 0.4896, which is the midpoint of the
            // figure's 0.0417 to 0.9375 span: (0.0417 + 0.9375) / 2 = 0.4896.
            cubicTo(
                0.55450207f * size.width, 0.05552292f * size.height,
                0.5229875f * size.width, 0.041666668f * size.height,
                0.48958334f * size.width, 0.041666668f * size.height
            )
            cubicTo(
                0.45617917f * size.width, 0.041666668f * size.height,
                0.4246646f * size.width, 0.055733334f * size.height,
                0.40050414f * size.width, 0.08050625f * size.height
            )
            // Drops into the notch at (0.346, 0.136), the mirror of the (0.633, 0.136) notch
            // across x = 0.4896, since both lie 0.1435 from it.
            cubicTo(
                0.3824354f * size.width, 0.099191666f * size.height,
                0.36436877f * size.width, 0.11766666f * size.height,
                0.3460896f * size.width, 0.13635208f * size.height
            )
            cubicTo(
                0.32087916f * size.width, 0.13677083f * size.height,
                0.29545835f * size.width, 0.13761042f * size.height,
                0.2702479f * size.width, 0.13824166f * size.height
            )
            // The top-left lobe is a single cubic from (0.270, 0.138) to (0.138, 0.270), unlike
            // the top-right lobe, which is split in two on its diagonal.
            cubicTo(
                0.20049584f * size.width, 0.14055f * size.height,
                0.14062084f * size.width, 0.20059375f * size.height,
                0.13809791f * size.width, 0.27029583f * size.height
            )
            cubicTo(
                0.13725834f * size.width, 0.29569998f * size.height,
                0.13662916f * size.width, 0.32089373f * size.height,
                0.13620834f * size.width, 0.34629583f * size.height
            )
            // Moves out of the left notch at (0.136, 0.346) toward the left lobe.
            cubicTo(
                0.117510416f * size.width, 0.3645604f * size.height,
                0.09902083f * size.width, 0.38261667f * size.height,
                0.080322914f * size.width, 0.40067086f * size.height
            )
            // The left lobe reaches x = 0.0417 at y = 0.4897.
            cubicTo(
                0.055533335f * size.width, 0.42481458f * size.height,
                0.041666668f * size.width, 0.45630625f * size.height,
                0.041666668f * size.width, 0.48968747f * size.height
            )
            cubicTo(
                0.041666668f * size.width, 0.5230687f * size.height,
                0.055533335f * size.width, 0.5545604f * size.height,
                0.080322914f * size.width, 0.5787042f * size.height
            )
            // The lower half repeats the upper pattern reflected across y ≈ 0.49: a notch at
            // (0.136, 0.633), the bottom-left lobe, notches at (0.346, 0.843) and (0.633, 0.843),
            // and a bottom lobe reaching y = 0.9375.
            cubicTo(
                0.0988125f * size.width, 0.59676045f * size.height,
                0.117510416f * size.width, 0.6148146f * size.height,
                0.13620834f * size.width, 0.63308126f * size.height
            )
            cubicTo(
                0.13662916f * size.width, 0.6584833f * size.height,
                0.13725834f * size.width, 0.68367714f * size.height,
                0.13809791f * size.width, 0.70908123f * size.height
            )
            cubicTo(
                0.13915001f * size.width, 0.74309164f * size.height,
                0.15385625f * size.width, 0.7752125f * size.height,
                0.17885625f * size.width, 0.8004062f * size.height
            )
            cubicTo(
                0.20385833f * size.width, 0.82559997f * size.height,
                0.23621249f * size.width, 0.84008545f * size.height,
                0.2702479f * size.width, 0.84113544f * size.height
            )
            cubicTo(
                0.29545835f * size.width, 0.841975f * size.height,
                0.32087916f * size.width, 0.84260416f * size.height,
                0.3460896f * size.width, 0.84302497f * size.height
            )
            cubicTo(
                0.36436877f * size.width, 0.86171037f * size.height,
                0.3824354f * size.width, 0.8801854f * size.height,
                0.40050414f * size.width, 0.8986604f * size.height
            )
            cubicTo(
                0.4246646f * size.width, 0.92364377f * size.height,
                0.45617917f * size.width, 0.9375f * size.height,
                0.48958334f * size.width, 0.9375f * size.height
            )
            cubicTo(
                0.52319795f * size.width, 0.9375f * size.height,
                0.55450207f * size.width, 0.92364377f * size.height,
                0.5786625f * size.width, 0.8986604f * size.height
            )
            cubicTo(
                0.59673125f * size.width, 0.879975f * size.height,
                0.6147979f * size.width, 0.8615f * size.height,
                0.6330771f * size.width, 0.8428146f * size.height
            )
            cubicTo(
                0.65828747f * size.width, 0.84218544f * size.height,
                0.68370837f * size.width, 0.84155625f * size.height,
                0.70891875f * size.width, 0.840925f * size.height
            )
            // The bottom-right lobe is one cubic, like the top-left lobe.
            cubicTo(
                0.77867085f * size.width, 0.83861667f * size.height,
                0.8385458f * size.width, 0.77857286f * size.height,
                0.84106874f * size.width, 0.7088708f * size.height
            )
            cubicTo(
                0.8419083f * size.width, 0.68367714f * size.height,
                0.84253746f * size.width, 0.6582729f * size.height,
                0.8429584f * size.width, 0.63308126f * size.height
            )
            // Leaves the last notch at (0.843, 0.633) for the right lobe, which reaches x = 0.9375
            // at y = 0.4897.
            cubicTo(
                0.86165625f * size.width, 0.6148146f * size.height,
                0.88014585f * size.width, 0.59676045f * size.height,
                0.89884377f * size.width, 0.5787042f * size.height
            )
            cubicTo(
                0.92363334f * size.width, 0.5545604f * size.height,
                0.9375f * size.width, 0.5230687f * size.height,
                0.9375f * size.width, 0.48968747f * size.height
            )
            cubicTo(
                0.9375f * size.width, 0.45630625f * size.height,
                0.9234229f * size.width, 0.425025f * size.height,
                0.8984229f * size.width, 0.40067086f * size.height
            )
            // The last cubic ends at (0.8984, 0.4007), about 0.0004 of the width from the start
            // point. This short line joins it to the exact start before close() seals the contour.
            lineTo(0.89884377f * size.width, 0.4004625f * size.height)
            close()
        }
        // Generic because the outline is an arbitrary path, not one of the rectangle or
        // rounded-rectangle outline kinds.
        return Outline.Generic(path)
    }
}
