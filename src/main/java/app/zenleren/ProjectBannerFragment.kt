/*
 * Shows a paging banner of projects, with a row of progress indicators that fill in turn and move
 * the pager on by themselves. The banner settings arrive as JSON in the arguments and are parsed
 * in onCreate. onCreateView binds the views and takes the first project list from the view model,
 * then passes it to setProjects. setProjects builds the adapter, one indicator per project and the
 * touch and page listeners. startIndicatorAnimation fills the current indicator, and its end
 * listener selects the next page, whose onPageSelected starts the next fill, so the loop runs
 * itself. Page taps and button taps log an analytics event with the country code and the shown
 * project, then open a page or a URL.
 */
package app.zenleren

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.listing.ui.ProjectBannerAdapter
import app.resources.AppBase
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.welsavo.models.pojo.Button
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.viewmodel.DynamicProjectsViewModel
import com.welsavo.ui.projectdetails.ProjectBookingFormActivity
import org.json.JSONObject
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity

class ProjectBannerFragment : Fragment() {

    /**
     * View references are set in onCreateView and are null before it, so every use goes through a
     * safe call.
     */
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var indicatorContainer: LinearLayout? = null
    private var viewPager: ViewPager? = null
    private var primaryButton: FrameLayout? = null
    private var secondaryButton: FrameLayout? = null
    private var primaryButtonLabel: TextView? = null
    private var secondaryButtonLabel: TextView? = null

    /**
     * Only one animator exists at a time, for the current page's indicator.
     * startIndicatorAnimation replaces it, and the pause, resume and touch code act on whichever
     * animator is current.
     */
    private var animator: ValueAnimator? = null
    /**
     * Set by setProjects. handleButtonClick looks up the shown project in it by the pager's
     * current item.
     */
    private var adapter: ProjectBannerAdapter? = null
    /**
     * Stays null when no banner JSON was passed. In that case every project is shown and both
     * buttons are hidden.
     */
    private var bannerConfig: JsonDynamicList? = null

    /**
     * Length of one indicator fill, and so roughly how long each page stays before the banner
     * moves on.
     */
    private val autoAdvanceMs = 4000L
    /**
     * When false, new animators are created but not started, and lifting a finger does not resume
     * the current one.
     */
    private var autoPlaying = true
    private var countryCode = "SGP"

    companion object {
        val TAG = ProjectBannerFragment::class.java.simpleName
        private const val KEY_BANNER_JSON = "banner_json"

        /**
         * The banner is stored as a string, and a null banner stores null, so onCreate then leaves
         * bannerConfig unset.
         */
        fun newInstance(banner: JSONObject?): ProjectBannerFragment {
            DebugLog.logError(TAG, "newInstance - banner_json $banner")
            return ProjectBannerFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_BANNER_JSON, banner?.toString())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val json = it.getString(KEY_BANNER_JSON)
            if (json != null) {
                val banner = JsonDynamicList()
                banner.fromJSON(JSONObject(json))
                bannerConfig = banner
                DebugLog.logError(TAG, "onCreate - banner $banner")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(ResourceIdsPrimary.projectBannerLayout, container, false)

        indicatorContainer = view.findViewById(IdRes.bannerIndicatorContainer)
        viewPager = view.findViewById(IdRes.bannerViewPager)

        // store reference to views
        titleView = view.findViewById(IdRes.bannerTitle)
        subtitleView = view.findViewById(IdRes.bannerSubtitle)

        primaryButton = view.findViewById(IdRes.bannerPrimaryButton)
        primaryButtonLabel = view.findViewById(IdRes.bannerPrimaryButtonLabel)

        secondaryButton = view.findViewById(IdRes.bannerSecondaryButton)
        secondaryButtonLabel = view.findViewById(IdRes.bannerSecondaryButtonLabel)

        // Falls back to "SGP" when the preference is missing. The value is sent with every
        // analytics event.
        countryCode = AppPreferences.getInstance(requireContext()).getString("spk_country") ?: "SGP"

        //fetch data
        val projectsLiveData = DynamicProjectsViewModel(bannerConfig?.searchQuery).projectsLiveData
        projectsLiveData.observe(viewLifecycleOwner) {
            try {
                // Caps the list at numberItems. For example, 10 projects with numberItems 3 gives
                // the first three. Without a config the whole list is used.
                val list = bannerConfig?.let { banner ->
                    it.take(banner.numberItems)
                } ?: it

                setProjects(list)
                // Observing stops after the first delivery that succeeds, so later emissions
                // cannot build a second adapter and add duplicate indicators. If setProjects
                // throws, for example on an empty list at projects[0], the observer stays and a
                // later emission tries again.
                projectsLiveData.removeObservers(viewLifecycleOwner)
            } catch (_: Exception) {

            }
        }

        // Depends only on the banner config, so it runs before any project data arrives.
        bindButtons()

        return view
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel() because cancelling a ValueAnimator calls
        // onAnimationEnd. Otherwise the end listener would switch the pager on a view that is
        // being destroyed.
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    private fun openProject(project: ESProject) {
        // Projects without a uid cannot open the details page, so the user gets a toast instead.
        if (project.uid == null) {
            Toast.makeText(requireContext(), getString(StringRes.projectNotAvailable), Toast.LENGTH_SHORT).show()
            return
        }

        requireActivity().startActivity(ProjectDetailsPageActivity.createIntent(requireContext(), project.uid))
    }

    /**
     * Public so the host can stop the carousel. The flag also stops later animators from starting.
     */
    fun pauseAutoPlay() {
        autoPlaying = false
        animator?.pause()
    }

    /**
     * Resumes the current animator only if it was paused, and sets the flag so touch-up and new
     * pages play again.
     */
    fun resumeAutoPlay() {
        autoPlaying = true
        animator?.resume()
    }

    private fun handleButtonClick(btn: com.welsavo.models.pojo.Button) {
        // Tracking runs only when the button has an event name. It comes before the action and
        // does not affect it. A failed lookup or put is caught, so navigation still happens.
        btn.eventName?.let { event ->
            try {
                val props = JSONObject()
                props.put("countryCode", countryCode)

                val pos = viewPager?.currentItem ?: 0
                // Uses get, not getOrNull, so an empty or missing list throws here and the try
                // block catches it.
                val project = adapter?.projects?.get(pos)

                props.put("project_slug", project?.resultSubtitle)
                props.put("project_name", project?.resultTitle)
                props.put("position", pos)
                props.put("source", "highlight")

                AppBase.getInstance()?.trackEvent(
                    event,
                    props,
                    AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A web link opens a URL. An app link is dispatched on its action. Any other type only
        // logs the event.
        if (btn.actionType == Button.BUTTON_ACTION_TYPE_WEBLINK) {
            SnackbarUtils.openUrl(context, btn.action)
        } else if (btn.actionType == Button.BUTTON_ACTION_TYPE_APPLINK) {
            when (btn.action) {
                Button.BUTTON_ACTION_BOOKING_FORM -> {
                    val pos = viewPager?.currentItem ?: 0
                    val project = adapter?.projects?.getOrNull(pos)

                    // The project extra is added only when a project exists at the current page.
                    // The source extra is always set.
                    val intent = Intent(context, ProjectBookingFormActivity::class.java).apply {
                        project?.let {
                            putExtra("intent_xtra_project", it)
                        }
                        putExtra("intent_xtra_source", "highlight")
                    }
                    requireActivity().startActivity(intent)
                }
                Button.BUTTON_ACTION_VIEW_PROJECT -> {
                    val project = adapter?.projects?.getOrNull(viewPager?.currentItem ?: 0)
                    project?.let { openProject(it) }
                }
            }
        }
    }

    /**
     * A button with a config entry is shown with its label and click handler. A button without one
     * is made INVISIBLE, so it still takes its space in the layout.
     */
    private fun bindButtons() {
        val isSecondaryButtonBound = run {
            bannerConfig?.secondaryBtn?.let { btn ->
                secondaryButton?.visibility = View.VISIBLE
                secondaryButtonLabel?.text = btn.title

                secondaryButton?.setOnClickListener {
                    handleButtonClick(btn)
                }
                return@run true
            }

            return@run false
        }

        if (!isSecondaryButtonBound) {
            // hide the button when the banner has none
            secondaryButton?.visibility = View.INVISIBLE
        }

        val isPrimaryButtonBound = run {
            bannerConfig?.primaryBtn?.let { btn ->
                primaryButton?.visibility = View.VISIBLE
                primaryButtonLabel?.text = btn.title

                primaryButton?.setOnClickListener {
                    handleButtonClick(btn)
                }

                return@run true
            }

            return@run false
        }

        if (!isPrimaryButtonBound) {
            // hide the button when the banner has none
            primaryButton?.visibility = View.INVISIBLE
        }
    }

    /**
     * Expects a non-empty list, because projects[0] is read below. The page listener is added
     * before the adapter is set, and the first page is shown by hand at the end.
     */
    private fun setProjects(projects: List<ESProject>) {
        adapter = ProjectBannerAdapter(projects, object : ProjectBannerAdapter.OnProjectClickListener {
            override fun onProjectClick(project: ESProject?, position: Int) {
                project?.let {
                    try {
                        val props = JSONObject()
                        props.put("countryCode", countryCode)
                        props.put("project_slug", it.resultSubtitle)
                        props.put("project_name", it.resultTitle)
                        props.put("position", position)
                        props.put("source", "highlight")

                        AppBase.getInstance()?.trackEvent(
                            "project_tapped",
                            props,
                            AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    openProject(it)
                }
            }
        })

        for (index in projects.indices) {
            // create bottom indicator layout
            val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the root's XML layout params are dropped and replaced
            // below.
            val indicatorView = inflater.inflate(ResourceIdsPrimary.bannerIndicatorLayout, null)
            val margin = resources.getDimensionPixelSize(DimenRes.indicatorPadding)
            // Zero width with weight 1 makes the indicators share the row equally. For example, 4
            // projects each take a quarter.
            val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

            indicatorView.setPadding(margin, indicatorView.paddingTop, margin, indicatorView.paddingBottom)
            indicatorView.layoutParams = layoutParams
            // Jumping to a page fires onPageSelected, which restarts the fills from that index.
            indicatorView.setOnClickListener {
                DebugLog.logError(TAG, "indicator on click $index")
                viewPager?.currentItem = index
            }

            indicatorContainer?.addView(indicatorView)
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // no-op
            }

            // Each selection, whether from a swipe, an indicator tap or the auto-advance, restarts
            // the indicators and updates the text.
            override fun onPageSelected(position: Int) {
                startIndicatorAnimation(position)
                showProjectText(projects[position])
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
        })

        viewPager?.adapter = adapter
        // Returns false so the pager still gets the events and can be swiped. Down and move pause
        // the fill, and up resumes it only while auto-play is on.
        viewPager?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                try {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            animator?.pause()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            animator?.pause()
                        }
                        MotionEvent.ACTION_UP -> {
                            if (autoPlaying) {
                                animator?.resume()
                            }
                        }
                    }
                } catch (_: Exception) { }

                return false
            }
        })

        // Setting the adapter does not report page 0 as selected, so the first page's text and
        // fill are started here.
        showProjectText(projects[0])

        startIndicatorAnimation(0)
    }

    /**
     * Indicators before index are set to 100, the one at index fills from 0, and later ones are
     * reset to 0. For example, 4 pages at index 2 gives full, full, filling, empty.
     */
    private fun startIndicatorAnimation(index: Int) {
        try {
            // The old animator's listeners are removed before cancel, so its end listener does not
            // move the pager a second time.
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
            animator?.cancel()
        } catch (_: Exception) { }

        val indicator = indicatorContainer

        if (indicator != null) {
            for (position in 0 until indicator.childCount) {
                try {
                    val view = indicator.getChildAt(position)
                    val progressBar = view.findViewById<ProgressBar>(IdRes.indicatorProgress)

                    if (position < index) {
                        progressBar.progress = 100
                        progressBar.clearAnimation()
                    } else {
                        progressBar.progress = 0

                        if (index == position) {
                            // Animates the bar from 0 to its max over autoAdvanceMs, easing in and
                            // out.
                            animator = ValueAnimator.ofInt(0, progressBar.max).also {
                                it.interpolator = AccelerateDecelerateInterpolator()
                                it.duration = autoAdvanceMs
                                it.addUpdateListener { animation ->
                                    progressBar.progress = animation.animatedValue as Int
                                }

                                it.addListener(IndicatorAnimationListener(position, this))
                                // When auto-play is off, the animator is still kept as current but
                                // stays unstarted.
                                if (autoPlaying) {
                                    it.start()
                                }
                            }
                        }
                    }
                } catch (_: Exception) { }
            }
        }
    }

    /**
     * When the fill ends, selects the next page, or page 0 after the last. For example, with 3
     * pages and position 2, 3 >= 3 wraps to 0. A missing adapter counts as 0 pages and also goes
     * to 0. With a single page the target is already current, so ViewPager reports no new
     * selection and the fill does not restart.
     */
    private class IndicatorAnimationListener internal constructor(val position: Int, val owner: ProjectBannerFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            DebugLog.logError(TAG, "completed indicator")

            try {
                // wrap back to the first page after the last one
                if (position + 1 >= owner.viewPager?.adapter?.count ?: 0) {
                    owner.viewPager?.currentItem = 0
                } else {
                    owner.viewPager?.currentItem = position + 1
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * The title and subtitle views show the project's resultTitle and resultSubtitle.
     */
    private fun showProjectText(project: ESProject) {
        titleView?.text = project.resultTitle
        subtitleView?.text = project.resultSubtitle
    }
}
