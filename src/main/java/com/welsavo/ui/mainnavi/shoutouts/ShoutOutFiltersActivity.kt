/*
 * Lets the user edit a shout-out search filter and hands it back to the caller as a
 * ShoutoutFilterSortParams result. onCreate reads the filter from the launching intent into the
 * companion filterParams. It then builds the chips and rows for the chosen country, wires every
 * control, and calls restoreFilterUi to push the stored values into the views. Each control
 * handler writes its value into filterParams and calls scheduleSearch, which waits 500 ms and then
 * runs performSearch to show a live match count on the summary card. Location and nationality
 * choices come back from separate picker activities through onActivityResult, and tapping the
 * summary card returns filterParams and finishes.
 */
package com.welsavo.ui.mainnavi.shoutouts

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import api2.ConfigApi
import api2.ShoutOutApi

import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import app.resources.AppBase as MApplication
import com.welsavo.models.pojo.Address
import com.welsavo.models.pojo.AddressDivision
import com.welsavo.models.pojo.ShoutoutFilterSortParams
import com.welsavo.models.responses.AppConfigResponse
import com.welsavo.models.responses.ShoutOutsResponse
import com.welsavo.models.view.MultiQtySelectViewItem
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import app.binding.CoordinatorBinding

import app.callback2.ClearableDatePickerDialog

import dialog.SingleChoiceDialog

import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale

import kotlin.math.roundToInt

import org.json.JSONArray

import res.ColorRes
import res.FontRes
import app.resources.IdRes
import app.resources.MenuResources
import app.resources.ResourceIds
import app.resources.StringRes

import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore
import util2.SnackbarUtils

/**
 * All filter state lives in the companion filterParams plus the three counter fields, and views
 * are read and written through the CoordinatorBinding that onCreate sets before anything else
 * touches it.
 */
class ShoutOutFiltersActivity : AuthActivity() {
    /**
     * Counters for the three stepper cards. The plus and minus handlers and restoreFilterUi keep
     * them within 0..9, and 0 is shown as Any, with the matching filter list set to null.
     */
    var bedroomCount = 0
    var parkingCount = 0
    var toiletCount = 0
    private var countryViewModel: CountryViewModel? = null
    private var initialized = false
    /**
     * Created while the activity is constructed on the main thread, so the debounced searches it
     * posts also run there. scheduleSearch empties its queue before each post.
     */
    private val handler = Handler()
    /**
     * Quiet period used by scheduleSearch, in milliseconds: a search starts only after no filter
     * change has happened for this long.
     */
    private val debounceDelay: Long = 500 //500ms delay
    private lateinit var binding: CoordinatorBinding
    /**
     * Holds the current search subscription. performSearch clears it before adding a new one, and
     * onDestroy disposes it.
     */
    var disposables: io.reactivex.disposables.CompositeDisposable? = null

    /**
     * When set, the focused field loses its focus as the soft keyboard hides, so the budget and
     * size fields run their focus-loss handlers.
     */
    private var clearFocusOnHide = false
        set(value) {
            field = value
            if (value) {
                net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this) { visible ->
                    if (!visible) currentFocus?.clearFocus()
                }
            }
        }

    /**
     * Choices for the nationality picker, filled by loadCountries with the country name as title
     * and its code as value. setNationalities accepts only codes found in this list.
     */
    private var nationalityItems = ArrayList<MultiQtySelectViewItem<String>>()
    /**
     * Choices for the neighbourhood picker used when the country is neither PHL nor MYS.
     * populateNeighbourhoods fills it from cached or fetched app config, with the raw name as
     * value and its normalised form as title.
     */
    private var neighbourhoodItems = ArrayList<MultiQtySelectViewItem<String>>()

    companion object {

        private val TAG = ShoutOutFiltersActivity::class.java.simpleName

        // Lives in the companion, so every instance of this activity in the process shares it and
        // it outlives any one of them. onCreate overwrites it from the intent, and each
        // synchronized block locks whatever object it holds at that moment.
        private var filterParams: ShoutoutFilterSortParams? = null
    }

    /**
     * Dismissing the gender dialog changes nothing, so the previous gender filter stays.
     */
    private fun onGenderDialogCancel(di: DialogInterface?) {
    }


    private fun onGenderClick(view: View?) {
        showGenderDialog()
    }

    private fun onMoveInDateClick(view: View?) {
        showMoveInDatePicker()
    }


    /**
     * The first card's title view acts as the minus button and is disabled at 0, so this guard
     * ignores clicks while it is off. Lowering the count re-enables the plus view, because the
     * count is now below 9.
     */
    private fun onToiletMinusClick(view: View?) {
        if (!binding.firstCardTitle.isEnabled) return

        toiletCount--
        if (toiletCount < 0) {
            toiletCount = 0
        }
        binding.firstCardSubtitle.isEnabled = true
        binding.firstCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        if (toiletCount > 0) {
            binding.firstCardValue.text = toiletCount.toString()
        } else {
            // At 0 the card shows Any, and the minus view is greyed out and disabled until plus is
            // pressed.
            binding.firstCardValue.text = "Any"

            binding.firstCardTitle.isEnabled = false
            binding.firstCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }

        // A count n is sent as every value from 0 to n as strings, so 3 becomes [0, 1, 2, 3],
        // while 0 clears the filter. restoreFilterUi recovers n as the last element after sorting.
        filterParams?.numberOfToilets = if (toiletCount != 0) {
            ((0..toiletCount).map { i -> i.toString() }) as ArrayList<String>
        } else {
            null
        }

        scheduleSearch()

    }

    /**
     * The subtitle view acts as the plus button and is disabled once the count reaches 9.
     */
    private fun onToiletPlusClick(view: View?) {
        if (!binding.firstCardSubtitle.isEnabled) return

        toiletCount++
        binding.firstCardTitle.isEnabled = true
        binding.firstCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        binding.firstCardValue.text = toiletCount.toString()
        // Reaching 9 clamps the count, shows 9+ and disables plus. For example, pressing plus at 8
        // gives 9, and the text 9+ replaces the plain 9 set just above.
        if (toiletCount >= 9) {
            toiletCount = 9
            binding.firstCardValue.text = "$toiletCount+"
            binding.firstCardSubtitle.isEnabled = false
            binding.firstCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }

        filterParams?.numberOfToilets = if (toiletCount != 0) {
            ((0..toiletCount).map { i -> i.toString() }) as ArrayList<String>
        } else {
            null
        }
        scheduleSearch()
    }

    /**
     * Same steps as onToiletMinusClick, applied to the second card and numberOfBedrooms.
     */
    private fun onBedroomMinusClick(view: View?) {
        if (!binding.secondCardTitle.isEnabled) return

        bedroomCount--
        if (bedroomCount < 0) {
            bedroomCount = 0
        }

        binding.secondCardSubtitle.isEnabled = true
        binding.secondCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        if (bedroomCount > 0) {
            binding.secondCardValue.text = bedroomCount.toString()
        } else {
            binding.secondCardValue.text = "Any"
            binding.secondCardTitle.isEnabled = false
            binding.secondCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }


        filterParams?.numberOfBedrooms = if (bedroomCount != 0) {
            ((0..bedroomCount).map { i -> i.toString() }) as ArrayList<String>
        } else {
            null
        }

        scheduleSearch()

    }

    /**
     * Same steps as onToiletPlusClick, applied to the second card and numberOfBedrooms, with the
     * same cap of 9.
     */
    private fun onBedroomPlusClick(view: View?) {
        if (!binding.secondCardSubtitle.isEnabled) return

        bedroomCount++
        binding.secondCardTitle.isEnabled = true
        binding.secondCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        binding.secondCardValue.text = bedroomCount.toString()
        if (bedroomCount >= 9) {
            bedroomCount = 9
            binding.secondCardValue.text = "$bedroomCount+"
            binding.secondCardSubtitle.isEnabled = false
            binding.secondCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }


        filterParams?.numberOfBedrooms = if (bedroomCount != 0) {
            ((0..bedroomCount).map { i -> i.toString() }) as ArrayList<String>
        } else {
            null
        }

        scheduleSearch()
    }

    /**
     * Same steps as onToiletMinusClick, applied to the third card and numberOfParkingLots.
     */
    private fun onParkingMinusClick(view: View?) {
        if (!binding.thirdCardTitle.isEnabled) return

        parkingCount--
        if (parkingCount < 0) {
            parkingCount = 0
        }
        binding.thirdCardSubtitle.isEnabled = true
        binding.thirdCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        if (parkingCount > 0) {
            binding.thirdCardValue.text = parkingCount.toString()
        } else {
            binding.thirdCardValue.text = "Any"
            binding.thirdCardTitle.isEnabled = false
            binding.thirdCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }
        filterParams?.numberOfParkingLots = if (parkingCount != 0) {
            ((0..parkingCount).map { i -> i.toString() }) as ArrayList<String>
        } else {
            null
        }

        scheduleSearch()

    }

    /**
     * Same steps as onToiletPlusClick, applied to the third card and numberOfParkingLots, with the
     * same cap of 9.
     */
    private fun onParkingPlusClick(view: View?) {
        if (!binding.thirdCardSubtitle.isEnabled) return

        parkingCount++
        binding.thirdCardTitle.isEnabled = true
        binding.thirdCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        binding.thirdCardValue.text = parkingCount.toString()
        if (parkingCount >= 9) {
            parkingCount = 9
            binding.thirdCardValue.text = "$parkingCount+"
            binding.thirdCardSubtitle.isEnabled = false
            binding.thirdCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }

        filterParams?.numberOfParkingLots = if (parkingCount != 0) {
            ((0..parkingCount).map { i -> i.toString() }) as ArrayList<String>
        } else {
            null
        }

        scheduleSearch()
    }

    /**
     * Switches the budget field between a digits-only editable form while focused and a formatted
     * display once focus leaves. Every setText here also runs the watcher from setupBudgetInput,
     * which re-parses the text into minBudget and schedules a search.
     */
    private fun onBudgetFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            //user shld only type in numbers
            try {
                var userValue = binding.fourthInputEdit.text.toString().trim()
                // Strips currency text, separators and any other non-digits left by the formatted
                // display, so the user edits a plain number of at most 10 characters.
                userValue = userValue.replace(Regex("[^0-9]+"), "")

                binding.fourthInputEdit.setText(userValue)
                binding.fourthInputEdit.filters = arrayOf(InputFilter.LengthFilter(10))
            } catch (e: Exception) {
            }
        } else {
            //format value
            var budget = 0L
            try {
                var userValue = binding.fourthInputEdit.text.toString().trim()
                if (userValue.isNotEmpty()) {
                    userValue = userValue.replace(Regex("[^0-9]+"), "")
                    budget = userValue.toDouble().toLong()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                var value: String? = null
                // A budget of zero or less clears minBudget and shows the Any placeholder.
                if (budget <= 0) {
                    filterParams?.minBudget = null
                    value = resources.getString(StringRes.placeholder_any)
                    binding.fourthInputEdit.setText(value)
                } else {
                    filterParams?.minBudget = arrayListOf("$budget")
                    // The format string resource depends on the chosen country, and the number is
                    // grouped for the default locale, so 1500 becomes 1,500 in an English locale.
                    value = when (countryViewModel?.chosenCountry) {
                        "PHL" -> resources.getString(StringRes.budget_format_phl, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget).toString())
                        "MYS" -> resources.getString(StringRes.budget_format_mys, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget).toString())
                        else -> {
                            resources.getString(StringRes.budget_format_default, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget)).toString()
                        }
                    }
                }

                // TextView applies its InputFilters to text passed to setText, so the limit is
                // widened to the formatted length first. Without this, the 10-character limit set
                // on focus could cut the display short.
                binding.fourthInputEdit.filters = arrayOf(InputFilter.LengthFilter(value.length))
                binding.fourthInputEdit.setText(value)

            } catch (e: Exception) {
            }

        }
    }

    /**
     * Copies the current propertyTypes into a set, adds or removes this chip's code, and writes
     * the set back, so checking the same code twice leaves one entry and the list order follows
     * the HashSet. An empty set is stored as null, meaning no property type filter. This also runs
     * when restoreFilterUi or setListingType change a chip's checked state.
     */
    private fun onPropertyTypeChecked(propertyType: Int, button: CompoundButton?, checked: Boolean) {

        val propTypes = HashSet<String>()
        if (filterParams == null) {
            filterParams = ShoutoutFilterSortParams()
        }

        if (filterParams!!.propertyTypes != null) {
            filterParams!!.propertyTypes!!.forEach {
                propTypes.add(it)
            }
        }

        if (checked) {
            propTypes.add(propertyType.toString())
        } else {
            propTypes.remove(propertyType.toString())
        }

        if (propTypes.isEmpty()) {
            filterParams!!.propertyTypes = null
        } else {
            filterParams!!.propertyTypes = ArrayList(propTypes.toList())
        }

        scheduleSearch()
    }

    /**
     * Applies the same set-based update as onPropertyTypeChecked to rentalTypes.
     */
    private fun onRentalTypeChecked(rentalType: Int, button: CompoundButton?, checked: Boolean) {
        val type = HashSet<String>()
        if (filterParams == null) {
            filterParams = ShoutoutFilterSortParams()
        }

        if (filterParams!!.rentalTypes != null) {
            filterParams!!.rentalTypes!!.forEach {
                type.add(it)
            }
        }

        if (checked) {
            type.add(rentalType.toString())
        } else {
            type.remove(rentalType.toString())
        }

        try {
            if (type.isEmpty()) {
                filterParams!!.rentalTypes = null
            } else {
                filterParams!!.rentalTypes = ArrayList(type.toList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        scheduleSearch()
    }

    /**
     * Highlights the second unit toggle and sets maxSizeType to 2. It then re-parses the current
     * size text, so maxSize is stored in the new unit's form before the search runs.
     */
    private fun onSizeTypeTwoClick(view: View?) {
        binding.sizeTypeTwoButton.setBackgroundResource(ResourceIds.size_type_two_selected)
        binding.sizeTypeTwoButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_selected_text))
        binding.sizeTypeOneButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_unselected_background))
        binding.sizeTypeOneButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        try {
            filterParams?.maxSizeType = 2
            setMaxSize(binding.noteInputEdit.text.toString())
            scheduleSearch()
        } catch (e: Exception) {
        }

    }

    /**
     * Mirror of onSizeTypeTwoClick for unit 1. Because setMaxSize converts with sqmToSqft when the
     * type is 1, the stored number changes even though the text does not.
     */
    private fun onSizeTypeOneClick(view: View?) {
        binding.sizeTypeOneButton.setBackgroundResource(ResourceIds.size_type_one_selected)
        binding.sizeTypeOneButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_selected_text))
        binding.sizeTypeTwoButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_unselected_background))
        binding.sizeTypeTwoButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        try {
            filterParams?.maxSizeType = 1
            setMaxSize(binding.noteInputEdit.text.toString())
            scheduleSearch()
        } catch (e: Exception) {
        }

    }

    /**
     * On focus the field drops its non-digits for editing. When focus leaves, text with no digits
     * at all is replaced by the Any placeholder, and that setText runs the size watcher, which
     * sets maxSize to null.
     */
    private fun onMaxSizeFocusChanged(view: View?, hasFocus: Boolean) {
        try {
            if (hasFocus) {
                //remove all non-digit
                var value = binding.noteInputEdit.text.toString().trim()
                value = value.replace(Regex("[^0-9]+"), "")
                binding.noteInputEdit.setText(value)
            } else {
                //remove all non-digit
                var value = binding.noteInputEdit.text.toString().trim()
                value = value.replace(Regex("[^0-9]+"), "")
                if (value.isEmpty()) {
                    binding.noteInputEdit.setText(resources.getString(StringRes.placeholder_any))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * maxTenants holds one count as a string, and a missing or empty list counts as 0. For
     * example, [3] becomes [2], while [1] becomes null and the card shows Any with minus disabled.
     * filterParams must already be set.
     */
    private fun onMaxTenantsMinusClick(view: View?) {
        if (!binding.fourthCardTitle.isEnabled) return

        if (filterParams!!.maxTenants.isNullOrEmpty()) {
            filterParams!!.maxTenants = arrayListOf("0")
        }

        var count = filterParams!!.maxTenants?.get(0)?.toIntOrNull() ?: 0
        count--



        binding.fourthCardSubtitle.isEnabled = true
        binding.fourthCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        if (count > 0) {
            filterParams!!.maxTenants = arrayListOf("$count")
            binding.fourthCardValue.text = "$count"
        } else {
            filterParams!!.maxTenants = null
            binding.fourthCardValue.text = getString(StringRes.placeholder_any)
            binding.fourthCardTitle.isEnabled = false
            binding.fourthCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }

        scheduleSearch()
    }

    /**
     * Counts up from the stored value and caps at 9, which shows as 9+ with plus disabled. For
     * example, null gives [1] and [8] gives [9].
     */
    private fun onMaxTenantsPlusClick(view: View?) {

        if (!binding.fourthCardSubtitle.isEnabled) return

        if (filterParams!!.maxTenants.isNullOrEmpty()) {
            filterParams!!.maxTenants = arrayListOf("0")
        }
        var count = filterParams!!.maxTenants?.get(0)?.toIntOrNull() ?: 0
        count++



        binding.fourthCardTitle.isEnabled = true
        binding.fourthCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

        if (count >= 9) {
            filterParams!!.maxTenants = arrayListOf("9")
            binding.fourthCardValue.text = "9+"
            binding.fourthCardSubtitle.isEnabled = false
            binding.fourthCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        } else {
            filterParams!!.maxTenants = arrayListOf("$count")
            binding.fourthCardValue.text = "$count"
        }

        scheduleSearch()
    }

    /**
     * which is the row index in showGenderDialog's list. Row 0 (Any) stores both codes 1 and 2,
     * row 1 stores [1] and row 2 stores [2], and the field shows the row's label. The dialog is
     * dismissed even when an exception was caught.
     */
    private fun onGenderSelected(items: ArrayList<String>, which: Int, dialog: Dialog?) {
        try {
            if (filterParams == null) {
                filterParams = ShoutoutFilterSortParams()
            }

            when (which) {
                0 -> {
                    synchronized(filterParams!!) {
                        filterParams!!.genderFilterType = arrayListOf("1", "2")
                    }
                }
                1 -> {
                    synchronized(filterParams!!) {
                        filterParams!!.genderFilterType = arrayListOf("1")
                    }
                }
                2 -> {
                    synchronized(filterParams!!) {
                        filterParams!!.genderFilterType = arrayListOf("2")
                    }
                }
            }

            binding.firstInputEdit.setText(items[which])
            scheduleSearch()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialog!!.dismiss()
    }

    /**
     * Starts from the current time and replaces only year, month and day, so the stored timestamp
     * keeps the current time of day. m is used directly as Calendar.MONTH, which counts from 0.
     */
    private fun onMoveInDateSet(d: DatePickerDialog, y: Int, m: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, y)
        calendar.set(Calendar.MONTH, m)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        binding.fourthInputRow.setText(SnackbarUtils.formatDate(calendar.time, "dd MMMM yyyy"))
        synchronized(filterParams!!) {
            // Stored as an epoch-millisecond string, which restoreFilterUi and
            // showMoveInDatePicker parse back with toLong.
            filterParams!!.earliestMoveInAt = arrayListOf("${calendar.time.time}")
            scheduleSearch()
        }
    }

    /**
     * Clearing the picker removes the move-in filter and shows Any.
     */
    private fun onMoveInDateCleared(d: ClearableDatePickerDialog?) {
        synchronized(filterParams!!) {
            filterParams!!.earliestMoveInAt = null
            scheduleSearch()
        }
        binding.fourthInputRow.setText("Any")
    }

    /**
     * Turns the pagination total into summary text. A total of 0 shows no matches and disables the
     * summary card, 1 and 2 to 9 use their own strings, exactly 999 shows as 999+, and any other
     * total uses the 10-or-more string with the number. A disabled view receives no clicks, so an
     * empty or failed search cannot be applied.
     */
    private fun onSearchResponse(res: ShoutOutsResponse) {
        try {
            // Each response first resets the card to the enabled primary style, so an earlier
            // empty or error state does not linger.
            binding.summaryText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))
            binding.summaryCard.isEnabled = true
            if (res.isSuccessful && res._data != null) {
                val data = res._data?.pagination
                // A successful response without pagination leaves the previous summary text in
                // place.
                if (data != null) {
                    when (data.total) {
                        0 -> {
                            binding.summaryText.setText(StringRes.result_no_matches)
                            binding.summaryText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this@ShoutOutFiltersActivity, ColorRes.disabled_background))
                            binding.summaryCard.isEnabled = false
                        }
                        1 -> {
                            binding.summaryText.setText(StringRes.result_1_match)
                        }
                        in 2..9 -> {
                            val errorFormat = resources.getString(StringRes.result_less_than_10_matches)
                            val message = String.format(errorFormat, data.total.toString())
                            binding.summaryText.text = message
                        }
                        999 -> {
                            val errorFormat = resources.getString(StringRes.result_10_or_more_matches)
                            val message = String.format(errorFormat, "999+")
                            binding.summaryText.text = message
                        }
                        else -> {
                            val errorFormat = resources.getString(StringRes.result_10_or_more_matches)
                            val message = String.format(errorFormat, data.total.toString())
                            binding.summaryText.text = message
                        }
                    }
                }
            } else {
                binding.summaryText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this@ShoutOutFiltersActivity, ColorRes.disabled_background))
                binding.summaryCard.isEnabled = false
                binding.summaryText.setText(StringRes.result_error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.summaryText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this@ShoutOutFiltersActivity, ColorRes.disabled_background))
            binding.summaryCard.isEnabled = false
            binding.summaryText.setText(StringRes.result_error)
        }
    }

    /**
     * Errors from the search stream end up here and show the same disabled error state as an
     * unsuccessful response.
     */
    private fun onSearchError(error: Throwable) {
        DebugLog.logError(MainNewActivity.TAG, "Error searching shoutout.")
        binding.summaryText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this@ShoutOutFiltersActivity, ColorRes.disabled_background))
        binding.summaryCard.isEnabled = false
        binding.summaryText.setText(StringRes.result_error)
    }

    /**
     * Callback for the config request made in loadNeighbourhoods. A response with a neighbourhoods
     * array is written to JsonFileStore, which loadNeighbourhoods reads next time, and the list is
     * rebuilt from it. Without the array, a toast appears only if no cached list was loaded
     * earlier.
     */
    private fun onAppConfigLoaded(res: AppConfigResponse, errorMessage: String?) {
        try {
            val array = res.appConfig?.optJSONArray("neighbourhoods")
            if (array != null) {
                JsonFileStore.saveAppConfig(applicationContext, res.appConfig.toString())

                populateNeighbourhoods(array)
            } else {
                if (neighbourhoodItems.isEmpty()) {
                    Toast.makeText(this, "Unable to load locations", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLocationClick(view: View?) {
        openLocationPicker()
    }

    private fun onNationalityClick(view: View?) {
        openNationalityPicker()
    }

    /**
     * The only place in this class that sets a result. The whole filterParams goes back under the
     * same extra key onCreate reads, so the caller can pass it in again next time.
     */
    private fun onApplyClick(v: View?) {
        val intent = Intent()
        intent.putExtra("intent_xtra_shoutout_filters", filterParams)

        DebugLog.logError(TAG, "onfinish params $filterParams")

        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    /**
     * Runs after the debounce delay on the handler's thread. The try also catches the case where
     * filterParams is null.
     */
    private fun onSearchDebounced() {
        try {
            performSearch(filterParams!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onCreate before restoreFilterUi, while bedroomCount is still 0, so it first
     * shows Any, and restoreFilterUi later sets the real value. The title view is the minus button
     * and the subtitle view is plus.
     */
    private fun setupBedroomButtons() {
        if (bedroomCount == 0) {
            binding.secondCardValue.text = "Any"
            binding.secondCardTitle.isEnabled = false
            binding.secondCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }
        binding.secondCardTitle.setOnClickListener(this::onBedroomMinusClick)
        binding.secondCardSubtitle.setOnClickListener(this::onBedroomPlusClick)
    }

    private fun setupParkingButtons() {
        if (parkingCount == 0) {
            binding.thirdCardValue.text = "Any"
            binding.thirdCardTitle.isEnabled = false
            binding.thirdCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }
        binding.thirdCardTitle.setOnClickListener(this::onParkingMinusClick)
        binding.thirdCardSubtitle.setOnClickListener(this::onParkingPlusClick)
    }


    /**
     * The watcher runs on every change, including setText calls from onBudgetFocusChanged and
     * restoreFilterUi, and keeps minBudget equal to the digits in the field. For example, the text
     * Any has no digits, so minBudget becomes null.
     */
    private fun setupBudgetInput() {
        binding.fourthInputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                var budget = 0L
                try {
                    var userValue = s.toString().trim()
                    userValue = userValue.replace(Regex("[^0-9]+"), "")
                    if (userValue.isNotEmpty()) {
                        budget = userValue.toDouble().toLong()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (budget <= 0) {
                    filterParams?.minBudget = null
                } else {
                    filterParams?.minBudget = arrayListOf("$budget")
                }
                scheduleSearch()
            }
        })
        binding.fourthInputEdit.setOnFocusChangeListener(this::onBudgetFocusChanged)
    }

    /**
     * Codes 1 to 10 map to labels whose string resources carry the sg, my and ph prefixes, and any
     * other code returns null, which onCreate skips. The code is stored as the chip's tag, which
     * restoreFilterUi and setListingType use to find the chip.
     */
    private fun createPropertyTypeChip(propertyType: Int): View? {
        val chip = when (propertyType) {
            1 -> this.createChip(resources.getString(StringRes.property_type_sg_hdb))
            2 -> this.createChip(resources.getString(StringRes.property_type_sg_landed))
            3 -> this.createChip(resources.getString(StringRes.property_type_sg_condo))
            4 -> this.createChip(resources.getString(StringRes.property_type_my_bungalow))
            5 -> this.createChip(resources.getString(StringRes.property_type_my_apartment))
            6 -> this.createChip(resources.getString(StringRes.property_type_my_terrace))
            7 -> this.createChip(resources.getString(StringRes.property_type_my_semi_detached))
            8 -> this.createChip(resources.getString(StringRes.property_type_ph_condo))
            9 -> this.createChip(resources.getString(StringRes.property_type_ph_house_and_lot))
            10 -> this.createChip(resources.getString(StringRes.property_type_ph_vacant_lot))
            else -> null
        } ?: return null

        chip.tag = propertyType.toString()

        // The chip is pre-checked from the stored filter before its listener is attached, so this
        // step does not call onPropertyTypeChecked.
        if (filterParams?.propertyTypes != null) {
            for (i in filterParams!!.propertyTypes!!) {
                val z = i.toIntOrNull()
                if (z != null && z == propertyType) {
                    chip.isChecked = true
                    break
                }
            }
        }

        chip.setOnCheckedChangeListener { buttonView, isChecked -> onPropertyTypeChecked(propertyType, buttonView, isChecked) }
        return chip
    }

    /**
     * Codes 1 to 4 map to labels, and code 3 uses a different label when the country is PHL. Any
     * other code returns null.
     */
    private fun createRentalTypeChip(rentalType: Int, country: String): View? {
        val chip: Chip
        if (rentalType == 1) {
            chip = this.createChip(resources.getString(StringRes.filter_whole_unit_label))
        } else if (rentalType == 2) {
            chip = this.createChip(resources.getString(StringRes.filter_master_room_label))
        } else if (rentalType == 3) {
            chip = if (country == "PHL")
                this.createChip(resources.getString(StringRes.filter_single_room_label))
            else
                this.createChip(resources.getString(StringRes.filter_common_room_label))
        } else if (rentalType == 4) {
            chip = this.createChip(resources.getString(StringRes.filter_shared_room_label))
        } else {
            return null
        }

        chip.tag = rentalType.toString()

        if (filterParams?.rentalTypes != null) {
            for (i in filterParams!!.rentalTypes!!) {
                val z = i.toIntOrNull()
                if (z != null && z == rentalType) {
                    chip.isChecked = true
                    break
                }
            }
        }

        chip.setOnCheckedChangeListener { buttonView, isChecked -> onRentalTypeChecked(rentalType, buttonView, isChecked) }
        return chip
    }

    /**
     * Each edit re-parses the size into maxSize and schedules a search, so setText calls from
     * restoreFilterUi and onMaxSizeFocusChanged also update the filter.
     */
    private fun setupMaxSizeInput() {
        binding.sizeTypeTwoButton.setOnClickListener(this::onSizeTypeTwoClick)

        binding.sizeTypeOneButton.setOnClickListener(this::onSizeTypeOneClick)

        binding.noteInputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                this@ShoutOutFiltersActivity.setMaxSize(s.toString())
                scheduleSearch()
            }
        })

        binding.noteInputEdit.setOnFocusChangeListener(this::onMaxSizeFocusChanged)
    }

    /**
     * Shows Any and disables minus when maxTenants is missing, unparseable or below 1; otherwise
     * the card is left for restoreFilterUi to fill. filterParams must be set first, as onCreate
     * does.
     */
    private fun setupMaxTenantsButtons() {
        var needUpdateCount = filterParams!!.maxTenants.isNullOrEmpty()

        if (!needUpdateCount) {
            val count = filterParams!!.maxTenants?.get(0)?.toIntOrNull() ?: 0
            if (count < 1) {
                needUpdateCount = true
            }
        }



        if (needUpdateCount) {
            binding.fourthCardValue.text = getString(StringRes.placeholder_any)
            binding.fourthCardTitle.isEnabled = false
            binding.fourthCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }

        binding.fourthCardTitle.setOnClickListener(this::onMaxTenantsMinusClick)
        binding.fourthCardSubtitle.setOnClickListener(this::onMaxTenantsPlusClick)
    }

    /**
     * The order of these items fixes the indexes that onGenderSelected maps to gender codes, so
     * reordering the labels changes which codes are stored.
     */
    private fun showGenderDialog() {
        val items = arrayListOf("Any", "Male", "Female")
        SingleChoiceDialog()
                .setItems(items)
                .setDismissListener(this::onGenderDialogCancel)
                .setItemListener({ position, dialog -> onGenderSelected(items, position, dialog) })
                .setTitle("Gender")
                .show(supportFragmentManager, "gender_dialog")
    }

    /**
     * Opens on the stored move-in date when it parses, otherwise on today, and dates before today
     * cannot be picked. A stored value that does not parse as Long is caught by the outer try, so
     * no picker appears.
     */
    private fun showMoveInDatePicker() {
        try {
            val nowC = Calendar.getInstance()
            if (filterParams?.earliestMoveInAt != null) {
                val timestampStr = filterParams?.earliestMoveInAt?.getOrNull(0)
                if (timestampStr != null) {
                    nowC.timeInMillis = timestampStr.toLong()
                }
            }

            val dpd = ClearableDatePickerDialog.newInstance(
                    { view, year, monthOfYear, dayOfMonth -> onMoveInDateSet(view, year, monthOfYear, dayOfMonth) },
                    nowC.get(Calendar.YEAR),
                    nowC.get(Calendar.MONTH),
                    nowC.get(Calendar.DAY_OF_MONTH)
            )
            dpd.setClearListener({ view -> onMoveInDateCleared(view) })

            val accent = androidx.core.content.ContextCompat.getColor(this, ColorRes.primary)
            dpd.setAccentColor(accent)
            dpd.setMinDate(Calendar.getInstance())
            dpd.show(supportFragmentManager, "MoveInDatePickerdDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first TextView child of the toolbar gets the title font.
     */
    private fun applyToolbarTypeface(toolbar: Toolbar) {
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                view.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.toolbar_title)
                break
            }
        }
    }

    /**
     * Keeps only the listing type from the current filter, defaulting to 1, replaces filterParams
     * with a fresh object and redraws every control from it. The lock is taken on the old object,
     * so code that synchronizes after the swap locks the new one.
     */
    private fun resetFilters() {
        if (filterParams == null) {
            filterParams = ShoutoutFilterSortParams()
        }
        synchronized(filterParams!!) {
            try {
                val listingType = if (filterParams!!.types != null && filterParams!!.types!!.isNotEmpty()) {
                    filterParams!!.types!![0].toInt()
                } else {
                    1
                }
                filterParams = ShoutoutFilterSortParams()
                filterParams!!.types = arrayListOf(listingType.toString())
                restoreFilterUi()
                scheduleSearch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clearing disposes the previous search, so a slower earlier response cannot overwrite the
     * count for the latest filter. The request runs on the io scheduler and its result is
     * delivered on the main thread, where onSearchResponse and onSearchError update views. The
     * activity is passed only as a WeakReference.
     */
    private fun performSearch(params: ShoutoutFilterSortParams) {

        disposables?.clear()
        disposables?.add(
                ShoutOutApi
                        .getInstance()
                        .getShoutOuts(WeakReference(this),
                                countryViewModel?.chosenCountry ?: null,
                                params,
                                MApplication.getInstance()?.getToken())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ it -> onSearchResponse(it) }, { e -> onSearchError(e) }))

    }

    /**
     * Builds a checkable chip whose background and text colours switch with the checked state,
     * with a check icon tinted in the primary colour.
     */
    private fun createChip(text: String): Chip {
        val chip = Chip(this)
        chip.isClickable = true
        chip.isCheckable = true
        chip.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.chip_text)
        chip.text = text
        val states = arrayOf(
                intArrayOf(android.R.attr.state_checked), //checked
                intArrayOf(-android.R.attr.state_checked)//unchecked
        )
        val statesColors = intArrayOf(
                androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_checked_background),  //checked
                androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unchecked_background)    // unchecked
        )
        chip.setChipBackgroundColor(ColorStateList(states, statesColors))

        val icon = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.check_icon)
        icon?.colorFilter = PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary), PorterDuff.Mode.SRC_ATOP)
        chip.checkedIcon = icon


        val textStates = arrayOf<IntArray>(
                intArrayOf(android.R.attr.state_checked), //checked
                intArrayOf(-android.R.attr.state_checked) // unchecked
        )
        val textStatesColors = intArrayOf(
                androidx.core.content.ContextCompat.getColor(this, ColorRes.primary),  //checked
                androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unchecked_text) // unchecked
        )

        chip.setTextColor(ColorStateList(textStates, textStatesColors))
        return chip
    }

    /**
     * Chooses the picker by country: PHL opens SelectAddressLookupActivity set up for
     * multi-select, MYS opens SelectStateActivity, and any other country opens MultiSelectActivity
     * over neighbourhoodItems. Each picker gets the current addresses to preselect, and all use
     * request code 149, which onActivityResult reads back with that country's extra key.
     */
    private fun openLocationPicker() {
        var intent: Intent? = null
        val isPhl = countryViewModel?.chosenCountry == "PHL"
        if (isPhl) {
            intent = Intent(this, SelectAddressLookupActivity::class.java)
            if (filterParams?.addresses.isNullOrEmpty().not()) {
                intent!!.putExtra("intent_xtra_address_init", filterParams?.addresses)
            }
            val regionLookup = AddressDivision("PHL",
                        "province-city-barangay",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        AddressDivision.ADDRESS_TYPE_DEFAULT)

            intent!!.putExtra("intent_xtra_address_region_lookup", regionLookup)
            intent!!.putExtra("intent_xtra_address_allow_next_page", true)
            intent!!.putExtra("intent_xtra_address_allow_multi_select", true)
            intent!!.putExtra("intent_xtra_address_enable_anywhere", true)
            intent!!.putExtra("intent_xtra_force_confirmation_per_step", true)
        } else if (countryViewModel?.chosenCountry == "MYS") {
            intent = Intent(this, SelectStateActivity::class.java)
            DebugLog.logError(TAG, "goToLocationsPicker - ${filterParams?.addresses}")
            if (filterParams?.addresses != null) {
                intent.putExtra("intent_xtra_shout_out_address_params", filterParams?.addresses)
            }
        } else {
            // If the list is empty, loadNeighbourhoods fills it at once from the cached config,
            // while its network refresh arrives later. A list that is still empty means nothing
            // was cached, so only the toast is shown.
            if (neighbourhoodItems.isEmpty()) {
                loadNeighbourhoods()
            }
            if (neighbourhoodItems.isEmpty()) {
                Toast.makeText(this, "Unable to load locations", Toast.LENGTH_SHORT).show()
            } else {
                intent = Intent(this, MultiSelectActivity::class.java)
                val selectedItems = ArrayList<MultiQtySelectViewItem<*>>()


                val preselectedAddresses = filterParams?.addresses
                // With saved addresses, each neighbourhood gets qty 1 when its value equals some
                // address's districtName and qty 0 otherwise. Without saved addresses, the shared
                // items are passed as they are.
                if (!preselectedAddresses.isNullOrEmpty()) {
                    neighbourhoodItems.forEach { source ->
                        var found = false
                        for (address in filterParams!!.addresses!!) {
                            if (source.value == address.districtName) {
                                selectedItems.add(MultiQtySelectViewItem(1, source.title, source.value))
                                found = true
                                break
                            }
                        }
                        if (!found) {
                            selectedItems.add(MultiQtySelectViewItem(0, source.title, source.value))
                        }
                    }
                } else {
                    selectedItems.clear()
                    selectedItems.addAll(neighbourhoodItems)
                }

                intent.putExtra("intent_xtra_multi_qty_select_items", selectedItems)
            }
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("intent_xtra_title", this.getString(StringRes.select_locations_title))
            if (filterParams != null) {
                // The screen tag follows the listing type: a types list containing 2 gives the
                // Rent tag, anything else gives the Buy tag.
                if (filterParams!!.types!!.contains("2")) {
                    intent!!.putExtra("intent_screen_tag", "Shoutout Rent Filter Location Page")
                } else {
                    intent!!.putExtra("intent_screen_tag", "Shoutout Buy Filter Location Page")
                }
            } else {
                intent!!.putExtra("intent_screen_tag", "Shoutout Buy Filter Location Page")
            }
            startActivityForResult(intent, 149)
        }
    }

    /**
     * Loads countries on first use and marks with qty 1 each country whose code matches a stored
     * nationality, ignoring case. It then opens MultiSelectActivity with request code 146, and
     * onActivityResult turns the rows with qty above 0 back into codes.
     */
    private fun openNationalityPicker() {
        if (nationalityItems.isEmpty()) {
            loadCountries()
        }

        if (nationalityItems.isNotEmpty()) {
            val list = ArrayList<MultiQtySelectViewItem<*>>()
            val intent = Intent(this@ShoutOutFiltersActivity, MultiSelectActivity::class.java)
            if (filterParams?.nationalities != null && filterParams!!.nationalities!!.isNotEmpty()) {
                nationalityItems.forEach { source ->
                    var found = false
                    for (nationality in filterParams!!.nationalities!!) {
                        if (source.value.equals(nationality, true)) {
                            list.add(MultiQtySelectViewItem(1, source.title, source.value))
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        list.add(MultiQtySelectViewItem(0, source.title, source.value))
                    }
                }
            } else {
                list.clear()
                list.addAll(nationalityItems)
            }
            intent.putExtra("intent_xtra_multi_qty_select_items", list)
            intent.putExtra("intent_xtra_title", "Select Nationalities")
            intent.putExtra("intent_screen_tag", "Shoutout Rent Filter Nationality Page")
            startActivityForResult(intent, 146)
        } else {
            Toast.makeText(this, "Unable to load nationalities", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rebuilds nationalityItems from the countries array in the stored JSON, with the name as
     * title and the code as value. An entry that fails to read is skipped, and the rest are still
     * added.
     */
    private fun loadCountries() {
        try {
            if (nationalityItems == null) {
                nationalityItems = ArrayList()
            }
            val json = JsonFileStore.readCountries(applicationContext)
            val countriesArray = json!!.optJSONArray("countries")
            nationalityItems.clear()
            for (i in 0 until countriesArray.length()) {
                try {
                    val item = MultiQtySelectViewItem<String>()
                    item.qty = 0
                    item.title = countriesArray.getJSONObject(i).getString("name")
                    item.value = countriesArray.getJSONObject(i).getString("code")
                    nationalityItems.add(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the list at once from the config cached by JsonFileStore, then asks ConfigApi for
     * fresh neighbourhoods. onAppConfigLoaded replaces the list and the cache when that answer
     * arrives.
     */
    private fun loadNeighbourhoods() {
        try {
            if (neighbourhoodItems == null) {
                neighbourhoodItems = ArrayList()
            }
            val config = JsonFileStore.readAppConfig(applicationContext)
            val data = config?.optJSONArray("neighbourhoods")
            if (data != null) {
                populateNeighbourhoods(data)
            }

            ConfigApi
                    .getInstance()
                    .loadConfig(WeakReference(this),
                            "neighbourhoods",
                            "SGP",
                            null,
                            TAG,
                            {res, errorMsg -> this.onAppConfigLoaded(res, errorMsg) })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only codes found in nationalityItems, matched ignoring case, and joins their titles
     * with commas for the field. Given codes A and B with only A loaded, it stores [A] and shows
     * A's title, and an empty result stores null and shows Any. restoreFilterUi also calls this,
     * so a code survives a restore only if nationalityItems is already loaded.
     */
    private fun setNationalities(nationalities: ArrayList<String>) {
        try {
            val selectedValues = ArrayList<String>()
            var displayText: String = ""

            nationalities.forEach {
                var foundItem: MultiQtySelectViewItem<String>? = null
                for (i in nationalityItems) {
                    try {
                        if (it.equals(i.value, true)) {
                            foundItem = i
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (foundItem != null) {
                    if (displayText.trim().isNotEmpty()) {
                        displayText += ", "
                    }
                    displayText += foundItem!!.title
                    selectedValues.add(it)
                }
            }


            if (filterParams == null) {
                filterParams = ShoutoutFilterSortParams()
            }

            synchronized(filterParams!!) {
                if (selectedValues.size == 0) {
                    filterParams?.nationalities = null
                    binding.fifthInputEdit.setText("Any")
                } else {
                    filterParams?.nationalities = selectedValues
                    binding.fifthInputEdit.setText(displayText)
                }
            }

            scheduleSearch()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request code 146 carries nationality rows and 149 carries location results, while other
     * codes reach only super. A result other than RESULT_OK leaves the filter unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            146 -> {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        val returnedList: List<MultiQtySelectViewItem<*>>? = data?.getParcelableArrayListExtra(
                                "intent_xtra_multi_qty_select_items")
                        if (filterParams == null) {
                            filterParams = ShoutoutFilterSortParams()
                        }
                        synchronized(filterParams!!) {
                            val nationalities = ArrayList<String>()
                            // Only rows with qty above 0 are kept as nationality codes.
                            returnedList!!.forEach {
                                if (it.qty > 0) {
                                    try {
                                        nationalities.add(it.value as String)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            setNationalities(nationalities)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }




            149 -> {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        var returnedAddress: ArrayList<Address> = ArrayList()
                        // Each country's picker returns addresses under its own extra key. For the
                        // neighbourhood list, each selected value becomes an Address with only
                        // districtName set, the field openLocationPicker matches against.
                        if (countryViewModel?.chosenCountry == "PHL") {
                            returnedAddress = data?.getParcelableArrayListExtra<Address>("intent_xtra_selected_addresses")!!
                        } else if (countryViewModel?.chosenCountry == "MYS") {
                            returnedAddress = data?.getParcelableArrayListExtra<Address>("intent_xtra_shout_out_address_params")!!
                        } else {
                            val returnedList: List<MultiQtySelectViewItem<*>>? = data?.getParcelableArrayListExtra(
                                    "intent_xtra_multi_qty_select_items")
                            returnedList!!.forEach { it ->
                                if (it.qty > 0) {
                                    val address = Address()
                                    address.stateName = null
                                    address.districtName = it.value as String
                                    returnedAddress.add(address)
                                }
                            }
                        }
                        if (filterParams == null) {
                            filterParams = ShoutoutFilterSortParams()
                        }
                        DebugLog.logError(TAG, "returnedAddress - $returnedAddress")
                        synchronized(filterParams!!) {
                            setLocations(returnedAddress)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Set-up order matters. The window feature is requested before content is added, and
     * filterParams is loaded before the chips and setup methods read it. restoreFilterUi runs
     * after every listener is attached, so its setText and setChecked calls pass through them. The
     * many scheduleSearch calls this triggers collapse into one search through the debounce.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_NO_TITLE) //will hide the title
        super.onCreate(savedInstanceState)

        binding = CoordinatorBinding.inflate(layoutInflater)
        val view = binding!!.root
        this.setContentView(view)

        disposables = io.reactivex.disposables.CompositeDisposable()

        // The factory builds CountryViewModel from the application context cast to MApplication,
        // and its chosenCountry decides every country branch below.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = this@ShoutOutFiltersActivity.applicationContext as MApplication
                return CountryViewModel(application) as T
            }
        }).get(CountryViewModel::class.java)

        clearFocusOnHide = true
        val toolbar = findViewById<Toolbar>(IdRes.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setTitle(null)
        applyToolbarTypeface(toolbar)
        toolbar.navigationIcon!!.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP)

        SnackbarUtils.setLightStatusBar(this, true)

        // The caller's filter replaces whatever an earlier instance left in the companion field.
        // Without one, a fresh filter starts with listing type 1.
        filterParams = intent.getParcelableExtra("intent_xtra_shoutout_filters")
        DebugLog.logError(TAG, "onCreate $filterParams")

        if (filterParams == null) {
            filterParams = ShoutoutFilterSortParams()
            filterParams!!.types = arrayListOf("1")
        }

        // The page is reset to 0 every time the screen opens.
        filterParams!!.page = arrayListOf("0")

        // Tab position 1 selects listing type 2, and any other tab selects type 1.
        binding.mainTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 1) {
                    this@ShoutOutFiltersActivity.setListingType(2)
                } else {
                    this@ShoutOutFiltersActivity.setListingType(1)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // The country decides which chips and rows exist. PHL and MYS show the third card with its
        // parking buttons and hide the fifth input row. Other countries hide the third card, show
        // the fifth row and preload neighbourhoods and countries. Chips are added in the order
        // written here.
        if (countryViewModel?.chosenCountry == "PHL") {
            binding!!.thirdCard.visibility = View.VISIBLE
            binding!!.fifthInputRow.visibility = View.GONE
            setupParkingButtons()
            var childView = this.createPropertyTypeChip(8)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)
            childView = this.createPropertyTypeChip(9)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)
            childView = this.createPropertyTypeChip(10)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)

            childView = this.createRentalTypeChip(1, "PHL")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
            childView = this.createRentalTypeChip(3, "PHL")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
            childView = this.createRentalTypeChip(4, "PHL")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)

            // The bottom row is hidden only for PHL.
            binding!!.bottomRow.visibility = View.GONE
        } else if (countryViewModel?.chosenCountry == "MYS") {
            binding!!.thirdCard.visibility = View.VISIBLE
            binding!!.fifthInputRow.visibility = View.GONE
            setupParkingButtons()
            var childView = this.createPropertyTypeChip(4)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)
            childView = this.createPropertyTypeChip(5)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)
            childView = this.createPropertyTypeChip(7)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)
            childView = this.createPropertyTypeChip(6)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)

            //for second row chips
            childView = this.createRentalTypeChip(1, "MYS")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
            childView = this.createRentalTypeChip(3, "MYS")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
            childView = this.createRentalTypeChip(2, "MYS")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
        } else {
            loadNeighbourhoods()
            loadCountries()
            binding!!.thirdCard.visibility = View.GONE
            binding!!.fifthInputRow.visibility = View.VISIBLE
            var childView = this.createPropertyTypeChip(1)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)
            childView = this.createPropertyTypeChip(3)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)
            childView = this.createPropertyTypeChip(2)
            if (childView != null)
                binding!!.firstChipGroup.addView(childView)

            //for second row chips
            childView = this.createRentalTypeChip(1, "SGP")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
            childView = this.createRentalTypeChip(3, "SGP")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
            childView = this.createRentalTypeChip(2, "SGP")
            if (childView != null)
                binding!!.secondChipGroup.addView(childView)
        }


        binding!!.fourthInputRow.setOnClickListener(this::onMoveInDateClick)
        binding!!.firstInputEdit.setOnClickListener(this::onGenderClick)
        binding!!.secondInputEdit.setOnClickListener(this::onLocationClick)
        binding!!.fifthInputEdit.setOnClickListener(this::onNationalityClick)

        // These run before restoreFilterUi, so the counter setups see the initial values of 0.
        setupBedroomButtons()
        setupToiletButtons()
        setupMaxTenantsButtons()
        setupBudgetInput()
        setupMaxSizeInput()

        restoreFilterUi()

        initialized = true

        // The listing type is read again after restoreFilterUi to pick the matching tab.
        val listingType = if (filterParams!!.types != null && filterParams!!.types!!.isNotEmpty()) {
            filterParams!!.types!![0].toIntOrNull()
        } else {
            null
        }
        // Selecting the tab fires the listener's onTabSelected callback, which calls setListingType again with
        // the same type.
        if (listingType == 2) {
            binding!!.mainTabs.getTabAt(1)?.select()
        } else {
            binding!!.mainTabs.getTabAt(0)?.select()
        }

        binding!!.summaryCard.setOnClickListener(this::onApplyClick)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The inflated menu includes the reset action handled in onOptionsItemSelected.
        this.menuInflater!!.inflate(MenuResources.shout_out_filters, menu)
        return true
    }

    /**
     * Disposing stops a pending search result from being delivered to the destroyed activity.
     */
    override fun onDestroy() {
        if (disposables != null && !disposables!!.isDisposed()) {
            disposables?.dispose()
        }
        super.onDestroy()
    }

    /**
     * Home goes back without this class setting a result. Reset rebuilds the filter and then falls
     * through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            IdRes.action_reset -> {
                resetFilters()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Writes -1 under spk_curr_activity while paused, and onResume writes 155 under both keys.
     */
    override fun onPause() {
        super.onPause()
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 155)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 155)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the list with one item per entry in the array, titled with the normalised text and
     * valued with the raw string. An entry that fails to read is skipped.
     */
    private fun populateNeighbourhoods(data: JSONArray) {
        neighbourhoodItems.clear()
        for (i in 0 until data.length()) {
            try {
                val neighbour = data.getString(i)
                val item = MultiQtySelectViewItem<String>()
                item.qty = 0
                item.title = SnackbarUtils.normalizeText(neighbour)
                item.value = neighbour
                neighbourhoodItems.add(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pushes every value of filterParams into its control in a fixed sequence of sections, most in
     * their own try, so a bad value in one section leaves the others restored. Several steps also
     * normalise filterParams. Setting chip states and field text fires their listeners, which
     * write back the same values and schedule searches.
     */
    private fun restoreFilterUi() {
        if (filterParams == null) {
            filterParams = ShoutoutFilterSortParams()
        }
        synchronized(filterParams!!) {
            //Listing type
            try {
                if (filterParams?.types != null && filterParams?.types!!.isNotEmpty()) {
                    // A types entry that is not a number falls back to type 1.
                    setListingType(filterParams!!.types!![0].toIntOrNull() ?: 1)
                } else {
                    setListingType(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //get locations
            try {
                if (filterParams!!.addresses != null) {
                    setLocations(filterParams?.addresses)
                } else {
                    setLocations(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Budget
            try {
                // Only the first minBudget entry is read, and a missing or unparseable value shows
                // Any.
                val budgetStr = if (!filterParams!!.minBudget.isNullOrEmpty()) {
                    filterParams!!.minBudget?.getOrNull(0) ?: "0"
                } else {
                    "0"
                }

                var budget = budgetStr.toLongOrNull() ?: 0L
                val value = if (budget <= 0) {
                    resources.getString(StringRes.placeholder_any)
                } else {
                    if (countryViewModel?.chosenCountry == "PHL") {
                        resources.getString(StringRes.budget_format_phl, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget).toString())
                    } else if (countryViewModel?.chosenCountry == "MYS") {
                        resources.getString(StringRes.budget_format_mys, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget).toString())
                    } else {
                        resources.getString(StringRes.budget_format_default, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget)).toString()
                    }
                }

                // The length limit is widened before setText for the same reason as in
                // onBudgetFocusChanged.
                binding!!.fourthInputEdit.filters = arrayOf(InputFilter.LengthFilter(value.length))
                binding!!.fourthInputEdit.setText(value)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Earliest Move-In
            try {
                val timestampStr = if (!filterParams!!.earliestMoveInAt.isNullOrEmpty()) {
                    filterParams!!.earliestMoveInAt?.getOrNull(0) ?: "0"
                } else {
                    "0"
                }

                // A positive timestamp is shown as a date and written back as the same millisecond
                // string. Zero, negative or unparseable values clear the filter.
                val timestamp = timestampStr.toLongOrNull() ?: 0L
                if (timestamp > 0) {
                    val nowC = Calendar.getInstance()
                    nowC.time = Date(timestamp)
                    binding!!.fourthInputRow.setText(SnackbarUtils.formatDate(nowC.time, "dd MMMM yyyy"))
                    filterParams!!.earliestMoveInAt = arrayListOf("${nowC.time.time}")
                } else {
                    binding!!.fourthInputRow.setText(resources.getString(StringRes.placeholder_any))
                    filterParams!!.earliestMoveInAt = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Max Size
            try {
                val maxSizeStr = if (!filterParams!!.maxSize.isNullOrEmpty()) {
                    filterParams!!.maxSize?.getOrNull(0) ?: "0.0"
                } else {
                    "0.0"
                }

                // With unit type 1 the stored number goes through sqftToSqm and is rounded for
                // display, the reverse of setMaxSize's sqmToSqft step. Other types show the stored
                // number cut to an integer. The setText then runs the size watcher, which
                // re-stores maxSize from the displayed digits.
                val maxSize = maxSizeStr.toDoubleOrNull() ?: 0.0
                if (maxSize == 0.0) {
                    binding!!.noteInputEdit.setText(resources.getString(StringRes.placeholder_any))
                } else {
                    if (filterParams?.maxSizeType == 1) {
                        var size = SnackbarUtils.sqftToSqm(maxSize).roundToInt().toString()
                        binding!!.noteInputEdit.setText(size)
                    } else {
                        binding!!.noteInputEdit.setText(maxSize.toInt().toString())
                    }
                }

                // Any type other than 1, including null, highlights the second toggle.
                if (filterParams?.maxSizeType == 1) {
                    binding.sizeTypeOneButton.setBackgroundResource(ResourceIds.size_type_one_selected)
                    binding.sizeTypeOneButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_selected_text))
                    binding.sizeTypeTwoButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_unselected_background))
                    binding.sizeTypeTwoButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))
                } else {
                    binding.sizeTypeTwoButton.setBackgroundResource(ResourceIds.size_type_two_selected)
                    binding.sizeTypeTwoButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_selected_text))
                    binding.sizeTypeOneButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.toggle_unselected_background))
                    binding.sizeTypeOneButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Max Tenants
            try {
                val maxTenantsStr = if (!filterParams!!.maxTenants.isNullOrEmpty()) {
                    filterParams!!.maxTenants?.getOrNull(0) ?: "0"
                } else {
                    "0"
                }

                // Both buttons are enabled first, and one is then disabled at the bounds. At 9 or
                // more the value is shown with a plus, so 12 shows 12+, while the stored value
                // stays as it was.
                var maxTenants = maxTenantsStr.toIntOrNull() ?: 0
                binding.fourthCardTitle.isEnabled = true
                binding.fourthCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                binding.fourthCardSubtitle.isEnabled = true
                binding.fourthCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                if (maxTenants <= 0) {
                    binding.fourthCardValue.text = resources.getString(StringRes.placeholder_any)
                    binding.fourthCardTitle.isEnabled = false
                    binding.fourthCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                } else if (maxTenants >= 9) {
                    binding.fourthCardValue.text = "${maxTenants}+"
                    binding.fourthCardSubtitle.isEnabled = false
                    binding.fourthCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                } else {
                    binding.fourthCardValue.text = maxTenants.toString()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Nationalities
            try {
                // The list is copied before being passed on, because setNationalities replaces
                // filterParams.nationalities.
                val nationalities = ArrayList<String>()
                filterParams!!.nationalities?.forEach {
                    try {
                        nationalities.add(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                setNationalities(nationalities)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //gender filter
            try {
                // A null or empty genderFilterType shows Any.
                var genTypeValue = "Any"
                if (filterParams!!.genderFilterType != null) {
                    val genderFilterRestored = ArrayList<String>()
                    if (filterParams!!.genderFilterType!!.isNotEmpty()) {

                        for (i in 0 until filterParams!!.genderFilterType!!.size) {
                            genderFilterRestored.add(filterParams!!.genderFilterType!![i])
                        }

                        // Each recognised code overwrites genderFilterType with a single-element
                        // list, so the last recognised entry wins, unless both 1 and 2 are present,
                        // which is restored as "Any" below. Codes 3 and 4 are restored here
                        // even though the dialog never produces them.
                        for (i in genderFilterRestored) {
                            when {
                                i.toIntOrNull() == 1 -> {
                                    filterParams!!.genderFilterType = arrayListOf("1")
                                    genTypeValue = "Male"
                                }
                                i.toIntOrNull() == 2 -> {
                                    filterParams!!.genderFilterType = arrayListOf("2")
                                    genTypeValue = "Female"
                                }

                                i.toIntOrNull() == 3 -> {
                                    filterParams!!.genderFilterType = arrayListOf("3")
                                    genTypeValue = "Male Only"
                                }

                                i.toIntOrNull() == 4 -> {
                                    filterParams!!.genderFilterType = arrayListOf("4")
                                    genTypeValue = "Female Only"
                                }

                            }
                        }
                        if (genderFilterRestored.contains("1") && genderFilterRestored.contains("2")) {
                            filterParams!!.genderFilterType = arrayListOf("1", "2")
                            genTypeValue = "Any"
                        }
                    }
                }
                binding.firstInputEdit.setText(genTypeValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //number of bedrooms
            run {
                // sort reorders the stored list in place. For the strings 0 to 9 this matches
                // numeric order, so the last element is the count the steppers stored. A count
                // above 9 is clamped to 9 for both the counter and the display.
                val bedrooms = filterParams!!.numberOfBedrooms
                bedrooms?.sort()
                bedroomCount = bedrooms?.lastOrNull()?.toIntOrNull() ?: 0

                binding.secondCardSubtitle.isEnabled = true
                binding.secondCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                binding.secondCardTitle.isEnabled = true
                binding.secondCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                if (bedroomCount == 0) {
                    binding.secondCardValue.text = "Any"
                    binding.secondCardTitle.isEnabled = false
                    binding.secondCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                } else {
                    bedroomCount = if (bedroomCount > 9) 9 else bedroomCount
                    binding.secondCardValue.text = bedroomCount.toString()
                    if (bedroomCount == 9) {
                        binding.secondCardSubtitle.isEnabled = false
                        binding.secondCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                    }
                }
            }

            //number of toilets
            run {
                // Same restore as for bedrooms, applied to numberOfToilets and the first card.
                val toilets = filterParams!!.numberOfToilets
                toilets?.sort()
                toiletCount = toilets?.lastOrNull()?.toIntOrNull() ?: 0

                binding.firstCardSubtitle.isEnabled = true
                binding.firstCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                binding.firstCardTitle.isEnabled = true
                binding.firstCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                if (toiletCount == 0) {
                    binding.firstCardValue.text = "Any"
                    binding.firstCardTitle.isEnabled = false
                    binding.firstCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                } else {
                    toiletCount = if (toiletCount > 9) 9 else toiletCount
                    binding.firstCardValue.text = toiletCount.toString()
                    if (toiletCount == 9) {
                        binding.firstCardSubtitle.isEnabled = false
                        binding.firstCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                    }
                }
            }

            //number of parking
            run {
                // Same restore as for bedrooms, applied to numberOfParkingLots and the third card.
                val parking = filterParams!!.numberOfParkingLots
                parking?.sort()
                parkingCount = parking?.lastOrNull()?.toIntOrNull() ?: 0

                binding.thirdCardSubtitle.isEnabled = true
                binding.thirdCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                binding.thirdCardTitle.isEnabled = true
                binding.thirdCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary))

                if (parkingCount == 0) {
                    binding.thirdCardValue.text = "Any"
                    binding.thirdCardTitle.isEnabled = false
                    binding.thirdCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                } else {
                    parkingCount = if (parkingCount > 9) 9 else parkingCount
                    binding.thirdCardValue.text = parkingCount.toString()
                    if (parkingCount == 9) {
                        binding.thirdCardSubtitle.isEnabled = false
                        binding.thirdCardSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
                    }
                }
            }

            //property types
            try {
                // Each chip is checked exactly when its tag appears in propertyTypes. Setting
                // isChecked runs onPropertyTypeChecked, which rebuilds the list from the same
                // values, and a null list clears every check through the group.
                if (filterParams?.propertyTypes != null) {
                    for (j in 0 until binding.firstChipGroup.childCount) {
                        var isChecked = false
                        if (binding.firstChipGroup.getChildAt(j).tag != null) {
                            for (type in filterParams!!.propertyTypes!!) {
                                if (binding.firstChipGroup.getChildAt(j).tag.toString() == type) {
                                    isChecked = true
                                    break
                                }
                            }
                        }
                        // Each child is cast to Chip; onCreate adds only chips to this group.
                        val chip = binding.firstChipGroup.getChildAt(j) as Chip
                        chip.isChecked = isChecked
                    }
                } else {
                    binding.firstChipGroup.clearCheck()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //rental types
            try {
                // Same matching for rentalTypes against the second chip group.
                if (filterParams?.rentalTypes != null) {
                    for (j in 0 until binding.secondChipGroup.childCount) {
                        var isChecked = false
                        if (binding.secondChipGroup.getChildAt(j).tag != null) {
                            for (type in filterParams!!.rentalTypes!!) {
                                if (binding.secondChipGroup.getChildAt(j).tag.toString() == type) {
                                    isChecked = true
                                    break
                                }
                            }
                        }
                        val chip = binding.secondChipGroup.getChildAt(j) as Chip
                        chip.isChecked = isChecked
                    }
                } else {
                    binding.secondChipGroup.clearCheck()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }



        }
    }

    /**
     * removeCallbacksAndMessages with null drops every pending task on this handler, so a burst of
     * changes yields one search 500 ms after the last. For example, edits at 0, 200 and 400 ms
     * start a single search at 900 ms.
     */
    private fun scheduleSearch() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            onSearchDebounced()
        }, debounceDelay)
    }

    /**
     * Stores the type and shows the controls for it. Type 1 hides the caption, the fourth chip,
     * the fifth row, the chip row and the fourth card, and uses the buy budget hint. Type 2 shows
     * them with the rent hint, showing the fifth row only for SGP. For PHL the chip tagged 10 is
     * visible only for type 1, and hiding it also unchecks it, so its listener removes 10 from
     * propertyTypes. Any other type is only stored, and a search is scheduled.
     */
    private fun setListingType(type: Int) {
        try {
            if (filterParams == null) {
                filterParams = ShoutoutFilterSortParams()
            }
            synchronized(filterParams!!) {
                filterParams!!.types = arrayListOf("$type")
            }
            if (type == 1) {
                binding!!.chipCaption.visibility = View.GONE
                binding!!.fifthDivider.hint = resources.getString(StringRes.budget_hint_buy)
                binding!!.fourthChip.visibility = View.GONE
                binding!!.fifthInputRow.visibility = View.GONE
                binding!!.chipRow.visibility = View.GONE
                binding!!.fourthCard.visibility = View.GONE
                if (countryViewModel?.chosenCountry == "PHL") {
                    val chip = binding!!.firstChipGroup.findViewWithTag<View>("10")
                    if (chip != null)
                        chip.visibility = View.VISIBLE
                }
            } else if (type == 2) {
                binding!!.chipCaption.visibility = View.VISIBLE
                binding!!.fifthDivider.hint = resources.getString(StringRes.budget_hint_rent)
                binding!!.fourthChip.visibility = View.VISIBLE
                if (countryViewModel?.chosenCountry == "SGP") {
                    binding!!.fifthInputRow.visibility = View.VISIBLE
                }
                binding!!.chipRow.visibility = View.VISIBLE
                binding!!.fourthCard.visibility = View.VISIBLE
                if (countryViewModel?.chosenCountry == "PHL") {
                    val chip = binding!!.firstChipGroup.findViewWithTag<Chip>("10")
                    chip?.isChecked = false
                    chip?.visibility = View.GONE
                }
            }
            scheduleSearch()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null or empty input clears addresses and shows the any-location placeholder. Otherwise the
     * list is stored as given and summarised by AppHelper, by province for PHL and by state for
     * every other country.
     */
    private fun setLocations(locations: ArrayList<Address>?) {
        if (filterParams == null) {
            filterParams = ShoutoutFilterSortParams()
        }
        synchronized(filterParams!!) {
            if (locations.isNullOrEmpty()) {
                filterParams!!.addresses = null
                binding!!.secondInputEdit.text = this.getString(StringRes.placeholder_any_location)
            } else {
                filterParams!!.addresses = locations
                DebugLog.logError(TAG, "setLocationsDisplayText - $locations")
                if (countryViewModel?.chosenCountry == "PHL") {
                    binding!!.secondInputEdit.text = AppHelper.buildProvinceLocationText(this, filterParams!!.addresses)
                } else {
                    binding!!.secondInputEdit.text = AppHelper.buildStateLocationText(this, filterParams!!.addresses)
                }
            }
            scheduleSearch()
        }
    }

    /**
     * Keeps only digits, so 1,200 becomes 1200. With unit type 1 the number is stored after
     * SnackbarUtils.sqmToSqft; otherwise it is stored as typed and the type is forced to 2. Zero,
     * no digits or a parse failure clears maxSize but leaves maxSizeType as it was, and
     * filterParams must be set.
     */
    private fun setMaxSize(sizeStr: String?) {
        var size = 0
        try {
            var value = sizeStr!!.trim()
            value = value.replace(Regex("[^0-9]+"), "")
            if (value.isNotEmpty()) {
                value = sizeStr.trim()
                value = value.replace(Regex("[^0-9]+"), "")
                size = value.toDouble().toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (size <= 0) {
            filterParams!!.maxSize = null
        } else {
            if (filterParams?.maxSizeType == 1) {
                filterParams!!.maxSize = arrayListOf("${SnackbarUtils.sqmToSqft(size.toDouble())}")
            } else {
                filterParams!!.maxSize = arrayListOf("$size")
                filterParams!!.maxSizeType = 2
            }
        }
    }
    /**
     * Same set-up as setupBedroomButtons, applied to toiletCount and the first card.
     */
    private fun setupToiletButtons() {
        if (toiletCount == 0) {
            binding.firstCardValue.text = "Any"
            binding.firstCardTitle.isEnabled = false
            binding.firstCardTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.disabled_text))
        }
        binding.firstCardTitle.setOnClickListener(this::onToiletMinusClick)
        binding.firstCardSubtitle.setOnClickListener(this::onToiletPlusClick)
    }
}
