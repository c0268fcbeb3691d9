/*
 * Draws the loading placeholder row that the list content adds while refresh or append is loading.
 */
package projectdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SpacerItem(
    private val height: Dp,
) {
    @Composable
    fun drawSpacer() {
        // The height value only sets the top corner radius, while the bottom corners always use
        // ItemCornerRadius because this is the last row.
        LoadingInfrastructureItem(modifier = Modifier
        .fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = height,
            topEnd = height,
            bottomEnd = ItemCornerRadius,
            bottomStart = ItemCornerRadius
        ),
        border = BorderStroke(1.dp, borderColor)
        )
    }
}
