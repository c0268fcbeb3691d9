/*
 * Binds a fixed ArrayList of FloorPlan entries to floor plan cards with a plain
 * RecyclerView.Adapter and no diffing, so the item count is items.size. onBindViewHolder fills
 * unit, description, image, size and minimum amount, each with a fallback when the value is null.
 * It also sets a click listener that passes the entry and its bind-time position to
 * OnFloorPlanClickListener.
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
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.welsavo.models.pojo.FloorPlan
import com.bumptech.glide.Glide
import util2.AppHelper
import util2.SnackbarUtils
import java.text.NumberFormat
import java.util.Locale

class FloorPlanListAdapter(
    private val items: ArrayList<FloorPlan>,
    private val context: Context,
    private val listener: OnFloorPlanClickListener
) : RecyclerView.Adapter<FloorPlanListAdapter.FloorPlanViewHolder>() {
    class FloorPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val floorImage: ImageView
        val unitText: TextView
        val descriptionText: TextView
        val sizeText: TextView
        val amountText: TextView

        init {
            this.floorImage = itemView.findViewById<ImageView>(IdRes.floor_plan_iv)
            this.unitText = itemView.findViewById<TextView>(IdRes.floor_plan_unit_tv)
            this.descriptionText = itemView.findViewById<TextView>(IdRes.floor_plan_description_tv)
            this.sizeText = itemView.findViewById<TextView>(IdRes.floor_plan_size_tv)
            this.amountText = itemView.findViewById<TextView>(IdRes.floor_plan_amount_tv)
        }
    }

    interface OnFloorPlanClickListener {
        fun onFloorPlanClicked(floorPlan: FloorPlan, index: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: FloorPlanViewHolder, position: Int) {
        val floorPlan = items.get(position)

        viewHolder.unitText.setText(floorPlan.unit)
        viewHolder.descriptionText.setText(floorPlan.description)

        // The URL is sized with the floor plan image dimensions; a null URL clears the view so a
        // recycled card does not keep another plan's image.
        if (floorPlan.imageUrl != null) {
            val imageUrl =
                AppHelper.buildImageUrl(
                    floorPlan.imageUrl,
                    context.getResources().getDimensionPixelSize(DimenRes.floor_plan_image_height),
                    context.getResources().getDimensionPixelSize(DimenRes.floor_plan_image_width)
                )

            Glide.with(context).load(imageUrl).into(viewHolder.floorImage)
        } else {
            Glide.with(context).clear(viewHolder.floorImage)
        }

        // The size goes through SnackbarUtils.sqmToSqft and then Math.round, so a result of 1076.4
        // shows as "1076 sqft".
        if (floorPlan.size != null) {
            viewHolder.sizeText.setText(
                "" + Math.round(SnackbarUtils.sqmToSqft(floorPlan.size!!.toDouble())) + " " + "sqft"
            )
        } else {
            viewHolder.sizeText.text = "N/A."
        }

        // The amount is grouped by the device locale, so 250000 becomes 250,000 in an English
        // locale, and the result is then placed into the floor_plan_min_amount string.
        if (floorPlan.minAmount != null) {
            viewHolder.amountText.setText(
                context.getString(
                    StringRes.floor_plan_min_amount,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(
                        floorPlan.minAmount!!.toDouble()
                    )
                )
            )
        } else {
            viewHolder.amountText.setText("View Offer")
        }

        // Set on every bind, replacing the listener left from the card's previous entry.
        viewHolder.itemView.setOnClickListener { listener.onFloorPlanClicked(floorPlan, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorPlanViewHolder {
        val view =
            LayoutInflater.from(parent.getContext()).inflate(ResourceIdsPrimary.floor_plan_card, parent, false)
        return FloorPlanViewHolder(view)
    }
}
