package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.BathroomIconFilled
import app.icons.BedFilled
import app.icons.ImageIcon
import app.resources.StringRes

/**
 * Each lambda is built once as a field of this object, so callers receive the same instance on
 * every recomposition.
 */
internal object PropertyUnitTypesSingletons {
	@JvmField
	val secondaryOutlinedButtonLambda1: @Composable RowScope.() -> Unit = { Text(stringResource(StringRes.outlinedButtonLabel)) }
	@JvmField
	val textLambda2: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	@JvmField
	val textButtonLambda3: @Composable RowScope.() -> Unit = { Text(stringResource(StringRes.textButtonLabel)) }
	@JvmField
	val textLambda4: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	@JvmField
	val propertyUnitTypesLambda5: @Composable ColumnScope.() -> Unit = { Text(stringResource(StringRes.unitTypesDescription)) }
	@JvmField
	val textLambda6: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	@JvmField
	val textLambda7: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	@JvmField
	val propertyUnitTypesLambda8: @Composable ColumnScope.() -> Unit = text@ {
		// Always draws exactly three loading placeholders, whatever data later arrives.
		for (index in 0 until 3) {
			LoadingPropertyUnitType()
		}
	}
	@JvmField
	val unitImagesLambda9: @Composable BoxScope.() -> Unit = { Icon(imageVector = ImageIcon, contentDescription = null, modifier = Modifier.matchParentSize()) }
	@JvmField
	val textLambda10: @Composable () -> Unit = { Text(stringResource(StringRes.firstOptionLabel)) }
	@JvmField
	val textLambda11: @Composable () -> Unit = { Text(stringResource(StringRes.secondOptionLabel)) }
	@JvmField
	val textLambda12: @Composable () -> Unit = { Text(stringResource(StringRes.thirdOptionLabel)) }
	@JvmField
	val textLambda13: @Composable () -> Unit = { Text(stringResource(StringRes.fourthOptionLabel)) }
	@JvmField
	val iconLambda14: @Composable () -> Unit = { Icon(imageVector = BedFilled.getBedFilled(), contentDescription = null) }
	@JvmField
	val iconLambda15: @Composable () -> Unit = { Icon(imageVector = BathroomIconFilled.getBathroomIconFilled(), contentDescription = null) }
	@JvmField
	val spacerLambda16: @Composable () -> Unit = { LoadingPropertyUnitImages() }
	@JvmField
	val spacerLambda17: @Composable () -> Unit = { LoadingUnitDetails() }
	/**
	 * The Dp argument is not read here; each chip gets weight 1f, so the three share the row
	 * equally, a third each.
	 */
	@JvmField
	val propertyUnitLambda18: @Composable RowScope.(Dp) -> Unit = text@ {
		for (index in 0 until 3) {
			LoadingUnitDetailChip(modifier = Modifier.weight(1f))
		}
	}
	@JvmField
	val textLambda19: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth(0.7f).padding(bottom = 1.dp).loadingPlaceholder()) }
	@JvmField
	val textLambda20: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth(0.5f).loadingPlaceholder()) }
	@JvmField
	val unitDetailsLambda21: @Composable ColumnScope.() -> Unit = text@ {
		// Always four placeholder detail rows.
		for (index in 0 until 4) {
			LoadingUnitDetailItem()
		}
	}
	@JvmField
	val textLambda22: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth().loadingPlaceholder()) }
	@JvmField
	val textLambda23: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth().loadingPlaceholder()) }
	@JvmField
	val emptyLambda24: @Composable () -> Unit = {  }
	@JvmField
	val emptyLambda25: @Composable () -> Unit = {  }
	@JvmField
	val unitImagesLambda26: @Composable BoxScope.() -> Unit = { Box(modifier = Modifier.matchParentSize().loadingPlaceholder()) }
	@JvmField
	val unitImagesLambda27: @Composable BoxScope.() -> Unit = {  }
	@JvmField
	val emptyLambda28: @Composable () -> Unit = {  }
}
