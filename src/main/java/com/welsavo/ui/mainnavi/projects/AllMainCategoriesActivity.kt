/*
 * Shows a two-column grid for a "view all" section, holding either project sub-categories or
 * project developers as chosen by the intent's data type. A tap on an item opens
 * ProjectsListActivity with that item's search query. The intent must carry a URL; without one the
 * screen shows a toast and finishes before any view model is built. Sub-categories load once and
 * their observer detaches after the first non-loading result, while developers arrive as paged
 * lists in a PagedListAdapter. Pull-to-refresh reruns the load for the current mode, and each page
 * view and tap sends an analytics event.
 */
package com.welsavo.ui.mainnavi.projects

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RefreshListBinding
import app.listing.ui.DeveloperAdapter
import app.listing.ui.SubCategoryAdapter
import app.resources.ColorRes
import app.resources.FontRes
import app.resources.IdRes
import app.resources.AppBase as MApplication
import app.resources.StringRes
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.ProjectDeveloper
import com.welsavo.models.pojo.ProjectSubCategory
import com.welsavo.models.viewmodel.AllDevelopersViewModel
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.models.viewmodel.DynamicProjectsSubCategoriesViewModel
import com.welsavo.ui.AuthActivity
import org.json.JSONObject
import util2.ApiConfig
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

class AllMainCategoriesActivity : AuthActivity(),
    DeveloperAdapter.OnDeveloperClickListener,
    SubCategoryAdapter.OnSubCategoryClickListener {

    private val TAG: String = AllMainCategoriesActivity::class.java.simpleName

    /**
     * These values come from the intent extras. dataType selects the mode; any value other than
     * the two handled ones leaves both mode-specific view models uninitialised and the grid empty.
     */
    private var source: String? = null
    private var url: String? = null
    private var sectionTitle: String? = null
    private var detailsView: String? = null
    private var cardType: String? = null
    private var dataType: String? = null

    private lateinit var allDevelopersViewModel: AllDevelopersViewModel
    // status builds a new LiveData on each read, so one instance is kept to remove its observer.
    private val developersStatus by lazy { allDevelopersViewModel.status }
    /**
     * Declared as a PagedListAdapter so submitList accepts the developers' paged lists.
     */
    private lateinit var developersAdapter: PagedListAdapter<ProjectDeveloper, RecyclerView.ViewHolder>

    private lateinit var dynamicProjectsSubCategoriesViewModel: DynamicProjectsSubCategoriesViewModel
    private lateinit var projSubCategoriesAdapter: SubCategoryAdapter

    private lateinit var countryViewModel: CountryViewModel

    private lateinit var binding: RefreshListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        source = intent.getStringExtra("intent_xtra_source")
        url = intent.getStringExtra("intent_xtra_url")
        sectionTitle = intent.getStringExtra("intent_xtra_title")
        detailsView = intent.getStringExtra("intent_xtra_details_view")
        cardType = intent.getStringExtra("intent_xtra_card_type")
        dataType = intent.getStringExtra("intent_xtra_data_type")

        // Returning here stops the rest of onCreate, which passes url!! to the developers view
        // model and builds the sub-category request URL from it.
        if (url == null) {
            Toast.makeText(this, resources.getText(StringRes.err_dumb_developer), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) : T {
                return CountryViewModel(applicationContext as MApplication) as T
            }
        })[CountryViewModel::class.java]

        // String?.equals accepts a null dataType and returns false, so a missing extra matches
        // neither branch. The sub-category view model is built with its constructor, not through
        // ViewModelProvider, so a new instance is made on every onCreate.
        if (dataType.equals("project_categories")) {
            dynamicProjectsSubCategoriesViewModel = DynamicProjectsSubCategoriesViewModel(applicationContext as MApplication, countryViewModel.getChosenCountry())
            loadSubCategories()
        } else if (dataType.equals("project_developers")) {
            allDevelopersViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return AllDevelopersViewModel(applicationContext as MApplication, url!!, countryViewModel.getChosenCountry()) as T
                }
            })[AllDevelopersViewModel::class.java]
            setupDevelopersGrid()
        }

        setupToolbar()
        // Set up after the mode branch because the refresh listener uses whichever view model that
        // branch created.
        setupSwipeRefresh()

        // tracker - project_category_view_all_page
        try {
            val params = JSONObject()
            params.put("section_name", sectionTitle)
            params.put("source", source)
            // The country code is read from the "spk_country" preference, not from
            // countryViewModel.
            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
            val analytics: MApplication? = MApplication.getInstance()
            if (analytics != null) {
                analytics.trackEvent("project_category_view_all_page", params, MApplication.ANALYTICS_PRIMARY or MApplication.ANALYTICS_SECONDARY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An item without a searchQuery shows an error toast and sends no event; otherwise the tap is
     * tracked as category "Developer" before navigating.
     */
    override fun onDeveloperClicked(item: ProjectDeveloper, position: Int) {
        if (item.searchQuery == null) {
            Toast.makeText(this, getString(StringRes.error_view_for_listing), Toast.LENGTH_SHORT).show()
            return
        }
        // tracker project_category_tapped
        try {
            val params = JSONObject()
            params.put("project_category_name", item.name)
            params.put("project_category_slug", item.slug)
            params.put("category", "Developer")
            params.put("section_name", sectionTitle)
            params.put("source", "project_view_all")
            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
            val analytics: MApplication? = MApplication.getInstance()
            if (analytics != null) {
                analytics.trackEvent("project_category_tapped", params, MApplication.ANALYTICS_PRIMARY or MApplication.ANALYTICS_SECONDARY)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // A null name is passed as an empty string.
        startActivity(ProjectsListActivity.createIntent(this, item.searchQuery!!, item.name ?: ""))
    }

    private fun setupDevelopersGrid() {
        developersAdapter = DeveloperAdapter(this, cardType, this)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = developersAdapter

        // Each paged list the view model emits replaces the adapter's list; the size is logged at
        // error level.
        allDevelopersViewModel.developers.observe(this, Observer {
            DebugLog.logError(TAG, it.toString())
            DebugLog.logError(TAG, "retrieved data size ${it.size}")
            developersAdapter.submitList(it)
        })

        // Show the empty view instead of the grid when the adapter has no items
        developersAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            // Only removals and insertions toggle the empty view, so a new page with 20 developers
            // shows the grid and a list cleared to 0 shows the title text. Changes and moves leave
            // the visibility unchanged.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                if (developersAdapter.itemCount == 0) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }

            }


            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (developersAdapter.itemCount == 0) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }

            }

        })

    }

    /**
     * A null or empty list shows the title text instead of the grid. Otherwise a new adapter is
     * built on every call from a mutable copy of the data.
     */
    private fun showSubCategories(data: List<ProjectSubCategory>?) {
        if (data.isNullOrEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            return
        }
        binding.titleText.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        projSubCategoriesAdapter = SubCategoryAdapter(
            this,
            data.toMutableList(),
            SubCategoryAdapter.TYPE_CATEGORY,
            this
        )
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = projSubCategoriesAdapter
    }

    /**
     * Works like onDeveloperClicked, but the event uses category "Area" and sends no slug.
     */
    override fun onSubCategoryClick(
        item: ProjectSubCategory,
        position: Int
    ) {
        if (item.searchQuery == null) {
            Toast.makeText(this, getString(StringRes.error_view_for_listing), Toast.LENGTH_SHORT).show()
            return
        }

        // tracker project_category_tapped
        try {
            val params = JSONObject()
            params.put("project_category_name", item.name)
            params.put("category", "Area")
            params.put("section_name", sectionTitle)
            params.put("source", "project_view_all")
            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
            val analytics: MApplication? = MApplication.getInstance()
            if (analytics != null) {
                analytics.trackEvent("project_category_tapped", params, MApplication.ANALYTICS_PRIMARY or MApplication.ANALYTICS_SECONDARY)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        startActivity(ProjectsListActivity.createIntent(this, item.searchQuery!!, item.name ?: ""))
    }

    private fun loadSubCategories() {
        // The relative url is appended to the app base URL, and isMainPage=true is set on the
        // result.
        val finalUrl: String = SnackbarUtils.setUrlParam(ApiConfig.getAppUrl() + url, "isMainPage", "true")
        // Each call fetches a new LiveData, so a refresh observes a new source instead of reusing
        // the old one.
        val allProjectSubCategories = dynamicProjectsSubCategoriesViewModel.getProjectSubCategories(finalUrl)
        allProjectSubCategories.observe(this, Observer { buy ->
            binding.swipeRefresh?.isRefreshing = buy.status == Status.LOADING
            when (buy.status) {
                Status.LOADING -> { }
                else -> {
                    showSubCategories(buy.data)
                    allProjectSubCategories.removeObservers(this)
                }
            }
        })
    }

    /**
     * The action bar title is cleared and sectionTitle goes into the custom toolbar_title view
     * instead. The navigation arrow finishes the activity.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(IdRes.home_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setTitle(null)
        toolbar.setNavigationOnClickListener { finish() }

        applyToolbarTypeface(toolbar)

        val homeDrawable = toolbar.navigationIcon!!
        homeDrawable.setColorFilter(
            ContextCompat.getColor(
                this,
                ColorRes.toolbar_icon_tint
            ), PorterDuff.Mode.SRC_ATOP
        )

        SnackbarUtils.setLightStatusBar(this, true)

        val title = findViewById<TextView>(IdRes.toolbar_title)
        title.text = sectionTitle
    }

    /**
     * Only the first TextView child of the toolbar gets the font; the loop stops there.
     */
    private fun applyToolbarTypeface(toolbar: Toolbar) {
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                view.typeface = ResourcesCompat.getFont(this, FontRes.toolbar_title_font)
                break
            }
        }
    }

    /**
     * For categories, a pull reloads through loadSubCategories. For developers, it calls refresh
     * and then re-observes the kept status LiveData. Removing the old observer first means
     * repeated pulls leave one observer, which maps LOADING to the spinner.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(ColorRes.refresh_color_primary, ColorRes.refresh_color_secondary, ColorRes.refresh_color_accent)
        binding.swipeRefresh.setOnRefreshListener {
            if (dataType.equals("project_categories")) {
                loadSubCategories()
            } else if (dataType.equals("project_developers")) {
                allDevelopersViewModel.refresh()
                developersStatus.removeObservers(this)
                developersStatus.observe(this, Observer {
                    binding.swipeRefresh?.isRefreshing = (it == Status.LOADING)
                })
            }
        }
    }
}
