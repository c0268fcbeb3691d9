/*
 * Displays project search results in one of four card layouts, chosen once for the whole list by
 * cardDesign. ListAdapter compares the lists it is given using ProjectDiffCallback. Every position
 * reports cardDesign as its view type, so onCreateViewHolder and onBindViewHolder branch on the
 * same value and the holder casts match. Each inner holder fills its own views from an ESProject,
 * using the adapter's context for Glide and resources. Two of the holders build the same
 * price-range text. Taps go through one private handler per design to the listener, with the row's
 * adapter position.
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
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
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

/**
 * items is only the starting list; later changes go through submitList. cardDesign picks the
 * layout for all rows, and listener must be non-null.
 */
class ProjectListAdapter(
    items: List<ESProject> = emptyList<ESProject>(),
    val context: Context,
    val cardDesign: Int = DESIGN_DEFAULT,
    val listener: OnProjectClickListener
) :
    ListAdapter<ESProject, RecyclerView.ViewHolder>(ProjectDiffCallback) {

    /**
     * define the listener interface
     */
    interface OnProjectClickListener {
        /**
         * position comes from adapterPosition, which is RecyclerView.NO_POSITION when the row no
         * longer has a current position.
         */
        fun onItemClick(itemView: ESProject, position: Int)
    }

    init {
        // No list is held yet, so ListAdapter applies this first list directly without running a
        // diff.
        submitList(items);
    }

    override fun getItemViewType(position: Int): Int {
        return cardDesign;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val data = getItem(position) ?: return;

            // holder.itemViewType equals cardDesign, so this mirrors the branch in
            // onCreateViewHolder. DESIGN_DEFAULT and any unmatched value fall through to the full
            // project card.
            when (holder.itemViewType) {
                TypeCompact -> {
                    (holder as CompactCardViewHolder).bind(data);
                    // The click reports the row's current adapter position.
                    holder.itemView.setOnClickListener {
                        onCompactCardClick(data, holder.adapterPosition, it);
                    };
                }

                TypeConstraint -> {
                    (holder as ConstraintCardViewHolder).bind(data);
                    holder.itemView.setOnClickListener {
                        onConstraintCardClick(data, holder.adapterPosition, it);
                    };
                }

                TypeText -> {
                    (holder as TextOnlyViewHolder).bind(data);
                    holder.itemView.setOnClickListener {
                        onTextCardClick(data, holder.adapterPosition, it);
                    };
                }

                else -> {
                    (holder as ProjectCardViewHolder).bind(data);
                    holder.itemView.setOnClickListener {
                        onDefaultCardClick(data, holder.adapterPosition, it);
                    };
                }
            }

        } catch (e: Exception) {
            // A failed cast or an error inside bind is printed and the row stays partly bound.
            e.printStackTrace();
        }
    }

    /**
     * All four handlers forward only the item and position; the tapped view is not passed on.
     */
    private fun onTextCardClick(viewItem: ESProject, position: Int, view: View) {
        listener.onItemClick(viewItem, position);
    }

    private fun onCompactCardClick(viewItem: ESProject, position: Int, view: View) {
        listener.onItemClick(viewItem, position);
    }

    private fun onConstraintCardClick(viewItem: ESProject, position: Int, view: View) {
        listener.onItemClick(viewItem, position);
    }

    private fun onDefaultCardClick(viewItem: ESProject, position: Int, view: View) {
        listener.onItemClick(viewItem, position);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This branches on cardDesign rather than viewType, which is the same value because
        // getItemViewType returns cardDesign.
        return when (cardDesign) {
            TypeCompact -> {
                val v: View = LayoutInflater.from(context)
                    .inflate(ResourceIdsPrimary.projectCompactCard, parent, false);
                CompactCardViewHolder(v);
            }

            TypeConstraint -> {
                val v: View = LayoutInflater.from(context)
                    .inflate(ResourceIdsPrimary.projectConstraintCard, parent, false);
                ConstraintCardViewHolder(v);
            }

            TypeText -> {
                val v: View = LayoutInflater.from(context)
                    .inflate(ResourceIdsPrimary.projectTextItem, parent, false);
                TextOnlyViewHolder(v);
            }

            else -> {
                val v: View = LayoutInflater.from(context)
                    .inflate(ResourceIdsPrimary.projectCard, parent, false);
                ProjectCardViewHolder(v);
            }
        }
    }

    /**
     * Full card with image, title, street address and price. As an inner class it shares the
     * adapter's context.
     */
    inner class ProjectCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(IdRes.projectCardImage);
        val title: TextView = itemView.findViewById<TextView>(IdRes.projectCardTitle);
        val address: TextView = itemView.findViewById<TextView>(IdRes.projectCardAddress);
        val price: TextView = itemView.findViewById<TextView>(IdRes.projectCardPrice);
        val container: LinearLayout = itemView.findViewById<LinearLayout>(IdRes.projectCardContainer);

        fun bind(project: ESProject) {
            // Holders are recycled, so visibility is reset on every bind.
            title.visibility = View.VISIBLE;
            address.visibility = View.VISIBLE;
            price.visibility = View.VISIBLE;
            container.visibility = View.GONE;

            // A per-project transition name lets a shared-element transition find this image. A
            // null uid gives the name image_null.
            ViewCompat.setTransitionName(image, "image_" + project.uid);

            // A missing or blank URL shows the bundled placeholder instead of a network load.
            if (project.featuredImageUrl.isNullOrBlank()) {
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
                val uri: String =
                    AppHelper.buildImageUrl(
                        project.featuredImageUrl,
                        context.resources.getDimensionPixelSize(DimenRes.thumbnailWidth),
                        context.resources.getDimensionPixelSize(DimenRes.thumbnailHeight)
                    );

                Glide
                    .with(context)
                    .load(uri)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_background)
                            .error(ResourceIds.imagePlaceholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(image);
            }

            title.text = project.resultTitle;
            // A null street becomes empty text so a recycled row shows no earlier address.
            address.text = project.addressStreet ?: "";

            // A missing value or a failed conversion both become 0.0, which the price text treats
            // as absent.
            var priceStart = try {
                project.priceMinimum?.toDouble() ?: 0.0;
            } catch (e: Exception) {
                e.printStackTrace();
                0.0;
            };

            var priceEnd = try {
                project.priceMaximum?.toDouble() ?: 0.0;
            } catch (e: Exception) {
                e.printStackTrace();
                0.0;
            };

            // The minimum counts only when positive and the maximum whenever it is non-zero. For
            // example, 100000 and 250000 give both amounts joined by a dash, 0 and 250000 give
            // only the maximum, and 0 and 0 give the noPrice string. Each amount is prefixed with
            // the currency symbol for the project's country.
            price.text = run {
                val builder: StringBuilder = StringBuilder();

                if (priceStart > 0.toDouble()) {
                    builder.append("${AppHelper.getCurrencySymbol(project.country)}${SnackbarUtils.formatPrice(priceStart, -1.0)}");
                }

                // The separator goes in only when a minimum was written and a maximum follows.
                if (builder.isNotEmpty() && priceEnd != 0.0) {
                    builder.append(" - ");
                }

                if (priceEnd != 0.0) {
                    builder.append("${AppHelper.getCurrencySymbol(project.country)}${SnackbarUtils.formatPrice(priceEnd, -1.0)}");
                }

                if (builder.isEmpty()) {
                    builder.append(context.getText(StringRes.noPrice));
                }

                builder.toString();
            };
        }
    }

    /**
     * Compact card with image, title and subtitle, and no price.
     */
    inner class CompactCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(IdRes.compactCardImage);
        val title: TextView = itemView.findViewById<TextView>(IdRes.compactCardTitle);
        val subtitle: TextView = itemView.findViewById<TextView>(IdRes.compactCardSubtitle);
        val container: LinearLayout = itemView.findViewById<LinearLayout>(IdRes.compactCardContainer);

        fun bind(project: ESProject) {
            image.visibility = View.VISIBLE;
            title.visibility = View.VISIBLE;
            subtitle.visibility = View.VISIBLE;

            image.visibility = View.VISIBLE;
            // The container is hidden so only the image and texts show.
            container.visibility = View.GONE;

            if (project.featuredImageUrl.isNullOrBlank()) {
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
                val uri: String =
                    AppHelper.buildImageUrl(
                        project.featuredImageUrl,
                        context.resources.getDimensionPixelSize(DimenRes.thumbnailWidth),
                        context.resources.getDimensionPixelSize(DimenRes.thumbnailHeight)
                    );

                Glide
                    .with(context)
                    .load(uri)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_background)
                            .error(ResourceIds.imagePlaceholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(image);
            }

            title.text = project.resultTitle;
            // Set directly on every bind, so a recycled row never keeps an old subtitle.
            subtitle.text = project.resultSubtitle;
        }
    }

    /**
     * A project without a uid is drawn as an empty placeholder card; any other project gets image,
     * title, optional subtitle and price.
     */
    inner class ConstraintCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(IdRes.constraintCardImage);
        val title: TextView = itemView.findViewById<TextView>(IdRes.constraintCardTitle);
        val subtitle: TextView = itemView.findViewById<TextView>(IdRes.constraintCardSubtitle);
        val price: TextView = itemView.findViewById<TextView>(IdRes.constraintCardPrice);
        val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(IdRes.constraintCardContainer);

        fun bind(project: ESProject) {
            // A null uid means placeholder. Clearing Glide first cancels any load still running
            // for the previous item, so it cannot overwrite the placeholder colour on this
            // recycled view.
            if (project.uid == null) {
                title.visibility = View.GONE;
                subtitle.visibility = View.GONE;
                price.visibility = View.GONE;

                image.visibility = View.VISIBLE;
                container.visibility = View.VISIBLE;
                Glide.with(context).clear(image);
                image.setImageResource(ColorRes.placeholder_background)
            } else {
                // Subtitle visibility is not reset here, because it is decided below from the
                // data.
                title.visibility = View.VISIBLE;
                price.visibility = View.VISIBLE;

                image.visibility = View.VISIBLE;
                container.visibility = View.GONE;

                if (project.featuredImageUrl.isNullOrBlank()) {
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
                    val uri: String =
                        AppHelper.buildImageUrl(
                            project.featuredImageUrl,
                            context.resources.getDimensionPixelSize(DimenRes.thumbnailWidth),
                            context.resources.getDimensionPixelSize(DimenRes.thumbnailHeight)
                        );

                    // Only this card sets a Glide timeout, 60000 milliseconds, on the network
                    // load.
                    Glide
                        .with(context)
                        .load(uri)
                        .apply(
                            RequestOptions.centerCropTransform()
                                .placeholder(ColorRes.placeholder_background)
                                .error(ResourceIds.imagePlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                        )
                        .timeout(60_000)
                        .into(image);
                }

                title.text = project.resultTitle;

                // A null or blank subtitle is cleared and removed from the layout.
                if (!project.resultSubtitle.isNullOrBlank()) {
                    subtitle.text = project.resultSubtitle;
                    subtitle.visibility = View.VISIBLE;
                } else {
                    subtitle.text = "";
                    subtitle.visibility = View.GONE;
                }

                // Same conversion as the full card: a missing value or failed conversion counts as
                // 0.0.
                var priceStart = try {
                    project.priceMinimum?.toDouble() ?: 0.0;
                } catch (e: Exception) {
                    e.printStackTrace();
                    0.0;
                };

                var priceEnd = try {
                    project.priceMaximum?.toDouble() ?: 0.0;
                } catch (e: Exception) {
                    e.printStackTrace();
                    0.0;
                };

                // Same price rules as in ProjectCardViewHolder: a positive minimum, a dash only
                // between two amounts, a non-zero maximum, and the noPrice string otherwise.
                price.text = run {
                    val builder: StringBuilder = StringBuilder();

                    if (priceStart > 0.toDouble()) {
                        builder.append("${AppHelper.getCurrencySymbol(project.country)}${SnackbarUtils.formatPrice(priceStart, -1.0)}");
                    }

                    if (builder.isNotEmpty() && priceEnd != 0.0) {
                        builder.append(" - ");
                    }

                    if (priceEnd != 0.0) {
                        builder.append("${AppHelper.getCurrencySymbol(project.country)}${SnackbarUtils.formatPrice(priceEnd, -1.0)}");
                    }

                    if (builder.isEmpty()) {
                        builder.append(context.getText(StringRes.noPrice));
                    }

                    builder.toString();
                };

            }
        }
    }

    /**
     * Text-only row with no image or price; bind writes only title and subtitle.
     */
    inner class TextOnlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById<TextView>(IdRes.textItemLabel);
        val title: TextView = itemView.findViewById<TextView>(IdRes.textItemTitle);
        val subtitle: TextView = itemView.findViewById<TextView>(IdRes.textItemSubtitle);

        fun bind(project: ESProject) {
            title.text = project.resultTitle;

            // Only a null or empty subtitle is hidden, so whitespace-only text is still shown.
            if (project.resultSubtitle.isNullOrEmpty()) {
                subtitle.visibility = View.GONE;
            } else {
                subtitle.text = project.resultSubtitle;
                subtitle.visibility = View.VISIBLE;
            }
        }
    }

    companion object {
        /**
         * None of the Type constants equals 0, so DESIGN_DEFAULT selects the full project card
         * through the else branches.
         */
        val DESIGN_DEFAULT = 0;

        val TypeConstraint = 2;
        val TypeCompact = 1;
        /**
         * TypeText is private, so callers cannot name it, but passing 3 as cardDesign still
         * selects the text layout.
         */
        private val TypeText = 3;

        private val TAG: String = ProjectListAdapter::class.java.simpleName;
    }

}
