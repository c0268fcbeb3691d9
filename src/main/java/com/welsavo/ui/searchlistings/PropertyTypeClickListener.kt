/*
 * Handles clicks on a property-type checkbox and keeps the activity's selected types, selected
 * subtypes and search params in step with it. Checking the box fills the sub chip group and adds
 * every subtype id and the type id. Unchecking it clears the chips, hides the overflow text and
 * removes those ids. The arrays are read through Ref.ObjectRef when the click happens, so contents
 * assigned after construction are the ones used.
 */
package com.welsavo.ui.searchlistings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.chip.ChipGroup
import kotlin.jvm.internal.Ref
import app.resources.StringRes
import util2.SnackbarUtils

class PropertyTypeClickListener(
    private val checkBox: AppCompatCheckBox,
    private val subGroup: ChipGroup,
    private val subPropertyTypes: Ref.ObjectRef<Array<String>>,
    private val activity: SearchFilterActivity,
    private val overflowText: TextView,
    private val subTypeIds: Ref.ObjectRef<Array<Int>>,
    private val propertyTypeId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (checkBox.isChecked) {
            // Clearing the group first means checking the box again does not stack a second set of
            // chips.
            subGroup.removeAllViews()
            subPropertyTypes.element.forEach { subPropertyType ->
                val chip = activity.createChipFor(subPropertyType)
                subGroup.addView(chip)
            }
            // Runs after all chips are added, so the overflow check sees the full group.
            activity.scheduleOverflowCheckFor(subGroup, overflowText)

            for (subId in subTypeIds.element) { activity.getSelectedSubPropertyTypes().add(subId) }
            activity.getSelectedPropertyTypes().add(propertyTypeId)
        } else {
            // When the chosen country is SGP, the last selected property type can't be unchecked
            if (activity.getSelectedPropertyTypes().size == 1 && activity.getCountryViewModel()!!.getChosenCountry()!!.equals("SGP", ignoreCase = true)) {
                // The click has already unchecked the box, so this re-checks it and returns before
                // either selection or the search params change; the country code matches
                // regardless of case.
                val snackbarMessage = activity.getString(StringRes.select_property_type)
                val rootView = activity.getBinding().contentLayout
                SnackbarUtils.showSnackbar(rootView, snackbarMessage, null)
                checkBox.isChecked = true
                return
            }
            subGroup.removeAllViews()
            // The overflow text is hidden directly, since no chips remain to overflow.
            overflowText.visibility = View.GONE
            for (subId in subTypeIds.element) { activity.getSelectedSubPropertyTypes().remove(subId) }
            activity.getSelectedPropertyTypes().remove(propertyTypeId)
        }

        // An empty selection is stored as null; otherwise the params get a new ArrayList copy, so
        // later edits to the selection do not reach them. If getSearchParams returns null, nothing
        // is updated.
        activity.getSearchParams()?.let { it.propertyTypes = if (activity.getSelectedPropertyTypes().isEmpty()) null else ArrayList(activity.getSelectedPropertyTypes()) }
        activity.getSearchParams()?.let { it.subPropertyTypes = if (activity.getSelectedSubPropertyTypes().isEmpty()) null else ArrayList(activity.getSelectedSubPropertyTypes()) }
    }
}
