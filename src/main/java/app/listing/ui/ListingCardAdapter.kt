/*
 * Binds listing view items into profile-card rows of a RecyclerView. Items not yet loaded show a
 * placeholder skeleton, and loaded items show price, type, address, room counts, sizes and badges.
 * onCreateViewHolder inflates a card and wraps it in ListingViewHolder; onBindViewHolder calls
 * bind and wires the card's root layout to the optional listener. Tapping the favourite icon does
 * not use that listener: it flips the icon at once and posts an event on the default EventBus
 * carrying the adapter's page tag. All rows share one view type.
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
import app.binding.ProfileCardBinding
import com.welsavo.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent
import com.welsavo.models.view.ListingViewItem
import com.bumptech.glide.Glide
import java.text.NumberFormat
import java.util.Locale
import androidx.core.view.ViewCompat
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.request.RequestOptions
import util2.AppHelper

/**
 * parentTag is passed to every bind call as pageTag and ends up in each favourite event posted
 * from this adapter's rows.
 */
class ListingCardAdapter(context: Context, items: List<ListingViewItem>, val parentTag: String, listener: OnItemClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        val TAG: String = ListingCardAdapter::class.java.simpleName
    }

    /**
     * Nullable, so a row click does nothing when no listener was given.
     */
    private var listener: OnItemClickListener? = null
    private var items: List<ListingViewItem>
    private val context: Context

    init {
        this.context = context
        this.items = items
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Every row is the same card layout, so a single constant type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    val itemsList: List<ListingViewItem>
        get() = this.items


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        // Any exception while binding is printed and swallowed, and that row is hidden until it
        // binds successfully again.
        try {
            // Reset first because a recycled holder may still be INVISIBLE from an earlier bind
            // that threw.
            holder.itemView.visibility = View.VISIBLE

            // Only ListingViewHolder is ever created here; any other holder would throw, and the
            // catch below would hide it.
            val holder = holder as ListingViewHolder
            val item = this.items[pos]
            holder.bind(item, context, parentTag)



            // The click is set on the binding's detailLayout, not itemView. It hands the listener
            // the item and the cover image, whose transition name bind has just set.
            holder.getRoot().setOnClickListener { v ->

                listener?.onFavouriteClick(item, holder.getCoverImage())

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The row keeps its space in the list but shows nothing until a later bind succeeds.
            holder.itemView.visibility = View.INVISIBLE
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the card its layout params.
        val itemView: View = inflater!!.inflate(R.layout.profile_card, parent, false)
        return ListingViewHolder(itemView)
    }









    interface OnItemClickListener {
        fun onFavouriteClick(listingViewItem: ListingViewItem, view: View?)
    }

    /**
     * Caches the card's views once per holder. The pairing is only by the assignments in init, so
     * binding names such as badgeImage or emailText do not describe the field roles.
     */
    class ListingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ProfileCardBinding

        private val layout: ConstraintLayout
        private val coverImage: ImageView
        private val favouriteIcon: ImageView
        private val ownerAvatar: ShapeableImageView
        private val labelText: TextView

        private val typeText: TextView
        private val typePlaceholder: LinearLayout
        private val priceText: TextView
        private val pricePlaceholder: LinearLayout

        private val addressText: TextView
        private val address2Text: TextView
        private val homeDetails: LinearLayout

        private val bedroomText: TextView
        private val bathroomText: TextView
        private val lotSizeText: TextView
        private val lotSizeUnitText: TextView
        private val lotSizeDivider: View
        private val sizeText: TextView
        private val sizeUnitText: TextView

        init {

            this@ListingViewHolder.binding = ProfileCardBinding.bind(itemView)
            this.labelText = binding.badgeText
            this.layout = binding.detailLayout
            this.coverImage = binding.badgeImage

            this.favouriteIcon = binding.photoImage
            this.ownerAvatar = binding.avatarImage
            this.typeText = binding.valueOne
            this.typePlaceholder = binding.footerLayout

            this@ListingViewHolder.priceText = binding.footerText
            this@ListingViewHolder.pricePlaceholder = binding.statsLayout
            this@ListingViewHolder.addressText = binding.emailText
            this@ListingViewHolder.address2Text = binding.nameText
            this@ListingViewHolder.homeDetails = binding.infoLayout
            this@ListingViewHolder.bedroomText = binding.labelOne
            this@ListingViewHolder.bathroomText = binding.labelTwo
            this@ListingViewHolder.lotSizeText = binding.valueTwo
            this@ListingViewHolder.lotSizeUnitText = binding.labelThree
            this@ListingViewHolder.lotSizeDivider = binding.divider
            this@ListingViewHolder.sizeText = binding.valueThree
            sizeUnitText = binding.valueFour
        }





        fun getCoverImage(): ImageView {
            return coverImage
        }


        /**
         * Recycled holders carry the previous item's state, so each branch sets visibility
         * explicitly. Unloaded items return early with a skeleton; loaded items fill every field
         * below. The label and favourite icon are hidden in the skeleton and get their state from
         * later steps, not from the loaded branch here.
         */
        fun bind(listingViewItem: ListingViewItem, context: Context, pageTag: String) {
            if (!listingViewItem.isLoaded) {
                priceText.visibility = View.GONE
                typeText.visibility = View.GONE
                favouriteIcon.visibility = View.GONE
                addressText.visibility = View.GONE
                address2Text.visibility = View.GONE
                homeDetails.visibility = View.GONE

                labelText.visibility = View.GONE

                pricePlaceholder.visibility = View.VISIBLE
                typePlaceholder.visibility = View.VISIBLE
                ownerAvatar.visibility = View.VISIBLE

                // Clearing cancels any request still pending for these views, so an earlier item's
                // image cannot land on top of the placeholder.
                Glide.with(context).clear(ownerAvatar)
                Glide.with(context).clear(coverImage)
                ownerAvatar.setImageResource(R.drawable.ic_avatar_placeholder)
                coverImage.setImageResource(R.color.placeholder_fill)
                return
            } else {
                // Re-shows the views the skeleton branch hid and hides the placeholder bars.
                priceText.visibility = View.VISIBLE
                typeText.visibility = View.VISIBLE
                addressText.visibility = View.VISIBLE
                address2Text.visibility = View.VISIBLE
                homeDetails.visibility = View.VISIBLE

                pricePlaceholder.visibility = View.GONE
                typePlaceholder.visibility = View.GONE
            }


            // An empty or null owner image loads the avatar placeholder through Glide. Loading it
            // directly keeps the request path the same as for a URL.
            if (listingViewItem.listingParcelable.ownerImage.isNullOrEmpty()) {
                Glide.with(context).load(R.drawable.ic_avatar_placeholder).apply(
                    RequestOptions.centerCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()).into(this.ownerAvatar)
            } else {
                // The URL is built from the owner image and the avatar's pixel dimensions, and the
                // same placeholder covers both loading and error.
                val imgUrl = AppHelper.buildImageUrl(
                    listingViewItem.listingParcelable.ownerImage,
                    context.resources.getDimensionPixelSize(R.dimen.owner_image_width),
                    context.resources.getDimensionPixelSize(R.dimen.owner_image_height)
                )

                Glide.with(context).load(imgUrl).apply(
                    RequestOptions.centerCropTransform().placeholder(R.drawable.ic_avatar_placeholder)
                        .error(R.drawable.ic_avatar_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()).into(this.ownerAvatar)
            }



            // isNullOrBlank also treats whitespace-only values as missing, unlike the owner image
            // check above.
            if (listingViewItem.coverImage.isNullOrBlank()) {
                Glide.with(context).load(R.drawable.img_listing_placeholder).apply(
                    RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).into(
                    this.coverImage
                )
            } else {
                val imgUrl = AppHelper.buildImageUrl(
                    listingViewItem.coverImage,
                    context.resources.getDimensionPixelSize(R.dimen.cover_image_width),
                    context.resources.getDimensionPixelSize(R.dimen.cover_image_height)
                )

                // The cover shows plain white while loading and falls back to the listing
                // placeholder on error. No disk cache strategy is set here, so Glide's default
                // applies.
                Glide.with(context)
                    .load(imgUrl).apply(
                        RequestOptions.centerCropTransform()
                        .placeholder(R.color.whiteF)
                        .error(R.drawable.img_listing_placeholder)
                        .dontAnimate()).into(this.coverImage)
            }

            // Unique per listing, for example uid 42 gives "image_42". The root click passes this
            // same view to the listener.
            ViewCompat.setTransitionName(coverImage, "image_" + listingViewItem.listingUid)


            // Only an exact 0.0 shows the empty-price text. Otherwise the price uses the default
            // locale's grouping; for example, 2500000.0 under an English locale becomes
            // "2,500,000" inside the format string.
            if (listingViewItem.listingPrice == 0.0) {
                priceText.text = context.getString(R.string.listing_price_empty)
            } else {
                priceText.text = context.getString(
                    R.string.listing_price_format_ph,
                    NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(listingViewItem.listingPrice)
                )
            }

            // A virtual tour URL takes precedence over video, so a listing with both shows only
            // the virtual tour label. A listing with neither hides the label.
            if (listingViewItem.listingParcelable != null && listingViewItem.listingParcelable.virtualUrl != null) {
                labelText.setBackgroundResource(R.drawable.bg_label_primary)
                labelText.text = context.getString(R.string.label_virtual_tour)
                labelText.visibility = View.VISIBLE
            } else if (listingViewItem.listingParcelable != null && listingViewItem.listingParcelable.hasVideo()) {
                labelText.setBackgroundResource(R.drawable.bg_label_video)
                labelText.text = context.getString(R.string.label_video)
                labelText.visibility = View.VISIBLE
            } else {
                labelText.visibility = View.GONE
            }


            // With no parcel the first address line is the fixed text "Philippines".
            if (listingViewItem.listingParcelable != null) {
                addressText.setText(
                    AppHelper.buildParcelAddress(listingViewItem.listingParcelable)
                )
            } else {
                addressText.setText("Philippines")
            }


            // The second line comes from AppHelper.buildCityLine, given the parcel's address and
            // "PHL".
            address2Text.setText(
                AppHelper.buildCityLine(listingViewItem.listingParcelable.getAddress(), "PHL")
            )

            bedroomText.setText("" + listingViewItem.numBedroom.toString())
            bathroomText.setText("" + listingViewItem.numToilets.toString())

            // Type 9 shows floor size, lot size and the divider between them, and type 10 shows
            // only lot size. Every other type shows only floor size. Math.round gives a whole
            // number, for example 120.6 becomes "121". A null landSize throws here, and
            // onBindViewHolder's catch then hides the row.
            if (listingViewItem.getPropertyType() == 9) {
                sizeText.visibility = View.VISIBLE
                sizeUnitText.visibility = View.VISIBLE
                lotSizeUnitText.visibility = View.VISIBLE
                lotSizeText.visibility = View.VISIBLE
                lotSizeDivider.visibility = View.VISIBLE
                sizeText.setText("" + Math.round(listingViewItem.size))
                lotSizeText.setText("" + Math.round(listingViewItem.listingParcelable.landSize!!.toDouble()))
            } else if(listingViewItem.getPropertyType() == 10) {
                sizeText.visibility = View.GONE
                sizeUnitText.visibility = View.GONE
                lotSizeDivider.visibility = View.GONE
                lotSizeUnitText.visibility = View.VISIBLE
                lotSizeText.visibility = View.VISIBLE
                lotSizeText.setText("" + Math.round(listingViewItem.listingParcelable.landSize!!.toDouble()))

            } else {
                sizeText.visibility = View.VISIBLE
                sizeUnitText.visibility = View.VISIBLE
                lotSizeDivider.visibility = View.GONE
                lotSizeUnitText.visibility = View.GONE
                lotSizeText.visibility = View.GONE
                sizeText.setText("" + Math.round(listingViewItem.size))
            }


            // Stays empty for any type other than 8, 9 or 10, so the type label below is formatted
            // with an empty name.
            var propName = ""

            if (listingViewItem.getPropertyType() == 8) {
                propName = context.getString(R.string.house_normal)
            } else if(listingViewItem.getPropertyType() == 9) {
                propName = context.getString(R.string.lot)
            } else if(listingViewItem.getPropertyType() == 10) {
                propName = context.getString(R.string.farm)
            }

            // listingType 1 and 2 each use their own label. Any other value falls through to the
            // room-type labels, where roomType 2 picks its own format and everything else uses the
            // default.
            if (listingViewItem.listingType == 1) {
                typeText.text = context.getString(R.string.listing_type_label_1, propName)
            } else if (listingViewItem.listingType == 2) {
                typeText.text = context.getString(R.string.listing_type_label_2, propName)
            } else {
                typeText.text = if (listingViewItem.roomType == 2) context.getString(R.string.room_type_label_2_ph, propName) else context.getString(R.string.room_type_label_default_ph, propName)
            }



            // Public listings never show the favourite icon. Otherwise the icon shows filled or
            // outline from isFavourited.
            if (listingViewItem.isPublic) {
                favouriteIcon.visibility = View.GONE;
            } else
            {
                favouriteIcon.visibility = View.VISIBLE;
                if (listingViewItem.isFavourited) {
                    favouriteIcon.setImageResource(R.drawable.ic_favourite_filled);
                } else {
                    favouriteIcon.setImageResource(R.drawable.ic_favourite_outline);
                }
            }

            // The action is chosen from isFavourited when the tap happens. The icon is flipped
            // right away, before the event is posted, and this listener does not change the item's
            // isFavourited itself.
            favouriteIcon.setOnClickListener { view ->

                // 3 removes the listing from favourites, 2 adds it
                val event = FavouriteListingActionClickEvent(
                    listingViewItem,
                    if (listingViewItem.isFavourited) 3 else 2,
                    pageTag
                )

                if (listingViewItem.isFavourited) {
                    favouriteIcon.setImageResource(R.drawable.ic_favourite_outline);
                } else {
                    favouriteIcon.setImageResource(R.drawable.ic_favourite_filled);
                }

                EventBus.getDefault().post(event);
            }

        }




        /**
         * This is the card's detailLayout, the view that receives the row click, not the holder's
         * itemView.
         */
        fun getRoot(): ConstraintLayout {
            return layout
        }
    }
}
