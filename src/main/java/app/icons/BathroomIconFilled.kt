package app.icons

import d1.a3_2
import d1.g2_2
import d1.o3_2
import d1.p3_2
import d1.q3_2
import h1.c_2
import h1.d_2
import n2.h_2

object BathroomIconFilled {
    @JvmField
    var cachedIcon: c_2? = null

    // Builds the vector once and reuses it afterwards.
    @JvmStatic
    fun getBathroomIconFilled(): c_2 {
        // cachedIcon is public and mutable, so setting it to null elsewhere forces a rebuild on
        // the next call.
        if (cachedIcon != null) return cachedIcon!!

        // The 16 and 14 figures appear twice. Every coordinate below lies between 0.3333 and
        // 15.6153 and at most 13.6666, inside that 16 by 14 box.
        val builder = c_2.a_2("BathroomIconFilled", h_2.l(16.0f), h_2.l(14.0f), 16.0f, 14.0f, 0L, 0, false, 224, null)
        val fill = o3_2(g2_2.c(0xFF000000), null)  // Filled with black color
        val strokeLineCap = p3_2.b.a()
        val strokeLineJoin = q3_2.b.b()
        val pathFillType = a3_2.b.b()
        val pathBuilder = d_2()
        // This group ends back on its starting point, (4.6743, 0.3333).
        pathBuilder.l(4.6743f, 0.3333f)
        pathBuilder.e(3.3552f, 0.3333f, 2.2743f, 1.4141f, 2.2743f, 2.7332f)
        pathBuilder.p(6.1999f)
        pathBuilder.h(1.2077f)
        pathBuilder.e(1.137f, 6.1989f, 1.0668f, 6.212f, 1.0013f, 6.2383f)
        pathBuilder.e(0.9357f, 6.2647f, 0.876f, 6.3038f, 0.8256f, 6.3534f)
        pathBuilder.e(0.7753f, 6.4031f, 0.7354f, 6.4622f, 0.7081f, 6.5274f)
        pathBuilder.e(0.6808f, 6.5926f, 0.6667f, 6.6626f, 0.6667f, 6.7333f)
        pathBuilder.e(0.6667f, 6.8039f, 0.6808f, 6.8739f, 0.7081f, 6.9391f)
        pathBuilder.e(0.7354f, 7.0043f, 0.7753f, 7.0634f, 0.8256f, 7.1131f)
        pathBuilder.e(0.876f, 7.1627f, 0.9357f, 7.2018f, 1.0013f, 7.2282f)
        pathBuilder.e(1.0668f, 7.2545f, 1.137f, 7.2676f, 1.2077f, 7.2666f)
        pathBuilder.h(2.7181f)
        pathBuilder.e(2.7757f, 7.2761f, 2.8345f, 7.2761f, 2.8921f, 7.2666f)
        // The two rounded ends mirror each other: 1.2077 and 15.0743 each sit 0.541 in from 0.6667
        // and 15.6153.
        pathBuilder.h(15.0743f)
        pathBuilder.e(15.145f, 7.2676f, 15.2152f, 7.2545f, 15.2808f, 7.2282f)
        pathBuilder.e(15.3463f, 7.2018f, 15.406f, 7.1627f, 15.4564f, 7.1131f)
        pathBuilder.e(15.5067f, 7.0634f, 15.5467f, 7.0043f, 15.5739f, 6.9391f)
        pathBuilder.e(15.6012f, 6.8739f, 15.6153f, 6.8039f, 15.6153f, 6.7333f)
        pathBuilder.e(15.6153f, 6.6626f, 15.6012f, 6.5926f, 15.5739f, 6.5274f)
        pathBuilder.e(15.5467f, 6.4622f, 15.5067f, 6.4031f, 15.4564f, 6.3534f)
        pathBuilder.e(15.406f, 6.3038f, 15.3463f, 6.2647f, 15.2808f, 6.2383f)
        pathBuilder.e(15.2152f, 6.212f, 15.145f, 6.1989f, 15.0743f, 6.1999f)
        pathBuilder.h(3.341f)
        pathBuilder.p(2.7332f)
        pathBuilder.e(3.341f, 1.9906f, 3.9316f, 1.3999f, 4.6743f, 1.3999f)
        pathBuilder.e(5.361f, 1.3999f, 5.9109f, 1.9066f, 5.991f, 2.5697f)
        pathBuilder.e(5.3794f, 2.7946f, 4.941f, 3.3769f, 4.941f, 4.0666f)
        pathBuilder.h(8.141f)
        pathBuilder.e(8.141f, 3.3647f, 7.6864f, 2.7749f, 7.0577f, 2.5593f)
        pathBuilder.e(6.9701f, 1.3909f, 6.033f, 0.4697f, 4.865f, 0.3718f)
        pathBuilder.e(4.8043f, 0.3474f, 4.7397f, 0.3343f, 4.6743f, 0.3333f)
        pathBuilder.p(0.3333f)
        pathBuilder.d()
        // This group spans the same 1.2077 to 15.0743 range, 13.8666 wide, and runs from y 8.3333
        // to 13.6666.
        pathBuilder.l(1.2077f, 8.3333f)
        pathBuilder.j(1.9077f, 11.5645f)
        pathBuilder.e(2.1738f, 12.7912f, 3.259f, 13.6666f, 4.5139f, 13.6666f)
        pathBuilder.h(11.7681f)
        pathBuilder.e(13.023f, 13.6666f, 14.1087f, 12.7912f, 14.3743f, 11.5645f)
        pathBuilder.j(15.0743f, 8.3333f)
        pathBuilder.h(1.2077f)
        pathBuilder.d()
        c_2.a_2.d(builder, pathBuilder.g(), pathFillType, "", fill, 1.0f, null, 1.0f, 0.0f, strokeLineCap,
            strokeLineJoin, 4.0f, 0.0f, 0.0f, 0.0f, 14336, null)
        // It is stored before returning, so later calls take the early return above.
        cachedIcon = builder.f()

        return cachedIcon!!
    }
}
