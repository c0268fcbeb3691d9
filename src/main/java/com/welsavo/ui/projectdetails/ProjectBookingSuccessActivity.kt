/*
 * Shows a confirmation screen after a project booking, filled from a server-supplied JSON config:
 * a header with title, text and an optional button that leads to project discovery, followed by
 * dynamic sections. onCreate builds the country view model first, because the form view model's
 * factory reads its chosen country, then observes the form config and hands its "_data" object to
 * bindContent. bindContent turns each "list" entry into a JsonDynamicList; only "rss_blog" entries
 * yield a section. Such a section is built at once from a one-item placeholder list, tagged with
 * its identifier, inserted by addOrReplaceView, then rebound in place when its blog feed arrives.
 * Page views, "view all" taps and blog taps are sent as analytics events before any link opens.
 */
package com.welsavo.ui.projectdetails

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.ViewPager
import app.binding.AppBarCardBinding
import app.listing.ui.RssBlogListAdapter
import app.listing.ui.BlogPagerAdapter
import app.pin.LoadingDialog
import app.callback2.HorizontalEdgeSpacingDecoration
import app.callback2.VerticalEdgeSpacingDecoration
import com.google.android.material.tabs.TabLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.pojo.RSSBlog
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.models.viewmodel.DynamicBlogsViewModel
import com.welsavo.models.viewmodel.ProjectBookingSuccessFormViewModel
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.mainnavi.projects.DiscoverProjectsActivity
import org.json.JSONObject
import util2.ApiConfig
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

/**
 * Sets RESULT_OK and finishes only when the header button is tapped, right after starting project
 * discovery; the up button goes through the normal back handling instead.
 */
class ProjectBookingSuccessActivity : AuthActivity() {

    /**
     * Assigned in onCreate before anything else uses it; it supplies the root and toolbar, while
     * bindContent looks its views up by id.
     */
    private lateinit var binding: AppBarCardBinding

    private var countryViewModel: CountryViewModel? = null
    private var formViewModel: ProjectBookingSuccessFormViewModel? = null
    private var tracker4: LoadingDialog? = null
    /**
     * Read from the "intent_xtra_source" extra and may be null; it goes into the page-view event
     * and is passed on to DiscoverProjectsActivity.
     */
    private var source: String? = null
    /**
     * Read from the "intent_xtra_project" extra; only its title and subtitle are used, as event
     * properties.
     */
    private var project: ESProject? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // SRC_ATOP keeps the icon's shape and paints it in toolbar_icon_tint.
        binding.toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP)
        SnackbarUtils.setLightStatusBar(this, true)
        tracker4 = LoadingDialog(this)
        source = intent.getStringExtra("intent_xtra_source")
        project = intent.getParcelableExtra<ESProject>("intent_xtra_project")

        // The country model must exist before the form model below, whose factory reads
        // chosenCountry and throws if it is null. The factory casts without checking, so it fits
        // only the class requested here.
        countryViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CountryViewModel(applicationContext as MApplication) as T
                }
            })[CountryViewModel::class.java]

        formViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProjectBookingSuccessFormViewModel(
                    applicationContext as MApplication,
                    countryViewModel?.chosenCountry!!
                ) as T
            }
        })[ProjectBookingSuccessFormViewModel::class.java]

        // Only a SUCCESS carrying data is handled; loading and error states leave the header as
        // inflated. getJSONObject throws if "_data" is absent.
        formViewModel?.fetchFormConfig()?.observe(this) { resource ->
            if (resource.status == Status.SUCCESS && resource.data != null) {
                val result = resource.data as JSONObject?
                bindContent(result?.getJSONObject("_data"))
            }
        }

        // Failures here are caught and logged so tracking never stops the screen. With Android's
        // org.json a null value removes the key, so a missing source or project leaves those keys
        // out. The two flags are combined with a bitwise or so the event goes to both
        // destinations.
        try {
            val props = JSONObject()
            props.put("countryCode", countryViewModel?.chosenCountry)
            props.put("source", source)
            props.put("project_name", project?.resultTitle)
            props.put("project_slug", project?.resultSubtitle)
            MApplication.getInstance()
                ?.trackEvent(
                    "project_booking_success_page",
                    props,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Fills the header from the config and appends a section view for each buildable entry of its
     * "list" array; a null config leaves every view untouched except the button's click listener.
     */
    private fun bindContent(config: JSONObject?) {
        val headerTitle = findViewById<TextView>(R.id.headerTitle)
        val headerContent = findViewById<TextView>(R.id.headerContent)
        val headerButton = findViewById<CardView>(R.id.headerButton)
        val headerButtonText = findViewById<TextView>(R.id.headerButtonText)
        val mainLL = findViewById<LinearLayout>(R.id.mainLL)
        // optString returns an empty string, not null, for a missing key, so the title and content
        // blocks always run and a missing key sets empty text.
        config?.optString("title")?.let {
            headerTitle.text = it
        }
        config?.optString("content")?.let {
            headerContent.text = it
        }
        // The button is only ever made visible here; with a blank or missing btnTitle it keeps
        // whatever visibility the layout gives it.
        config?.optString("btnTitle")?.takeIf { it.isNotBlank() }?.let {
            headerButtonText.text = it
            headerButton.visibility = View.VISIBLE

        }
        // The listener is attached even when the button stays hidden. It starts project discovery
        // with the same source, marks this screen's result OK and closes it.
        headerButton.setOnClickListener {
            var i = Intent(this, DiscoverProjectsActivity::class.java)
            i.putExtra("intent_xtra_source", source)
            startActivity(i)
            setResult(RESULT_OK)
            finish()
        }
        // Entries are processed in array order; one whose view can't be built is skipped, and one
        // whose identifier already tags a view replaces that view at the same position.
        config?.optJSONArray("list")?.let {
            var json: JSONObject? = null
            for (c in 0 until it.length()) {
                json = it.getJSONObject(c)
                val item = JsonDynamicList()
                item.fromJSON(json)
                val sectionView = createSectionView(
                    item,
                    countryViewModel?.chosenCountry!!,
                    mainLL
                )
                if (sectionView != null) {
                    addOrReplaceView(mainLL, sectionView, item.identifier)
                }
            }
        }

    }

    /**
     * Chooses the builder by dataType: "rss_blog" yields a blog section, and every other type
     * yields null so the caller adds nothing.
     */
    private fun createSectionView(
        json: JsonDynamicList,
        country: String,
        mainLL: ViewGroup
    ): View? {
        var v: View? = null
        v = when (json.dataType) {
            "rss_blog" -> addRssBlogSection(json, mainLL, country)
            else -> null
        }
        return v
    }

    /**
     * Tags the child with its identifier so later binds can find it, then puts it in place of an
     * equally tagged view or at the end. The lock is the activity itself.
     */
    @Synchronized
    private fun addOrReplaceView(parent: ViewGroup, child: View, tag: String?) {
        if (tag != null) {
            child.tag = tag
        }

        // findViewWithTag also searches deeper descendants, so a match may not be a direct child;
        // indexOfChild then returns -1 and the child is appended. A null tag matches nothing and
        // also appends.
        if (parent.findViewWithTag<View>(tag) != null) {
            val index = parent.indexOfChild(parent.findViewWithTag<View>(tag))
            if (index > -1) {
                parent.removeViewAt(index)
                parent.addView(child, index)
            } else {
                parent.addView(child)
            }
        } else {
            parent.addView(child)
        }
    }

    /**
     * Returns a placeholder section at once and fills it in later from the blog feed fetched for
     * the entry's dataPath.
     */
    private fun addRssBlogSection(
        json: JsonDynamicList,
        mainLL: ViewGroup,
        country: String
    ): View? {

        // A single empty RSSBlog makes the list non-empty, so the section is built and visible
        // before any real data exists.
        var v = bindSection(json, mainLL, listOf(RSSBlog()))
        // Created directly rather than through ViewModelProvider, so it isn't kept in the
        // activity's ViewModelStore.
        val dynamicBlogsViewModel = DynamicBlogsViewModel(
            applicationContext as MApplication,
            country
        )
        // A null dataPath is passed as an empty string.
        val livedata =
            dynamicBlogsViewModel.fetchRssItems(json.dataPath.orEmpty())
        livedata.observe(this) { resource ->
            DebugLog.logError(
                "MainHomeBelowFoldFragment",
                "parseListComponent - getRSSBlogs333 " + json.dataPath + " - " + resource
            )
            // Rebinding finds the section by its identifier tag inside mainLL and updates it in
            // place; the view this call returns is discarded. Observers for this owner are removed
            // after the first emission, so later updates are ignored, and any exception is
            // swallowed.
            try {
                bindSection(json, mainLL, resource)
                livedata.removeObservers(this)
            } catch (e: java.lang.Exception) {
            }
        }

        return v
    }

    /**
     * Builds a section view, or refreshes the one in mainLL tagged with the entry's identifier,
     * from the given items; returns null if anything throws.
     */
    private fun bindSection(json: JsonDynamicList, mainLL: ViewGroup, list: List<RSSBlog>?): View? {
        var view: View? = null

        try {
            view = mainLL.findViewWithTag<View>(json.identifier)
            var rvList: List<RSSBlog> = list ?: emptyList()
            // Truncates only when numberItems is positive: with numberItems 3 and 5 items, the
            // first 3 are shown; with numberItems 0 all 5 are.
            if (json.numberItems > 0 && list != null && list.size > json.numberItems) {
                rvList = list.subList(
                    0,
                    json.numberItems
                ) // show at most numberItems records
            }
            // Mutates the passed-in items: each receives the section's button and a viewType
            // derived from cardType.
            for (c in rvList) {
                c.button = json.item?.button
                // 1 = full-width blog, 2 = news, 0 = normal
                c.viewType =
                    if (json.cardType == "blog_list_fw") 1 else if (json.cardType == "blog_list_news") 2 else 0
            }
            var title: TextView? = null
            var titleButton: TextView? = null
            var overlayFrame: View? = null
            // Only full-width cards with horizontal orientation use the paged carousel; every
            // other combination uses the RecyclerView layout.
            if (json.cardType == "blog_list_fw" && json.orientation == "horizontal") {
                // An existing carousel is reused, otherwise a fresh layout is inflated; a new
                // adapter replaces the old one on every bind.
                var viewPager: ViewPager? = view?.findViewById(R.id.viewPager)
                if (viewPager == null) {
                    view = layoutInflater.inflate(R.layout.layout_card_blog_list_carousel3, null)
                    viewPager = view.findViewById(R.id.viewPager)
                }
                val adapter = BlogPagerAdapter(
                    this,
                    rvList.toMutableList(),
                    PagerBlogTapListener(json, this)
                )

                viewPager?.setAdapter(adapter)
                val tabLayout: TabLayout? = view?.findViewById(R.id.tabLayout)
                // The true argument lets the tab indicators refresh when the adapter's data
                // changes.
                tabLayout?.setupWithViewPager(viewPager, true)
                title = view?.findViewById<TextView>(R.id.title)
                titleButton = view?.findViewById<TextView>(R.id.title_button)
                overlayFrame = view?.findViewById<View>(R.id.overlay_frame)
            } else {
                var recyclerView: RecyclerView? = view?.findViewById(R.id.mainRV)
                if (recyclerView == null) {
                    // Inflating with a null root drops the layout's root params, so MATCH_PARENT
                    // width and WRAP_CONTENT height are set explicitly.
                    view = layoutInflater.inflate(R.layout.layout_card_blog_list3, null)
                    view!!.setLayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                    val layoutManager = LinearLayoutManager(this)
                    // Any orientation other than "vertical", null included, gives a horizontal
                    // list. The layout manager is set only on first inflation, so a rebind keeps
                    // the original orientation.
                    layoutManager.orientation =
                        if (json.orientation == "vertical") LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
                    recyclerView = view.findViewById<View>(R.id.mainRV) as RecyclerView
                    recyclerView.setLayoutManager(layoutManager)
                    recyclerView.setNestedScrollingEnabled(false)
                }
                // Each pass adds at most one decoration, so removing the one at index 0 keeps
                // repeated binds from stacking spacing or dividers.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }
                // Full-width cards get no padding and no decoration; news cards get no padding
                // plus a divider when vertical or edge spacing when horizontal; other cards keep
                // their padding and get padding_half vertical spacing or padding_standard
                // horizontal spacing.
                if (json.cardType == "blog_list_fw") {
                    recyclerView.setPadding(0, 0, 0, 0)
                } else if (json.cardType == "blog_list_news") {
                    recyclerView.setPadding(0, 0, 0, 0)
                    if (json.orientation == "vertical") {
                        recyclerView.addItemDecoration(
                            DividerItemDecoration(
                                this,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                    } else {
                        val spacingInPixels =
                            resources.getDimensionPixelSize(R.dimen.padding_standard)
                        recyclerView.addItemDecoration(
                            HorizontalEdgeSpacingDecoration(
                                spacingInPixels
                            )
                        )
                    }
                } else {
                    if (json.orientation == "vertical") {
                        val spacingInPixels =
                            resources.getDimensionPixelSize(R.dimen.padding_half)
                        // Receives the item count as of this bind, e.g. 3 after a 5-item feed is
                        // cut to numberItems 3.
                        recyclerView.addItemDecoration(
                            VerticalEdgeSpacingDecoration(
                                spacingInPixels,
                                0,
                                0,
                                rvList.size
                            )
                        )
                    } else {
                        val spacingInPixels =
                            resources.getDimensionPixelSize(R.dimen.padding_standard)
                        recyclerView.addItemDecoration(
                            HorizontalEdgeSpacingDecoration(
                                spacingInPixels
                            )
                        )
                    }
                }

                // add snapping behavior
                val snapHelper: SnapHelper = LinearSnapHelper()
                val adapter = RssBlogListAdapter(
                    this,
                    rvList.toMutableList(),
                    RecyclerBlogTapListener(json, this)
                )

                recyclerView.setAdapter(adapter)
                // attachToRecyclerView throws if a fling listener is already set, so on a rebind
                // the snap helper from the first pass stays and the new one is not attached.
                if (recyclerView.getOnFlingListener() == null) {
                    snapHelper.attachToRecyclerView(recyclerView)
                }
                title = view?.findViewById<TextView>(R.id.title1)
                titleButton = view?.findViewById<TextView>(R.id.title_button1)
                overlayFrame = view?.findViewById<View>(R.id.overlay_frame1)
            }
            // An empty or null list hides the whole section; the one-item placeholder keeps it
            // shown until the feed arrives.
            view?.setVisibility(if (rvList.isEmpty()) View.GONE else View.VISIBLE)
            val titleText = json.title
            // A null or blank title hides the title view; otherwise it is shown with the text.
            if (titleText == null || titleText.isBlank()) {
                if (title != null) {
                    title.setVisibility(View.GONE)
                }
            } else {
                if (title != null) {
                    title.setVisibility(View.VISIBLE)
                    title.setText(json.title)
                }
            }
            // A non-blank buttonTitle shows the header-row button and routes its tap to
            // openViewAll; a blank one hides it.
            val buttonTitleText = json.buttonTitle
            if (buttonTitleText == null || buttonTitleText.isBlank()) {
                if (titleButton != null) {
                    titleButton.setVisibility(View.GONE)
                }
            } else {
                if (titleButton != null) {
                    titleButton.setVisibility(View.VISIBLE)
                    titleButton.setText(json.buttonTitle)
                    titleButton.setOnClickListener {
                        openViewAll(json)
                    }
                }
            }
            val bottomButtonTitle = json.bottomButtonTitle
            // The bottom button is only ever shown here, never hidden, so a rebind without
            // bottomButtonTitle leaves its earlier state.
            if (bottomButtonTitle != null && !bottomButtonTitle.isBlank()) {
                val buttonBottom: FrameLayout? = view?.findViewById(R.id.buttonBottom)
                val bottomButtonText: TextView? = view?.findViewById(R.id.bottomButtonText)

                buttonBottom?.visibility = View.VISIBLE
                bottomButtonText?.text = json.bottomButtonTitle
                buttonBottom?.setOnClickListener {
                    openViewAll(json)
                }
            }
            // The overlay frame is hidden only when both title and button views exist and are
            // gone; if either view is missing from the layout, the overlay is shown.
            if (title != null && title.visibility == View.GONE && titleButton != null && titleButton.visibility == View.GONE) {
                if (overlayFrame != null) {
                    overlayFrame.visibility = View.GONE
                }
            } else {
                if (overlayFrame != null) {
                    overlayFrame.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Null tells bindContent's loop to add nothing for this entry.
            return null
        }
        return view
    }

    /**
     * Reports the "view all" tap, then opens the section's view-all link.
     */
    private fun openViewAll(json: JsonDynamicList) {
        try {
            val props = JSONObject()
            // The country comes from the "spk_country" preference, not from the view model's
            // chosenCountry used elsewhere on this screen.
            props.put(
                "countryCode", AppPreferences.getInstance(
                    MApplication.getInstance()
                ).getString("spk_country")
            )
            props.put("category", json.identifier)
            props.put("section_slug", json.slug)
            props.put("section_name", json.title)
            props.put("source", "booking_success_page")
            MApplication.getInstance()
                ?.trackEvent("view_all_click", props, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Falls back to the country's blog URL when viewAllLink is null or blank; opening happens
        // even if tracking failed.
        SnackbarUtils.openUrl(
            this, json.viewAllLink.takeIf { it?.isNotBlank() == true }
                ?: ApiConfig.getBlogUrlForCountry(
                    AppPreferences.getInstance(
                        MApplication.getInstance()
                    ).getString("spk_country")
                )
        )
    }

    /**
     * Nested, not inner, so it holds the activity it opens URLs from as an explicit field;
     * RecyclerBlogTapListener below repeats the same steps for the list adapter.
     */
    class PagerBlogTapListener(
        private val json: JsonDynamicList,
        private val activity: ProjectBookingSuccessActivity
    ) : BlogPagerAdapter.OnBlogClickListener {
        override fun onBlogClick(item: RSSBlog, position: Int) {
            try {
                val props = JSONObject()
                props.put(
                    "countryCode", AppPreferences.getInstance(
                        MApplication.getInstance()
                    ).getString("spk_country")
                )
                props.put("section_slug", json.slug)
                props.put("section_name", json.title)
                props.put("blog_name", item.title)
                props.put("blog_url", item.link)
                props.put("source", "booking_success_page")
                MApplication.getInstance()
                    ?.trackEvent("blog_tapped", props, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The URL is the item's link, or the country's blog URL when the link is blank; two
            // nested setUrlParam calls set utm_source to app and then utm_medium to android.
            SnackbarUtils.openUrl(
                this.activity, SnackbarUtils.setUrlParam(
                    SnackbarUtils.setUrlParam(
                        item.link.takeIf { it?.isNotBlank() == true }
                            ?: ApiConfig.getBlogUrlForCountry(
                                AppPreferences.getInstance(
                                    MApplication.getInstance()
                                ).getString("spk_country")
                            ), "utm_source", "app"
                    ), "utm_medium", "android"
                )
            )
        }

    }

    /**
     * Same tracking and URL handling as PagerBlogTapListener, implementing the RecyclerView
     * adapter's listener interface.
     */
    class RecyclerBlogTapListener(
        private val json: JsonDynamicList,
        private val activity: ProjectBookingSuccessActivity
    ) : RssBlogListAdapter.OnBlogClickListener {
        override fun onBlogClick(item: RSSBlog, position: Int) {
            try {
                val props = JSONObject()
                props.put(
                    "countryCode", AppPreferences.getInstance(
                        MApplication.getInstance()
                    ).getString("spk_country")
                )
                props.put("section_slug", json.slug)
                props.put("section_name", json.title)
                props.put("blog_name", item.title)
                props.put("blog_url", item.link)
                props.put("source", "booking_success_page")
                MApplication.getInstance()
                    ?.trackEvent("blog_tapped", props, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SnackbarUtils.openUrl(
                this.activity, SnackbarUtils.setUrlParam(
                    SnackbarUtils.setUrlParam(
                        item.link.takeIf { it?.isNotBlank() == true }
                            ?: ApiConfig.getBlogUrlForCountry(
                                AppPreferences.getInstance(
                                    MApplication.getInstance()
                                ).getString("spk_country")
                            ), "utm_source", "app"
                    ), "utm_medium", "android"
                )
            )
        }

    }

    /**
     * The toolbar's up button behaves as back and is consumed; any other item goes to the
     * superclass.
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
