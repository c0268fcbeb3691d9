/*
 * Binds listing view items into home-listing cards in a RecyclerView, with one view type and one
 * card layout for every row. onCreateViewHolder inflates the card and wraps it in
 * ListingViewHolder, whose fields are views taken from the generated binding. onBindViewHolder
 * passes the item, the adapter's context and parentTag to ListingViewHolder.bind, and attaches a
 * card click that forwards the item and its cover view to the optional OnListingClickListener.
 * bind shows either a placeholder skeleton for items not yet loaded or the full card. A heart tap
 * posts a FavouriteListingActionClickEvent on the default EventBus instead of calling the
 * listener.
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
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoListItemBinding
import com.welsavo.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent
import com.welsavo.models.view.ListingViewItem
import com.bumptech.glide.Glide
import androidx.core.view.ViewCompat
import com.bumptech.glide.request.RequestOptions
import util2.AppHelper
import util2.SnackbarUtils
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * items is held by reference and not copied. parentTag goes unchanged into every favourite event
 * these cards post. While listener is null, card taps do nothing.
 */
class MalaysiaHomeListingAdapter(
    val context: Context,
    private var items: MutableList<ListingViewItem>,
    val parentTag: String,
    var listener: OnListingClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private val TAG = MalaysiaHomeListingAdapter::class.java.simpleName
    }

    /**
     * Every row reports view type 1, so any holder can be recycled into any position;
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it reach the screen only
     * after the caller issues a RecyclerView notify call.
     */
    fun getItems(): MutableList<ListingViewItem> {
        return items
    }

    /**
     * Any exception while binding is printed and leaves the row INVISIBLE instead of crashing, for
     * example an out-of-range position or a holder that is not a ListingViewHolder. The first line
     * makes the row visible again, because a recycled holder may still be invisible from an
     * earlier failed bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            holder.itemView.visibility = View.VISIBLE
            val item = items[position]
            val viewHolder = holder as ListingViewHolder
            viewHolder.bind(item, context, parentTag)
            // The listener is replaced on every bind so that it captures this row's item. The
            // adapter's listener is read at click time, so setting it to null later stops
            // forwarding.
            viewHolder.cardLayout.setOnClickListener { view ->
                if (listener != null) {
                    listener!!.onListingClick(
                        viewItem = item,
                        coverImageView = viewHolder.coverImageView
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            holder.itemView.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself. parent is still passed
        // so that the root's layout params are resolved against it.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_new_launches_homes_card, parent, false)
        return  ListingViewHolder(view)
    }

    /**
     * Each field is only an alias for a binding view whose binding name differs from the card
     * role, for example favouriteButton is binding.avatarImage.
     */
    class ListingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
val binding = PhotoListItemBinding.bind(itemView)
        val cardLayout: ConstraintLayout = binding.contentLayout
        val coverImageView: ImageView = binding.iconImage
        val favouriteButton: ImageView = binding.avatarImage
        val tagView: TextView = binding.titleText
        val typeView: TextView = binding.subtitleText
        val ownerImageView: ShapeableImageView = binding.photoImage
        val typePlaceholder: LinearLayout = binding.headerLayout

        val priceView: TextView = binding.priceText
        val pricePlaceholder: LinearLayout = binding.footerLayout

        val psftView: TextView = binding.ratingText

        val addressView: TextView = binding.locationText

        val address2Layout: LinearLayout = binding.detailsLayout
        val address2View: TextView = binding.nameText

        val homeDetailsLayout: LinearLayout = binding.actionLayout
        val bedroomView: TextView = binding.countText
        val bathroomView: TextView = binding.reviewText
        val carparkView: TextView = binding.phoneText
        val sizeView: TextView = binding.dateText




        /**
         * Holders are recycled, so both branches set visibility explicitly. Every view the
         * unloaded branch hides is shown again by the loaded branch, except favouriteButton and
         * tagView, which the loaded branch sets through their own conditions.
         */
        fun bind(
            listingViewItem: ListingViewItem,
            context: Context,
            parentTag: String
        ) {

            // Unloaded items first clear any Glide request on both images. Without that, a pending
            // load from the holder's earlier item could land after the placeholder resource is
            // set.
            if (!listingViewItem.isLoaded()) {
                priceView.visibility = View.GONE
                typeView.visibility = View.GONE
                favouriteButton.visibility = View.GONE
                psftView.visibility = View.GONE
                addressView.visibility = View.GONE
                address2Layout.visibility = View.GONE
                address2View.visibility = View.GONE
                homeDetailsLayout.visibility = View.GONE
                tagView.visibility = View.GONE
                pricePlaceholder.visibility = View.VISIBLE
                typePlaceholder.visibility = View.VISIBLE
                ownerImageView.visibility = View.VISIBLE
                Glide.with(context).clear(ownerImageView)
                ownerImageView.setImageResource(R.drawable.person_placeholder_default)
                Glide.with(context).clear(coverImageView)
                coverImageView.setImageResource(R.color.colorDarkGrey)

            } else {
                priceView.visibility = View.VISIBLE
                typeView.visibility = View.VISIBLE
                psftView.visibility = View.VISIBLE
                addressView.visibility = View.VISIBLE
                address2Layout.visibility = View.VISIBLE
                address2View.visibility = View.VISIBLE
                homeDetailsLayout.visibility = View.VISIBLE
                pricePlaceholder.visibility = View.GONE
                typePlaceholder.visibility = View.GONE

                // The owner thumbnail is requested at thumbWidth by thumbHeight. A null or blank
                // ownerImage loads the default person drawable through Glide instead of
                // setImageResource, which also replaces any request still running on this view.
                if (listingViewItem.getListingParcelable().ownerImage != null && !listingViewItem.getListingParcelable().ownerImage!!.isBlank()) {
                    val ownerImageUrl = AppHelper.buildImageUrl(listingViewItem.getListingParcelable().ownerImage, context.resources.getDimensionPixelSize(R.dimen.thumbWidth), context.resources.getDimensionPixelSize(R.dimen.thumbHeight))
                    Glide.with(context)
                        .load(ownerImageUrl)
                        .apply(
                            RequestOptions.centerCropTransform()
                                .placeholder(R.drawable.person_placeholder_default)
                                .error(R.drawable.person_placeholder_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                        )
                        .into(ownerImageView)
                } else {
                    Glide.with(context)
                        .load(R.drawable.person_placeholder_default)
                        .apply(
                            RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                        )
                        .into(ownerImageView)
                }

                // DiskCacheStrategy.RESOURCE is set only on the local placeholder loads; the
                // remote cover request keeps Glide's default caching.
                if (listingViewItem.getCoverImage() == null || listingViewItem.getCoverImage()!!.isBlank()) {
                    Glide.with(context)
                        .load(R.drawable.image_placeholder_3)
                        .apply(
                            RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                        )
                        .into(coverImageView)
                } else {
                    // The cover URL is built at the image dimensions, and image_placeholder_3 is
                    // set as the error image.
                    val coverImageUrl = AppHelper.buildImageUrl(listingViewItem.getCoverImage(), context.resources.getDimensionPixelSize(R.dimen.imageWidth), context.resources.getDimensionPixelSize(R.dimen.imageHeight))
                    Glide.with(context)
                        .load(coverImageUrl)
                        .apply(
                            RequestOptions.centerCropTransform()
                                .placeholder(R.color.colorWidgetBackground).error(R.drawable.image_placeholder_3)
                                .dontAnimate()
                        )
                        .into(coverImageView)
                }

                // The name is unique per listing uid, for example "image_42". It is set on the
                // same coverImageView that the card click hands to the listener.
                ViewCompat.setTransitionName(coverImageView, "image_" + listingViewItem.getListingUid())

                // A price of exactly 0.0 shows the price_ask string instead of a number.
                if (listingViewItem.getListingPrice() == 0.0) {
                    priceView.text = context.getString(R.string.price_ask)
                } else {
                    // Grouping follows the default locale, e.g. 450000.0 becomes "450,000" in an
                    // English locale. Only the Malaysian home page (MainHomeBelowFoldMYFragment) shows these
                    // cards: RM, as the Malaysian result cards (MalaysiaListingAdapter).
                    priceView.text = context.getString(
                        R.string.listing_price_format_my, NumberFormat.getNumberInstance(
                            Locale.getDefault()
                        ).format(listingViewItem.getListingPrice())
                    )
                }

                // A virtual tour takes precedence over video, so a listing with both a virtualUrl
                // and a video shows only the virtual tour tag. With neither, the tag is hidden so
                // that a recycled holder does not keep an old label.
                if (listingViewItem.getListingParcelable() != null && listingViewItem.getListingParcelable().virtualUrl != null) {
                    tagView.setBackgroundResource(R.drawable.category_grey_4)
                    tagView.text = context.getString(R.string.virtual_tour_label)
                    tagView.visibility = View.VISIBLE
                }
                else if (listingViewItem.getListingParcelable() != null && (listingViewItem.getListingParcelable().hasVideo())) {
                    tagView.setBackgroundResource(R.drawable.category_green_3)
                    tagView.text = context.getString(R.string.video_label)
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }

                // If the address exists but its street name is null, the view is set to null text
                // and shows empty. Only a missing address falls back to the literal "Malaysia".
                if (listingViewItem.getListingParcelable() != null && listingViewItem.getListingParcelable().getAddress() != null) {
                    addressView.text = listingViewItem.getListingParcelable().getAddress()?.addressStreetName
                } else {
                    addressView.text = "Malaysia"
                }

                // The district line is built from the same address with the code "MYS".
                address2View.text = AppHelper.buildDistrictLine(listingViewItem.getListingParcelable().getAddress(), "MYS")

                // Counts are shown as plain integers, for example 3 bedrooms becomes "3".
                bedroomView.text = listingViewItem.getNumBedroom().toString()
                bathroomView.text = listingViewItem.getNumToilets().toString()
                carparkView.text = listingViewItem.getNumCarport().toString()

                // For type 1 the size is shown as a truncated whole number. Other types pass it
                // through SnackbarUtils.sqmToSqft first.
                if (listingViewItem.getPropertyType() == 1) {
                    sizeView.text = context.getString(R.string.property_size, listingViewItem.getSize().toInt())
                } else {
                    sizeView.text = context.getString(R.string.property_size_converted, SnackbarUtils.sqmToSqft(listingViewItem.getSize()).roundToInt())
                }

                // propertyType stays empty for any type outside 1 to 7, and the type line is then
                // formatted with an empty string.
                var propertyType = ""

                if (listingViewItem.getPropertyType() == 1) {
                    propertyType = context.getString(R.string.property_type_hdb_uppercase)
                }
                else if (listingViewItem.getPropertyType() == 2) {
                    propertyType = context.getString(R.string.property_type_landed_uppercase)
                }
                else if (listingViewItem.getPropertyType() == 3) {
                    propertyType = context.getString(R.string.property_type_condo_uppercase)
                }
                else if (listingViewItem.getPropertyType() == 4) {
                    propertyType = context.getString(R.string.property_type_my_bungalow_uppercase)
                }
                else if (listingViewItem.getPropertyType() == 5) {
                    propertyType = context.getString(R.string.property_type_my_apartment_uppercase)
                }
                else if (listingViewItem.getPropertyType() == 6) {
                    propertyType = context.getString(R.string.property_type_my_terrace_uppercase)
                }
                else if (listingViewItem.getPropertyType() == 7) {
                    propertyType = context.getString(R.string.property_type_my_semi_detached_uppercase)
                }

                // Listing type 1 uses the sale line and may show a per-area price. Type 2 uses the
                // rent line. Every other value uses the room line, or the master line when
                // roomType is 2. For all types but 1, psftView is hidden.
                if (listingViewItem.getListingType() == 1) {
                    typeView.text = context.getString(R.string.listing_type_sale, propertyType)
                    psftView.visibility = View.VISIBLE
                    // A zero size hides psftView, so neither division below runs with a zero
                    // divisor.
                    if (listingViewItem.getSize().toDouble() == 0.0) {
                        psftView.visibility = View.GONE
                    } else if (listingViewItem.getPropertyType() == 1) {
                        // For property type 1 the price is divided by the raw size and truncated:
                        // 500000.0 over 1000 gives 500, shown through price_psqf. Other types
                        // divide by the sqmToSqft-converted size and round to the nearest whole
                        // number.
                        psftView.text = context.getString(R.string.price_psqf, NumberFormat.getNumberInstance(Locale.getDefault()).format((listingViewItem.getListingPrice() / listingViewItem.getSize()).toInt()))
                    } else {
                        psftView.text = context.getString(R.string.price_psf, NumberFormat.getNumberInstance(Locale.getDefault()).format((listingViewItem.getListingPrice() / SnackbarUtils.sqmToSqft(listingViewItem.getSize())).roundToInt()))
                    }
                }
                else if (listingViewItem.getListingType() == 2) {
                    typeView.text = context.getString(R.string.listing_type_rent, propertyType)
                    psftView.visibility = View.GONE
                }
                else {
                    if (listingViewItem.getRoomType() == 2) {
                        typeView.text = context.getString(R.string.listing_type_master, propertyType)
                    } else {
                    typeView.text = context.getString(R.string.listing_type_room, propertyType)}
                    psftView.visibility = View.GONE
                }

                // Public listings hide the heart. Otherwise its icon follows isFavourited at bind
                // time.
                if (listingViewItem.isPublic()) {
                    favouriteButton.visibility = View.GONE
                } else {
                    favouriteButton.visibility = View.VISIBLE
                    if (listingViewItem.isFavourited()) {
                        favouriteButton.setImageResource(R.drawable.property_heart_active_6)
                    } else {
                        favouriteButton.setImageResource(R.drawable.property_heart_inactive_7)
                    }

                }
                // The lambda reads isFavourited at click time, not bind time. It changes only the
                // icon and leaves the item's favourite flag as it is, so a rebind shows whatever
                // isFavourited returns by then.
                favouriteButton.setOnClickListener { view ->
                    // The action code depends on whether the listing is already a favourite
                    val event = FavouriteListingActionClickEvent(
                        listingViewItem,
                        if (listingViewItem.isFavourited()) 3 else 2,
                        parentTag
                    )
                    // Show the icon for the state after the toggle
                    if (listingViewItem.isFavourited()) {
                        favouriteButton.setImageResource(R.drawable.property_heart_inactive_7)
                    } else {
                        favouriteButton.setImageResource(R.drawable.property_heart_active_6)
                    }
                    // The event is posted after the icon swap. It goes to subscribers of the
                    // default EventBus, not to listener.
                    org.greenrobot.eventbus.EventBus.getDefault().post(event)
                }
            }
        }
    }

    /**
     * coverImageView is the card's cover view, which carries the transition name set in bind. The
     * adapter always passes it non-null, even though the type allows null.
     */
    interface OnListingClickListener {
        fun onListingClick(
            viewItem: ListingViewItem,
            coverImageView: View?
        )
    }
}
