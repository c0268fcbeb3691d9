/*
 * Feeds a ViewPager with one page per RSSBlog: each page is inflated on demand, filled by
 * BlogViewHolder and removed again when the pager drops it. A tap on a page goes to the listener
 * with the blog and its position, and the share button sends the blog link through a chooser.
 * Because getItemPosition always reports POSITION_NONE, replacing items and calling
 * notifyDataSetChanged rebuilds every page.
 */
package app.listing.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.RSSBlog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class BlogPagerAdapter(val mContext: Context, var items: List<RSSBlog>?, var listener: OnBlogClickListener?) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // Inflated without a parent, so the layout params come from the addView call below instead
        // of the layout's root.
        val itemView = LayoutInflater.from(container.context).inflate(ResourceIdsPrimary.item_blog_pager, null)
        val itemHolder = BlogViewHolder(itemView)
        val blog = items?.get(position)
        if (blog != null) {
            itemHolder.bind(blog, mContext)
            itemHolder.itemView.setOnClickListener { listener?.onBlogClick(blog, position) }
        }
        // Index -1 appends, and -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT width
        // and WRAP_CONTENT height.
        container.addView(itemHolder.itemView, -1, -2)
        return itemHolder.itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj as View?)
        }
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemPosition(obj: Any): Int {
        // Every page counts as changed, so a data change always re-runs instantiateItem with fresh
        // bindings.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are keyed by their own view, as returned from instantiateItem.
        return view == obj
    }

    class BlogViewHolder(var itemView: View) {
        var thumbnailView: ImageView = itemView.findViewById(IdRes.im_thumbnail)
        var titleView: TextView = itemView.findViewById(IdRes.tv_blog_title)
        var shareButton: ImageView = itemView.findViewById(IdRes.im_share)
        var titleIndicatorSpace: Space = itemView.findViewById(IdRes.space_title_indicator)

        fun bind(blog: RSSBlog, context: Context) {
            when {
                (blog?.title.isNullOrBlank()) -> {
                    titleView.visibility = View.GONE
                    titleIndicatorSpace.visibility = View.GONE
                    shareButton.visibility = View.GONE
                    thumbnailView.setImageResource(ColorRes.white)
                    shareButton.setOnClickListener(null)
                }
                else -> {
                    titleView.visibility = View.VISIBLE
                    titleIndicatorSpace.visibility = View.VISIBLE
                    // With no thumbnail URL the local placeholder is center-cropped. Otherwise the
                    // URL loads unchanged, shows white while loading and falls back to the
                    // placeholder on error. dontAnimate skips the fade-in.
                    if (blog.thumbnail.isNullOrBlank()) {
                        Glide.with(context)
                                .load(ResourceIds.blog_thumbnail_placeholder)
                                .apply(RequestOptions.centerCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .dontAnimate())
                                .into(thumbnailView)
                    }
                    else {
                        Glide.with(context)
                                .load(blog.thumbnail)
                                .apply(RequestOptions.noTransformation()
                                        .placeholder(ColorRes.white)
                                        .error(ResourceIds.blog_thumbnail_placeholder)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .dontAnimate())
                                .into(thumbnailView)
                    }
                    titleView.text = blog.title
                    when {
                        // With a null link this branch leaves the share button at its layout
                        // visibility and without a handler.
                        blog.link != null -> {
                            shareButton.visibility = View.VISIBLE
                            shareButton.setOnClickListener {
                                val sharingIntent = Intent()
                                sharingIntent.action = Intent.ACTION_SEND
                                // NEW_TASK lets startActivity run from a context that is not an
                                // Activity.
                                sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, blog.link)
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Blog")
                                sharingIntent.type = "text/plain"
                                context.startActivity(Intent.createChooser(sharingIntent, "Share via"))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        val TAG = BlogPagerAdapter::class.java.simpleName
    }

    interface OnBlogClickListener {
        fun onBlogClick(blog: RSSBlog, position: Int)
    }
}
