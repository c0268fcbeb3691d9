/*
 * Shows a listing search filter form that edits one SearchParams taken from the launching intent
 * and sends it back either by reopening SearchActivity or as an activity result. onCreate builds
 * the toolbar, the sale and rent tabs, the property-type sections and the counters. It then calls
 * restoreFilters to copy the incoming values into the widgets, and only after that sets
 * isInitialized. Because of that order, the tab and chip listeners that fire during restore leave
 * the incoming filters alone. Each control writes its choice straight into searchParams and sets a
 * bit in trackedFilterFlags. When the user applies the filters, each set bit becomes one analytics
 * event.
 */
package com.welsavo.ui.searchlistings

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.pojo.User
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity

import app.binding.AppBarFormBinding
import dialog.MultiSelectDialog
import dialog.NumberPickerDialog

import org.json.JSONObject

import util2.AppPreferences
import util2.CategoryCodes
import util2.DebugLog
import util2.SnackbarUtils

class SearchFilterPHActivity : AuthActivity() {

    /**
     * One binding backs the whole form. notesInput and extraInput show the min and max price
     * labels, emailInput and nameInput the floor size range, and addressInput and phoneInput the
     * lot size range. titleText and statusText are the bedroom plus and minus buttons, and
     * footerTextTwo and footerTextFour the toilet plus and minus buttons. detailTextOne and
     * detailTextTwo show the two counts.
     */
    private lateinit var binding: AppBarFormBinding
    /**
     * The filter state every control edits in place. It is null only until initSearchParamsIfNull
     * runs, which is why later code can use !! on it.
     */
    private var searchParams: SearchParams? = null
    /**
     * Minimum bedrooms, kept in 0..9 by the plus and minus buttons. Zero means "Any" and is stored
     * as null; a value n is stored as the list n..9.
     */
    private var bedroomCount = 0
    /**
     * Minimum toilets, following the same 0..9 rule and the same n..9 list form as bedroomCount.
     */
    private var toiletCount = 0
    /**
     * A bit set of filters touched on this screen, read by trackFilterAnalytics: 1 listing type, 2
     * rent room type, 4 price, 8 property type, 16 size, 32 lot size, 64 bedrooms and 128 toilets.
     * Bits are only ever OR-ed in and never cleared.
     */
    private var trackedFilterFlags = 0
    /**
     * Read only by initSearchParamsIfNull, to pick the default sizeUnitType. It must be assigned
     * before that first call, which onCreate does.
     */
    private var countryViewModel: CountryViewModel? = null

    /**
     * False for the whole of onCreate and true afterwards. While it is false, the tab listener
     * keeps prices, property types and a restored rent listing type, and the chip listeners
     * neither set a flag nor rewrite listingTypes.
     */
    private var isInitialized = false
    /**
     * Holds TYPE_SALE or TYPE_RENT. It chooses the price label and amount arrays and whether the
     * third property section is shown.
     */
    private var currentView = TYPE_SALE
    /**
     * Property type codes whose section currently has a selection. It is copied into
     * searchParams.propertyTypes as a new list after every change.
     */
    private var propertyTypes: MutableSet<Int> = HashSet()
    /**
     * The union of subtype ids chosen across all sections. Each section adds and removes only the
     * ids in its own types array.
     */
    private var subPropertyTypes: MutableSet<Int> = HashSet()

    /**
     * Room type codes from the three rent chips: chipTwo adds 0, chipOne adds 1 and chipThree adds
     * 3. assignRentalRoomTypes turns them into listing types.
     */
    private var selectedRoomTypes: MutableSet<Int> = HashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to run before any content is put on the window, so it comes ahead of
        // every setContentView call here.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        binding = AppBarFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        // The binding is inflated a second time. Every view and listener used from here on belongs
        // to this second inflation, which setContentView installs as the content.
        binding = AppBarFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A hand-written factory is used because CountryViewModel takes the application, cast to
        // MApplication, as its constructor argument. ViewModelProvider returns the same instance
        // for this activity across configuration changes.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(applicationContext as MApplication) as T
            }
        }).get(CountryViewModel::class.java)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        // The title is cleared so the toolbar shows only the up arrow.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = null
        applyToolbarTypeface(toolbar)

        val drawable = toolbar.navigationIcon
        // The !! relies on the up arrow enabled above having given the toolbar a navigation icon.
        // The icon is tinted with SRC_ATOP so it takes the primary dark colour.
        drawable!!.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_ATOP
        )

        SnackbarUtils.setLightStatusBar(this, true)

        binding.cardLabel.text = this.resources.getString(R.string.ph_tab_buy)

        // labelText is the apply action. Analytics failures are swallowed by the empty catch, so
        // returnToSearchScreen still runs and the user always leaves with the filters.
        binding.labelText.setOnClickListener {
            try {
                trackFilterAnalytics()

                val eventAttributes = JSONObject()
                eventAttributes.put("countryCode", "PHL")

                MApplication.getInstance()?.trackEvent(
                    "search_listings_apply_filter",
                    eventAttributes,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
            } catch (e: Exception) {
            }

            returnToSearchScreen()

        }

        // The extra may be missing. In that case searchParams stays null and the next call fills
        // it with defaults, which needs countryViewModel to be set already.
        searchParams = intent.getParcelableExtra("intent_xtra_search_params")
        initSearchParamsIfNull()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Guarantees a non-null searchParams before the !! writes below.
                initSearchParamsIfNull()
                // A tab switch made by the user clears price and property choices, because the
                // price arrays differ between sale and rent and the sections are rebuilt. During
                // restore isInitialized is false, so the incoming values survive the programmatic
                // tab select.
                if (isInitialized) {
                    searchParams?.minAmount = null
                    searchParams?.maxAmount = null
                    searchParams?.propertyTypes = null
                    searchParams?.subPropertyTypes = null
                    propertyTypes.clear()
                    subPropertyTypes.clear()
                }
                // Tab position 1 is rent. Any other position, or a null tab, is treated as sale.
                if (tab != null && tab.position == 1) {
                    binding.tagsLayout.visibility = View.VISIBLE
                    currentView = TYPE_RENT
                    trackedFilterFlags = trackedFilterFlags or 1
                    // Selecting a tab replaces `listingTypes` with that tab's default: 2 and 3 for
                    // rent, 1 for sale. A restored narrower rent choice is kept while setup runs.
                    if (isInitialized) searchParams!!.listingTypes = arrayListOf(2, 3)

                    //update rent config
                    assignRentalRoomTypes()

                } else {
                    binding.tagsLayout.visibility = View.GONE
                    currentView = TYPE_SALE
                    trackedFilterFlags = trackedFilterFlags or 1
                    // Sale always writes [1]. restoreFilters picks the sale tab exactly when
                    // listingTypes is null or contains 1, so restore and this line agree.
                    searchParams!!.listingTypes = arrayListOf(1)
                }
                // The sections are rebuilt from scratch, which drops their chips and select-all
                // states. When restore triggers this, restoreSubPropertyTypes later refills the
                // chips from the kept sets.
                binding.optionsLayout.removeAllViews()
                if (currentView == TYPE_RENT) {
                    binding.optionsLayout.addView(createPropertyTypeLayout(8, "propertyType8"))
                    binding.optionsLayout.addView(createPropertyTypeLayout(9, "propertyType9"))
                } else {
                    binding.optionsLayout.addView(createPropertyTypeLayout(8, "propertyType8"))
                    binding.optionsLayout.addView(createPropertyTypeLayout(9, "propertyType9"))
                    binding.optionsLayout.addView(createPropertyTypeLayout(10, "propertyType10"))
                }
                // Label array for the view just chosen, so a reset price field shows a label from
                // the matching list.
                val pricesData = resources.getStringArray(
                    if (currentView == TYPE_SALE) R.array.ph_filter_price_labels_amounts_sale
                    else R.array.ph_filter_price_labels_amounts
                )
                //max price
                if (binding.extraInput.getText() != null && binding.extraInput.getText()!!.length != 0) {
                    // A field that already shows text is reset to the first label of the new
                    // array. An empty field is left for restoreFilters to fill.
                    binding.extraInput.setText(pricesData[0])
                }
                //min price
                if (binding.notesInput.getText() != null && binding.notesInput.getText()!!.length != 0) {
                    binding.notesInput.setText(pricesData[0])
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Both fields of each pair open the same dialog, and that dialog writes both fields on
        // confirm.
        binding.notesInput.setOnClickListener { this.showPriceRangeDialog() }
        binding.extraInput.setOnClickListener { this.showPriceRangeDialog() }
        binding.emailInput.setOnClickListener { this.showSizeRangeDialog() }
        binding.nameInput.setOnClickListener { this.showSizeRangeDialog() }
        binding.addressInput.setOnClickListener { this.showLotSizeDialog() }
        binding.phoneInput.setOnClickListener { this.showLotSizeDialog() }

        // currentView still holds its initial TYPE_SALE here, so the three sale sections are
        // built. If restoreFilters switches to the rent tab, the tab listener rebuilds them.
        if (currentView == TYPE_RENT) {
            binding.optionsLayout.addView(createPropertyTypeLayout(8, "propertyType8"))
            binding.optionsLayout.addView(createPropertyTypeLayout(9, "propertyType9"))
        } else {
            binding.optionsLayout.addView(createPropertyTypeLayout(8, "propertyType8"))
            binding.optionsLayout.addView(createPropertyTypeLayout(9, "propertyType9"))
            binding.optionsLayout.addView(createPropertyTypeLayout(10, "propertyType10"))
        }
        // The counters start at 0 and show "Any". restoreFilters runs afterwards and overrides
        // their text and enabled state when the params carry counts.
        setupBedroomPicker()
        setupToiletPicker()

        //rental type
        binding.chipTwo.setTypeface(ResourcesCompat.getFont(this, R.font.opensans_regular))
        binding.chipOne.setTypeface(ResourcesCompat.getFont(this, R.font.opensans_regular))
        binding.chipThree.setTypeface(ResourcesCompat.getFont(this, R.font.opensans_regular))
        // Each chip adds or removes its own room type code. When restoreFilters checks a chip,
        // this listener runs while isInitialized is false, so no flag is set and
        // assignRentalRoomTypes returns without writing. Adding a code twice is harmless because
        // selectedRoomTypes is a set.
        binding.chipTwo.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) selectedRoomTypes.add(0)
            else selectedRoomTypes.remove(0)
            if (isInitialized) trackedFilterFlags = trackedFilterFlags or 2
            assignRentalRoomTypes()
        }
        binding.chipOne.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) selectedRoomTypes.add(1)
            else selectedRoomTypes.remove(1)
            if (isInitialized) trackedFilterFlags = trackedFilterFlags or 2
            assignRentalRoomTypes()
        }
        binding.chipThree.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) selectedRoomTypes.add(3)
            else selectedRoomTypes.remove(3)
            if (isInitialized) trackedFilterFlags = trackedFilterFlags or 2
            assignRentalRoomTypes()
        }

        // Restore has to run after every listener is attached, so that selecting tabs and checking
        // chips rebuilds the matching views, and before isInitialized is set.
        restoreFilters()

        isInitialized = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.services_empty, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like back. It goes through onBackPressed instead of
        // returnToSearchScreen, so no result intent is set here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The current-activity marker is cleared on pause. onResume writes 155 to both keys, so
        // "spk_last_activity" keeps 155 after this screen pauses.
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
        // A separate try for each write means a failure on the first key does not skip the second.
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 155)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds one section's chips from saved subtype ids. The when maps each property code to its
     * id list and to a label array that must line up with it by index. Codes 1 to 7 are mapped
     * too, but this screen only creates sections tagged 8, 9 and 10. For any other code layout is
     * null, the !! in the overflow call throws, and the catch ends the method without changing
     * anything.
     */
    private fun restoreSubPropertyTypes(propertyType: Int, subPropertyTypes: ArrayList<Int>?) {
        try {
            var choicesData = arrayOf<String>()
            var typesData = arrayOf<Int>()
            when (propertyType) {
                1 -> {
                    typesData = CategoryCodes.dayIds.toTypedArray()
                    choicesData = resources.getStringArray(R.array.hdbTypes)
                }
                2 -> {
                    typesData = CategoryCodes.rangeIdsEight.toTypedArray()
                    choicesData = resources.getStringArray(R.array.landedTypes)
                }
                3 -> {
                    typesData = CategoryCodes.rangeIdsEighteen.toTypedArray()
                    choicesData = resources.getStringArray(R.array.condoTypes)
                }
                4 -> {
                    typesData = CategoryCodes.FILTER_LISTINGS_BUNGALOW_SUBTYPES.toTypedArray()
                    choicesData = resources.getStringArray(R.array.bungalow_subproperty_type_list)
                }
                5 -> {
                    typesData = CategoryCodes.FILTER_LISTINGS_APARTMENT_SUBTYPES.toTypedArray()
                    choicesData = resources.getStringArray(R.array.condo_subproperty_type_list)
                }
                6 -> {
                    typesData = CategoryCodes.FILTER_LISTINGS_TERRACE_SUBTYPES.toTypedArray()
                    choicesData = resources.getStringArray(R.array.office_subproperty_type_list)
                }
                7 -> {
                    typesData = CategoryCodes.FILTER_LISTINGS_SEMI_D_SUBTYPES.toTypedArray()
                    choicesData = resources.getStringArray(R.array.landed_subproperty_type_list)
                }
                8 -> {
                    typesData = CategoryCodes.FILTER_LISTINGS_PH_CONDO_SUBTYPES.toTypedArray()
                    choicesData = resources.getStringArray(R.array.ph_subproperty_type_list_condo)
                }
                9 -> {
                    typesData = CategoryCodes.FILTER_LISTINGS_PH_HOUSE_AND_LOT_SUBTYPES.toTypedArray()
                    choicesData = resources.getStringArray(R.array.ph_subproperty_type_list_house_n_lot)
                }
                10 -> {
                    typesData = CategoryCodes.FILTER_LISTINGS_PH_VACANT_LOT_SUBTYPES.toTypedArray()
                    choicesData = resources.getStringArray(R.array.ph_subproperty_type_list_vacant)
                }
            }

            val layout = binding.optionsLayout.findViewWithTag<View>("propertyType$propertyType")
            val chipGroup: ChipGroup? = layout?.findViewById(R.id.sub_property_chip_group_ph)
            val sizeForm = layout?.findViewById<TextView>(R.id.sub_property_size_ph)

            val selectAllButton = layout?.findViewById<AppCompatCheckBox>(R.id.sub_property_one_ph)

            // Old chips are dropped so the restored chips are not added beside them.
            if (chipGroup != null) {
                chipGroup.removeAllViews()
            }

            // Collects indexes of ids present in the saved list. A null list counts as everything
            // selected. For example, with ids [a, b, c] and a saved list holding only b,
            // selectedItems is [1], and only the label at index 1 gets a chip.
            val selectedItems = ArrayList<Int>()
            for (index in typesData.indices) {
                if (subPropertyTypes == null || subPropertyTypes.contains(typesData[index])) {
                    selectedItems.add(index)
                }
            }
            // Select-all is ticked only when every id of this section was found. It is never
            // unticked here, and an empty section (0 == 0) would also tick it.
            if (selectedItems.size == typesData.size) {
                selectAllButton?.setChecked(true)
            }
            for (index in choicesData.indices) {
                if (selectedItems.contains(index)) {
                    chipGroup?.addView(this.createChip(choicesData[index]))
                }
            }
            // Trims chips that overflow one row and shows the count of hidden ones in the badge.
            updateSubPropertyOverflow(chipGroup!!, sizeForm!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order of steps matters. The tab is chosen first because currentView selects the price
     * arrays. Unit types get defaults before the size fields are filled. Sub-property chips are
     * restored in a posted task so they land after the tab's rebuild of optionsLayout.
     */
    private fun restoreFilters() {

        if (searchParams != null) {
            // Rent is chosen only when listingTypes exists and lacks 1. For example, [2, 3]
            // selects rent, while [1, 3] or null selects sale.
            if (searchParams!!.listingTypes != null && !searchParams!!.listingTypes!!.contains(1)) {
                currentView = TYPE_RENT
                // If this tab is not already selected, onTabSelected runs now with isInitialized
                // false. If it is already selected, TabLayout calls onTabReselected, which does
                // nothing.
                binding.tabLayout.getTabAt(1)?.select()

                val roomTypes = searchParams!!.rentRoomTypes
                if (roomTypes != null) {
                    for (roomType in roomTypes) {
                        selectedRoomTypes.add(roomType)
                        when (roomType) {
                            // Codes map back to chips as the chip listeners define them. Codes
                            // other than 0, 1 and 3 are kept in the set but check no chip.
                            0 -> binding.chipTwo.setChecked(true)
                            1 -> binding.chipOne.setChecked(true)
                            3 -> binding.chipThree.setChecked(true)
                        }
                    }
                }
            } else {
                currentView = TYPE_SALE
                binding.tabLayout.getTabAt(0)?.select()
            }

            val priceLabels = resources.getStringArray(
                if (currentView == TYPE_SALE) R.array.ph_filter_price_labels_amounts_sale
                else R.array.ph_filter_price_labels_amounts
            )
            val priceAmounts = resources.getIntArray(
                if (currentView == TYPE_SALE) R.array.ph_filter_price_amounts_sale
                else R.array.ph_filter_price_amounts
            )
            var i = 0

            val minPrice = searchParams!!.minAmount
            if (minPrice != null) {
                val minPriceValue = minPrice.toDouble()
                for (priceIndex in priceAmounts.indices) {
                    if (minPriceValue < priceAmounts[priceIndex]) {
                        break
                    }
                    i = priceIndex
                }
                binding.notesInput.setText(priceLabels[i])
            } else {
                binding.notesInput.setText(priceLabels[0])
            }

            var j = 0
            // j ends on the lowest index of the top run of amounts that are at least the value.
            // With amounts [0, 1000, 5000] and maxAmount "3000", index 2 passes, 1000 breaks the
            // loop, and j is 2, so the max label rounds up.
            val maxPrice = searchParams!!.maxAmount
            if (maxPrice != null) {
                val maxPriceValue = maxPrice.toDouble()
                // Scan from the highest amount down to the first one below the value
                for (priceIndex in priceAmounts.indices.reversed()) {
                    if (maxPriceValue > priceAmounts[priceIndex]) {
                        break
                    }
                    j = priceIndex
                }
                binding.extraInput.setText(priceLabels[j])
            } else {
                binding.extraInput.setText(priceLabels[0])
            }

            // Null units default to 2 before the restore helpers read them. Only 1 selects the
            // sqft labels, so 2 shows the sqm labels.
            if (searchParams!!.sizeUnitType == null) searchParams!!.sizeUnitType = 2
            if (searchParams!!.lotSizeUnitType == null) searchParams!!.lotSizeUnitType = 2
            restoreSizeRange()
            restoreLotSizeRange()

            // Copies into the mutable sets so later section toggles edit these and not the lists
            // in searchParams.
            val types = searchParams!!.propertyTypes
            if (types != null) {
                propertyTypes = types.toMutableSet()
            }

            val subTypes = searchParams!!.subPropertyTypes
            if (subTypes != null) {
                subPropertyTypes = subTypes.toMutableSet()
            }

            val restoreList = searchParams!!.propertyTypes
            // Posting delays the chip restore until the queued layout work has run, so
            // findViewWithTag sees the rebuilt sections. The task reads searchParams again when it
            // runs, not restoreList.
            if (restoreList != null && !restoreList.isEmpty()) binding.optionsLayout.post {
                for (propertyType in searchParams!!.propertyTypes!!) {
                    restoreSubPropertyTypes(propertyType, searchParams!!.subPropertyTypes)
                }
            }

            val listOfRooms = searchParams!!.numberOfBedrooms
            if (listOfRooms != null && !listOfRooms.isEmpty()) {
                // Sorts the stored list in place so its smallest entry becomes the count. For
                // example, [5, 3, 4] becomes [3, 4, 5] and shows "3+".
                listOfRooms.sort()

                bedroomCount = searchParams!!.numberOfBedrooms?.get(0) ?: 0
                // Both buttons are enabled first because setupBedroomPicker disabled minus for the
                // starting count of 0. Then only the button at a limit is disabled again.
                binding.titleText.setEnabled(true)
                binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.statusText.setEnabled(true)
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

                if (bedroomCount == 0) {
                    binding.detailTextOne.setText("Any")
                    binding.statusText.setEnabled(false)
                    binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                } else {
                    // Counts above 9 are clamped to 9, the upper end of the n..9 range the buttons
                    // write.
                    if (bedroomCount > 9) bedroomCount = 9
                    binding.detailTextOne.setText(bedroomCount.toString() + "+")
                    if (bedroomCount == 9) {
                        binding.titleText.setEnabled(false)
                        binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    }
                }
            }

            val listOfToilets = searchParams!!.numberOfToilets
            if (listOfToilets != null && !listOfToilets.isEmpty()) {
                // Same rule as the bedroom restore: sort in place, take the smallest, clamp to 9,
                // and disable the button at a limit.
                listOfToilets.sort()

                toiletCount = searchParams!!.numberOfToilets?.get(0) ?: 0
                binding.footerTextTwo.setEnabled(true)
                binding.footerTextTwo.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.footerTextFour.setEnabled(true)
                binding.footerTextFour.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

                if (toiletCount == 0) {
                    binding.detailTextTwo.setText("Any")
                    binding.footerTextFour.setEnabled(false)
                    binding.footerTextFour.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                } else {
                    if (toiletCount > 9) toiletCount = 9
                    binding.detailTextTwo.setText(toiletCount.toString() + "+")
                    if (toiletCount == 9) {
                        binding.footerTextTwo.setEnabled(false)
                        binding.footerTextTwo.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    }
                }
            }

        }

    }

    /**
     * statusText lowers and titleText raises the bedroom count. Each button disables itself at its
     * limit (0 or 9) and re-enables the other one. The early check runs during onCreate while the
     * count is still 0.
     */
    private fun setupBedroomPicker() {
        if (bedroomCount == 0) {
            binding.detailTextOne.setText("Any")
            binding.statusText.setEnabled(false)
            binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
        binding.statusText.setOnClickListener {
            if (binding.statusText.isEnabled) {
                // The isEnabled check stops the count going below 0 even though the click listener
                // stays attached.
                bedroomCount--
                trackedFilterFlags = trackedFilterFlags or 64

                binding.titleText.setEnabled(true)
                binding.titleText.setTextColor(ContextCompat.getColor(this@SearchFilterPHActivity, R.color.colorPrimary))

                if (bedroomCount > 0) {
                    binding.detailTextOne.setText(bedroomCount.toString() + "+")
                } else {
                    binding.detailTextOne.setText("Any")
                    binding.statusText.setEnabled(false)
                    binding.statusText.setTextColor(
                        ContextCompat.getColor(
                            this@SearchFilterPHActivity,
                            R.color.colorAccent
                        )
                    )
                }
                // Stores every count from the minimum up to 9, or null for "Any". For example, a
                // count of 3 stores [3, 4, 5, 6, 7, 8, 9].
                searchParams?.numberOfBedrooms =
                    if (bedroomCount > 0) ArrayList((bedroomCount..9).toList()) else null
            }
        }
        binding.titleText.setOnClickListener {
            if (binding.titleText.isEnabled) {
                bedroomCount++
                trackedFilterFlags = trackedFilterFlags or 64
                binding.statusText.setEnabled(true)
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        this@SearchFilterPHActivity,
                        R.color.colorPrimary
                    )
                )
                binding.detailTextOne.setText(bedroomCount.toString() + "+")
                // Reaching 9 disables plus, which keeps the count inside the 0..9 range the stored
                // list assumes.
                if (bedroomCount >= 9) {
                    binding.titleText.setEnabled(false)
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            this@SearchFilterPHActivity,
                            R.color.colorAccent
                        )
                    )
                }

                searchParams?.numberOfBedrooms =
                    if (bedroomCount > 0) ArrayList((bedroomCount..9).toList()) else null

            }
        }
    }

    /**
     * Same scheme as the bedroom counter: footerTextFour lowers and footerTextTwo raises the
     * count, and the flag bit is 128.
     */
    private fun setupToiletPicker() {
        if (toiletCount == 0) {
            binding.detailTextTwo.setText("Any")
            binding.footerTextFour.setEnabled(false)
            binding.footerTextFour.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
        binding.footerTextFour.setOnClickListener {
            if (binding.footerTextFour.isEnabled) {
                toiletCount--
                trackedFilterFlags = trackedFilterFlags or 128
                binding.footerTextTwo.setEnabled(true)
                binding.footerTextTwo.setTextColor(
                    ContextCompat.getColor(this@SearchFilterPHActivity, R.color.colorPrimary)
                )
                if (toiletCount > 0) {
                    binding.detailTextTwo.setText(toiletCount.toString() + "+")
                } else {
                    binding.detailTextTwo.setText("Any")
                    binding.footerTextFour.setEnabled(false)
                    binding.footerTextFour.setTextColor(
                        ContextCompat.getColor(
                            this@SearchFilterPHActivity,
                            R.color.colorAccent
                        )
                    )
                }
                // Stores toiletCount..9, or null once the count is back at 0. For example, 2
                // stores [2, 3, 4, 5, 6, 7, 8, 9].
                searchParams?.numberOfToilets =
                    if (toiletCount > 0) ArrayList((toiletCount..9).toList()) else null

            }
        }
        binding.footerTextTwo.setOnClickListener {
            if (binding.footerTextTwo.isEnabled) {
                toiletCount++
                trackedFilterFlags = trackedFilterFlags or 128
                binding.footerTextFour.setEnabled(true)
                binding.footerTextFour.setTextColor(
                    ContextCompat.getColor(this@SearchFilterPHActivity, R.color.colorPrimary)
                )
                binding.detailTextTwo.setText(toiletCount.toString() + "+")
                if (toiletCount >= 9) {
                    binding.footerTextTwo.setEnabled(false)
                    binding.footerTextTwo.setTextColor(
                        ContextCompat.getColor(this@SearchFilterPHActivity, R.color.colorAccent)
                    )
                }
                searchParams?.numberOfToilets =
                    if (toiletCount > 0) ArrayList((toiletCount..9).toList()) else null

            }
        }
    }

    /**
     * Builds one property section. The tag is what restoreSubPropertyTypes later looks up. The
     * types and choices arrays must match by index, because a picked label index is turned into
     * the id at the same index. A type other than 8, 9 or 10 leaves both arrays empty. Inflating
     * with a null parent means the root's XML layout params are not applied.
     */
    private fun createPropertyTypeLayout(type: Int, tag: String): View {
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.view_filter_sub_property_ph, null)
        view.tag = tag
        view.setPadding(0, this.resources.getDimensionPixelSize(R.dimen.row_margin), 0, 0)

        val titleForm = view.findViewById<TextView>(R.id.sub_property_header_ph)
        val detailForm = view.findViewById<TextView>(R.id.sub_property_label_ph)
        val chipGroup = view.findViewById<ChipGroup>(R.id.sub_property_chip_group_ph)
        val overflow = view.findViewById<TextView>(R.id.sub_property_size_ph)
        val selectAllButton = view.findViewById<AppCompatCheckBox>(R.id.sub_property_one_ph)
        var choices = arrayOf<String>()
        var types = arrayOf<Int>()
        when (type) {
            8 -> {
                titleForm.setText(resources.getString(R.string.ph_property_02))
                detailForm.setText("Select the sub property types")
                types = CategoryCodes.FILTER_LISTINGS_PH_CONDO_SUBTYPES.toTypedArray()
                choices = resources.getStringArray(R.array.ph_subproperty_type_list_condo)
            }
            9 -> {
                titleForm.setText(resources.getString(R.string.ph_property_03))
                detailForm.setText("Select the sub property types")
                types = CategoryCodes.FILTER_LISTINGS_PH_HOUSE_AND_LOT_SUBTYPES.toTypedArray()
                choices = resources.getStringArray(R.array.ph_subproperty_type_list_house_n_lot)
            }
            10 -> {
                titleForm.setText(resources.getString(R.string.ph_property_04))
                detailForm.setText("Select the sub property types")
                types = CategoryCodes.FILTER_LISTINGS_PH_VACANT_LOT_SUBTYPES.toTypedArray()
                choices = resources.getStringArray(R.array.ph_subproperty_type_list_vacant)
            }
        }

        val chipGroup1 = chipGroup
        val choicesData = choices
        val typesData = types
        // Ticking select-all shows a chip for every choice and adds all of this section's ids plus
        // its type code. Unticking removes them and hides the badge. Both paths write fresh copies
        // of the two sets into searchParams.
        selectAllButton.setOnClickListener {
            if (selectAllButton.isChecked) {
                chipGroup1.removeAllViews()
                for (choice in choicesData) {
                    chipGroup1.addView(createChip(choice))
                }
                updateSubPropertyOverflow(chipGroup1, overflow)
                for (subType in typesData) {
                    subPropertyTypes.add(subType)
                }
                propertyTypes.add(type)
            } else {
                chipGroup1.removeAllViews()
                overflow.setVisibility(View.GONE)
                for (subType in typesData) {
                    subPropertyTypes.remove(subType)
                }
                propertyTypes.remove(type)
            }
            trackedFilterFlags = trackedFilterFlags or 8
            searchParams?.propertyTypes = ArrayList(propertyTypes)
            searchParams?.subPropertyTypes = ArrayList(subPropertyTypes)
        }

        // Tapping the section opens a multi-select dialog preselected with the indexes of this
        // section's ids that are currently chosen.
        view.setOnClickListener {
            val selectedItems = ArrayList<Int>()
            for (index in typesData.indices) {
                try {
                    val item = typesData[index]
                    if (subPropertyTypes.contains(item)) {
                        selectedItems.add(index)
                    }
                } catch (e: Exception) {
                }
            }

            val subtitle = titleForm.getText()?.toString() ?: ""
            val multiSelectDialog = MultiSelectDialog()
                .setTitle("Select Sub Property")
                .setSubtitle(subtitle)
                .setItems(choicesData)
                .setSelectedItems(selectedItems.toTypedArray())
                .setSelectAll(selectAllButton.isChecked())
            // Confirm replaces only this section's ids with those at the picked positions. For
            // example, positions [0, 2] give chips for labels 0 and 2 and add typesData[0] and
            // typesData[2]. The type code stays in propertyTypes only when at least one position
            // is picked.
            multiSelectDialog.setButton("Confirm", object : MultiSelectDialog.OnButtonClickListener {

                override fun onButtonClick(dialog: Dialog?) {
                    val selectedPositions: Array<Int> = multiSelectDialog.getSelectedItemsArray()
                    val selectedAll: Boolean = multiSelectDialog.isSelectAll()
                    dialog?.dismiss()
                    // The select-all box mirrors the dialog's own select-all state.
                    selectAllButton.setChecked(selectedAll)
                    chipGroup1.removeAllViews()
                    for (subType in typesData) {
                        subPropertyTypes.remove(subType)
                    }
                    for (index in choicesData.indices) {
                        if (selectedPositions.contains(index)) {
                            chipGroup1.addView(createChip(choicesData[index]))
                            subPropertyTypes.add(typesData[index])
                        }
                    }
                    if (selectedPositions.isEmpty()) {
                        propertyTypes.remove(type)
                    } else {
                        propertyTypes.add(type)
                    }
                    trackedFilterFlags = trackedFilterFlags or 8
                    updateSubPropertyOverflow(chipGroup1, overflow)
                    searchParams?.propertyTypes = ArrayList(propertyTypes)
                    searchParams?.subPropertyTypes = ArrayList(subPropertyTypes)
                }

            }).setOnDismissListener(object : MultiSelectDialog.OnDismissListener {
                override fun onDismissed(dialog: Dialog?) {}
            })
            // A failed show, such as one after state has been saved, is swallowed and the screen
            // stays as it was.
            try {
                multiSelectDialog.show(this@SearchFilterPHActivity.getSupportFragmentManager(), "subproperty_type")
            } catch (ee: Exception) {
            }
        }
        return view
    }

    /**
     * Chips are display-only, neither checkable nor clickable. Selection is changed only through
     * the section's dialog or its select-all box.
     */
    private fun createChip(choice: String): Chip {
        val chip = Chip(this@SearchFilterPHActivity)
        chip.setCheckable(false)
        chip.setClickable(false)
        chip.setChipIcon(ContextCompat.getDrawable(this, R.drawable.ic_check))
        chip.setChipIconVisible(true)
        chip.setChipBackgroundColorResource(R.color.colorFormField)
        chip.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        chip.setTypeface(ResourcesCompat.getFont(this, R.font.opensans_regular))
        chip.setText(choice)
        return chip
    }

    // Keeps the chips that fit on one row and shows the count of the rest in the badge
    private fun updateSubPropertyOverflow(chipGroup: ChipGroup, overflowBadge: TextView) {
        // Posted so it runs after the chips have been measured, because the loop reads
        // measuredWidth.
        chipGroup.post(Runnable {
            val screenWidth = resources.displayMetrics.widthPixels
            // The usable row width is the screen width minus the form's side padding.
            // maxXWithBadge reserves room for the badge's fixed layout width.
            val maxX = screenWidth - binding.fieldsLayout.paddingLeft - binding.fieldsLayout.paddingRight
            val maxXWithBadge = maxX - overflowBadge.layoutParams.width

            var index = -1
            var width = 0
            var i = 0
            val l = chipGroup.childCount
            while (i < l) {
                val child = chipGroup.getChildAt(i)
                // The running width adds each chip's width plus the horizontal spacing after it.
                val newWidth = child.measuredWidth + chipGroup.chipSpacingHorizontal + width
                if (newWidth > maxX) {
                    // When the chips that fit already reach into the badge's space, the last of
                    // them is dropped too. For example, with maxX 1000, a badge of 100 and chips
                    // of 400 each, the third chip overflows at 1200. The width of 800 is within
                    // 900, so cutting starts at index 2, and five chips leave "+3".
                    index = if (width > maxXWithBadge) i - 1 else i
                    break
                }
                width = newWidth
                i++
            }
            if (index > -1) {
                val count = chipGroup.childCount - index
                // This removes chip views only. The selected ids stay in subPropertyTypes.
                chipGroup.removeViews(index, count)
                overflowBadge.visibility = View.VISIBLE
                overflowBadge.text = "+" + count
            } else {
                overflowBadge.visibility = View.GONE
            }
        })
    }

    /**
     * Maps room types to listing types. An empty set or code 0 adds 2, and an empty set or code 1
     * or 3 adds 3. For example, {1} gives [3], {0, 3} gives [2, 3] and {} gives [2, 3]. Nothing is
     * written during restore or on the sale tab.
     */
    private fun assignRentalRoomTypes() {

        Log.e(TAG, "assignRentalRoomTypes called ")

        if (currentView == TYPE_RENT && isInitialized) {

            Log.e(TAG, "assign Rental Types  " + selectedRoomTypes)

            searchParams?.rentRoomTypes = ArrayList(selectedRoomTypes)
            val types: ArrayList<Int> = ArrayList<Int>()
            if (selectedRoomTypes.isEmpty() || selectedRoomTypes.contains(0)) types.add(2)
            if (selectedRoomTypes.isEmpty() || selectedRoomTypes.contains(1) || selectedRoomTypes.contains(
                    3
                )
            ) types.add(3)
            searchParams?.listingTypes = types

        }

    }

    /**
     * Uses the same index lookups as restoreFilters, so the picker opens on the labels the fields
     * show. The label and amount arrays are read for the current tab and must be the same length,
     * because a picker index is used in both.
     */
    private fun showPriceRangeDialog() {
        val pricesData = resources.getStringArray(
            if (currentView == TYPE_SALE) R.array.ph_filter_price_labels_amounts_sale
            else R.array.ph_filter_price_labels_amounts
        )
        val amountsData = resources.getIntArray(
            if (currentView == TYPE_SALE) R.array.ph_filter_price_amounts_sale
            else R.array.ph_filter_price_amounts
        )

        var minPosition = 0
        var maxPosition = 0
        val minPrice = searchParams?.minAmount
        if (minPrice != null) {
            val minPriceValue = minPrice.toDouble()
            for (index in amountsData.indices) {
                if (minPriceValue < amountsData[index]) {
                    break
                }
                minPosition = index
            }
        }

        val maxPrice = searchParams?.maxAmount
        if (maxPrice != null) {
            val maxPriceValue = maxPrice.toDouble()
            for (index in amountsData.indices.reversed()) {
                if (maxPriceValue > amountsData[index]) {
                    break
                }
                maxPosition = index
            }
        }

        val dialogFragment = NumberPickerDialog()
            .setTitle("Price Range")
            .setMaxList(pricesData)
            .setMinList(pricesData)
            .setMaxPosition(maxPosition)
            .setMinPosition(minPosition)

        dialogFragment.setMinValueListener(PHMinPickerListener(dialogFragment))
            .setMaxValueListener(PHMaxPickerListener(dialogFragment))
            .setButton(
                "Confirm",
                object : NumberPickerDialog.ButtonClickListener {
                    override fun onButtonClick(dialog: Dialog?) {
                        dialog?.dismiss()

                        binding.notesInput.setText(pricesData[dialogFragment.minPickerValue])
                        binding.extraInput.setText(pricesData[dialogFragment.maxPickerValue])

                        val minValue = amountsData[dialogFragment.minPickerValue]
                        val maxValue = amountsData[dialogFragment.maxPickerValue]

                        // An amount of -1 in the array stands for no bound and is stored as null.
                        // Any other amount is stored as its decimal string.
                        searchParams?.minAmount =
                            if (minValue == -1) null else minValue.toString()
                        searchParams?.maxAmount =
                            if (maxValue == -1) null else maxValue.toString()
                        trackedFilterFlags = trackedFilterFlags or 4
                    }
                })
            .setOnDismissListener(PHNoOpDialogCallback())

        try {
            dialogFragment.show(supportFragmentManager, "price_range")
        } catch (e: Exception) {
        }
    }

    /**
     * Only the label array depends on sizeUnitType, with 1 giving sqft. The amounts come from one
     * array whatever the unit, and they are stored after sqftToSqm.
     */
    private fun showSizeRangeDialog() {
        val sizesData = resources.getStringArray(
            if (searchParams?.sizeUnitType == 1) R.array.size_filter_range_sqft else R.array.size_filter_range_sqm
        )
        val amountsData = resources.getIntArray(R.array.size_filter_range_value)
        var minPosition = 0
        var maxPosition = 0
        val minSize = searchParams?.minSize
        if (minSize != null) {
            val minSizeValue = minSize.toDouble()
            for (index in amountsData.indices) {
                // Stored sizes are kept after `SnackbarUtils.sqftToSqm`, so lookups compare against
                // converted amounts. That keeps save and restore on the same scale.
                if (minSizeValue < SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                minPosition = index
            }
        }
        val maxSize = searchParams?.maxSize
        if (maxSize != null) {
            val maxSizeValue = maxSize.toDouble()
            for (index in amountsData.indices.reversed()) {
                if (maxSizeValue > SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                maxPosition = index
            }
        }
        val dialogFragment = NumberPickerDialog()
            .setTitle("Size Range")
            .setMaxList(sizesData)
            .setMinList(sizesData)
            .setMaxPosition(maxPosition)
            .setMinPosition(minPosition)

        dialogFragment.setMinValueListener(PHMinValueListener(dialogFragment))
            .setMaxValueListener(PHMaxValueListener(dialogFragment))
            .setButton(
                "Confirm",
                object : NumberPickerDialog.ButtonClickListener {
                    override fun onButtonClick(dialog: Dialog?) {
                        dialog?.dismiss()

                        binding.emailInput.setText(sizesData[dialogFragment.minPickerValue])
                        binding.nameInput.setText(sizesData[dialogFragment.maxPickerValue])

                        val minValue = amountsData[dialogFragment.minPickerValue]
                        val maxValue = amountsData[dialogFragment.maxPickerValue]

                        searchParams?.minSize =
                            if (minValue == -1) null else SnackbarUtils.sqftToSqm(minValue.toDouble()).toString()
                        searchParams?.maxSize =
                            if (maxValue == -1) null else SnackbarUtils.sqftToSqm(maxValue.toDouble()).toString()
                        trackedFilterFlags = trackedFilterFlags or 16
                    }
                })
            .setOnDismissListener(PHNoOpDialogCallbackAlt())

        try {
            dialogFragment.show(this.supportFragmentManager, "size_range")
        } catch (ee: Exception) {
        }
    }

    /**
     * Same lookup and storage as the size dialog, applied to the lot size fields and
     * lotSizeUnitType. It sets flag 32 and reuses the "size_range" fragment tag.
     */
    private fun showLotSizeDialog() {
        val sizesData = resources.getStringArray(
            if (searchParams?.lotSizeUnitType == 1) R.array.size_filter_range_sqft
            else R.array.size_filter_range_sqm
        )
        val amountsData = resources.getIntArray(R.array.size_filter_range_value)

        var minPosition = 0
        var maxPosition = 0
        val minSize = searchParams?.minLotSize
        if (minSize != null) {
            val minSizeValue = minSize.toDouble()
            for (index in amountsData.indices) {
                if (minSizeValue < SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                minPosition = index
            }
        }

        val maxSize = searchParams?.maxLotSize
        if (maxSize != null) {
            val maxSizeValue = maxSize.toDouble()
            for (index in amountsData.indices.reversed()) {
                if (maxSizeValue > SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                maxPosition = index
            }
        }

        val dialogFragment = NumberPickerDialog()
            .setTitle("Size Range")
            .setMaxList(sizesData)
            .setMinList(sizesData)
            .setMaxPosition(maxPosition)
            .setMinPosition(minPosition)

        dialogFragment.setMinValueListener(PHMinValueListener(dialogFragment))
            .setMaxValueListener(PHMaxValueListener(dialogFragment))
            .setButton(
                "Confirm",
                object : NumberPickerDialog.ButtonClickListener {
                    override fun onButtonClick(dialog: Dialog?) {
                        dialog?.dismiss()

                        binding.addressInput.setText(sizesData[dialogFragment.minPickerValue])
                        binding.phoneInput.setText(sizesData[dialogFragment.maxPickerValue])

                        val minValue = amountsData[dialogFragment.minPickerValue]
                        val maxValue = amountsData[dialogFragment.maxPickerValue]

                        searchParams?.minLotSize =
                            if (minValue == -1) null else SnackbarUtils.sqftToSqm(minValue.toDouble()).toString()
                        searchParams?.maxLotSize =
                            if (maxValue == -1) null else SnackbarUtils.sqftToSqm(maxValue.toDouble()).toString()
                        trackedFilterFlags = trackedFilterFlags or 32
                    }
                })

            .setOnDismissListener(PHNoOpDialogCallbackThird())

        try {
            dialogFragment.show(this.getSupportFragmentManager(), "size_range")
        } catch (ee: Exception) {
        }
    }

    /**
     * Fills the two size fields using the same lookups the size dialog uses, so restored labels
     * match where the picker opens. It uses !! and is called only from inside restoreFilters'
     * non-null branch.
     */
    private fun restoreSizeRange() {
        val sizesData = resources.getStringArray(
            if (searchParams?.sizeUnitType == 1) R.array.size_filter_range_sqft else R.array.size_filter_range_sqm
        )
        val amountsData = resources.getIntArray(R.array.size_filter_range_value)

        var minPosition = 0
        var maxPosition = 0
        val minSize = searchParams!!.minSize
        if (minSize != null) {
            val minSizeValue = minSize.toDouble()
            for (index in amountsData.indices) {
                if (minSizeValue < SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                minPosition = index
            }
            // When nothing matches, minPosition keeps 0, so a value below every converted amount
            // shows the first label.
            binding.emailInput.setText(sizesData[minPosition])
        } else {
            binding.emailInput.setText(sizesData[0])
        }

        val maxSize = searchParams!!.maxSize
        if (maxSize != null) {
            val maxSizeValue = maxSize.toDouble()
            for (index in amountsData.indices.reversed()) {
                if (maxSizeValue > SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                maxPosition = index
            }
            binding.nameInput.setText(sizesData[maxPosition])
        } else {
            binding.nameInput.setText(sizesData[0])
        }
    }

    /**
     * Mirror of restoreSizeRange for the lot size fields and lotSizeUnitType.
     */
    private fun restoreLotSizeRange() {
        // Here the labels follow `lotSizeUnitType`, as in the lot size dialog.
        val sizesData = resources.getStringArray(
            if (searchParams?.lotSizeUnitType == 1) R.array.size_filter_range_sqft
            else R.array.size_filter_range_sqm
        )
        val amountsData = resources.getIntArray(R.array.size_filter_range_value)

        var minPosition = 0
        var maxPosition = 0
        val minSize = searchParams!!.minLotSize
        if (minSize != null) {
            val minSizeValue = minSize.toDouble()
            for (index in amountsData.indices) {
                if (minSizeValue < SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                minPosition = index
            }
            binding.addressInput.setText(sizesData[minPosition])
        } else {
            binding.addressInput.setText(sizesData[0])
        }

        val maxSize = searchParams!!.maxLotSize
        if (maxSize != null) {
            val maxSizeValue = maxSize.toDouble()
            for (index in amountsData.indices.reversed()) {
                if (maxSizeValue > SnackbarUtils.sqftToSqm(amountsData[index].toDouble())) {
                    break
                }
                maxPosition = index
            }
            binding.phoneInput.setText(sizesData[maxPosition])
        } else {
            binding.phoneInput.setText(sizesData[0])
        }
    }

    /**
     * Sends one event per set bit of trackedFilterFlags, all sharing one attributes object. If
     * MApplication.getInstance() returns null, the ?. skips every event.
     */
    private fun trackFilterAnalytics() {
        val eventAttributes = JSONObject()
        try {
            eventAttributes.put("countryCode", "PHL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if ((trackedFilterFlags and 1) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_listingtype",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
        if ((trackedFilterFlags and 2) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_rentroomtype",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
        if ((trackedFilterFlags and 4) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_price",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
        if ((trackedFilterFlags and 8) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_propertytype",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
        if ((trackedFilterFlags and 16) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_size",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
        if ((trackedFilterFlags and 32) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_lot_size",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
        if ((trackedFilterFlags and 64) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_bedrooms",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
        if ((trackedFilterFlags and 128) > 0) {
            MApplication.getInstance()?.trackEvent(
                "search_listings_filter_toilets",
                eventAttributes,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        }
    }

    /**
     * Only the first TextView child of the toolbar gets the semibold font. With no TextView child,
     * nothing changes.
     */
    private fun applyToolbarTypeface(toolbar: Toolbar) {
        for (i in 0 until toolbar.childCount) {
            val childView = toolbar.getChildAt(i)
            if (childView is TextView) {
                childView.setTypeface(ResourcesCompat.getFont(this, R.font.opensans_semibold))
                break
            }
        }
    }

    private fun returnToSearchScreen() {
        // Without the extra the code is -1. Only 111 takes the reopen path.
        val requestCode = if (intent != null) intent.getIntExtra("intent_request_code", -1) else -1
        DebugLog.logError(TAG, "SearchFilterActivity - goBackToSearchScreen - $searchParams")
        if (requestCode == 111) {
            // Reopen the search screen with the new filters.
            val intent = Intent(this@SearchFilterPHActivity, SearchActivity::class.java)
            // The filters go out under "intent_search_filters" on this path and under
            // "intent_xtra_filter_params" in the result. Both keys differ from the
            // "intent_xtra_search_params" key they were read from.
            intent.putExtra("intent_search_filters", searchParams)
            intent.putExtra("intent_search_go_suggestion", false)
            startActivity(intent)
            finish()
        } else {
            // Otherwise hand the filters back to the caller.
            val intentData = Intent()
            intentData.putExtra("intent_xtra_filter_params", searchParams)
            setResult(RESULT_OK, intentData)
            finish()
        }
    }

    /**
     * Defaults used when no params arrived: ascending sort, sort field 0 and zoom "15".
     * listingTypes is [2, 3] for user types 3 and 4 and [1] otherwise, including when no user is
     * found. sizeUnitType is 1 when the chosen country is "MYS" and 2 otherwise. lotSizeUnitType
     * is left null here for restoreFilters to default. countryViewModel must be set before this
     * runs.
     */
    private fun initSearchParamsIfNull() {
        if (searchParams == null) {
            searchParams = SearchParams()
            searchParams!!.sortAscending = true
            searchParams!!.sortFieldType = 0
            val user: User? = MApplication.getInstance()?.refreshUser()?.user
            if (user != null) {
                searchParams!!.listingTypes =
                    if (MApplication.getInstance()?.refreshUser()?.user?.userType == 4) {
                        arrayListOf(2, 3)
                    } else if (MApplication.getInstance()?.refreshUser()?.user?.userType == 3) {
                        arrayListOf(2, 3)
                    } else {
                        arrayListOf(1)
                    }
            } else {
                searchParams!!.listingTypes = arrayListOf(1)
            }
            searchParams!!.zoom = "15"
            searchParams!!.sizeUnitType = if (countryViewModel!!.getChosenCountry() == "MYS") 1 else 2
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Another screen returning RESULT_OK under request code 162 sends the same per-filter
        // events plus "search_listings_saved_filter", then leaves with the filters just like the
        // apply action.
        if (requestCode == 162 && resultCode == RESULT_OK) {
            try {
                trackFilterAnalytics()

                val eventAttributes = JSONObject()
                eventAttributes.put("countryCode", "PHL")

                MApplication.getInstance()?.trackEvent(
                    "search_listings_saved_filter",
                    eventAttributes,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
            } catch (e: Exception) {
            }
            returnToSearchScreen()
        }
    }

    companion object {

        /**
         * The simple class name, used as the log tag.
         */
        val TAG: String = SearchFilterPHActivity::class.java.simpleName

        //show Sale and Rent
        private val TYPE_SALE = 1
        /**
         * These two values are only ever compared for equality with currentView.
         */
        private val TYPE_RENT = 2
    }
}
