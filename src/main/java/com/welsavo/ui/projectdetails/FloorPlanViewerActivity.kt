/*
 * Shows floor plans one per page in a ViewPager, with a horizontal thumbnail strip beneath and
 * previous/next controls. The plan list and starting index come from the intent. buildImageItems
 * turns each plan into a pager image, bindPlanDetails fills the labels for the first plan and
 * installs a page listener, and setupThumbnails creates the strip adapter. After that, the page
 * listener, thumbnail clicks and onActivityResult all write the shared selectedUnit and push it to
 * the strip adapter, so the highlighted thumbnail follows the visible page. Setup and analytics
 * each run inside their own try block, so errors there leave a partly filled screen instead of a
 * crash.
 */
package com.welsavo.ui.projectdetails

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.binding.MainScreenBinding
import app.listing.ui.FloorPlanAdapter
import app.listing.ui.ListingImagePagerAdapter
import app.resources.AppBase
import app.resources.IdRes
import app.resources.StringRes
import com.welsavo.models.pojo.FloorPlan
import com.welsavo.models.view.ListingImageViewItem
import com.welsavo.ui.AuthActivity
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils

class FloorPlanViewerActivity : AuthActivity(), View.OnClickListener {
    lateinit var binding: MainScreenBinding

    /**
     * Same list the pager and thumbnail strip index into; page position n always refers to
     * floorPlans[n].
     */
    var floorPlans: ArrayList<FloorPlan> = ArrayList()
    /**
     * Filled once by buildImageItems, one entry per plan in the same order, so pager pages line up
     * with floorPlans indices.
     */
    var imageItems: ArrayList<ListingImageViewItem> = ArrayList()
    /**
     * Stays null until setupThumbnails runs, so code that runs earlier and reaches it through a
     * non-null assertion throws and lands in its catch.
     */
    var floorPlanAdapter: FloorPlanAdapter? = null

    /**
     * Unit of the plan currently highlighted in the thumbnail strip.
     */
    var selectedUnit: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            floorPlans = intent.getParcelableArrayListExtra("intent_xtra_floor_plans")!!
            buildImageItems()
            bindPlanDetails()

            startTransitionOnPreDraw()

            // When the starting position is not 0, setting currentItem fires onPageSelected, which
            // overwrites the labels bindPlanDetails set for plan 0. At this point floorPlanAdapter
            // is still null, so the thumbnail sync in that callback is skipped by its catch.
            binding.pager.currentItem = intent.getIntExtra("intent_xtra_position", 0)

            // Clamps only an index that is too large: with 3 plans, a position of 5 selects plan
            // 0, while a position of 1 selects plan 1. This value must be set before
            // setupThumbnails, because the adapter receives it when constructed and that supplies
            // the first highlight.
            selectedUnit = floorPlans[if (intent.getIntExtra(
                    "intent_xtra_position",
                    0
                ) < floorPlans.size
            ) intent.getIntExtra("intent_xtra_position", 0) else 0].unit!!
            setupThumbnails()

            // The previous/next controls appear only when there is more than one plan to page
            // through.
            binding.iconView.visibility = if (floorPlans.size > 1) View.VISIBLE else View.GONE
            binding.badgeView.visibility = if (floorPlans.size > 1) View.VISIBLE else View.GONE

            binding.iconView.setOnClickListener(this)
            binding.badgeView.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.imageView.setOnClickListener(this)

        try {
            val eventAttributes = JSONObject()
            eventAttributes.put(
                "project_id",
                intent.getStringExtra("intent_xtra_project_id")
            )
            eventAttributes.put(
                "projectName",
                intent.getStringExtra("intent_xtra_project_name")
            )
            eventAttributes.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"))
            // Unlike the clamped lookup above, this uses the raw position, so an out-of-range
            // index throws and the empty catch drops the event.
            eventAttributes.put("floorplan_unit", floorPlans[intent.getIntExtra("intent_xtra_position", 0)].unit)
            val appBase = AppBase.getInstanceOrNull()
            appBase?.trackEvent("project_floorplan_page", eventAttributes, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        }

        catch (e: java.lang.Exception) {

        }
    }

    /**
     * Installs the pager adapter and shows plan 0's details, because page 0 is the default page.
     * An empty list throws at the first index, and the caller's catch then skips the thumbnails
     * and controls.
     */
    fun bindPlanDetails() {
        val adapter = ListingImagePagerAdapter(this, imageItems)

        binding.labelView.text = floorPlans[0].unit
        binding.titleView.text = floorPlans[0].description
        try {
            // The size is converted to square feet and rounded to a whole number, for example
            // 100.4 rounds to 100. A null size, or any exception during conversion, shows N/A
            // instead.
            if (floorPlans[0].size != null) {
                val areaSQFT = SnackbarUtils.sqmToSqft(floorPlans[0].size!!.toDouble())
                binding.nameView.text = "${Math.round(areaSQFT)} sqft"
            }
            else {
                binding.nameView.text = "N/A"
            }
        } catch (e: Exception) {
            binding.nameView.text = "N/A"
        }
        if (floorPlans[0].minAmount != null) {
            binding.statusView.text = this.getString(StringRes.floor_plan_min_amount, NumberFormat.getNumberInstance(Locale.getDefault()).format(floorPlans[0].minAmount!!.toDouble()))
        }
        else {
            binding.statusView.text = "View Offer"
        }
        // Starts dimmed because page 0 has no previous page.
        binding.iconView.alpha = 0.5f

        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Repeats the label logic of bindPlanDetails for the newly selected page, then updates
            // the thumbnail highlight to match.
            override fun onPageSelected(position: Int) {
                synchronized(binding.pager) {
                    // Each control is dimmed at its own end: with 3 pages, position 0 dims
                    // iconView, position 2 dims badgeView, and position 1 leaves both at full
                    // opacity.
                    if (position != binding.pager.adapter!!.count - 1) {
                        binding.badgeView.alpha = 1.0f
                    } else {
                        binding.badgeView.alpha = 0.5f
                    }
                    if (position != 0) {
                        binding.iconView.alpha = 1.0f
                    } else {
                        binding.iconView.alpha = 0.5f
                    }
                    binding.labelView.text = floorPlans[position].unit
                    binding.titleView.text = floorPlans[position].description
                    try {
                        if (floorPlans[position].size != null) {
                            val areaSQFT = SnackbarUtils.sqmToSqft(floorPlans[position].size!!.toDouble())
                            binding.nameView.text = "${Math.round(areaSQFT)} sqft"
                        }
                        else {
                            binding.nameView.text = "N/A"
                        }
                    } catch (e: Exception) {
                        binding.nameView.text = "N/A"
                    }

                    if (floorPlans[position].minAmount != null) {
                        binding.statusView.text = this@FloorPlanViewerActivity.getString(
                            StringRes.floor_plan_min_amount,
                            NumberFormat.getNumberInstance(Locale.getDefault())
                                .format(floorPlans[position].minAmount!!.toDouble())
                        )
                    }
                    else {
                        binding.statusView.text = "View Offer"
                    }

                    // Keep the thumbnail strip in step with the visible page
                    try {
                        // A null unit or a still-null adapter throws inside this block and is only
                        // logged, which leaves the strip's highlight as it was.
                        selectedUnit = floorPlans[position].unit!!
                        floorPlanAdapter!!.setSelectedUnit(selectedUnit )
                        floorPlanAdapter!!.notifyDataSetChanged()
                        // The strip scrolls only when the unit is found, meaning the returned
                        // index is not negative.
                        val targetIndex = floorPlanAdapter!!.indexOfUnit(selectedUnit)
                        if (targetIndex > -1) {
                            binding.recyclerView.smoothScrollToPosition(targetIndex)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Builds the horizontal strip with the current selectedUnit as its first highlight, and wires
     * thumbnail taps back to the pager.
     */
    fun setupThumbnails() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        floorPlanAdapter = FloorPlanAdapter(
            floorPlans,
            selectedUnit,
            this,
            object : FloorPlanAdapter.OnFloorPlanClickListener {
                // Changing the page also fires onPageSelected, which updates the labels and
                // scrolls the strip. The highlight is additionally set here directly.
                override fun onPlanSelected(floorPlan: FloorPlan, position: Int) {
                    binding.pager.currentItem = position
                    selectedUnit = floorPlan.unit!!
                    floorPlanAdapter?.setSelectedUnit(selectedUnit)
                    floorPlanAdapter?.notifyDataSetChanged()
                }
            })
        binding.recyclerView.adapter = floorPlanAdapter
    }

    /**
     * Defers the postponed enter transition until the pager is about to draw for the first time.
     */
    fun startTransitionOnPreDraw() {
        binding.pager.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes this run once, and returning true lets that
                // draw go ahead.
                binding.pager.viewTreeObserver.removeOnPreDrawListener(this)
                try {
                    startPostponedEnterTransition()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        })
    }

    /**
     * For request code 122 with result data, jumps the pager to the returned position and
     * highlights that plan's thumbnail. An out-of-range position throws here, because there is no
     * try around it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 122) {
            if (data != null) {
                binding.pager.currentItem = data.getIntExtra("intent_xtra_position", 0)
                selectedUnit = floorPlans[data.getIntExtra("intent_xtra_position", 0)].unit!!
                floorPlanAdapter?.setSelectedUnit(selectedUnit)
                floorPlanAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles clicks on the controls registered in onCreate: step the pager back one page, step it
     * forward one page, or close the screen. ViewPager itself limits currentItem to the valid page
     * range.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            IdRes.iconView2 -> {
                binding.pager.currentItem = binding.pager.currentItem - 1
            }

            IdRes.badgeView -> {
                binding.pager.currentItem = binding.pager.currentItem + 1
            }

            IdRes.imageView2 -> {
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps each plan's image URL and unit onto a pager item. Items are appended without clearing
     * the list, so a second call would duplicate every page.
     */
    fun buildImageItems(): ArrayList<ListingImageViewItem> {
        for (i in 0 until floorPlans.size) {
            val item = ListingImageViewItem()
            item.imageURL = floorPlans[i].imageUrl
            item.setCoverPage(false)
            item.setItemType(2)
            item.setId(-1L)
            item.setDescription(floorPlans[i].unit)
            imageItems.add(item)
        }

        return imageItems
    }
}
