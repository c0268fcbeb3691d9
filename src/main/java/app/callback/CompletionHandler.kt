/*
 * Functional interface, so a no-argument lambda can stand in for it.
 */
package app.callback

fun interface CompletionHandler {
    fun onComplete()
}
