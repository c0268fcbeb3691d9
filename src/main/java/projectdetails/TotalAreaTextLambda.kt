package projectdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.welsavo.models.domain.Unit
import ui.compose.utility.formatArea

/** Full-width text with the formatted total area of a unit. */
internal fun TotalAreaTextLambda(unit: Unit): @Composable () -> kotlin.Unit = {
    Text(
        text = formatArea(unit.totalArea),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}
