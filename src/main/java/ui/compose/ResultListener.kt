/*
 * Callback that reports only whether an operation succeeded.
 */
package ui.compose

interface ResultListener {

    fun onResult(isSuccess: Boolean)
}
