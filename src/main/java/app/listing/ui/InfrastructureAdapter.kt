/*
 * Shows a listing's nearby infrastructure as RecyclerView rows. Each row has an icon coloured by
 * type, a name, a description, a distance and a walking-time estimate. onCreateViewHolder inflates
 * the row layout and InfrastructureViewHolder keeps its views. onBindViewHolder fills those views
 * from the item at that position and passes the whole item to the listener on tap. The adapter
 * only reads items, so the caller changes the list and notifies the adapter.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsavo.models.pojo.ListingInfrastructure
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.DrawableIds
import app.resources.LayoutRes
import util2.formatDistance
import util2.formatDuration
import util2.timeForDistance

class InfrastructureAdapter(
    private val items: ArrayList<ListingInfrastructure>,
    private val context: Context,
    private val listener: OnInfrastructureClickListener
) : RecyclerView.Adapter<InfrastructureAdapter.InfrastructureViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InfrastructureViewHolder, position: Int) {
        val item = items[position]

        // Set icon color based on type
        when (item.type) {
            // Type codes 0 to 5 each map to one tint. Any other type sets no filter, so the icon
            // keeps the filter it already had.
            0 -> holder.iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.infrastructureSchool))
            1 -> holder.iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.infrastructureTransport))
            2 -> holder.iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.infrastructureMedical))
            3 -> holder.iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.infrastructureShopping))
            4 -> holder.iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.infrastructureCommercial))
            5 -> holder.iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.infrastructureLeisure))
        }

        holder.nameView.text = item.name
        holder.descriptionView.text = item.description

        // The travel icon is always the walking drawable with one fixed tint, to match the
        // walking-time estimate shown next to it.
        Glide.with(context)
            .load(DrawableIds.ic_walk)
            .into(holder.imageView)
        holder.imageView.setColorFilter(ContextCompat.getColor(context, ColorRes.infrastructureTravelIconTint))

        // Travel time for the distance at 5000.0 per hour, in milliseconds
        val walkingTimeHours = 5000.0.timeForDistance(item.distance)
        // Multiplies the hours from timeForDistance by 3600000 to get milliseconds for
        // formatDuration. For example, 0.25 hours becomes 900000 ms.
        val walkingTimeMillis = walkingTimeHours * 3600000
        holder.travelTimeView.text = walkingTimeMillis.formatDuration()

        // The distance text and the walking time both come from item.distance, so they describe
        // the same value.
        holder.distanceView.text = item.distance.formatDistance()

        // The listener gets the item itself, not the position, so it does not have to look the
        // item up in the list.
        holder.itemView.setOnClickListener {
            listener.onInfrastructureClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfrastructureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_listing_infrastructure, parent, false)
        return InfrastructureViewHolder(view)
    }

    /**
     * Finds each row view once per holder, so binding does not search the layout each time.
     */
    class InfrastructureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(IdRes.infrastructureName)
        val descriptionView: TextView = itemView.findViewById(IdRes.infrastructureDescription)
        val travelTimeView: TextView = itemView.findViewById(IdRes.infrastructureTravelTime)
        val distanceView: TextView = itemView.findViewById(IdRes.infrastructureDistance)
        val iconView: ImageView = itemView.findViewById(IdRes.infrastructureIcon)
        val imageView: ImageView = itemView.findViewById(IdRes.infrastructureTravelIcon)
    }

    interface OnInfrastructureClickListener {
        fun onInfrastructureClick(item: ListingInfrastructure)
    }
}
