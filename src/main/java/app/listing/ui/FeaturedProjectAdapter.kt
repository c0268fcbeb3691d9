/*
 * Shows featured ESProject cards in a RecyclerView backed by ListAdapter, whose list is supplied
 * at construction and diffed by ProjectDiffCallback. onBindViewHolder hides null entries while
 * keeping their space, and passes real projects to FeaturedProjectViewHolder.bind. bind fills
 * either the project content or a placeholder layout, depending on whether the project has a uid.
 * The holder is an inner class so its click handler can look up the current item through the
 * adapter's getItem and report it to the OnProjectClickListener given to the constructor.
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
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProjectsCardItemGridBinding
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.ESProject
import com.bumptech.glide.Glide
import androidx.core.view.ViewCompat
import com.bumptech.glide.request.RequestOptions
import util2.AppHelper
import util2.SnackbarUtils

class FeaturedProjectAdapter(
    items: MutableList<ESProject?>,
    private val context: Context,
    private val listener: OnProjectClickListener
) :
    ListAdapter<ESProject?, RecyclerView.ViewHolder>(ProjectDiffCallback) {

    init {
        // Items reach the adapter only through submitList, and getItem reads ListAdapter's current
        // list, so later changes need another submitList call.
        submitList(items)
    }

    /**
     * viewType is not read, so every row inflates item_card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedProjectViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_card, parent, false)


        return FeaturedProjectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val featuredProjectViewHolder: FeaturedProjectViewHolder =
                holder as FeaturedProjectViewHolder

            val project: ESProject? = getItem(position)
            // INVISIBLE rather than GONE keeps a null entry's slot in the layout; a later non-null
            // bind of the same holder makes it visible again.
            featuredProjectViewHolder.itemView.visibility =
                if (project != null) View.VISIBLE else View.INVISIBLE
            if (project != null) {
                featuredProjectViewHolder.bind(project)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    interface OnProjectClickListener {
        fun onProjectClicked(project: ESProject, index: Int)
    }

    inner class FeaturedProjectViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val binding: ProjectsCardItemGridBinding

        private val context: Context
        private val image: ImageView
        private val topLayout: ConstraintLayout
        private val nameText: TextView
        private val addressText: TextView
        private val priceText: TextView
        private val distanceText: TextView
        private val typeText: TextView
        private val placeholderLayout: LinearLayout

        fun bind(project: ESProject) {
            val id = project.uid

            // With a uid, the content views are shown and the placeholder hidden; without one, the
            // reverse. Both states are set on every bind because the holder may have last shown
            // the other one.
            if (id != null) {
                distanceText.visibility = View.VISIBLE
                typeText.visibility = View.VISIBLE
                topLayout.visibility = View.VISIBLE
                placeholderLayout.visibility = View.GONE


                // The uid makes the transition name unique per project, so a shared-element
                // transition can find this image.
                ViewCompat.setTransitionName(image, "image_" + id)

                // A blank URL loads the local placeholder image directly; a real URL is first
                // sized through AppHelper.buildImageUrl with the featured image dimensions, then
                // shows placeholder_background while loading and imagePlaceholder on error.
                if (project.featuredImageUrl.isNullOrBlank()) {
                    Glide.with(context).load(ResourceIds.imagePlaceholder).apply(
                        RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                    ).into(image)
                } else {
                    val imageUrl = AppHelper.buildImageUrl(
                        project.featuredImageUrl,
                        context.getResources().getDimensionPixelSize(DimenRes.featured_project_image_height),
                        context.getResources().getDimensionPixelSize(DimenRes.featured_project_image_width)
                    )
                    Glide.with(context).load(imageUrl).apply(
                        RequestOptions.centerCropTransform().placeholder(ColorRes.placeholder_background).error(ResourceIds.imagePlaceholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                    ).into(image)
                }

                nameText.setText(project.resultTitle)

                // if the address street is null, don't display the street.
                addressText.text =
                    if (project.addressStreet != null) project.addressStreet else ""

                // A null value becomes 0.0, and a conversion that throws also leaves 0.0, so both
                // read as no price below.
                var priceMin = 0.0
                try {
                    priceMin = project.priceMinimum?.toDouble() ?: 0.0
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                var priceMax = 0.0
                try {
                    priceMax = project.priceMaximum?.toDouble() ?: 0.0
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                //don't display price min and price max being zero.
                val priceBulder = java.lang.StringBuilder()
                // Worked cases: min 500000 and max 750000 give symbol plus min, then " - ", then
                // symbol plus max. Min 0 and max 750000 give only the max and no separator,
                // because the separator needs text already present. Both 0 fall through to the
                // noPrice string. Min must be above zero, while max only has to differ from zero.
                if (priceMin > 0) {
                    priceBulder.append(
                        AppHelper.getCurrencySymbol(
                            project.country
                        ) + SnackbarUtils.formatPrice(priceMin, -1.0)
                    )
                }
                if (priceBulder.length > 0 && priceMax != 0.0) {
                    priceBulder.append(" - ")
                }
                if (priceMax != 0.0) {
                    priceBulder.append(
                        AppHelper.getCurrencySymbol(
                            project.country
                        ) + SnackbarUtils.formatPrice(priceMax, -1.0)
                    )
                }
                if (priceBulder.length == 0) {
                    priceBulder.append(context.getText(StringRes.noPrice))
                }

                priceText.setText(priceBulder.toString())

                // Distance and type labels end hidden for every project that has a uid.
                distanceText.setVisibility(View.GONE)
                typeText.setVisibility(View.GONE)
            } else {
                // No project id: show the placeholder instead of the card content
                distanceText.visibility = View.GONE
                typeText.visibility = View.GONE
                topLayout.visibility = View.GONE
                placeholderLayout.visibility = View.VISIBLE

                // Sets the placeholder colour directly on the ImageView; no Glide request is
                // started for this row.
                image.setImageResource(ColorRes.placeholder_background)
            }
        }

        /**
         * The position is read at click time, so it matches the current list even after updates.
         * NO_POSITION means the holder is no longer tied to an item, and null entries are not
         * reported.
         */
        override fun onClick(v: View?) {
            val position = getAbsoluteAdapterPosition()
            if (position == RecyclerView.NO_POSITION) return
            val project: ESProject? = this@FeaturedProjectAdapter.getItem(
                position
            )
            if (project == null) return
            this@FeaturedProjectAdapter.listener.onProjectClicked(
                project,
                position
            )
        }

        /**
         * Runs at construction, so every view field is set before bind or onClick can run. The
         * click listener is attached once here to the root rather than on each bind.
         */
        init {
            this.binding = ProjectsCardItemGridBinding.bind(itemView)
            this.context = binding.getRoot().getContext()

            this.image = binding.iconImage
            this.topLayout = binding.contentLayout
            this.nameText = binding.subtitleText
            this.addressText = binding.primaryText
            this.priceText = binding.badgeText
            this.distanceText = binding.tertiaryText
            this.typeText = binding.labelText
            this.placeholderLayout = binding.actionLayout

            binding.getRoot().setOnClickListener(this)
        }
    }

    companion object {
        private val TAG: String = FeaturedProjectAdapter::class.java.getSimpleName()
    }
}
