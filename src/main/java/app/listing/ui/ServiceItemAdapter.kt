/*
 * Lists service items as cards with a title and an image, optionally forcing every card to a
 * square of itemSize pixels, and reports taps to the listener with the item and its bind-time
 * position. Images load through Glide from a URL built with the image_width and image_height
 * dimensions, showing a placeholder color while loading and default_image on failure.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.welsavo.models.pojo.ServiceItem
import com.bumptech.glide.Glide
import util2.AppHelper

class ServiceItemAdapter(private val context: Context,
                         private val items: ArrayList<ServiceItem>,
                         private var itemSize : Int,
                         private val listener: OnServiceItemClickListener) : RecyclerView.Adapter<ServiceItemAdapter.ServiceItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = items[position]

        // A positive itemSize sets both the card's width and its height, e.g. 300 gives a 300 by
        // 300 px card; zero or less keeps the size from the inflated layout. requestLayout makes
        // the change take effect on a recycled row.
        if (itemSize > 0) {
            holder.getCard().layoutParams?.apply {
                height = itemSize
            }
            holder.getCard().layoutParams?.apply {
                width = itemSize
            }

            holder.itemView.requestLayout()
        }

        holder.getTitle().text = item.title

        // When there is no URL, the else branch cancels any pending load and empties the image, so
        // a recycled card shows no earlier image.
        item.imageUrl?.let { imageUrl ->
            val imageUrlFormat = AppHelper.buildImageUrl(
                item.imageUrl,
                context.resources.getDimensionPixelSize(DimenRes.image_width),
                context.resources.getDimensionPixelSize(
                    DimenRes.image_height
                )
            )

            Glide.with(context)
                .load(imageUrlFormat)
                .placeholder(ColorRes.service_item_placeholder)
                .error(ResourceIds.default_image)
                .into(holder.getImage())
        } ?: run {
            Glide.with(context).clear(holder.getImage())
            holder.getImage().setImageDrawable(null)
        }


        // The position is captured at bind time and is passed to the listener unchanged, even if
        // rows shift before the tap.
        holder.itemView.setOnClickListener {
            listener.onServiceItemSelected(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIdsPrimary.list_item_service, parent, false)
        return ServiceItemViewHolder(view)
    }

    interface OnServiceItemClickListener {
        fun onServiceItemSelected(item : ServiceItem, position: Int)
    }

    class ServiceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card = itemView.findViewById<CardView>(IdRes.service_item_card)
        private val image = itemView.findViewById<ImageView>(IdRes.service_item_iv)
        private val title = itemView.findViewById<TextView>(IdRes.service_item_title_tv)

        fun getImage(): ImageView = image

        fun getCard(): CardView = card

        fun getTitle(): TextView = title
    }
}
