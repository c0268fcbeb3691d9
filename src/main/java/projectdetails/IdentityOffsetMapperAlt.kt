/*
 * Returns the slide offset unchanged; used for the exit slide toward a higher ordinal.
 */
package projectdetails

object IdentityOffsetMapperAlt : kotlin.jvm.functions.Function1<Int, Int> {
    override operator fun invoke(offset: Int): Int = offset
}
