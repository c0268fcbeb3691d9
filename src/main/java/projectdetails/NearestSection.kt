/*
 * Lays out a two-part "nearest places" card, with trains, a divider and then schools, and supplies
 * the shared building blocks: an error line with a retry action, a three-slot row and a titled
 * section. Nearest forwards each UI state and its retry callback unchanged to the per-category
 * composables. NearestError, NearestItem and NearestSection hold no state; they only arrange the
 * slots and callbacks the caller passes in.
 */
package projectdetails

import theme.link

import theme.title
import theme.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.welsavo.models.viewmodel.projectdetails.NearestUiState
import com.welsavo.models.viewmodel.projectdetails.School
import com.welsavo.models.viewmodel.projectdetails.Train
import com.welsavo.R
import app.theme.CitrusTheme

@Composable
fun Nearest(
    retryNearestTrains: () -> Unit,
    trainUiState: NearestUiState<Train>,
    retryNearestSchools: () -> Unit,
    schoolUiState: NearestUiState<School>,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            NearestTrain(retryNearestTrains, trainUiState, Modifier.fillMaxWidth())
            // The divider is inset 16dp on each side, matching the padding NearestSection applies,
            // so it lines up with the section content rather than running edge to edge.
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
            NearestSchools(retryNearestSchools, schoolUiState, Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun NearestError(retry: () -> Unit, modifier: Modifier = Modifier) {
    val text = buildAnnotatedString {
        pushStringAnnotation("", "")
        append(stringResource(R.string.nearest_load_error))
        append(" ")
        val retryText = stringResource(R.string.nearest_retry)
        // The retry part is drawn in the link colour
        withStyle(SpanStyle(color = CitrusTheme.colors.link)) {
            append(retryText)
        }
        pop()
    }
    // The click handler ignores the character offset, so a tap anywhere on the message calls
    // retry, not only on the link-coloured part; remember(retry) reuses the same handler until a
    // different retry callback arrives.
    ClickableText(
        text = text,
        modifier = modifier,
        style = CitrusTheme.typography.body,
        onClick = remember(retry) { { _: Int -> retry() } }
    )
}

@Composable
fun NearestItem(
    modifier: Modifier = Modifier,
    leading: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
    trailing: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The leading slot always gets exactly 40dp, so icons line up across rows; weight(1f) then
        // gives content all width left after trailing is measured, and only content is centred
        // vertically while leading and trailing sit at the top.
        Box(modifier = Modifier.width(40.dp)) {
            leading()
        }
        Box(modifier = Modifier.weight(1f).align(Alignment.CenterVertically)) {
            content()
        }
        trailing()
    }
}

@Composable
fun NearestSection(title:@Composable()()->Unit,modifier:Modifier=Modifier,items:@Composable ColumnScope.()->Unit
) {
      val space = 16.dp

      // Because items are emitted straight into this column, spacedBy puts 16dp between the title
      // and the first item and between every pair of items.
      Column(modifier = modifier
          .padding(space),
          verticalArrangement = Arrangement.spacedBy(space),
          horizontalAlignment = Alignment.Start) {
          // Only the title slot gets the title style; items keep whatever text style is already in
          // effect.
          ProvideTextStyle(CitrusTheme.typography.title) {
              title()
          }
          items()
      }
  }
