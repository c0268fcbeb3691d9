/*
 * Shows a paged list of projects for a search passed in the launching intent, and lets the user
 * filter, sort and refresh it. The view model is built from the intent's search parameters, and
 * its paging flow feeds a PagedProjectListAdapter whose insert and remove callbacks switch between
 * an empty-state text and the list. The filters screen's result and the sort dialog each update
 * filterParams and hand it to viewModel.applyFilters, and each keeps the other's choice.
 * Pull-to-refresh reloads the adapter, and the adapter's load states drive the refresh spinner and
 * the count label. onCreate must inflate the binding and read the extras before the init calls,
 * and must call initAdapter before collecting loadStateFlow.
 */
package com.welsavo.ui.mainnavi.projects

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileHeaderBinding
import app.listing.ui.PagedProjectListAdapter
import app.resources.AppBase
import app.resources.ArrayRes
import app.resources.ColorRes
import app.resources.StringRes
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.pojo.ProjectsFilterSortParams
import com.welsavo.models.retrofit.params.ESProjectParams
import com.welsavo.models.view.BottomSheetListViewItem
import com.welsavo.models.viewmodel.ProjectsViewModel
import com.welsavo.ui.AuthActivity
import androidx.core.content.ContextCompat
import dialog.ListBottomSheetDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity

class ProjectsListActivity : AuthActivity(), PagedProjectListAdapter.OnProjectClickListener {

    companion object {
        /**
         * The extra keys set here must match the ones read by the viewModel factory and by
         * screenTitle.
         */
        fun createIntent(
            context: Context,
            searchQuery: ESProjectParams,
            title: String?
        ) = Intent(context, ProjectsListActivity::class.java).apply {
            putExtra("SearchQuery", searchQuery)
            putExtra("Title", title)
        }
    }

    /**
     * The factory runs on first access, in initAdapter, once the intent is available. If there is
     * no "SearchQuery" parcel, it wraps the "Query" string, or an empty query when that string is
     * also absent.
     */
    private val viewModel by viewModels<ProjectsViewModel> {
        ProjectsViewModel.provideFactory(
            intent.getParcelableExtra<ESProjectParams>("SearchQuery")
                ?: ESProjectParams(intent.getStringExtra("Query") ?: "")
        )
    }

    private val screenTitle by lazy { intent.getStringExtra("Title") ?: "" }
    private lateinit var binding: ProfileHeaderBinding
    private lateinit var adapter: PagedProjectListAdapter
    /**
     * onCreate sets cardType before initAdapter passes it to the adapter. The other four fields
     * feed only the analytics event.
     */
    private var cardType: String? = null
    private var source: String? = null
    private var sectionTitle: String? = null
    private var category: String? = null
    private var developer: String? = null
    /** The filters screen's last choice and the sort dialog's, which the list's search takes together. */
    private var filterParams = ProjectsFilterSortParams()

    private fun initAdapter() {
        adapter = PagedProjectListAdapter(this, cardType, this)
        binding.run {
            recyclerItems.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                this@ProjectsListActivity,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false
            )
            recyclerItems.adapter = adapter
        }
        // Collection runs while the activity is at least CREATED. Each PagingData replaces the
        // adapter's current data.
        viewModel.esProjectFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { adapter.submitData(it) }
            .launchIn(lifecycleScope)
        // Only insert and remove notifications switch the views. For example, a refresh that
        // removes all 20 rows and inserts none leaves itemCount at 0, so subtitleText shows and
        // the list hides.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (adapter.itemCount == 0){
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.recyclerItems.visibility = View.GONE
                } else {
                    binding.subtitleText.visibility = View.GONE
                    binding.recyclerItems.visibility = View.VISIBLE
                }
            }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                if (adapter.itemCount == 0){
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.recyclerItems.visibility = View.GONE
                } else {
                    binding.subtitleText.visibility = View.GONE
                    binding.recyclerItems.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initSwipeRefresh() {
        binding.swipeRefresh.run {
            setColorSchemeResources(
                ColorRes.swipe_refresh_primary,
                ColorRes.swipe_refresh_secondary,
                ColorRes.swipe_refresh_accent
            )
            // refresh() reloads from the first page. The loadStateFlow collector in onCreate stops
            // the spinner once the refresh state is no longer Loading.
            setOnRefreshListener {
                refreshAdapter()
            }
        }
    }

    private fun refreshAdapter() {
        adapter.refresh()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.headerBinding.toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar. The title is
        // cleared because textFooter shows the screen title instead.
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = ""
        }
        screenTitle?.let {
            binding.textFooter.text = screenTitle
        }
        // The icon can be null if the toolbar has none, so the tint is applied only when one is
        // present.
        val backArrow = binding.headerBinding.toolbar.navigationIcon
        if (backArrow != null) {
            backArrow.setColorFilter(
                ContextCompat.getColor(this, ColorRes.toolbar_icon),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        SnackbarUtils.setLightStatusBar(this, true)
    }

    /**
     * Each label at position i in the string array selects sorts[i], so the order of the array
     * must match this list. If building or showing the dialog throws, the error is printed and no
     * dialog appears.
     */
    private fun showSortDialog() {
        try {
            val sortItems = ArrayList<BottomSheetListViewItem>()
            val sortDialog = ListBottomSheetDialog()
                .setTitle(getString(StringRes.sort_title))
                .setItems(sortItems)
                .setHasDecorator(true)
            // the items are Newest, Price (low to high), Price (high to low)
            val sorts = listOf(ProjectsFilterSortParams.SORTBY_DATE_LATEST, ProjectsFilterSortParams.SORTBY_PRICE_LOWEST,
                ProjectsFilterSortParams.SORTBY_PRICE_HIGHEST)
            for ((index, sortLabel) in resources.getStringArray(ArrayRes.new_launches_sort_list).withIndex()) {
                sortItems.add(
                    BottomSheetListViewItem(
                        -1,
                        sortLabel,
                        ColorRes.sort_item_color,
                        3
                    ) { dismissSortDialog(sortDialog, it, sorts[index]) }
                )
            }
            sortDialog.show(supportFragmentManager, "sort_dialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the sort changes. The filters from the last filters-screen result stay as they are, and
     * the whole set is applied again.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun dismissSortDialog(sortDialog: ListBottomSheetDialog, v: View, sort: String) {
        sortDialog.dismiss()
        filterParams.sort = sort
        viewModel.applyFilters(filterParams)
    }

    /**
     * The current params go with the request, so the filters screen opens with the choices already
     * applied.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openFilters(v: View) {
        // 211 is the request code for the filters screen, which opens with the list's filters.
        startActivityForResult(
            Intent(this, ProjectFiltersActivity::class.java).putExtra("intent_xtra_filter_params", filterParams),
            211
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSortClick(v: View) {
        showSortDialog()
    }

    /**
     * Items without a uid cannot open a details page, so a click on one does nothing.
     */
    override fun onProjectClick(item: ESProject) {
        if (item.uid == null) {
            return
        }
        val intent = ProjectDetailsPageActivity.createIntent(this, item.uid!!)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The filters screen (request 211) answers with the chosen filters.
        if (requestCode == 211 && resultCode == RESULT_OK) {
            data?.getParcelableExtra<ProjectsFilterSortParams>("intent_xtra_filter_params")?.let {
                // copy keeps the sort from the dialog even if the returned params carry another.
                // For example, if the user chose SORTBY_PRICE_LOWEST and then applied filters, the
                // list is still sorted by lowest price.
                filterParams = it.copy(sort = filterParams.sort)
                viewModel.applyFilters(filterParams)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        category = intent.getStringExtra("intent_xtra_category")
        developer = intent.getStringExtra("intent_xtra_developer")
        sectionTitle = intent.getStringExtra("intent_xtra_title")
        cardType = intent.getStringExtra("intent_xtra_card_type")
        source = intent.getStringExtra("intent_xtra_source")
        initToolbar()
        initAdapter()
        initSwipeRefresh()
        binding.linearTop.setOnClickListener { openFilters(it) }
        binding.linearActions.setOnClickListener { onSortClick(it) }
        // The collector runs only while the activity is RESUMED and starts again on each resume.
        // Each load state sets the spinner and the count label.
        adapter.loadStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                binding.swipeRefresh.isRefreshing =
                    it.refresh is LoadState.Loading // Pull-to-Refresh
            }
            .onEach {
                // itemCount counts the items loaded so far, not a server-side total. The label can
                // therefore grow as more pages load.
                val totalCount = adapter.itemCount
                if (totalCount >= 0) {
                    binding.textLabelTwo.text = getString(
                        StringRes.project_count_format,
                        totalCount
                    )
                }
            }
            .launchIn(lifecycleScope)
        // Initiate Analytics
        try {
            // With org.json, a null value removes the key, so missing extras leave those fields
            // out of the event. section_slug uses the category, or the developer when no category
            // was given.
            val obj = JSONObject()
            obj.put(
                "countryCode",
                AppPreferences.getInstance(AppBase.getInstance())
                    .getString("spk_country")
            )
            obj.put("source", source)
            obj.put("section_name", sectionTitle)
            obj.put("section_slug", category ?: developer)
            val appBase: AppBase? = AppBase.getInstance()
            // Any failure while building or sending the event is caught and printed, so onCreate
            // still finishes.
            appBase?.trackEvent("project_view_all_page", obj, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (pE: Exception) {
            pE.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The toolbar's up arrow acts the same as the back button.
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
