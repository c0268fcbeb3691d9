/*
 * Builds a feed of configurable sections, stacked in one LinearLayout, from a JSON array passed in
 * the fragment arguments. Each section is a project carousel or grid, a project sub-category row,
 * a developer row or an RSS blog row. onCreate parses the array into JsonDynamicList entries.
 * onCreateView checks each entry's rules against an AppInfo built from the package and the current
 * user, builds the section with placeholder items, and adds it to the container tagged with the
 * entry's identifier. Each load method then observes a view model's LiveData and calls the same
 * bind method again on the first usable result; that call finds the tagged section and swaps in
 * the real data. Taps on items and buttons log an analytics event, then open a project list,
 * project details, a category listing or a web link.
 */
package app.zenleren

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.pojo.ProjectDeveloper
import com.welsavo.models.pojo.ProjectSubCategory
import com.welsavo.models.pojo.RSSBlog
import com.welsavo.models.retrofit.params.ESProjectParams
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.viewmodel.DynamicBlogsViewModel
import com.welsavo.models.viewmodel.DynamicProjectDevelopersViewModel
import com.welsavo.models.viewmodel.DynamicProjectsSubCategoriesViewModel
import com.welsavo.models.viewmodel.DynamicProjectsViewModel
import com.welsavo.ui.mainnavi.projects.AllMainCategoriesActivity
import com.welsavo.ui.mainnavi.projects.ProjectsListActivity
import app.listing.ui.RssBlogListAdapter
import app.listing.ui.BlogPagerAdapter
import app.listing.ui.DeveloperSectionAdapter
import app.listing.ui.FeaturedProjectAdapter
import app.listing.ui.ProjectListAdapter
import app.listing.ui.SubCategoryAdapter
import app.resources.AppBase as MApplication
import com.welsavo.R
import app.callback2.GridItemDecoration
import app.callback2.HorizontalEdgeSpacingDecoration
import app.callback2.VerticalEdgeSpacingDecoration
import go.MapStats
import util2.ApiConfig
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import org.json.JSONArray
import org.json.JSONObject
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity

class ProjectFeedFragment : Fragment() {
    /**
     * Set in onCreateView before any section is loaded, because loadSection returns null while
     * this is null. It is the subject that AppHelper.evaluateRules checks each section's rules
     * against.
     */
    var appInfo : MapStats? = null
    /**
     * The LinearLayout that holds every section. The bind methods search it by tag to find a
     * section built earlier, so a section is rebound in place only after addOrReplaceSection has
     * put it here.
     */
    private var container: LinearLayout? = null
    /**
     * Made visible only when the config holds no section entries at all.
     */
    private var emptyView: TextView? = null
    /**
     * Parsed section configs, in the order of the JSON array. Stays null when no config string was
     * passed.
     */
    private var sections: List<JsonDynamicList>? = null

    /**
     * Parses the config once per fragment instance. The parsed sections then outlive a view
     * rebuild, and onCreateView can recreate every section from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A null string, which newInstance stores for a null array, skips parsing and leaves
            // sections null.
            it.getString(ARG_JSON_CONFIG)?.let { s->
                val sectionList = ArrayList<JsonDynamicList>()
                // JSONArray throws JSONException on text that is not a JSON array, and nothing
                // here catches it.
                val jArray = JSONArray(s)
                for(i in 0 until jArray.length()) {
                    val jObject = jArray.getJSONObject(i)
                    // getJSONObject throws for any element that is not a JSON object. Each
                    // JsonDynamicList fills itself through fromJSON.
                    sectionList.add(JsonDynamicList().apply { fromJSON(jObject) })
                }
                // Keeps a read-only list whose order matches the order of the JSON array.
                sections = sectionList.toList()
            }
        }
    }

    /**
     * Inflates the layout, then builds every section synchronously with placeholder data. Real
     * data arrives later through LiveData observers tied to viewLifecycleOwner.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View?
    {
        val view = inflater.inflate(R.layout.fragment_project_feed, container, false)
        // The parameter named container shadows this field, hence the explicit this.
        this.container = view.findViewById(R.id.ll_sections_container)
        this.emptyView = view.findViewById(R.id.tv_empty_feed)

        // Country code from preferences, or "SGP" when the key has no value. It is passed to the
        // category, developer and blog view models.
        val country : String = AppPreferences.getInstance(context).getString("spk_country") ?: "SGP"

        // getPackageInfo with flags 0 reads this app's own package. AppInfo takes its version name
        // and code from it.
        val info = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        appInfo = AppInfo(info)

        // Becomes true once the config has any entry, even when every entry is then filtered out
        // by its rules or fails to build.
        var hasSection = false

        sections?.let {
            if(it.isNotEmpty()) {
                for (s in it) {
                    val v = loadSection(s, country)
                    // loadSection returns null for a rejected rule check, an unknown dataType or a
                    // bind that threw, and such sections are not added.
                    if(this.container != null && v != null) {
                        addOrReplaceSection(v, s.identifier)
                    }
                }
                // Set after the loop whatever the loop added, so a non-empty config never shows
                // the empty view, even when no section passed its rules.
                hasSection = true
            }
        }

        // Reached only with a null or empty section list. Otherwise emptyView keeps the visibility
        // set by the layout.
        if(!hasSection) {
            emptyView?.visibility = View.VISIBLE
        }

        return view
    }

    /**
     * Synchronized on the fragment instance. Tags the view with the section identifier. When a
     * child with the same tag is already present, the new view goes in at that child's index, so
     * the order of sections is kept; otherwise it is appended. Example: with children A, B, C and
     * B replaced, B is removed at index 1 and the new view is inserted at index 1, giving A, B',
     * C.
     */
    @Synchronized
    private fun addOrReplaceSection(view: View, tag: String?) {
        // A section view gets its tag only here, not when it is inflated, and this tag is what
        // later bind calls search for.
        if(tag != null) {
            view.tag = tag
        }
        if(container?.findViewWithTag<View>(tag) != null) {
            // findViewWithTag searches all descendants, so a match that is not a direct child
            // gives index -1, and the view is then appended instead.
            val pos = container?.indexOfChild(container?.findViewWithTag(tag)) ?: -1
            if(pos > -1) {
                container?.removeViewAt(pos)
                container?.addView(view, pos)
                return
            }
        }
        // Appends after all existing sections.
        container?.addView(view)
    }

    /**
     * Returns the section view, or null in three cases: there is no AppInfo yet, the section's
     * rules reject this app and user, or dataType is not one of the four handled strings. The
     * country is passed on to the loaders that query by country.
     */
    private fun loadSection(dynamicViewData: JsonDynamicList, country : String): View? {

        var v: View? = null

        // v is still null here, so a missing AppInfo skips the section.
        val info = appInfo ?: return v

        // A section without rules gets an empty list, which is handed to evaluateRules like any
        // other.
        val ruleList = dynamicViewData.rules?.toList() ?: emptyList()

        // evaluateRules decides from the rule list and AppInfo whether this section applies; false
        // skips it.
        if(!AppHelper.evaluateRules(ruleList, info)) {
            return v
        }

        // dataType matching is exact and case-sensitive. "projects" is the only type whose loader
        // takes no country.
        if (dynamicViewData.dataType == "projects") {
            v = loadProjectSection(dynamicViewData)
        } else if (dynamicViewData.dataType == "project_categories") {
            v = loadProjectCategories(dynamicViewData, country)
        } else if (dynamicViewData.dataType == "project_developers") {
            v = loadDeveloperSection(dynamicViewData, country)
        } else if (dynamicViewData.dataType == "rss_blog") {
            // container is set in onCreateView before any section is loaded, so the non-null
            // assertion holds on that path.
            v = loadBlogSection(dynamicViewData, container!!, country)
        }

        return v
    }

    /**
     * Builds the section around three empty ESProject items, then observes the projects LiveData
     * and rebinds the same section when the list arrives. Returns the first view for onCreateView
     * to add.
     */
    private fun loadProjectSection(dynamicViewData: JsonDynamicList): View? {

        // Placeholder items shown until the data arrives
        val defaultProjects = listOf(
            ESProject(),ESProject(),ESProject()).toList()

        // When no section with this identifier is in the container yet, this call inflates a fresh
        // view.
        val v = bindProjectRow(dynamicViewData, defaultProjects)

        // A new view model is constructed with the section's searchQuery each time this section is
        // built.
        val model = DynamicProjectsViewModel(dynamicViewData.searchQuery)

        val projectsLiveData = model.projectsLiveData
        // LiveData delivers only to an observer whose owner is at least STARTED. So this runs
        // after onCreateView has returned and the section has been added and tagged.
        // bindProjectRow then finds the section by tag and swaps the adapter; the view it returns
        // is ignored here.
        projectsLiveData.observe(viewLifecycleOwner) {
            try {
                bindProjectRow(dynamicViewData, it)
                // Removing the observer after the first emission binds the section once, and later
                // emissions are not shown. It comes after the bind, so it still runs when
                // bindProjectRow catches its own error and returns null.
                projectsLiveData.removeObservers(viewLifecycleOwner)
            } catch (e: Exception) {

            }
        }

        return v
    }

    /**
     * Same build-then-rebind flow as the project section, with one empty RSSBlog as the first
     * item. The container is passed in because bindBlogRow looks the section up in that argument,
     * not in the field.
     */
    private fun loadBlogSection(dynamicViewData: JsonDynamicList, container: ViewGroup, country: String): View? {

        // One entry so the first bind has a non-empty list and the section starts visible.
        val defaultBlogEntries = listOf(RSSBlog())

        val v = bindBlogRow(dynamicViewData, container, defaultBlogEntries)

        // applicationContext is cast to the app's application class; the cast throws
        // ClassCastException for any other application class.
        val model = DynamicBlogsViewModel(requireActivity().applicationContext as MApplication, country)

        // A null dataPath is passed as an empty string.
        val rssBlogsLiveData = model.fetchRssItems(dynamicViewData.dataPath ?: "")
        rssBlogsLiveData.observe(viewLifecycleOwner) {
            try {
                bindBlogRow(dynamicViewData, container, it)
                // Unsubscribes after the first emission, whatever list it carries.
                rssBlogsLiveData.removeObservers(viewLifecycleOwner)
            } catch (e: Exception) {

            }
        }

        return v
    }

    /**
     * Loads a developer row with two placeholder developers and replaces them once the request
     * result is no longer LOADING.
     */
    private fun loadDeveloperSection(dynamicViewData: JsonDynamicList, country: String): View? {

        // apiVers "3" selects the signed API base; any other value, null included, selects the
        // plain one. The request URL is that base with dataPath appended as is.
        val baseUrl : String = if(dynamicViewData.apiVers == "3") ApiConfig.getSignedApiBaseUrl() else ApiConfig.getApiBaseUrl()

        // Two entries with id -1 fill the row until the request completes.
        val defaultDev = listOf(
            ProjectDeveloper(-1L), ProjectDeveloper(-1L)).toList()

        val v = bindDeveloperRow(dynamicViewData, defaultDev)

        val model = DynamicProjectDevelopersViewModel(requireActivity().applicationContext as MApplication, country)

        val developerLiveData = model.getProjectDevelopersFromConfig(baseUrl + dynamicViewData.dataPath)
        developerLiveData.observe(viewLifecycleOwner) {
            try {
                // Skips LOADING emissions. The first success or error is bound and the observer
                // removed, so an error binds it.data; when that is null, bindDeveloperRow ends
                // with an empty, hidden row.
                if (it.status != Status.LOADING) {
                    bindDeveloperRow(dynamicViewData, it.data)
                    developerLiveData.removeObservers(viewLifecycleOwner)
                }
            }
            catch(e : Exception) {}
        }

        return v
    }

    /**
     * Same flow as the developer row, here for project sub-categories with three placeholders of
     * id -1.
     */
    private fun loadProjectCategories(dynamicViewData: JsonDynamicList, country: String): View? {
        val baseUrl : String = if(dynamicViewData.apiVers == "3") ApiConfig.getSignedApiBaseUrl() else ApiConfig.getApiBaseUrl()

        val defaultSubCategories = listOf(
            ProjectSubCategory(-1L), ProjectSubCategory(-1L), ProjectSubCategory(-1L)).toList()

        val v = bindCategoryRow(dynamicViewData, defaultSubCategories)

        val model = DynamicProjectsSubCategoriesViewModel(requireActivity().applicationContext as MApplication, country)

        // The URL is the chosen base plus dataPath, with isMainPage set to true through
        // SnackbarUtils.setUrlParam.
        val liveData = model.getProjectSubCategories(SnackbarUtils.setUrlParam(baseUrl + dynamicViewData.dataPath, "isMainPage", "true"))
        liveData.observe(viewLifecycleOwner) {
            try {
                // As in the developer row, an error result binds its data, and null data leaves
                // the row hidden.
                if(it.status != Status.LOADING) {
                    bindCategoryRow(dynamicViewData, it.data)
                    liveData.removeObservers(viewLifecycleOwner)
                }
            }
            catch(e : Exception) {}
        }

        return v
    }

    /**
     * Builds or rebinds a blog section. It looks up the section tagged with the identifier in the
     * given container and inflates a new one if that section lacks the expected pager or list. It
     * then caps and marks the items and fills the adapter, headers and buttons. Last it sets
     * visibility. Any exception is printed and yields null.
     */
    private fun bindBlogRow(dynamicViewData: JsonDynamicList, container: ViewGroup, it1: List<RSSBlog>?): View? {
        try {

            var v = container.findViewWithTag<View>(dynamicViewData.identifier)

            // A null list becomes an empty one, which ends with the section hidden.
            var items = if(it1 == null) emptyList() else it1

            // numberItems of 0 or less means no cap. Example: numberItems 3 with 5 blogs keeps the
            // first 3, while 2 blogs are kept whole.
            if((dynamicViewData.numberItems > 0) && (it1?.size ?: 0 > dynamicViewData.numberItems)) {
                items = it1!!.subList(0, dynamicViewData.numberItems)
            }

            // Writes the section's button and a view type into each RSSBlog object, placeholders
            // included. The adapters receive these same objects, so they see the marks.
            for(b in items) {
                b.button = dynamicViewData.item?.button
                // blog_list_fw maps to 1, blog_list_news to 2, and any other cardType, null
                // included, to 0.
                b.viewType = when(dynamicViewData.cardType) {
                    "blog_list_fw" -> { 1 }
                    "blog_list_news" -> { 2 }
                    else -> { 0 }
                }
            }

            var tvTitle : TextView? = null
            var tvSubTitle : TextView? = null
            var tvButton : TextView? = null
            var v1 : View? = null

            // Only full-width cards in horizontal orientation use the ViewPager layout; every
            // other combination uses the RecyclerView layout.
            if(dynamicViewData.cardType == "blog_list_fw" && dynamicViewData.orientation == "horizontal") {
                var viewPager: ViewPager? = v?.findViewById(R.id.vp_blogs)
                // An existing section without vp_blogs, or no section at all, gets a freshly
                // inflated pager layout; no layout params are set on it here.
                if (viewPager == null)  {
                    v = requireActivity().layoutInflater.inflate(R.layout.item_feed_pager_section, null)
                    viewPager = v.findViewById(R.id.vp_blogs)
                }

                // A new adapter on every bind replaces the first pages with the real list.
                viewPager?.adapter = BlogPagerAdapter(requireContext(), items.toMutableList(), object : BlogPagerAdapter.OnBlogClickListener {
                    override fun onBlogClick(b: RSSBlog, position: Int) {
                        trackBlogTapped(dynamicViewData, b)
                    }
                })

                val tabLayout : TabLayout? = v?.findViewById(R.id.tab_blogs_indicator)
                // Links the dot indicator to the pager; true makes the tabs refresh when the
                // adapter's data changes.
                tabLayout?.setupWithViewPager(viewPager, true)

                tvTitle = v?.findViewById(R.id.tv_pager_title)
                tvSubTitle = v?.findViewById(R.id.tv_pager_subtitle)
                tvButton = v?.findViewById(R.id.tv_pager_button)
                v1 = v?.findViewById(R.id.pager_header)

            }
            else {

                // Only a freshly inflated list gets its layout manager and nested-scrolling
                // setting; a rebind keeps those from the first build.
                var recyclerView = v?.findViewById<RecyclerView>(R.id.rv_section_items)
                if (recyclerView == null)  {
                    v = requireActivity().layoutInflater.inflate(R.layout.item_feed_list_section, null)
                    // Full width and content height inside the LinearLayout container.
                    v.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val layoutManager = LinearLayoutManager(activity)
                    // Any orientation other than "vertical", null included, gives a horizontal
                    // list.
                    layoutManager.orientation =
                        if (dynamicViewData.orientation == "vertical") RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
                    recyclerView = v.findViewById<View>(R.id.rv_section_items) as RecyclerView
                    recyclerView.layoutManager = layoutManager
                    recyclerView.isNestedScrollingEnabled = false
                }

                // Each bind adds at most one decoration, so dropping the first one keeps repeated
                // binds from stacking spacing.
                if (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }

                // Full-width cards get no decoration and no padding. News cards get no padding,
                // plus a divider when vertical or edge spacing when horizontal. Other cards get
                // edge spacing chosen by orientation.
                if (dynamicViewData.cardType == "blog_list_fw") {
                    recyclerView.setPadding(0,0,0,0)
                }
                else if(dynamicViewData.cardType == "blog_list_news") {
                    recyclerView.setPadding(0,0,0,0)
                    if (dynamicViewData.orientation == "vertical") {
                        recyclerView?.addItemDecoration(
                            DividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                    }
                    else {
                        val space = resources.getDimensionPixelSize(R.dimen.padding_16)
                        recyclerView?.addItemDecoration(HorizontalEdgeSpacingDecoration(space))
                    }
                }
                else if (dynamicViewData.orientation == "vertical") {
                    val space = resources.getDimensionPixelSize(R.dimen.blog_item_spacing)
                    // The item count passed to the decoration is that of this bind's capped list.
                    recyclerView?.addItemDecoration(VerticalEdgeSpacingDecoration(space, 0, 0, items.size))
                }
                else {
                    val space = resources.getDimensionPixelSize(R.dimen.padding_16)
                    recyclerView?.addItemDecoration(HorizontalEdgeSpacingDecoration(space))
                }


                // The adapter receives a mutable copy, not the items list itself.
                recyclerView.adapter = RssBlogListAdapter(requireContext(), items.toMutableList(), object : RssBlogListAdapter.OnBlogClickListener {
                    override fun onBlogClick(b: RSSBlog, position: Int) {
                        trackBlogTapped(dynamicViewData, b)
                    }
                })

                // attachToRecyclerView throws IllegalStateException when an OnFlingListener is
                // already set. A rebind finds the one set by the first bind and skips this.
                if (recyclerView.onFlingListener == null) {
                    val snapHelper = LinearSnapHelper()
                    snapHelper.attachToRecyclerView(recyclerView)
                }

                // Header views of the list layout; the pager branch above uses its own ids.
                tvTitle = v?.findViewById(R.id.tv_section_title)
                tvSubTitle = v?.findViewById(R.id.tv_section_subtitle)
                tvButton = v?.findViewById(R.id.tv_section_button)
                v1 = v?.findViewById(R.id.section_header)

            }

            // An empty list hides the whole section, so an empty or failed fetch drops it from the
            // feed.
            v?.visibility = if(items.isEmpty()) View.GONE else View.VISIBLE

            // Blank or null title, subtitle and button text hide their views here, while the other
            // rows only ever show a subtitle and never hide it.
            if (!dynamicViewData.title.isNullOrBlank()) {
                tvTitle?.visibility = View.VISIBLE
                tvTitle?.text = dynamicViewData.title
            }
            else {
                tvTitle?.visibility = View.GONE
            }
            if (!dynamicViewData.subtitle.isNullOrBlank()) {
                tvSubTitle?.visibility = View.VISIBLE
                tvSubTitle?.text = dynamicViewData.subtitle
            }
            else {
                tvSubTitle?.visibility = View.GONE
            }
            // The top and bottom buttons both open the section's viewAllLink.
            if(!dynamicViewData.buttonTitle.isNullOrBlank()) {
                tvButton?.visibility = View.VISIBLE
                tvButton?.text = dynamicViewData.buttonTitle
                tvButton?.setOnClickListener {
                    openViewAllLink(dynamicViewData)
                }
            }
            else {
                tvButton?.visibility = View.GONE
            }

            // With a blank bottomButtonTitle, the bottom button keeps whatever visibility it
            // already has.
            if (!dynamicViewData.bottomButtonTitle.isNullOrBlank()) {
                val buttonBottom = v?.findViewById<FrameLayout?>(R.id.fl_bottom_button)
                val tvBottomButton = v?.findViewById<TextView?>(R.id.tv_bottom_button)

                buttonBottom?.visibility = View.VISIBLE
                tvBottomButton?.text = dynamicViewData.bottomButtonTitle
                buttonBottom?.setOnClickListener {
                    openViewAllLink(dynamicViewData)
                }
            }

            // The header is hidden only when both the title and button views exist and are gone.
            // The subtitle has no effect on it, and a missing view keeps the header visible.
            if((tvTitle != null) && (tvTitle.visibility == View.GONE)
                && (tvButton != null) && (tvButton.visibility == View.GONE)) {
                v1?.visibility = View.GONE
            }
            else {
                v1?.visibility = View.VISIBLE
            }

            // onCreateView adds this view; the observer callbacks ignore it.
            return v

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Builds or rebinds a project section in the field container. Layout manager and decoration
     * are set only on first inflation: a grid when cardLayout is "grid", else a linear list, with
     * orientation from the section. Each call sets a new adapter from createProjectAdapter with
     * the list capped to numberItems.
     */
    private fun bindProjectRow(dynamicViewData: JsonDynamicList, projects: List<ESProject>?): View? {

        try {

            var v = container?.findViewWithTag<View>(dynamicViewData.identifier)

            var recylerView = v?.findViewById<View?>(R.id.rv_section_items)
            if(recylerView == null)  {

                v = requireActivity().layoutInflater.inflate(R.layout.item_feed_list_section, null)
                v.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                recylerView = v.findViewById(R.id.rv_section_items)

                (recylerView as RecyclerView).isNestedScrollingEnabled = false
                // A null gridSpanCount falls back to 1 for both the layout manager and the
                // decoration.
                if(dynamicViewData.cardLayout == "grid") {
                    (recylerView as RecyclerView).layoutManager = GridLayoutManager(requireActivity(), dynamicViewData.gridSpanCount ?: 1).apply {
                            orientation = if(dynamicViewData.orientation == "vertical") GridLayoutManager.VERTICAL else GridLayoutManager.HORIZONTAL
                    }
                    val space = resources.getDimensionPixelSize(R.dimen.grid_item_spacing)
                    (recylerView as RecyclerView).addItemDecoration(GridItemDecoration(dynamicViewData.gridSpanCount ?: 1, space, true, 0))
                }
                else {
                    (recylerView as RecyclerView).layoutManager =
                        LinearLayoutManager(activity).apply {
                            orientation = if(dynamicViewData.orientation == "vertical") RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
                        }
                    if (dynamicViewData.orientation == "vertical") {
                        val space = resources.getDimensionPixelSize(R.dimen.padding_14)
                        (recylerView as RecyclerView).addItemDecoration(VerticalEdgeSpacingDecoration(space, 0, 0, 0))
                    }
                    else {
                        val space = resources.getDimensionPixelSize(R.dimen.padding_16)
                        (recylerView as RecyclerView).addItemDecoration(HorizontalEdgeSpacingDecoration(space))
                    }
                }
            }

            // take caps the list at numberItems, so 0 yields no items and a hidden section; the
            // blog, developer and category rows instead read 0 as no cap. A negative count makes
            // take throw, and the catch below returns null. Example: numberItems 4 with 10
            // projects keeps 4, and with the 3 placeholders keeps 3.
            val list = projects?.take(dynamicViewData.numberItems) ?: emptyList()

            val projectAdapter = createProjectAdapter(dynamicViewData, list)
            (recylerView as RecyclerView).adapter = projectAdapter

            // Same guard as in bindBlogRow, since attaching a second time would throw.
            if (recylerView.onFlingListener == null) {
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(recylerView)
            }

            // The title text is set even when null; its visibility is not touched.
            val tvTitle = v?.findViewById<TextView?>(R.id.tv_section_title)
            tvTitle?.text = dynamicViewData.title
            // A subtitle is only ever made visible here; a blank one leaves the view as inflated.
            if (!dynamicViewData.subtitle.isNullOrBlank()) {
                val tvSubTitle = v?.findViewById<TextView?>(R.id.tv_section_subtitle)
                tvSubTitle?.visibility = View.VISIBLE
                tvSubTitle?.text = dynamicViewData.subtitle
            }

            // The top and bottom buttons open the project list for the section's searchQuery.
            val tvButton = v?.findViewById<TextView?>(R.id.tv_section_button)
            tvButton?.text = dynamicViewData.buttonTitle
            tvButton?.setOnClickListener {
                openProjectsSearch(dynamicViewData)
            }
            if(tvButton != null) {
                tvButton.visibility = if (dynamicViewData.buttonTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            if (!dynamicViewData.bottomButtonTitle.isNullOrBlank()) {
                val buttonBottom = v?.findViewById<FrameLayout?>(R.id.fl_bottom_button)
                val tvBottomButton = v?.findViewById<TextView?>(R.id.tv_bottom_button)

                buttonBottom?.visibility = View.VISIBLE
                tvBottomButton?.text = dynamicViewData.bottomButtonTitle
                buttonBottom?.setOnClickListener {
                    openProjectsSearch(dynamicViewData)
                }
            }

            // Counted from the adapter, so a section with no projects is hidden.
            v?.visibility = if (projectAdapter.itemCount == 0) View.GONE else View.VISIBLE

            return v

        } catch (e: Exception) {
            e.printStackTrace()

            return null
        }
    }

    /**
     * Logs a blog_tapped event, then opens the blog. The tracking has its own catch, so the link
     * opens even when logging fails.
     */
    private fun trackBlogTapped(dynamicViewData: JsonDynamicList, blog : RSSBlog) {
        try {
            val params = JSONObject()
            // If getString returns null, JSONObject.put removes the key rather than storing a
            // null.
            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            params.put("section_slug", dynamicViewData.slug)
            params.put("section_name", dynamicViewData.title)
            params.put("blog_name", blog.title)
            params.put("blog_url", blog.link)
            params.put("source", "project_feed")

            MApplication.getInstance()?.trackEvent(
                "blog_tapped",
                params,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        // A blank or null blog link falls back to the country's blog page from ApiConfig.
        val link = blog.link.takeIf { !it.isNullOrBlank() }
            ?: ApiConfig.getBlogUrlForCountry(AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
        // Adds utm_source=app first, then utm_medium=android to that result.
        val url : String = SnackbarUtils.setUrlParam(
            SnackbarUtils.setUrlParam(link, "utm_source", "app"),
            "utm_medium", "android")

        SnackbarUtils.openUrl(context, url)
    }

    /**
     * Opens the section's viewAllLink, or the country's blog page when the link is blank or null.
     * The blog row's buttons call this.
     */
    private fun openViewAllLink(list : JsonDynamicList) {
        val context = context
        val url = list.viewAllLink.takeIf { !it.isNullOrBlank() }
            ?: ApiConfig.getBlogUrlForCountry(AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
        SnackbarUtils.openUrl(context, url)
    }

    /**
     * Logs the view-all click with type as its category, then opens AllMainCategoriesActivity for
     * the section. The slug goes in the developer extra when type is "Developer", and in the
     * category extra for any other type such as "Area".
     */
    private fun openViewAllCategories(list : JsonDynamicList, type: String) {
        try {
            val params = JSONObject()
            params.put("category", type)
            params.put("section_name", list.title)
            params.put("section_slug", list.slug)
            params.put("source", "project_feed")
            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            MApplication.getInstance()?.trackEvent(
                "project_feed_view_all_clicked",
                params,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

        }
        catch (e: Exception) {}

        // Starting the activity has its own catch, so a failure is printed instead of thrown.
        try {
            val intent = Intent(activity, AllMainCategoriesActivity::class.java)
            intent.putExtra("intent_xtra_url", list.dataPath)
            intent.putExtra("intent_xtra_title", list.title)

            if(type == "Developer") {
                intent.putExtra("intent_xtra_developer", list.slug)
            }
            else {
                intent.putExtra("intent_xtra_category", list.slug)
            }

            // apiVers is passed unchanged, as a String, under the signed-API key.
            intent.putExtra("intent_xtra_is_using_signed_api", list.apiVers)
            intent.putExtra("intent_xtra_source", "project_feed")
            intent.putExtra("intent_xtra_details_view", list.detailsView)
            intent.putExtra("intent_xtra_card_type", list.cardType)
            intent.putExtra("intent_xtra_data_type", list.dataType)
            requireActivity().startActivity(intent)
        }
        catch(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts ProjectsListActivity with the given search params and title.
     */
    private fun openProjectsList(params : ESProjectParams, title: String) {
        requireActivity().startActivity(ProjectsListActivity.createIntent(
            requireContext(),
            params,
            title
        ))
    }

    /**
     * Opens the project list for the section's own searchQuery. Without one it shows the
     * generic_ui_fl0 toast and logs nothing.
     */
    private fun openProjectsSearch(list : JsonDynamicList) {

        if(list.searchQuery == null) {
            Toast.makeText(requireContext(), getString(R.string.generic_ui_fl0),Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val params = JSONObject()
            params.put("category", "Project")
            params.put("section_name", list.title)
            params.put("section_slug", list.slug)
            params.put("source", "project_feed")
            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            MApplication.getInstance()?.trackEvent(
                "project_feed_view_all_clicked",
                params,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

        }
        catch (e: Exception) {}

        // The null check above makes the assertion hold, and a null title is passed as an empty
        // string.
        requireActivity().startActivity(ProjectsListActivity.createIntent(requireContext(),
            list.searchQuery!!, list.title ?: ""
        ))
    }

    /**
     * Opens the details page for a tapped project and reports i1, the adapter position, in the
     * event. Without a uid it shows a toast and does nothing more.
     */
    private fun openProjectDetails(list : JsonDynamicList, project: ESProject, i1: Int) {

        if(project.uid == null) {
            Toast.makeText(requireContext(), getString(R.string.generic_ui_fl0),Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val params = JSONObject()
            // The event sends resultSubtitle as the project slug and resultTitle as the name.
            params.put("project_slug", project.resultSubtitle)
            params.put("project_name", project.resultTitle)
            params.put("section_name", list.title)
            params.put("section_slug", list.slug)
            // "grid" is reported only when cardLayout equals "grid". Any other value, null
            // included, reports "carousel".
            params.put("layout", if(list.cardLayout != "grid") "carousel" else "grid")
            params.put("position", i1)
            params.put("source", "project_feed")
            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            MApplication.getInstance()?.trackEvent(
                "project_tapped",
                params,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

        }
        catch (e: Exception) {}

        // Runs after the tracking block even if that block failed.
        startActivity(ProjectDetailsPageActivity.createIntent(
            requireContext(),
            project.uid
        ))
    }

    /**
     * Builds or rebinds a developer row, with the same inflation and layout rules as
     * bindProjectRow. A tapped developer opens a project list for its own searchQuery. The top
     * button searches with the section's query, and the bottom one opens the all-categories screen
     * as "Developer".
     */
    private fun bindDeveloperRow(dynamicViewData: JsonDynamicList, developers: List<ProjectDeveloper>?): View? {
        try {
            var v = container?.findViewWithTag<View>(dynamicViewData.identifier)

            var recylerView = v?.findViewById<View?>(R.id.rv_section_items)
            if(recylerView == null)  {

                v = requireActivity().layoutInflater.inflate(R.layout.item_feed_list_section, null)
                v.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                recylerView = v.findViewById(R.id.rv_section_items)

                (recylerView as RecyclerView).isNestedScrollingEnabled = false
                if(dynamicViewData.cardLayout == "grid") {
                    (recylerView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), dynamicViewData.gridSpanCount ?: 1).apply {
                        orientation = if(dynamicViewData.orientation == "vertical") GridLayoutManager.VERTICAL else GridLayoutManager.HORIZONTAL
                    }
                    val space = resources.getDimensionPixelSize(R.dimen.grid_item_spacing)
                    recylerView.addItemDecoration(GridItemDecoration(dynamicViewData.gridSpanCount ?: 1, space, true, 0))
                }
                else {
                    (recylerView as RecyclerView).layoutManager =
                        LinearLayoutManager(requireContext()).apply {
                            orientation = if(dynamicViewData.orientation == "vertical") RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
                        }
                    if (dynamicViewData.orientation == "vertical") {
                        val space = resources.getDimensionPixelSize(R.dimen.padding_14)
                        (recylerView as RecyclerView).addItemDecoration(VerticalEdgeSpacingDecoration(space, 0, 0, 0))
                    }
                    else {
                        val space = resources.getDimensionPixelSize(R.dimen.padding_16)
                        (recylerView as RecyclerView).addItemDecoration(HorizontalEdgeSpacingDecoration(space))
                    }
                }

            }

            // Copies into a new list and caps it when numberItems is above 0 and the list is
            // longer. Example: numberItems 5 with 8 developers keeps 5. A null list makes addAll
            // throw, and the inner catch leaves items empty and the row hidden.
            var items : MutableList<ProjectDeveloper> = ArrayList()
            try {
                if (dynamicViewData.numberItems > 0 && developers != null && developers.size > dynamicViewData.numberItems) {
                    items = ArrayList(developers.subList(0, dynamicViewData.numberItems))
                } else {
                    items.addAll(developers!!)
                }
            }
            catch(e : Exception) {}

            val developerAdapter = DeveloperSectionAdapter(requireContext(), items, object : DeveloperSectionAdapter.OnDeveloperClickListener {
                override fun onDeveloperClick(developer: ProjectDeveloper, position: Int) {

                    // A developer without a searchQuery gets only the toast and no event.
                    if(developer.searchQuery != null) {

                        try {
                            val params = JSONObject()
                            params.put("project_category_name", developer.name)
                            params.put("project_category_slug", developer.slug)
                            params.put("category", "Developer")
                            params.put("section_name", dynamicViewData.title)
                            params.put("section_slug", dynamicViewData.slug)
                            params.put("source", "project_feed")
                            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString(
                                "spk_country"))

                            MApplication.getInstance()?.trackEvent(
                                "project_category_tapped",
                                params,
                                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

                        }
                        catch (e: Exception) {}

                        // A null name falls back to developer_default_text for the list title.
                        openProjectsList(developer.searchQuery!!, developer.name ?: getString(R.string.developer_default_text))
                    }
                    else {
                        Toast.makeText(requireContext(), getString(R.string.generic_ui_fl0),Toast.LENGTH_SHORT).show()
                    }
                }
            })

            (recylerView as RecyclerView).adapter = developerAdapter

            if (recylerView.onFlingListener == null) {
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(recylerView)
            }


            val tvTitle = v?.findViewById<TextView?>(R.id.tv_section_title)
            tvTitle?.text = dynamicViewData.title
            if (!dynamicViewData.subtitle.isNullOrBlank()) {
                val tvSubTitle = v?.findViewById<TextView?>(R.id.tv_section_subtitle)
                tvSubTitle?.visibility = View.VISIBLE
                tvSubTitle?.text = dynamicViewData.subtitle
            }

            // The top button uses the section's searchQuery, not a developer's, so it shows the
            // toast when the section has none.
            val tvButton = v?.findViewById<TextView?>(R.id.tv_section_button)
            tvButton?.text = dynamicViewData.buttonTitle
            tvButton?.setOnClickListener {
                openProjectsSearch(dynamicViewData)
            }

            if(tvButton != null) {
                tvButton.visibility = if (dynamicViewData.buttonTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            if (!dynamicViewData.bottomButtonTitle.isNullOrBlank()) {
                val buttonBottom = v?.findViewById<FrameLayout?>(R.id.fl_bottom_button)
                val tvBottomButton = v?.findViewById<TextView?>(R.id.tv_bottom_button)

                buttonBottom?.visibility = View.VISIBLE
                tvBottomButton?.text = dynamicViewData.bottomButtonTitle
                buttonBottom?.setOnClickListener {
                    openViewAllCategories(dynamicViewData, "Developer")
                }
            }

            // Hidden when items is empty, as after an error result or a null list.
            v?.visibility = if (developerAdapter.itemCount == 0) View.GONE else View.VISIBLE

            return v

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds or rebinds a project sub-category row. It matches bindDeveloperRow except for the
     * adapter style, the "Area" category in events and the default title.
     */
    private fun bindCategoryRow(dynamicViewData: JsonDynamicList, categories: List<ProjectSubCategory>?): View? {
        try {
            var v = container?.findViewWithTag<View>(dynamicViewData.identifier)

            var recylerView = v?.findViewById<View?>(R.id.rv_section_items)

            if (recylerView == null) {
                v = requireActivity().layoutInflater.inflate(R.layout.item_feed_list_section, null)
                v.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                recylerView = v.findViewById<View?>(R.id.rv_section_items)

                (recylerView as RecyclerView).isNestedScrollingEnabled = false

                if (dynamicViewData.cardLayout == "grid") {

                    (recylerView as RecyclerView).layoutManager = GridLayoutManager(
                        requireContext(),
                        dynamicViewData.gridSpanCount ?: 1
                    ).apply {
                        orientation = if (dynamicViewData.orientation == "vertical") {
                            GridLayoutManager.VERTICAL
                        } else {
                            GridLayoutManager.HORIZONTAL
                        }
                    }
                    val space = resources.getDimensionPixelSize(R.dimen.grid_item_spacing)
                    recylerView.addItemDecoration(
                        GridItemDecoration(
                            dynamicViewData.gridSpanCount ?: 1,
                            space,
                            true,
                            0
                        )
                    )
                } else {
                    (recylerView as RecyclerView).layoutManager =
                        LinearLayoutManager(requireContext()).apply {
                            orientation = if (dynamicViewData.orientation == "vertical") {
                                RecyclerView.VERTICAL
                            } else {
                                RecyclerView.HORIZONTAL
                            }
                        }
                    if (dynamicViewData.orientation == "vertical") {
                        val space = resources.getDimensionPixelSize(R.dimen.padding_14)
                        (recylerView as RecyclerView).addItemDecoration(
                            VerticalEdgeSpacingDecoration(
                                space,
                                0,
                                0,
                                0
                            )
                        )
                    } else {
                        val space = resources.getDimensionPixelSize(R.dimen.padding_16)
                        (recylerView as RecyclerView).addItemDecoration(
                            HorizontalEdgeSpacingDecoration(
                                space
                            )
                        )
                    }
                }
            }

            var items : MutableList<ProjectSubCategory> = ArrayList()
            try {
                // Same cap as the developer row: with numberItems above 0 and a longer list, the
                // first numberItems are kept, and a null list leaves items empty.
                if (dynamicViewData.numberItems > 0 && categories != null && categories.size > dynamicViewData.numberItems) {
                    items = ArrayList(categories.subList(0, dynamicViewData.numberItems))
                } else {
                    items.addAll(categories!!)
                }
            }
            catch(e : Exception) {}

            // categoryCard_2 uses the category cards; every other cardType the fixed-width cards (as
            // SearchProjectsActivity picks them).
            val style = if (dynamicViewData.cardType == "categoryCard_2") {
                SubCategoryAdapter.TYPE_CATEGORY
            } else {
                SubCategoryAdapter.TYPE_FIXED_WIDTH
            }

            val subCategoriesAdapter = SubCategoryAdapter(requireActivity(), items, style, object : SubCategoryAdapter.OnSubCategoryClickListener {
                override fun onSubCategoryClick(category: ProjectSubCategory, position: Int) {

                    // A category without a searchQuery gets only the toast.
                    if(category.searchQuery != null) {

                        try {
                            val params = JSONObject()
                            params.put("project_category_name", category.name)
                            params.put("project_category_slug", category.slug)
                            params.put("category", "Area")
                            params.put("section_name", dynamicViewData.title)
                            params.put("section_slug", dynamicViewData.slug)
                            params.put("source", "project_feed")
                            params.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString(
                                "spk_country"))

                            MApplication.getInstance()?.trackEvent(
                                "project_category_tapped",
                                params,
                                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

                        }
                        catch (e: Exception) {}

                        // A null name falls back to area_default_text.
                        openProjectsList(category.searchQuery!!, category.name ?: getString(R.string.area_default_text))
                    }
                    else {
                        Toast.makeText(requireContext(), getString(R.string.generic_ui_fl0),Toast.LENGTH_SHORT).show()
                    }
                }
            })

            (recylerView as RecyclerView).adapter = subCategoriesAdapter
            // Same guard against attaching a snap helper twice.
            if (recylerView.onFlingListener == null) {
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(recylerView)
            }


            val tvTitle = v?.findViewById<TextView?>(R.id.tv_section_title)
            tvTitle?.text = dynamicViewData.title
            if (!dynamicViewData.subtitle.isNullOrBlank()) {
                val tvSubTitle = v?.findViewById<TextView?>(R.id.tv_section_subtitle)
                tvSubTitle?.visibility = View.VISIBLE
                tvSubTitle?.text = dynamicViewData.subtitle
            }
            // The top button searches with the section's searchQuery; the bottom one opens the
            // all-categories screen as "Area".
            val tvButton = v?.findViewById<TextView?>(R.id.tv_section_button)
            tvButton?.text = dynamicViewData.buttonTitle
            tvButton?.setOnClickListener {
                openProjectsSearch(dynamicViewData)
            }
            if (tvButton != null) {
                tvButton.visibility = if (dynamicViewData.buttonTitle.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            if (!dynamicViewData.bottomButtonTitle.isNullOrBlank()) {
                val buttonBottom = v?.findViewById<FrameLayout?>(R.id.fl_bottom_button)
                val tvBottomButton = v?.findViewById<TextView?>(R.id.tv_bottom_button)

                buttonBottom?.visibility = View.VISIBLE
                tvBottomButton?.text = dynamicViewData.bottomButtonTitle
                buttonBottom?.setOnClickListener {
                    openViewAllCategories(dynamicViewData, "Area")
                }
            }

            // An empty category list hides the row.
            v?.visibility = if (subCategoriesAdapter.itemCount == 0) View.GONE else View.VISIBLE

            return v

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Picks the project adapter by cardType: compact list cards for projectCard_3, the constraint
     * design for projectCard_4, and featured cards for projectCard_2. Any other value, null
     * included, gets the default design. Every variant sends taps to openProjectDetails with the
     * section and position.
     */
    private fun createProjectAdapter(b: JsonDynamicList, projectItems : List<ESProject>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        if (b.cardType == "projectCard_3") {
            return ProjectListAdapter(projectItems, requireContext(), ProjectListAdapter.TypeCompact, object : ProjectListAdapter.OnProjectClickListener{
                override fun onItemClick(project: ESProject, i1: Int) {
                    openProjectDetails(b, project, i1)
                }
            })
        }
        else if (b.cardType == "projectCard_4") {
            return ProjectListAdapter(projectItems, requireContext(), ProjectListAdapter.TypeConstraint, object : ProjectListAdapter.OnProjectClickListener{
                override fun onItemClick(project: ESProject, i1: Int) {
                    openProjectDetails(b, project, i1)
                }
            })
        }
        else if (b.cardType == "projectCard_2") {
            // FeaturedProjectAdapter takes a mutable list of nullable projects, hence the typed
            // copy.
            return FeaturedProjectAdapter(projectItems.toMutableList<ESProject?>(), requireContext(), object: FeaturedProjectAdapter.OnProjectClickListener{
                override fun onProjectClicked(project: ESProject, i1: Int) {
                    openProjectDetails(b, project, i1)
                }
            })
        }
        else {
            return ProjectListAdapter(projectItems, requireContext(), ProjectListAdapter.DESIGN_DEFAULT, object : ProjectListAdapter.OnProjectClickListener{
                override fun onItemClick(project: ESProject, i1: Int) {
                    openProjectDetails(b, project, i1)
                }
            })
        }
    }

    /**
     * Supplies the MapStats values that section rules are checked against. getLabels gives the
     * app's version name and code, getCurrentValue the user type and getStepCount the user flags.
     * getMinValue and getMaxValue return primaryId and secondaryId, both initialised to -1.
     */
    class AppInfo : MapStats {

        /**
         * Version name and integer version code, read once at construction.
         */
        private var versionInfo : Pair<String, Int>
        private var secondaryId  = -1
        private var primaryId = -1
        private var userType = -1
        private var flags = -1

        /**
         * Reads every value once, so a later user change shows only in the AppInfo that
         * onCreateView builds next.
         */
        constructor(info : PackageInfo) {
            versionInfo = Pair(info.versionName, info.versionCode)
            // refreshUser is called once for each field. userType and flags fall back to -1 when
            // the application, the user or the value is null.
            userType = MApplication.getInstance()?.refreshUser()?.user?.userType ?: -1
            flags = MApplication.getInstance()?.refreshUser()?.user?.flags ?: -1
        }

        override fun getMinValue(): Int {
            return primaryId
        }

        override fun getMaxValue(): Int {
            return secondaryId
        }

        override fun getLabels(): Pair<String, Int> {
            return versionInfo
        }

        override fun getStepCount(): Int {
            return flags
        }

        override fun getCurrentValue(): Int {
            return userType
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the config, and onCreate, which reads it.
         */
        const val ARG_JSON_CONFIG = "json_config"
        /**
         * The simple class name, used as the log tag.
         */
        val TAG : String = ProjectFeedFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Stores the array as JSON text in the arguments, which the framework keeps across
         * fragment recreation. A null array stores a null string and gives an empty feed.
         */
        fun newInstance(belowFoldList : JSONArray?): ProjectFeedFragment {
            // Logs the whole array through DebugLog.logError.
            DebugLog.logError(getTag(), "newInstance - banner_json $belowFoldList")

            val fragment = ProjectFeedFragment()
            val bundle = Bundle()
            bundle.putString(ARG_JSON_CONFIG, belowFoldList?.toString())
            fragment.arguments = bundle

            return fragment
        }
    }
}
