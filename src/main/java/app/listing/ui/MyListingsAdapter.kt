/*
 * Shows the user's own listings in a RecyclerView, binding each ListingViewItem to an
 * ItemDetailBinding row with a cover image, price, view count, address lines, a property-type
 * summary and verification or status badges. onCreateViewHolder builds a ListingViewHolder,
 * onBindViewHolder calls its bind with the adapter's feature flags, analytics and callback, and a
 * row tap goes through openListingDetails to start a details activity for result. The per-row
 * "More Actions" sheet is assembled by buildBottomSheetItems, which also repaints the badge and
 * status label as a side effect, and each sheet entry forwards to one ListingActionCallback
 * method. Country comes from two sources: viewItem.country picks the price and address layout,
 * while the stored "spk_country" preference gates the SGP-only share card, badge and menu rules.
 */
package app.listing.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ListingEvents
import app.binding.ItemDetailBinding
import app.callback2.DebouncedClickListener
import app.listing.detail.getListingUrl
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.ResourceIds
import app.resources.StringRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.PostListingSource
import com.welsavo.models.pojo.PostListingStatus
import com.welsavo.models.view.BottomSheetListViewItem
import com.welsavo.models.view.ListingViewItem
import com.welsavo.ui.AuthActivity as BaseActivity
import com.welsavo.ui.listing.ListingDetailsActivity
import com.welsavo.ui.listing.ListingDetailsPHActivity
import dialog.ListBottomSheetDialog
import com.bumptech.glide.Glide
import io.ListingDiffCallback
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import com.bumptech.glide.request.RequestOptions
import app.featureflag.FeatureFlags
import androidx.core.widget.ImageViewCompat
import util2.AppHelper
import util2.AppPreferences

/**
 * The viewItems list passed in is the same instance that updateItems clears and refills, so the
 * caller's list changes with it. context must be an Activity, because openListingDetails casts it.
 * A null callback turns every menu forward and the onItemClick notice into a no-op.
 */
class MyListingsAdapter(
    private val context: Context,
    private val viewItems: ArrayList<ListingViewItem>,
    private val singpassFeatureFlags: FeatureFlags,
    private val postListingAnalytics: ListingEvents,
    private val callback: ListingActionCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Minimum gap, in uptime milliseconds, between two accepted openListingDetails calls.
     */
    private val clickDebounceMillis = 1500L
    /**
     * Uptime of the last accepted details launch. It is shared by every row, so an accepted tap on
     * one listing blocks taps on any other listing for clickDebounceMillis. Starting at 0 lets the
     * first tap through once the device has been up for more than 1500 ms.
     */
    private var lastClickTime = 0L


    /**
     * The count always matches viewItems, which updateItems swaps in place before dispatching
     * changes.
     */
    override fun getItemCount(): Int = viewItems.size

    /**
     * Linear scan comparing listingId, returning the first matching position. It returns -1 when
     * nothing matches or the list is empty, so callers must check for -1 before using the result
     * as an adapter position.
     */
    fun getIndexOfItem(searchItem: ListingViewItem): Int {
        try {
            for (position in 0 until viewItems.size) {
                val item = viewItems[position]
                if (searchItem.listingId == item.listingId) {
                    return position
                }
            }
        } catch (exception: Exception) {
            // Any exception during the scan is only printed, and the method falls through to
            // return -1 as if the item were absent.
            exception.printStackTrace()
        }
        return -1
    }

    /**
     * Tap handler for a row, reached from the click listener set in onBindViewHolder and from the
     * "View Listing" menu entry through performClick. It adds its own adapter-wide time gate on
     * top of DebouncedClickListener, picks the PHL details screen or the default one, and starts
     * it for result, so the hosting activity gets request code 108 back.
     */
    private fun openListingDetails(listingViewItem: ListingViewItem) {
        val now = SystemClock.uptimeMillis()
        // uptimeMillis is monotonic, so changing the wall clock cannot reopen or block the gate.
        // Example: after an accepted tap at 10,000 ms, a tap at 11,200 gives a gap of 1,200 ≤
        // 1,500 and is dropped, while one at 11,600 gives 1,600 and opens the screen.
        if (now - lastClickTime <= clickDebounceMillis) return
        // lastClickTime moves only on accepted taps, so dropped taps do not stretch the window.
        lastClickTime = now
        // The match is case-insensitive, so "phl" also picks the PHL screen; a null or any other
        // country goes to ListingDetailsActivity.
        val i: Intent = if (listingViewItem.country != null && listingViewItem.country.equals("PHL", ignoreCase = true)) {
            // we'll go to ListingDetailsPHActivity here
            Intent(context, ListingDetailsPHActivity::class.java)
        } else {
            Intent(context, ListingDetailsActivity::class.java)
        }
        // The listing travels in two extras: its listingUid and its parcelable form.
        i.putExtra("intent_xtra_listing_id", listingViewItem.listingUid)
        i.putExtra("intent_xtra_listing_parc", listingViewItem.listingParcelable)
        (context as Activity).startActivityForResult(i, 108)

        // The callback hears about the tap only after the activity start was requested, and only
        // for taps that passed the time gate.
        callback?.onItemClick(listingViewItem)
    }

    // update the list of posts to prevent full list re-render
    fun updateItems(newItems: List<ListingViewItem>) {
        // ListingDiffCallback receives the viewItems reference itself, so the diff is calculated
        // here, before that list is cleared and refilled below, while the old contents are still
        // in place.
        val diffCallback = ListingDiffCallback(viewItems, newItems)
        // calculateDiff runs on the calling thread and, with move detection on by default, its
        // cost grows with the size of both lists.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The list is refilled in place rather than reassigned, because viewItems is a val holding
        // the instance given to the constructor.
        viewItems.clear()
        viewItems.addAll(newItems)

        // Dispatch comes after the swap, so when RecyclerView reacts to the insert, remove, move
        // and change notifications, getItemCount and onBindViewHolder already read the new data.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Runs for every binding of a possibly recycled row, so everything bind sets must be set again
     * for each item rather than assumed from a fresh layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = viewItems[position]
        // The cast holds because onCreateViewHolder only ever creates ListingViewHolder instances.
        val viewHolder = holder as ListingViewHolder
        viewHolder.bind(singpassFeatureFlags, postListingAnalytics, callback, item)

        // Save the item in the ViewHolder's root view tag
        viewHolder.itemView.tag = item

        // A new listener is installed on every bind so that it captures this position's item; a
        // recycled holder would otherwise keep opening the listing it showed before. Taps pass two
        // gates: DebouncedClickListener's own and the one in openListingDetails.
        viewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                openListingDetails(item)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; passing parent
        // still gives the root its layout params.
        val binding = ItemDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ListingViewHolder(binding)
    }

    /**
     * Empty base type for row holders; ListingViewHolder is the holder shown extending it.
     */
    abstract class BaseListingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds one row's ItemDetailBinding. bind paints the row, and buildBottomSheetItems, called
     * from bind and again on each "More Actions" tap, sets the badge views and returns the menu
     * entries.
     */
    class ListingViewHolder(val binding: ItemDetailBinding) : BaseListingViewHolder(binding.root) {

        /**
         * Wires the imageCard tap to open the "More Actions" sheet. The entry list is built inside
         * the click handler, so it reflects viewItem and the stored country at tap time, and it
         * repaints the row's badge once more as a side effect.
         */
        fun setupMoreActionsButton(
            context: Context,
            singpassFeatureFlags: FeatureFlags,
            postListingAnalytics: ListingEvents,
            viewItem: ListingViewItem,
            callback: ListingActionCallback?
        ) {
            binding.imageCard.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // A new sheet instance is created per tap with a fixed title, the freshly
                    // built entries and a decorator.
                    val bottomSheet = ListBottomSheetDialog()
                        .setTitle("More Actions")
                        .setItems(
                            buildBottomSheetItems(
                                context,
                                singpassFeatureFlags,
                                viewItem,
                                callback
                            )
                        )
                        .setHasDecorator(true)
                    val shared = AppPreferences.getInstance(context)
                    val listingCountry = shared.getString("spk_country")
                    // The menu-open analytics event fires only when the stored "spk_country"
                    // preference equals SGP, case-insensitively.
                    if (listingCountry.equals("SGP", ignoreCase = true)) {
                        postListingAnalytics.trackMyListingsMoreActionOpen()
                    }
                    // The context passed in, itemView.context from bind, must be an AuthActivity
                    // subclass to reach its supportFragmentManager; any other context makes this
                    // cast throw when the user taps.
                    bottomSheet.show((context as BaseActivity).supportFragmentManager, "manageListingsBottomSheet")
                }
            })
        }

        /**
         * Paints the whole row for one ListingViewItem in a fixed order: cover image, price, view
         * count, share card, badge and menu state through buildBottomSheetItems, then the
         * country-specific address, property label, summary and, outside MYS and PHL, the
         * verification rows. The lint suppression covers the string concatenation used for the MYS
         * price.
         */
        @SuppressLint("SetTextI18n")
        fun bind(singpassFeatureFlags: FeatureFlags, postListingAnalytics: ListingEvents, callback: ListingActionCallback?, viewItem: ListingViewItem) {
            val shared = AppPreferences.getInstance(binding.root.context)
            // This is the stored preference and can differ from viewItem.country; every SGP check
            // below uses this value, while the price and address branches use the item's own
            // country.
            val listingCountry = shared.getString("spk_country")
            // Stays empty when propertyType matches none of the country's codes, so the summary
            // template is formatted with an empty label.
            var propertyTypeStr = ""

            // >> image fetching starts
            val imageDim = itemView.context.resources.getDimensionPixelSize(
                DimenRes.listing_image_width
            )
            // Both sizes are read in pixels for the current screen density and are passed, with
            // the cover image, to AppHelper.buildImageUrl.
            val imageDimNoCrop = itemView.context.resources.getDimensionPixelSize(
                DimenRes.listing_image_height
            )
            // RESOURCE keeps only the decoded and transformed image in Glide's disk cache, not the
            // original download.
            val cacheStrat = DiskCacheStrategy.RESOURCE
            // Center-crop with a color placeholder while loading and the placeholder drawable on
            // failure; dontAnimate shows the result without a cross-fade, which avoids flicker
            // when recycled rows rebind quickly.
            val rput = RequestOptions.centerCropTransform().placeholder(ColorRes.listing_image_placeholder)
                .error(ResourceIds.listing_image_placeholder).diskCacheStrategy(cacheStrat).dontAnimate()
            val strLp = ""
            // A null cover image, or one that is blank after trimming spaces and control
            // characters, skips URL building and loads the local placeholder.
            if (viewItem.coverImage != null && viewItem.coverImage.toString()
                    .trim { it <= ' ' } != strLp
            ) {
                val srcImg = AppHelper.buildImageUrl(
                    viewItem.coverImage, imageDim, imageDimNoCrop
                )
                // Glide.with ties the request to the row context's lifecycle, and loading into the
                // same ImageView cancels whatever request the row's previous item still had
                // pending.
                Glide.with(itemView.context)
                    .load(srcImg)
                    .apply(rput).into(binding.avatarImage)
            } else {
                // The placeholder path uses the same crop and cache settings but no placeholder or
                // error image of its own.
                Glide.with(itemView.context)
                    .load(ResourceIds.listing_image_placeholder)
                    .apply(RequestOptions.centerCropTransform().diskCacheStrategy(cacheStrat).dontAnimate())
                    .into(binding.avatarImage)
            }
            // << image fetching ends

            if (viewItem.listingPrice == 0.0) {
                // An exact 0.0 price shows the listing_price_zero string instead of a number.
                binding.priceText.setText(itemView.context.getString(StringRes.listing_price_zero))
            } else {
                if (viewItem.country.equals("MYS", ignoreCase = true)) {
                    // Formatting follows the device's default locale; with an English locale
                    // 1234567.0 becomes "RM 1,234,567" and 1234.5 becomes "RM 1,234.5", since the
                    // number instance keeps up to three fraction digits.
                    binding.priceText.text = "RM " + NumberFormat.getNumberInstance(Locale.getDefault()).format(viewItem.listingPrice)
                } else if (viewItem.country.equals("PHL", ignoreCase = true)) {
                    // PHL puts the same formatted number into the listing_price_ph template; the
                    // "" + prefix leaves the string unchanged.
                    binding.priceText.setText(
                        itemView.context.getString(
                            StringRes.listing_price_ph, "" + NumberFormat.getNumberInstance(Locale.getDefault()).format(viewItem.listingPrice)
                        )
                    )
                } else {
                    // Any other country, including a null one, uses the listing_price template.
                    binding.priceText.setText(
                        itemView.context.getString(
                            StringRes.listing_price, NumberFormat.getNumberInstance(Locale.getDefault()).format(viewItem.listingPrice)
                        )
                    )
                }
            }
            // Exactly one view picks the singular string; zero and every other count use the
            // plural template.
            if (viewItem.numberOfViews == 1) {
                binding.phoneText.setText(
                    itemView.context.getString(StringRes.listing_view_count_single, viewItem.numberOfViews)
                )
            } else {
                binding.phoneText.setText(
                    itemView.context.getString(StringRes.listing_view_count, viewItem.numberOfViews)
                )
            }
            // Share card with stored SGP: visible when hasFlag8 is set on ownerFlags, otherwise
            // invisible unless the verify status is Verified. Outside SGP it is always visible.
            // INVISIBLE keeps its space, so the row layout does not shift between items.
            if (listingCountry.equals("SGP", ignoreCase = true) && AppHelper.hasFlag8(viewItem.listingParcelable.ownerFlags)) {
                binding.cardView.setVisibility(View.VISIBLE)
            } else if (listingCountry.equals("SGP", ignoreCase = true) && viewItem.listingParcelable.getVerifyStatus() != PostListingStatus.Verified) {
                binding.cardView.setVisibility(View.INVISIBLE)
            } else {
                binding.cardView.setVisibility(View.VISIBLE)
            }
            // Builds the listing URL from the parcelable and offers it through the system share
            // chooser as plain text with a fixed subject.
            binding.cardView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    try {
                        val shareLink = getListingUrl(viewItem.listingParcelable.toListing())
                        val share = Intent()
                        share.setAction(Intent.ACTION_SEND)
                        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the row's
                        // context is not an Activity.
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        share.putExtra(Intent.EXTRA_TEXT, shareLink)
                        share.putExtra(Intent.EXTRA_SUBJECT, "Acme Realty")
                        share.setType("text/plain")
                        itemView.context.startActivity(Intent.createChooser(share, "Share via"))
                    } catch (exc: Exception) {
                        // Any failure while building the link or launching the chooser is only
                        // printed, and the tap has no visible effect.
                        exc.printStackTrace()
                    }
                }
            })

            // Define options
            buildBottomSheetItems(
                itemView.context, singpassFeatureFlags, viewItem, callback
            )
            // The buildBottomSheetItems call just above runs only for its effect on hoursText,
            // container, titleText and arrowImage; its list is discarded, and
            // setupMoreActionsButton builds a fresh one when the menu opens.
            setupMoreActionsButton(itemView.context, singpassFeatureFlags, postListingAnalytics, viewItem, callback)

            // These three resets undo what a previous item may have left, since only some branches
            // below change these views: MYS and PHL keep ratingText visible and never show
            // groupContent or includedItem.
            binding.ratingText.setVisibility(View.VISIBLE)
            binding.groupContent.setVisibility(View.GONE)
            binding.includedItem.root.setVisibility(View.GONE)
            // Address block chosen by viewItem.country: MYS and PHL show a street line plus a
            // second line, while any other value hides ratingText and may show the verification
            // rows.
            if (viewItem.country.equals("MYS", ignoreCase = true)) {
                // setText with a null street name leaves the view showing empty text.
                val streetName = viewItem.listingParcelable.getAddress()?.addressStreetName
                binding.reviewCountText.setText(streetName)
                if (viewItem.listingParcelable != null) {
                    // The district line from the parcelable's address takes precedence; address2
                    // is used only when listingParcelable is null.
                    val addr2Str = AppHelper.buildDistrictLine(viewItem.listingParcelable.getAddress(), "MYS")
                    binding.ratingText.text = addr2Str
                } else if (viewItem.address2 != null) {
                    // Uppercased with Locale.ROOT, so the result does not depend on the device
                    // language.
                    binding.ratingText.setText(viewItem.address2.uppercase(Locale.ROOT))
                }
                // MYS property codes 1 to 7 set both the icon and the label. Codes 4, 6 and 7
                // reuse the landed icon and 5 the condo icon, with fixed English labels instead of
                // string resources; any other code leaves the label empty.
                when (viewItem.propertyType) {
                    1 -> {
                        binding.iconImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(itemView.context, ResourceIds.ic_property_hdb)
                        )
                        propertyTypeStr = itemView.context.getString(StringRes.property_type_hdb_uppercase)
                    }
                    2 -> {
                        binding.iconImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(itemView.context, ResourceIds.ic_property_landed)
                        )
                        propertyTypeStr = itemView.context.getString(StringRes.property_type_landed_uppercase)
                    }
                    3 -> {
                        binding.iconImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(itemView.context, ResourceIds.ic_property_condo)
                        )
                        propertyTypeStr = itemView.context.getString(StringRes.property_type_condo_uppercase)
                    }
                    4 -> {
                        binding.iconImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(itemView.context, ResourceIds.ic_property_landed)
                        )
                        propertyTypeStr = "BUNGALOW"
                    }
                    5 -> {
                        binding.iconImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(itemView.context, ResourceIds.ic_property_condo)
                        )
                        propertyTypeStr = "APARTMENT / CONDOMINIUM"
                    }
                    6 -> {
                        binding.iconImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(itemView.context, ResourceIds.ic_property_landed)
                        )
                        propertyTypeStr = "TERRACE LINK HOUSE"
                    }
                    7 -> {
                        binding.iconImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(itemView.context, ResourceIds.ic_property_landed)
                        )
                        propertyTypeStr = "SEMI DETACHED"
                    }
                }
                // Summary template: listingType 1 uses listing_summary_sale, 2 uses
                // listing_summary_rent, and anything else depends on roomType, where 2 picks
                // listing_summary_room and every other value listing_summary_default. Example:
                // listingType 2 with propertyType 3 formats listing_summary_rent with the condo
                // label.
                when (viewItem.listingType) {
                    1 -> {
                        binding.descriptionText.setText(
                            itemView.context.getString(StringRes.listing_summary_sale, propertyTypeStr)
                        )
                    }
                    2 -> {
                        binding.descriptionText.setText(
                            itemView.context.getString(StringRes.listing_summary_rent, propertyTypeStr)
                        )
                    }
                    else -> {
                        when (viewItem.roomType) {
                            2 -> {
                                binding.descriptionText.setText(
                                    itemView.context.getString(StringRes.listing_summary_room, propertyTypeStr)
                                )
                            }
                            else -> {
                                binding.descriptionText.setText(
                                    itemView.context.getString(StringRes.listing_summary_default, propertyTypeStr)
                                )
                            }
                        }
                    }
                }
            } else if (viewItem.country.equals("PHL", ignoreCase=true)) {
                if (viewItem.listingParcelable != null) {
                    // PHL takes its street text from AppHelper.buildParcelAddress and its second
                    // line from AppHelper.buildCityLine.
                    val streetName = AppHelper.buildParcelAddress(viewItem.listingParcelable)
                    binding.reviewCountText.setText(streetName)

                    binding.ratingText.text = AppHelper.buildCityLine(viewItem.listingParcelable.getAddress(), "PHL")
                } else {
                    // Without a parcelable, the row shows only the fixed country name as its
                    // street text.
                    binding.reviewCountText.setText("Philippines")
                }
                // PHL uses its own codes 8 to 10 and sets no icon here.
                when (viewItem.propertyType) {
                    8 -> {
                        propertyTypeStr = itemView.context.getString(StringRes.property_type_ph_condo_uppercase)
                    }
                    9 -> {
                        propertyTypeStr = itemView.context.getString(StringRes.property_type_house_and_lot_uppercase)
                    }
                    10 -> {
                        propertyTypeStr = itemView.context.getString(StringRes.property_type_ph_vacant_lot_uppercase)
                    }
                }
                // Same summary selection as in the MYS branch, applied to the PHL label.
                when (viewItem.listingType) {
                    1 -> {
                        binding.descriptionText.setText(
                            itemView.context.getString(StringRes.listing_summary_sale, propertyTypeStr)
                        )
                    }
                    2 -> {
                        binding.descriptionText.setText(
                            itemView.context.getString(StringRes.listing_summary_rent, propertyTypeStr)
                        )
                    }
                    else -> {
                        when (viewItem.roomType) {
                            2 -> {
                                binding.descriptionText.setText(
                                    itemView.context.getString(StringRes.listing_summary_room, propertyTypeStr)
                                )
                            }
                            else -> {
                                binding.descriptionText.setText(
                                    itemView.context.getString(StringRes.listing_summary_default, propertyTypeStr)
                                )
                            }
                        }
                    }
                }
            } else {
                // Every other country, including SGP, shows a single address line with ratingText
                // hidden.
                binding.ratingText.setVisibility(View.GONE)
                // Prefers AppHelper.formatAddress, built from the parcelable's address and
                // property type, and falls back to the item's plain address uppercased with
                // Locale.ROOT.
                if (viewItem.listingParcelable != null && viewItem.listingParcelable.getAddress() != null) {
                    val addrStr = AppHelper.formatAddress(viewItem.listingParcelable.getAddress(), viewItem.listingParcelable.propertyType)
                    binding.reviewCountText.setText(addrStr)
                } else if (viewItem.address != null) {
                    binding.reviewCountText.setText(viewItem.address.uppercase(Locale.ROOT))
                }
                // Only codes 1 to 3 map to a label here; any other value leaves it empty.
                if (viewItem.propertyType == 1) {
                    propertyTypeStr = itemView.context.getString(StringRes.property_type_hdb_uppercase)
                } else if (viewItem.propertyType == 2) {
                    propertyTypeStr = itemView.context.getString(StringRes.property_type_landed_uppercase)
                } else if (viewItem.propertyType == 3) {
                    propertyTypeStr = itemView.context.getString(StringRes.property_type_condo_uppercase)
                }
                // Same summary selection as in the other two branches.
                when (viewItem.listingType) {
                    1 -> {
                        binding.descriptionText.setText(
                            itemView.context.getString(StringRes.listing_summary_sale, propertyTypeStr)
                        )
                    }
                    2 -> {
                        binding.descriptionText.setText(
                            itemView.context.getString(StringRes.listing_summary_rent, propertyTypeStr)
                        )
                    }
                    else -> {
                        when (viewItem.roomType) {
                            2 -> {
                                binding.descriptionText.setText(
                                    itemView.context.getString(StringRes.listing_summary_room, propertyTypeStr)
                                )
                            }
                            else -> {
                                binding.descriptionText.setText(
                                    itemView.context.getString(StringRes.listing_summary_default, propertyTypeStr)
                                )
                            }
                        }
                    }
                }
                // isRejectedSP is the hasFlag8 bit of ownerFlags. When set, it hides groupContent
                // and the includedItem status row, and in buildBottomSheetItems it switches
                // stored-SGP rows to the owner badge.
                val isRejectedSP = AppHelper.hasFlag8(viewItem.listingParcelable.ownerFlags)
                // groupContent shows only with stored SGP, a non-null parcelable, no hasFlag8 bit,
                // and either isVerified with no verify source or a SINGPASS source with Verified
                // status. Example: isVerified true, source SINGPASS, status UnderReview fails both
                // alternatives and stays hidden.
                if (viewItem.listingParcelable != null && listingCountry.equals("SGP", ignoreCase = true) && (viewItem.listingParcelable.isVerified && viewItem.listingParcelable.getVerifySource() == null || (viewItem.listingParcelable.getVerifySource() == PostListingSource.SINGPASS && viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Verified)) && !isRejectedSP) {
                    binding.groupContent.setVisibility(View.VISIBLE)
                } else {
                    binding.groupContent.setVisibility(View.GONE)
                }
                // The status row is hidden for a hasFlag8 row and otherwise shown, then labelled
                // from the verify status below.
                if (isRejectedSP) {
                    binding.includedItem.root.setVisibility(View.GONE)
                } else {
                    binding.includedItem.root.setVisibility(View.VISIBLE)
                    // Clears any tint left by the previous item, since only the two verified
                    // branches below set one.
                    ImageViewCompat.setImageTintList(binding.includedItem.iconView, null)
                    // Verified rows check expiry first: expiredAt is compared with the current
                    // epoch milliseconds, so a verified listing past expiredAt shows the expired
                    // label with the pending icon whatever its source. Otherwise a SINGPASS source
                    // gets its own label and tint, and any other source the plain verified label
                    // and tint.
                    if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Verified) {
                        if (viewItem.listingParcelable.expiredAt < Date().time) {
                            binding.includedItem.titleView.setText(StringRes.verify_label_expired)
                            binding.includedItem.iconView.setImageResource(ResourceIds.ic_status_pending)
                        } else if (viewItem.listingParcelable.getVerifySource() == PostListingSource.SINGPASS) {
                            binding.includedItem.titleView.setText(StringRes.verify_label_singpass)
                            ImageViewCompat.setImageTintList(
                                binding.includedItem.iconView, ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        binding.root.context, ColorRes.singpass_verified_tint
                                    )
                                )
                            )
                            binding.includedItem.iconView.setImageResource(ResourceIds.ic_status_verified)
                        } else {
                            binding.includedItem.titleView.setText(StringRes.verify_label_verified)
                            ImageViewCompat.setImageTintList(
                                binding.includedItem.iconView, ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        binding.root.context, ColorRes.verified_tint
                                    )
                                )
                            )
                            binding.includedItem.iconView.setImageResource(ResourceIds.ic_status_verified)
                        }
                    } else if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.UnderReview) {
                        // UnderReview and Unverified share the pending icon and differ only in
                        // label; Rejected has its own icon.
                        binding.includedItem.titleView.setText(StringRes.verify_label_under_review)
                        binding.includedItem.iconView.setImageResource(ResourceIds.ic_status_pending)
                    } else if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Unverified) {
                        binding.includedItem.titleView.setText(StringRes.verify_label_unverified)
                        binding.includedItem.iconView.setImageResource(ResourceIds.ic_status_pending)
                    } else if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Rejected) {
                        binding.includedItem.titleView.setText(StringRes.verify_label_rejected)
                        binding.includedItem.iconView.setImageResource(ResourceIds.ic_status_rejected)
                    } else {
                        // Any other status, including null, hides the status row.
                        binding.includedItem.root.setVisibility(View.GONE)
                    }
                }
            }
        }

        /**
         * Sets the badge and status label on the row and returns the ordered "More Actions"
         * entries. It first picks which of hoursText or container is shown, then paints the
         * container from the verify status (or the owner badge for a hasFlag8 row with stored
         * SGP), then lets the listing state override the badge text and add its own entries. "View
         * Listing" and "Delete Listing" are added for every item, and each entry's lambda forwards
         * to a companion handler bound to this viewItem and callback.
         */
        fun buildBottomSheetItems(
            context: Context,
            singpassFeatureFlags: FeatureFlags,
            viewItem: ListingViewItem,
            callback: ListingActionCallback?
        ): ArrayList<BottomSheetListViewItem> {
            val shared = AppPreferences.getInstance(binding.root.context)
            val listingCountry = shared.getString("spk_country")
            var bottomSheetItems = ArrayList<BottomSheetListViewItem>()
            // now is read once, so the expiry check uses a single instant.
            val now = Date().time

            // True when the container holds a badge that the state branches below may overwrite: a
            // Verified status, or the owner badge for a hasFlag8 row with stored SGP. Being a val,
            // it is assigned exactly once on every path.
            val hasPurpleBox: Boolean
            val isRejectedSP = AppHelper.hasFlag8(viewItem.listingParcelable.ownerFlags)
            // SGP rows show the badge container and hide hoursText; all other rows show hoursText
            // and hide the container, and nothing below makes it visible again, so outside SGP the
            // container writes change a hidden view.
            if (listingCountry.equals("SGP", ignoreCase = true)) {
                binding.hoursText.setVisibility(View.GONE)
                binding.container.setVisibility(View.VISIBLE)
            } else {
                binding.hoursText.setVisibility(View.VISIBLE)
                binding.container.setVisibility(View.GONE)
            }
            // The verify-status badge applies unless the row is both hasFlag8 and stored SGP; that
            // combination takes the owner badge in the else branch.
            if (!isRejectedSP || !listingCountry.equals("SGP", ignoreCase = true)) {
                // A null verify status hides the container even in SGP and keeps hasPurpleBox
                // false, so the state branches leave it alone.
                if (viewItem.listingParcelable.getVerifyStatus() == null) {
                    binding.container.setVisibility(View.GONE)
                    hasPurpleBox = false
                } else if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Verified) {
                    hasPurpleBox = true
                    // A Verified badge tints its arrow by source, with SINGPASS getting its own
                    // color, then shows the verified icon, text, text color and background.
                    if (viewItem.listingParcelable.getVerifySource() == PostListingSource.SINGPASS) {
                        ImageViewCompat.setImageTintList(
                            binding.arrowImage, ColorStateList.valueOf(
                                androidx.core.content.ContextCompat.getColor(binding.root.context, ColorRes.singpass_verified_tint)
                            )
                        )
                    } else {
                        ImageViewCompat.setImageTintList(
                            binding.arrowImage, ColorStateList.valueOf(
                                androidx.core.content.ContextCompat.getColor(binding.root.context, ColorRes.verified_tint)
                            )
                        )
                    }
                    binding.arrowImage.setVisibility(View.VISIBLE)
                    binding.arrowImage.setImageDrawable(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            binding.root.context, ResourceIds.ic_status_verified
                        )
                    )
                    binding.titleText.setText(context.resources.getString(StringRes.verify_badge_verified))
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.verified_badge_text
                        )
                    )
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_verified)
                } else if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.UnderReview) {
                    // UnderReview, Unverified and Rejected share the neutral text color and a
                    // hidden arrow, and differ only in text and background.
                    hasPurpleBox = false
                    binding.arrowImage.setVisibility(View.GONE)
                    binding.titleText.setText(context.resources.getString(StringRes.verify_badge_under_review))
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_under_review)
                } else if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Unverified) {
                    hasPurpleBox = false
                    binding.arrowImage.setVisibility(View.GONE)
                    binding.titleText.setText(context.resources.getString(StringRes.verify_badge_unverified))
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_unverified)
                } else if (viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Rejected) {
                    hasPurpleBox = false
                    binding.arrowImage.setVisibility(View.GONE)
                    binding.titleText.setText(context.resources.getString(StringRes.verify_badge_rejected))
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_rejected)
                } else {
                    // Any other status only sets hasPurpleBox to false.
                    hasPurpleBox = false
                }
            } else {
                // Owner badge for a hasFlag8 row with stored SGP: neutral tint, the owner icon,
                // text and background; hasPurpleBox is true, so a listing state can still replace
                // its text.
                hasPurpleBox = true
                ImageViewCompat.setImageTintList(
                    binding.arrowImage, ColorStateList.valueOf(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                )
                binding.arrowImage.setVisibility(View.VISIBLE)
                binding.arrowImage.setImageDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        binding.root.context, ResourceIds.ic_owner_listing
                    )
                )
                binding.titleText.setText(context.resources.getString(StringRes.verify_badge_owner))
                binding.titleText.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        binding.root.context, ColorRes.badge_text_neutral
                    )
                )
                binding.container.setBackgroundResource(ResourceIds.bg_badge_owner)
            }
            // The verify entry comes first when the row has no hasFlag8 bit, isVerified is false,
            // propertyType is 1 and singpassFeatureFlags.isDisabled() is true; it does not check
            // the country.
            if (!isRejectedSP && !viewItem.listingParcelable.isVerified && viewItem.listingParcelable.propertyType == 1 && singpassFeatureFlags.isDisabled()) {
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, context.getString(StringRes.action_verify_listing),
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onVerifyClick(callback, viewItem, it) })
            }
            // Always present. Its handler calls performClick on the row, so the tap goes through
            // the same listener and time gate as tapping the row itself.
            bottomSheetItems.add(
                BottomSheetListViewItem(
                    -1,
                    "View Listing",
                    ColorRes.bottom_sheet_item_text,
                    3
                ) { onViewListingClick(this, it) })
            // With the flag enabled and stored SGP, an Unverified row without the hasFlag8 bit
            // gets the action_verify_singpass entry and a Rejected one gets the
            // action_reverify_listing entry; they call onResubmit and onRejected.
            if (!isRejectedSP && viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Unverified && !singpassFeatureFlags.isDisabled() && listingCountry.equals("SGP", ignoreCase = true)) {
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, context.getString(StringRes.action_verify_singpass),
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onResubmitClick(callback, viewItem, it) })
            }
            if (!isRejectedSP && viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Rejected && !singpassFeatureFlags.isDisabled() && listingCountry.equals("SGP", ignoreCase = true)) {
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, context.getString(StringRes.action_reverify_listing),
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onRejectedClick(callback, viewItem, it) })
            }
            // listing flag bits: 8 rented, 2 sold, 0x10 draft
            if ((viewItem.listingParcelable.flag and 8) > 0) {
                // This rented branch starts a chain checked in order rented, sold, draft, expired,
                // active, so only the first match applies: flag 0x0A (8 and 2 set) shows rented,
                // and a draft past expiredAt still shows draft.
                binding.hoursText.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        ColorRes.status_label_inactive
                    )
                )
                val rentedStr = context.resources.getString(StringRes.post_listing_rented)
                binding.hoursText.setText(rentedStr)
                // When the container holds a badge, the state text replaces it in the neutral
                // color with the arrow hidden and the closed background; without hasPurpleBox the
                // badge keeps what was painted above.
                if (hasPurpleBox) {
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                    binding.titleText.setText(rentedStr)
                    binding.arrowImage.setVisibility(View.GONE)
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_closed)
                }
                // The toggle back is offered only when the row has the hasFlag8 bit, is Verified,
                // or the stored country is not SGP; the same gate guards the sold and renew
                // entries and the active mark-sold or mark-rented entry.
                if (isRejectedSP || viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Verified || !listingCountry.equals("SGP", ignoreCase = true)) {
                    bottomSheetItems.add(
                        BottomSheetListViewItem(
                            -1, "Mark as not rented",
                            ColorRes.bottom_sheet_item_text,
                            3
                        ) { onMarkNotRentedClick(callback, viewItem, it) })
                }
                // Every state except draft gets an "Edit Listing" entry, and all of them reach
                // callback.onEdit; only the handler names differ.
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, "Edit Listing",
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onEditRentedClick(callback, viewItem, it) })
            } else if ((viewItem.listingParcelable.flag and 2) > 0) {
                // Sold mirrors rented: inactive label color, the state text over any badge, a
                // gated "Mark as not sold" and an edit entry.
                binding.hoursText.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        ColorRes.status_label_inactive
                    )
                )
                val soldStr = context.resources.getString(StringRes.post_listing_sold)
                binding.hoursText.setText(soldStr)
                if (hasPurpleBox) {
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                    binding.titleText.setText(soldStr)
                    binding.arrowImage.setVisibility(View.GONE)
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_closed)
                }
                if (isRejectedSP || viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Verified || !listingCountry.equals("SGP", ignoreCase = true)) {
                    bottomSheetItems.add(
                        BottomSheetListViewItem(
                            -1, "Mark as not sold",
                            ColorRes.bottom_sheet_item_text,
                            3
                        ) { onMarkNotSoldClick(callback, viewItem, it) })
                }
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, "Edit Listing",
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onEditSoldClick(callback, viewItem, it) })
            } else if ((viewItem.listingParcelable.flag and 0x10) > 0) {
                // Draft has no gated entry, only action_resume_draft, and its badge uses the
                // inactive background rather than the closed one.
                binding.hoursText.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        ColorRes.status_label_inactive
                    )
                )
                val draftStr = context.resources.getString(StringRes.post_listing_draft)
                binding.hoursText.setText(draftStr)
                if (hasPurpleBox) {
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                    binding.titleText.setText(draftStr)
                    binding.arrowImage.setVisibility(View.GONE)
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_inactive)
                }
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1,
                        context.resources.getString(StringRes.action_resume_draft),
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onResumeDraftClick(callback, viewItem, it) })
            } else if (viewItem.listingParcelable.expiredAt < now) {
                // Expired is reached only when no state bit is set and expiredAt is earlier than
                // now; the renew entry is gated like the toggles, and edit always follows it.
                binding.hoursText.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        ColorRes.status_label_inactive
                    )
                )
                val expiredStr = context.resources.getString(StringRes.post_listing_expired)
                binding.hoursText.setText(expiredStr)
                if (hasPurpleBox) {
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.badge_text_neutral
                        )
                    )
                    binding.titleText.setText(expiredStr)
                    binding.arrowImage.setVisibility(View.GONE)
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_inactive)
                }
                if (isRejectedSP || viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Verified || !listingCountry.equals("SGP", ignoreCase = true)) {
                    bottomSheetItems.add(
                        BottomSheetListViewItem(
                            -1,
                            context.resources.getString(StringRes.action_renew_listing),
                            ColorRes.bottom_sheet_item_text,
                            3
                        ) { onRenewClick(callback, viewItem, it) })
                }
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, "Edit Listing",
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onEditExpiredClick(callback, viewItem, it) })
            } else {
                // Active: the active label color and text, and no state text over the badge.
                binding.hoursText.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        ColorRes.status_label_active
                    )
                )
                binding.hoursText.setText(context.resources.getString(StringRes.post_listing_active))
                // For a badge row without the hasFlag8 bit, this re-applies the verified text,
                // color, icon and background, keeping the arrow tint chosen earlier by source; a
                // hasFlag8 SGP row keeps its owner badge.
                if (hasPurpleBox && !isRejectedSP) {
                    binding.titleText.setText(context.resources.getString(StringRes.verify_badge_verified))
                    binding.titleText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            binding.root.context, ColorRes.verified_badge_text
                        )
                    )
                    binding.arrowImage.setImageDrawable(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            binding.root.context, ResourceIds.ic_status_verified
                        )
                    )
                    binding.arrowImage.setVisibility(View.VISIBLE)
                    binding.container.setBackgroundResource(ResourceIds.bg_badge_verified)
                }
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, "Edit Listing",
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onEditClick(callback, viewItem, it) })
                // listingType 1 gets "Mark as sold", every other type "Mark as rented". Example:
                // active, Verified, stored SGP, listingType 1, isVerified true gives View Listing,
                // Edit Listing, Mark as sold, Open Houses, Delete Listing.
                if (isRejectedSP || viewItem.listingParcelable.getVerifyStatus() == PostListingStatus.Verified || !listingCountry.equals("SGP", ignoreCase = true)) {
                    if (viewItem.listingType == 1) {
                        bottomSheetItems.add(
                            BottomSheetListViewItem(
                                -1, "Mark as sold",
                                ColorRes.bottom_sheet_item_text,
                                3
                            ) { onMarkSoldClick(callback, viewItem, it) })
                    } else {
                        bottomSheetItems.add(
                            BottomSheetListViewItem(
                                -1, "Mark as rented",
                                ColorRes.bottom_sheet_item_text,
                                3
                            ) { onMarkRentedClick(callback, viewItem, it) })
                    }
                }
                // "Open Houses" is offered only in the active state.
                bottomSheetItems.add(
                    BottomSheetListViewItem(
                        -1, "Open Houses",
                        ColorRes.bottom_sheet_item_text,
                        3
                    ) { onOpenHousesClick(callback, viewItem, it) })
            }
            // Delete is appended last in every state.
            bottomSheetItems.add(
                BottomSheetListViewItem(
                    -1, "Delete Listing",
                    ColorRes.bottom_sheet_item_text,
                    3
                ) { onDeleteClick(callback, viewItem, it) })
            return bottomSheetItems
        }

        /**
         * Handlers that forward a menu tap to the matching callback method; with a null callback
         * they do nothing.
         */
        companion object {
            /**
             * The only handler that does not use the callback: it replays a row tap, which ends in
             * openListingDetails and onItemClick if the time gate allows.
             */
            private fun onViewListingClick(
                holder: ListingViewHolder,
                view: View?
            ) {
                // Simulate a click on the root view (triggers the RecyclerView listener)
                holder.itemView.performClick()
            }

            private fun onVerifyClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Reached only from the verify entry, which exists only while singpassFeatureFlags
                // reports disabled.
                callback?.onVerify(viewItem)
            }

            private fun onResubmitClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Reached from the Unverified entry, which exists only with stored SGP and the
                // flag enabled.
                callback?.onResubmit(viewItem)
            }

            private fun onRejectedClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Reached from the Rejected entry, under the same SGP and flag conditions as
                // onResubmit.
                callback?.onRejected(viewItem)
            }

            private fun onMarkRentedClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Reached from the active state when listingType is not 1.
                callback?.onMarkRented(viewItem)
            }

            private fun onMarkNotRentedClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                callback?.onMarkNotRented(viewItem)
            }

            private fun onEditRentedClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                callback?.onEdit(viewItem)
            }

            private fun onMarkSoldClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Reached from the active state when listingType is 1.
                callback?.onMarkSold(viewItem)
            }

            private fun onMarkNotSoldClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                callback?.onMarkNotSold(viewItem)
            }

            private fun onEditSoldClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                callback?.onEdit(viewItem)
            }

            private fun onResumeDraftClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Reached only when the 0x10 bit is set and neither the rented nor the sold bit
                // is.
                callback?.onResumeDraft(viewItem)
            }

            private fun onEditExpiredClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                callback?.onEdit(viewItem)
            }

            private fun onRenewClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Reached only for expired rows that pass the same gate as the state toggles.
                callback?.onRenew(viewItem)
            }

            private fun onEditClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                callback?.onEdit(viewItem)
            }

            private fun onDeleteClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                // Every row's menu ends with this entry, whatever its state.
                callback?.onDelete(viewItem)
            }

            private fun onOpenHousesClick(
                callback: ListingActionCallback?,
                viewItem: ListingViewItem,
                view: View?
            ) {
                callback?.onOpenHouses(viewItem)
            }
        }
    }

    /**
     * Receives the sheet's actions and row taps, each with the ListingViewItem it came from.
     * onItemClick fires from openListingDetails after the details screen was requested; the rest
     * come from the "More Actions" entries, with onEdit shared by four of them.
     */
    interface ListingActionCallback {
        fun onVerify(viewItem: ListingViewItem)
        fun onResubmit(viewItem: ListingViewItem)
        fun onRejected(viewItem: ListingViewItem)
        fun onMarkNotRented(viewItem: ListingViewItem)
        fun onMarkRented(viewItem: ListingViewItem)
        fun onMarkNotSold(viewItem: ListingViewItem)
        fun onMarkSold(viewItem: ListingViewItem)
        fun onResumeDraft(viewItem: ListingViewItem)
        fun onEdit(viewItem: ListingViewItem)
        fun onRenew(viewItem: ListingViewItem)
        fun onDelete(viewItem: ListingViewItem)
        fun onItemClick(viewItem: ListingViewItem)
        fun onOpenHouses(viewItem: ListingViewItem)
    }
}
