/*
 * Builds a listing search filter covering sale or rent, price and size ranges, property and
 * sub-property types, rental room types, and bedroom and toilet counts. The controls write
 * straight into `searchParams`, which comes from the intent or from initSearchParamsIfNull
 * defaults. restoreFilters then redraws the controls from it while `isInitialized` is still false,
 * and that flag stops the tab listener and assignRentalRoomTypes from overwriting the restored
 * values during that pass. The label button either hands the params back through
 * returnToSearchScreen or, when opened from saved searches, goes to the naming screen first and
 * hands them back after its result.
 */
package com.welsavo.ui.searchlistings

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity

import app.binding.AppBarFormBinding
import dialog.MultiSelectDialog
import dialog.NumberPickerDialog

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import util2.CategoryCodes
import util2.DebugLog
import util2.SnackbarUtils

/**
 * Filter screen for Singapore and Malaysian listings, the twin of `SearchFilterPHActivity` on the
 * same layout (without the lot size). It edits `searchParams` in place and hands it back under
 * "intent_xtra_filter_params". Opened from the saved searches, its button first names and saves
 * the search (`MapSavedSearchNameActivity`, request 162).
 */
class SearchFilterActivity : AuthActivity() {

    private lateinit var binding: AppBarFormBinding
    /**
     * Edited in place by every dialog, tab and counter below, and returned whole; it is non-null
     * after initSearchParamsIfNull in onCreate.
     */
    private var searchParams: SearchParams? = null
    private var countryViewModel: CountryViewModel? = null
    private var fromSavedSearch = false
    /**
     * Shown counts, kept between 0 and 9 because showCount disables the buttons at those bounds.
     */
    private var bedroomCount = 0
    private var toiletCount = 0

    /**
     * False while onCreate restores saved filters, so programmatic tab and chip changes do not
     * reset or recompute the params; set to true as the last step of onCreate.
     */
    private var isInitialized = false
    /**
     * Chooses which price label and amount arrays are used, so it must change before any price
     * label is shown for the new tab.
     */
    private var currentView = TYPE_SALE
    /**
     * These sets mirror searchParams.propertyTypes and subPropertyTypes; each dialog confirm
     * copies them back as lists, or as null when empty.
     */
    private val propertyTypes: MutableSet<Int> = HashSet()
    private val subPropertyTypes: MutableSet<Int> = HashSet()
    /**
     * Room type codes of the checked chips, read by assignRentalRoomTypes.
     */
    private val selectedRoomTypes: MutableSet<Int> = HashSet()

    fun getBinding(): AppBarFormBinding = binding
    fun getSearchParams(): SearchParams? = searchParams
    fun getCountryViewModel(): CountryViewModel? = countryViewModel
    fun getSelectedPropertyTypes(): MutableSet<Int> = propertyTypes
    fun getSelectedSubPropertyTypes(): MutableSet<Int> = subPropertyTypes

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate and setContentView, because Android rejects window
        // feature requests once content has been set.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = AppBarFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // CountryViewModel must exist before initSearchParamsIfNull and addPropertyTypeLayouts,
        // which both read the chosen country with a non-null assertion.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(applicationContext as MApplication) as T
            }
        }).get(CountryViewModel::class.java)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.title = null
        toolbar.navigationIcon?.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_ATOP
        )
        SnackbarUtils.setLightStatusBar(this, true)
        // Parts of the shared form layout that this screen does not use.
        binding.cardView.visibility = View.GONE
        binding.detailTextThree.visibility = View.GONE
        binding.addressLayout.visibility = View.GONE
        binding.phoneLayout.visibility = View.GONE

        fromSavedSearch = intent.getBooleanExtra("intent_xtra_from_saved_search_activity", false)
        if (fromSavedSearch) binding.labelText.setText(R.string.filter_save_search)
        // The label acts as the screen's action button: it saves the search when opened from saved
        // searches, and otherwise applies the filter.
        binding.labelText.setOnClickListener {
            if (fromSavedSearch) {
                val nameIntent = Intent(this, MapSavedSearchNameActivity::class.java)
                nameIntent.putExtra("intent_xtra_filter_params", searchParams)
                startActivityForResult(nameIntent, 162)
            } else {
                trackEvent("search_listings_apply_filter")
                returnToSearchScreen()
            }
        }

        // Null when the caller sent no params, in which case the next call fills in defaults.
        searchParams = intent.getParcelableExtra("intent_xtra_search_params")
        initSearchParamsIfNull()

        // Added before restoreFilters, so the tab select made there runs this listener with
        // isInitialized false.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only a user switching tabs clears the prices and property types, as on the PH screen.
                if (isInitialized) {
                    searchParams?.minAmount = null
                    searchParams?.maxAmount = null
                    searchParams?.propertyTypes = null
                    searchParams?.subPropertyTypes = null
                    propertyTypes.clear()
                    subPropertyTypes.clear()
                    addPropertyTypeLayouts()
                }
                // Position 1 is the rent tab. During restore the listing types already in the
                // params are kept; after a user switch they start as 2 and 3, and
                // assignRentalRoomTypes then narrows them by the checked chips.
                if (tab != null && tab.position == 1) {
                    binding.tagsLayout.visibility = View.VISIBLE
                    currentView = TYPE_RENT
                    if (isInitialized) searchParams!!.listingTypes = arrayListOf(2, 3)
                    assignRentalRoomTypes()
                } else {
                    binding.tagsLayout.visibility = View.GONE
                    currentView = TYPE_SALE
                    // The sale tab always resets the listing types to sale only.
                    searchParams!!.listingTypes = arrayListOf(1)
                }
                // The range in this tab's labels ("Any" after a user's switch, which cleared it).
                binding.notesInput.setText(priceLabels()[minPosition(searchParams?.minAmount, priceAmounts().map { it.toDouble() })])
                binding.extraInput.setText(priceLabels()[maxPosition(searchParams?.maxAmount, priceAmounts().map { it.toDouble() })])
            }
        })
        // Both ends of the price range open the same dialog, and both size fields do the same for
        // size.
        binding.notesInput.setOnClickListener { showPriceRangeDialog() }
        binding.extraInput.setOnClickListener { showPriceRangeDialog() }
        binding.emailInput.setOnClickListener { showSizeRangeDialog() }
        binding.nameInput.setOnClickListener { showSizeRangeDialog() }

        // The rows are built before restoreFilters, which finds them by tag to add chips.
        addPropertyTypeLayouts()
        // A count of n is stored as n..9; 0 stores null (no filter).
        showBedrooms()
        // The enabled check keeps clicks on a disabled minus or plus from moving the count outside
        // 0..9.
        binding.statusText.setOnClickListener { if (it.isEnabled) setBedrooms(bedroomCount - 1) }
        binding.titleText.setOnClickListener { if (it.isEnabled) setBedrooms(bedroomCount + 1) }
        showToilets()
        binding.footerTextFour.setOnClickListener { if (it.isEnabled) setToilets(toiletCount - 1) }
        binding.footerTextTwo.setOnClickListener { if (it.isEnabled) setToilets(toiletCount + 1) }

        // Room type codes of the chips: chipTwo 0, chipOne 1, chipThree 3.
        for ((chip, roomType) in listOf(binding.chipTwo to 0, binding.chipOne to 1, binding.chipThree to 3)) {
            // The listener also fires when restoreFilters checks a chip; before initialization,
            // assignRentalRoomTypes then changes nothing.
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedRoomTypes.add(roomType) else selectedRoomTypes.remove(roomType)
                assignRentalRoomTypes()
            }
        }

        // Runs before isInitialized becomes true, so the restored tab and chips leave the restored
        // params untouched.
        restoreFilters()
        isInitialized = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any country other than "SGP" gets the Malaysian property types.
     */
    private fun isSingapore(): Boolean = countryViewModel!!.getChosenCountry().equals("SGP", ignoreCase = true)

    private fun priceLabels(): Array<String> = resources.getStringArray(
        if (currentView == TYPE_SALE) R.array.filter_price_labels_sale else R.array.filter_price_labels_rent
    )

    private fun priceAmounts(): IntArray = resources.getIntArray(
        if (currentView == TYPE_SALE) R.array.filter_price_amounts_sale else R.array.filter_price_amounts_rent
    )

    /**
     * Unit type 1 selects square feet labels; any other value, including null, selects square
     * metres.
     */
    private fun sizeLabels(): Array<String> = resources.getStringArray(
        if (searchParams?.sizeUnitType == 1) R.array.size_filter_range_sqft else R.array.size_filter_range_sqm
    )

    /** Singapore shows HDB, landed and condo (1-3); Malaysia its four types (4-7). */
    private fun addPropertyTypeLayouts() {
        binding.optionsLayout.removeAllViews()
        // Rebuilt after a user's tab switch, when the chosen types were cleared.
        for (type in if (isSingapore()) 1..3 else 4..7) {
            binding.optionsLayout.addView(createPropertyTypeLayout(type))
        }
    }

    /** The sub-property codes of a property type and their labels, index for index. */
    private fun subTypesOf(type: Int): Pair<Array<Int>, Array<String>> = when (type) {
        // Codes and labels are looked up with the same index, so each pair of arrays must line up
        // position for position.
        1 -> CategoryCodes.dayIds.toTypedArray() to resources.getStringArray(R.array.hdbTypes)
        2 -> CategoryCodes.rangeIdsEight.toTypedArray() to resources.getStringArray(R.array.landedTypes)
        3 -> CategoryCodes.rangeIdsEighteen.toTypedArray() to resources.getStringArray(R.array.condoTypes)
        4 -> CategoryCodes.FILTER_LISTINGS_BUNGALOW_SUBTYPES.toTypedArray() to resources.getStringArray(R.array.bungalow_subproperty_type_list)
        5 -> CategoryCodes.FILTER_LISTINGS_APARTMENT_SUBTYPES.toTypedArray() to resources.getStringArray(R.array.condo_subproperty_type_list)
        6 -> CategoryCodes.FILTER_LISTINGS_TERRACE_SUBTYPES.toTypedArray() to resources.getStringArray(R.array.office_subproperty_type_list)
        else -> CategoryCodes.FILTER_LISTINGS_SEMI_D_SUBTYPES.toTypedArray() to resources.getStringArray(R.array.landed_subproperty_type_list)
    }

    private fun createPropertyTypeLayout(type: Int): View {
        // Inflated without a parent and added by addPropertyTypeLayouts; the top padding spaces
        // the rows apart.
        val view: View = LayoutInflater.from(this).inflate(R.layout.view_filter_sub_property_ph, null)
        // The tag lets restoreSubPropertyTypes find this row again.
        view.tag = "propertyType$type"
        view.setPadding(0, resources.getDimensionPixelSize(R.dimen.row_margin), 0, 0)
        val titleForm = view.findViewById<TextView>(R.id.sub_property_header_ph)
        val chipGroup = view.findViewById<ChipGroup>(R.id.sub_property_chip_group_ph)
        val overflow = view.findViewById<TextView>(R.id.sub_property_size_ph)
        val selectAllButton = view.findViewById<AppCompatCheckBox>(R.id.sub_property_one_ph)
        // Types are numbered from 1, so the name array is indexed with type - 1.
        titleForm.text = resources.getStringArray(R.array.propertyTypeNames)[type - 1]
        view.findViewById<TextView>(R.id.sub_property_label_ph).setText(R.string.select_sub_property_type)

        // Holders shared by the select-all listener and the row click below, so both read the same
        // code and label arrays.
        val typesData = Ref.ObjectRef<Array<Int>>()
        val choicesData = Ref.ObjectRef<Array<String>>()
        val (types, choices) = subTypesOf(type)
        typesData.element = types
        choicesData.element = choices
        selectAllButton.setOnClickListener(
            PropertyTypeClickListener(selectAllButton, chipGroup, choicesData, this, overflow, typesData, type)
        )

        view.setOnClickListener {
            // Positions of this type's sub-types that are already chosen, used to preselect them
            // in the dialog.
            val selectedItems = typesData.element.indices.filter { subPropertyTypes.contains(typesData.element[it]) }
            val multiSelectDialog = MultiSelectDialog()
                .setTitle(getString(R.string.select_sub_property_type))
                .setSubtitle(titleForm.text.toString())
                .setItems(choicesData.element)
                .setSelectedItems(selectedItems.toTypedArray())
                .setSelectAll(selectAllButton.isChecked)
            multiSelectDialog.setButton("Confirm") { dialog ->
                val selectedPositions = multiSelectDialog.getSelectedItemsArray()
                dialog?.dismiss()
                // The select-all box follows the dialog's own state, not the count of chosen
                // items.
                selectAllButton.isChecked = multiSelectDialog.isSelectAll()
                chipGroup.removeAllViews()
                // Confirming replaces this type's sub-types; an empty choice drops the type too.
                for (subType in typesData.element) subPropertyTypes.remove(subType)
                for (index in choicesData.element.indices) {
                    if (selectedPositions.contains(index)) {
                        chipGroup.addView(createChipFor(choicesData.element[index]))
                        subPropertyTypes.add(typesData.element[index])
                    }
                }
                if (selectedPositions.isEmpty()) propertyTypes.remove(type) else propertyTypes.add(type)
                // Chips are re-added first, so the overflow check measures the new set.
                scheduleOverflowCheckFor(chipGroup, overflow)
                // New lists are copied from the sets, so later set changes do not alter params
                // already stored; empty becomes null, meaning no filter.
                searchParams?.propertyTypes = if (propertyTypes.isEmpty()) null else ArrayList(propertyTypes)
                searchParams?.subPropertyTypes = if (subPropertyTypes.isEmpty()) null else ArrayList(subPropertyTypes)
            }
            // Any exception from show is dropped, and no dialog appears.
            try {
                multiSelectDialog.show(supportFragmentManager, "subproperty_type")
            } catch (e: Exception) {
            }
        }
        return view
    }

    /**
     * Chips are only a display of a choice: neither checkable nor clickable.
     */
    fun createChipFor(choice: String): Chip {
        val chip = Chip(this)
        chip.isCheckable = false
        chip.isClickable = false
        chip.chipIcon = ContextCompat.getDrawable(this, R.drawable.ic_check)
        chip.isChipIconVisible = true
        chip.setChipBackgroundColorResource(R.color.colorFormField)
        chip.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        chip.typeface = ResourcesCompat.getFont(this, R.font.opensans_regular)
        chip.text = choice
        return chip
    }

    /** Keeps the chips that fit on one row and shows the count of the rest in the badge, as on the PH screen. */
    fun scheduleOverflowCheckFor(chipGroup: ChipGroup, overflowBadge: TextView) {
        // Posted because measuredWidth is only valid after the chips have been laid out.
        chipGroup.post {
            // Example: with maxX 1000, a badge 100 wide (900 left) and chips taking 400 each with
            // spacing, the third chip reaches 1200. The width so far is 800, which fits beside the
            // badge, so index is 2, one chip is removed and the badge shows "+1". Had the width
            // been 950, index would be i - 1 to make room for the badge.
            val maxX = resources.displayMetrics.widthPixels - binding.fieldsLayout.paddingLeft - binding.fieldsLayout.paddingRight
            val maxXWithBadge = maxX - overflowBadge.layoutParams.width
            var index = -1
            var width = 0
            for (i in 0 until chipGroup.childCount) {
                val newWidth = chipGroup.getChildAt(i).measuredWidth + chipGroup.chipSpacingHorizontal + width
                if (newWidth > maxX) {
                    index = if (width > maxXWithBadge) i - 1 else i
                    break
                }
                width = newWidth
            }
            if (index > -1) {
                val count = chipGroup.childCount - index
                chipGroup.removeViews(index, count)
                overflowBadge.visibility = View.VISIBLE
                overflowBadge.text = "+$count"
            } else {
                overflowBadge.visibility = View.GONE
            }
        }
    }

    /** Shows a "-" / count / "+" row: 0 is "Any", 9 the ceiling. */
    private fun showCount(minus: TextView, countText: TextView, plus: TextView, count: Int) {
        // A count n reads "n+" because it filters for n or more.
        countText.text = if (count > 0) "$count+" else "Any"
        minus.isEnabled = count > 0
        plus.isEnabled = count < 9
        minus.setTextColor(ContextCompat.getColor(this, if (minus.isEnabled) R.color.colorPrimary else R.color.colorAccent))
        plus.setTextColor(ContextCompat.getColor(this, if (plus.isEnabled) R.color.colorPrimary else R.color.colorAccent))
    }

    private fun showBedrooms() = showCount(binding.statusText, binding.detailTextOne, binding.titleText, bedroomCount)
    private fun showToilets() = showCount(binding.footerTextFour, binding.detailTextTwo, binding.footerTextTwo, toiletCount)

    private fun setBedrooms(count: Int) {
        bedroomCount = count
        showBedrooms()
        // For example, a count of 3 stores 3, 4, 5, 6, 7, 8, 9.
        searchParams?.numberOfBedrooms = if (count > 0) ArrayList((count..9).toList()) else null
    }

    private fun setToilets(count: Int) {
        toiletCount = count
        showToilets()
        searchParams?.numberOfToilets = if (count > 0) ArrayList((count..9).toList()) else null
    }

    /** The smallest stored count, sorted in place as on the PH screen; larger than 9 shows 9. */
    private fun restoredCount(values: ArrayList<Int>?): Int {
        // Null or empty restores 0, meaning "Any". For example, a stored list of 5, 3, 4 is sorted
        // in that params list and restores 3.
        if (values.isNullOrEmpty()) return 0
        values.sort()
        return minOf(values[0], 9)
    }

    /**
     * Example: chip codes {1} give listing types [3], {0, 3} give [2, 3], and an empty set gives
     * [2, 3] and stores an empty room type list.
     */
    private fun assignRentalRoomTypes() {
        // Room codes map to listing types: 0 gives 2, and 1 or 3 gives 3. No room selection keeps both.
        if (currentView == TYPE_RENT && isInitialized) {
            searchParams?.rentRoomTypes = ArrayList(selectedRoomTypes)
            val types = ArrayList<Int>()
            if (selectedRoomTypes.isEmpty() || selectedRoomTypes.contains(0)) types.add(2)
            if (selectedRoomTypes.isEmpty() || selectedRoomTypes.contains(1) || selectedRoomTypes.contains(3)) types.add(3)
            searchParams?.listingTypes = types
        }
    }

    /** The highest position whose amount is at most `value`, 0 when there is none. */
    private fun minPosition(value: String?, amounts: List<Double>): Int {
        // A null value returns 0 before the loop. Example: with amounts 0, 500000, 1000000,
        // 2000000 and the value "1200000", the loop stops at 2000000 and returns 2.
        var position = 0
        val v = value?.toDouble() ?: return 0
        for (index in amounts.indices) {
            if (v < amounts[index]) break
            position = index
        }
        return position
    }

    /** The lowest position from the top whose amount is at least `value`, 0 when there is none. */
    private fun maxPosition(value: String?, amounts: List<Double>): Int {
        // Scans from the top down. With the same amounts and "1200000", index 3 is kept and the
        // loop stops at 1000000, so it returns 3, the first amount not below the value.
        var position = 0
        val v = value?.toDouble() ?: return 0
        for (index in amounts.indices.reversed()) {
            if (v > amounts[index]) break
            position = index
        }
        return position
    }

    /**
     * Array values go through the same sqftToSqm conversion the size dialog applies before
     * storing, so restored sizes are compared in the same unit.
     */
    private fun sizeAmounts(): List<Double> =
        resources.getIntArray(R.array.size_filter_range_value).map { SnackbarUtils.sqftToSqm(it.toDouble()) }

    private fun showPriceRangeDialog() {
        val labels = priceLabels()
        val amounts = priceAmounts()
        val dialogFragment = NumberPickerDialog()
            .setTitle("Price Range")
            .setMaxList(labels)
            .setMinList(labels)
            .setMaxPosition(maxPosition(searchParams?.maxAmount, amounts.map { it.toDouble() }))
            .setMinPosition(minPosition(searchParams?.minAmount, amounts.map { it.toDouble() }))
        dialogFragment.setMinValueListener(MinPickerListener(dialogFragment))
            .setMaxValueListener(MaxPickerListener(dialogFragment))
            .setButton("Confirm", object : NumberPickerDialog.ButtonClickListener {
                override fun onButtonClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    // The pickers hold positions into the shared label list, and the same
                    // positions index the amount list below.
                    binding.notesInput.setText(labels[dialogFragment.minPickerValue])
                    binding.extraInput.setText(labels[dialogFragment.maxPickerValue])
                    // An amount of -1 stores null: that end of the range is open.
                    val minValue = amounts[dialogFragment.minPickerValue]
                    val maxValue = amounts[dialogFragment.maxPickerValue]
                    // Amounts are stored as strings; the other end of the range is set
                    // independently.
                    searchParams?.minAmount = if (minValue == -1) null else minValue.toString()
                    searchParams?.maxAmount = if (maxValue == -1) null else maxValue.toString()
                }
            })
            .setOnDismissListener(NoOpDialogCallback())
        try {
            dialogFragment.show(supportFragmentManager, "price_range")
        } catch (e: Exception) {
        }
    }

    private fun showSizeRangeDialog() {
        val labels = sizeLabels()
        // Kept unconverted so the -1 check below sees the raw value; conversion happens only when
        // storing.
        val amounts = resources.getIntArray(R.array.size_filter_range_value)
        val dialogFragment = NumberPickerDialog()
            .setTitle("Size Range")
            .setMaxList(labels)
            .setMinList(labels)
            .setMaxPosition(maxPosition(searchParams?.maxSize, sizeAmounts()))
            .setMinPosition(minPosition(searchParams?.minSize, sizeAmounts()))
        dialogFragment.setMinValueListener(MinPickerListener(dialogFragment))
            .setMaxValueListener(MaxPickerListener(dialogFragment))
            .setButton("Confirm", object : NumberPickerDialog.ButtonClickListener {
                override fun onButtonClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    binding.emailInput.setText(labels[dialogFragment.minPickerValue])
                    binding.nameInput.setText(labels[dialogFragment.maxPickerValue])
                    // Sizes are stored in square metres; -1 stores null.
                    val minValue = amounts[dialogFragment.minPickerValue]
                    val maxValue = amounts[dialogFragment.maxPickerValue]
                    searchParams?.minSize = if (minValue == -1) null else SnackbarUtils.sqftToSqm(minValue.toDouble()).toString()
                    searchParams?.maxSize = if (maxValue == -1) null else SnackbarUtils.sqftToSqm(maxValue.toDouble()).toString()
                }
            })
            .setOnDismissListener(NoOpDialogCallbackAlt())
        try {
            dialogFragment.show(supportFragmentManager, "size_range")
        } catch (e: Exception) {
        }
    }

    private fun restoreSubPropertyTypes(propertyType: Int, subTypes: ArrayList<Int>?) {
        // A type that has no row on this screen, for example one from the other country's range,
        // is skipped.
        val layout = binding.optionsLayout.findViewWithTag<View>("propertyType$propertyType") ?: return
        val (typesData, choicesData) = subTypesOf(propertyType)
        val chipGroup = layout.findViewById<ChipGroup>(R.id.sub_property_chip_group_ph)
        chipGroup.removeAllViews()
        // A null sub-type list counts as every sub-type chosen.
        val selected = typesData.indices.filter { subTypes == null || subTypes.contains(typesData[it]) }
        // Restore only ever checks the box, and never clears it.
        if (selected.size == typesData.size) layout.findViewById<AppCompatCheckBox>(R.id.sub_property_one_ph).isChecked = true
        for (index in selected) chipGroup.addView(createChipFor(choicesData[index]))
        scheduleOverflowCheckFor(chipGroup, layout.findViewById(R.id.sub_property_size_ph))
    }

    private fun restoreFilters() {
        val params = searchParams ?: return
        // Any list without 1 restores the rent tab.
        if (params.listingTypes != null && !params.listingTypes!!.contains(1)) {
            currentView = TYPE_RENT
            binding.tabLayout.getTabAt(1)?.select()
            // Checking a chip also fires its listener, which records the same code again in the
            // set.
            params.rentRoomTypes?.forEach { roomType ->
                selectedRoomTypes.add(roomType)
                when (roomType) {
                    0 -> binding.chipTwo.isChecked = true
                    1 -> binding.chipOne.isChecked = true
                    3 -> binding.chipThree.isChecked = true
                }
            }
        }
        // Run after any tab switch, so the labels come from the restored tab's arrays.
        val amounts = priceAmounts().map { it.toDouble() }
        binding.notesInput.setText(priceLabels()[minPosition(params.minAmount, amounts)])
        binding.extraInput.setText(priceLabels()[maxPosition(params.maxAmount, amounts)])
        // Set before sizeLabels reads the unit, so a missing unit shows square metres and is
        // stored as 2.
        if (params.sizeUnitType == null) params.sizeUnitType = 2
        binding.emailInput.setText(sizeLabels()[minPosition(params.minSize, sizeAmounts())])
        binding.nameInput.setText(sizeLabels()[maxPosition(params.maxSize, sizeAmounts())])

        // The sets must hold the restored values before any later dialog confirm copies them back.
        params.propertyTypes?.let { propertyTypes.addAll(it) }
        params.subPropertyTypes?.let { subPropertyTypes.addAll(it) }
        val restoreList = params.propertyTypes
        // Posted so the chips are added after the tab switch above has laid out the rows.
        if (!restoreList.isNullOrEmpty()) binding.optionsLayout.post {
            for (propertyType in restoreList) restoreSubPropertyTypes(propertyType, params.subPropertyTypes)
        }
        // Counts are restored after the params were read and then drawn, so the buttons enable at
        // the right bounds.
        bedroomCount = restoredCount(params.numberOfBedrooms)
        showBedrooms()
        toiletCount = restoredCount(params.numberOfToilets)
        showToilets()
    }

    private fun trackEvent(name: String) {
        // Any failure while tracking is dropped, so applying or saving the filter still goes on.
        try {
            val eventAttributes = JSONObject()
            eventAttributes.put("countryCode", countryViewModel?.getChosenCountry())
            MApplication.getInstance()?.trackEvent(name, eventAttributes, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
        } catch (e: Exception) {
        }
    }

    private fun returnToSearchScreen() {
        // Request code 111 opens a fresh search screen; otherwise the filters go back as the result.
        val requestCode = intent?.getIntExtra("intent_request_code", -1) ?: -1
        DebugLog.logError(TAG, "goBackToSearchScreen - $searchParams")
        if (requestCode == 111) {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("intent_search_filters", searchParams)
            intent.putExtra("intent_search_go_suggestion", false)
            startActivity(intent)
        } else {
            // Any other request code, including a missing extra (-1), returns the params to the
            // caller under "intent_xtra_filter_params".
            setResult(RESULT_OK, Intent().putExtra("intent_xtra_filter_params", searchParams))
        }
        // Reached on both paths, so the filter screen never stays on the back stack.
        finish()
    }

    private fun initSearchParamsIfNull() {
        // Defaults when the caller sent no params: ascending sort on field type 0, zoom "15" as a
        // string, and listing types chosen by the flag below.
        if (searchParams == null) {
            searchParams = SearchParams()
            searchParams!!.sortAscending = true
            searchParams!!.sortFieldType = 0
            // The caller's flag is true when it searched listing type 1 (sale).
            searchParams!!.listingTypes =
                if (intent.getBooleanExtra("intent_xtra_listing_type_flag", true)) arrayListOf(1) else arrayListOf(2, 3)
            searchParams!!.zoom = "15"
            // "MYS" defaults to unit type 1 (square feet), every other country to 2, as on the PH screen.
            searchParams!!.sizeUnitType = if (countryViewModel!!.getChosenCountry() == "MYS") 1 else 2
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 162: the search was named and saved; the filters then go back as on apply.
        if (requestCode == 162 && resultCode == RESULT_OK) {
            // Any other result, including a cancelled naming screen, leaves the filter screen
            // open.
            trackEvent("search_listings_saved_filter")
            returnToSearchScreen()
        }
    }

    companion object {
        val TAG: String = SearchFilterActivity::class.java.simpleName

        /**
         * Values for currentView; TYPE_RENT is the tab at position 1.
         */
        private const val TYPE_SALE = 1
        private const val TYPE_RENT = 2
    }
}
