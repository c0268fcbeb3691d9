/*
 * Shows a grid of home-screen service tiles and routes taps on them to other screens, depending on
 * the country read from preferences. onCreateView renders placeholder tiles first, then
 * loadServices requests the "page_homepage_v3" config and, outside "PHL", the service package tree
 * as well. The config's "_data" object is saved to a per-country file, and parseServiceList turns
 * it into at most GRID_COLUMNS tiles that renderServices lays out. Taps go through onServiceClick,
 * which sends an analytics event and then opens a web view, a booking or details screen, or a
 * bottom sheet of every service, or posts an EventBus event. Both network results are kept in
 * fields that later taps read, so a tap made before a result arrives takes the fallback path.
 */
package com.welsavo.ui.mainnavi.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import app.listing.ui.HomepageServiceAdapter
import app.resources.AppBase
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import api2.ConfigApi
import api2.ServicePackageApi
import com.welsavo.models.eventbus.LocalTriggerActionEvent
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree
import com.welsavo.models.responses.ServicePackagesCompleteTreeResponse
import com.welsavo.models.responses.data.DataServicePackagesCompleteTree
import com.welsavo.models.view.HomepageServiceItem
import com.welsavo.ui.calculators.CalculatorsActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.misc.WebViewActivity
import com.welsavo.ui.services.ServiceBookingActivity
import com.welsavo.ui.services.ServiceDetailsActivity
import com.welsavo.ui.services.ServiceWebViewActivity
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore
import util2.SnackbarUtils
import com.bumptech.glide.Glide
import dialog.BottomServicesMoreDialogFragment
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.max

class HomepageServiceFragment : Fragment(), HomepageServiceAdapter.OnServiceClickListener, BottomServicesMoreDialogFragment.BottomSheetListener {
    /**
     * Set by showMoreIfConfigured when the "More" sheet is asked for; if the config has not loaded
     * yet, onHomepageConfigLoaded opens the sheet once it arrives. The flag is cleared when the
     * sheet is shown.
     */
    var pendingMoreItem: Boolean = false

    /**
     * Created in onCreateView and holds the Rx subscriptions of both requests; it is disposed in
     * onDestroy, and RxJava disposes anything added to a composite after that point.
     */
    var disposables: io.reactivex.disposables.CompositeDisposable? = null

    /**
     * The "_data" object of the last config response, or null if the response had no "_data". Both
     * the grid and the "More" sheet are parsed from it.
     */
    var homepageConfig: JSONObject? = null
    /**
     * Filled only by the package-tree request, which runs only when the country is not "PHL"; it
     * stays null until that request succeeds.
     */
    var servicePackagesTree: DataServicePackagesCompleteTree? = null
    var gridLayout: GridLayout? = null
    /**
     * Read in onCreateView before any other method runs. "PHL" and "MYS" get their own branches
     * and any other value takes the default branch.
     */
    var country: String = ""

    /**
     * A failed response is ignored, so the previous tree, or null, stays in place.
     */
    private fun onServicesRetrieved(response: ServicePackagesCompleteTreeResponse) {
        DebugLog.logError(
            TAG,
            "retrieved services flow $response"
        )
        if (response.isSuccessful) {
            servicePackagesTree = response._data
        }
    }

    /**
     * Runs on the main thread, so the body read, the file write and the grid rebuild all happen
     * there. A parse failure, or any later exception, goes to the error snackbar.
     */
    private fun onHomepageConfigLoaded(response: ResponseBody) {
        try {
            val body = response.string().toString()
            val root = JSONObject(body)
            DebugLog.logError(
                TAG,
                "retrieved services $root"
            )
            // If the response has no "_data", the config becomes null and applyConfig renders an
            // empty list, which hides the fragment.
            val data = if (root.has("_data")) root.getJSONObject("_data") else null
            homepageConfig = data
            if (homepageConfig != null) {
                // The whole root, not only "_data", is written to a file named by country; any
                // country other than "PHL" or "MYS" writes the _sg file.
                if (country == "PHL") {
                    JsonFileStore.writeFile(
                        requireContext(),
                        root.toString(),
                        "homepage_config_ph.json"
                    )
                } else if (country == "MYS") {
                    JsonFileStore.writeFile(
                        requireContext(),
                        root.toString(),
                        "homepage_config_my.json"
                    )
                } else {
                    JsonFileStore.writeFile(
                        requireContext(),
                        root.toString(),
                        "homepage_config_sg.json"
                    )
                }
            }
            applyConfig(homepageConfig)
            // Completes a "More" request made before the config arrived.
            if (pendingMoreItem) {
                showMoreIfConfigured()
            }
        } catch (e: Exception) {
            onHomepageConfigError(e)
        }
    }

    private fun onHomepageConfigError(error: Throwable?) {
        SnackbarUtils.showSnackbar(
            gridLayout,
            "Unable to retrieve services",
            null,
            -1
        )
    }

    /**
     * Comes from the adapter listener interface; it passes position 0, which onServiceClick never
     * reads.
     */
    override fun onServiceSelected(service: HomepageServiceItem) {
        onServiceClick(service, 0)
    }

    /**
     * Renders grey tiles until the config arrives: 4 for "PHL" or "MYS" and 8 otherwise. These
     * items have no web URL and an id of -1, which is what createServiceView checks before showing
     * its empty layout.
     */
    fun showPlaceholders() {
        val services: ArrayList<HomepageServiceItem> = ArrayList()
        if (country == "PHL") {
            services.add(HomepageServiceItem(-1, 1))
            services.add(HomepageServiceItem(-1, 1))
            services.add(HomepageServiceItem(-1, 1))
            services.add(HomepageServiceItem(-1, 1))
        } else if (country == "MYS") {
            services.add(HomepageServiceItem(-1, 1))
            services.add(HomepageServiceItem(-1, 1))
            services.add(HomepageServiceItem(-1, 1))
            services.add(HomepageServiceItem(-1, 1))
        } else {
            services.add(HomepageServiceItem(-1, 2))
            services.add(HomepageServiceItem(-1, 2))
            services.add(HomepageServiceItem(-1, 2))
            services.add(HomepageServiceItem(-1, 2))
            services.add(HomepageServiceItem(-1, 2))
            services.add(HomepageServiceItem(-1, 2))
            services.add(HomepageServiceItem(-1, 2))
            services.add(HomepageServiceItem(-1, 2))
        }
        renderServices(services)
    }

    /**
     * Searches groups, then packages, then services, then company services, depth first, and
     * returns the first company service whose _id matches. A null list at any level is skipped,
     * and a null tree list or no match gives null.
     */
    fun findCompanyService(
        trees: ArrayList<ServicePackageGroupCompleteTree>?,
        id: Long
    ): ServicePackageGroupCompleteTree.CompanyService? {
        if (trees != null) {
            for (tree in trees) {
                tree.packages?.forEach { pkg ->
                    pkg.services?.forEach { service ->
                        service.companyServices?.forEach { cs ->
                            if (cs._id == id) return cs
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Every tile tap arrives here with position -1; the view argument is not used.
     */
    private fun onServiceItemClick(listener: HomepageServiceAdapter.OnServiceClickListener?, viewItem: HomepageServiceItem, view: View) {
        listener?.onServiceClick(viewItem, -1)
    }

    fun createServiceView(viewItem: HomepageServiceItem, listener: HomepageServiceAdapter.OnServiceClickListener?): View {
        // Inflated with no parent, so renderServices supplies the layout params when it adds the
        // view to the grid.
        val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.itemHomepageService, null)
        val contentContainer = view.findViewById<LinearLayout>(IdRes.serviceContainer)
        val title = view.findViewById<TextView>(IdRes.serviceTitle)
        val icon = view.findViewById<ImageView>(IdRes.serviceIcon)
        val placeholder = view.findViewById<LinearLayout>(IdRes.serviceEmptyLayout)

        // Only placeholder items take this branch. Parsed items get "" when "webUrl" is absent, so
        // they do not have a null webUrl, and the "More" item has serviceType -1.
        if (viewItem.webUrl == null && viewItem.itemId == -1L && viewItem.serviceType != -1) {
            contentContainer.visibility = GONE
            placeholder.visibility = VISIBLE
        } else {
            placeholder.visibility = GONE
            // A missing title uses INVISIBLE rather than GONE, so the tile keeps its height and
            // stays in line with the others.
            if (viewItem.title != null) {
                title.text = viewItem.title
                title.visibility = VISIBLE
            } else {
                title.visibility = INVISIBLE
            }
            // A remote icon URL takes priority over a local drawable. The image URL is built for
            // the icon's pixel size, and Glide caching is turned off in memory and on disk, so
            // each render loads the image again.
            if (!viewItem.iconURL.isNullOrEmpty()) {
                val imageUrl = AppHelper.buildImageUrl(
                    viewItem.iconURL,
                    requireContext().resources.getDimensionPixelSize(DimenRes.serviceIconWidth),
                    requireContext().resources.getDimensionPixelSize(DimenRes.serviceIconHeight)
                )
                Glide.with(requireContext()).load(imageUrl).apply(
                    com.bumptech.glide.request.RequestOptions.fitCenterTransform().placeholder(ResourceIds.imagePlaceholder).error(ResourceIds.imagePlaceholder)
                        .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).dontAnimate()
                ).into(icon)
                icon.visibility = VISIBLE
            } else if (viewItem.iconRes != null && viewItem.iconRes != 0) {
                Glide.with(requireContext()).load(viewItem.iconRes).apply(
                    com.bumptech.glide.request.RequestOptions.fitCenterTransform().placeholder(ResourceIds.imagePlaceholder).error(ResourceIds.imagePlaceholder)
                        .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).dontAnimate()
                ).into(icon)
                icon.visibility = VISIBLE
            } else {
                icon.visibility = INVISIBLE
            }
            contentContainer.visibility = VISIBLE
        }

        // The click reaches onServiceClick through the listener passed in; renderServices passes
        // this fragment.
        view.setOnClickListener { onServiceItemClick(listener, viewItem, it) }
        return view
    }

    /**
     * In "PHL" only the config is requested. Elsewhere the old subscriptions are cleared first,
     * and then the package tree and the config are requested in parallel, each finishing on the
     * main thread in whichever order they arrive. Any exception while the requests are set up is
     * swallowed.
     */
    fun loadServices() {
        DebugLog.logError(
            TAG,
            "loading services"
        )
        try {

        if (country == "PHL") {
            fetchHomepageV3()
        } else {
            // clear() disposes the earlier subscriptions but keeps the composite usable, so a
            // refresh does not deliver results from an older request.
            disposables?.clear()

            disposables?.let { composite ->
                // Fetch the service package tree from the API and handle response.
                val disposable = ServicePackageApi.getInstance()
                    .getServicePackagesCompleteTree(
                        WeakReference(activity),
                        AppBase.getInstance()?.token,
                        country
                    )!!
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                        { response -> onServicesRetrieved(response) },
                        { e -> ignoreError(e) })

                // The config request adds its own subscription to the composite inside
                // fetchHomepageV3.
                fetchHomepageV3()
                composite.add(disposable)
            }
        }
        } catch (e: Exception) {
            //nothing
        }
    }

    /**
     * Opens the "More" sheet right away only if a non-empty config is already loaded; otherwise
     * the flag stays true and onHomepageConfigLoaded calls this again after rendering.
     */
    fun showMoreIfConfigured() {
        pendingMoreItem = true
        if ((homepageConfig?.length() ?: 0) > 0) {
            onServiceClick(HomepageServiceItem(-1, -1), 0)
        }
    }

    /**
     * Absent optional ids become -1, and absent text fields become null, except webUrl, which
     * becomes "". A null argument throws inside the try, so the caller gets an item with only its
     * default values.
     */
    fun parseServiceItem(serviceJson: JSONObject?): HomepageServiceItem {
        val item = HomepageServiceItem()
        try {
            item.priceTag = if (serviceJson!!.has("priceTag")) serviceJson.optString("priceTag") else null
            item.iconURL = if (serviceJson.has("iconUrl")) serviceJson.optString("iconUrl") else null
            item.title = if (serviceJson.has("title")) serviceJson.optString("title") else null
            item.description = if (serviceJson.has("description")) serviceJson.optString("description") else null
            item.companyService_id = if (serviceJson.has("companyService_id")) serviceJson.optLong("companyService_id") else -1L
            item.type = serviceJson.optString("type")
            item.package_id = if (serviceJson.has("package_id")) serviceJson.optLong("package_id") else -1L
            item.packageGroup_id = if (serviceJson.has("packageGroup_id")) serviceJson.optLong("packageGroup_id") else -1L
            // serviceType is derived here: 1 when a company service id is present, which
            // onServiceClick routes through the package tree, and 2 otherwise, which it routes by
            // the "type" string.
            item.serviceType = if (item.companyService_id != -1L) 1 else 2
            item.webUrl = if (serviceJson.has("webUrl")) serviceJson.optString("webUrl") else ""
        } catch (_: Exception) {
            // nothing
        }
        return item
    }

    /**
     * Unlike parseServiceList, this returns every entry with no "More" cutoff. It feeds the bottom
     * sheet, so the sheet lists all services, including the ones the grid hides.
     */
    fun parseAllServices(serviceJson: JSONObject?): List<HomepageServiceItem> {
        val services = ArrayList<HomepageServiceItem>()
        if (serviceJson != null && serviceJson.has("services")) {
            val jsonArray = serviceJson.getJSONArray("services")
            for (i in 0 until jsonArray.length()) {
                services.add(parseServiceItem(jsonArray.getJSONObject(i)))
            }
        }
        return services.toList()
    }

    /**
     * Rebuilds the grid from scratch on each call, so placeholders are replaced by real tiles. An
     * empty list hides this fragment and a non-empty list shows it again.
     */
    fun renderServices(services: ArrayList<HomepageServiceItem>) {
        gridLayout?.removeAllViews()

        for (item in services) {
            val view = createServiceView(item, this)
            // Width 0 with column weight 1 makes the columns share the grid width equally; the
            // gravity keeps the column's FILL (CENTER would replace it and leave the tile 0 wide).
            val params = GridLayout.LayoutParams().apply {
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(
                    GridLayout.UNDEFINED,
                    1,
                    GridLayout.FILL,
                    1f
                )
                setGravity(Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL)
            }
            gridLayout?.addView(view, params)
        }

        try {

        // If the fragment is not attached, the manager is null and the show/hide step is skipped;
        // exceptions thrown by commit are swallowed.
        val manager = fragmentManager
        val transaction = manager?.beginTransaction()
        if (services.isEmpty()) {
            transaction?.hide(this)
            transaction?.commit()
        } else {
            transaction?.show(this)
            transaction?.commit()
        }
        } catch (e: Exception) {
            //nothing
        }
    }

    fun refresh() {
        loadServices()
    }

    /**
     * Requests the "page_homepage_v3" config for the current country. The token is dereferenced
     * with !!, so a null app instance throws here.
     */
    fun fetchHomepageV3() {
        val disposable = ConfigApi.getInstance()
            .getConfigDetails(WeakReference(activity), "page_homepage_v3", country, AppBase.getInstance()!!.token)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onHomepageConfigLoaded(response) },
                { e -> onHomepageConfigError(e) }
            )
        disposables?.add(disposable)
    }

    /**
     * The order matters here: country must be read before showPlaceholders and loadServices branch
     * on it, and the composite must exist before the requests add their subscriptions to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        country = AppPreferences.getInstance(context).getString("spk_country")
        disposables = io.reactivex.disposables.CompositeDisposable()

        val rootView = inflater.inflate(ResourceIdsPrimary.fragmentHomepageService, container, false)

        gridLayout = rootView?.findViewById(IdRes.servicesGrid)

        showPlaceholders()
        loadServices()

        return rootView
    }

    override fun onDestroy() {
        try {

        // If onCreateView never ran, disposables is null and the !! throws; the catch swallows
        // that.
        if (!disposables!!.isDisposed()) {
            disposables!!.dispose()
        }
        } catch (e: Exception) {
            //nothing
        }
        super.onDestroy()
    }

    fun applyConfig(config: JSONObject?) {
        // A null config renders an empty list, which hides the fragment through renderServices.
        val parsed = if (config != null) parseServiceList(config) else ArrayList()
        renderServices(parsed)
    }

    /**
     * Caps the grid at GRID_COLUMNS tiles and makes the last tile "More" when there are too many
     * entries. Any parse failure ends the loop and returns the items parsed so far.
     */
    fun parseServiceList(data: JSONObject?): ArrayList<HomepageServiceItem> {
        val result = ArrayList<HomepageServiceItem>()
        if(data == null) return result
        try {
            if (data.has("services")) {
                val jsonArray = data.getJSONArray("services")

                // Position of the "More" item when there are more services than the grid shows
                var moreButtonPosition = -1
                // Worked example with GRID_COLUMNS 8: for 10 entries, 10/4 is 2 and max(2, 2) is
                // 2; for 12 entries the result is 3.
                val gridColumns = max(jsonArray.length() / 4, GRID_COLUMNS / 4)
                if (gridColumns < GRID_COLUMNS / 4 && jsonArray.length() > GRID_COLUMNS / 2) {
                    moreButtonPosition = GRID_COLUMNS / 2 - 1
                }
                // This holds for 9 to 11 entries: gridColumns is 2 and the length is over 8, so
                // position 7 is replaced by "More", giving 7 services plus "More". With 12 or more
                // entries gridColumns is at least 3, no position is set, and every entry is
                // rendered.
                if (gridColumns == GRID_COLUMNS / 4 && jsonArray.length() > GRID_COLUMNS) {
                    moreButtonPosition = GRID_COLUMNS - 1
                }

                for (i in 0 until jsonArray.length()) {
                    if (i == moreButtonPosition) {
                        val moreItem = HomepageServiceItem()
                        // serviceType -1 is what onServiceClick checks to open the bottom sheet
                        // instead of navigating.
                        moreItem.serviceType = -1
                        moreItem.title = "More"
                        moreItem.iconRes = ResourceIds.iconMore
                        result.add(moreItem)
                        // Entries after the "More" position are left out of the grid;
                        // parseAllServices still lists them in the sheet.
                        break
                    }
                    result.add(parseServiceItem(jsonArray.getJSONObject(i)))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * The "More" tile opens the sheet without tracking. Every other tap sends
     * "services_home_tapped" and then navigates: "PHL" always opens the item's webUrl, a company
     * service goes through the package tree, and serviceType 2 is routed by its "type" string. The
     * position argument is not used.
     */
    override fun onServiceClick(item: HomepageServiceItem, position: Int) {
        if (item.serviceType == -1) {
            pendingMoreItem = false
            val serviceItems = ArrayList(parseAllServices(homepageConfig))
            val fragment = BottomServicesMoreDialogFragment.newInstance(serviceItems)
            fragment.show(childFragmentManager, fragment.tag)
            return
        }
        val eventAttributes = JSONObject()
        try {
            eventAttributes.put("service_name", item.title)
            eventAttributes.put("item_id", item.itemId)
            eventAttributes.put(
                "source",
                "home_main_services"
            )
            // Reports -1 when no user is signed in, and the user's userType otherwise.
            eventAttributes.put(
                "user_type",
                if (AppBase.getInstance()?.refreshUser()
                        ?.user == null
                ) -1 else AppBase.getInstance()!!
                    .refreshUser()!!
                    .user!!
                    .userType
            )
            eventAttributes.put(
                "countryCode",
                AppPreferences.getInstance(context).getString("spk_country")
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppBase.getInstance()?.trackEvent(
            "services_home_tapped",
            eventAttributes,
            AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
        )

        // This check comes before the type checks, so in "PHL" every tile opens a web view, even
        // one with a company service id.
        if (country == "PHL") {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("intent_xtra_title", item.title)
            intent.putExtra(
                "intent_xtra_url",
                item.webUrl
            )
            (context as Activity).startActivity(intent)
        }  else if (item.companyService_id > 0 && item.serviceType == 1) {
            // If the tree has not loaded yet, or does not hold the id, the lookup returns null and
            // the tap falls through to the details screen.
            val companyService: ServicePackageGroupCompleteTree.CompanyService? = findCompanyService(
                servicePackagesTree?.packageGroups, item.companyService_id
            )

            // Only flags equal to 1 opens booking with the whole company service object; any other
            // value opens the details screen, which is given only the id.
            if (companyService != null && companyService.flags == 1L) {
                // Navigate to ServiceBookingActivity if flag is ON.
                val intent = Intent(activity, ServiceBookingActivity::class.java)
                intent.putExtra("intent_request_code", 172)
                intent.putExtra("intent_xtra_parcelable", companyService)
                intent.putExtra(
                    "intent_xtra_source",
                    "home_main_services"
                )
                (context as Activity).startActivity(intent)
            } else {
                // Navigate to ServiceDetailsActivity if flag is OFF.
                val intent = Intent(context, ServiceDetailsActivity::class.java)
                intent.putExtra(
                    "intent_xtra_company_service_id",
                    item.companyService_id
                )
                intent.putExtra(
                    "intent_xtra_source",
                    "home_main_services"
                )
                (context as Activity).startActivity(intent)
            }
        } else if (item.serviceType == 2) {
            if (item.type == "packageGroup") {
                // If the tree has not arrived, or has no groups, the code skips to the snackbar
                // below. If the tree exists but no group matches the id, the tap does nothing.
                if (servicePackagesTree != null && servicePackagesTree!!.packageGroups != null) {
                    val trees = servicePackagesTree!!.packageGroups
                    for (tree in trees!!) {
                        if (tree._id == item.packageGroup_id) {
                            val intent = AppHelper.createServiceIntent(
                                activity,
                                111,
                                tree
                            )

                            if (intent != null) {
                                // The request code is read back from the intent that AppHelper
                                // built, with -1 if it is absent, and the host activity starts it,
                                // so the result goes to the activity and not to this fragment.
                                val requestCode = intent.getIntExtra("intent_request_code", -1)
                                requireActivity().startActivityForResult(intent, requestCode)
                            }
                            break
                        }
                    }
                    return
                }
                SnackbarUtils.showSnackbar(gridLayout, getString(StringRes.error_services_unavailable), null, -1)

            } else if (item.type == "injBankLoans") {

                // Bank-loan and valuation tiles do not open a screen here; they post an event
                // tagged for MainNewActivity so that it handles the navigation.
                val ev = LocalTriggerActionEvent(
                    MainNewActivity.TAG15,
                    LocalTriggerActionEvent.LOCAL_MORTGAGE_BANK_RATES,
                    null,
                    null,
                    null,
                    null
                )
                org.greenrobot.eventbus.EventBus.getDefault().post(ev)

            } else if (item.type == "injValuation") {

                val ev1 = LocalTriggerActionEvent(
                    MainNewActivity.TAG15,
                    LocalTriggerActionEvent.LOCAL_VALUATION,
                    null,
                    null,
                    null,
                    null
                )
                org.greenrobot.eventbus.EventBus.getDefault().post(ev1)

            } else if (item.type == "injCalculator") {
                val intent = Intent(activity, CalculatorsActivity::class.java)
                requireActivity().startActivity(intent)
            } else if (item.type == "webviewOnly") {

                val intent = Intent(activity, ServiceWebViewActivity::class.java)
                // Only the title and webUrl are filled in, which is enough for
                // ServiceWebViewActivity to load the page.
                val businessPackage = BusinessPackage(
                    null,
                    null,
                    null,
                    null,
                    null,
                    item.title,
                    null,
                    null,
                    null,
                    item.webUrl,
                    null
                )
                intent.putExtra("intent_xtra_business_package", businessPackage)
                intent.putExtra(
                    "intent_xtra_add_default_mobile_values",
                    false
                )
                requireActivity().startActivity(intent)

            }

        }
    }

    companion object {
        val TAG: String = HomepageServiceFragment::class.java.simpleName
        /**
         * The most tiles the grid shows; parseServiceList derives the "More" cutoff from it.
         */
        const val GRID_COLUMNS = 8

        /**
         * Errors from the package-tree request are dropped, so a failed tree load is noticed only
         * later, when a packageGroup tap shows a snackbar or a company service opens the details
         * screen.
         */
        private fun ignoreError(e: Throwable?) {
            // nothing
        }
    }
}
