/*
 * Holds the error flag that HelperMessage passes to its content lambda.
 */
package ui.compose.utility

class HelperMessageStateImpl(
    override val isError: Boolean
) : HelperMessageState
