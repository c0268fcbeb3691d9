/*
 * Builds a horizontally scrolling row from the max width of an enclosing constraints scope. The
 * caller supplies the scroll state and a row-scoped content lambda, which receives the computed
 * item width and emits the items between two edge spacers.
 */
package projectdetails

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class InfrastructuresRowLambdaSecond(
  private val scrollState: ScrollState,
  private val content: @Composable RowScope.(Dp) -> Unit,
) {

  @Composable
  operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
    val maxWidth = boxWithConstraintsScope.maxWidth
    // Width that fits six items next to each other, kept within the icon size bounds
    val itemWidth = remember(maxWidth) {
      (maxWidth - (getSmallPaddingValue() * 5).dp - (getPaddingValue() * 2).dp)
        .div(6)
        .coerceIn(getIconSize(), getLargeIconSize())
    }

    // The row scrolls once the clamped item widths plus gaps exceed its width.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .horizontalScroll(scrollState),
      horizontalArrangement = Arrangement.spacedBy(getSmallPaddingValue().dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The spacedBy gap also applies next to each spacer, so the edge inset is the spacer width
      // plus one small gap.
      Spacer(
        modifier = Modifier.width(getSpacingDeltaValue().dp),
      )
      content(itemWidth)
      Spacer(
        modifier = Modifier.width(getSpacingDeltaValue().dp),
      )
    }
  }
}
