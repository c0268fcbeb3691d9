/*
 * Builds a project search screen from a remote config and live search suggestions. In onCreate it
 * reads the stored country and requests a config document. Each entry of the config's "_data.list"
 * that passes its rules becomes a category or developer card section in resultsContainer, and
 * "_data.searchQuery" is handed to the view model as a search template. Edits in the search box
 * are debounced by 250 ms on the shared Handler, and trimmed text of four or more characters goes
 * to viewModel.searchProjects. The view model's projects flow, collected in onCreate, feeds
 * showSuggestions, which keeps at most one "Suggestion" section at the top. Taps are logged as
 * analytics events and open the project details or a projects list screen.
 */
package com.welsavo.ui.mainnavi.projects

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.gson.Gson
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.pojo.Project
import com.welsavo.models.pojo.ProjectDeveloper
import com.welsavo.models.pojo.ProjectSubCategory
import com.welsavo.models.retrofit.params.ESProjectParams
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.viewmodel.DynamicProjectDevelopersViewModel
import com.welsavo.models.viewmodel.DynamicProjectsSubCategoriesViewModel
import com.welsavo.models.viewmodel.SearchProjectViewModel
import com.welsavo.ui.AuthActivity
import api2.ConfigApi
import app.callback2.GridItemDecoration
import app.callback2.HorizontalEdgeSpacingDecoration
import app.callback2.VerticalEdgeSpacingDecoration
import app.listing.ui.DeveloperSectionAdapter
import app.listing.ui.SearchResultAdapter
import app.listing.ui.SubCategoryAdapter
import app.pin.LoadingDialog
import app.resources.AppBase
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import go.MapStats
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util2.ApiConfig
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import util2.AppHelper
import okhttp3.ResponseBody
import java.lang.ref.WeakReference
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity

class SearchProjectsActivity : AuthActivity() {

    /**
     * Created in onCreate; dismissDelayed is called on it once the config request has either
     * succeeded or failed.
     */
    private var progressDialog: LoadingDialog? = null
    private var rootView: View? = null
    /**
     * Holds every section on the screen; sections are found again by tag: the config identifier
     * for category and developer sections, and "searchResult" for the suggestions section.
     */
    private var resultsContainer: LinearLayout? = null
    private var searchInput: EditText? = null
    private var clearButton: ImageView? = null

    /**
     * Built once in onCreate. If it is null, createSection drops every config section.
     */
    private var rulesContext: ProjectRulesContext? = null
    /**
     * Set to the "_data" object of the config response; it stays null if the response is blank or
     * has no "_data".
     */
    private var searchDataJson: JSONObject? = null
    private var dynamicLists: List<JsonDynamicList>? = null
    private val projects = ArrayList<Project>()
    /**
     * Built with the no-argument constructor on the main thread, so posted searches run on the
     * main thread. onStop and scheduleSearch both clear it with a null token, which removes every
     * pending search.
     */
    private val handler = Handler()
    private var disposable: io.reactivex.disposables.CompositeDisposable? = null
    private var isForeground = true
    /**
     * Replaced in onCreate with the "spk_country" preference, which may be null. The same value is
     * sent with the config request, the section view models and the analytics events.
     */
    private var countryCode: String? = "SGP"

    /**
     * Injected lazily through Koin. Its projects flow is collected in onCreate and drives the
     * suggestions section.
     */
    private val viewModel: SearchProjectViewModel by viewModel()

    /**
     * The order matters here. initSearchViews must run before setSelection because it assigns
     * searchInput. initSearchViews sets the initial text before it attaches the TextWatcher, so
     * text passed in the intent is shown but does not start a search on its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activity_search_projects)
        progressDialog = LoadingDialog(this)
        countryCode = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country")
        disposable = io.reactivex.disposables.CompositeDisposable()
        val searchStr = intent.getStringExtra("intent_search_text")
        rulesContext = ProjectRulesContext(packageManager.getPackageInfo(packageName, 0))
        rootView = findViewById(IdRes.omh_projects_search_root)
        resultsContainer = findViewById(IdRes.omh_projects_search_results)
        initSearchViews(searchStr)
        // Position cursor at end
        if (searchStr != null) {
            searchInput!!.setSelection(searchStr.length)
        }
        // Runs asynchronously. rulesContext and resultsContainer are already set by this point,
        // and the result callback reads both.
        fetchAdditionalSearchData()
        // Logs a page-open event with the stored country. A failure here is only printed and does
        // not stop the screen from loading.
        try {
            val props = JSONObject()
            val appPreferences = AppPreferences.getInstance(AppBase.getInstance())
            props.put("countryCode", appPreferences.getString("spk_country"))
            AppBase.getInstance()
                ?.trackEvent("project_search_page", props, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Collecting with State.CREATED keeps suggestions updating while the activity is stopped.
        // Collection ends only when the lifecycle is destroyed and lifecycleScope is cancelled.
        val dataFlow = viewModel.getProjectsState()

        val lifeCycleOwner = this.lifecycle
        lifecycleScope.launch {
            dataFlow.flowWithLifecycle(
                lifeCycleOwner,
                Lifecycle.State.CREATED
            ).collect {
                showSuggestions(it)
            }
        }
    }

    /**
     * Disposing here drops an unfinished config request, so onAdditionalDataLoaded and
     * onAdditionalDataError are not called after the activity is gone.
     */
    override fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
        super.onDestroy()
    }

    /**
     * Stores -1 under "spk_curr_activity" while this screen is not in front. onResume writes 101
     * to the same key.
     */
    override fun onPause() {
        super.onPause()
        isForeground = false
        try {
            val appPreferences = AppPreferences.getInstance(applicationContext)
            appPreferences.putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes 101 to both "spk_curr_activity" and "spk_last_activity". Each write has its own try
     * block, so a failure in the first does not skip the second.
     */
    override fun onResume() {
        super.onResume()
        try {
            val appPreferences = AppPreferences.getInstance(applicationContext)
            appPreferences.putInt("spk_curr_activity", 101)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val appPreferences = AppPreferences.getInstance(applicationContext)
            appPreferences.putInt("spk_last_activity", 101)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops any debounced search that is still queued. Typing after the activity restarts
     * schedules a new one.
     */
    override fun onStop() {
        try {
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }

    /**
     * Logs the tap with the current search text, then opens the details screen by uid. A project
     * without a uid shows the generic error toast instead, and the event has already been logged.
     */
    private fun onProjectClicked(project: ESProject, country: String?) {
        try {
            val params = JSONObject()
            params.put("project_name", project.resultTitle)
            params.put("search_val", searchInput?.text)
            params.put("source", "search")
            params.put("countryCode", country)
            AppBase.getInstance()?.trackEvent("project_tapped", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {

        }
        if (project.uid != null) {
            startActivity(ProjectDetailsPageActivity.createIntent(this, project.uid))
        } else {
            Toast.makeText(this, getString(StringRes.omh_projects_search_generic_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Silently does nothing when the tapped item carried no search parameters.
     */
    private fun openProjectsList(params: ESProjectParams?, title: String?) {
        if (params == null) {
            return
        }
        val intent = ProjectsListActivity.createIntent(this, params, title)
        startActivity(intent)
    }

    /**
     * Requests the config key below for the current country, attaching the auth token only when
     * refreshUser returns a user. The request runs on the io scheduler and the result is delivered
     * on the main thread, so the callbacks can touch views. The subscription is added to
     * disposable so onDestroy can cancel it.
     */
    private fun fetchAdditionalSearchData() {
        val mTask = ConfigApi.getInstance().getConfigDetails(
            WeakReference<Context>(this),
            "android_config_newlaunches_search_v2",
            countryCode,
            if (AppBase.getInstance()?.refreshUser() != null) AppBase.getInstance()?.refreshUser()?.authToken else null
        )

        disposable?.add(mTask.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onAdditionalDataLoaded(response)
            }) { e ->
                onAdditionalDataError(e)
            })
    }

    /**
     * response.string() reads the body once. Any failure in the inner block stops the work at that
     * point: sections already added stay, but setSearchTemplate is skipped. For example, a "_data"
     * object without "list" makes getJSONArray throw, so no sections are built and no template is
     * set. The dialog is dismissed on every path.
     */
    private fun onAdditionalDataLoaded(response: ResponseBody) {
        try {
            val data = response.string()
            DebugLog.logError(TAG, "initAddionalSearchData - res -- $response")
            // A blank body builds no sections and sets no template; only the dialog is dismissed.
            if (!data.isBlank()) {
                try {
                    val root = JSONObject(data)
                    searchDataJson = root.getJSONObject("_data")
                    val jsonArray: JSONArray? = searchDataJson?.getJSONArray("list")
                    val list = ArrayList<JsonDynamicList>()
                    if (jsonArray != null) {
                        for (i in 0 until jsonArray.length()) {
                            val entry = jsonArray.getJSONObject(i)
                            val mJsonList = JsonDynamicList()
                            mJsonList.fromJSON(entry)
                            list.add(mJsonList)
                        }
                    }
                    dynamicLists = list.toMutableList()

                    // Sections are appended in the order the config lists them. An entry whose
                    // rules fail, or whose dataType is unknown, gives null and is left out.
                    for (mJsonDynamicList in dynamicLists!!) {
                        val sectionView = createSection(mJsonDynamicList, countryCode)
                        if (sectionView != null) {
                            // The tag is what renderCategorySection and renderDeveloperSection
                            // later use to find this view and redraw it in place with the loaded
                            // data.
                            sectionView.tag = mJsonDynamicList.identifier
                            // A reused section is already attached, so detach it before adding it again
                            if (sectionView.tag != null) {
                                val view = resultsContainer?.findViewWithTag<View>(sectionView.tag)
                                if (view != null) {
                                    resultsContainer?.removeView(sectionView)
                                }
                            }
                            resultsContainer?.addView(sectionView)
                        }
                    }
                    // Gson maps the "searchQuery" object onto ESProjectParams. This runs only
                    // after every section has been built, so a bad entry earlier in the list also
                    // leaves the template unset.
                    val srchQuery = root.getJSONObject("_data").getJSONObject(("searchQuery"))
                    val eSProjectParams = Gson().fromJson<ESProjectParams>(srchQuery.toString(), ESProjectParams::class.java)
                    viewModel.setSearchTemplate(eSProjectParams)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    DebugLog.logError(TAG, "Unable to get config")
                }
            }
        } catch (e: Exception) {
        }
        progressDialog!!.dismissDelayed()
    }

    /**
     * Shows the config error in a snackbar on the root view. The screen keeps only the search box,
     * and nothing retries the request.
     */
    private fun onAdditionalDataError(e: Throwable) {
        progressDialog!!.dismissDelayed()
        SnackbarUtils.showSnackbar(rootView, this.getString(StringRes.omh_projects_search_config_error), null, -1)
    }

    /**
     * LOADING emissions are ignored. The first emission with any other status, success or error,
     * redraws the section once with its data and then removes this activity's observers from that
     * LiveData. If res is null, the NPE is swallowed and the observer stays attached. Null data
     * from an error leaves the item list empty, and the section is then hidden.
     */
    private fun onCategoriesResourceChanged(
        dynamicViewData: JsonDynamicList?,
        liveData: LiveData<out Resource<*>?>, res: Resource<*>?
    ) {
        try {

            if (res!!.status != Status.LOADING) {
                renderCategorySection(dynamicViewData, res.data as List<ProjectSubCategory>?)
                liveData.removeObservers(this)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Works the same way as the category handler, for developer sections. The data is cast without
     * a check to a list of ProjectDeveloper.
     */
    private fun onDevelopersResourceChanged(dynamicViewData: JsonDynamicList?, liveData: LiveData<out Resource<*>?>, res: Resource<*>?) {
        try {
            if (res!!.status != Status.LOADING) {
                renderDeveloperSection(dynamicViewData, res.data as List<ProjectDeveloper>?)
                liveData.removeObservers(this)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only the Done action is logged. Both branches return false, so the editor's default handling
     * still runs; the search itself comes from the text watcher.
     */
    private fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                val props = JSONObject()
                props.put("source", "search")
                props.put("countryCode", countryCode)
                props.put("search_val", searchInput?.text)
                AppBase.getInstance()?.trackEvent("project_search_input", props, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            } catch (e: Exception) {

            }
            return false
        }
        return false
    }

    /**
     * Takes a snapshot at construction of the app version name and code and of the current user's
     * type and flags, using -1 for both when there is no user. AppHelper.evaluateRules reads it
     * through the MapStats getters: getLabels gives the version pair, getStepCount gives the
     * flags, getCurrentValue gives the user type, and both bound getters give -1.
     */
    class ProjectRulesContext(info: PackageInfo) : MapStats {
        val versionInfo: Pair<String, Int> = Pair(info.versionName, info.versionCode)
        val userType: Int
        val userFlags: Int
        private val minValue = -1
        private val maxValue = -1

        /**
         * Each field calls refreshUser again rather than keeping one result. A user that is
         * missing at that moment yields -1.
         */
        init {
            userType = if (AppBase.getInstance()?.refreshUser()?.user == null) -1
            else AppBase.getInstance()?.refreshUser()!!.user!!.userType
            userFlags = if (AppBase.getInstance()?.refreshUser()?.user == null) -1
            else AppBase.getInstance()?.refreshUser()!!.user!!.flags
        }

        override fun getLabels(): Pair<String, Int> {
            return versionInfo
        }

        override fun getMinValue(): Int {
            return maxValue
        }

        override fun getMaxValue(): Int {
            return minValue
        }

        override fun getStepCount(): Int {
            return userFlags
        }

        override fun getCurrentValue(): Int {
            return userType
        }

    }

    /**
     * Draws three placeholder items at once so the section has its shape while loading. At this
     * point the view is not yet in resultsContainer, so the render inflates a new view, and the
     * caller tags and adds it. A new view model built directly, not through Koin, then loads the
     * real items from the app URL plus dataPath.
     */
    private fun createCategorySection(dynamicViewData: JsonDynamicList, country: String?): View? {
        val baseUrl = ApiConfig.getOmhAppUrl()
        val placeholderItems: Array<ProjectSubCategory> = arrayOf(
            ProjectSubCategory(-1),
            ProjectSubCategory(-1),
            ProjectSubCategory(-1)
        )
        val view = renderCategorySection(dynamicViewData, placeholderItems.toList())
        val viewModel = DynamicProjectsSubCategoriesViewModel(applicationContext as AppBase, country)
        val liveData = viewModel.getProjectSubCategories(baseUrl + dynamicViewData.dataPath)
        liveData.observe(this) { this.onCategoriesResourceChanged(dynamicViewData, liveData, it) }
        return view
    }

    /**
     * Reuses the view tagged with the section identifier when it already holds a RecyclerView.
     * Otherwise it inflates and configures a new one, so layout managers and item decorations are
     * added only once and do not pile up on a redraw. Any exception returns null, and
     * createSection then leaves the section out.
     */
    private fun renderCategorySection(dynamicViewData: JsonDynamicList?, list: List<ProjectSubCategory>?): View? {
        //Project sub category
        try {
            var v = resultsContainer?.findViewWithTag<View>(dynamicViewData!!.identifier)
            var recyclerView: RecyclerView? = null
            if (v != null) {
                recyclerView = v.findViewById<View>(IdRes.omh_cardslistview) as RecyclerView?
            }
            if (recyclerView == null) {
                val view = layoutInflater.inflate(ResourceIdsPrimary.layout_dynamic_cards_section, null)
                view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val cardsListView = view.findViewById<View>(IdRes.omh_cardslistview) as RecyclerView
                cardsListView.isNestedScrollingEnabled = false
                if (dynamicViewData!!.cardLayout == "grid") {
                    // A missing gridSpanCount falls back to one span. The LinearLayout orientation
                    // constants have the same values as RecyclerView's, so they can be passed to
                    // the layout manager.
                    var spanCount = (if (dynamicViewData!!.gridSpanCount != null) dynamicViewData!!.gridSpanCount!! else 1)!!
                    val layoutManager = GridLayoutManager(this, spanCount)
                    layoutManager.orientation = if (dynamicViewData!!.orientation == "vertical") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                    cardsListView.layoutManager = layoutManager
                    spanCount = if (dynamicViewData!!.gridSpanCount != null) dynamicViewData!!.gridSpanCount!! else 1
                    val spacing = resources.getDimensionPixelSize(DimenRes.grid_item_spacing)
                    cardsListView.addItemDecoration(
                        GridItemDecoration(
                            (spanCount)!!, spacing,
                            true, 0
                        )
                    )
                } else {
                    // Outside grid layouts, only "vertical" gives a vertical list. Any other
                    // value, including null, gives a horizontal one with horizontal spacing.
                    val layoutManager = LinearLayoutManager(this)
                    layoutManager.orientation = if (dynamicViewData!!.orientation == "vertical") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                    cardsListView.layoutManager = layoutManager
                    if (dynamicViewData!!.orientation == "vertical") {
                        val vSpacing = resources.getDimensionPixelSize(DimenRes.vertical_item_spacing)
                        cardsListView.addItemDecoration(VerticalEdgeSpacingDecoration(vSpacing, 0, 0, 0))
                    } else {
                        val hSpacing = resources.getDimensionPixelSize(DimenRes.horizontal_item_spacing)
                        cardsListView.addItemDecoration(HorizontalEdgeSpacingDecoration(hSpacing))
                    }
                }
                v = view
                recyclerView = cardsListView
            }
            var projectSubCategories: List<ProjectSubCategory> = java.util.ArrayList()
            try {
                // Truncates only when numberItems is positive and smaller than the list. For
                // example, numberItems 4 with 10 items shows the first 4, while numberItems 0
                // shows all 10. A null list throws inside this try, so the list stays empty.
                if (dynamicViewData!!.numberItems > 0 && list!!.size > dynamicViewData!!.numberItems) {
                    projectSubCategories = java.util.ArrayList(list.subList(0, (dynamicViewData!!.numberItems)!!))
                } else {
                    projectSubCategories = java.util.ArrayList(list)
                }
            } catch (e: Exception) {

            }
            // Only the card type "categoryCard_2" gets the category layout; every other value, or
            // none, gets fixed-width cards.
            val cardType =
                if (dynamicViewData!!.cardType == "categoryCard_2") SubCategoryAdapter.TYPE_CATEGORY else SubCategoryAdapter.TYPE_FIXED_WIDTH
            val subCategoryAdapter = SubCategoryAdapter(this, projectSubCategories, cardType, object : SubCategoryAdapter.OnSubCategoryClickListener {
                override fun onSubCategoryClick(item: ProjectSubCategory, position: Int) {
                    // A tap needs a non-blank searchQuery. It logs the tap as an "Area" category
                    // with this section's title and slug, then opens the projects list titled with
                    // the item name or the default area text.
                    if (item.searchQuery != null && !item.searchQuery.toString().isBlank()) {
                        try {
                            val props = JSONObject()
                            props.put("source", "search")
                            props.put("countryCode", countryCode)
                            props.put("project_category_name", item.name)
                            props.put("project_category_slug", item.slug)
                            props.put("category", "Area")
                            props.put("section_name", dynamicViewData!!.title)
                            props.put("section_slug", dynamicViewData!!.slug)
                            AppBase.getInstance()?.trackEvent("project_category_tapped", props, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
                        } catch (e: Exception) {

                        }
                        val title = if (item.name != null) item.name!! else this@SearchProjectsActivity.getString(
                            StringRes.area_default_text
                        )
                        openProjectsList(item.searchQuery, title)
                    } else {
                        Toast.makeText(this@SearchProjectsActivity, this@SearchProjectsActivity.getString(StringRes.omh_projects_search_generic_error), Toast.LENGTH_SHORT).show()
                    }
                }
            })
            recyclerView.adapter = subCategoryAdapter
            // attachToRecyclerView throws when an OnFlingListener is already set. This check keeps
            // a reused section from getting a second snap helper on redraw.
            if ((recyclerView!!.onFlingListener == null)) {
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView((recyclerView))
            }
            val view = v?.findViewById<TextView>(IdRes.omh_cardslist_title)
            view?.text = dynamicViewData!!.title
            // A section with no items after truncation is hidden rather than removed, so it can be
            // found again by its tag.
            v?.visibility = if ((subCategoryAdapter.itemCount == 0)) View.GONE else View.VISIBLE
            return v
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Works like createCategorySection, but with two placeholder developers and a developer view
     * model reading from the same base URL plus dataPath.
     */
    private fun createDeveloperSection(dynamicViewData: JsonDynamicList, country: String?): View? {
        val baseUrl: String = ApiConfig.getOmhAppUrl()
        val placeholderItems: Array<ProjectDeveloper> = arrayOf(
            ProjectDeveloper(-1),
            ProjectDeveloper(-1)
        )
        val view = renderDeveloperSection(dynamicViewData, placeholderItems.toList())
        val viewModel = DynamicProjectDevelopersViewModel(applicationContext as AppBase, country)
        val liveData = viewModel.getProjectDevelopersFromConfig(baseUrl + dynamicViewData.dataPath)
        liveData.observe(this) { onDevelopersResourceChanged(dynamicViewData, liveData, it) }
        return view
    }

    /**
     * Mirrors renderCategorySection: it reuses the tagged view or builds it once, truncates to
     * numberItems, hides the section when empty, and returns null on any exception. It differs
     * only in the adapter, in logging "Developer" as the category, and in the default list title.
     */
    private fun renderDeveloperSection(dynamicViewData: JsonDynamicList?, list: List<ProjectDeveloper>?): View? {
        //Project developers
        try {
            var v = resultsContainer?.findViewWithTag<View>(dynamicViewData!!.identifier)
            var recyclerView: RecyclerView? = null
            if (v != null) {
                recyclerView = v.findViewById<View>(IdRes.omh_cardslistview) as RecyclerView?
            }
            if (recyclerView == null) {
                val view = layoutInflater.inflate(ResourceIdsPrimary.layout_dynamic_cards_section, null)
                view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                val cardsListView = view.findViewById<View>(IdRes.omh_cardslistview) as RecyclerView
                cardsListView.isNestedScrollingEnabled = false

                if (dynamicViewData!!.cardLayout == "grid") {
                    val spanCount = (if (dynamicViewData!!.gridSpanCount != null) dynamicViewData!!.gridSpanCount!! else 1)!!
                    val layoutManager = GridLayoutManager(this, spanCount)
                    layoutManager.orientation = if (dynamicViewData!!.orientation == "vertical") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                    cardsListView.layoutManager = layoutManager
                    val spanCountForSpacing = (if (dynamicViewData!!.gridSpanCount != null) dynamicViewData!!.gridSpanCount else 1)!!
                    val spacing = resources.getDimensionPixelSize(DimenRes.grid_item_spacing)
                    cardsListView.addItemDecoration(GridItemDecoration(
                        spanCountForSpacing,
                        spacing, true, 0
                    ))
                } else {
                    val layoutManager = LinearLayoutManager(this)
                    layoutManager.orientation = if (dynamicViewData!!.orientation == "vertical") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                    cardsListView.layoutManager = layoutManager
                    if (dynamicViewData!!.orientation == "vertical") {
                        val vSpacing = resources.getDimensionPixelSize(DimenRes.vertical_item_spacing)
                        cardsListView.addItemDecoration(VerticalEdgeSpacingDecoration(vSpacing, 0, 0, 0))
                    } else {
                        val hSpacing = resources.getDimensionPixelSize(DimenRes.horizontal_item_spacing)
                        cardsListView.addItemDecoration(HorizontalEdgeSpacingDecoration(hSpacing))
                    }
                }
                v = view
                recyclerView = cardsListView
            }
            var projectDevelopers: List<ProjectDeveloper> = java.util.ArrayList()
            try {
                if (dynamicViewData!!.numberItems > 0 && list!!.size > dynamicViewData!!.numberItems) {
                    projectDevelopers = java.util.ArrayList<ProjectDeveloper>(list.subList(0, (dynamicViewData!!.numberItems)!!))
                } else {
                    projectDevelopers = java.util.ArrayList(list)
                }
            } catch (e: Exception) {

            }
            val developerAdapter2 = DeveloperSectionAdapter(this, projectDevelopers,
                object : DeveloperSectionAdapter.OnDeveloperClickListener {
                    override fun onDeveloperClick(item: ProjectDeveloper, position: Int) {

                        // As with categories, an item without a non-blank searchQuery only shows
                        // the generic error toast, and nothing is logged.
                        if (item.searchQuery != null && !item.searchQuery.toString().isBlank()) {
                            try {
                                val props = JSONObject()
                                props.put("source", "search")
                                props.put("countryCode", countryCode)
                                props.put("project_category_name", item.name)
                                props.put("project_category_slug", item.slug)
                                props.put("category", "Developer")
                                props.put("section_name", dynamicViewData!!.title)
                                props.put("section_slug", dynamicViewData!!.slug)
                                AppBase.getInstance()?.trackEvent("project_category_tapped", props, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
                            } catch (e: Exception) {

                            }
                            val title = if (item.name != null) item.name!! else getString(StringRes.developer_default_text
                            )
                            openProjectsList(item.searchQuery, title)
                        } else {
                            Toast.makeText(this@SearchProjectsActivity, this@SearchProjectsActivity.getString(StringRes.omh_projects_search_generic_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            recyclerView.adapter = developerAdapter2
            if ((recyclerView!!.onFlingListener == null)) {
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView((recyclerView))
            }
            val view = v?.findViewById<TextView>(IdRes.omh_cardslist_title)
            view?.text = dynamicViewData!!.title
            v?.visibility = if ((developerAdapter2.itemCount == 0)) View.GONE else View.VISIBLE
            return v
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The rules check comes first, so a missing context or failing rules skip the section before
     * any view or request is made. Only the dataTypes "project_categories" and
     * "project_developers" produce a section.
     */
    private fun createSection(dynamicViewData: JsonDynamicList, country: String?): View? {
        var sectionView: View? = null
        if (rulesContext == null || !AppHelper.evaluateRules(dynamicViewData.rules, rulesContext!!)) {
            return null
        }
        if (dynamicViewData.dataType == "project_categories") {
            sectionView = createCategorySection(dynamicViewData, country)
        } else if (dynamicViewData.dataType == "project_developers") {
            sectionView = createDeveloperSection(dynamicViewData, country)
        }
        return sectionView
    }


    companion object {
        val TAG: String = SearchProjectsActivity::class.java.simpleName
    }

    /**
     * Each call removes the previous suggestions section, then inflates a fresh one only for a
     * non-empty list. An empty list therefore just clears the suggestions, which is how trySearch
     * hides them for short input.
     */
    private fun showSuggestions(projects: List<ESProject>) {

        // Suggestions
        val suggestionLayoutView: View? = resultsContainer?.findViewWithTag<View>("searchResult")
        if (suggestionLayoutView != null) {
            resultsContainer?.removeView(suggestionLayoutView)
        }


        if (projects.isNotEmpty()){
            val sectionView = layoutInflater.inflate(ResourceIdsPrimary.layout_dynamic_cards_section, null)

            val sectionTitleView = sectionView.findViewById<TextView>(IdRes.omh_cardslist_title)
            sectionTitleView.text = "Suggestion"
            sectionView.tag = "searchResult"
            sectionView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            val cardsListView = sectionView.findViewById<RecyclerView>(IdRes.omh_cardslistview)
            cardsListView.isNestedScrollingEnabled = false

            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            cardsListView.layoutManager = linearLayoutManager
            val spacing = resources.getDimensionPixelSize(DimenRes.vertical_item_spacing)
            cardsListView.addItemDecoration(VerticalEdgeSpacingDecoration(spacing, 0, 0, 0))


            val searchResultAdapter = SearchResultAdapter(this@SearchProjectsActivity, object: SearchResultAdapter.OnResultClickListener{
                override fun onResultSelected(esProject: ESProject) {
                    onProjectClicked(esProject, country = countryCode)
                }
            })
            cardsListView.adapter = searchResultAdapter
            searchResultAdapter.submitList(projects)

            // Index 0 places the suggestions above every config section.
            resultsContainer?.addView(sectionView, 0)

        }

    }

    /**
     * The clear button sets empty text, which fires the watcher. After 250 ms trySearch then
     * clears the suggestions. The back arrow goes through onBackPressed.
     */
    private fun initSearchViews(search: String?) {
        searchInput = findViewById<View>(IdRes.omh_projects_search_input) as EditText
        clearButton = findViewById(IdRes.omh_projects_search_clear)
        clearButton?.setOnClickListener {
            searchInput?.setText("")
        }
        if (search != null) {
            searchInput!!.setText(search)
        }

        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                scheduleSearch()
            }
        })

        searchInput?.setOnEditorActionListener { view, actionId, keyEvent -> onEditorAction(view, actionId, keyEvent) }

        findViewById<ImageView>(IdRes.omh_projects_search_back).setOnClickListener { onBackPressed() }
    }

    /**
     * A debounce: every edit cancels all pending searches and posts a new one with the text as it
     * is now. When "cond" is typed quickly, only the search queued after the final "d" runs, 250
     * ms later.
     */
    private fun scheduleSearch() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
            val textSearch = searchInput!!.text.toString()
            handler.postDelayed({ runDelayedSearch(textSearch) }, 250)
        }
    }

    /**
     * Runs the search only if the box still holds the text captured when the search was queued.
     * Otherwise this delayed run does nothing.
     */
    private fun runDelayedSearch(textSearch: String?) {
        try {
            val editText = searchInput
            if (editText != null) {
                if (editText.text.toString() == textSearch) {
                    trySearch(editText.text.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * trim removes leading and trailing characters up to and including the space, control
     * characters among them. "abc " trims to length 3 and clears the suggestions, while "  ab c"
     * trims to "ab c" and is searched. The untrimmed text is the one passed on.
     */
    private fun trySearch(textSearch: String?) {
        try {
            // Only search once the trimmed text has at least 4 characters
            if (textSearch == null || textSearch.trim { it <= ' ' }.isEmpty() || textSearch.trim { it <= ' ' }.length < 4) {
                showSuggestions(emptyList())
                return
            }

            // Nothing comes back from this call. Results arrive later through the projects flow
            // collected in onCreate, which calls showSuggestions.
            viewModel.searchProjects(textSearch)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
