/*
 * Read-only view of whether a helper message is in its error state.
 */
package ui.compose.utility

sealed interface HelperMessageState {
    val isError: Boolean
}
