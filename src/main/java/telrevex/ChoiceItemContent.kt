/*
 * Composable function object that forwards each invocation to the wrapped composable lambda.
 */
package telrevex

import androidx.compose.runtime.Composable

internal class ChoiceItemContent(private val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        content.invoke()
    }
}
