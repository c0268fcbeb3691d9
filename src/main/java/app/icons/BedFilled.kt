package app.icons

import d1.a3_2
import d1.g2_2
import d1.o3_2
import d1.p3_2
import d1.q3_2
import h1.c_2
import h1.d_2
import n2.h_2

object BedFilled {
    @JvmField
    var cachedIcon: c_2? = null

    // Builds the vector once and reuses it afterwards.
    @JvmStatic
    fun getBedFilled(): c_2 {
        // cachedIcon is public and mutable, so setting it to null elsewhere makes the next call
        // rebuild the vector.
        if (cachedIcon != null) return cachedIcon!!

        // The 22 and 18 figures appear twice and describe the box the coordinates fit. Only the
        // control points at -0.0028 and -0.0014 fall just left of zero.
        val builder = c_2.a_2("BedFilled", h_2.l(22.0f), h_2.l(18.0f), 22.0f, 18.0f, 0L, 0, false, 224, null)
        // This is the same opaque near-black grey as AddressIcon, so change both if the two icons
        // must match.
        val fill = o3_2(g2_2.c(0xFF1C1C1C), null)
        val strokeLineCap = p3_2.b.a()
        val strokeLineJoin = q3_2.b.b()
        val pathFillType = a3_2.b.b()
        val pathBuilder = d_2()
        // The top group holds two recesses of equal width, 3.1286 to 10.1677 and 11.7319 to
        // 18.7711. Each is about 7.039 wide, and both run from y 4.6927 to 7.0391.
        pathBuilder.l(3.1286f, 0.0f)
        pathBuilder.e(2.2643f, 0.0f, 1.5643f, 0.7f, 1.5643f, 1.5642f)
        pathBuilder.p(7.0391f)
        pathBuilder.h(3.1286f)
        pathBuilder.p(5.4749f)
        pathBuilder.e(3.1286f, 5.0431f, 3.479f, 4.6927f, 3.9107f, 4.6927f)
        pathBuilder.h(9.3856f)
        pathBuilder.e(9.8173f, 4.6927f, 10.1677f, 5.0431f, 10.1677f, 5.4749f)
        pathBuilder.p(7.0391f)
        pathBuilder.h(11.7319f)
        pathBuilder.p(5.4749f)
        pathBuilder.e(11.7319f, 5.0431f, 12.0823f, 4.6927f, 12.5141f, 4.6927f)
        pathBuilder.h(17.9889f)
        pathBuilder.e(18.4207f, 4.6927f, 18.7711f, 5.0431f, 18.7711f, 5.4749f)
        pathBuilder.p(7.0391f)
        pathBuilder.h(20.3353f)
        pathBuilder.p(1.5642f)
        pathBuilder.e(20.3353f, 0.7f, 19.6353f, 0.0f, 18.7711f, 0.0f)
        pathBuilder.h(3.1286f)
        pathBuilder.d()
        // The lower group mirrors its left and right posts, 0.77 to 1.5643 and 20.3353 to 21.8996,
        // and both reach y 18.0, the bottom of the box.
        pathBuilder.l(0.77f, 7.8106f)
        pathBuilder.e(0.5628f, 7.8138f, 0.3654f, 7.8991f, 0.2211f, 8.0477f)
        pathBuilder.e(0.0767f, 8.1964f, -0.0028f, 8.3962f, 0.0001f, 8.6034f)
        pathBuilder.p(17.2067f)
        pathBuilder.e(-0.0014f, 17.3104f, 0.0178f, 17.4133f, 0.0564f, 17.5095f)
        pathBuilder.e(0.0951f, 17.6056f, 0.1524f, 17.6932f, 0.2252f, 17.767f)
        pathBuilder.e(0.298f, 17.8408f, 0.3847f, 17.8994f, 0.4803f, 17.9394f)
        pathBuilder.e(0.5759f, 17.9794f, 0.6786f, 18.0f, 0.7822f, 18.0f)
        pathBuilder.e(0.8859f, 18.0f, 0.9885f, 17.9794f, 1.0841f, 17.9394f)
        pathBuilder.e(1.1797f, 17.8994f, 1.2664f, 17.8408f, 1.3392f, 17.767f)
        pathBuilder.e(1.412f, 17.6932f, 1.4693f, 17.6056f, 1.508f, 17.5095f)
        pathBuilder.e(1.5467f, 17.4133f, 1.5658f, 17.3104f, 1.5643f, 17.2067f)
        pathBuilder.p(16.4246f)
        pathBuilder.h(20.3353f)
        pathBuilder.p(17.2067f)
        pathBuilder.e(20.3338f, 17.3104f, 20.353f, 17.4133f, 20.3916f, 17.5095f)
        pathBuilder.e(20.4303f, 17.6056f, 20.4877f, 17.6932f, 20.5604f, 17.767f)
        pathBuilder.e(20.6332f, 17.8408f, 20.7199f, 17.8994f, 20.8155f, 17.9394f)
        pathBuilder.e(20.9112f, 17.9794f, 21.0138f, 18.0f, 21.1174f, 18.0f)
        pathBuilder.e(21.2211f, 18.0f, 21.3237f, 17.9794f, 21.4193f, 17.9394f)
        pathBuilder.e(21.5149f, 17.8994f, 21.6017f, 17.8408f, 21.6744f, 17.767f)
        pathBuilder.e(21.7472f, 17.6932f, 21.8046f, 17.6056f, 21.8432f, 17.5095f)
        pathBuilder.e(21.8819f, 17.4133f, 21.901f, 17.3104f, 21.8996f, 17.2067f)
        pathBuilder.p(8.6034f)
        pathBuilder.e(21.901f, 8.4987f, 21.8814f, 8.3949f, 21.842f, 8.2979f)
        pathBuilder.e(21.8026f, 8.201f, 21.7441f, 8.113f, 21.67f, 8.039f)
        pathBuilder.e(21.5959f, 7.9651f, 21.5078f, 7.9068f, 21.4108f, 7.8675f)
        pathBuilder.e(21.3138f, 7.8283f, 21.2099f, 7.8089f, 21.1052f, 7.8106f)
        pathBuilder.e(20.8981f, 7.8138f, 20.7006f, 7.8991f, 20.5563f, 8.0477f)
        pathBuilder.e(20.4119f, 8.1964f, 20.3325f, 8.3962f, 20.3353f, 8.6034f)
        pathBuilder.h(1.5643f)
        pathBuilder.e(1.5658f, 8.4987f, 1.5462f, 8.3949f, 1.5067f, 8.2979f)
        pathBuilder.e(1.4673f, 8.201f, 1.4088f, 8.113f, 1.3348f, 8.039f)
        pathBuilder.e(1.2607f, 7.9651f, 1.1725f, 7.9068f, 1.0755f, 7.8675f)
        pathBuilder.e(0.9785f, 7.8283f, 0.8746f, 7.8089f, 0.77f, 7.8106f)
        pathBuilder.d()
        c_2.a_2.d(builder, pathBuilder.g(), pathFillType, "", fill, 1.0f, null, 1.0f, 0.0f, strokeLineCap,
            strokeLineJoin, 4.0f, 0.0f, 0.0f, 0.0f, 14336, null)
        // It is stored before returning, so later calls take the early return above.
        cachedIcon = builder.f()

        return cachedIcon!!
    }
}
