/*
 * Emits caller-supplied composable content inside a full-width box with 16 dp padding on top and
 * both sides.
 */
package projectdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class InfrastructuresRowLambdaFirst(
  private val content: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke() {
    // The bottom edge gets no padding, and the horizontal padding applies inside the top padding.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp)
        .padding(horizontal = 16.dp),
    ) {
      content()
    }
  }
}
