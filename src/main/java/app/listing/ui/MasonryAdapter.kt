/*
 * Shows a list of image tiles whose size can come from each item, and reports taps to an optional
 * listener. onCreateViewHolder inflates one tile layout for every row, and onBindViewHolder casts
 * the holder to MasonryViewHolder, binds it and attaches a click handler. bind loads the image
 * with Glide. It sets flex values when the list is laid out by a FlexboxLayoutManager and applies
 * any positive height and width from the item. A tap goes through the companion's onItemClick to
 * the listener, which receives the item, its position and the tile's ImageView.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.google.android.flexbox.FlexboxLayoutManager
import com.welsavo.models.view.MasonryImgViewItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import util2.AppHelper
import util2.DebugLog

/**
 * items and listener are mutable, but the adapter does not notify itself when they change, so a
 * new items list only appears after the caller triggers a notify call.
 */
class MasonryAdapter(val context: Context, var items: List<MasonryImgViewItem>, var listener: OnItemClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * define the listener interface
     */
    interface OnItemClickListener {
        /**
         * image is the tapped tile's ImageView, passed through from the holder.
         */
        fun onItemClick(itemView: MasonryImgViewItem, position: Int, image: View?)
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun getItemViewType(position: Int): Int {
        // Every row shares this one type, so every holder is a MasonryViewHolder and the cast in
        // onBindViewHolder holds.
        return 1;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val vh1: MasonryViewHolder = holder as MasonryViewHolder;
            val data: MasonryImgViewItem = items.get(position)

            vh1.bind(data, context);

            // A recycled view gets a new listener on each bind, replacing the old one; position is
            // the index captured at this bind.
            vh1.itemView.setOnClickListener {
                MasonryAdapter.onItemClick(this, data, position, vh1, it)
            };

        } catch (e: Exception) {
            // Any exception while binding, such as a failed cast or a null size field on the item,
            // is printed and the rest of that bind is skipped.
            e.printStackTrace();
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent without attaching lets RecyclerView's layout manager create the layout
        // params, which is what makes them FlexboxLayoutManager.LayoutParams under a flexbox
        // layout.
        val v: View = LayoutInflater.from(context)
            .inflate(ResourceIdsPrimary.masonryImageItem, parent, false);

        return MasonryViewHolder(v);
    }


    class MasonryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById<FrameLayout>(IdRes.masonryImageContainer);
        val image: ImageView = itemView.findViewById<ImageView>(IdRes.masonryImage);

        fun bind(viewItem: MasonryImgViewItem, context: Context) {
            // A blank URL shows the bundled placeholder, cached in its decoded form.
            if (viewItem.imgURL.isBlank()) {
                Glide
                    .with(context)
                    .load(ResourceIds.imagePlaceholder)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(image);
            } else {
                // The URL is built for the thumbnail size in pixels, so the server image matches
                // the tile dimensions.
                val uri: String =
                    AppHelper.buildImageUrl(
                        viewItem.imgURL,
                        context.resources.getDimensionPixelSize(DimenRes.thumbnailWidth),
                        context.resources.getDimensionPixelSize(DimenRes.thumbnailHeight)
                    );

                // A colour fills the tile while loading and the bundled placeholder replaces a
                // failed load; dontAnimate swaps the image in without a fade.
                Glide
                    .with(context)
                    .load(uri)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.masonryPlaceholder)
                            .error(ResourceIds.imagePlaceholder)
                            .dontAnimate()
                    )
                    .into(image);
            }

            if (itemView.layoutParams is FlexboxLayoutManager.LayoutParams) {
                DebugLog.logError(TAG, "Looking at item with weight = ${viewItem.weight} $viewItem");

                val layoutParams = itemView.layoutParams as FlexboxLayoutManager.LayoutParams
                // With no shrink and a zero basis, free space in a flex line is split by weight:
                // weights 1 and 3 take one quarter and three quarters.
                layoutParams.flexGrow = viewItem.weight!!.toFloat();
                (itemView.layoutParams as FlexboxLayoutManager.LayoutParams).flexShrink = 0f;
                (itemView.layoutParams as FlexboxLayoutManager.LayoutParams).flexBasisPercent = 0f;
                (itemView.layoutParams as FlexboxLayoutManager.LayoutParams).alignSelf = 2;
            }

            // Only a positive height is applied, to the row, its container and the image alike so
            // the image fills the tile; zero keeps the layout's own height.
            if (viewItem.height!! > 0) {
                itemView.layoutParams?.height = viewItem.height!!;
                container.layoutParams?.height = viewItem.height!!;
                image.layoutParams?.height = viewItem.height!!;
            }

            // Width follows the same rule as height: only a positive value is applied, to all
            // three views.
            if (viewItem.width!! > 0) {
                itemView.layoutParams.width = viewItem.width!!;
                container.layoutParams?.width = viewItem.width!!;
                image.layoutParams?.width = viewItem.width!!;
            }
        }
    }

    companion object {
        /**
         * Takes the adapter as a parameter and reads its current listener at tap time; when no
         * listener is set, the tap is ignored.
         */
        private fun onItemClick(
            adapter: MasonryAdapter,
            viewItem: MasonryImgViewItem,
            position: Int,
            viewHolder: MasonryViewHolder,
            view: View
        ) {
            if (adapter.listener != null) {
                adapter.listener!!.onItemClick(viewItem, position, viewHolder.image);
            }
        }

        val TAG: String = MasonryAdapter::class.java.simpleName;
    }

}
