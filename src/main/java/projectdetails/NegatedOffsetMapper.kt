/*
 * Flips the sign of the slide offset, e.g. 400 becomes -400.
 */
package projectdetails

object NegatedOffsetMapper : kotlin.jvm.functions.Function1<Int, Int> {
    override operator fun invoke(offset: Int): Int = -offset
}
