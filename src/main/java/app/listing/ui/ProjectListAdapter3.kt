/*
 * Shows a paged list of Project rows in one of two card layouts, chosen for the whole list by
 * cardType. onCreateViewHolder inflates either the feature card or the full card. onBindViewHolder
 * hands the row's project, with the country and context that must already be set on the adapter,
 * to the matching holder's bind. Each bind either turns the row into an empty placeholder or fills
 * in the banner, name, street name and a price range built from the project's amounts. The diff
 * callback lets the paging library tell which rows changed between page lists.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProjectsCardItemGridBinding
import app.binding.ProjectsCardItemListBinding
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.Project
import com.bumptech.glide.Glide
import androidx.paging.PagedListAdapter
import com.bumptech.glide.request.RequestOptions
import util2.AppHelper
import util2.DebugLog
import util2.SnackbarUtils

class ProjectListAdapter3 protected constructor() :
    PagedListAdapter<Project, RecyclerView.ViewHolder>(ITEM_CALLBACK) {
    /**
     * Used only to pick a fallback currency symbol when a project carries none; being lateinit, it
     * must be assigned before any row is bound.
     */
    lateinit var country: String
    /**
     * Used both to inflate rows and to load images; it must be assigned before the RecyclerView
     * creates its first holder, because onCreateViewHolder reads it outside any try.
     */
    lateinit var context: Context
    var cardType: String? = null

    override fun getItemViewType(position: Int): Int {
        // Every row gets the same type: "projectCard_2" selects the feature card (2), and any
        // other value, including null, selects the full card (1).
        return if (cardType == "projectCard_2") 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as an unassigned country or a null item, is printed,
        // and the row keeps whatever it showed before.
        try {
            // PagedListAdapter can return null here for a position whose page is not loaded yet;
            // the !! below then throws into the catch.
            val project = getItem(position)
            val image: ImageView

            // The holder's class decides which image view goes to the click handler; anything that
            // is not a feature card is cast to a full card.
            if (holder is FeatureCardViewHolder) {
                image = holder.image
                holder.bind(project!!, country, context)
            } else {
                val viewHolder = holder as FullCardViewHolder
                image = viewHolder.bannerImage
                viewHolder.bind(project!!, country, context)
            }

            // The listener captures the project, image and position from this bind, and it is
            // replaced each time the recycled view is bound again.
            holder.itemView.setOnClickListener { view: View ->
                onItemClick(project, image, position, view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so 2 means cardType was "projectCard_2".
        if (viewType == 2) {
            val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.listItemFeatureProjectsCard, parent, false)
            return FeatureCardViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.listItemNewLaunchesProjectsCardFull, parent, false)
            return FullCardViewHolder(view)
        }
    }

    private fun onItemClick(
        project: Project?,
        image: ImageView?,
        position: Int,
        view: View
    ) {
        // Intentionally left empty
    }

    /**
     * Binds the grid card layout; its image view is also handed to the adapter's click handler.
     */
    class FeatureCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ProjectsCardItemGridBinding = ProjectsCardItemGridBinding.bind(itemView)
        val description: TextView = binding.tertiaryText
        val image: ImageView = binding.iconImage
        val topLayout: ConstraintLayout = binding.contentLayout
        val topLayoutPlaceholder: LinearLayout = binding.actionLayout
        val name: TextView = binding.subtitleText
        val address: TextView = binding.primaryText
        val price: TextView = binding.badgeText
        val descLabel: TextView = binding.labelText

        fun bind(
            project: Project,
            country: String,
            context: Context
        ) {

            // A project with no positive _id and no web URL is drawn as an empty placeholder card.
            // For example, _id 0 with a blank webUrl takes this branch, while _id 0 with a
            // non-blank webUrl is shown as a normal card.
            if ((project._id == null || project._id!! <= 0) &&
                project.webUrl.isNullOrBlank()
            ) {
                descLabel.visibility = View.GONE
                description.visibility = View.GONE
                topLayout.visibility = View.GONE
                topLayoutPlaceholder.visibility = View.VISIBLE
                // Clearing first cancels any load still pending from the view's previous item, so
                // that load cannot replace the placeholder later.
                Glide.with(context).clear(image)
                image.setImageResource(ColorRes.placeholderImage)
                return
            } else {
                // A recycled holder may come from a placeholder or comment-less row, so every view
                // hidden elsewhere in bind is shown again here.
                descLabel.visibility = View.VISIBLE
                description.visibility = View.VISIBLE
                topLayout.visibility = View.VISIBLE
                topLayoutPlaceholder.visibility = View.GONE

            }

            // With no banner URL the bundled default banner is loaded. Otherwise the URL is built
            // for the banner dimensions, and the default banner becomes the error image.
            if (project.bannerImageUrl.isNullOrBlank()) {
                Glide.with(context)
                    .load(ResourceIds.defaultBanner)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock())
                    .into(image)
            } else {
                val imageBannerUrl = AppHelper.buildImageUrl(
                    project.bannerImageUrl,
                    context.resources.getDimensionPixelSize(DimenRes.bannerWidth),
                    context.resources.getDimensionPixelSize(DimenRes.bannerHeight)
                )

                Glide.with(context).load(imageBannerUrl).apply(
                    RequestOptions().placeholder(ColorRes.placeholderImage)
                        .error(ResourceIds.defaultBanner)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock()
                ).into(image)
            }

            name.text = project.name
            address.text = project.address?.addressStreetName

            // Each amount falls back to 0.0 when it is absent or when converting it throws, and
            // 0.0 counts as no price below.
            var minPrice = 0.0
            var maxPrice = 0.0
            try {
                minPrice = project.minAmount?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                maxPrice = project.maxAmount?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val currencySymbol = AppHelper.getCurrencySymbol(country)
            var priceText = context.getText(StringRes.noPrice)
            // Both amounts 0 give the no-price string, only a min gives symbol plus min, and only
            // a max gives symbol plus max. Both give "symbol+min - symbol+max"; for example, min
            // 100 and max 200 show the formatted 100, a dash, then the formatted 200. The
            // project's own symbol wins over the country's.
            if (minPrice != 0.0) {
                priceText =
                    (project.amountCurrencySymbol ?: currencySymbol) +
                            SnackbarUtils.formatPrice(minPrice, -1.0)
                if (maxPrice != 0.0) {
                    priceText= "$priceText - ${(project.amountCurrencySymbol ?: currencySymbol)}${SnackbarUtils.formatPrice(maxPrice, -1.0)}"
                }
            }
            else if (maxPrice != 0.0) {
                priceText = (project.amountCurrencySymbol ?: currencySymbol) +
                        SnackbarUtils.formatPrice(maxPrice, -1.0)
            }

            price.text = priceText
            // Only this layout shows the comment. A blank comment hides both its label and its
            // text, and the visibility reset above undoes that on the next bind.
            if (!project.comment.isNullOrBlank()) {
                description.text = project.comment
            }else{
                descLabel.visibility = View.GONE
                description.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the list card layout, which can add a developer logo to the header above the banner.
     */
    class FullCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ProjectsCardItemListBinding = ProjectsCardItemListBinding.bind(itemView)
        val bannerImage: ImageView = binding.iconView
        val name: TextView = binding.labelView
        private val address: TextView = binding.titleView
        private val price: TextView = binding.captionView
        private val placeholderLayout: LinearLayout = binding.bodyLayout

        fun bind(
            project: Project,
            country: String,
            context: Context
        ) {
            DebugLog.logError(TAG, "webURL == " +  project.webUrl)
            if ((project._id == null || project._id!! <= 0) &&
                project.webUrl.isNullOrBlank()
            ) {
                // Unlike the feature card, the placeholder here also drops any developer logo left
                // from the view's previous item.
                name.visibility = View.GONE
                address.visibility = View.GONE
                price.visibility = View.GONE

                placeholderLayout.visibility = View.VISIBLE
                binding.headerLayout.removeAllViews()
                Glide.with(context).clear(bannerImage)
                bannerImage.setImageResource(ColorRes.placeholderImage)
                return
            } else {
                name.visibility = View.VISIBLE
                address.visibility = View.VISIBLE
                price.visibility = View.VISIBLE

                placeholderLayout.visibility = View.GONE
            }

            // Cleared before any logo is added, so a recycled row never keeps a logo from an
            // earlier project, and a project without a logo shows none.
            binding.headerLayout.removeAllViews()
            if (!project.developer?.logoUrl.isNullOrBlank()) {
                // The logo view is built in code with a fresh id, a height from the dimension
                // resource and a width that wraps the image.
                val developerLogo = ImageView(context)
                developerLogo.id = View.generateViewId()
                val imgParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    context.resources.getDimensionPixelSize(DimenRes.developerLogoHeight)
                )
                developerLogo.layoutParams = imgParams
                binding.headerLayout.addView(developerLogo)

                Glide.with(context)
                    .load(project.developer?.logoUrl)
                    .placeholder(ColorRes.placeholderImage)
                    .apply(
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).lock()
                    ).into(developerLogo)
            }

            if (project.bannerImageUrl.isNullOrBlank()) {
                Glide.with(context)
                    .load(ResourceIds.defaultBanner)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock())
                    .into(bannerImage)
            } else {
                val imageBannerUrl = AppHelper.buildImageUrl(
                    project.bannerImageUrl,
                    context.resources.getDimensionPixelSize(DimenRes.bannerWidth),
                    context.resources.getDimensionPixelSize(DimenRes.bannerHeight)
                )

                Glide.with(context).load(imageBannerUrl).apply(
                    RequestOptions().placeholder(ColorRes.placeholderImage)
                        .error(ResourceIds.defaultBanner)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock()
                ).into(bannerImage)
            }

            name.text = project.name
            address.text = project.address?.addressStreetName

            // Same price rules as the feature card: amounts default to 0.0 when absent or when
            // conversion fails, and 0.0 means missing.
            var minPrice = 0.0
            var maxPrice = 0.0
            try {
                minPrice = project.minAmount?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                maxPrice = project.maxAmount?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val currencySymbol = AppHelper.getCurrencySymbol(country)
            var priceText = context.getText(StringRes.noPrice)
            if (minPrice != 0.0) {
                priceText =
                    (project.amountCurrencySymbol ?: currencySymbol) +
                            SnackbarUtils.formatPrice(minPrice, -1.0)
                if (maxPrice != 0.0) {
                    priceText=
                        "$priceText - ${(project.amountCurrencySymbol ?: currencySymbol)}${SnackbarUtils.formatPrice(maxPrice, -1.0)}"
                }
            } else if (maxPrice != 0.0) {
                priceText = (project.amountCurrencySymbol ?: currencySymbol) +
                        SnackbarUtils.formatPrice(maxPrice, -1.0)
            }

            price.text = priceText
        }
    }

    companion object {
        /**
         * Log tag, also read by FullCardViewHolder.
         */
        val TAG = ProjectListAdapter3::class.java.simpleName
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Project>() {
            // Compares whole projects with ==, so any field that differs under Project's equals
            // causes a rebind.
            override fun areContentsTheSame(oldItem: Project, newItem: Project): Boolean {
                return oldItem == newItem
            }

            // Identity needs both _id and webUrl to match. Two placeholder projects with the same
            // null or non-positive _id and the same blank webUrl therefore count as the same item.
            override fun areItemsTheSame(oldItem: Project, newItem: Project): Boolean {
                return oldItem._id == newItem._id && oldItem.webUrl == newItem.webUrl
            }
        }
    }
}
