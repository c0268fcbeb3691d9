/*
 * Shows projects as ViewPager pages with banner images, and a tapped page reports its project and
 * position to the listener. instantiateItem inflates a page, loads the featured image from the URL
 * that resolveImageUrl returns, adds the page to the container and returns the page view itself as
 * its key. isViewFromObject and destroyItem both rely on that key being the view.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.welsavo.models.pojo.ESProject
import com.bumptech.glide.Glide
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.request.RequestOptions
import util2.AppHelper
import utils.hasUrlParameter

class ProjectBannerAdapter(
    val projects: List<ESProject>,
    private val listener: OnProjectClickListener
) : PagerAdapter() {

    override fun getCount(): Int {
        return projects.size
    }

    /**
     * A null URL gives an empty string. If hasUrlParameter finds h, w or c, the URL is used
     * unchanged. Otherwise the banner width and height dimensions, in pixels, are passed to
     * AppHelper.buildImageUrl.
     */
    private fun resolveImageUrl(context: Context, imageUrl: String?): String {
        if (imageUrl == null) {
            return ""
        }
        return if (imageUrl.hasUrlParameter("h") ||
            imageUrl.hasUrlParameter("w") ||
            imageUrl.hasUrlParameter("c")
        ) {
            // Already has an "h", "w" or "c" part - use as-is
            imageUrl
        } else {
            // Add the banner size to the URL
            val width = context.resources.getDimensionPixelSize(DimenRes.projectBannerWidth)
            val height = context.resources.getDimensionPixelSize(DimenRes.projectBannerHeight)
            AppHelper.buildImageUrl(imageUrl, width, height)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val project = projects.get(position)
        // The page is inflated without a parent, so it takes its layout params from the addView
        // call below, which makes it fill the pager.
        val view = (container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(ResourceIdsPrimary.itemProjectBanner, null)
        val ieProjectImage = view.findViewById<View>(IdRes.projectBannerImage) as ImageView

        // Load banner image
        Glide.with(container.context)
            .load(resolveImageUrl(container.context, project.featuredImageUrl))
            .apply(
                RequestOptions()
                    .error(ResourceIds.projectBannerPlaceholder)
                    .dontAnimate()
            )
            .into(ieProjectImage)

        // The page must be added to the container here, because the pager expects instantiateItem
        // to attach the view it returns.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Click listener
        view.setOnClickListener { listener.onProjectClick(project, position) }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the page using its key, which is the view that instantiateItem returned.
        container.removeView(obj as View)
    }

    interface OnProjectClickListener {
        fun onProjectClick(project: ESProject?, position: Int)
    }

    companion object {
        private val TAG = ProjectListAdapter::class.java.simpleName
    }
}
