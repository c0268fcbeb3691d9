/*
 * Lets the user choose target states and, within each state, districts, and returns the choice to
 * the caller as a list of Address objects. onCreate rebuilds per-state selections from any
 * incoming addresses and requests the state list. Tapping a state sets selectedStateCode and
 * repeats the same request, whose answer is treated as that state's districts and opens
 * MultiSelectDistrictActivity. The picker's result is stored in selectedDistrictsByState under the
 * state name, and the state's row shows how many were picked. Confirming turns that map back into
 * addresses and finishes with RESULT_OK.
 */
package com.welsavo.ui.mainnavi.shoutouts

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.binding.UpsellActivitySelectStateBinding
import app.listing.ui.StateSelectAdapter
import app.pin.LoadingDialog
import app.resources.AppBase
import core.ColorRes
import com.welsavo.models.pojo.Address
import com.welsavo.models.pojo.District
import com.welsavo.models.pojo.State
import com.welsavo.models.responses.JsonObjResponse
import com.welsavo.models.view.MultiQtySelectViewItem
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.telrevex.PostListingAddressDetailsMYActivity
import api2.PropertyQuotaApi
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import okhttp3.ResponseBody

class SelectStateActivity : AuthActivity() {

    /**
     * While null, a successful response is read as the state list; once a state row is tapped,
     * responses are read as that state's districts.
     */
    private var selectedStateCode: String? = null
    /**
     * Only read as null in the shown code, so a response for a chosen state always takes the
     * district branch.
     */
    private var selectedDistrictCode: String? =null
    /**
     * Sent to the district picker as an extra alongside the district items.
     */
    private var districtList = arrayListOf<District>()
    private lateinit var binding: UpsellActivitySelectStateBinding
    private lateinit var selectStateAdapter: StateSelectAdapter

    private var progressDialog: LoadingDialog? = null
    private var disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Its state name is the key used for selectedDistrictsByState and the "Anywhere in" labels.
     */
    var selectedState: State? = State()
    private var districtItems = arrayListOf<MultiQtySelectViewItem<String>>()
    /**
     * Normalized state name mapped to the district items picked for it. Items with qty > 0 become
     * addresses on confirm.
     */
    private var selectedDistrictsByState = HashMap<String?, ArrayList<MultiQtySelectViewItem<String>>>()
    /**
     * Holds the caller's addresses until confirm, where it is cleared, rebuilt from
     * selectedDistrictsByState and returned.
     */
    private var selectedAddresses = arrayListOf<Address>()

    private var stateItems = arrayListOf<MultiQtySelectViewItem<State>>()
    /**
     * The last tapped state row, located again with indexOf when the district picker returns, so
     * its count can be updated.
     */
    private var selectedStateItem: MultiQtySelectViewItem<State> = MultiQtySelectViewItem()

    /**
     * One endpoint serves both lists: the state and district codes sent decide whether states or
     * districts come back. The country preference is passed in two parameter slots.
     */
    private fun loadAddressDetails() {
        progressDialog?.show()

        val wr = WeakReference<Context>(application.applicationContext)
        val call = PropertyQuotaApi.getAddressDetails(
            wr,
            AppBase.getInstance()?.token,
            AppPreferences.getInstance(this).getString("spk_country"),
            AppPreferences.getInstance(this).getString("spk_country"), selectedStateCode, selectedDistrictCode
        )
        // Dropping the previous subscription means only the latest request's response is handled,
        // so a slow earlier reply cannot open a picker for another state.
        disposables.clear()
        disposables.add(
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onAddressDetailsLoaded(response) },
                    { error -> onAddressDetailsError(error) },
                    { onFetchComplete() })
        )
    }

    private fun onAddressDetailsLoaded(response: ResponseBody) {
        try {
            val json = JSONObject(response.string())

            if (json.getInt("_statusCode") == 1) {

                val jsonResponse = JsonObjResponse()
                jsonResponse._data = json.getJSONObject("_data")

                // For example, the first load in onCreate has no state code and fills the state
                // list. After the user taps a state, the reply fills that state's districts.
                if (selectedStateCode == null) {//means we need list of states first
                    val jsonArrayStates =
                        jsonResponse._data?.getJSONObject("places")!!.getJSONArray("states")

                    populateStates(jsonArrayStates)
                } else if (selectedDistrictCode == null) {
                    progressDialog!!.dismissDelayed()
                    // An empty "places" object means the state has no districts, so no picker is
                    // opened.
                    if (jsonResponse._data!!.getJSONObject("places").length() != 0) {
                        val jsonArrayDistricts =
                            jsonResponse._data?.getJSONObject("places")!!.getJSONArray("districts")

                        populateDistricts(jsonArrayDistricts)
                    }
                }
            } else {
                progressDialog?.dismissDelayed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds districtItems from the response at qty 0, skipping entries that fail to parse. It
     * then opens the picker, even if the array as a whole failed.
     */
    private fun populateDistricts(jsonObject: JSONArray) {
        try {
            val jsonArrayDistricts = jsonObject
            districtItems.clear()

            for (i in 0 until jsonArrayDistricts.length()) {
                try {
                    val view = MultiQtySelectViewItem<String>()
                    view.qty = 0

                    // Title and value are both the district name; buildSelectedAddresses later
                    // copies the title into Address.districtName.
                    view.title = (jsonArrayDistricts.get(i) as JSONObject).getString("district")
                    view.value = (jsonArrayDistricts.get(i) as JSONObject).getString("district")

                    districtItems.add(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //add an option for 'Anywhere' option
            val item = MultiQtySelectViewItem<String>().also {
                it.qty = 0
                it.title = "Anywhere in "+selectedState?.state
                it.value = "Anywhere in "+selectedState?.state
            }

            // The whole-state option sits first. For example, state "Selangor" with districts A
            // and B gives ["Anywhere in Selangor", A, B].
            districtItems.add(0, item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        openDistrictPicker()


    }

    /**
     * Earlier choices are marked before launching, so the picker opens with them ticked. The
     * result comes back to onActivityResult under request code 202.
     */
    private fun openDistrictPicker() {
        restoreDistrictQuantities()
        val i = Intent(this, MultiSelectDistrictActivity::class.java)
        i.putExtra("intent_xtra_selected_state", selectedState)
        i.putExtra("intent_xtra_district_list", districtList)
        i.putExtra("intent_xtra_multi_qty_select_items", districtItems)
        startActivityForResult(i, 202)
    }

    /*
    * marks the districts that the user has already selected
    * */
    private fun restoreDistrictQuantities() {
        // Uses the state's stored picks and sets qty 1 on each fresh item that is == to one of
        // them. Matching therefore depends on MultiQtySelectViewItem's equality.
        val order = selectedDistrictsByState.get(selectedState?.state)
        if (order != null && order.isNotEmpty()) {
            for (i in order.indices) {
                for (qty in districtItems) {
                    if (qty == order.get(i)) {
                        districtItems.get(districtItems.indexOf(qty)).qty = 1
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the stored selections untouched.
        if (requestCode == 202 && resultCode == RESULT_OK) {

            try {
                //we are going to store our selected districts by their state name
                val returnedItemsParcelable = data?.getParcelableArrayListExtra<MultiQtySelectViewItem<String>>("intent_xtra_multi_qty_selected_items")

                // The returned list replaces whatever was stored for the current state, so each
                // visit to the picker overwrites that state's earlier choice.
                if (selectedDistrictsByState.containsKey(selectedState?.state)) {
                    selectedDistrictsByState.get(selectedState?.state)!!.clear()
                    selectedDistrictsByState.put(selectedState?.state, returnedItemsParcelable!!)
                } else {
                    selectedDistrictsByState.put(selectedState?.state, returnedItemsParcelable!!)
                }

                // The row count is the number of ticked items. For example, "Anywhere in X" plus
                // two districts gives 3. An index of -1 throws here and is swallowed by the empty
                // catch.
                stateItems.get(stateItems.indexOf(selectedStateItem)).qty =
                    countSelected(returnedItemsParcelable)
                selectStateAdapter.notifyItemChanged(stateItems.indexOf(selectedStateItem))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Counts items with qty above zero rather than summing their quantities.
     */
    private fun countSelected(returnedItemsParcelable: ArrayList<MultiQtySelectViewItem<String>>): Int {
        var cnt = 0
        for (i in returnedItemsParcelable.indices) {
            if (returnedItemsParcelable.get(i).qty > 0)
                cnt++
        }

        return cnt
    }

    /**
     * Builds fresh rows from the server's states. Each row's qty counts incoming addresses whose
     * normalized state name equals the server's name: two addresses with "kuala lumpur" match
     * "Kuala Lumpur" and give qty 2.
     */
    private fun populateStates(jsonArray: JSONArray) {
        // A new list is assigned rather than the old one cleared. The click handler reads the
        // property, so it sees these rows after updateItems.
        stateItems = arrayListOf()

        for (i in 0 until jsonArray.length()) {
            val state = State()
            state.code = (jsonArray.get(i) as JSONObject).getString("code")
            state.country = (jsonArray.get(i) as JSONObject).getString("country")
            state.state = (jsonArray.get(i) as JSONObject).getString("state")

            val view = MultiQtySelectViewItem<State>()
            view.qty = 0

            for (address in selectedAddresses){
                if (address.stateName?.normalizeName() == state.state) {
                    view.qty++
                }
            }

            view.value = state
            view.title = (jsonArray.get(i) as JSONObject).getString("state")

            stateItems.add(view)

        }

        //add 'any location' option
        val stateSelection = State()
        stateSelection.code = null
        stateSelection.country = null
        stateSelection.state = null

        val item = MultiQtySelectViewItem<State>()
        item.qty = 0
        item.title = "Anywhere"
        item.value = stateSelection

        stateItems.add(0, item)

        // progressDialog is created in onCreate before the first request, so it is set by the time
        // a response arrives.
        progressDialog!!.dismissDelayed()
        selectStateAdapter.updateItems(stateItems)
    }

    /**
     * Failures only close the dialog; the list stays as it was, and nothing is shown to the user.
     */
    private fun onAddressDetailsError(error: Throwable) {
        if (progressDialog != null)
            progressDialog!!.dismissDelayed()
    }

    private fun onFetchComplete() {
        DebugLog.logError(PostListingAddressDetailsMYActivity.TAG, "checkPropertyType #done")
    }

    /**
     * The response is observed on the main thread, so it is handled after onCreate returns.
     * selectStateAdapter is already initialized by then, even though it is assigned after
     * loadAddressDetails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpsellActivitySelectStateBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        // Replaces the field's initial CompositeDisposable before any request is added to it.
        disposables = io.reactivex.disposables.CompositeDisposable()

        binding.toolbar.navigationIcon!!.setColorFilter(
            androidx.core.content.ContextCompat.getColor(
                this,
                ColorRes.toolbar_icon_tint
            ), PorterDuff.Mode.SRC_ATOP
        )
        SnackbarUtils.setLightStatusBar(this, true)
        progressDialog = LoadingDialog(this)
        // Addresses from an earlier selection, sent back in by the caller so the user can edit
        // them.
        val asa: java.util.ArrayList<Address>? = intent.getParcelableArrayListExtra("intent_xtra_shout_out_address_params")
        if (asa != null) {
            selectedAddresses = asa
            restoreSelectionsFromAddresses()
        }
        loadAddressDetails()

        selectStateAdapter = StateSelectAdapter(this, stateItems, object : StateSelectAdapter.OnItemClickListener {
            override fun onItemClick(item: MultiQtySelectViewItem<State>, position: Int) {
                // "Anywhere" discards every state and district choice, zeroes all row counts and
                // returns at once with an empty address list.
                if (position == 0) {
                    selectedDistrictsByState.clear()
                    selectedAddresses.clear()
                    for (qty in stateItems) {
                        qty.qty = 0
                    }
                    selectStateAdapter.notifyDataSetChanged()
                    confirmSelection()
                    return

                } else {
                    // Other rows remember the state, then request its districts, whose reply opens
                    // the picker.
                    selectedStateItem = item
                    selectedState = item.value
                    selectedStateCode = item.value.code
                    loadAddressDetails()

                }
            }
        })

        binding.recyclerView.adapter = selectStateAdapter


        binding.cardView.setOnClickListener { v -> onConfirmClick(v) }

    }

    private fun onConfirmClick(v: View) {
        confirmSelection()
    }

    /**
     * The result goes back under the same extra key the caller used for its input addresses.
     */
    private fun confirmSelection() {
        buildSelectedAddresses()

        val i = Intent()
        i.putExtra("intent_xtra_shout_out_address_params", selectedAddresses)

        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * Creates one address per ticked item, with the map key as state name. A ticked "Anywhere in"
     * item yields a null district, meaning the whole state. Null keys are skipped.
     */
    private fun buildSelectedAddresses(): ArrayList<Address> {
        selectedAddresses.clear()
        if (selectedDistrictsByState.keys.size > 0) {
            selectedDistrictsByState.keys.filterNotNull().forEach { key ->

                (selectedDistrictsByState.get(key) ?: emptyList()).forEach {

                    if (it.qty > 0) {
                        val address = Address()
                        address.stateName = key
                        if (!it.title.contains("Anywhere in")) {
                            address.districtName = it.title
                        } else {
                            address.districtName = null
                        }

                        selectedAddresses.add(address)
                    }
                }
            }
        }
        return selectedAddresses
    }

    //we are restoring selected districts for each state so we can show what user has selected from the UI
    private fun restoreSelectionsFromAddresses() {
        try {
            for (j in selectedAddresses.indices) {
                val address = selectedAddresses.get(j)

                // Starting from any list already stored lets several addresses in one state
                // accumulate under a single key.
                var districts = selectedDistrictsByState.get(address.stateName?.normalizeName())
                if (districts == null) {
                    districts = arrayListOf()
                }

                val view = MultiQtySelectViewItem<String>()

                if (address.districtName != null) {
                    view.title = address.districtName?.normalizeName()
                    view.value = address.districtName?.normalizeName()
                    view.qty = 1
                    districts.add(view)
                } else {//means the user prefers any location within the state
                    view.title = "Anywhere in " + address.stateName?.normalizeName()
                    view.value = "Anywhere in " + address.stateName?.normalizeName()
                    view.qty = 1
                    districts.add(view)
                }

                // districtItems holds only the last district response, so this marks items only
                // when a district list was already loaded.
                for (districtItem in districtItems) {
                    if (districtItem.value == address.districtName && districtItem.qty==0) {
                        districtItem.qty = 1
                    }else if  (districtItem.value.contains("Anywhere in") && address.districtName==null && districtItem.qty==0) { //this means the user prefers any location within the state
                        districtItem.qty = 1
                    }

                }

                // Addresses without a state name are not stored in the map.
                address.stateName?.let {
                    selectedDistrictsByState.put(it.normalizeName(), districts)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Disposing stops pending requests from calling back into a destroyed activity.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed())
            disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home-> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Splits the string on single spaces, lowercases each word and capitalizes its first letter.
     * For example, "KUALA lumpur" becomes "Kuala Lumpur". Addresses are normalized this way before
     * being compared with state names or used as map keys.
     */
    private fun String.normalizeName(): String {
        return this.split(" ").joinToString(" ") { it.lowercase().replaceFirstChar { c -> c.titlecase() } }
    }
}
