/*
 * Shows a scrollable vertical list of floor plans received through the launching intent, with a
 * divider between rows. The list object read from the intent is the one that backs the adapter,
 * and the same list is forwarded to FloorPlanViewerActivity when a row is tapped. Along with the
 * list goes the tapped row's position, which the viewer uses as its starting page. After the
 * screen is built, a page-view analytics event is recorded.
 */
package com.welsavo.ui.projectdetails

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppBarListBinding
import app.listing.ui.FloorPlanListAdapter
import app.resources.AppBase
import com.welsavo.models.pojo.FloorPlan
import com.welsavo.ui.AuthActivity
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils

class FloorPlanActivity : AuthActivity() {

    lateinit var binding: AppBarListBinding

    lateinit var floorPlanList: RecyclerView
    lateinit var floorPlanAdapter: FloorPlanListAdapter
    var floorPlans: ArrayList<FloorPlan> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The non-null assertion means a missing list extra throws here, before any view is wired,
        // so callers must always supply it.
        floorPlans = intent.getParcelableArrayListExtra("intent_xtra_floor_plans")!!

        SnackbarUtils.setLightStatusBar(this, true);

        floorPlanList = binding.recyclerView
        floorPlanList.layoutManager = LinearLayoutManager(this)

        floorPlanAdapter = FloorPlanListAdapter(
            floorPlans,
            this,
            object : FloorPlanListAdapter.OnFloorPlanClickListener {
                // Forwards the full list rather than the single plan, under the same extra keys
                // the viewer reads, so the viewer can page between all plans starting at the
                // tapped index.
                override fun onFloorPlanClicked(plan: FloorPlan, position: Int) {
                    val intent = Intent(this@FloorPlanActivity, FloorPlanViewerActivity::class.java)
                    intent.putExtra("intent_xtra_floor_plans", floorPlans)
                    intent.putExtra("intent_xtra_position", position)
                    startActivity(intent)
                }
            })
        floorPlanList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        floorPlanList.adapter = floorPlanAdapter

        // This image view acts as a close button and simply ends the activity.
        binding.imageView.setOnClickListener {
            finish()
        }

        // Analytics is best-effort: the empty catch means a failure while building or sending the
        // event never interrupts showing the list.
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
            val appBase = AppBase.getInstanceOrNull()
            // The event is sent only when an AppBase instance exists; otherwise the safe call
            // skips it without error.
            appBase?.trackEvent("project_floorplan_list_page", eventAttributes, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        }

        catch (e: java.lang.Exception) {

        }
    }

    /**
     * The toolbar's home arrow behaves like the system back button, and every other item goes to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
