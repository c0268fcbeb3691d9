/*
 * Shows floor plans as a list of unit labels over plan images and highlights the plan whose unit
 * equals the tracked selected unit. The selection lives in selectedUnit, which indexOfUnit and
 * setSelectedUnit change without refreshing any rows, so the caller must notify the adapter for
 * the backgrounds to update. Taps go to the listener with the plan and its bind-time position.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.welsavo.models.pojo.FloorPlan
import com.bumptech.glide.Glide
import util2.AppHelper
import util2.DebugLog

class FloorPlanAdapter(
    private val plans: ArrayList<FloorPlan>,
    private var selectedUnit: String,
    private val context: Context,
    private val listener: OnFloorPlanClickListener
) : RecyclerView.Adapter<FloorPlanAdapter.FloorPlanViewHolder>() {


    override fun getItemCount(): Int {
        return plans.size
    }

    /**
     * Records unit as the selection, then returns the index of the first plan with that unit, or
     * -1 when none matches or the lookup throws; e.g. units A, B, B with "B" give 1.
     */
    fun indexOfUnit(unit: String): Int {
        try {
            selectedUnit = unit
            for (i in plans.indices) {
                if (unit == plans[i].unit) {
                    return i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        return  -1
    }

    override fun onBindViewHolder(holder: FloorPlanViewHolder, position: Int) {
        val floorPlan = plans[position]
        holder.getUnitText().text = floorPlan.unit
        DebugLog.logDebug("DEV", "adapter selectedItem $selectedUnit")
        // Each bind checks the selection again, so rebinding after a selection change moves the
        // highlight.
        if (selectedUnit == floorPlan.unit) {
            holder.getImage().setBackgroundResource(ResourceIds.bg_floor_plan_selected)
        } else {
            holder.getImage().setBackgroundResource(ResourceIds.bg_floor_plan_unselected)
        }

        // The URL is built with the image_width and image_height dimensions in pixels. A null URL
        // clears any pending load and the drawable, so a recycled row shows no previous plan.
        floorPlan.imageUrl?.let { imageUrl ->
            val imageUrlFormat = AppHelper.buildImageUrl(imageUrl, context.resources.getDimensionPixelSize(DimenRes.image_width), context.resources.getDimensionPixelSize(
                DimenRes.image_height))
            Glide.with(context).load(imageUrlFormat).into(holder.getImage())
        } ?: run {
            Glide.with(context).clear(holder.getImage())
            holder.getImage().setImageDrawable(null)
        }


        holder.itemView.setOnClickListener {
            listener.onPlanSelected(floorPlan, position)
        }
    }

    fun setSelectedUnit(unit: String) {
        selectedUnit = unit

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorPlanViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIdsPrimary.list_item_floor_plan, parent, false)
        return FloorPlanViewHolder(view)
    }

    interface OnFloorPlanClickListener {
        fun onPlanSelected(floorPlan : FloorPlan, position: Int)
    }

    class FloorPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image = itemView.findViewById<ImageView>(IdRes.floor_plan_iv)
        private val unitText = itemView.findViewById<TextView>(IdRes.floor_plan_unit_tv)

        fun getUnitText(): TextView = unitText

        fun getImage(): ImageView = image
    }
}
