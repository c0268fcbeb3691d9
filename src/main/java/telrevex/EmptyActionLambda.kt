/*
 * Callable that does nothing, for use where a callback is required.
 */
package telrevex

object EmptyActionLambda : () -> Unit {
    override fun invoke() {}
}
