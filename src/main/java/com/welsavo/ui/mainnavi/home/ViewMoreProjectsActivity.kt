/*
 * Shows a paged, vertically scrolling list of projects for a search query carried in the launching
 * intent, with pull-to-refresh and a tap-through to a project details screen. createIntent packs
 * the query and display extras, and onCreate reads them before wiring the toolbar, adapter,
 * load-state observer and refresh listener. The view model is built from the "searchQuery"
 * parcelable, and its paging flow feeds the adapter. The adapter's load state drives the refresh
 * spinner, and a swipe asks the adapter to reload. A tap logs an analytics event, then opens the
 * details screen.
 */
package com.welsavo.ui.mainnavi.home

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppBase
import app.ColorRes
import app.resources.StringRes
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.retrofit.params.ESProjectParams
import com.welsavo.models.viewmodel.ProjectsViewModel
import com.welsavo.ui.AuthActivity
import androidx.core.content.ContextCompat
import app.binding.CollapsingBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.listing.ui.PagedProjectListAdapter
import org.json.JSONObject
import androidx.paging.LoadState
import util2.AppPreferences
import util2.SnackbarUtils
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity

class ViewMoreProjectsActivity : AuthActivity(), PagedProjectListAdapter.OnProjectClickListener {
    private lateinit var binding: CollapsingBinding
    private lateinit var adapter: PagedProjectListAdapter

    // intent parameters
    private var url: String? = null
    private var title: String? = null
    private var detailsView: String? = null
    private var cardType: String? = null

    /**
     * The factory lambda runs on the first access to viewModel, which happens in initAdapter. The
     * intent must carry a "searchQuery" extra, or the !! throws; createIntent always puts one.
     */
    private val viewModel: ProjectsViewModel by viewModels {
        val searchQuery = intent.getParcelableExtra<ESProjectParams>("searchQuery")!!
        ProjectsViewModel.provideFactory(searchQuery)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollapsingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // retrieve intent parameters
        url = intent.getStringExtra("intent_xtra_url")
        title = intent.getStringExtra("intent_xtra_title")
        cardType = intent.getStringExtra("intent_xtra_card_type")
        detailsView = intent.getStringExtra("intent_xtra_details_view")

        // The "intent_xtra_url" extra is filled from createIntent's dataPath argument. A null
        // value ends the screen with a short error toast.
        if (url == null) {
            Toast.makeText(this, resources.getText(StringRes.errorMissingData), Toast.LENGTH_SHORT).show()
            finish()
        }

        // The order matters: initAdapter assigns the lateinit adapter that initState and
        // initSwipeRefresh use. initToolbar reads the title extra set above.
        initToolbar()
        initAdapter()
        initState()
        initSwipeRefresh()
    }

    private fun initSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(
            ColorRes.swipe_refresh_primary,
            ColorRes.swipe_refresh_secondary,
            ColorRes.swipe_refresh_accent
        )
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding.headerBinding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(true)
            // The action bar title is blanked so the title extra appears only in textFooter.
            setTitle("")
        }
        if (title != null) {
            binding.textFooter.text = title
        }
        val upArrow =
            binding.headerBinding.toolbar.getNavigationIcon()
        // The navigation icon is tinted with the toolbar icon colour when the toolbar has one.
        if (upArrow != null) upArrow.setColorFilter(
            ContextCompat.getColor(
                this,
                ColorRes.toolbarIcon
            ), PorterDuff.Mode.SRC_ATOP
        )
        SnackbarUtils.setLightStatusBar(this, true)
    }

    private fun initAdapter() {
        // cardType comes straight from the intent and is passed through to the adapter. This
        // activity is the adapter's click listener.
        adapter = PagedProjectListAdapter(this, cardType, this)
        binding.recyclerList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerList.adapter = adapter

        // Each PagingData emission replaces the adapter's data. Collection is tied to the
        // lifecycle at CREATED, so it ends when the activity is destroyed.
        viewModel.esProjectFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { adapter.submitData(it) }
            .launchIn(lifecycleScope)
    }

    private fun initState() {
        adapter.loadStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                // The spinner follows the adapter's state: it shows only while that state is
                // LoadState.Loading and hides for any other value.
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }.launchIn(lifecycleScope)
    }

    companion object {
        fun createIntent(
            context: Context,
            searchQuery: ESProjectParams,
            dataPath: String?,
            title: String?,
            detailsView: String?,
            cardType: String?
        ): Intent {
            val intent = Intent(context, ViewMoreProjectsActivity::class.java)
            with(intent) {
                putExtra("searchQuery", searchQuery)
                putExtra("intent_xtra_url", dataPath)
                putExtra("intent_xtra_title", title)
                putExtra("intent_xtra_details_view", detailsView)
                putExtra("intent_xtra_card_type", cardType)
            }
            return intent
        }
    }

    override fun onProjectClick(item: ESProject) {
        // Items without a uid are ignored entirely: nothing is tracked and no details screen
        // opens, because the details intent is keyed by uid.
        if (item.uid == null) return
        // Any exception while building or sending the event, including JSONException from put, is
        // swallowed.
        try {
            val properties = JSONObject()
            properties.put("project_id", item.id)
            properties.put("projectName", item.resultTitle)
            properties.put("source", "view_all_new_projects")
            properties.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"))
            // The two tracking flags are combined bitwise so that one call covers both of them.
            AppBase.getInstance()?.trackEvent("project_click", properties, AppBase.TRACK_PRIMARY or AppBase.TRACK_SECONDARY)
        } catch (ex: Exception) {
            // tracking failures do not block opening the project
        }
        // Navigation happens after tracking, whether tracking succeeded or not.
        val intent = ProjectDetailsPageActivity.createIntent(this, item.uid)
        startActivity(intent)
    }
}
