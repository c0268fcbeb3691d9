/*
 * Holds composable content and emits it unchanged when invoked as an operator.
 */
package projectdetails

import androidx.compose.runtime.Composable

internal class InfrastructureItemLambdaFirst(
  private val content: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke() {
    content()
  }
}
