/*
 * Lists the subdivisions of one address region fetched from the server and lets the user pick one
 * or several. When next pages are allowed, the user can drill into a deeper level, which starts
 * another instance of this activity. onCreate reads the region and flags from the intent, seeds
 * the earlier selection and calls loadSubdivisions. That response fills divisions, updateAdapter
 * renders them, and updateConfirmButton decides whether confirming is possible at this level. A
 * nested level answers through onActivityResult: RESULT_OK passes straight up the chain, while
 * result 18 replaces this level's selection. finishWithSelection turns the chosen divisions into
 * location parcelables and Address objects for the caller.
 */
package com.welsavo.ui.mainnavi.shoutouts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import api2.PropertyQuotaApi
import app.listing.ui.AddressSelectAdapter
import app.pin.LoadingDialog
import app.resources.AppBase
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.LayoutRes
import com.google.gson.Gson
import com.welsavo.models.parcelable.MapSearchLocationParcelable
import com.welsavo.models.pojo.Address
import com.welsavo.models.pojo.AddressDivision
import com.welsavo.ui.AuthActivity
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject
import util2.DebugLog
import util2.SnackbarUtils

class SelectAddressLookupActivity : AuthActivity() {
    private var progressDialog: LoadingDialog? = null

    /**
     * The region whose children are listed. When the intent lacks it, onCreate finishes without
     * loading.
     */
    private var lookupRegion: AddressDivision? = null

    /**
     * These four flags come from the intent and are forwarded unchanged to every nested level, so
     * each level of the chain behaves alike.
     */
    private var allowNextPage: Boolean = false
    private var allowMultiSelect: Boolean = false
    private var enableAnywhere: Boolean = false
    private var forceConfirmationPerStep: Boolean = false

    /**
     * Cleared before each request so that only the latest subdivision call stays subscribed.
     * Disposed in onDestroy.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Rows shown by the adapter. parseDivisions refills it, and updateAdapter may insert an
     * anywhere row at index 0.
     */
    private var divisions = ArrayList<AddressDivision>()
    /**
     * Selection carried between levels. It is seeded from the intent's Address list in onCreate
     * and replaced when a deeper level reports back with 18.
     */
    private var selectedDivisions: ArrayList<AddressDivision>? = ArrayList()
    /**
     * Defaults to true for the launching screen. Nested instances are started with false.
     */
    private var isFirstLevel: Boolean = true

    /**
     * Builds two parallel lists, with one location parcelable and one Address per selected
     * division, in the same order. When selectedItems is null, neither extra is set and the result
     * carries no selection.
     */
    private fun finishWithSelection(selectedItems: List<AddressDivision>?) {
        DebugLog.logError("SelectAddressLookup", "endActivity selectedItems - $selectedItems")

        val returnIntent = Intent()
        if (selectedItems != null) {
            val selectedRegions = ArrayList<MapSearchLocationParcelable>()
            val selectedAddresses = ArrayList<Address>()
            selectedItems.forEach {
                selectedRegions.add(toLocationParcelable(it))
                selectedAddresses.add(Address().fromAddressDivision(it))
            }
            returnIntent.putExtra("intent_xtra_selected_regions", selectedRegions)
            returnIntent.putExtra("intent_xtra_selected_addresses", selectedAddresses)
        }
        // Deeper levels with per-step confirmation report back with 18 instead of closing the whole flow
        if (forceConfirmationPerStep && !isFirstLevel) {
            setResult(18, returnIntent)
        } else {
            setResult(Activity.RESULT_OK, returnIntent)
        }
        finish()
    }

    /**
     * Creates a new adapter on every call instead of updating the old one. selectedDivisions is
     * passed both as the live selection and as a copied previous-selection snapshot.
     */
    private fun updateAdapter(hasAnywhereOption: Boolean, currentLookupDivision: AddressDivision) {
        val addressLookupResultRecycler: RecyclerView = findViewById(IdRes.addressLookupResults)

        // Put an "anywhere" entry for the current region first, unless one is already there
        if (hasAnywhereOption) {
            // For example, divisions [A, B] with the flag set become [anywhere copy of the current
            // region, A, B]. A list that already starts with an anywhere row is left as it is.
            when {
                divisions.size > 0 && divisions[0].type != AddressDivision.ADDRESS_TYPE_ANYWHERE -> divisions.add(0, currentLookupDivision.copy(type = AddressDivision.ADDRESS_TYPE_ANYWHERE))
                divisions.isEmpty() -> divisions.add(0, currentLookupDivision.copy(type = AddressDivision.ADDRESS_TYPE_ANYWHERE))
            }
        }
        addressLookupResultRecycler.adapter =
            AddressSelectAdapter(this, divisions, selectedDivisions, selectedDivisions?.toMutableList(), allowMultiSelect, allowNextPage,
                object : AddressSelectAdapter.OnItemClickListener {
                    override fun onItemClick(item: AddressDivision, position: Int) {
                        // Drilling down happens only for rows that are not anywhere rows, when
                        // next pages are allowed and the row has a nextLevelSample. Any other tap
                        // triggers nothing in this listener.
                        if ((item.type == null || item.type != AddressDivision.ADDRESS_TYPE_ANYWHERE) && allowNextPage && !item.isFieldNull(item.nextLevelSample)) {
                            val nextIntent = Intent(this@SelectAddressLookupActivity, SelectAddressLookupActivity::class.java)
                            nextIntent.putExtra("intent_xtra_address_region_lookup", item)

                            // The current selection is converted back to Address objects, the
                            // format onCreate reads from this extra, so the nested level opens
                            // with it preselected. A missing adapter or selection gives an empty
                            // list.
                            val processedSelectedItems = (addressLookupResultRecycler.adapter as AddressSelectAdapter?)?.getSelectedItems()?.let { selItems ->
                                val collection = ArrayList<Address>()
                                selItems.forEach {
                                    collection.add(Address().fromAddressDivision(it))
                                }
                                collection
                            } ?: ArrayList<Address>()
                            nextIntent.putExtra("intent_xtra_address_init", processedSelectedItems)
                            nextIntent.putExtra("intent_xtra_address_allow_next_page", allowNextPage)
                            nextIntent.putExtra("intent_xtra_address_allow_multi_select", allowMultiSelect)
                            nextIntent.putExtra("intent_xtra_address_enable_anywhere", enableAnywhere)
                            nextIntent.putExtra("intent_xtra_force_confirmation_per_step", forceConfirmationPerStep)
                            // Marks the child as nested, so its finishWithSelection answers with
                            // 18 when per-step confirmation is on.
                            nextIntent.putExtra("intent_xtra_is_first_level", false)
                            // onActivityResult matches request code 211 to handle the child's
                            // answer.
                            startActivityForResult(nextIntent, 211)
                        }
                    }
                })
        addressLookupResultRecycler.adapter?.notifyDataSetChanged()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(IdRes.addressLookupToolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.navigationIcon!!.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP)
        util2.SnackbarUtils.setLightStatusBar(this, true)
    }

    /**
     * Shows the loading dialog and requests the subdivisions for the region's country code, style
     * and level names on an IO thread. The reply is handled on the main thread.
     */
    private fun loadSubdivisions(details: AddressDivision) {
        progressDialog?.show()
        val context = WeakReference<Context>(application.applicationContext)
        val call = PropertyQuotaApi.getCountrySubdivisions(
                context,
                AppBase.currentInstance?.token,
                details.countryCode,
                details.countryCode,
                details.style,
                details.level1,
                details.level2,
                details.level3
        )
        // Clearing first disposes any request still in flight, so an older reply cannot overwrite
        // divisions after a newer call.
        disposables.clear()
        disposables.add(
                call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    try {
                                        progressDialog?.dismissDelayed()

                                        val returnObj = JSONObject(result.string())
                                        DebugLog.logError("SelectAddressLookup", "getCountrySubdivisions - returnObj $returnObj")

                                        val _statusCode = returnObj.getInt("_statusCode")
                                        // The list changes only for status 1 with a
                                        // _data.addressing array. Any other reply just dismisses
                                        // the dialog.
                                        if (_statusCode == 1) {
                                            returnObj.optJSONObject("_data")?.optJSONArray("addressing")?.let { addresses ->
                                                parseDivisions(addresses)

                                                // This runs after parsing but before updateAdapter
                                                // adds an anywhere row, so it samples a real server
                                                // row. Only that first row decides whether deeper
                                                // levels exist.
                                                val firstLevel = if (divisions.size > 0) divisions[0] else null
                                                val nextLevelIsNull = firstLevel?.let { division ->
                                                    val nextLevelSample = division.nextLevelSample
                                                    // A missing or blank nextLevelSample, or the literal
                                                    // text null, counts as the last level. An empty list
                                                    // counts the same way through the ?: true fallback.
                                                    nextLevelSample.isNullOrBlank() || nextLevelSample.equals("null", ignoreCase = true)
                                                } ?: true

                                                updateAdapter(enableAnywhere, details)
                                                // Confirm is hidden only when drilling is allowed,
                                                // per-step confirmation is off and the first row has
                                                // a next level. For example, allowNextPage true,
                                                // forceConfirmationPerStep false and a filled
                                                // nextLevelSample give false, so this level shows no
                                                // confirm button.
                                                updateConfirmButton(if (allowNextPage && !forceConfirmationPerStep && !nextLevelIsNull) false else true)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Parsing failures are printed and go no further, leaving
                                        // the previous list on screen.
                                        e.printStackTrace()
                                    }
                                },
                                {
                                    // Request or network errors dismiss the dialog, log the error
                                    // and show a short toast. The list is not changed.
                                    progressDialog?.dismissDelayed()
                                    DebugLog.logError("SelectAddressLookup", "getCountrySubdivisions error $it")
                                    Toast.makeText(this@SelectAddressLookupActivity, "Unable to retrieve data.", Toast.LENGTH_SHORT).show()
                                },
                                {
                                    DebugLog.logError("SelectAddressLookup", "initProvinceCityDistrictList #done")
                                }
                        )
        )
    }

    /**
     * The name is the most specific level present. For example, level1 and level2 set with level3
     * null gives level2. Any exception while copying leaves the remaining fields at their
     * defaults.
     */
    private fun toLocationParcelable(selectedItem: AddressDivision): MapSearchLocationParcelable {
        val locationParcelable = MapSearchLocationParcelable()
        try {
            locationParcelable.lat = selectedItem.latitude
            locationParcelable.lon = selectedItem.longitude
            locationParcelable.name = selectedItem.level3 ?: selectedItem.level2 ?: selectedItem.level1
            locationParcelable.region_identifier = selectedItem.regionIdentifier
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return locationParcelable
    }

    /**
     * Each array element is mapped to AddressDivision with Gson. An element that fails is skipped,
     * so divisions can end up shorter than the array.
     */
    private fun parseDivisions(addresses: JSONArray) {
        divisions.clear()
        for (i in 0 until addresses.length()) {
            try {
                val object_ = addresses.getJSONObject(i)
                divisions.add(Gson().fromJson(object_.toString(), AddressDivision::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * While the button is visible, reserves a bottom margin of confirmButtonMargin under the list.
     * When the button is hidden, the margin goes back to zero. The cast yields null when the list
     * has no RelativeLayout params, and then the margin is left untouched.
     */
    private fun updateConfirmButton(showConfirm: Boolean) {
        val addressLookupResultRecycler: RecyclerView = findViewById(IdRes.addressLookupResults)
        val btnConfirmSelection: View = findViewById(IdRes.btnConfirmSelection)
        if (showConfirm) {
            // The adapter is captured when this runs. loadSubdivisions calls updateAdapter just
            // before, so this is the adapter just built. A click reads its selection at that
            // moment.
            val finalAdapter = addressLookupResultRecycler.adapter as AddressSelectAdapter?
            btnConfirmSelection.visibility = View.VISIBLE
            btnConfirmSelection.setOnClickListener {
                finishWithSelection(finalAdapter?.getSelectedItems())
            }

            (addressLookupResultRecycler.layoutParams as RelativeLayout.LayoutParams?)?.also {
                it.setMargins(0, 0, 0, resources.getDimensionPixelSize(DimenRes.confirmButtonMargin))
            }
        } else {
            btnConfirmSelection.visibility = View.GONE
            (addressLookupResultRecycler.layoutParams as RelativeLayout.LayoutParams?)?.also {
                it.setMargins(0, 0, 0, 0)
            }
        }
    }

    /**
     * Only request code 211 from a nested level is handled. Other codes only reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            211 -> {
                when (resultCode) {
                    // A finished selection from any deeper level is passed on unchanged and this
                    // level closes too. RESULT_OK therefore unwinds the whole chain back to the
                    // first caller.
                    Activity.RESULT_OK -> {
                        setResult(resultCode, data)
                        finish()
                    }

                    // A nested level confirmed under per-step confirmation. Its addresses become
                    // this level's selection, and this screen stays open so the user can continue.
                    18 -> {
                        val selectedItems: ArrayList<Address>? = data?.getParcelableArrayListExtra("intent_xtra_selected_addresses")
                        val addressLookupResultRecycler: RecyclerView = findViewById(IdRes.addressLookupResults)
                        selectedDivisions?.clear()
                        selectedItems?.forEach {
                            selectedDivisions?.add(AddressDivision().fromAddress(it))
                        }

                        val adapter = addressLookupResultRecycler.adapter as AddressSelectAdapter?
                        val currentItems = adapter?.getItems()
                        val anywhereItem = if (adapter != null && currentItems != null) currentItems.getOrNull(0) else null

                        // Drop the "anywhere" entry once a region inside it has been picked
                        if (anywhereItem != null && anywhereItem.type == AddressDivision.ADDRESS_TYPE_ANYWHERE) {
                            // isSuperSetOf decides containment. remove matches by element
                            // equality, so the selection is unchanged when the anywhere row itself
                            // is not in it.
                            val foundIsSubset = selectedDivisions?.filter { anywhereItem.isSuperSetOf(it) }?.size ?: 0
                            if (foundIsSubset > 0) {
                                selectedDivisions?.remove(anywhereItem)
                            }

                        }

                        (addressLookupResultRecycler.adapter as AddressSelectAdapter?)?.also {
                            // The adapter gets the same selectedDivisions list as its selection
                            // and a copy as the previous selection, mirroring how updateAdapter
                            // builds it.
                            it.setSelectedItems(selectedDivisions ?: ArrayList())
                        }
                        (addressLookupResultRecycler.adapter as AddressSelectAdapter?)?.also {
                            val prevSelectedItems = selectedDivisions?.toMutableList() ?: emptyList()
                            it.setPrevSelectedItems(prevSelectedItems)
                        }
                        addressLookupResultRecycler.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activitySelectAddressLookup)
        setupToolbar()

        // A fresh CompositeDisposable replaces the one from the field initializer.
        disposables = io.reactivex.disposables.CompositeDisposable()
        progressDialog = LoadingDialog(this@SelectAddressLookupActivity)

        lookupRegion = intent.getParcelableExtra("intent_xtra_address_region_lookup")
        allowNextPage = intent.getBooleanExtra("intent_xtra_address_allow_next_page", false)
        allowMultiSelect = intent.getBooleanExtra("intent_xtra_address_allow_multi_select", false)
        enableAnywhere = intent.getBooleanExtra("intent_xtra_address_enable_anywhere", false)
        forceConfirmationPerStep = intent.getBooleanExtra("intent_xtra_force_confirmation_per_step", false)
        // Only nested levels pass false here. A screen opened without this extra is treated as the
        // first level.
        isFirstLevel = intent.getBooleanExtra("intent_xtra_is_first_level", true)
        val title = intent.getStringExtra("intent_xtra_title")
        title?.let {
            supportActionBar?.setTitle(it)
        }

        // The earlier selection arrives as Address objects and is converted to divisions here. It
        // is added to any entries already present rather than replacing them.
        val selectedItems: ArrayList<Address>? = intent.getParcelableArrayListExtra("intent_xtra_address_init")
        selectedItems?.forEach {
            selectedDivisions?.add(AddressDivision().fromAddress(it))
        }
        DebugLog.logError(TAG, "previously selected items $selectedDivisions")

        // Without a region there is nothing to query. finish is requested, and the let below skips
        // loading because lookupRegion is null.
        if (lookupRegion == null) {
            Toast.makeText(this, "Unable to retrieve data.", Toast.LENGTH_SHORT).show()
            finish()
        }
        lookupRegion?.let { loadSubdivisions(it) }
    }

    /**
     * Disposing stops any pending subdivision request from delivering to this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    /**
     * Home acts as back, leaving the default canceled result. A parent level does not handle that
     * result, so it stays open.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
