/*
 * Shows a row of service logos in a RecyclerView and reports taps on each row back to the caller.
 * onCreateViewHolder inflates the row layout and keeps its single ImageView in a
 * ServiceViewHolder. onBindViewHolder then either starts a Glide load of a sized image URL or
 * shows a fixed placeholder. Each row's click is sent to OnServiceClickListener with the item that
 * was bound.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import com.welsavo.models.pojo.ServiceItem
import com.bumptech.glide.Glide
import util2.AppHelper

/**
 * items is read by reference on every count and bind, so after the caller changes the list it must
 * use the adapter's notify methods to keep rows in step.
 */
class BankPartnerAdapter(
    private val context: Context,
    private val items: ArrayList<ServiceItem>,
    private val listener: OnServiceClickListener
) : RecyclerView.Adapter<BankPartnerAdapter.ServiceViewHolder>() {

    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logo: ImageView = itemView.findViewById(IdRes.service_logo)

        fun getLogo(): ImageView = logo
    }

    interface OnServiceClickListener {
        fun onServiceClick(service: ServiceItem)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = items[position]
        if (item.imageUrl != null) {
            // The request URL comes from AppHelper.buildImageUrl, given the item's image URL and
            // the logo's width and height in pixels from dimension resources.
            val imageUrl = AppHelper.buildImageUrl(item.imageUrl, context.resources.getDimensionPixelSize(DimenRes.service_logo_width), context.resources.getDimensionPixelSize(DimenRes.service_logo_height))
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(ColorRes.service_placeholder)
                    .into(holder.getLogo())
        } else {
            // Clearing cancels any Glide load still pending on a recycled holder, so an earlier
            // row's image cannot arrive after the placeholder below is set.
            Glide.with(context).clear(holder.getLogo())
            holder.getLogo().setImageResource(ColorRes.service_placeholder)
        }
        // The lambda captures the item bound now, and the next bind of this holder replaces it.
        holder.itemView.setOnClickListener { listener.onServiceClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder =
            ServiceViewHolder(LayoutInflater.from(parent.context).inflate(ResourceIdsPrimary.item_service, parent, false))
}
