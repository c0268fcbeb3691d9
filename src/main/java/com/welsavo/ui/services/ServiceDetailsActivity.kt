/*
 * Builds a service details screen from a server-described JSON layout and wires up its toolbar,
 * call-to-action bar and scroll effects. onCreate inflates the binding, reads the country code,
 * binds the containers and calls loadService. loadService subscribes to fetchService, which
 * requests the service company, stores it in serviceCompany, and then chains a config request for
 * that company's pageName. The final body reaches renderComponents, which walks
 * "_data.newServicePage" in order and hands each entry to createComponentView; most builders
 * return a view that is appended to main_ll, while the banner and call-to-action entries fill the
 * cover image and bottomAction_ll instead. The scroll listener moves the cover and starts worker
 * threads that fade the toolbar, sharing animThread, animReversed and animating with the UI
 * thread.
 */
package com.welsavo.ui.services

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.ServicesMainScreenBinding
import app.content.ServiceContentDialog
import app.listing.ui.MasonryAdapter
import app.listing.ui.BankPartnerAdapter
import app.listing.ui.ServiceItemAdapter
import app.callback2.UniformSpacingDecoration
import app.pin.LoadingDialog
import app.resources.AppBase
import app.ColorRes
import app.resources.DimenRes
import app.FontRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import app.resources.StringRes

import api2.ConfigApi
import api2.ServicePackageApi

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.welsavo.models.pojo.Attachment
import com.welsavo.models.pojo.RenovationItem
import com.welsavo.models.pojo.ServiceCols
import com.welsavo.models.pojo.ServiceCompany
import com.welsavo.models.pojo.ServiceItem
import com.welsavo.models.responses.ServiceCompanyResponse
import com.welsavo.models.view.MasonryImgViewItem
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.misc.ImageViewerOverlayActivity

import com.bumptech.glide.Glide

import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.HtmlListTagHandler
import util2.SnackbarUtils

import io.intercom.android.sdk.Intercom

import java.lang.ref.WeakReference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen activity that is also its own click listener; onClick sends the view id IdRes.iconOneId
 * to onBackPressed and ignores every other id.
 */
class ServiceDetailsActivity : AuthActivity(), View.OnClickListener {

    /**
     * Set in onCreate before bindViews and loadService. Because it is lateinit, any access before
     * then throws, so every builder that touches binding (cover image, share icon, footer) must
     * run after onCreate has inflated it.
     */
    private lateinit var binding: ServicesMainScreenBinding
    /**
     * Created in onCreate. loadService and both of its callbacks dereference it with !!, so it
     * must exist before loadService is called.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Horizontal bar that addCtaButtons fills with one inflated view per supported call-to-action
     * entry; bound in bindViews.
     */
    private lateinit var bottomAction_ll: LinearLayout
    /**
     * Vertical container that renderComponents fills with component views in the order the server
     * lists them, followed by a bottom spacer.
     */
    private lateinit var main_ll: LinearLayout
    private var toolbarHeight = 0
    /**
     * Holds the "_data" object of the most recent response. renderComponents assigns it before any
     * component is built and then reads "newServicePage" and "top" from it.
     */
    private var serviceData: JSONObject? = null
    /**
     * Optional origin label from the launching intent; loadService adds it to the page-view event
     * only when it is non-null.
     */
    private var source: String? = null
    /**
     * Null until fetchService's first request succeeds; it is assigned inside concatMap before the
     * config request starts. The call, booking and chat handlers, the provider card and the
     * page-view event all read it. Its !! uses sit inside try blocks, so a missing company skips
     * the event logging rather than the action that follows.
     */
    private var serviceCompany: ServiceCompany? = null
    /**
     * The fade worker most recently started by the scroll listener. A new one is created only when
     * this is null or when the previous one ran in the opposite direction and has finished.
     */
    private var animThread: Thread? = null
    /**
     * Direction of the last started fade: false once a fade to white starts, true once a fade to
     * transparent starts. The listener uses it to avoid starting the same fade twice in a row.
     */
    private var animReversed = false
    @Volatile
    private var animating = false
    /**
     * Holds the subscription made in loadService; onDestroy disposes it so that a response
     * arriving after the screen is gone does not reach renderComponents.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Defaults to "SGP" and is replaced in onCreate by the stored "spk_country" preference when
     * reading it succeeds. It is sent with both API requests and forms the analytics and Intercom
     * "service_type" label, for example "SGP~pageName".
     */
    private var countryCode: String = "SGP"
    private val ctaActions = arrayOf("bookingForm", "call", "chatUs", "liveChat", "messenger", "whatsapp")

    private var pendingObjects = ArrayList<JSONObject>()

    /**
     * Click handler given to BankPartnerAdapter; its onServiceClick body is empty, so tapping a
     * bank logo has no effect.
     */
    private class BankPartnerListener : BankPartnerAdapter.OnServiceClickListener {
        override fun onServiceClick(service: ServiceItem) {
        }
    }

    /**
     * Must run after setContentView in onCreate, because findViewById only finds views in the
     * inflated hierarchy. Both containers are needed before any response is rendered.
     */
    private fun bindViews() {
        bottomAction_ll = findViewById(IdRes.btm_details_container_ll)
        main_ll = findViewById(IdRes.activity_service_detail_ll)
        // Registers the activity itself, so taps on the toolbar's first icon arrive in onClick.
        binding.includedBar.iconOne.setOnClickListener(this)
    }

    /**
     * Turns one response body into the page, with component order in the JSON becoming the
     * vertical order in main_ll. Everything runs inside one try with an empty catch. A JSON error
     * part-way through leaves the components already added in place, skips the rest along with the
     * share setup and the bottom spacer, and shows nothing to the user.
     */
    private fun renderComponents(result: okhttp3.ResponseBody) {
        try {
            // An OkHttp ResponseBody can be consumed only once, so the whole body is read into a
            // string here, and that copy is then logged and parsed.
            val str = result.string()
            DebugLog.logDebug(AuthActivity.TAG, "result $str")
            val mainjObj = JSONObject(str)
            // Throws when "_data" is absent or is not an object; the exception lands in the empty
            // catch below and leaves main_ll untouched.
            val jObj = mainjObj.getJSONObject("_data")
            serviceData = jObj
            if (serviceData!!.has("newServicePage")) {
                val componentsJSArr = serviceData!!.getJSONArray("newServicePage")
                val totalComponents = componentsJSArr.length()
                for (i in 0 until totalComponents) {
                    val componentView = componentsJSArr.getJSONObject(i)
                    // Returns null for the banner and call-to-action entries, for unrecognised
                    // keys and when building fails, so those entries add nothing to main_ll.
                    val newView = createComponentView(componentView)
                    if (newView != null) {
                        // A view that the builder left without layout parameters gets full width
                        // and content height. A view that already carries parameters, such as the
                        // provider card with its margins, is added with them unchanged.
                        if (newView.layoutParams == null) main_ll.addView(
                            newView,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ) else main_ll.addView(newView)
                    }
                }
            }
            // The share icon is set up only when "top" exists, has a "type" other than "empty",
            // and carries a "share" object. Any other shape leaves the icon hidden, as onCreate
            // left it.
            if (serviceData!!.has("top")) {
                val top = serviceData!!.getJSONObject("top")
                if (top.has("type")) {
                    if (top.getString("type") != "empty") {
                        if (top.has("share")) {
                            val shareData = top.getJSONObject("share")
                            setupShareButton(shareData)
                        }
                    }
                }
            }
            // The spacer is always the last child. Its height is bottom_action_height plus three
            // bottom_spacing values; for example, 64 px and 16 px give 64 + 16 + 16 + 16 = 112 px
            // of empty room below the final component.
            val bottomSpace = Space(this)
            main_ll.addView(
                bottomSpace,
                LinearLayout.LayoutParams.MATCH_PARENT,
                (resources.getDimensionPixelSize(DimenRes.bottom_action_height) + resources
                    .getDimensionPixelSize(DimenRes.bottom_spacing) + resources
                    .getDimensionPixelSize(DimenRes.bottom_spacing) + resources
                    .getDimensionPixelSize(
                        DimenRes.bottom_spacing
                    ))
            )
        } catch (fe: Exception) {
        }
    }

    /**
     * Builds one review card by inflating item_review_card without a parent; createReviewsView
     * supplies its width. Avatar, name, rating and text are each filled in their own try, so a
     * missing key skips only that field and the card keeps whatever the layout shows there. The
     * card is returned once the text step completes; null comes back only when a non-JSON
     * exception escapes the first or last block.
     */
    fun createReviewCard(obj: JSONObject): View? {
        val v = LayoutInflater.from(this).inflate(ResourceIdsPrimary.item_review_card, null)
        try {
            try {
                val iv = v.findViewById<ShapeableImageView>(
                    IdRes.review_profile_image
                )
                // Glide loads the avatar with center-crop and shows placeholder_avatar both while
                // loading and on failure. When "profileUrl" is missing, getString throws before
                // Glide is reached, and the inner catch absorbs it.
                Glide.with(this)
                    .load(obj.getString("profileUrl"))
                    .apply(
                        com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .placeholder(ResourceIds.placeholder_avatar)
                            .error(ResourceIds.placeholder_avatar)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(iv)
            } catch (fe: JSONException) {
            }
            try {
                val tv = v.findViewById<TextView>(
                    IdRes.review_name
                )
                // The name goes through SnackbarUtils.fromHtml, so markup in the name is rendered
                // rather than shown as tags.
                tv.text = SnackbarUtils.fromHtml(obj.getString("name"))
            } catch (fe: JSONException) {
            }
        } catch (fe: Exception) {
            fe.printStackTrace()
            return null
        }
        try {
            val ratingBar = v.findViewById<View>(
                IdRes.review_rating
            ) as RatingBar
            val stars = ratingBar.progressDrawable as LayerDrawable
            // The JSON number is read as a double and narrowed to float. A missing or non-numeric
            // "rating" throws and is caught, and the bar keeps its layout default.
            ratingBar.rating = obj.getDouble("rating").toFloat()
        } catch (fe: Exception) {
        }
        try {
            try {
                val tv = v.findViewById<TextView>(
                    IdRes.review_text
                )
                // The review text is built with SnackbarUtils.fromHtml and an HtmlListTagHandler,
                // which handles list tags in the markup.
                tv.text = SnackbarUtils.fromHtml(
                    obj.getString("rev"),
                    true,
                    HtmlListTagHandler()
                )
                // Tapping the text raises maxLines to Int.MAX_VALUE, which lifts any line limit
                // set by the card layout and shows the full review; nothing restores the shorter
                // form.
                tv.setOnClickListener { tv.maxLines = Int.MAX_VALUE }
            } catch (fe: JSONException) {
            }
            // Reached after the text step, whether or not "rev" was present.
            return v
        } catch (fe: Exception) {
            fe.printStackTrace()
        }
        return null
    }

    /**
     * Builds one selling point for createUspView: a horizontal row with an optional icon and
     * optional title, and an optional description below. iconSize records whether an icon was
     * added and becomes the title's left padding, so a row without an icon starts its title flush
     * left. Icon values beginning with "http" load remotely; any other value is looked up as a
     * drawable resource name.
     */
    private fun createPointView(pointObj: JSONObject): View {
        val pointBox = LinearLayout(this)
        pointBox.orientation = LinearLayout.VERTICAL
        pointBox.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        val rowBox = LinearLayout(this)
        rowBox.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        rowBox.orientation = LinearLayout.HORIZONTAL
        val iconSize: Int
        val iconStr = pointObj.optString("icon")
        // optString gives an empty string for a missing key, so the isBlank test alone rejects
        // both a missing and a blank "icon".
        if (pointObj.has("icon") && !(iconStr == null || iconStr.isBlank())) {
            val icon = ImageView(this)
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            val iconFrontName = pointObj.getString("icon")
            // A plain prefix test, so both http and https URLs take the remote path.
            if (iconFrontName.startsWith("http")) {
                // URL found
                iconSize = resources.getDimensionPixelSize(DimenRes.icon_spacing)
                // Runs after rowBox.addView below has given the icon default layout parameters, so
                // layoutParams is non-null inside the block. The block then fixes the icon at
                // dpToPx(20) by dpToPx(20) and asks the parent to lay out again.
                icon.post {
                    icon.layoutParams.height = SnackbarUtils.dpToPx(this@ServiceDetailsActivity, 20)
                    icon.layoutParams.width = SnackbarUtils.dpToPx(this@ServiceDetailsActivity, 20)
                    icon.parent.requestLayout()
                    // The URL comes from AppHelper.buildResizedImageUrl with the larger of the two
                    // sides, here both dpToPx(20). A failed load shows the icon_placeholder
                    // colour.
                    Glide.with(this@ServiceDetailsActivity)
                        .load(
                            AppHelper.buildResizedImageUrl(
                                this@ServiceDetailsActivity,
                                pointObj.getString("icon"),
                                if (icon.layoutParams.height > icon.layoutParams.width) icon.layoutParams.height else icon.layoutParams.width
                            )
                        )
                        .apply(
                            com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .error(ColorRes.icon_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                        )
                        .into(icon)
                }
                rowBox.addView(icon)
            } else {
                // icon is a local drawable
                val resId =
                    resources.getIdentifier(pointObj.getString("icon"), "drawable", packageName)
                if (resId > 0) {
                    iconSize = resources.getDimensionPixelSize(DimenRes.icon_spacing)
                    icon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, resId))
                    rowBox.addView(icon)
                } else {
                    // The icon is never added in this branch, and an iconSize of 0 leaves the
                    // title without left padding.
                    icon.visibility = View.GONE
                    iconSize = 0
                }
            }
        } else {
            iconSize = 0
        }
        val titleStr = pointObj.optString("title")
        // Blank titles are rejected, and so is the literal text "null", so a JSON null title
        // produces no title view.
        if (!(titleStr == null || titleStr.isBlank()) && pointObj.optString("title") != "null") {
            val pointTitle = TextView(this)
            // Only the left padding is set, and it serves as the gap between icon and title.
            pointTitle.setPadding(iconSize, 0, 0, 0)
            pointTitle.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            pointTitle.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.title_font)
            pointTitle.text = pointObj.getString("title")
            pointTitle.gravity = Gravity.CENTER_VERTICAL
            pointTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            pointTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.colorPrimary))
            rowBox.addView(pointTitle)
        }
        pointBox.addView(rowBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Any present "desc" key adds a description line under the row, spaced from it by
        // spacing_small.
        if (pointObj.has("desc") && pointObj.getString("desc") != null) {
            val desc = TextView(this)
            desc.setPadding(0, resources.getDimensionPixelSize(DimenRes.spacing_small), 0, 0)
            desc.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            desc.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.body_font)
            desc.text = pointObj.getString("desc")
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            desc.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.text_primary))
            pointBox.addView(desc)
        }
        return pointBox
    }

    /**
     * Installs the single scroll listener for the content. Each event shifts the cover, then,
     * after layout, compares scrollY with offsetH, the cover height minus the toolbar height. At
     * or past that point the toolbar fades to white and the footer appears; above it the footer
     * hides and the toolbar fades out. For example, a 1139 px cover and a 168 px toolbar give an
     * offsetH of 971, so scrollY 1000 fades in and 900 fades out. The toolbar tag records the
     * target of the last decision.
     */
    private fun setupScrollListener() {
        binding.scrollContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            try {
                // parallax the cover image
                binding.logo.translationY = scrollY.toFloat() / 1.5f
                // Posted so that the logo and toolbar have been measured; a zero height from
                // either means layout has not happened yet, and the event is skipped.
                binding.logo.post {
                    if (binding.logo.measuredHeight == 0 || binding.includedBar.toolbar.measuredHeight == 0) {
                        return@post
                    }
                    val oriDrawable =
                        binding.includedBar.toolbar.background
                    // d is the toolbar background only when that background is a ColorDrawable.
                    // The d!! checks below rely on this, which the setBackgroundColor calls in
                    // onCreate and in the fade threads provide.
                    val d =
                        if (oriDrawable is ColorDrawable) oriDrawable else null
                    val offsetH: Int =
                        binding.logo.measuredHeight - binding.includedBar.toolbar.measuredHeight
                    // scrollY at or beyond offsetH means the cover has scrolled up under the
                    // toolbar.
                    if (scrollY >= offsetH) {
                        // scrolled past the cover: fade the toolbar in
                        if (d!!.color != androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_transparent)) {
                            if (binding.includedBar.toolbar.tag == null ||
                                binding.includedBar.toolbar.tag as Int == androidx.core.content.ContextCompat.getColor(this, ColorRes.colorPrimary)
                            ) {
                                return@post
                            }
                        }
                        // The target is recorded before any thread starts, so later events in this
                        // zone see white as the current goal.
                        binding.includedBar.toolbar.tag = androidx.core.content.ContextCompat.getColor(this, ColorRes.white)
                        // A fade-in starts when no fade thread has ever run, or when the last one
                        // was a fade-out that has finished. Nothing new starts while any fade is
                        // running or right after a fade-in. Interrupting a thread that has already
                        // ended has no effect.
                        var b = animThread == null
                        if (animThread != null && animReversed && !animating) {
                            try {
                                animThread!!.interrupt()
                            } catch (ex: Exception) {
                            }
                            b = true
                        }
                        if (b) {
                            // Set on the UI thread before the worker exists, so a scroll event
                            // arriving between here and the worker's first step cannot start a
                            // second thread.
                            animating = true
                            animThread = Thread {
                                // The colour channels are read once before the loop, and every
                                // step reuses them with a rising alpha.
                                val endColor = androidx.core.content.ContextCompat.getColor(this, ColorRes.white)
                                val endRed: Int
                                val endBlue: Int
                                val endGreen: Int
                                val startRed: Int
                                val startBlue: Int
                                val startGreen: Int
                                endRed = Color.red(endColor)
                                endBlue = Color.blue(endColor)
                                endGreen = Color.green(endColor)
                                startRed = Color.red(endColor)
                                startBlue = Color.blue(endColor)
                                startGreen = Color.green(endColor)
                                // 256 steps run from alpha 0 to 255. Each step posts up to three
                                // UI updates and sleeps about 1 ms, so a fade takes at least
                                // roughly a quarter of a second.
                                for (i in 0..255) {
                                    try {
                                        // Views may only be changed on the main thread, so each
                                        // colour change is posted with runOnUiThread rather than
                                        // applied from this worker.
                                        runOnUiThread {
                                            binding.includedBar.toolbar
                                                .setBackgroundColor(Color.argb(i, endRed, endGreen, endBlue))
                                        }
                                        // The right-hand layout is tinted only while the share
                                        // icon iconTwo is visible; the worker reads that
                                        // visibility on each step.
                                        if (binding.includedBar.iconTwo
                                                .visibility == View.VISIBLE
                                        ) {
                                            runOnUiThread {
                                                binding.includedBar.rightLayout
                                                    .setBackgroundColor(Color.argb(i, startRed, startGreen, startBlue))
                                            }
                                        }
                                        runOnUiThread {
                                            binding.includedBar.leftLayout
                                                .setBackgroundColor(Color.argb(i, startRed, startGreen, startBlue))
                                        }
                                        // An interrupt during the sleep is printed and the loop
                                        // moves on to the next alpha, so an interrupt does not
                                        // stop a running fade.
                                        Thread.sleep(((1).toLong()))
                                    } catch (ie: InterruptedException) {
                                        println(ie)
                                    }
                                }
                                // The footer is shown only after the whole fade-in loop has
                                // finished.
                                runOnUiThread {
                                    binding.footer
                                        .visibility = View.VISIBLE
                                }
                                // Cleared by the worker itself, which lets the next scroll event
                                // start the opposite fade.
                                animating = false
                            }
                            // The direction is marked as fade-in right after start, on the UI
                            // thread.
                            animThread!!.start()
                            animReversed = false
                        }
                    } else {
                        // back over the cover: fade the toolbar out
                        if (d!!.color != androidx.core.content.ContextCompat.getColor(this, ColorRes.white)) {
                            if (binding.includedBar.toolbar.tag == null ||
                                binding.includedBar.toolbar.tag as Int == androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_transparent)
                            ) {
                                return@post
                            }
                        }
                        // Records transparent as the new goal before any thread starts.
                        binding.includedBar.toolbar.tag = androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_transparent)
                        var b = animThread == null
                        // A fade-out starts when no thread has run, or when the last one was a
                        // fade-in that has finished. It never starts twice in a row and never over
                        // a running fade.
                        if (animThread != null && !animReversed && !animating) {
                            try {
                                animThread!!.interrupt()
                            } catch (ex: Exception) {
                            }
                            b = true
                        }
                        if (b) {
                            animating = true
                            animThread = Thread {
                                val endColor = androidx.core.content.ContextCompat.getColor(this, ColorRes.white)
                                val startRed: Int
                                val startBlue: Int
                                val startGreen: Int
                                startRed = Color.red(endColor)
                                startBlue = Color.blue(endColor)
                                startGreen = Color.green(endColor)
                                // The footer is hidden at the start of the fade-out, before the
                                // toolbar changes.
                                runOnUiThread {
                                    // hide bottom bar
                                    binding.footer
                                        .visibility = View.GONE
                                }
                                // Alpha steps down from 255 to 0 over 256 steps, with the same 1
                                // ms sleep as the fade-in.
                                for (i in 255 downTo 0) {
                                    try {
                                        runOnUiThread {
                                            binding.includedBar.toolbar
                                                .setBackgroundColor(Color.argb(i, startRed, startGreen, startBlue))
                                        }
                                        if (binding.includedBar.iconTwo
                                                .visibility == View.VISIBLE
                                        ) {
                                            // Instead of a colour, both side layouts get the
                                            // bg_toolbar_button drawable back; the same drawable
                                            // is applied on every step.
                                            runOnUiThread {
                                                binding.includedBar.rightLayout
                                                    .background = androidx.core.content.ContextCompat.getDrawable(
                                                    this,
                                                    ResourceIds.bg_toolbar_button
                                                )
                                            }
                                        }
                                        runOnUiThread {
                                            binding.includedBar.leftLayout
                                                .background = androidx.core.content.ContextCompat.getDrawable(
                                                this,
                                                ResourceIds.bg_toolbar_button
                                            )
                                        }
                                        Thread.sleep(((1).toLong()))
                                    } catch (ie: InterruptedException) {
                                        println(ie)
                                    }
                                }
                                // Cleared when the loop ends so that the next fade-in may start.
                                animating = false
                            }
                            animThread!!.start()
                            // Marks the last started direction as fade-out.
                            animReversed = true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Fills bottomAction_ll with one button per "cta" entry whose "action" is in supportedActions.
     * Each entry has its own try, so a malformed entry, such as one without "bottom", drops only
     * that button and the loop continues. Style flags come from "bottom", text and icon come from
     * "text" and "icon", and the click handler reads "action" again at tap time.
     */
    private fun addCtaButtons(ctaObj: JSONObject) {
        val supportedActions = arrayOf(
            "bookingForm",
            "call",
            "chatUs",
            "liveChat",
            "messenger",
            "whatsapp",
            "intercom"
        )
        // handle cta (call to action) buttons
        if (!ctaObj.has("cta")) return
        // Entries are addressed by index i throughout, including inside the click listener, which
        // captures this array and the index.
        val c = ctaObj.getJSONArray("cta")
        for (i in 0 until c.length()) {
            try {
                // The cast throws for a non-object entry and getString throws for a missing
                // "action"; in both cases the catch skips the entry.
                if (supportedActions.contains((c[i] as JSONObject).getString("action"))) {
                    val ctaRow = LayoutInflater.from(this).inflate(
                        ResourceIdsPrimary.item_cta_button,
                        null
                    )
                    // "bottom" is required and holds pipe-separated style flags; "filled|collapse"
                    // splits into ["filled", "collapse"].
                    val bottomString = (c[i] as JSONObject).getString("bottom")
                    var style: List<String> = ArrayList()
                    style = bottomString.split("|")
                    val r: LinearLayout.LayoutParams
                    // A collapsed button hides its text and takes only its content width. Any
                    // other button gets width 0 and weight 1, so the non-collapsed buttons share
                    // the remaining width equally. With two normal buttons and one collapsed, each
                    // normal button gets half of the width the collapsed one leaves.
                    if (style.contains("collapse")) {
                        val textBtn =
                            ctaRow.findViewById<TextView>(IdRes.cta_text)
                        if (textBtn != null) {
                            textBtn.visibility = View.GONE
                        }
                        r = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        r = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                        r.weight = 1f
                    }
                    // Every button except the one at the last array index gets cta_button_spacing
                    // as a right margin, separating it from the next button.
                    if (i < c.length() - 1) {
                        val sp12 = resources.getDimensionPixelSize(DimenRes.cta_button_spacing)
                        r.rightMargin = sp12
                    }
                    // "filled" wins when both flags appear, giving a filled background with white
                    // text and icon tint. "bordered" gives a bordered background with colorPrimary
                    // text and tint. With neither flag, the inflated layout's styling stays.
                    if (style.contains("filled")) {
                        val filledBtn =
                            ctaRow.findViewById<LinearLayout>(
                                IdRes.cta_container
                            )
                        if (filledBtn != null) {
                            filledBtn.background =
                                androidx.core.content.ContextCompat.getDrawable(
                                    this,
                                    ResourceIds.bg_cta_filled
                                )
                        }
                        val textBtn =
                            ctaRow.findViewById<TextView>(
                                IdRes.cta_text
                            )
                        // The filled and bordered paths require cta_text and cta_icon in the
                        // layout; if either is missing, the call throws and that button is
                        // dropped.
                        textBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white))
                        val icon =
                            ctaRow.findViewById<ImageView>(
                                IdRes.cta_icon
                            )
                        androidx.core.widget.ImageViewCompat.setImageTintList(
                            icon,
                            ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, ColorRes.white))
                        )
                    } else if (style.contains("bordered")) {
                        val borderedBtn =
                            ctaRow.findViewById<LinearLayout>(
                                IdRes.cta_container
                            )
                        if (borderedBtn != null) {
                            borderedBtn.background =
                                androidx.core.content.ContextCompat.getDrawable(
                                    this,
                                    ResourceIds.bg_cta_bordered
                                )
                        }
                        val textBtn =
                            ctaRow.findViewById<TextView>(
                                IdRes.cta_text
                            )
                        textBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.colorPrimary))
                        val icon =
                            ctaRow.findViewById<ImageView>(
                                IdRes.cta_icon
                            )
                        androidx.core.widget.ImageViewCompat.setImageTintList(
                            icon,
                            ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, ColorRes.colorPrimary))
                        )
                    }
                    // Without "text", the label keeps whatever item_cta_button defines.
                    if ((c[i] as JSONObject).has("text")) {
                        val view =
                            ctaRow.findViewById<TextView>(
                                IdRes.cta_text
                            )
                        view.text = (c[i] as JSONObject).optString("text")
                    }
                    val iconName = (c[i] as JSONObject).optString("icon")
                    // optString returns an empty string for a missing key, so a missing "icon" and
                    // a blank one both hide the icon.
                    if (iconName == null || iconName.isBlank()) {
                        val icon =
                            ctaRow.findViewById<ImageView>(
                                IdRes.cta_icon
                            )
                        icon.visibility = View.GONE
                    } else {
                        // check if icon is drawable or url
                        if (iconName.startsWith("http")) {
                            // Remote icons load straight from the given URL, with placeholder_icon
                            // shown on failure.
                            Glide.with(this)
                                .load(iconName)
                                .apply(
                                    com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                        .error(
                                            ResourceIds.placeholder_icon
                                        )
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                        .dontAnimate()
                                )
                                .into(
                                    ctaRow.findViewById<ImageView>(
                                        IdRes.cta_icon
                                    )
                                )
                        } else {
                            // icon is a local drawable
                            val resId =
                                resources.getIdentifier(iconName, "drawable", packageName)
                            // getIdentifier returns 0 for an unknown drawable name, and the icon
                            // is then hidden.
                            if (resId <= 0) {
                                val icon =
                                    ctaRow.findViewById<ImageView>(
                                        IdRes.cta_icon
                                    )
                                icon.visibility = View.GONE
                            } else {
                                val img: Drawable? = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, resId)
                                val icon =
                                    ctaRow.findViewById<ImageView>(
                                        IdRes.cta_icon
                                    )
                                icon.setImageDrawable(img)
                            }
                        }
                    }
                    // Dispatches on the action read again at tap time from the captured array and
                    // index.
                    ctaRow.setOnClickListener {
                        when ((c[i] as JSONObject).getString("action")) {
                            "call" -> {
                                // Event logging has its own try. If serviceCompany is still null,
                                // the !! throws and the event is skipped, but the dial step below
                                // still runs.
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("submit", "callhelpline")
                                    jsonObject.put("countryCode", countryCode)
                                    jsonObject.put(
                                        "service_type",
                                        String.format("%s~%s", countryCode, serviceCompany!!.pageName)
                                    )
                                    jsonObject.put("page", serviceCompany!!.pageName)
                                    jsonObject.put("companyservice_id", serviceCompany!!._id)
                                    val app_ = AppBase.getInstance()
                                    if (app_ != null) {
                                        app_.trackEvent(
                                            "service_details_submit",
                                            jsonObject,
                                            AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                                        )
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                // ACTION_DIAL opens the dialler with the number filled in; it does
                                // not place the call.
                                val callintent = Intent(Intent.ACTION_DIAL)
                                // optString returns an empty string when "number" is missing,
                                // which gives the URI "tel:".
                                val phoneNumber = (c[i] as JSONObject).optString("number")
                                if (phoneNumber != null) {
                                    callintent.setData(Uri.parse("tel:$phoneNumber"))
                                    startActivity(callintent)
                                }
                            }
                            "intercom" -> openIntercomChat("", (c[i] as JSONObject).optString("templateMessage").takeIf { it.isNotEmpty() })
                            "bookingForm" -> {
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("submit", "callback")
                                    jsonObject.put("countryCode", countryCode)
                                    jsonObject.put(
                                        "service_type",
                                        String.format("%s~%s", countryCode, serviceCompany!!.pageName)
                                    )
                                    jsonObject.put("page", serviceCompany!!.pageName)
                                    jsonObject.put("companyservice_id", serviceCompany!!._id)
                                    val app_ = AppBase.getInstance()
                                    if (app_ != null) {
                                        app_.trackEvent(
                                            "service_details_submit",
                                            jsonObject,
                                            AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                                        )
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                // The booking screen receives serviceCompany as the
                                // "intent_xtra_parcelable" extra and is started for a result with
                                // request code 172; the extra is null if the company has not
                                // loaded.
                                val bookingForm = Intent(
                                    this,
                                    ServiceBookingActivity::class.java
                                )
                                bookingForm.putExtra("intent_xtra_parcelable", serviceCompany)
                                startActivityForResult(bookingForm, 172)
                            }
                        }
                    }
                    // The button is added only after styling and click wiring, using the params
                    // chosen above.
                    bottomAction_ll.addView(ctaRow, r)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Logs a "chatwithus" submit event, then opens Intercom. The logging is in a try, so a missing
     * serviceCompany only skips the event and the chat still opens. A non-null msgTemplate opens
     * the message composer with that text; null opens the messenger home.
     */
    private fun openIntercomChat(source: String?, msgTemplate: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("submit", "chatwithus")
            jsonObject.put("countryCode", countryCode)
            jsonObject.put(
                "service_type",
                String.format("%s~%s", countryCode, serviceCompany!!.pageName)
            )
            jsonObject.put("page", serviceCompany!!.pageName)
            jsonObject.put("companyservice_id", serviceCompany!!._id)
            val app_ = AppBase.getInstance()
            if (app_ != null) {
                app_.trackEvent(
                    "service_details_submit",
                    jsonObject,
                    AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // check if we should prefill the message template
        if (msgTemplate != null) {
            Intercom.client().displayMessageComposer(msgTemplate)
        } else {
            Intercom.client().displayMessenger()
        }
    }

    /**
     * Loads "coverImageUrl" into the header image with center-crop, showing cover_placeholder
     * while loading and placeholder_cover on failure. Without the key, the image is left as it is.
     */
    private fun loadCoverImage(topbanner: JSONObject) {
        if (topbanner.has("coverImageUrl")) Glide.with(this)
            .load(topbanner.getString("coverImageUrl"))
            .apply(
                com.bumptech.glide.request.RequestOptions.centerCropTransform()
                    .placeholder(ColorRes.cover_placeholder)
                    .error(ResourceIds.placeholder_cover)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
            )
            .into(binding.logo)
    }

    /**
     * Maps one entry of "newServicePage" to its builder by key. Keys are tested in a fixed order
     * and the first present one wins, so an entry with two known keys is built only from the
     * earlier one. Banner and call-to-action entries work through side effects and return null, as
     * do unknown keys. Any builder exception, typically from a missing required key, is printed
     * and also yields null, which drops that entry while the rest of the page still renders.
     */
    private fun createComponentView(componentObj: JSONObject): View? {
        try {
            if (componentObj.has("top_banner_component")) {
                val topbanner = componentObj.getJSONObject("top_banner_component")
                loadCoverImage(topbanner)
            } else if (componentObj.has("call_to_action_component")) {
                val ctaObj = componentObj.getJSONObject("call_to_action_component")
                addCtaButtons(ctaObj)
            } else if (componentObj.has("usp_component")) {
                val uspObj = componentObj.getJSONObject("usp_component")
                return createUspView(uspObj)
            } else if (componentObj.has("price_component")) {
                val priceObj = componentObj.getJSONObject("price_component")
                return createPriceView(priceObj)
            } else if (componentObj.has("service_provider_component")) {
                val serviceProviderObj =
                    componentObj.getJSONObject("service_provider_component")
                return createProviderView(serviceProviderObj)
            } else if (componentObj.has("service_package_options_component")) {
                val pkgOptsObj =
                    componentObj.getJSONObject("service_package_options_component")
                return createPackageOptionsView(pkgOptsObj)
            } else if (componentObj.has("service_details_text_desc_component")) {
                val textDescObj =
                    componentObj.getJSONObject("service_details_text_desc_component")
                return createTextDescView(textDescObj)
            } else if (componentObj.has("bank_partners_component")) {
                val bankPartnersObj =
                    componentObj.getJSONObject("bank_partners_component")
                return createBankPartnersView(bankPartnersObj)
            } else if (componentObj.has("service_renovation_component")) {
                val renovationObj =
                    componentObj.getJSONObject("service_renovation_component")
                return createRenovationView(renovationObj)
            } else if (componentObj.has("service_detailed_steps_component")) {
                val stepsObj =
                    componentObj.getJSONObject("service_detailed_steps_component")
                return createStepsView(stepsObj)
            } else if (componentObj.has("image_gallery_component")) {
                val galleryObj =
                    componentObj.getJSONObject("image_gallery_component")
                return createGalleryView(galleryObj)
            } else if (componentObj.has("customer_review_component")) {
                val reviewsObj =
                    componentObj.getJSONObject("customer_review_component")
                return createReviewsView(reviewsObj)
            } else if (componentObj.has("service_details_img_component")) {
                val imgObj =
                    componentObj.getJSONObject("service_details_img_component")
                return createImageView(imgObj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds a gallery section: optional title, optional description, then a RecyclerView of fixed
     * height holding a wrapping masonry of images. Each image yields an adapter item and an
     * Attachment at the same index, so a tap at adapter position p opens the viewer at attachment
     * p.
     */
    fun createGalleryView(galleryObj: JSONObject): View {
        var galleryComp: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                32
            ), SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                0
            )
        )
        componentContainer.orientation = LinearLayout.VERTICAL
        if (galleryObj.has("title")) {
            val titleView = TextView(this)
            titleView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0, SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0
            )
            titleView.text = galleryObj.getString("title")
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (galleryObj.has("desc")) {
            val descView = TextView(this)
            // The description gets 8 top padding only when a title was added above it; otherwise
            // it sits directly below the container's 32 top padding.
            if (componentContainer.childCount > 0) {
                descView.setPadding(
                    SnackbarUtils.dpToPx(
                        this,
                        24
                    ), SnackbarUtils.dpToPx(
                        this,
                        8
                    ), SnackbarUtils.dpToPx(
                        this,
                        24
                    ), 0
                )
            } else {
                descView.setPadding(
                    SnackbarUtils.dpToPx(
                        this,
                        24
                    ), 0, SnackbarUtils.dpToPx(
                        this,
                        24
                    ), 0
                )
            }
            descView.text = galleryObj.getString("desc")
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (galleryObj.has("gallery")) {
            // gallery found
            val gallery = RecyclerView(this)
            // The gallery height is "galleryHeight" in dp (280 when absent), passed through
            // dpToPxExact. It also serves as the reference height for adjustWeight.
            val h = SnackbarUtils.dpToPxExact(this, galleryObj.optDouble("galleryHeight", 280.0))
            gallery.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                h
            )
            gallery.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0, SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0
            )
            gallery.clipToPadding = false
            // With FlexDirection.COLUMN and FlexWrap.WRAP, items stack down each column within the
            // fixed height and overflow into further columns to the side.
            gallery.layoutManager = FlexboxLayoutManager(
                this, FlexDirection.COLUMN,
                FlexWrap.WRAP
            )
            (gallery.layoutManager as FlexboxLayoutManager).justifyContent = 2
            (gallery.layoutManager as FlexboxLayoutManager).alignItems = 2
            // The item list handed to MasonryAdapter below, with one entry per gallery image in
            // JSON order.
            val galleryAdapter: ArrayList<MasonryImgViewItem> = ArrayList()
            val attachments = ArrayList<Attachment>()
            for (i in 0 until galleryObj.getJSONArray("gallery").length()) {
                val imgObj = galleryObj.getJSONArray("gallery")[i] as JSONObject
                // Each item gets the "url", the optional "desc", a width from "width" in dp (210
                // when absent), and a weight reduced by adjustWeight. A missing "url" throws and
                // drops the whole gallery component.
                val imgItem = MasonryImgViewItem(
                    imgObj.getString("url"),
                    imgObj.optString("desc"),
                    SnackbarUtils.dpToPxExact(this, imgObj.optDouble("width", 210.0)),
                    0,
                    adjustWeight(
                        imgObj.optDouble("weight", 1.0).toFloat(),
                        h.toDouble()
                    )
                )
                // Adding the item and then its Attachment in the same pass keeps both lists
                // index-aligned.
                galleryAdapter.add(imgItem)

                // construct attachments for the image viewer
                val attachment = Attachment(
                    i.toLong(),
                    2,
                    null,
                    null,
                    imgObj.getString("url"),
                    null,
                    null,
                    null,
                    if (imgObj.optString("desc") == null) "" else imgObj.optString("desc"),
                    0L,
                    0
                )
                // The Attachment's first value is the image index, and its description falls back
                // to an empty string when "desc" is absent.
                attachments.add(attachment)
            }
            gallery.adapter = MasonryAdapter(
                this,
                galleryAdapter, object : MasonryAdapter.OnItemClickListener {
                    override fun onItemClick(
                        item: MasonryImgViewItem,
                        position: Int,
                        clickedView: View?
                    ) {
                        val i = Intent(
                            this@ServiceDetailsActivity,
                            ImageViewerOverlayActivity::class.java
                        )
                        // The full attachment list is passed on every tap, together with the
                        // tapped position, so the viewer can page through all images.
                        i.putExtra("intent_xtra_attachments", attachments)
                        i.putExtra("intent_xtra_images_init_pos", position)
                        // REORDER_TO_FRONT brings an existing viewer instance to the front instead
                        // of stacking a new one.
                        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivityForResult(i, 122)
                    }
                })
            // The last header view, whether title or description, gets 16 bottom padding to
            // separate it from the gallery; this replaces any bottom padding it had.
            if (componentContainer.childCount > 0) {
                val lastView = componentContainer.getChildAt(componentContainer.childCount - 1)
                lastView.setPadding(
                    lastView.paddingLeft,
                    lastView.paddingTop,
                    lastView.paddingRight,
                    SnackbarUtils.dpToPx(this, 16)
                )
            }
            componentContainer.addView(gallery)
        }
        galleryComp = componentContainer
        return galleryComp
    }

    /**
     * Shows the toolbar's second icon and makes it share the "link" text through a chooser.
     * onCreate hides this icon, so it appears only when the response carries a share link. The
     * icon's visibility also decides whether the fade threads tint the right-hand toolbar layout.
     * Without "link" nothing changes, and errors are ignored.
     */
    private fun setupShareButton(obj: JSONObject) {
        try {
            if (obj.has("link")) {
                binding.includedBar.iconTwo
                    .visibility = View.VISIBLE
                binding.includedBar.iconTwo
                    .setOnClickListener {
                        try {
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The link is read at tap time from the captured object.
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                obj.getString("link")
                            )
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Nestly")
                            sendIntent.type = "text/plain"
                            startActivity(
                                Intent.createChooser(
                                    sendIntent,
                                    "Share via"
                                )
                            )
                        } catch (et: Exception) {
                            et.printStackTrace()
                        }
                    }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds the bank partners section: optional title and description, then a strip of bank logos
     * in a RecyclerView laid out as a two-row horizontal grid. Each bank entry needs "url", which
     * becomes a ServiceItem with empty other fields; a missing one throws and drops the whole
     * component.
     */
    fun createBankPartnersView(bank_partners_Obj: JSONObject): View {
        var bankPartnersView: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                0
            )
        )
        componentContainer.orientation = LinearLayout.VERTICAL
        if (bank_partners_Obj.has("title")) {
            val titleView = TextView(this)
            titleView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    22
                )
            )
            titleView.text = bank_partners_Obj.getString("title")
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (bank_partners_Obj.has("desc")) {
            val descView = TextView(this)
            descView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    25
                ), SnackbarUtils.dpToPx(
                    this,
                    22
                )
            )
            descView.text = bank_partners_Obj.getString("desc")
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (bank_partners_Obj.has("banks")) {
            val bankLl = LinearLayout(this)
            bankLl.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    16
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    16
                )
            )
            // The wrapper and the list share bank_partners_background, so the band looks
            // continuous across the list's side padding.
            bankLl.background = androidx.core.content.ContextCompat.getDrawable(this, ColorRes.bank_partners_background)
            bankLl.gravity = Gravity.CENTER
            val bankPartners = RecyclerView(this)
            bankPartners.clipToPadding = false
            bankPartners.background = androidx.core.content.ContextCompat.getDrawable(this, ColorRes.bank_partners_background)
            val serviceViewItems = ArrayList<ServiceItem>()
            for (i in 0 until bank_partners_Obj.getJSONArray("banks").length()) {
                val serviceItemObj =
                    bank_partners_Obj.getJSONArray("banks")[i] as JSONObject
                val serviceView =
                    ServiceItem(serviceItemObj.getString("url"), "", "")
                serviceViewItems.add(serviceView)
            }
            // Span count 2 with HORIZONTAL orientation gives two rows filled column by column:
            // items 0 and 1 form the first column, items 2 and 3 the next, so five banks occupy
            // three columns.
            bankPartners.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
            bankPartners.addItemDecoration(
                UniformSpacingDecoration(
                    resources.getDimensionPixelSize(
                        DimenRes.icon_spacing
                    )
                )
            )
            // A change duration of 0 turns off the cross-fade when items change. The !! relies on
            // RecyclerView's default item animator being present.
            bankPartners.itemAnimator!!.setChangeDuration(0)
            bankPartners.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    20
                ), 0, SnackbarUtils.dpToPx(
                    this,
                    20
                ), 0
            )
            bankPartners.clipToPadding = false
            val serviceItemAdapter = BankPartnerAdapter(
                this,
                serviceViewItems,
                BankPartnerListener()
            )
            bankPartners.adapter = serviceItemAdapter
            bankLl.addView(bankPartners)
            // The list is added first so that the LinearLayout assigns it
            // LinearLayout.LayoutParams; before addView it has no params to cast. Its width is
            // then reset to content width and centred, so a short strip sits in the middle of the
            // band.
            val bankLpx = bankPartners.layoutParams as LinearLayout.LayoutParams
            bankLpx.width = LinearLayout.LayoutParams.WRAP_CONTENT
            bankLpx.gravity = Gravity.CENTER_HORIZONTAL
            bankPartners.layoutParams = bankLpx
            componentContainer.addView(bankLl)
        }
        bankPartnersView = componentContainer
        return bankPartnersView
    }

    /**
     * Builds the "served by" card. With a non-blank "providerName", the content is one horizontal
     * row: a 58-dp-tall logo followed by a text column holding the label and the name. Otherwise
     * the label sits above a 56-dp-tall logo in a vertical column. In either case providedbyText
     * ends up in exactly one parent. The card is a FrameLayout with margins, a ripple foreground
     * and an optional click action.
     */
    private fun createProviderView(serviceProviderObj: JSONObject): View {
        val providedbyText = TextView(this)
        providedbyText.text = "SERVED BY"
        providedbyText.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.body_font)
        providedbyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        providedbyText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.text_secondary))

        val componentContainer = LinearLayout(this)
        // FrameLayout parameters are used because the container goes into outerBox below; CENTER
        // gravity centres the content inside the card.
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        componentContainer.layoutParams = layoutParams
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(this, 12),
            SnackbarUtils.dpToPx(this, 16),
            SnackbarUtils.dpToPx(this, 12),
            SnackbarUtils.dpToPx(this, 16)
        )
        (componentContainer.layoutParams as FrameLayout.LayoutParams).gravity =
            Gravity.CENTER

        var logoSize = SnackbarUtils.dpToPx(this, 58)
        // The name counts only when the key exists and its value is not blank.
        var hasProviderName = serviceProviderObj.has("providerName")
        if (hasProviderName) {
            val providerName = serviceProviderObj.optString("providerName")
            hasProviderName = !(providerName == null || providerName.isBlank())
        }
        if (hasProviderName) {
            componentContainer.orientation = LinearLayout.HORIZONTAL
            componentContainer.gravity = Gravity.CENTER
        } else {
            componentContainer.orientation = LinearLayout.VERTICAL
            componentContainer.addView(providedbyText)
            providedbyText.setPadding(0, 0, 0, SnackbarUtils.dpToPx(this, 8))
            // The vertical layout uses a slightly shorter logo, 56 instead of 58.
            logoSize = SnackbarUtils.dpToPx(this, 56)
        }
        if (serviceProviderObj.has("providerImageUrl")) {
            val logo = ImageView(this)
            // Height is fixed by logoSize and width follows the image; FIT_CENTER keeps the
            // image's proportions.
            val logoLpx = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, logoSize)
            logo.layoutParams = logoLpx
            logo.scaleType = ImageView.ScaleType.FIT_CENTER
            componentContainer.addView(logo)

            // The load is posted so that it starts after the logo has been attached with its
            // parameters.
            logo.post {
                Glide.with(this)
                    .load(serviceProviderObj.getString("providerImageUrl"))
                    .apply(
                        com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                            .placeholder(ColorRes.logo_placeholder)
                            .error(ResourceIds.placeholder_provider_logo)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(logo)
            }
        }
        // Uses the same non-blank test as hasProviderName, so the text column appears exactly in
        // the horizontal case.
        if (serviceProviderObj.has("providerName")) {
            val logoName = serviceProviderObj.optString("providerName")
            if (logoName != null && !logoName.isBlank()) {
                val textBox = LinearLayout(this)
                textBox.orientation = LinearLayout.VERTICAL
                // The 12 padding on each side separates the text from the logo and from the card
                // edge.
                textBox.setPadding(SnackbarUtils.dpToPx(this, 12), 0, SnackbarUtils.dpToPx(this, 12), 0)
                textBox.addView(providedbyText)

                val nameView = TextView(this)
                nameView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                nameView.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.title_font)
                nameView.text = serviceProviderObj.getString("providerName")
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                nameView.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.text_primary))
                textBox.addView(nameView)
                componentContainer.addView(textBox)
            }
        }
        val outerBox = FrameLayout(this)
        outerBox.background = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_provider_card)
        outerBox.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (outerBox.layoutParams as LinearLayout.LayoutParams).setMargins(
            SnackbarUtils.dpToPx(this, 24),
            SnackbarUtils.dpToPx(this, 24),
            SnackbarUtils.dpToPx(this, 24),
            0
        )

        // set ripple
        val outValue = TypedValue()
        // Resolves the theme's selectable background to a resource id and uses it as the card's
        // foreground, which gives touch feedback over the card's own background.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        outerBox.foreground = androidx.core.content.ContextCompat.getDrawable(this, outValue.resourceId)
        outerBox.addView(componentContainer)

        // "companyProfile" opens the company profile once serviceCompany has loaded. An action
        // starting with "http" opens in the browser. Other values leave the card without a click
        // handler.
        if (serviceProviderObj.has("action")) {
            if (serviceProviderObj.optString("action") == "companyProfile") {
                outerBox.setOnClickListener {
                    if (serviceCompany != null) {
                        val i = Intent(
                            this@ServiceDetailsActivity,
                            CompanyProfileActivity::class.java
                        )
                        // Passes the loaded company's company_id; until serviceCompany is set, the
                        // tap does nothing.
                        i.putExtra("intent_xtra_company_id", serviceCompany!!.company_id)
                        startActivityForResult(i, 172)
                    }
                }
            } else if (serviceProviderObj.optString("action") != null) {
                val url = serviceProviderObj.optString("action")
                if (url.startsWith("http")) {
                    // The URL opens with ACTION_VIEW in whatever app handles it.
                    outerBox.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                }
            }
        }
        return outerBox
    }

    /**
     * Builds the reviews section: optional title and description, then a horizontally scrolling
     * row of cards from createReviewCard, each 300 dp wide. "reviews" is required; without it
     * getJSONArray throws and createComponentView drops the whole section.
     */
    private fun createReviewsView(reviewsObj: JSONObject): View {
        val reviewsContainer = LinearLayout(this)
        val paddingPx = SnackbarUtils.dpToPx(this, 32)
        reviewsContainer.setPadding(0, paddingPx, 0, 0)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        reviewsContainer.layoutParams = lp
        reviewsContainer.orientation = LinearLayout.VERTICAL
        if (reviewsObj.has("title")) {
            val titleTv = TextView(this)
            titleTv.setPadding(SnackbarUtils.dpToPx(this, 24), 0, SnackbarUtils.dpToPx(this, 24), 0)
            titleTv.text = SnackbarUtils.fromHtml(reviewsObj.getString("title"))
            AppHelper.applyLargeTextStyle(this, titleTv)
            reviewsContainer.addView(titleTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (reviewsObj.has("desc")) {
            val descTv = TextView(this)
            descTv.setPadding(SnackbarUtils.dpToPx(this, 24), SnackbarUtils.dpToPx(this, 16), SnackbarUtils.dpToPx(this, 24), SnackbarUtils.dpToPx(this, 0))
            descTv.text = SnackbarUtils.fromHtml(reviewsObj.getString("desc"))
            AppHelper.applyRegularTextStyle(this, descTv)
            reviewsContainer.addView(descTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val reviewsScroll = HorizontalScrollView(this)

        val scrollPadding =
            SnackbarUtils.dpToPx(this, 24)
        // Padding on the scroll view combined with clipToPadding off lets cards scroll through the
        // 24-dp side gutters instead of being cut off at them.
        reviewsScroll.setPadding(scrollPadding, SnackbarUtils.dpToPx(this, 16), scrollPadding, SnackbarUtils.dpToPx(this, 16))
        reviewsScroll.clipToPadding = false
        reviewsScroll.isHorizontalScrollBarEnabled = false
        val reviewsBox = LinearLayout(this)

        for (i in 0 until reviewsObj.getJSONArray("reviews").length()) {
            val card: View? = createReviewCard(reviewsObj.getJSONArray("reviews")[i] as JSONObject)
            // Width is dpToPx(300) and height follows the card's content.
            reviewsBox.addView(card, SnackbarUtils.dpToPx(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        reviewsScroll.addView(reviewsBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        reviewsContainer.addView(reviewsScroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return reviewsContainer
    }

    /**
     * Builds the price section in this order: title, table, description, then a small-print "ps"
     * line, each only when its key is present. The table needs "table.rows", and when that exists
     * "type" must be present too, because getString otherwise throws and the whole section is
     * dropped.
     */
    private fun createPriceView(priceObj: JSONObject): View {
        var priceView: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.orientation = LinearLayout.VERTICAL
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                32
            ), SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                0
            )
        )
        if (priceObj.has("title")) {
            val titleView = TextView(this)
            titleView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    10
                )
            )
            titleView.text = SnackbarUtils.fromHtml(priceObj.getString("title"))
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (priceObj.has("table") && priceObj.getJSONObject("table").has("rows")) {
            val arrayObj = priceObj.getJSONObject("table").getJSONArray("rows")
            // Only the exact value "bordered" turns on cell borders; any other type gives the
            // plain table.
            val tableView = createTableView(arrayObj, priceObj.getString("type") == "bordered")
            tableView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0, SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0
            )
            componentContainer.addView(tableView)
        }
        if (priceObj.has("desc")) {
            val descView = TextView(this)
            descView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                )
            )
            descView.text = SnackbarUtils.fromHtml(priceObj.getString("desc"))
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (priceObj.has("ps")) {
            val psView = TextView(this)
            psView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                )
            )
            psView.text = SnackbarUtils.fromHtml(priceObj.getString("ps"))
            AppHelper.applySmallTextStyle(this, psView)
            componentContainer.addView(psView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        priceView = componentContainer
        return priceView
    }

    /**
     * Lays out a price table in a GridLayout. All cells of all rows are first flattened in row
     * order. The column count is the widest row's length, and each cell is placed by its flat
     * index at row index / columns, column index % columns, so rows are expected to be of equal
     * length. With rows of 2 and 3 cells, the first cell of the second row (index 2) lands in row
     * 0, column 2. A single cell takes its own path with the single-cell border.
     */
    fun createTableView(arrayModel: JSONArray, bordered: Boolean): View {
        var maxRows = 0
        // flatten all cells of all rows
        val modelArrays = ArrayList<ServiceCols>()
        for (i in 0 until arrayModel.length()) {
            DebugLog.logDebug(AuthActivity.TAG, "colarrays " + arrayModel[i])
            // Rows without "cols" contribute neither cells nor columns.
            if ((arrayModel[i] as JSONObject).has("cols")) {
                val colarrays = (arrayModel[i] as JSONObject).getJSONArray("cols")
                if (maxRows < colarrays.length()) {
                    // the widest row decides the column count
                    maxRows = colarrays.length()
                }
                for (j in 0 until colarrays.length()) {
                    DebugLog.logDebug(AuthActivity.TAG, "colarrays " + colarrays[j])
                    val colObj = colarrays[j] as JSONObject
                    // Each cell keeps "value", "width", "textColor" and "textStyle" as strings;
                    // optString turns missing keys into empty strings.
                    val thisModel = ServiceCols(
                        colObj.optString("value"),
                        colObj.optString("width"),
                        colObj.optString("textColor"),
                        colObj.optString("textStyle")
                    )
                    modelArrays.add(thisModel)
                }
            }
        }
        val tableContainer = LinearLayout(this)
        tableContainer.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        val table = GridLayout(this)
        table.setPadding(
            SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                16
            ), SnackbarUtils.dpToPx(
                this,
                0
            ), SnackbarUtils.dpToPx(
                this,
                16
            )
        )
        // Equals the widest row's length. It is 0 when no row had cells, and the else branch then
        // adds nothing.
        table.columnCount = maxRows
        // A table with exactly one cell takes this branch, with row and column specs starting at
        // 0.
        if (modelArrays.size == 1) {
            val cell = LinearLayout(this)
            cell.orientation = LinearLayout.VERTICAL
            cell.gravity = Gravity.LEFT
            val cellText = TextView(this)
            cellText.text = SnackbarUtils.fromHtml(modelArrays[0].value)
            AppHelper.applyDefaultTextStyle(
                this,
                cellText,
                modelArrays[0].textColor,
                modelArrays[0].textStyle.equals("bold", ignoreCase = true)
            )
            cellText.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    16
                ), SnackbarUtils.dpToPx(
                    this,
                    8
                ), SnackbarUtils.dpToPx(
                    this,
                    16
                ), SnackbarUtils.dpToPx(
                    this,
                    8
                )
            )
            cell.addView(cellText)
            table.addView(cell)
            // The cast works because table.addView has just given the cell GridLayout parameters.
            val dx = cell.layoutParams as GridLayout.LayoutParams
            dx.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dx.rowSpec = GridLayout.spec(
                0, GridLayout.FILL,
                1f
            )
            dx.setGravity(Gravity.FILL_HORIZONTAL)
            // "stretch" makes the cell fill a weighted column with width 0, and "equal" gives it
            // weight 1 with width 0. Any other value, including an empty one, keeps the cell at
            // its content width.
            if (modelArrays[0].width.equals("stretch", ignoreCase = true)) {
                dx.columnSpec = GridLayout.spec(
                    0,
                    GridLayout.FILL,
                    1f
                )
                dx.width = 0
            } else if (modelArrays[0].width.equals("equal", ignoreCase = true)) {
                dx.columnSpec = GridLayout.spec(
                    Int.MIN_VALUE,
                    1f
                )
                dx.width = 0
            } else {
                dx.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Only a bordered single-cell table gets a background here.
            if (bordered) cell.background = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_table_cell_single)
            cell.layoutParams = dx
            cell.requestLayout()
        } else {
            for (i in modelArrays.indices) {
                val cell = LinearLayout(this)
                cell.orientation = LinearLayout.VERTICAL
                cell.gravity = Gravity.LEFT
                val cellText = TextView(this)
                cellText.text = SnackbarUtils.fromHtml(modelArrays[i].value)
                AppHelper.applyDefaultTextStyle(
                    this,
                    cellText,
                    modelArrays[i].textColor,
                    modelArrays[i].textStyle.equals("bold", ignoreCase = true)
                )
                cellText.setPadding(
                    SnackbarUtils.dpToPx(
                        this,
                        16
                    ), SnackbarUtils.dpToPx(
                        this,
                        8
                    ), SnackbarUtils.dpToPx(
                        this,
                        16
                    ), SnackbarUtils.dpToPx(
                        this,
                        8
                    )
                )
                cell.addView(cellText)
                table.addView(cell)
                val dx = cell.layoutParams as GridLayout.LayoutParams
                dx.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The row is the flat index divided by the column count; with 3 columns, index 4
                // is in row 1.
                dx.rowSpec = GridLayout.spec(
                    i / table.columnCount,
                    GridLayout.FILL,
                    1f
                )
                dx.setGravity(Gravity.FILL_HORIZONTAL)
                // Every cell starts with bg_table_cell_start. In a bordered table the checks below
                // replace it; in a plain table it stays.
                cell.background = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_table_cell_start)
                if (modelArrays[i].width.equals("stretch", ignoreCase = true)) {
                    // The column is the flat index modulo the column count; with 3 columns, index
                    // 4 is in column 1.
                    dx.columnSpec = GridLayout.spec(
                        i % table.columnCount,
                        GridLayout.FILL,
                        1f
                    )
                    dx.width = 0
                } else if (modelArrays[i].width.equals("equal", ignoreCase = true)) {
                    dx.columnSpec = GridLayout.spec(
                        i % table.columnCount,
                        1f
                    )
                    dx.width = 0
                } else {
                    dx.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Replaces the LEFT gravity set above for multi-cell tables.
                cell.gravity = Gravity.RIGHT or Gravity.FILL_HORIZONTAL
                // A cell is in the last row when its row equals the row of the last index. With 6
                // cells and 3 columns, the last index 5 is in row 1, so cells 3, 4 and 5 get
                // bottom borders.
                if (i / table.columnCount == (modelArrays.size - 1) / table.columnCount) {
                    // last row
                    if (bordered) {
                        // The first column uses the "start" variants, and every other column uses
                        // the plain ones.
                        if (i % table.columnCount == 0) {
                            cell.background = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_table_cell_bottom_start)
                        } else {
                            cell.background = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_table_cell_bottom)
                        }
                    }
                } else {
                    if (bordered) {
                        if (i % table.columnCount == 0) {
                            cell.background = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_table_cell_start)
                        } else {
                            cell.background = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_table_cell)
                        }
                    }
                }
                cell.layoutParams = dx
                cell.requestLayout()
            }
        }

        tableContainer.addView(table, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        return tableContainer
    }

    /**
     * Builds a centred image section: optional title, the image, and an optional description.
     * "width" and "height" are required integers; getInt throws when either is missing, which
     * drops the section. Positive values are passed through dpToPx; zero and negative values stay
     * unchanged as layout-parameter sizes, so -1 and -2 act as MATCH_PARENT and WRAP_CONTENT.
     */
    private fun createImageView(imgObj: JSONObject): View {
        var imgView: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                32
            ), SnackbarUtils.dpToPx(
                this,
                24
            ), 0
        )
        componentContainer.orientation = LinearLayout.VERTICAL
        componentContainer.gravity = Gravity.CENTER_HORIZONTAL
        if (imgObj.has("title")) {
            val titleView = TextView(this)
            titleView.text = SnackbarUtils.fromHtml(imgObj.getString("title"))
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val imageHeight = imgObj.getInt("height")
        var height = imgObj.getInt("height")
        if (imageHeight > 0) {
            height = SnackbarUtils.dpToPx(this, height)
        }
        val imageWidth = imgObj.getInt("width")
        var width = imgObj.getInt("width")
        if (imageWidth > 0) {
            width = SnackbarUtils.dpToPx(this, width)
        }
        if (imgObj.has("img")) {
            val image = ImageView(this)
            // A title above the image gets 16 bottom padding so it stays clear of the image.
            if (componentContainer.childCount > 0) {
                val lastView =
                    componentContainer.getChildAt(componentContainer.childCount - 1)
                lastView.setPadding(
                    lastView.paddingLeft,
                    lastView.paddingTop,
                    lastView.paddingRight,
                    SnackbarUtils.dpToPx(this, 16)
                )
            }
            // adjustViewBounds lets the view adjust its bounds to keep the image's aspect ratio.
            image.adjustViewBounds = true
            // parseScaleType maps the "scaleType" name; without the key the image uses FIT_CENTER.
            image.scaleType = if (imgObj.has("scaleType")) parseScaleType(
                imgObj.getString(
                    "scaleType"
                )
            ) else ImageView.ScaleType.FIT_CENTER

            // Posted blocks run on a later pass of the main loop, so the parameters set just below
            // are already in place here; the larger of their width and height sets the size
            // requested from buildResizedImageUrl.
            image.post {
                componentContainer.requestLayout()
                // noTransformation leaves cropping and fitting to the view's scale type, and
                // failures show the icon_placeholder colour.
                Glide.with(this)
                    .load(
                        AppHelper.buildResizedImageUrl(
                            this,
                            imgObj.getString("img"),
                            if (image.layoutParams.height > image.layoutParams.width) image.layoutParams.height else image.layoutParams.width
                        )
                    )
                    .apply(
                        com.bumptech.glide.request.RequestOptions.noTransformation()
                            .error(ColorRes.icon_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(image)
            }

            image.layoutParams = LinearLayout.LayoutParams(width, height)
            componentContainer.addView(image)
        }
        if (imgObj.has("desc")) {
            val descView = TextView(this)
            val descParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            descView.layoutParams = descParams
            descView.setPadding(0, SnackbarUtils.dpToPx(this, 24), 0, 0)
            descView.text = SnackbarUtils.fromHtml(imgObj.getString("desc"))
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        imgView = componentContainer
        return imgView
    }

    /**
     * Builds one package row for createPackageList: an optional 36-dp icon followed by a text
     * column with an optional title and description. The text column gets 12 left padding only
     * when an icon was actually added. With one text line or none the row centres vertically; with
     * both lines it uses no gravity.
     */
    private fun createIconRow(iconRowObj: JSONObject): View {
        val headerRow = LinearLayout(this)
        headerRow.orientation = LinearLayout.HORIZONTAL
        var hasIcon = false
        // optString gives an empty string for a missing key, so this requires a present, non-blank
        // "icon".
        if (iconRowObj.has("icon") && iconRowObj.optString("icon") != null && !iconRowObj.optString(
                "icon"
            ).isBlank()
        ) {
            hasIcon = true
        }
        if (hasIcon) {
            val icon = ImageView(this)
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            val iconFrontName = iconRowObj.getString("icon")
            if (iconFrontName.startsWith("http")) {
                // URL found
                icon.layoutParams = LinearLayout.LayoutParams(
                    SnackbarUtils.dpToPx(
                        this,
                        36
                    ), SnackbarUtils.dpToPx(this, 36)
                )
                // Glide is called right away here because the icon's 36-dp parameters are already
                // set and feed the resize request.
                Glide.with(this)
                    .load(
                        AppHelper.buildResizedImageUrl(
                            this,
                            iconRowObj.getString("icon"),
                            if (icon.layoutParams.height > icon.layoutParams.width) icon.layoutParams.height else icon.layoutParams.width
                        )
                    )
                    .apply(
                        com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                            .error(ResourceIds.placeholder_icon)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(icon)
                headerRow.addView(icon)
            } else {
                // icon is a local drawable
                val resId =
                    resources.getIdentifier(iconRowObj.getString("icon"), "drawable", packageName)
                // An unknown drawable name leaves the icon out of the row, so headerRow has no
                // child and the text gets no left padding.
                if (resId <= 0) {
                    icon.visibility = View.GONE
                } else {
                    val img: Drawable? = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, resId)
                    icon.setImageDrawable(img)
                    headerRow.addView(icon)
                }
            }
        }
        val textBox = LinearLayout(this)
        textBox.gravity = Gravity.CENTER_VERTICAL
        textBox.orientation = LinearLayout.VERTICAL
        if (headerRow.childCount > 0) {
            textBox.setPadding(SnackbarUtils.dpToPx(this, 12), 0, 0, 0)
        }
        if (iconRowObj.has("title")) {
            val titleView = TextView(this)
            titleView.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            titleView.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.title_font)
            titleView.text = SnackbarUtils.fromHtml(iconRowObj.getString("title"))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            titleView.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.text_primary))
            textBox.addView(titleView)
        }
        if (iconRowObj.has("desc")) {
            val descView = TextView(this)
            if (iconRowObj.has("title")) {
                // The 3-dp gap is added only when a title sits above the description.
                descView.setPadding(0, SnackbarUtils.dpToPx(this, 3), 0, 0)
            }
            descView.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            descView.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.body_font)
            descView.text = SnackbarUtils.fromHtml(iconRowObj.getString("desc"))
            AppHelper.applyRegularTextStyleWithSize(this, descView, 14)
            descView.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.text_primary))
            textBox.addView(descView)
        }
        headerRow.gravity = if (textBox.childCount <= 1) Gravity.CENTER_VERTICAL else Gravity.NO_GRAVITY
        headerRow.addView(textBox)
        return headerRow
    }

    /**
     * Returns the entries from index 3 onward, which are the ones createPackageList holds back.
     * With 5 entries it returns entries 3 and 4; with 3 or fewer it returns an empty array.
     */
    private fun getRemainingItems(componentsJSArr: JSONArray): JSONArray {
        val remaining = JSONArray()
        val totalItems = componentsJSArr.length()
        for (i in 0 until totalItems) {
            // skip the first 3 items
            if (i < 3) continue
            remaining.put(componentsJSArr.getJSONObject(i))
        }
        return remaining
    }

    /**
     * Builds one step for createStepsView: an optional title and description laid out in the given
     * orientation. The description is spaced 16 from the title on the leading side (left in a row,
     * top in a column), but only when a title was added. Blank values and the literal text "null"
     * are both skipped.
     */
    private fun createStepView(componentObj: JSONObject, orientation: Int): View {
        val stepBox = LinearLayout(this)
        stepBox.setPadding(0, SnackbarUtils.dpToPx(this, 16), 0, 0)
        stepBox.gravity = Gravity.CENTER_VERTICAL
        stepBox.orientation = orientation
        val title = componentObj.optString("title")
        if (!(title == null || title.isBlank()) && componentObj.optString("title") != "null") {
            val titleView = TextView(this)
            titleView.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            titleView.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.title_font)
            titleView.text = componentObj.getString("title")
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            titleView.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.text_primary))
            titleView.gravity = Gravity.CENTER_VERTICAL
            stepBox.addView(titleView)
        }
        val desc = componentObj.optString("desc")
        // The description appears only when it is neither blank nor the literal text "null".
        if (!(desc == null || desc.isBlank()) && componentObj.getString("desc") != "null") {
            val descView = TextView(this)
            if (orientation == LinearLayout.HORIZONTAL && stepBox.childCount > 0) {
                descView.setPadding(SnackbarUtils.dpToPx(this, 16), 0, 0, 0)
            } else if (orientation == LinearLayout.VERTICAL && stepBox.childCount > 0) {
                descView.setPadding(0, SnackbarUtils.dpToPx(this, 16), 0, 0)
            }
            descView.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            descView.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.body_font)
            descView.text = componentObj.getString("desc")
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            descView.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.text_primary))
            stepBox.addView(descView)
        }
        return stepBox
    }

    /**
     * Builds the renovation section: optional title and description, then a three-column grid of
     * items. Each entry yields a ServiceItem for the grid and a RenovationItem at the same index
     * for the detail dialog, so a tap at position p opens ServiceContentDialog at item p.
     * "renovation" is required, and each entry needs "region", "bucket" and "key"; if any is
     * missing, the call throws and the whole section is dropped.
     */
    private fun createRenovationView(renovationObj: JSONObject): View {
        var renovationComp: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(
                this,
                24
            ),
            SnackbarUtils.dpToPx(
                this,
                24
            ),
            SnackbarUtils.dpToPx(
                this,
                24
            ),
            0
        )
        componentContainer.gravity = Gravity.CENTER_VERTICAL
        componentContainer.orientation = LinearLayout.VERTICAL
        if (renovationObj.has("title")) {
            val titleView = TextView(this)
            titleView.text = renovationObj.getString("title")
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (renovationObj.has("desc")) {
            val descView = TextView(this)
            descView.setPadding(
                0,
                SnackbarUtils.dpToPx(
                    this
                    , 8
                ),
                0,
                0
            )
            descView.text = renovationObj.getString("desc")
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val renovationBox = RecyclerView(this)
        renovationBox.setPadding(
            0,
            SnackbarUtils.dpToPx(
                this,
                16
            ),
            0,
            0
        )
        // An empty array adds no grid, but the title and description still show.
        if (renovationObj.getJSONArray("renovation").length() > 0) {
            val serviceViewItems =
                ArrayList<ServiceItem>()
            val renovationItems =
                ArrayList<RenovationItem>()

            // three items per row
            val padding = SnackbarUtils.dpToPx(
                this,
                24
            ) * 2 + resources.getDimensionPixelSize(
                DimenRes.spacing_small
            ) * 2 * 3
            // The cell width is the screen width minus the gutters, divided by three. If
            // dpToPx(24) were 72 and spacing_small were 12, the padding would be 144 + 72 = 216,
            // and a 1080-px screen would give (1080 − 216) / 3 = 288 px per cell.
            val width = (getResources().getDisplayMetrics().widthPixels - padding) / 3
            for (i in 0 until renovationObj.getJSONArray("renovation").length()) {
                val serviceItemObj =
                    renovationObj.getJSONArray("renovation")[i] as JSONObject
                val serviceView =
                    ServiceItem(
                        serviceItemObj.optString("icon"),
                        serviceItemObj.optString("title"),
                        serviceItemObj.optString("desc"),
                    )
                serviceViewItems.add(serviceView)
                val renovationItem =
                    RenovationItem(
                        serviceItemObj.optString("bannerImageUrl"),
                        serviceItemObj.getString("region"),
                        serviceItemObj.getString("bucket"),
                        serviceItemObj.getString("key")
                    )
                renovationItems.add(renovationItem)
            }

            // Three columns in a vertical grid, so a new row starts after every third item.
            renovationBox.layoutManager = GridLayoutManager(
                this,
                3,
                RecyclerView.VERTICAL,
                false
            )
            renovationBox.addItemDecoration(
                UniformSpacingDecoration(
                    resources.getDimensionPixelSize(
                        DimenRes.spacing_small
                    )
                )
            )
            // The adapter receives the computed cell width along with the items.
            val serviceItemAdapter = ServiceItemAdapter(
                this,
                serviceViewItems,
                width,
                object : ServiceItemAdapter.OnServiceItemClickListener {
                    override fun onServiceItemSelected(
                        floorPlan: ServiceItem,
                        position: Int
                    ) {
                        // An existing dialog with the same tag is removed in the same transaction,
                        // so only one detail dialog is shown at a time; addToBackStack lets back
                        // undo the transaction.
                        val fm = supportFragmentManager
                        val ft = fm.beginTransaction()
                        val prev: Fragment? = fm.findFragmentByTag("renovation_dialog")
                        if (prev != null) {
                            ft.remove(prev)
                        }
                        ft.addToBackStack(null)

                        // Create and show the dialog.
                        val newFragment = ServiceContentDialog.newInstance(renovationItems, position)
                        // The "renovation_dialog" tag is the one the lookup above searches for on
                        // the next tap.
                        newFragment.show(ft, "renovation_dialog")
                    }
                })
            renovationBox.adapter = serviceItemAdapter
            componentContainer.addView(renovationBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        renovationComp = componentContainer
        return renovationComp
    }

    /**
     * Maps a scale type name to an ImageView.ScaleType, ignoring case. Only fitCenter, fitStart,
     * fitEnd, fitXY and centerCrop are recognised; anything else falls back to FIT_CENTER.
     */
    private fun parseScaleType(scaleType: String): ImageView.ScaleType {
        if (scaleType.equals("fitCenter", ignoreCase = true)) {
            return ImageView.ScaleType.FIT_CENTER
        } else if (scaleType.equals("fitStart", ignoreCase = true)) {
            return ImageView.ScaleType.FIT_START
        } else if (scaleType.equals("fitEnd", ignoreCase = true)) {
            return ImageView.ScaleType.FIT_END
        } else if (scaleType.equals("fitXY", ignoreCase = true)) {
            return ImageView.ScaleType.FIT_XY
        } else if (scaleType.equals("centerCrop", ignoreCase = true)) {
            return ImageView.ScaleType.CENTER_CROP
        }
        return ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Shows the loading dialog, runs fetchService on the io scheduler and handles the result on
     * the main thread. On success it logs a page view to analytics and Intercom, renders the page
     * and dismisses the dialog. On any error, including the company-not-found error from
     * fetchService, it dismisses the dialog and shows one generic snackbar.
     */
    private fun loadService(service_id: Long) {
        loadingDialog!!.show()
        disposables.add(
            fetchService(service_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    try {
                        // Event logging has its own try, so a failure there does not stop
                        // renderComponents from running.
                        val pm = JSONObject()
                        pm.put("page", serviceCompany!!.pageName)
                        pm.put("companyservice_id", serviceCompany!!._id)
                        if (source != null) {
                            pm.put("source", source)
                        }
                        pm.put("countryCode", countryCode)
                        val app_ = AppBase.getInstance()
                        if (app_ != null) {
                            app_.trackEvent(
                                "service_details_page",
                                pm,
                                AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                            )
                        }

                        // The event map is built by serialising pm and parsing it back with Gson,
                        // which gives the Map that Intercom's logEvent takes; Gson parses the
                        // numeric companyservice_id into a Double.
                        @Suppress("UNCHECKED_CAST")
                        val v = Gson().fromJson(pm.toString(), HashMap::class.java) as HashMap<String, Any>
                        Intercom.client()
                            .logEvent(
                                String.format("%s~%s", countryCode, serviceCompany!!.pageName),
                                v.toMap()
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Runs on the main thread because of observeOn, which renderComponents needs
                    // because it creates and adds views.
                    renderComponents(result)
                    loadingDialog!!.dismissDelayed()
                }) { throwable ->
                    loadingDialog!!.dismissDelayed()
                    // The message is the same whatever the cause; the throwable itself is not
                    // shown.
                    SnackbarUtils.showSnackbar(binding.coordinator, getString(StringRes.error_loading_service), null, -1)
                })
    }

    /**
     * Builds the package options section: optional title, optional description, then either a
     * horizontal row of cards or a vertical list. When "package_options" exists, "type" must be
     * present, because getString otherwise throws and the section is dropped. Only type
     * "horizontal" gives the card row, which keeps its content width; every other type gives the
     * full-width list.
     */
    private fun createPackageOptionsView(packageOptionsObj: JSONObject): View {
        var packageOptionsView: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.setPadding(
            0,
            SnackbarUtils.dpToPx(this, 32),
            0,
            0
        )
        componentContainer.orientation = LinearLayout.VERTICAL
        if (packageOptionsObj.has("title")) {
            val titleView = TextView(this)
            titleView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0, SnackbarUtils.dpToPx(
                    this,
                    24
                ), 0
            )
            titleView.text = SnackbarUtils.fromHtml(packageOptionsObj.getString("title"))
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (packageOptionsObj.has("desc")) {
            val descView = TextView(this)
            val descParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            descView.layoutParams = descParams
            // The description gets 16 top padding only when a title precedes it.
            if (componentContainer.childCount > 0) {
                descView.setPadding(
                    SnackbarUtils.dpToPx(
                        this,
                        24
                    ), SnackbarUtils.dpToPx(
                        this,
                        16
                    ), SnackbarUtils.dpToPx(
                        this,
                        24
                    ), 0
                )
            } else {
                descView.setPadding(
                    SnackbarUtils.dpToPx(
                        this,
                        24
                    ), 0, SnackbarUtils.dpToPx(
                        this,
                        24
                    ), 0
                )
            }
            descView.text = SnackbarUtils.fromHtml(packageOptionsObj.getString("desc"))
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (packageOptionsObj.has("package_options")) {
            val arrayObj = packageOptionsObj.getJSONArray("package_options")
            val horizontal = packageOptionsObj.getString("type") == "horizontal"

            val packageOptionsList = if (horizontal)
                createHorizontalPackages(arrayObj, LinearLayout.VERTICAL) else
                createPackageList(arrayObj, LinearLayout.VERTICAL)
            val listParams = if (packageOptionsObj.getString("type") == "horizontal")
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) else
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            componentContainer.addView(packageOptionsList, listParams)
        }
        packageOptionsView = componentContainer
        return packageOptionsView
    }

    /**
     * Builds the vertical package list from icon rows; the first row has no top padding and each
     * later row sits 16 below the previous one.
     */
    private fun createPackageList(componentsJSArr: JSONArray, orientation: Int): View {
        // show at most 3 items until "View All" is pressed
        val packages = LinearLayout(this)
        packages.setPadding(
            SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                16
            ), SnackbarUtils.dpToPx(
                this,
                24
            ), 0
        )
        packages.orientation = orientation
        // With 5 entries, rows 0 to 2 show and a View All button follows them. With exactly 3
        // entries, all of them show and there is no button.
        if (componentsJSArr.length() > 3) {
            // add the first 3 items
            for (i in 0..2) {
                val row = createIconRow(componentsJSArr[i] as JSONObject)
                if (i != 0) {
                    row.setPadding(0, SnackbarUtils.dpToPx(this, 16), 0, 0)
                }
                packages.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            // add an option to view all
            val btnViewAll = Button(this)
            btnViewAll.text = "View All"
            btnViewAll.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.colorPrimary))
            btnViewAll.isAllCaps = false
            btnViewAll.background =
                androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.bg_view_all_button)
            // New rows are appended after the button, which then goes GONE, so they appear
            // directly below the first three and the button cannot be tapped again.
            btnViewAll.setOnClickListener { // when clicked, add the remaining items
                val remainingItems = getRemainingItems(componentsJSArr)
                for (i in 0 until remainingItems.length()) {
                    val row = createIconRow(remainingItems[i] as JSONObject)
                    row.setPadding(0, SnackbarUtils.dpToPx(this, 16), 0, 0)
                    packages.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
                btnViewAll.visibility = View.GONE
            }
            val vaParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The 16 top margin separates the button from the third row.
            vaParams.topMargin = SnackbarUtils.dpToPx(this, 16)
            packages.addView(btnViewAll, vaParams)
        } else {
            // 3 items or fewer
            for (i in 0 until componentsJSArr.length()) {
                val row = createIconRow(componentsJSArr[i] as JSONObject)
                if (i != 0) {
                    row.setPadding(0, SnackbarUtils.dpToPx(this, 16), 0, 0)
                }
                packages.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        return packages
    }

    /**
     * Builds the horizontal package strip: one 300-dp-wide card per entry, inflated from
     * item_service_package, inside a HorizontalScrollView. Each card's icon, title and description
     * are filled in separate tries, so one bad field leaves the others intact. The cast to
     * RelativeLayout sits outside those tries, so a layout with a different root throws and drops
     * the whole section.
     */
    private fun createHorizontalPackages(componentsJSArr: JSONArray, orientation: Int): View {
        // render list horizontally
        val packages = HorizontalScrollView(this)

        packages.setPadding(
            SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                16
            ), SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                0
            )
        )
        packages.isHorizontalScrollBarEnabled = false
        // Side padding combined with clipToPadding off lets cards scroll through the gutters.
        packages.clipToPadding = false

        // create an inner linear layout
        val componentContainer = LinearLayout(this)
        componentContainer.orientation = LinearLayout.HORIZONTAL
        for (i in 0 until componentsJSArr.length()) {
            val obj = componentsJSArr[i] as JSONObject
            val servicePackageItem: View = LayoutInflater.from(this).inflate(ResourceIdsPrimary.item_service_package, null) as RelativeLayout
            // The 2-dp side padding on each card keeps neighbouring cards apart.
            servicePackageItem.setPadding(SnackbarUtils.dpToPx(this, 2), 0, SnackbarUtils.dpToPx(this, 2), 0)
            try {
                if (obj.has("icon")) {
                    try {
                        val iconImg =
                            servicePackageItem.findViewById<ImageView>(
                                IdRes.package_icon
                            )
                        // The icon is fixed at 36 by 36 dp and loaded from the raw URL, without
                        // the resize helper that the other builders use.
                        iconImg.layoutParams.height = SnackbarUtils.dpToPx(this, 36)
                        iconImg.layoutParams.width = SnackbarUtils.dpToPx(this, 36)
                        Glide.with(this)
                            .load(obj.getString("icon"))
                            .apply(
                                com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate()
                            )
                            .into(iconImg)
                    } catch (e: JSONException) {
                    }
                } else {
                    // Without "icon", the image view is hidden so that no empty space is left for
                    // it.
                    servicePackageItem.findViewById<ImageView>(
                        IdRes.package_icon
                    ).visibility =
                        View.GONE
                }
                if (obj.has("title")) {
                    try {
                        val titleText =
                            servicePackageItem.findViewById<TextView>(
                                IdRes.package_title
                            )
                        titleText.text = obj.getString("title")
                        // Titles are forced to bold black text through applyDefaultTextStyle.
                        AppHelper.applyDefaultTextStyle(this, titleText, "#000000", true)
                    } catch (ee: Exception) {
                    }
                }
                if (obj.has("desc")) {
                    try {
                        val descText =
                            servicePackageItem.findViewById<TextView>(
                                IdRes.package_desc
                            )
                        descText.text = SnackbarUtils.fromHtml(obj.getString("desc"))
                        // Tapping the description lifts any line limit from the layout so the
                        // whole text shows.
                        descText.setOnClickListener { descText.maxLines = Int.MAX_VALUE }
                    } catch (e: JSONException) {
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Width is dpToPx(300); -2 is WRAP_CONTENT, so the height follows the card.
            componentContainer.addView(servicePackageItem, SnackbarUtils.dpToPx(this, 300), -2)
        }
        packages.addView(componentContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return packages
    }

    /**
     * Builds a plain text section: an optional title, then an optional HTML description with 24
     * padding above and below, inside a container with 24 side padding and 32 top padding.
     */
    private fun createTextDescView(textDescObj: JSONObject): View {
        var tdView: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                32
            ), SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                0
            )
        )
        componentContainer.orientation = LinearLayout.VERTICAL
        if (textDescObj.has("title")) {
            val titleView = TextView(this)
            titleView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                )
            )
            titleView.text = SnackbarUtils.fromHtml(textDescObj.getString("title"))
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (textDescObj.has("desc")) {
            val descView = TextView(this)
            val descParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            descView.layoutParams = descParams
            descView.setPadding(
                SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    24
                ), SnackbarUtils.dpToPx(
                    this,
                    0
                ), SnackbarUtils.dpToPx(
                    this,
                    24
                )
            )
            descView.text = SnackbarUtils.fromHtml(textDescObj.getString("desc"))
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        tdView = componentContainer
        return tdView
    }

    /**
     * Builds a steps section: optional title and description, then one row per entry of "steps"
     * from createStepView, with title and description side by side. The section description is
     * spaced 16 from the title only when a title exists.
     */
    private fun createStepsView(stepObj: JSONObject): View {
        var stepsComp: View? = null
        val componentContainer = LinearLayout(this)
        componentContainer.setPadding(
            SnackbarUtils.dpToPx(
                this,
                24
            ), SnackbarUtils.dpToPx(
                this,
                32
            ), SnackbarUtils.dpToPx(
                this,
                24
            ), 0
        )
        componentContainer.orientation = LinearLayout.VERTICAL
        if (stepObj.has("title")) {
            val titleView = TextView(this)
            titleView.text = stepObj.getString("title")
            AppHelper.applyLargeTextStyle(this, titleView)
            componentContainer.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (stepObj.has("desc")) {
            val descView = TextView(this)
            val descParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            descView.layoutParams = descParams
            if (stepObj.has("title")) {
                descView.setPadding(0, SnackbarUtils.dpToPx(this, 16), 0, 0)
            }
            descView.text = stepObj.getString("desc")
            AppHelper.applyRegularTextStyle(this, descView)
            componentContainer.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (stepObj.has("steps")) {
            val steps = stepObj.getJSONArray("steps")
            val length = steps.length()
            for (i in 0 until length) {
                val step: View = createStepView(steps[i] as JSONObject, LinearLayout.HORIZONTAL)
                val iLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                componentContainer.addView(step, iLp)
            }
        }
        stepsComp = componentContainer
        return stepsComp
    }

    /**
     * Builds the selling points section: an optional title, a single row of points from
     * createPointView separated by 1-dp grey dividers, and an optional description. "points" is
     * required, so a missing array drops the section. The last point has width 0 and weight 1 and
     * takes whatever width the others leave.
     */
    private fun createUspView(uspObj: JSONObject): View {
        val uspRowLogLy = LinearLayout(this)
        uspRowLogLy.setPadding(SnackbarUtils.dpToPx(this, 24), SnackbarUtils.dpToPx(this, 32), SnackbarUtils.dpToPx(this, 24), 0)
        uspRowLogLy.orientation = LinearLayout.VERTICAL
        if (uspObj.has("title")) {
            val titleView = TextView(this)
            titleView.text = uspObj.getString("title")
            AppHelper.applyLargeTextStyle(this, titleView)
            uspRowLogLy.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // points side by side, separated by vertical dividers
        val pointsRow = LinearLayout(this)
        pointsRow.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pointsRow.setPadding(0, SnackbarUtils.dpToPx(this, 22), 0, 0)
        pointsRow.orientation = LinearLayout.HORIZONTAL
        val length = uspObj.getJSONArray("points").length()
        for (i in 0 until length) {
            val pointView = createPointView(uspObj.getJSONArray("points")[i] as JSONObject)
            val params: LinearLayout.LayoutParams
            // With three points, point 0 wraps with a right margin, point 1 wraps with margins on
            // both sides, and point 2 takes the remaining width with a left margin. A single point
            // counts as the first, so it gets only a right margin while still taking the leftover
            // width.
            if (i == uspObj.getJSONArray("points").length() - 1) {
                params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            } else {
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (i == 0) {
                params.rightMargin = resources.getDimensionPixelSize(DimenRes.usp_point_margin)
            } else if (i == uspObj.getJSONArray("points").length() - 1) {
                params.leftMargin = resources.getDimensionPixelSize(DimenRes.usp_point_margin)
            } else {
                params.leftMargin = resources.getDimensionPixelSize(DimenRes.usp_point_margin)
                params.rightMargin = resources.getDimensionPixelSize(DimenRes.usp_point_margin)
            }
            pointsRow.addView(pointView, params)
            // A divider follows every point except the last, so n points get n − 1 dividers.
            if (i < uspObj.getJSONArray("points").length() - 1) {
                val divider = View(this)
                divider.setBackgroundColor(Color.parseColor("#d3d3d3"))
                val dividerParams = LinearLayout.LayoutParams(SnackbarUtils.dpToPx(this, 1), ViewGroup.LayoutParams.MATCH_PARENT)
                dividerParams.topMargin = SnackbarUtils.dpToPx(this, 4)
                dividerParams.bottomMargin = SnackbarUtils.dpToPx(this, 4)
                pointsRow.addView(divider, dividerParams)
            }
        }
        uspRowLogLy.addView(pointsRow)
        if (uspObj.has("desc")) {
            val descView = TextView(this)
            descView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            descView.setPadding(0, SnackbarUtils.dpToPx(this, 24), 0, 0)
            AppHelper.applyRegularTextStyle(this, descView)
            descView.text = SnackbarUtils.fromHtml(uspObj.getString("desc"))
            uspRowLogLy.addView(descView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return uspRowLogLy
    }

    /**
     * Shrinks a fractional weight by the share of the component height that one dp takes; weights
     * of 1 or more come back unchanged. For example, with a height of 840 px and a dpToPx(1) of 3,
     * a weight of 0.5 becomes (0.5 × 840 − 3) / 840 ≈ 0.4964.
     */
    private fun adjustWeight(weight: Float, heightOfComponent: Double): Float {
        var newWeight = weight
        if (weight < 1) {
            // retain one dp to prevent the weight from absorbing
            newWeight = ((weight * heightOfComponent - SnackbarUtils.dpToPx(this, 1)) / heightOfComponent).toFloat()
        }
        return newWeight
    }

    /**
     * supportFinishAfterTransition runs any return transition before the activity finishes, and
     * super then performs the default back handling.
     */
    override fun onBackPressed() {
        supportFinishAfterTransition()
        super.onBackPressed()
    }

    /**
     * Only the id IdRes.iconOneId is handled, by going back; other views registered with this
     * listener do nothing.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            IdRes.iconOneId -> {
                onBackPressed()
            }
        }
    }

    /**
     * Sets up the screen in an order the rest of the code depends on: inflate and attach the
     * binding, read the country code, create the loading dialog, bind the containers, start
     * loading, then configure the toolbar, the scroll listener and the cover size. The response
     * reaches the main thread only after onCreate returns, so hiding iconTwo at the end cannot
     * undo setupShareButton.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ServicesMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            // Any failure while reading the preference is ignored, and the "SGP" default stays.
            countryCode = AppPreferences.getInstance(
                AppBase.getInstance()
            ).getString("spk_country")
        } catch (e: Exception) {
        }
        if (countryCode == null) {
            countryCode = "SGP"
        }
        loadingDialog = LoadingDialog(this)
        toolbarHeight = resources.getDimensionPixelSize(DimenRes.toolbar_height)
        bindViews()

        // load the service details from the backend
        val serviceCompanyId = intent.getLongExtra("intent_xtra_company_service_id", -1)
        source = intent.getStringExtra("intent_xtra_source")
        loadService(serviceCompanyId)

        // toolbar starts transparent over the cover image
        binding.includedBar.toolbar.setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )

        // Registered after the toolbar has been given a colour background, which the listener's
        // ColorDrawable check expects.
        setupScrollListener()

        // size the cover image to the screen width
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // The height scales with screen width by 400/379; a 1080-px-wide screen gives 1080 / 379 ×
        // 400 ≈ 1139.8, truncated to 1139 px.
        val newHeight = (dm.widthPixels / 379.0 * 400).toInt()
        binding.logo.layoutParams.height = newHeight
        binding.logo.requestLayout()
        binding.includedBar.iconTwo.visibility = View.GONE
    }

    /**
     * Disposing cancels the pending request, so its callbacks never touch this destroyed screen.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Writes -1 to "spk_curr_activity" when the screen leaves the foreground; onResume writes 171.
     */
    override fun onPause() {
        super.onPause()
        try {
            // store the current activity
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_curr_activity", -1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Records 171 under both "spk_curr_activity" and "spk_last_activity" each time the screen
     * comes back to the foreground. Each write has its own try, so one failure does not skip the
     * other.
     */
    override fun onResume() {
        super.onResume()
        try {
            // store the current activity
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_curr_activity", 171)
        } catch (ex: Exception) {
        }
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_last_activity", 171)
        } catch (ex: Exception) {
        }
    }

    /**
     * Chains two requests into one Observable. The service company request runs first. If it
     * succeeded and carries companyService, that company is stored in serviceCompany, the config
     * request for its pageName takes over, and its raw body becomes the result; otherwise the
     * stream fails with the company-not-found message. Storing serviceCompany here, before the
     * body reaches renderComponents, is what lets the builders and click handlers read it.
     */
    fun fetchService(serviceCompany_id: Long): io.reactivex.Observable<okhttp3.ResponseBody> {
        val servicePackageApi =
            ServicePackageApi.getInstance()
        // The API receives the context through a WeakReference.
        val activity = WeakReference<android.content.Context>(this)
        // The auth token is sent only when refreshUser returns a user; otherwise null is passed.
        val response =
            servicePackageApi.getServiceCompany(
                activity, serviceCompany_id, countryCode,
                if (AppBase.getInstance()?.refreshUser() != null)
                    AppBase.getInstance()?.refreshUser()?.authToken
                else null
            ).concatMap<okhttp3.ResponseBody> { serviceCompanyResponse: ServiceCompanyResponse ->
                if (serviceCompanyResponse.isSuccessful && serviceCompanyResponse._data != null &&
                    serviceCompanyResponse._data!!.companyService != null
                ) {
                    // Assigned on whichever thread the first request emits on, before observeOn
                    // moves the final result to the main thread.
                    serviceCompany = serviceCompanyResponse._data!!.companyService

                    // then request the page content of the company
                    val configApi =
                        ConfigApi.getInstance()
                    val activityRef = WeakReference<android.content.Context>(
                        this@ServiceDetailsActivity
                    )
                    // concatMap waits for the config request and emits its body; an error from
                    // either request passes through to loadService's error callback.
                    return@concatMap configApi.getConfigDetails(
                        activityRef,
                        if (serviceCompany != null) serviceCompany!!.pageName else null,
                        countryCode,
                        if (AppBase.getInstance()?.refreshUser() != null)
                            AppBase.getInstance()?.refreshUser()?.authToken
                        else null
                    )
                }

                // reject the service because its company is missing
                io.reactivex.Observable.error(Throwable(resources.getString(StringRes.error_company_not_found)))
            }
        return response
    }
}
