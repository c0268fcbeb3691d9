package projectdetails

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.ResourceIdsTriple
import com.welsavo.models.domain.Unit

/** Animated content of a unit type that shows its bathroom count. */
internal fun UnitTypeVisibilityLambda(
    width: Float,
    resources: Resources,
    unit: Unit
): @Composable AnimatedVisibilityScope.() -> kotlin.Unit = {
    Section(
        modifier = Modifier.width(width.dp),
        body = {
            Text(
                text = resources.getQuantityString(
                    ResourceIdsTriple.resTripleA,
                    unit.bathrooms ?: 0,
                    unit.bathrooms ?: 0
                )
            )
        },
        header = PropertyUnitTypesSingletons.unitTypesTitle
    )
}
