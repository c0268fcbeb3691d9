/*
 * Shows RSS blog entries in three layouts, chosen by each entry's viewType. Type 1 uses the full
 * layout, type 2 the news layout, and any other value the card layout. getItemViewType and
 * onCreateViewHolder use the same mapping, so onBindViewHolder can cast the holder to the class
 * made for its type. Every holder has a skeleton state for entries with an empty title, and it
 * resets visibility and click listeners on each bind because holders are reused. A tap on a row
 * goes to an optional listener. Holders with a share button send the entry's link through the
 * system share chooser.
 */
package app.listing.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.binding.ItemBlogCardBinding
import app.binding.EmptyStateBinding
import app.resources.ColorRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.RSSBlog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class RssBlogListAdapter(
    private val context: Context,
    private var items: MutableList<RSSBlog>?,
    private val listener: OnBlogClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = RssBlogListAdapter::class.java.simpleName
        const val SPAN_COUNT = 8
    }

    init {
        // A missing list is treated as an empty one
        if (items == null) {
            // With the list set here, later non-null assertions on items do not fail for a null
            // list passed in.
            items = ArrayList()
        }
    }

    interface OnBlogClickListener {
        fun onBlogClick(blog: RSSBlog, position: Int)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * A missing entry or a null list gives type 0, which falls to the card layout. So do values
     * such as 0 or 5; only 1 and 2 pick other layouts.
     */
    override fun getItemViewType(position: Int): Int = items?.getOrNull(position)?.viewType ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        try {
            val blog = items!![i]
            // itemViewType matches the viewType that onCreateViewHolder got for this holder, so
            // each cast meets the class created for that type.
            when (holder.itemViewType) {
                1 -> (holder as BlogFullViewHolder).bindBlog(blog, context)
                2 -> (holder as BlogNewsViewHolder).bindBlog(blog, context)
                else -> (holder as BlogCardViewHolder).bindBlog(blog, context)
            }
            // The click listener is set after bindBlog. The card's action button calls this same
            // listener, so it reports the same onBlogClick.
            holder.itemView.setOnClickListener { v -> listener?.onBlogClick(blog, i) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_blog_full, parent, false)
                return BlogFullViewHolder(itemView)
            }
            2 -> {
                val itemView = LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_blog_news, parent, false)
                return BlogNewsViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_blog_card, parent, false)
                return BlogCardViewHolder(itemView)
            }
        }
    }

    class BlogNewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The fields below are aliases for CardItemBinding views, and bindBlog works through the
         * aliases.
         */
        private val binding = CardItemBinding.bind(itemView)
        private val image = binding.itemIconView
        private val title = binding.itemFooterText
        private val description = binding.itemTitleText
        private val titlePlaceholder = binding.itemFooterDividerView
        private val descriptionPlaceholder = binding.itemDividerView

        /**
         * An empty or null title shows the skeleton: cleared texts, the title placeholder, and the
         * placeholder colour in the image. Otherwise the title shows, the description stays
         * hidden, and the thumbnail shows only when its URL is not blank.
         */
        fun bindBlog(blog: RSSBlog, context: Context) {
            if (blog.title.isNullOrEmpty()) {
                title.text = ""
                description.text = ""
                titlePlaceholder.visibility = View.VISIBLE
                descriptionPlaceholder.visibility = View.GONE
                // Clearing first stops a pending thumbnail load from replacing the placeholder set
                // just below.
                Glide.with(context).clear(image)
                image.visibility = View.VISIBLE
                image.setImageResource(ColorRes.blog_placeholder)
            } else {
                titlePlaceholder.visibility = View.GONE
                descriptionPlaceholder.visibility = View.GONE
                title.visibility = View.VISIBLE
                description.visibility = View.GONE
                // With a null or blank thumbnail URL, the image view is removed from layout, not
                // given a fallback.
                if (blog.thumbnail.isNullOrBlank()) {
                    image.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    Glide.with(context)
                            .load(blog.thumbnail)
                            .apply(RequestOptions.noTransformation()
                                    .placeholder(ColorRes.blog_placeholder)
                                    .error(ResourceIds.blog_fallback)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(image)
                }
                title.text = blog.title
            }
        }
    }

    /**
     * Card layout adds a description, an optional action button and an optional share button to
     * the news layout's title and thumbnail.
     */
    class BlogCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBlogCardBinding.bind(itemView)
        private val image = binding.icon

        private val title = binding.caption
        private val description = binding.subtitleText

        private val actionButton = binding.frame
        private val actionButtonText = binding.titleText

        private val shareButton = binding.badge

        private val titlePlaceholder = binding.spacer
        private val descriptionPlaceholder = binding.divider

        fun bindBlog(blog: RSSBlog, context: Context) {
            // The skeleton hides both buttons and shows both placeholders, so an empty entry has
            // no actions.
            if (blog.title.isNullOrEmpty()) {
                title.text = ""
                description.text = ""
                actionButton.visibility = View.GONE
                shareButton.visibility = View.GONE
                titlePlaceholder.visibility = View.VISIBLE
                descriptionPlaceholder.visibility = View.VISIBLE
                Glide.with(context).clear(image)
                image.visibility = View.VISIBLE
                image.setImageResource(ColorRes.blog_placeholder)
            } else {
                titlePlaceholder.visibility = View.GONE
                descriptionPlaceholder.visibility = View.GONE
                title.visibility = View.VISIBLE
                description.visibility = View.VISIBLE
                if (blog.thumbnail.isNullOrBlank()) {
                    image.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    Glide.with(context)
                            .load(blog.thumbnail)
                            .apply(RequestOptions.noTransformation()
                                    .placeholder(ColorRes.blog_placeholder)
                                    .error(ResourceIds.blog_fallback)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(image)
                }
                title.text = blog.title
                // Share is offered only when the entry has a link.
                if (blog.link != null) {
                    shareButton.visibility = View.VISIBLE
                    shareButton.setOnClickListener { shareBlog(blog, context, it) }
                } else {
                    shareButton.visibility = View.GONE
                    // Removing the listener stops a reused holder from sharing the link of the
                    // entry it showed before.
                    shareButton.setOnClickListener(null)
                }
                val button = blog.button
                if (button != null) {
                    actionButton.visibility = View.VISIBLE
                    // A button with a null title falls back to the label "Read More".
                    val buttonTitle = if (button.title == null) {
                        "Read More"
                    } else {
                        button.title
                    }
                    actionButtonText.text = buttonTitle
                    // callOnClick runs the row's listener set in onBindViewHolder, so the action
                    // button does the same as a tap on the row.
                    actionButton.setOnClickListener { itemView.callOnClick() }
                } else {
                    actionButton.visibility = View.GONE
                }

            }
        }

        companion object {
            /**
             * Builds a plain-text ACTION_SEND intent carrying the link and a fixed subject, and
             * opens it through a chooser. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the
             * Context is not an Activity.
             */
            private fun shareBlog(blog: RSSBlog, context: Context, view: View) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                sendIntent.putExtra(Intent.EXTRA_TEXT, blog.link)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Nestwise Blog")
                sendIntent.type = "text/plain"
                context.startActivity(Intent.createChooser(sendIntent, "Share via"))
            }
        }
    }

    /**
     * The full layout always shows the image. When the thumbnail URL is null or blank, it loads
     * the fallback drawable center-cropped instead of hiding the view.
     */
    class BlogFullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = EmptyStateBinding.bind(itemView)
        private val image = binding.icon
        private val title = binding.label
        private val shareButton = binding.image
        fun bindBlog(blog: RSSBlog, context: Context) {
            // The skeleton hides the title and the share button and detaches the share listener.
            // The image keeps showing the placeholder colour.
            if (blog.title.isNullOrEmpty()) {
                title.visibility = View.GONE
                shareButton.visibility = View.GONE
                Glide.with(context).clear(image)
                image.setImageResource(ColorRes.blog_placeholder)
                shareButton.setOnClickListener(null)
            } else {
                title.visibility = View.VISIBLE
                if (blog.thumbnail.isNullOrBlank()) {
                    // The fallback is loaded through Glide instead of set directly, which also
                    // replaces any earlier request on this view.
                    Glide.with(context)
                            .load(ResourceIds.blog_fallback)
                            .apply(RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(image)
                } else {
                    Glide.with(context)
                            .load(blog.thumbnail)
                            .apply(RequestOptions.noTransformation()
                                    .placeholder(ColorRes.blog_placeholder)
                                    .error(ResourceIds.blog_fallback)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(image)
                }
                title.setText(blog.title)
                // Same rule as the card layout: the share button and its listener exist only while
                // the entry has a link.
                if (blog.link != null) {
                    shareButton.visibility = View.VISIBLE
                    shareButton.setOnClickListener { shareBlog(blog, context, it) }
                } else {
                    shareButton.visibility = View.GONE
                    shareButton.setOnClickListener(null)
                }
            }
        }

        companion object {
            /**
             * Works the same as the card holder's shareBlog: a text share of the link through a
             * chooser.
             */
            private fun shareBlog(blog: RSSBlog, context: Context, view: View) {

                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                sendIntent.putExtra(Intent.EXTRA_TEXT, blog.link)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Nestwise Blog")
                sendIntent.type = "text/plain"
                context.startActivity(Intent.createChooser(sendIntent, "Share via"))
            }
        }
    }
}
