/*
 * Flips the sign of the slide offset; used for the entry slide toward a higher ordinal.
 */
package projectdetails

object NegatedOffsetMapperAlt : kotlin.jvm.functions.Function1<Int, Int> {
    override operator fun invoke(offset: Int): Int = -offset
}
