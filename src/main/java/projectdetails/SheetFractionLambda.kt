/*
 * Gives the sheet one swipe threshold for every pair of states: a drag that passes 30 percent of
 * the distance between anchors settles on the target.
 */
package projectdetails

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
object SheetFractionLambda : (ExpandState, ExpandState) -> ThresholdConfig {
    override fun invoke(
        from: ExpandState,
        to: ExpandState
    ) = FractionalThreshold(0.3f)
}
