/*
 * Renders a list of Blog items in one of three layouts chosen per item by its viewType, and lets a
 * user share a blog URL or tap an item. viewType 2 maps to the news holder, 1 to the full holder
 * and anything else to the card holder, and this mapping appears both when creating and when
 * binding holders, so the two `when` blocks must stay in step. The caller sets context before the
 * first layout and assigns blogs. Items whose id is null or not positive are drawn as placeholder
 * rows. Each holder loads the first featured image's large URL with Glide, and the news holder
 * then trims its excerpt to the lines that fit after layout.
 */
package app.listing.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.binding.ItemBlogCardBinding
import app.binding.EmptyStateBinding
import app.resources.ColorRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.Blog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class BlogListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned directly by the caller with no setter, so the adapter does not refresh itself and
     * the caller must call a notify method after assigning; a null list shows zero rows.
     */
    var blogs: List<Blog>? = null
    /**
     * Must be assigned before RecyclerView first calls onCreateViewHolder or onBindViewHolder,
     * since reading it earlier throws UninitializedPropertyAccessException; it is used for
     * inflation, Glide requests and starting the share chooser.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return if (blogs == null) return 0 else blogs!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // A missing list, an out-of-range position and a null viewType all return 0, so each of
        // those cases falls to the card layout.
        if (blogs == null) return 0

        val blog = blogs?.getOrNull(position) ?: return 0

        return blog.viewType ?: 0

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Any exception while binding, such as a holder whose class does not match its view type,
        // is printed and swallowed, and the row keeps whatever views were set before the failure.
        try {
            val item = blogs!![position]

            // Dispatch uses the holder's own view type, recorded when onCreateViewHolder built it,
            // so each cast matches the layout inflated there; e.g. a blog with viewType 1 gets a
            // BlogFullViewHolder.
            when (holder.itemViewType) {
                2 -> {
                    (holder as BlogNewsViewHolder).bindBlog(item, context)
                }
                1 -> {
                    (holder as BlogFullViewHolder).bindBlog(item, context)
                }
                else -> {
                    (holder as BlogCardViewHolder).bindBlog(item, context)
                }

            }

            // The card holder's action button forwards its click to itemView through callOnClick,
            // which reaches this listener; position is the one captured at this bind.
            holder.itemView.setOnClickListener {
                onBlogClick(this, item, position, it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Inflates with the adapter's context rather than parent.context, which is why context must
     * already be set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (type) {
            2 -> {
                val itemView1 =
                    LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_blog_news, parent, false)
                viewHolder = BlogNewsViewHolder(itemView1)
            }
            1 -> {
                val itemView1 =
                    LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_blog_full, parent, false)
                viewHolder = BlogFullViewHolder(itemView1)
            }
            else -> {
                val itemView1 =
                    LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_blog_card, parent, false)
                viewHolder = BlogCardViewHolder(itemView1)
            }
        }
        return viewHolder
    }


    /**
     * Layout for viewType 1 shows an image, a title and a share button, with no excerpt.
     */
    private class BlogFullViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = EmptyStateBinding.bind(view)
        private val image = binding.icon
        private val title = binding.label
        private val shareButton = binding.image

        fun bindBlog(blog: Blog, context: Context) {

            // A null or non-positive id marks a placeholder item; the else branch hides the text
            // and sharing and shows the placeholder color instead.
            if (blog.id != null && blog.id!! > 0) {
                title.visibility = View.VISIBLE

                // Only the first featured image is used. getOrNull keeps an empty list from
                // throwing and yields null, which selects the default image below.
                val imageUrl = blog.featuredImages?.getOrNull(0)?.large

                if (!imageUrl.isNullOrBlank()) {
                    // The placeholder color shows while the image loads and default_image shows on
                    // failure; the non-null asserts repeat the check already made through
                    // imageUrl.
                    Glide.with(context)
                        .load(blog.featuredImages!![0].large!!)
                        .apply(
                            RequestOptions.noTransformation()
                                .placeholder(ColorRes.blog_placeholder)
                                .error(ResourceIds.default_image)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate()

                        )
                        .into(image)


                } else {
                    // Unlike the news and card layouts, this layout keeps the image visible and
                    // fills it with default_image, center-cropped.
                    Glide.with(context)
                        .load(ResourceIds.default_image)
                        .apply(
                            RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                        )
                        .into(image)
                }

                title.text = blog.title
                // The share listener is cleared when there is no URL, so a recycled holder cannot
                // share a previous item's link.
                if (blog.url != null) {
                    shareButton.visibility = View.VISIBLE
                    shareButton.setOnClickListener {
                        shareBlog(blog, context, it)
                    }
                } else {
                    shareButton.visibility = View.GONE
                    shareButton.setOnClickListener(null)
                }
            } else {
                title.visibility = View.GONE
                shareButton.visibility = View.GONE
                // Clearing cancels any pending Glide load for this view, so a late result from an
                // earlier item cannot replace the placeholder.
                Glide.with(context).clear(image)
                image.setImageResource(ColorRes.blog_placeholder)
                shareButton.setOnClickListener(null)
            }
        }

        companion object {
            /**
             * Sends the blog URL as plain text through a system chooser; it is reached only from a
             * listener that was wired when url was non-null at bind time.
             */
            private fun shareBlog(blog: Blog, context: Context, view: View) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                shareIntent.putExtra(Intent.EXTRA_TEXT, blog.url!!)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Blog")
                shareIntent.type = "text/plain"

                context.startActivity(Intent.createChooser(shareIntent, "Share via"))
            }
        }
    }

    /**
     * Layout for viewType 2 shows an image, a title and an excerpt whose line count is fitted to
     * its height after layout; two divider views stand in as placeholders.
     */
    private class BlogNewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CardItemBinding.bind(view)
        private val image = binding.itemIconView
        private val title = binding.itemFooterText
        private val excerpt = binding.itemTitleText
        private val titlePlaceholder = binding.itemFooterDividerView
        private val descPlaceholder = binding.itemDividerView
        /**
         * Holds the most recent blog bound here, which the deferred excerpt fitting compares
         * against so it can skip a holder that was rebound in the meantime.
         */
        private var boundBlog: Blog? = null

        fun bindBlog(blog: Blog, context: Context) {

            boundBlog = blog
            if (blog.id != null && blog.id!! > 0) {
                titlePlaceholder.visibility = View.GONE
                descPlaceholder.visibility = View.GONE
                title.visibility = View.VISIBLE
                excerpt.visibility = View.VISIBLE

                val imageUrl = blog.featuredImages?.getOrNull(0)?.large

                if (!imageUrl.isNullOrBlank()) {
                    image.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(blog.featuredImages!![0].large!!)
                        .apply(
                            RequestOptions.noTransformation()
                                .placeholder(ColorRes.blog_placeholder)
                                .error(ResourceIds.default_image)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                        )
                        .into(image)

                } else {
                    // Without an image URL the image view is hidden here rather than filled with a
                    // default.
                    image.visibility = View.GONE
                }

                title.text = blog.title
                excerpt.text = blog.excerpt

                // Posting defers the listener registration until after the current binding pass;
                // the fitting itself waits for the next global layout of the excerpt's tree.
                title.post {
                    applyExcerptLines(this, blog)
                }

            } else {
                // Placeholder state blanks the texts and shows the two divider placeholders.
                // boundBlog was still updated above, so any pending fit for an earlier blog is
                // skipped.
                title.text = ""
                excerpt.text = ""
                titlePlaceholder.visibility = View.VISIBLE
                descPlaceholder.visibility = View.VISIBLE
                Glide.with(context).clear(image)
                image.visibility = View.VISIBLE
                image.setImageResource(ColorRes.blog_placeholder)
            }
        }

        companion object {
            private fun getExcerpt(holder: BlogNewsViewHolder):TextView = holder.excerpt

            // Limits the excerpt to as many lines as fit into its laid-out height.
            private fun applyExcerptLines(holder: BlogNewsViewHolder, blog : Blog) {
                // The listener removes itself on its first call, so each post runs the computation
                // only once.
                val observer = holder.excerpt.viewTreeObserver
                observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        getExcerpt(holder).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // This identity check makes the request return without touching the view
                        // when the holder was recycled to another blog before layout.
                        if (holder.boundBlog !== blog) return
                        val totalHeight = getExcerpt(holder).getMeasuredHeight()
                        val lineHeight = getExcerpt(holder).getLineHeight()
                        // Integer division rounds down to whole lines; e.g. a measured height of
                        // 100 px with a 24 px line height gives 4 lines.
                        val maxLines = totalHeight / lineHeight
                        getExcerpt(holder).maxLines = maxLines
                        // The text is set again after maxLines changes, so the view lays out again
                        // under the new limit.
                        getExcerpt(holder).text = blog.excerpt
                    }
                })
            }
        }
    }

    /**
     * Default layout, used for viewType 0 and any unknown type, shows an image, a title, an
     * excerpt, a share badge and an optional action button.
     */
    private class BlogCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemBlogCardBinding.bind(view)
        private val image = binding.icon
        private val title = binding.caption
        private val excerpt = binding.subtitleText
        private val actionButton = binding.frame
        private val actionButtonText = binding.titleText
        private val shareButton = binding.badge
        private val titlePlaceholder = binding.spacer
        private val descPlaceholder = binding.divider

        fun bindBlog(blog: Blog, context: Context) {

            if (blog.id != null && blog.id!! > 0) {
                titlePlaceholder.visibility = View.GONE
                descPlaceholder.visibility = View.GONE
                title.visibility = View.VISIBLE
                excerpt.visibility = View.VISIBLE

                val imageUrl = blog.featuredImages?.getOrNull(0)?.large

                if (!imageUrl.isNullOrBlank()) {
                    image.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(blog.featuredImages!![0].large!!)
                        .apply(
                            RequestOptions.noTransformation()
                                .placeholder(ColorRes.blog_placeholder)
                                .error(ResourceIds.default_image)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                        )
                        .into(image)

                } else {
                    image.visibility = View.GONE
                }

                title.text = blog.title
                excerpt.text = blog.excerpt

                if (blog.url != null) {
                    shareButton.visibility = View.VISIBLE
                    shareButton.setOnClickListener {
                        shareBlog(blog, context, it)
                    }
                } else {
                    shareButton.visibility = View.GONE
                    shareButton.setOnClickListener(null)
                }

                // The button appears whenever blog.button exists, and its label falls back to
                // "Read More" when the button has no title.
                if (blog.button != null) {
                    actionButton.visibility = View.VISIBLE
                    actionButtonText.text = blog.button?.title ?: "Read More"
                    actionButton.setOnClickListener {
                        performButtonClick(this, it)
                    }
                } else {
                    actionButton.visibility = View.GONE
                }

            } else {
                // Placeholder state hides both buttons, blanks the text, shows the spacer and
                // divider placeholders and puts the placeholder color in the image.
                title.text = ""
                excerpt.text = ""
                actionButton.visibility = View.GONE
                shareButton.visibility = View.GONE
                titlePlaceholder.visibility = View.VISIBLE
                descPlaceholder.visibility = View.VISIBLE
                Glide.with(context).clear(image)
                image.visibility = View.VISIBLE
                image.setImageResource(ColorRes.blog_placeholder)
            }
        }

        companion object {
            private fun shareBlog(blog: Blog, context: Context, view: View) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                shareIntent.putExtra(Intent.EXTRA_TEXT, blog.url!!)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Blog")
                shareIntent.type = "text/plain"

                context.startActivity(Intent.createChooser(shareIntent, "Share via"))
            }

            // The action button forwards its click to the whole item.
            private fun performButtonClick(holder: BlogCardViewHolder, view: View) {
                holder.itemView.callOnClick()
            }
        }
    }

    companion object {
        // Item clicks are accepted but trigger no action.
        private fun onBlogClick(holder: BlogListAdapter, blog: Blog, position: Int, itemView: View) {

        }

        val TAG: String = BlogListAdapter::class.java.simpleName

        const val SIZE_DEFAULT = 8
    }

}
