/*
 * Shows a filter screen for project listings and edits a ProjectsFilterSortParams object that
 * arrives in the launching intent and goes back as the activity result when the apply button is
 * tapped. onCreate reads the params, then each setup method builds or binds one group of controls
 * (property-type chips, price inputs, bedroom buttons, turnover-year pickers) and fills it from
 * the params. Every listener writes straight into the shared filterParams field, so the returned
 * object reflects the control state as it changes rather than being gathered at apply time. The
 * reset menu action clears the controls and relies partly on those same listeners to clear the
 * matching fields. The chosen country decides which chips appear and how prices are formatted.
 */
package com.welsavo.ui.mainnavi.projects

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.callback2.DatePickerFragment

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.pojo.ProjectsFilterSortParams
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity

import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

import io.reactivex.disposables.CompositeDisposable

import java.text.NumberFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * Result contract: RESULT_OK with the edited params under "intent_xtra_filter_params" on apply; on
 * back navigation no result is set, so the caller gets the standard cancelled result.
 */
class ProjectFiltersActivity : AuthActivity() {

    companion object {
        /**
         * Log tag, used when bedroom selections are filled in.
         */
        @JvmField
        val TAG: String = ProjectFiltersActivity::class.java.simpleName
    }

    /**
     * Created in onCreate and disposed in onDestroy; nothing in this class adds subscriptions to
     * it.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * The single filter state that every listener edits; after onCreate it is never null, because
     * a missing extra is replaced by a fresh instance.
     */
    private var filterParams: ProjectsFilterSortParams? = null
    /**
     * Supplies the chosen country code that drives chips and price formatting.
     */
    private var countryViewModel: CountryViewModel? = null

    /****************************************
     * Method for initialising all Views
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_filters)
        disposables = CompositeDisposable()

        // A custom factory is needed because CountryViewModel takes the application; the provider
        // only calls create when no instance exists yet, and the unchecked cast holds because it
        // is only asked for CountryViewModel.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(getApplicationContext() as MApplication) as T
            }
        }).get(CountryViewModel::class.java)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Enabling home-as-up makes the toolbar carry a navigation icon, which the non-null
        // assertion on upArrow below depends on.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setTitle(null)
        // Runs after the title is cleared; it styles the first TextView child the toolbar holds.
        setToolbarFont(toolbar)

        val upArrow: Drawable? = toolbar.getNavigationIcon()
        // Tints the back arrow in place with SRC_ATOP, so only its drawn pixels take the toolbar
        // icon colour.
        upArrow!!.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP)

        SnackbarUtils.setLightStatusBar(this, true)

        // A caller may pass existing params to prefill the screen; without them a blank object is
        // created so later code can always write into it.
        filterParams = intent.getParcelableExtra("intent_xtra_filter_params")
        if (filterParams == null) {
            filterParams = ProjectsFilterSortParams()
        }

        // Falls back to "SGP" when the view model or its chosen country is null; for example,
        // "PHL" gives the three PHL chips and a 12-character price limit.
        val countryID = countryViewModel?.getChosenCountry() ?: "SGP"
        setupPropertyTypes(countryID)
        setupPriceInputs(countryViewModel?.getChosenCountry() ?: "SGP")
        setupBedrooms()
        // These setups must run after filterParams is resolved, since each one fills its controls
        // from it.
        setupTurnOverDates()

        // Touching the background drops focus from both price fields, which fires their focus
        // listeners and reformats the typed numbers; returning true consumes the touch.
        findViewById<View>(R.id.clearanceArea).setOnTouchListener { _, _ ->
            findViewById<EditText>(R.id.propertyPriceStartText).clearFocus()
            findViewById<EditText>(R.id.propertyPriceEndText).clearFocus()

            true
        }

        // Returns the same object the listeners have been editing, under the same extra key it was
        // read from.
        findViewById<CardView>(R.id.applyFilterBtn).setOnClickListener {
            val intent = Intent()
            intent.putExtra("intent_xtra_filter_params", filterParams)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Sends an analytics event with the country code from preferences; any failure is only
        // printed, so the screen still opens.
        try {
            var properties = JSONObject()
            properties.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            MApplication.getInstance()?.trackEvent("project_filter_page", properties, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /****************************************
     * Method for setting Font to Toolbar
     */
    private fun setToolbarFont(toolbar: Toolbar) {
        // Stops at the first TextView child; if the toolbar has none, nothing is styled.
        for (i in 0..toolbar.getChildCount() - 1) {
            val view: View = toolbar.getChildAt(i)
            if (view is TextView) {
                view.setTypeface(ResourcesCompat.getFont(this, R.font.toolbar_title_font))
                break
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The inflated menu holds the reset item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_project_filters, menu)
        return true
    }

    /****************************************
     * Method for resetFilter
     */
    private fun resetFilters() {
        // Guard so the field writes below always have a target.
        if (filterParams == null) {
            filterParams = ProjectsFilterSortParams()
        }

        val propertyFlagsGroup: ChipGroup = findViewById(R.id.propertyTypesGroup)

        // NOTE: deselect all chips
        for (ii in 0..propertyFlagsGroup.getChildCount() - 1) {
            // Unchecking a chip fires its listener, which removes its code from propertyTypes, so
            // the list empties without being reassigned; the cast holds because setupPropertyTypes
            // only adds chips.
            val propertyFlagChip: Chip = propertyFlagsGroup.getChildAt(ii) as Chip
            propertyFlagChip.setChecked(false)
        }

        // NOTE: deselect all bedroom flags
        val btnNumberLayout: LinearLayout = findViewById(R.id.buttonNumberLayout)
        for (i in 0..btnNumberLayout.getChildCount() - 1) {
            val v: View = btnNumberLayout.getChildAt(i)
            // Clears only the view state; the stored list is dropped on the next line.
            v.setSelected(false)
        }
        filterParams?.numBedrooms = null

        // NOTE: reset date pickers
        filterParams?.minTurnOverDate = null
        // The year fields have no text listener, so both the stored dates and the labels are
        // cleared by hand.
        filterParams?.maxTurnOverDate = null
        findViewById<TextView>(R.id.propertyTurnOverDateStartText).setText("")
        findViewById<TextView>(R.id.propertyTurnOverDateEndText).setText("")

        // NOTE: reset price input values
        findViewById<EditText>(R.id.propertyPriceStartText).setText("")
        // Empty text fires the price watchers, which find no digits and set minPrice and maxPrice
        // to null.
        findViewById<EditText>(R.id.propertyPriceEndText).setText("")
    }

    /***************************************************
     * On menu option item click event implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {

            // Leaves without setResult, so edits made here are not handed back.
            onBackPressed()
            return true

            // handle other icons click here
        } else if (item.getItemId() == R.id.menuResetFilters) {
            // Handles reset, then still falls through to the superclass call.
            resetFilters()
        }

        return super.onOptionsItemSelected(item)
    }

    /****************************************
     * Method for formatting prices on input
     */
    private fun formatPrice(input: EditText, currentVal: String?, currentCountry: String) {
        // Character limit is 12 for PHL and 10 otherwise; it is widened below when the formatted
        // text is longer.
        var maxChars = if (currentCountry == "PHL") 12 else 10

        // A null or non-numeric stored value counts as 0 and shows the placeholder.
        var currValInt = try {
            currentVal?.toLong() ?: 0L
        }
        catch (ex: Exception) {
            0L
        }

        var newVal = ""
        if (currValInt <= 0) {
            newVal = this.getResources().getString(R.string.placeholder_any)
            input.setText(newVal)
        }
        else if (currentCountry == "PHL") {
            // Groups digits by the device locale, e.g. 1500000 becomes "1,500,000" under an
            // English locale, then wraps it in the country's price string.
            var formattedPrice = NumberFormat.getNumberInstance(java.util.Locale.getDefault()).format(currValInt).toString()
            newVal = this.getResources().getString(R.string.phpPriceValue, formattedPrice)
        }
        else if (currentCountry == "MYS") {
            var formattedPrice = NumberFormat.getNumberInstance(java.util.Locale.getDefault()).format(currValInt).toString()
            newVal = this.getResources().getString(R.string.myrPriceValue, formattedPrice)
        }
        else {
            var formattedPrice = NumberFormat.getNumberInstance(java.util.Locale.getDefault()).format(currValInt).toString()
            newVal = this.getResources().getString(R.string.sgdPriceValue, formattedPrice)
        }

        // A LengthFilter also applies to setText, so without widening the formatted label would be
        // cut to maxChars.
        if (newVal.length > maxChars) {
            maxChars = newVal.length
        }

        // Replaces the 10-character limit set on focus gain.
        input.setFilters(arrayOf(InputFilter.LengthFilter(maxChars)))
        // This setText fires the TextWatcher, which parses the digits of the formatted text back
        // into filterParams.
        input.setText(newVal)
    }

    /****************************************
     * Method for creating Chip
     */
    private fun createChip(text: String): Chip {
        // Builds a checkable chip whose background, text colour and check icon follow its checked
        // state.
        var option = Chip(this)
        option.setClickable(true)
        option.setCheckable(true)
        option.setTypeface(ResourcesCompat.getFont(this, R.font.chip_text_font))
        option.setText(text)
        // The first matching state wins: checked takes the checked colour, anything else the
        // unchecked one.
        option.setChipBackgroundColor(ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)), intArrayOf(
            ContextCompat.getColor(this, R.color.chip_checked_bg),
            ContextCompat.getColor(this, R.color.chip_unchecked_bg))))

        // The check icon is tinted to the checked text colour; if the drawable is missing, null is
        // passed as the icon.
        var iconResource = ContextCompat.getDrawable(this, R.drawable.ic_check)
        if (iconResource != null) {
            iconResource.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(this, R.color.chip_checked_text), PorterDuff.Mode.SRC_ATOP))
        }
        option.setCheckedIcon(iconResource)
        option.setTextColor(ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)), intArrayOf(
            ContextCompat.getColor(this, R.color.chip_checked_text),
            ContextCompat.getColor(this, R.color.chip_unchecked_text))))

        return option
    }

    /****************************************
     * Method for binding Chip events
     */
    private fun bindChipListener(option: Chip, signature: Int) {
        // The tag keeps the numeric type code so setupPropertyTypes can match chips against stored
        // propertyTypes when filling them in.
        option.setTag(signature)

        option.setOnCheckedChangeListener({ compoundButton, checked ->
            if (checked) {
                // The list is created lazily on the first check.
                if (filterParams?.propertyTypes == null) {
                    filterParams?.propertyTypes = ArrayList<Int>()
                }

                // The contains check keeps codes unique; this matters because filling in calls
                // setChecked(true), which fires this listener for codes already stored.
                if (filterParams?.propertyTypes != null && !filterParams!!.propertyTypes!!.contains(signature)) {
                    filterParams?.propertyTypes?.add(signature)
                }
            }
            else {
                // Unchecking removes the code; the list can end up empty but stays non-null.
                filterParams?.propertyTypes?.remove(signature)
            }
        })
    }

    /****************************************
     * Method for setting up Bed rooms
     */
    private fun setupBedrooms() {
        // Child i maps to bedroom value i - 1: child 1 gives 0, child 2 gives 1; child 0 maps to
        // -1, which is never stored.
        var btnNumberLayout: LinearLayout = findViewById(R.id.buttonNumberLayout)
        for (i in 0..btnNumberLayout.getChildCount() - 1) {
            var signature = i - 1
            var v: View = btnNumberLayout.getChildAt(i)
            v.setOnClickListener({
                // Tapping a selected button deselects it and removes its value; for child 0 the
                // removal of -1 changes nothing.
                if (it.isSelected) {
                    it.setSelected(false)
                    filterParams?.numBedrooms?.remove(signature)
                }
                else {
                    if (filterParams?.numBedrooms == null) {
                        filterParams?.numBedrooms = ArrayList<Int>()
                    }

                    it.setSelected(true)
                    // Child 0 is exclusive: choosing it deselects every other button and leaves
                    // the list empty, not null.
                    if (i == 0) {
                        for (idx in 1..btnNumberLayout.getChildCount() - 1) {
                            btnNumberLayout.getChildAt(idx).setSelected(false)
                        }
                        filterParams?.numBedrooms?.clear()
                    }
                    else {
                        // Choosing any other button deselects child 0 and adds its value once.
                        btnNumberLayout.getChildAt(0).setSelected(false)
                        if (filterParams?.numBedrooms != null && !filterParams!!.numBedrooms!!.contains(signature)) {
                            filterParams?.numBedrooms?.add(signature)
                        }
                    }
                }
            })
        }

        // Filling in reverses the mapping: stored value k selects child k + 1, so 2 selects child
        // 3; values with no matching child fail and are skipped by the catch.
        if (filterParams?.numBedrooms != null) {
            for (key in filterParams!!.numBedrooms!!) {
                try {
                    DebugLog.logError(TAG, "pre-populate bedroom filters " + key)
                    btnNumberLayout.getChildAt(key as Int + 1).setSelected(true)
                }
                catch (ex: Exception) {

                }
            }
        }
    }

    /****************************************
     * Method for setting up price inputs
     */
    private fun setupPriceInputs(currentCountry: String) {
        // NOTE:setup price inputs

        var priceStartInput = findViewById<EditText>(R.id.propertyPriceStartText)
        // Stores the minimum as a digits-only string: "$1,500" strips to "1500", so minPrice
        // becomes "1500"; text with no digits or a value of 0 sets it to null.
        priceStartInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The digit string is parsed through Double and truncated to Long; a parse failure
                // counts as 0.
                val newVal = try {
                    if (s.toString().trim { it <= ' ' }.replace(Regex("[^0-9]+"), "").length > 0) {
                        java.lang.Double.parseDouble(s.toString().trim { it <= ' ' }
                            .replace(Regex("[^0-9]+"), "")).toLong()
                    }
                    else {
                        0.toLong()
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    0.toLong()
                }

                if (newVal > 0) {
                    filterParams?.minPrice = newVal.toString()
                }
                else {
                    filterParams?.minPrice = null
                }
            }

            // Unused callback required by TextWatcher.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // On focus gain the text is reduced to digits for editing and capped at 10 characters; on
        // focus loss it is reformatted from the stored minPrice, not from the raw text; any
        // exception is ignored.
        priceStartInput.setOnFocusChangeListener({ _, hasFocus ->
            try {
                if (hasFocus) {
                    priceStartInput.setText(priceStartInput.getText().toString().trim { it <= ' ' }.replace(Regex("[^0-9]+"), ""))
                    priceStartInput.setFilters(arrayOf(InputFilter.LengthFilter(10)))
                }
                else {
                    formatPrice(priceStartInput, filterParams?.minPrice, currentCountry)
                }
            }
            catch (ex: Exception) {
            }
        })

        // The maximum field mirrors the minimum field but writes maxPrice.
        var priceEndInput = findViewById<EditText>(R.id.propertyPriceEndText)
        priceEndInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val newVal = try {
                    if (s.toString().trim { it <= ' ' }.replace(Regex("[^0-9]+"), "").length > 0) {
                        java.lang.Double.parseDouble(s.toString().trim { it <= ' ' }
                            .replace(Regex("[^0-9]+"), "")).toLong()
                    }
                    else {
                        0.toLong()
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    0.toLong()
                }

                // A value of 0 or no digits means no upper bound.
                if (newVal > 0) {
                    filterParams?.maxPrice = newVal.toString()
                }
                else {
                    filterParams?.maxPrice = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Same focus handling as the minimum field, formatting from maxPrice.
        priceEndInput.setOnFocusChangeListener({ _, hasFocus ->
            try {
                if (hasFocus) {
                    priceEndInput.setText(priceEndInput.getText().toString().trim { it <= ' ' }.replace(Regex("[^0-9]+"), ""))
                    priceEndInput.setFilters(arrayOf(InputFilter.LengthFilter(10)))
                }
                else {
                    formatPrice(priceEndInput, filterParams?.maxPrice, currentCountry)
                }
            }
            catch (ex: Exception) {
            }
        })

        // Fills both fields from stored prices; each formatPrice call fires the watcher, which
        // writes the same value back.
        if (filterParams?.maxPrice != null) {
            formatPrice(priceEndInput, filterParams?.maxPrice, currentCountry)
        }
        if (filterParams?.minPrice != null) {
            formatPrice(priceStartInput, filterParams?.minPrice, currentCountry)
        }
    }

    /****************************************
     * Method for setting up property types
     */
    private fun setupPropertyTypes(currentCountry: String) {
        // NOTE: setup property type flags
        var propertyTypesTitle: TextView = findViewById(R.id.propertyTypesTitle)
        // Chips are created in code, so the group's children depend on the country.
        var propertyFlagsGroup: ChipGroup = findViewById(R.id.propertyTypesGroup)

        // NOTE: dynamically create property flag chips
        if (currentCountry == "SGP") {
            // For "SGP" the section is hidden and the method returns before chips are made or
            // filled in, so propertyTypes is not touched here.
            propertyTypesTitle.visibility = View.GONE
            propertyFlagsGroup.visibility = View.GONE
            return
        }
        else {
            // Clears existing children so a repeated call does not duplicate chips.
            propertyFlagsGroup.removeAllViews()

            when (currentCountry) {
                "MYS" -> {
                    var btnApartment = createChip(this.resources.getString(R.string.property_type_my_apartment))
                    // MYS codes in display order: 5, 4, 7, 6; the listener stores these codes, not
                    // positions.
                    bindChipListener(btnApartment, 5)
                    var btnBungalow = createChip(this.resources.getString(R.string.property_type_my_bungalow))
                    bindChipListener(btnBungalow, 4)
                    var btnSemiDetached = createChip(this.resources.getString(R.string.property_type_my_semi_detached))
                    bindChipListener(btnSemiDetached, 7)
                    var btnTerrace = createChip(this.resources.getString(R.string.property_type_my_terrace))
                    bindChipListener(btnTerrace, 6)

                    propertyFlagsGroup.addView(btnApartment)
                    propertyFlagsGroup.addView(btnBungalow)
                    propertyFlagsGroup.addView(btnSemiDetached)
                    propertyFlagsGroup.addView(btnTerrace)
                }

                "PHL" -> {
                    var btnCondo = createChip(this.resources.getString(R.string.property_type_ph_condo))
                    // PHL codes in display order: 8, 9, 10.
                    bindChipListener(btnCondo, 8)

                    var btnHouseAndLot = createChip(this.resources.getString(R.string.property_type_ph_house_and_lot))
                    bindChipListener(btnHouseAndLot, 9)

                    var btnVacantLot = createChip(this.resources.getString(R.string.property_type_ph_vacant_lot))
                    bindChipListener(btnVacantLot, 10)

                    propertyFlagsGroup.addView(btnCondo)
                    propertyFlagsGroup.addView(btnHouseAndLot)
                    propertyFlagsGroup.addView(btnVacantLot)
                }

                "SGP" -> {
                    var btnHDB = createChip(this.resources.getString(R.string.property_type_sg_hdb))
                    bindChipListener(btnHDB, 1)
                    var btnCondominium = createChip(this.resources.getString(R.string.property_type_sg_condo))
                    bindChipListener(btnCondominium, 3)
                    var btnLanded = createChip(this.resources.getString(R.string.property_type_sg_landed))
                    bindChipListener(btnLanded, 2)

                    propertyFlagsGroup.addView(btnHDB)
                    propertyFlagsGroup.addView(btnCondominium)
                    propertyFlagsGroup.addView(btnLanded)
                }

                else -> {
                    // Unknown country codes hide the section; with no chips, the fill-in loop
                    // below does nothing.
                    propertyTypesTitle.visibility = View.GONE
                    propertyFlagsGroup.visibility = View.GONE
                }
            }
        }

        // NOTE: prepopulate chip selections
        if (filterParams?.propertyTypes != null) {
            // Each chip is checked when its tag is in propertyTypes; setChecked fires the chip
            // listener, which the contains check keeps from adding duplicates.
            for (i in 0..propertyFlagsGroup.childCount - 1) {
                val chip: View = propertyFlagsGroup.getChildAt(i)
                chip.setSelected(filterParams?.propertyTypes?.contains(chip.getTag() as Int) ?: false)
                (chip as Chip).setChecked(chip.isSelected)
            }
        }
    }

    /****************************************
     * Method for setting up Turn Over Dates
     */
    private fun setupTurnOverDates() {
        // NOTE: setup date pickers

        var startYearInput = findViewById<TextView>(R.id.propertyTurnOverDateStartText)
        // Each picker is bound only if its view exists in the layout.
        if (startYearInput != null) {
            startYearInput.setOnClickListener(View.OnClickListener {
                showMinTurnOverPicker(this@ProjectFiltersActivity, startYearInput, it)
            })
        }

        var endYearInput = findViewById<TextView>(R.id.propertyTurnOverDateEndText)
        if (endYearInput != null) {
            endYearInput.setOnClickListener(View.OnClickListener {
                showMaxTurnOverPicker(this@ProjectFiltersActivity, endYearInput, it)
            })
        }

        // Turns stored epoch millis back into a year label; any millis inside year Y shows "Y".
        if (filterParams?.minTurnOverDate != null) {
            var minDate = filterParams!!.minTurnOverDate!!.toLong()
            try {
                var startCalendar = Calendar.getInstance()
                startCalendar.setTime(Date(minDate))
                startYearInput.setText(SnackbarUtils.formatDate(startCalendar.getTime(), "yyyy"))
            }
            catch (ignored: Exception) {
            }
        }

        if (filterParams?.maxTurnOverDate != null) {
            var maxDate = filterParams!!.maxTurnOverDate!!.toLong()
            try {
                var endCalendar = Calendar.getInstance()
                endCalendar.setTime(Date(maxDate))
                endYearInput.setText(SnackbarUtils.formatDate(endCalendar.getTime(), "yyyy"))
            }
            catch (ignored: Exception) {
            }
        }
    }

    /****************************************
     * Method for picking the minimum turn over year
     */
    private fun showMinTurnOverPicker(a: ProjectFiltersActivity, b: TextView, v: View) {
        // Opens a date dialog whose set callback stores the minimum year and whose confirm button
        // clears it and shows "Any".
        try {
            var calOpen = Calendar.getInstance()
            if (a.filterParams?.minTurnOverDate != null) {
                var openDate = a.filterParams!!.minTurnOverDate!!.toLong()
                calOpen.getTime().setTime(openDate)
            }

            val dialogFragment = DatePickerFragment()
            dialogFragment.setListeners({ datePicker: DatePicker?, year: Int, month: Int, day: Int -> onMinDateSet(b, a, datePicker, year, month, day) },
                object: DatePickerFragment.ConfirmClickListener {
                    override fun onClick(view: View?) {
                        a.filterParams?.minTurnOverDate = null
                        b.setText("Any")
                    }
                })
            // The tag names this dialog in the fragment manager.
            dialogFragment.show(a.getSupportFragmentManager(), "TurnOverMinDatePickerdDialog")
        }
        catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only the year is used; month and day from the picker are ignored and the result is 1
     * January, 00:00:00.000 in local time.
     */
    private fun onMinDateSet(view: TextView, a: ProjectFiltersActivity, datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        var cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, 0)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        view.setText(SnackbarUtils.formatDate(cal.getTime(), "yyyy"))
        // Stored as epoch milliseconds, the same form setupTurnOverDates reads back.
        a.filterParams?.minTurnOverDate = cal.getTime().getTime()
    }

    /**
     * Works like the minimum picker, with callbacks that write maxTurnOverDate.
     */
    private fun showMaxTurnOverPicker(a: ProjectFiltersActivity, b: TextView, v: View) {
        try {
            val dialogFragment = DatePickerFragment()
            dialogFragment.setListeners({ datePicker: DatePicker?, year: Int, month: Int, day: Int -> onMaxDateSet(b, a, datePicker, year, month, day) },
                object: DatePickerFragment.ConfirmClickListener {
                    override fun onClick(view: View?) {
                        a.filterParams?.maxTurnOverDate = null
                        b.setText("Any")
                    }
                })
            dialogFragment.show(a.getSupportFragmentManager(), "TurnOverMaxDatePickerdDialog")
        }
        catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Yields the last millisecond of the chosen year: it moves to 1 January of the next year at
     * 23:59:59.999, then day 0, which the lenient Calendar resolves to the last day of the month
     * before; picking year Y gives 31 December of Y at 23:59:59.999, so the label still shows Y.
     */
    private fun onMaxDateSet(view: TextView, a: ProjectFiltersActivity, datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        var cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year + 1)
        cal.set(Calendar.MONTH, 0)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        cal.set(Calendar.DAY_OF_MONTH, 0)

        view.setText(SnackbarUtils.formatDate(cal.getTime(), "yyyy"))
        a.filterParams?.maxTurnOverDate = cal.getTime().getTime()
    }

    /****************************************
     * Method for checking destroy
     */
    override fun onDestroy() {
        // Disposes only once, skipping an already disposed container.
        if (disposables != null) {
            if (!disposables!!.isDisposed) {
                disposables?.dispose()
            }
        }
        super.onDestroy()
    }

    /*****************************
     * Method to track onPause
     */
    override fun onPause() {
        super.onPause()
        try {
            // Writes -1 to the current-activity key while the screen is not in front.
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*****************************
     * Method to track Resume
     */
    override fun onResume() {
        super.onResume()
        try {
            // Writes 155 to both the current and last activity keys while the screen is resumed;
            // each write is guarded so a failure does not stop the other.
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 155)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 155)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
