/*
 * Holds fixed composable lambdas for the property unit types UI: labels, icons, loading skeletons
 * and empty slots. Each field is built once when the object is first used and passed wherever a
 * composable slot is expected, so callers share one instance instead of making a new lambda on
 * each recomposition. The lambdas keep no state, and they can be used in any order.
 */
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

internal object PropertyUnitTypesSingletons {
	@JvmField
	val viewAllOutlinedButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(StringRes.outlinedButtonLabel)) }
	/**
	 * title, loadingTitle, unitTypesTitle and unitTypesHeader all render the same unitTypesTitle
	 * string.
	 */
	@JvmField
	val title: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	@JvmField
	val viewAllButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(StringRes.textButtonLabel)) }
	@JvmField
	val loadingTitle: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	@JvmField
	val errorMessage: @Composable ColumnScope.() -> Unit = { Text(stringResource(StringRes.unitTypesDescription)) }
	@JvmField
	val unitTypesTitle: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	@JvmField
	val unitTypesHeader: @Composable () -> Unit = { Text(stringResource(StringRes.unitTypesTitle)) }
	/**
	 * Renders exactly three loading unit rows, whatever the real count of unit types will be.
	 */
	@JvmField
	val loadingUnitTypes: @Composable ColumnScope.() -> Unit = text@ {
		for (index in 0 until 3) {
			LoadingPropertyUnitType()
		}
	}
	/**
	 * matchParentSize fills the Box after its other children are measured, so the icon never
	 * changes the Box's size. The null contentDescription leaves it unlabelled for accessibility.
	 */
	@JvmField
	val noImageIcon: @Composable BoxScope.() -> Unit = { Icon(imageVector = ImageIcon, contentDescription = null, modifier = Modifier.matchParentSize()) }
	@JvmField
	val firstOptionLabel: @Composable () -> Unit = { Text(stringResource(StringRes.firstOptionLabel)) }
	@JvmField
	val secondOptionLabel: @Composable () -> Unit = { Text(stringResource(StringRes.secondOptionLabel)) }
	@JvmField
	val thirdOptionLabel: @Composable () -> Unit = { Text(stringResource(StringRes.thirdOptionLabel)) }
	@JvmField
	val fourthOptionLabel: @Composable () -> Unit = { Text(stringResource(StringRes.fourthOptionLabel)) }
	@JvmField
	val bedroomsIcon: @Composable () -> Unit = { Icon(imageVector = BedFilled.getBedFilled(), contentDescription = null) }
	@JvmField
	val bathroomsIcon: @Composable () -> Unit = { Icon(imageVector = BathroomIconFilled.getBathroomIconFilled(), contentDescription = null) }
	@JvmField
	val loadingImages: @Composable () -> Unit = { LoadingPropertyUnitImages() }
	@JvmField
	val loadingDetails: @Composable () -> Unit = { LoadingUnitDetails() }
	/**
	 * The Dp argument is never read. weight(1f) on each of the three chips splits the row's width
	 * evenly, so in a 300dp row each chip gets 100dp.
	 */
	@JvmField
	val loadingDetailChips: @Composable RowScope.(Dp) -> Unit = text@ {
		for (index in 0 until 3) {
			LoadingUnitDetailChip(modifier = Modifier.weight(1f))
		}
	}
	/**
	 * Empty text still takes one line's height, so the placeholder gets a text-sized box 70% of
	 * the available width, for example 210dp of 300dp.
	 */
	@JvmField
	val titlePlaceholder: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth(0.7f).padding(bottom = 1.dp).loadingPlaceholder()) }
	@JvmField
	val halfWidthPlaceholder: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth(0.5f).loadingPlaceholder()) }
	/**
	 * Renders four loading detail items.
	 */
	@JvmField
	val loadingDetailItems: @Composable ColumnScope.() -> Unit = text@ {
		for (index in 0 until 4) {
			LoadingUnitDetailItem()
		}
	}
	@JvmField
	val detailStartPlaceholder: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth().loadingPlaceholder()) }
	@JvmField
	val detailEndPlaceholder: @Composable () -> Unit = { Text(text = "", modifier = Modifier.fillMaxWidth().loadingPlaceholder()) }
	/**
	 * emptyContent, emptySlot, emptyBoxContent and noContent draw nothing, for slots that must be
	 * filled but show nothing.
	 */
	@JvmField
	val emptyContent: @Composable () -> Unit = {  }
	@JvmField
	val emptySlot: @Composable () -> Unit = {  }
	@JvmField
	val imagePlaceholder: @Composable BoxScope.() -> Unit = { Box(modifier = Modifier.matchParentSize().loadingPlaceholder()) }
	@JvmField
	val emptyBoxContent: @Composable BoxScope.() -> Unit = {  }
	@JvmField
	val noContent: @Composable () -> Unit = {  }
}
