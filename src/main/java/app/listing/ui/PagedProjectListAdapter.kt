/*
 * Pages ESProject results into a RecyclerView. The cardType string picks one layout for every row:
 * "projectCard_2" uses the grid binding with ProjectCardViewHolder, anything else the list binding
 * with ProjectListViewHolder. onBindViewHolder hides paging placeholders, otherwise lets the
 * holder bind and routes taps to the listener. Both holders load the featured image with a
 * placeholder fallback and format a price range from the project's minimum and maximum; the list
 * holder also builds a row of developer logos.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welsavo.R
import app.binding.ProjectsCardItemGridBinding
import app.binding.ProjectsCardItemListBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welsavo.models.pojo.ESProject
import com.bumptech.glide.Glide
import util2.AppHelper
import util2.SnackbarUtils

/**
 * cardType is fixed for the adapter's lifetime, so all positions share one view type.
 */
class PagedProjectListAdapter(private val context: Context, private val cardType: String?, private val listener: OnProjectClickListener
) : PagingDataAdapter<ESProject, RecyclerView.ViewHolder>(ProjectDiffCallback) {


    interface OnProjectClickListener {
        fun onProjectClick(project: ESProject)
    }

    companion object {
        private const val TYPE_CARD_1 = 1
        private const val TYPE_CARD_2 = 2
    }

    /**
     * Example: a null cardType, or any string other than "projectCard_2", gives TYPE_CARD_1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (cardType == "projectCard_2") {
            TYPE_CARD_2
        } else {
            TYPE_CARD_1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CARD_2 -> {
                val binding = ProjectsCardItemGridBinding.inflate(LayoutInflater.from(context), parent, false)
                ProjectCardViewHolder(binding)
            }
            else -> {
                val binding = ProjectsCardItemListBinding.inflate(LayoutInflater.from(context), parent, false)
                ProjectListViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception during binding is printed and swallowed, leaving the row as far as it got.
        try {
            // getItem returns null for a paging placeholder. The holder is then hidden and its
            // click cleared until the data is loaded.
            val project = getItem(position)
            if (project == null) {
                holder.itemView.visibility = View.INVISIBLE
                holder.itemView.setOnClickListener(null)
                return
            }
            // Visibility is restored because a recycled holder may have been hidden while it held
            // a placeholder.
            holder.itemView.visibility = View.VISIBLE
            // onCreateViewHolder only creates these two holder types, so the cast in the else
            // branch holds.
            when (holder) {
                is ProjectCardViewHolder -> holder.bind(project)
                else -> (holder as ProjectListViewHolder).bind(project)
            }
            holder.itemView.setOnClickListener {
                handleItemClick(project, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleItemClick(project: ESProject, itemView: View) {
        listener.onProjectClick(project)
    }


    /**
     * List-style row: result title, street, price caption, featured image and a header of
     * developer logos.
     */
    class ProjectListViewHolder(private val binding: ProjectsCardItemListBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context
        /**
         * Visibilities are set at the start of every bind so a recycled holder does not keep
         * another project's state; bodyLayout is always hidden.
         */
        fun bind(project: ESProject) {
            binding.labelView.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            binding.captionView.visibility = View.VISIBLE
            binding.bodyLayout.visibility = View.GONE
            

            // developer logo
            binding.headerLayout.removeAllViews()
            // Empty strings are dropped first, so a null list or one holding only empty strings
            // hides the header.
            val developerLogo = project.developerLogo?.filter { it.isNotEmpty() }
            if (developerLogo.isNullOrEmpty()) {
                binding.headerLayout.visibility = View.GONE
            } else {
                binding.headerLayout.visibility = View.VISIBLE
                developerLogo.forEach { logoUrl ->
                    val logoView = ImageView(context).apply {
                        id = View.generateViewId()
                        layoutParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            context.resources.getDimensionPixelSize(R.dimen.logoHeight)
                        )
                        maxWidth = context.resources.getDimensionPixelSize(R.dimen.logoMaxWidth)
                        adjustViewBounds = true
                    }
                    binding.headerLayout.addView(logoView)
                    // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk for
                    // later binds of the same logo.
                    Glide.with(context)
                        .load(logoUrl)
                        .placeholder(R.color.placeholder_background)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).lock())
                        .into(logoView)
                        Glide.with(context)
                        .load(logoUrl)
                        .placeholder(R.color.placeholder_background)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).lock())
                        .into(logoView)
                }
            }

            // A null or blank URL takes the run branch and shows placeholder_image directly; a
            // real URL shows the placeholder colour while loading and placeholder_image if loading
            // fails.
            project.featuredImageUrl.takeIf { !it.isNullOrBlank() }?.let {
                Glide.with(context)
                    .load(project.featuredImageUrl)
                    .apply(RequestOptions.centerCropTransform().placeholder(R.color.placeholder_background)
                        .error(R.drawable.placeholder_image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock())
                    .into(binding.iconView)
            } ?: run {
                Glide.with(context).load(R.drawable.placeholder_image)
                    .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock())
                    .into(binding.iconView)
            }
            binding.labelView.text = project.resultTitle
            binding.titleView.text = project.addressStreet

            // A missing price counts as 0.0, and so does one whose conversion throws; the
            // exception is only printed.
            val priceMinimum: Double = try {
                project.priceMinimum?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            val priceMaximum: Double = try {
                project.priceMaximum?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }

            // The minimum is shown only when positive, the maximum whenever non-zero, each
            // prefixed with the country's currency symbol. Example: min 0 and max 500 gives just
            // the maximum with no separator, since the builder is still empty; min 100 and max 500
            // gives both joined by " - "; both 0 gives the noPrice string.
            val priceText = buildString {
                if (priceMinimum > 0) {
                    append(AppHelper.getCurrencySymbol(project.country) + SnackbarUtils.formatPrice(priceMinimum, -1.0))
                }
                if (isNotEmpty() && priceMaximum != 0.0) {
                    append(" - ")
                }
                if (priceMaximum != 0.0) {
                    append(AppHelper.getCurrencySymbol(project.country) + SnackbarUtils.formatPrice(priceMaximum, -1.0))
                }
                if (isEmpty()) {
                    append(context.getText(R.string.noPrice))
                }
            }
            binding.captionView.text = priceText

        }
    }
    /**
     * Grid card holder that fills the same project fields as the list holder under different view
     * names, without the logo header.
     */
    class ProjectCardViewHolder(private val binding: ProjectsCardItemGridBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context

        fun bind(project: ESProject) {
            binding.tertiaryText.visibility = View.VISIBLE
            binding.labelText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
            binding.actionLayout.visibility = View.GONE
            

            // Same image choice as the list holder, drawn into iconImage.
            project.featuredImageUrl.takeIf { !it.isNullOrBlank() }?.let {
                Glide.with(context)
                    .load(project.featuredImageUrl)
                    .apply(RequestOptions.centerCropTransform().placeholder(R.color.placeholder_background)
                        .error(R.drawable.placeholder_image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock())
                    .into(binding.iconImage)
            } ?: run {
                Glide.with(context).load(R.drawable.placeholder_image)
                    .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).lock())
                    .into(binding.iconImage)
            }
            binding.subtitleText.text = project.resultTitle
            binding.primaryText.text = project.addressStreet

            // Prices are parsed as in the list holder: null or a throwing conversion gives 0.0.
            val priceMinimum: Double = try {
                project.priceMinimum?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            val priceMaximum: Double = try {
                project.priceMaximum?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }

            // Same price-range rules as the list holder; e.g. min 100 and max 0 shows only the
            // minimum.
            val priceText = buildString {
                if (priceMinimum > 0) {
                    append(AppHelper.getCurrencySymbol(project.country) + SnackbarUtils.formatPrice(priceMinimum, -1.0))
                }
                if (isNotEmpty() && priceMaximum != 0.0) {
                    append(" - ")
                }
                if (priceMaximum != 0.0) {
                    append(AppHelper.getCurrencySymbol(project.country) + SnackbarUtils.formatPrice(priceMaximum, -1.0))
                }
                if (isEmpty()) {
                    append(context.getText(R.string.noPrice))
                }
            }
            binding.badgeText.text = priceText
            // These two end up GONE, overriding the VISIBLE set at the top of bind, so after every
            // bind they are hidden.
            binding.tertiaryText.visibility = View.GONE
            binding.labelText.visibility = View.GONE

        }
    }
}
