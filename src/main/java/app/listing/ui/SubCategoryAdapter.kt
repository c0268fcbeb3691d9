/*
 * Shows project sub-categories as image cards in a RecyclerView, in one of two designs chosen for
 * the whole adapter by cardDesign. getItemViewType returns cardDesign for every position.
 * onCreateViewHolder reads cardDesign to inflate either the fixed-width card with
 * FixedWidthViewHolder or the default card with CategoryViewHolder, and onBindViewHolder casts by
 * the holder's view type. Both holders load the featured image through Glide with a border-colour
 * fallback and show the name only when it has text. Card taps go to the optional
 * OnSubCategoryClickListener with the item and its position.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsavo.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.ProjectSubCategory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SubCategoryAdapter(
    val context: Context,
    var items: List<ProjectSubCategory>?,
    var cardDesign: Int,
    var listener: OnSubCategoryClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

/**
 * A null list is replaced by an empty one at construction. If items is set to null later,
 * getItemCount still reports 0 through the elvis operator.
 */
init {
    if (items == null) items = mutableListOf()
}
    companion object {
        /**
         * Only TYPE_FIXED_WIDTH is tested anywhere, so every other cardDesign value, TYPE_CATEGORY
         * included, selects the default card.
         */
        val TYPE_CATEGORY = 0
        val TYPE_FIXED_WIDTH = 1
        private val TAG = SubCategoryAdapter::class.java.simpleName
    }

    /**
     * Because the type comes from the adapter-wide cardDesign, all rows share one type at a time.
     */
    override fun getItemViewType(position: Int): Int {
        return cardDesign
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Errors are caught and printed, and the row keeps whatever it showed before. Examples are a
     * null list or a holder whose class does not match its view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        try {

                val item = items!![position]

                if (holder.itemViewType == TYPE_FIXED_WIDTH) {
                    val viewHolder = holder as FixedWidthViewHolder
                    viewHolder.bind(item, context)
                    // position is the value passed to this bind and stays fixed in the lambda
                    // until the row is bound again.
                    viewHolder.itemView.setOnClickListener { view ->
                        if (listener != null) {
                            listener!!.onSubCategoryClick(
                                viewItem = item,
                                position = position
                            )
                        }
                    }
                } else {
                    val viewHolder = holder as CategoryViewHolder
                    viewHolder.bind(item, context)
                    viewHolder.itemView.setOnClickListener { view ->
                        if (listener != null) {
                            listener!!.onSubCategoryClick(
                                viewItem = item,
                                position = position
                            )
                        }
                    }
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Inflates by cardDesign rather than the viewType argument. The two hold the same value
        // because getItemViewType returns cardDesign.
        if (cardDesign == TYPE_FIXED_WIDTH) {
            val view =
                LayoutInflater.from(context).inflate(
                    R.layout.list_item_sub_category_card_fixedw,
                    parent,
                    false
                )
            viewHolder = FixedWidthViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(
                    R.layout.list_item_sub_category_card,
                    parent,
                    false
                )
            viewHolder = CategoryViewHolder(view)
        }
        return viewHolder
    }

    class FixedWidthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.subcategoryImageFixedWidth)
        val dividerView: View = itemView.findViewById(R.id.dividerFixedWidth)
        val titleView: TextView = itemView.findViewById(R.id.subcategoryTextFixedWidth)

        /**
         * The title is cleared first so that a recycled card does not keep the previous name when
         * this item has none. Without an image, the border colour is loaded through Glide, which
         * replaces any pending request on the view. A remote image is fitted whole rather than
         * cropped, with the border colour while loading and image_placeholder_3 on error.
         */
        fun bind(subCategory: ProjectSubCategory, context: Context) {
            titleView.text = ""
            if (subCategory.featuredImage == null || subCategory.featuredImage!!.isBlank()) {
                Glide.with(context)
                    .load(R.color.colorWidgetBorder)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                    )
                    .into(imageView)
            } else {
                Glide.with(context).load(subCategory.featuredImage)
                    .apply(
                        RequestOptions.fitCenterTransform().placeholder(R.color.colorWidgetBorder)
                            .error(R.drawable.image_placeholder_3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                    )
                    .into(imageView)
            }

            // A null or blank name leaves the title empty and hides the divider. Any other name is
            // shown with the divider visible.
            if (subCategory.name == null || subCategory.name!!.isBlank()) {
                dividerView.visibility = View.GONE
            } else {
                titleView.text = subCategory.name
                dividerView.visibility = View.VISIBLE
            }
        }

    }
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.subcategoryImage)
        val dividerView: View = itemView.findViewById(R.id.divider)
        val titleView: TextView = itemView.findViewById(R.id.subcategoryText)

        /**
         * Runs the same steps as FixedWidthViewHolder.bind, using the view ids of the default card
         * layout.
         */
        fun bind(subCategory: ProjectSubCategory, context: Context) {

            titleView.text = ""
            if (subCategory.featuredImage == null || subCategory.featuredImage!!.isBlank()) {
                Glide.with(context)
                    .load(R.color.colorWidgetBorder)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                    )
                    .into(imageView)
            } else {
                Glide.with(context).load(subCategory.featuredImage)
                    .apply(
                        RequestOptions.fitCenterTransform().placeholder(R.color.colorWidgetBorder)
                            .error(R.drawable.image_placeholder_3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                    )
                    .into(imageView)
            }

            if (subCategory.name == null || subCategory.name!!.isBlank()) {
                dividerView.visibility = View.GONE
            } else {
                titleView.text = subCategory.name
                dividerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The click passes the tapped item and the adapter position it had when the row was last
     * bound.
     */
    interface OnSubCategoryClickListener

    {
        fun onSubCategoryClick(
            viewItem: ProjectSubCategory,
            position: Int
        )
    }
}
