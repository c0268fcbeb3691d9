/*
 * Shows a card with a message and a button that calls the onClick passed in, with both centred
 * horizontally and stacked from the top.
 */
package projectdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes

class TourPlayerCardContent(private val onClick: () -> Unit) {
    @Composable
    fun ColumnScope.Content() {
        // The incoming width constraints are tried first, so height becomes width times 9/16; for
        // example, a card 320dp wide is 180dp tall.
        Column(
            Modifier.fillMaxWidth().aspectRatio(16f / 9f, matchHeightConstraintsFirst = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(StringRes.tourPlayerMessage))
            // A fixed 8dp gap separates the message from the button.
            Spacer(Modifier.height(8.dp))
            Button(onClick = onClick) {
                Text(text = stringResource(StringRes.property_tour_action))
            }
        }
    }
}
