/*
 * Feeds service tiles to an AdapterView through BaseAdapter. getView inflates a fresh row on every
 * call, derives the row's id from getItemId, and hands the item and id to the holder's bind. bind
 * either fills the tile with a title and icon or hides it behind an empty layout. Taps report the
 * item and its position to the optional listener. A null item list is replaced by an empty one at
 * construction, so getCount starts at 0.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welsavo.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welsavo.models.view.HomepageServiceItem
import com.bumptech.glide.Glide
import util2.AppHelper
import util2.DebugLog

/**
 * A null listener makes taps do nothing.
 */
class HomepageServiceAdapter(private val context: Context, private var items: ArrayList<HomepageServiceItem>?, private var listener: OnServiceClickListener? ) : BaseAdapter() {

    companion object {
        private val TAG = HomepageServiceAdapter::class.java.simpleName
    }

    interface OnServiceClickListener {
        fun onServiceClick(viewItem: HomepageServiceItem, position: Int)
    }

    init {
        if (items == null) {
            items = ArrayList()
        }
    }

    /**
     * Looks up the four views once per inflated row; bind dereferences them with !!, so the layout
     * must hold every one of these ids or bind throws.
     */
    class HomepageServiceViewHolder(val itemView: View) {
        val mainContainer: View? = itemView.findViewById(R.id.serviceContainer)
        val titleView: TextView? = itemView.findViewById(R.id.serviceTitle)
        val iconView: ImageView? = itemView.findViewById(R.id.serviceIcon)
        val emptyContainer: LinearLayout? = itemView.findViewById(R.id.serviceEmptyLayout)

        fun bind(context: Context, viewItem: HomepageServiceItem, id: Long) {
            DebugLog.logError("HomepageServiceListAdapter", "ViewHolderMain - onbind ${viewItem}")
            // A tile counts as content when it has a webUrl, a real id, or serviceType -1; e.g.
            // serviceType 0 with a null package_id and no webUrl gets id -1 and falls to the empty
            // layout, while serviceType -1 also gets id -1 but is still shown.
            if (viewItem.webUrl != null || id != -1L || viewItem.serviceType == -1) {
                emptyContainer!!.visibility = View.GONE
                if (viewItem.title != null) {
                    titleView!!.run {
                        text = viewItem.title
                        visibility = View.VISIBLE
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the title's space in the layout.
                    titleView!!.visibility = View.INVISIBLE
                }

                // Icon source order: remote iconURL first, then a non-zero iconRes, otherwise the
                // icon is hidden but keeps its space.
                if (!viewItem.iconURL.isNullOrEmpty()) {
                    // The URL is passed with the icon's pixel width and height taken from
                    // dimension resources.
                    var imageUrl = AppHelper.buildImageUrl(viewItem.iconURL, context.resources.getDimensionPixelSize(R.dimen.serviceIconWidth), context.resources.getDimensionPixelSize(R.dimen.serviceIconHeight))

                    iconView!!.let {
                        // Memory and disk caching are both turned off for this request, so each
                        // bind loads the image again; lock() makes the options object immutable.
                        Glide.with(context)
                            .load(imageUrl)
                            .apply(RequestOptions.fitCenterTransform().placeholder(R.drawable.services_image_placeholder)
                                .error(R.drawable.services_image_placeholder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).lock())
                            .into(it)
                        it.visibility = View.VISIBLE
                    }
                } else if ( viewItem.iconRes != null &&  viewItem.iconRes != 0) {
                    iconView!!.let {
                        Glide.with(context)
                            .load( viewItem.iconRes!!)
                            .apply(RequestOptions.fitCenterTransform().placeholder(R.drawable.services_image_placeholder)
                                .error(R.drawable.services_image_placeholder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).lock())
                            .into(it)
                        it.visibility = View.VISIBLE
                    }
                }else {
                    iconView!!.visibility = View.INVISIBLE
                }
                mainContainer!!.visibility = View.VISIBLE
            } else {
                mainContainer!!.visibility = View.GONE
                emptyContainer!!.visibility = View.VISIBLE
            }
        }
    }

    private fun handleItemClick(viewItem: HomepageServiceItem, position: Int, view: View) {
        listener?.onServiceClick(viewItem, position)
    }


    /**
     * An out-of-range position yields null instead of an exception.
     */
    override fun getItem(position: Int): HomepageServiceItem? {
        return try {
            items?.get(position)
        } catch (e: Exception) {
            null
        }
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    // The id is taken from the field that matches the item's service type
    override fun getItemId(position: Int): Long {
        // Unlike getItem, an out-of-range position throws here. Example: serviceType 1 with
        // companyService_id 42 gives 42; any type other than -1, 1 or 2 falls back to package_id,
        // or -1 when that is null.
        val item = items?.get(position)
        return when {
            item?.serviceType == -1 -> -1
            item?.serviceType == 2 -> {
                item.packageGroup_id
            }

            item?.serviceType == 1 -> {
                item.companyService_id
            }

            else -> {
                item?.package_id ?: -1
            }
        }
    }

    /**
     * Every row uses the same layout, so a single view type is reported.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_homepage_service, parent, false)
        val viewHolder = HomepageServiceViewHolder(view)

        // Any failure in lookup or bind is printed and swallowed, and the inflated row is returned
        // as it stands.
        try {
            val viewItem = items!![position]
            val id = getItemId(position)
            viewHolder.bind(context, viewItem, id)
            
            viewHolder.itemView.setOnClickListener { view ->
                handleItemClick(viewItem, position, view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return viewHolder.itemView
    }

}
