/*
 * Returns the slide offset unchanged, e.g. 400 stays 400.
 */
package projectdetails

object IdentityOffsetMapper : kotlin.jvm.functions.Function1<Int, Int> {
    override operator fun invoke(offset: Int): Int = offset
}
