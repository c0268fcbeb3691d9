/*
 * Feeds a RecyclerView of listing cards from a fixed array of listing ids. Each listing is loaded
 * through the activity the first time its row is bound, and the mapped ListingViewItem is kept in
 * listingCache under its uid. getItemViewType picks one of three card layouts from the cached
 * listing's country, or from the adapter's country before the listing is cached, and
 * onCreateViewHolder builds the matching holder class. Each holder's bindListing fills either the
 * full card or, while the item is still null, a loading state; a later fetch result rebinds the
 * row through notifyItemChanged. Card taps go through openListingDetails, which keeps one tap
 * delay for the whole adapter, and favourite taps and measured row sizes are posted as EventBus
 * events.
 */
package app.listing.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.eventbus.OnMeasuredViewEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.listing.ListingDetailsPHActivity;

import api2.ListingApi;

import app.repository.ListingRepository;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.callback2.DebouncedClickListener;

import app.searchlistings.BaseSearchListingsActivity;

import app.featureflag.FeatureFlags;

import util2.AppHelper;
import util2.ModelMapper;
import util2.SnackbarUtils;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;

public class SearchListingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Sent as the last argument of every OnMeasuredViewEvent this adapter posts, next to the row
	 * view's id and size.
	 */
	public static final String TAG = "i4";
	public FeatureFlags listener;
	public LayoutInflater inflater;
	/**
	 * Row order comes from this array: position i shows listingIds[i], and that same string is the
	 * listingCache key and the id used for the favourite lookup.
	 */
	public String[] listingIds;
	/**
	 * Set from listingIds.length in the constructor and returned by getItemCount; nothing in this
	 * class updates it when listingIds is replaced.
	 */
	public int itemCount = 0;
	/**
	 * Mapped listings keyed by uid. An entry is added once a listing arrives and is never removed
	 * here, so later binds of the row and getItemViewType read it instead of fetching again.
	 * SimpleArrayMap has no locking of its own.
	 */
	public androidx.collection.SimpleArrayMap<String, ListingViewItem> listingCache;
	public BaseSearchListingsActivity activity;
	public Context context;
	/**
	 * Passed into each FavouriteListingActionClickEvent; the favourite and ownership checks read
	 * the signed-in user from AppBase instead.
	 */
	public String currentUserId;
	/**
	 * Fallback country for getItemViewType before a listing is cached, and the country code sent
	 * with the analytics event on each accepted card tap; a null constructor argument keeps SGP.
	 */
	public String country = "SGP";
	/**
	 * Uptime of the last accepted card tap. It is shared by all holders, so a tap on any card
	 * blocks taps on every card until CLICK_DELAY_MS has passed.
	 */
	public long lastClickTime = 0;
	public final long CLICK_DELAY_MS = 1500L;

	/**
	 * listingIds must be non-null because its length is read at once; the activity supplies the
	 * inflater, the context, fetchListing and startActivity.
	 */
	public SearchListingsAdapter(BaseSearchListingsActivity activity, String[] listingIds, String currentUserId, String country, FeatureFlags featureFlags) {

		this.listener = featureFlags;

		this.listingIds = listingIds;
		itemCount = listingIds.length;
		this.inflater = LayoutInflater.from(activity);
		this.currentUserId = currentUserId;
		this.activity = activity;
		this.context = activity;
		this.listingCache = new androidx.collection.SimpleArrayMap<>();
		if (country != null) {
			this.country = country;
		}
	}

	@Override
	public int getItemCount() {
		return itemCount;
	}

	// 1 = SGP layout, 2 = MYS layout, 3 = PHL layout
	@Override
	public int getItemViewType(int position) {
		// A cached listing's own country wins: MYS gives 2, SGP gives 1 and PHL gives 3. If the
		// row is not cached yet, lies past the end of listingIds, or has another country, the
		// adapter's country decides: PHL gives 3, MYS gives 2, and anything else gives 1. If a
		// cached item's country is null, equalsIgnoreCase throws, the catch swallows it, and the
		// result is 1 with no fallback check.
		try {
			if (listingIds.length > position) {
				ListingViewItem listingViewItemPrev = listingCache.get(listingIds[position]);
				if (listingViewItemPrev != null) {
					if (listingCache.get(listingIds[position]).getCountry().equalsIgnoreCase("MYS")) {
						return 2;

					}

					if (listingIds.length > position) {

						ListingViewItem listingViewItem = listingCache.get(listingIds[position]);
						if (listingViewItem != null) {
							if (listingCache.get(listingIds[position]).getCountry().equalsIgnoreCase("SGP")) {
								return 1;
							} else if (listingIds.length > position) {

								ListingViewItem listingViewItem1 = listingCache.get(listingIds[position]);
								if (listingViewItem1 != null) {
									if (listingCache.get(listingIds[position]).getCountry().equalsIgnoreCase("PHL")) {
										return 3;
									}
								}
							}
						}

					}
				}
			}

			// Example: with country PHL and listing x not yet cached, the row is created as a
			// PhListingViewHolder. After the fetch caches x with country MYS, the change
			// notification asks for the type again, and a MysListingViewHolder is used for that
			// row.
			if (country.equalsIgnoreCase("PHL")) {
				return 3;
			}

			if (country.equalsIgnoreCase("MYS")) {
				return 2;
			}
		} catch (Exception e) {
		}
		return 1;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

	}
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Any exception from the lookup, the mapping or the holder bind is swallowed, so the row
		// keeps whatever its holder had already been given.
		try {
			ListingViewItem listingViewItem = listingCache.get(listingIds[position]);
			if (listingViewItem == null) {
				// On a cache miss the activity either returns a listing at once or answers later
				// through the callback. The callback notifies a change at the bind-time position,
				// so whichever holder then shows that row is bound again, in the layout of the
				// listing's country. It keys the cache by the listing's get_uid(), while lookups
				// use listingIds[position], so the two must be the same string for that bind to
				// hit the cache.
				final Listing listing = activity.fetchListing(listingIds[position], new ListingApi.ListingCallback() {
					@Override
					public void onResult(ListingResponse data, String err) {
						// Nothing is cached unless the response is successful and carries a
						// listing, so after a failed fetch the row keeps its loading state until
						// it is bound again.
						if (data.isSuccessful()) {
							if (data.get_data() != null && data.get_data().getListing() != null) {

								// position is the bind-time value captured by the callback; it is
								// used both for the favourite lookup and for the change
								// notification below.
								ListingViewItem listingViewItem = ModelMapper.toListingViewItem(
										data.get_data().getListing(),
										isCurrentUserId(data.get_data().getListing().getUser_id()),
										isFavourited(position));
								listingViewItem.setListingParcelable(new ListingParcelable(data.get_data().getListing()));
								listingCache.put(data.get_data().getListing().get_uid(), listingViewItem);
								//update the row
								notifyItemChanged(position);
							}
						}
					}
				});
				// When the activity returns a listing at once, it is mapped with the favourite
				// flag false; the next step replaces that flag from the repository before the
				// holder sees the item.
				if (listing != null) {
					listingViewItem = ModelMapper.toListingViewItem(listing, isCurrentUserId(listing.getUser_id()), false);
					listingViewItem.setListingParcelable(new ListingParcelable(listing));
					listingCache.put(listing.get_uid(), listingViewItem);
				}
			}

			// The flag is refreshed on every bind, cached or not, so a favourite change stored in
			// the repository shows the next time the row is bound.
			if (listingViewItem != null) {
				listingViewItem.setFavourited(isFavourited(position));
			}
			// A null item is still bound, and each holder then shows its loading state until the
			// callback's change notification rebinds it.
			if (holder instanceof PhListingViewHolder) {
				((PhListingViewHolder) holder).bindListing(listingIds[position], listingViewItem);
			} else if (holder instanceof MysListingViewHolder) {
				((MysListingViewHolder) holder).bindListing(listingIds[position], listingViewItem);
			} else {
				((SgpListingViewHolder) holder).bindListing(listingIds[position], listingViewItem);
			}
			// Each bind adds a one-shot listener. It removes itself on the first layout pass after
			// the bind and then posts the row's id with its measured height and width, so each
			// bind gives one event and later layout passes post nothing.
			final View v = holder.itemView;
			v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					org.greenrobot.eventbus.EventBus.getDefault().post(new OnMeasuredViewEvent(v.getId(), v.getMeasuredHeight(), v.getMeasuredWidth(), TAG));
				}
			});
		} catch (Exception ignored) {
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// View types come from getItemViewType, so 1 and any value not listed here fall to the SGP
		// layout.
		switch (viewType) {
			case 2:
				View view = inflater.inflate(ResourceIdsPrimary.item_listing_mys, parent, false);
				return new MysListingViewHolder(view);
			case 3:
				View view2 = inflater.inflate(ResourceIdsPrimary.item_listing_phl, parent, false);
				return new PhListingViewHolder(view2);
			case 1:
			default:
				View view3 = inflater.inflate(ResourceIdsPrimary.item_listing_sgp, parent, false);
				return new SgpListingViewHolder(view3);
		}
	}

	/**
	 * Returns the first index that holds id, or -1; for example, with {"a","b","a"} the id "a"
	 * gives 0. The lock is on the array object itself, so it only excludes other code that locks
	 * the same array. A null element throws NullPointerException here.
	 */
	public int indexOfListing(String id) {

		synchronized (listingIds) {
			for (int i = 0; i < listingIds.length; i++) {

				if (listingIds[i].equals(id)) {
					return i;
				}
			}

			return -1;
		}

	}

	/**
	 * Same linear search without the lock. id.equals accepts null elements, and a null id or any
	 * other exception gives -1 instead of throwing.
	 */
	public int indexOfListingSafe(String id) {
		try {
			for (int i = 0; i < listingIds.length; i++) {

				if (id.equals(listingIds[i])) {
					return i;
				}
			}

			return -1;
		} catch (Exception e) {
			return -1;
		}

	}

	/**
	 * The parcelable must be non-null because its country code and uid are read; otherwise the
	 * exception reaches the card click handlers, which catch it. Delay example: a tap at uptime
	 * 10000 is accepted and stored. A tap at 11000, 1000 apart, is ignored and does not update
	 * lastClickTime. A tap at 11600, 1600 apart, is accepted.
	 */
	public final void openListingDetails(ListingParcelable listingParcelable, ImageView remember) {
		long now = SystemClock.uptimeMillis();
		if (now - lastClickTime > CLICK_DELAY_MS) { // ignore repeated taps within the click delay
			try {
				// Analytics has its own try, so a failure to build or send the event never stops
				// the navigation below.
				JSONObject data = new JSONObject();
				data.put("listing_selection", "card");
				data.put("countryCode", country);
				AppBase.getInstance2().trackEvent("searchlistview_select_listing", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

			} catch (Exception e) {
			}
			// Stored only for accepted taps, so the delay is always measured from the last tap
			// that opened a screen.
			lastClickTime = now;
			Intent intent;
			// Only a country code that is exactly "PHL" opens the PH details screen; null, other
			// codes and other casings open the general one.
			if (listingParcelable.getCountryCode() != null && listingParcelable.getCountryCode().equals("PHL")) {
				intent = new Intent(context, ListingDetailsPHActivity.class);
			} else {
				intent = new Intent(context, ListingDetailsActivity.class);
			}
			intent.putExtra("intent_xtra_listing_id", listingParcelable.getUid());
			intent.putExtra("intent_xtra_listing_parc", listingParcelable);
			activity.startActivity(intent);
		}

	}

	/**
	 * Returns true only when a signed-in user exists and the repository holds a favourite relation
	 * between that user's id and the id at position. No user, no relation, or any exception,
	 * including a position outside listingIds, gives false.
	 */
	public final boolean isFavourited(int position) {

		try {
			if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
				if (ListingRepository.getInstance().getFavouriteRel(AppBase.getInstance2().refreshUser().getUser().get_id(), listingIds[position]) != null) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}

	/**
	 * A lookup failure and a missing user both give false.
	 */
	public final boolean isCurrentUserId(long userId) {

		try {
			// no signed-in user matches no listing
			if (AppBase.getInstance2().refreshUser() == null || AppBase.getInstance2().refreshUser().getUser() == null) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		// The user is read again for the comparison. The result is passed as the second argument
		// to ModelMapper.toListingViewItem in both mapping paths of onBindViewHolder.
		try {
			return AppBase.getInstance2().refreshUser().getUser().get_id() == userId;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Card for layout type 3. Views are found once in the constructor and filled again on each
	 * bind, so each bind must set or hide every view it uses, or a recycled card would keep the
	 * last listing's values.
	 */
	public class PhListingViewHolder extends RecyclerView.ViewHolder {
		public View cardView;
		public TextView mediaBadge;
		public TextView typeLabel;
		public TextView priceText;
		public TextView locationText;
		public TextView addressText;
		public ImageView coverImage;
		public ImageView favouriteButton;
		public TextView bedroomsText;
		public TextView toiletsText;
		public TextView sizeText;
		public TextView sizeLabel;
		public View carportRow;
		public TextView landSizeText;
		public ShapeableImageView ownerImage;
		public View detailsRow;
		public TextView landSizeLabel;
		public View extraRow;
		public View footerRow;
		public View contactRow;

		/**
		 * Both are set by bindListing; listingParcelable is replaced only when an item is present.
		 */
		public String listingId;
		public ListingParcelable listingParcelable;

		public PhListingViewHolder(View itemView) {
			super(itemView);

			cardView = itemView.findViewById(IdRes.phCard);

			mediaBadge = itemView.findViewById(IdRes.phMediaBadge);
			typeLabel = itemView.findViewById(IdRes.phTypeLabel);
			priceText = itemView.findViewById(IdRes.phPrice);
			locationText = itemView.findViewById(IdRes.phLocation);
			addressText = itemView.findViewById(IdRes.phAddress);

			coverImage = itemView.findViewById(IdRes.phCoverImage);
			favouriteButton = itemView.findViewById(IdRes.phFavouriteButton);

			bedroomsText = itemView.findViewById(IdRes.phBedrooms);
			toiletsText = itemView.findViewById(IdRes.phToilets);

			sizeText = itemView.findViewById(IdRes.phSize);
			sizeLabel = itemView.findViewById(IdRes.phSizeLabel);
			carportRow = itemView.findViewById(IdRes.phCarportRow);

			landSizeText = itemView.findViewById(IdRes.phLandSize);
			landSizeLabel = itemView.findViewById(IdRes.phLandSizeLabel);
			ownerImage = itemView.findViewById(IdRes.phOwnerImage);
			detailsRow = itemView.findViewById(IdRes.phDetailsRow);

			extraRow = itemView.findViewById(IdRes.phExtraRow);
			footerRow = itemView.findViewById(IdRes.listingFooterRow);
			contactRow = itemView.findViewById(IdRes.listingContactRow);
		}

		@SuppressLint("SetTextI18n")
		public final void bindListing(String listingId, final ListingViewItem item) {

			// item is null while the listing is still loading. The card click listener at the end
			// is attached in both the loaded and the loading case.
			this.listingId = listingId;
			if (item != null) {
				String propertyTitle = "";
				// Only property types 8, 9 and 10 have a title here; any other type puts an empty
				// title into the type label.
				if (item.getPropertyType() == 9) {
					propertyTitle = context.getString(StringRes.property_type_label_9);
				} else if (item.getPropertyType() == 8) {
					propertyTitle = context.getString(StringRes.property_type_label_8);
				} else if (item.getPropertyType() == 10) {
					propertyTitle = context.getString(StringRes.property_type_label_10);
				}

				// Listing types 1 and 2 have their own labels. Every other listing type is shown
				// as a room, and room type 2 picks its own label.
				if (item.getListingType() == 1) {
					typeLabel.setText(context.getString(StringRes.listing_type_label_1, propertyTitle));
				} else if (item.getListingType() == 2) {
					typeLabel.setText(context.getString(StringRes.listing_type_label_2, propertyTitle));
				} else {
					typeLabel.setText(
							item.getRoomType() == 2 ?
									context.getString(StringRes.room_type_label_2_ph, propertyTitle) :
									context.getString(StringRes.room_type_label_default_ph, propertyTitle));
				}

				// PRICE
				if (item.getListingPrice() == 0) {
					priceText.setText(context.getString(StringRes.listing_price_empty));
				} else {

					// The price is grouped in the device locale before it goes into pricePhFormat;
					// for example, 25000 becomes "25,000" in an English locale.
					priceText.setText(context.getString(StringRes.pricePhFormat,
							NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())));
				}

				// ADDRESS
				if (item.getListingParcelable() != null) {
					// Without a parcelable, the location falls back to the fixed country name.
					locationText.setText(AppHelper.buildParcelAddress(item.getListingParcelable()));
				} else {
					locationText.setText("Philippines");
				}

				if (item.getListingParcelable() != null) {
					addressText.setText(AppHelper.buildCityLine(item.getListingParcelable().getAddress(), "PHL"));
				}

				// A virtual tour link takes the badge ahead of a video; with neither, the badge is
				// removed from the layout.
				if (item.getListingParcelable() != null && item.getListingParcelable().getVirtualUrl() != null) {
					mediaBadge.setBackgroundResource(ResourceIds.bg_label_primary);
					mediaBadge.setText(context.getString(StringRes.label_virtual_tour));
					mediaBadge.setVisibility(View.VISIBLE);
				} else if (item.getListingParcelable() != null && item.getListingParcelable().hasVideo()) {
					mediaBadge.setBackgroundResource(ResourceIds.bg_label_video);
					mediaBadge.setText(context.getString(StringRes.label_video));
					mediaBadge.setVisibility(View.VISIBLE);
				} else {
					mediaBadge.setVisibility(View.GONE);
				}

				// OWNER IMAGE
				if (item.getListingParcelable() != null &&
						item.getListingParcelable().getOwnerImage() != null &&
						!item.getListingParcelable().getOwnerImage().isEmpty()) {

					// The owner picture is requested at the owner image's pixel size, and the
					// placeholder covers both the wait and a failed load. With no picture, the
					// placeholder itself is loaded through Glide, which also replaces any request
					// still pending on ownerImage.
					String parcelableOwnerUrl = AppHelper.buildImageUrl(item.getListingParcelable().getOwnerImage(),
							context.getResources().getDimensionPixelSize(DimenRes.owner_image_width),
							context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));
					Glide.with(context)
							.load(parcelableOwnerUrl)
							.apply(
									com.bumptech.glide.request.RequestOptions.centerCropTransform()
											.placeholder(ResourceIds.ic_owner_placeholder)
											.error(ResourceIds.ic_owner_placeholder)
											.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
											.dontAnimate()
							)
							.into(ownerImage);
				} else {
					Glide.with(context)
							.load(ResourceIds.ic_owner_placeholder)
							.apply(
									com.bumptech.glide.request.RequestOptions.centerCropTransform()
											.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
											.dontAnimate()
							)
							.into(ownerImage);
				}

				// OTHER DETAILS
				bedroomsText.setText("" + item.getNumBedroom());
				toiletsText.setText("" + item.getNumToilets());
				detailsRow.setVisibility(View.VISIBLE);
				locationText.setVisibility(View.VISIBLE);
				addressText.setVisibility(View.VISIBLE);
				typeLabel.setVisibility(View.VISIBLE);
				priceText.setVisibility(View.VISIBLE);
				bedroomsText.setVisibility(View.VISIBLE);
				toiletsText.setVisibility(View.VISIBLE);
				// Property type 9 shows size, land size and the carport row, type 10 shows only
				// land size, and other types show only size. Land size is parsed from the
				// parcelable's string and rounded, so "120.6" shows 121; a null parcelable or a
				// null or non-numeric string throws and ends the bind. Floor size is rounded too,
				// so 45.5 shows 46.
				if (item.getPropertyType() == 9) {
					sizeText.setVisibility(View.VISIBLE);
					sizeLabel.setVisibility(View.VISIBLE);
					landSizeLabel.setVisibility(View.VISIBLE);
					landSizeText.setVisibility(View.VISIBLE);
					carportRow.setVisibility(View.VISIBLE);

					sizeText.setText("" + Math.round(item.getSize()));
					landSizeText.setText("" + Math.round(Double.valueOf(item.getListingParcelable().getLandSize())));
				} else if (item.getPropertyType() == 10) {
					sizeText.setVisibility(View.GONE);
					sizeLabel.setVisibility(View.GONE);
					carportRow.setVisibility(View.GONE);
					landSizeLabel.setVisibility(View.VISIBLE);
					landSizeText.setVisibility(View.VISIBLE);
					landSizeText.setText("" + Math.round(Double.valueOf(item.getListingParcelable().getLandSize())));
				} else {
					sizeText.setVisibility(View.VISIBLE);
					sizeLabel.setVisibility(View.VISIBLE);
					carportRow.setVisibility(View.GONE);
					landSizeLabel.setVisibility(View.GONE);
					landSizeText.setVisibility(View.GONE);

					sizeText.setText("" + Math.round(item.getSize()));
				}

				// COVER/ROOM IMAGE
				bindCoverImage(coverImage, item);

				// Kept on the holder after binding; the card click reads the parcelable from item
				// instead.
				this.listingParcelable = item.getListingParcelable();

				// The button is hidden when the item reports isPublic. Its click listener is still
				// replaced with one for this item.
				if (item.isPublic()) {
					favouriteButton.setVisibility(View.GONE);
				} else {
					favouriteButton.setVisibility(View.VISIBLE);
					if (item.isFavourited()) {
						favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
					} else {
						favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
					}
				}

				favouriteButton.setOnClickListener(v -> onFavouriteClicked(item, v));
			} else {
				// SHOW LOADING STATE
				priceText.setVisibility(View.INVISIBLE);
				// INVISIBLE keeps each view's space, so the loading card keeps close to the loaded
				// card's height. The media badge and the favourite button use GONE and take no
				// space.
				typeLabel.setVisibility(View.INVISIBLE);

				priceText.setText(context.getString(StringRes.listing_placeholder_text));
				locationText.setText(context.getString(StringRes.listing_placeholder_text));
				addressText.setText(context.getString(StringRes.listing_placeholder_text));

				detailsRow.setVisibility(View.INVISIBLE);
				bedroomsText.setVisibility(View.INVISIBLE);
				bedroomsText.setText(context.getString(StringRes.listing_placeholder_text));
				toiletsText.setVisibility(View.INVISIBLE);
				toiletsText.setText(context.getString(StringRes.listing_placeholder_text));
				sizeText.setVisibility(View.INVISIBLE);
				sizeText.setText(context.getString(StringRes.listing_placeholder_text));
				sizeLabel.setVisibility(View.INVISIBLE);
				carportRow.setVisibility(View.INVISIBLE);
				landSizeText.setText(context.getString(StringRes.listing_placeholder_text));
				landSizeLabel.setVisibility(View.INVISIBLE);
				landSizeText.setVisibility(View.INVISIBLE);
				mediaBadge.setVisibility(View.GONE);
				coverImage.setImageResource(ColorRes.cover_placeholder);

				favouriteButton.setVisibility(View.GONE);

				// Loading the placeholder through Glide also replaces any owner image request left
				// from the holder's previous listing.
				Glide.with(context)
						.load(ResourceIds.ic_owner_placeholder)
						.apply(
								com.bumptech.glide.request.RequestOptions.centerCropTransform()
										.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
										.dontAnimate()
						)
						.into(ownerImage);
			}

			// Set on every bind so the click uses this bind's item. While item is null,
			// item.getListingParcelable() throws, the catch prints the trace, and the tap does
			// nothing.
			cardView.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					try {
						openListingDetails(item.getListingParcelable(), coverImage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Flips the icon at once and posts status 3 when the item was favourited, or 2 when it was
		 * not. The item's own flag is not changed here; it is reloaded from the repository on the
		 * row's next bind, so taps before then all see the same flag.
		 */
		private void onFavouriteClicked(ListingViewItem item, View v) {
			int favouriteStatus = 0;
			if (item.isFavourited()) {
				favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);

				favouriteStatus = 3;
			} else {
				favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);

				favouriteStatus = 2;
			}

			FavouriteListingActionClickEvent favouriteEv =
					new FavouriteListingActionClickEvent(item, favouriteStatus, currentUserId);
			org.greenrobot.eventbus.EventBus.getDefault().post(favouriteEv);
		}
	}

	/**
	 * Card for layout type 2. Here mediaBadge is the view found by the district id and shows the
	 * district line, while openHouseBadge carries the tour, video and open-house labels.
	 */
	public class MysListingViewHolder extends RecyclerView.ViewHolder {
		public View cardView;
		public TextView typeLabel;
		public TextView priceText;
		public TextView pricePerSizeText;
		public TextView addressText;
		public TextView mediaBadge;
		public ImageView coverImage;
		public ImageView favouriteButton;

		public TextView bedroomsText;
		public TextView toiletsText;
		public TextView carportText;
		public TextView sizeText;
		public ImageView typeIcon;
		public ShapeableImageView ownerImage;
		public View detailsRow;
		public View secondaryDivider;
		public View contactRow;
		public TextView openHouseBadge;
		public View divider;

		public String listingId;
		public ListingParcelable listingParcelable;

		public MysListingViewHolder(View itemView) {
			super(itemView);

			cardView = itemView.findViewById(IdRes.mysCard);

			typeLabel = itemView.findViewById(IdRes.mysTypeLabel);
			priceText = itemView.findViewById(IdRes.mysPrice);
			pricePerSizeText = itemView.findViewById(IdRes.mysPricePerSize);

			addressText = itemView.findViewById(IdRes.mysAddress);
			mediaBadge = itemView.findViewById(IdRes.mysDistrict);

			coverImage = itemView.findViewById(IdRes.mysCoverImage);
			favouriteButton = itemView.findViewById(IdRes.mysFavouriteButton);
			openHouseBadge = itemView.findViewById(IdRes.mysBadge);

			bedroomsText = itemView.findViewById(IdRes.mysBedrooms);
			toiletsText = itemView.findViewById(IdRes.mysToilets);
			carportText = itemView.findViewById(IdRes.mysCarports);
			sizeText = itemView.findViewById(IdRes.mysSize);
			typeIcon = itemView.findViewById(IdRes.mysTypeIcon);
			ownerImage = itemView.findViewById(IdRes.mysOwnerImage);
			detailsRow = itemView.findViewById(IdRes.mysDetailsRow);
			divider = itemView.findViewById(IdRes.mysDivider);
			secondaryDivider = itemView.findViewById(IdRes.listingFooterRow);
			contactRow = itemView.findViewById(IdRes.listingContactRow);
		}

		@SuppressLint("SetTextI18n")
		public final void bindListing(String listingId, final ListingViewItem item) {

			this.listingId = listingId;

			if (item != null) {
				String propertyTitle = "";
				// Property types 4 to 7 set both a title and an icon; any other type leaves the
				// title empty and does not set the icon.
				if (item.getPropertyType() == 4) {
					propertyTitle = context.getString(StringRes.property_type_label_4);
					typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.ic_property_default));
				} else if (item.getPropertyType() == 5) {
					propertyTitle = context.getString(StringRes.property_type_label_5);
					typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.ic_property_alternate));
				} else if (item.getPropertyType() == 6) {
					propertyTitle = context.getString(StringRes.property_type_label_6);
					typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.ic_property_default));
				} else if (item.getPropertyType() == 7) {
					propertyTitle = context.getString(StringRes.property_type_label_7);
					typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.ic_property_default));
				}
				typeIcon.setVisibility(View.VISIBLE);
				// Only listing type 1 shows the per-size line. It is cleared here and filled by
				// the price step, which runs later, so a zero price hides it again.
				if (item.getListingType() == 1) {
					pricePerSizeText.setVisibility(View.VISIBLE);
					pricePerSizeText.setText("");
					typeLabel.setText(context.getString(StringRes.listing_type_label_1, propertyTitle));
				} else if (item.getListingType() == 2) {
					pricePerSizeText.setVisibility(View.GONE);
					typeLabel.setText(context.getString(StringRes.listing_type_label_2, propertyTitle));
				} else {
					pricePerSizeText.setVisibility(View.GONE);
					typeLabel.setText(
							item.getRoomType() == 2 ?
									context.getString(StringRes.room_type_label_2_ph, propertyTitle) :
									context.getString(StringRes.room_type_label_default_ph, propertyTitle));
				}

				// PRICE
				if (item.getListingPrice() == 0) {
					priceText.setText(context.getString(StringRes.listing_price_empty));
					pricePerSizeText.setVisibility(View.GONE);
					pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format_my, "0"));
				} else {

					priceText.setText(context.getString(StringRes.listing_price_format_my,
							NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())));
					// Price per converted size, rounded; for example, a price of 500000 over a
					// converted size of 1000 shows 500. When the size is 0 or less, the division
					// is skipped and the line stays as the type step left it.
					if (item.getSize() > 0) {
						pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(
								Math.round(item.getListingPrice() / SnackbarUtils.sqmToSqft(item.getSize())))));
					}
				}

				// ADDRESS
				if (item.getListingParcelable() != null && item.getListingParcelable().getAddress() != null) {
					// Prefers the parcelable's structured address, formatted with its property
					// type. Otherwise the item's plain address is shown in upper case, and a null
					// plain address leaves the text as it was.
					addressText.setText(
							AppHelper.formatAddress(
									item.getListingParcelable().getAddress(),
									item.getListingParcelable().getPropertyType()
							)
					);
				} else {
					if (item.getAddress() != null) {
						addressText.setText(item.getAddress().toUpperCase());
					}
				}

				if (item.getListingParcelable() != null) {
					// buildDistrictLine is given the MYS code, and its text goes into the badge
					// view found by the district id.
					mediaBadge.setText(AppHelper.buildDistrictLine(item.getListingParcelable().getAddress(), "MYS"));
				}

				// OWNER IMAGE
				if (item.getListingParcelable() != null &&
						item.getListingParcelable().getOwnerImage() != null &&
						!item.getListingParcelable().getOwnerImage().isEmpty()) {

					String parcelableOwnerUrl = AppHelper.buildImageUrl(item.getListingParcelable().getOwnerImage(),
							context.getResources().getDimensionPixelSize(DimenRes.owner_image_width),
							context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));
					Glide.with(context)
							.load(parcelableOwnerUrl)
							.apply(
									com.bumptech.glide.request.RequestOptions.centerCropTransform()
											.placeholder(ResourceIds.ic_owner_placeholder)
											.error(ResourceIds.ic_owner_placeholder)
											.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
											.dontAnimate()
							)
							.into(ownerImage);
				} else {
					Glide.with(context)
							.load(ResourceIds.ic_owner_placeholder)
							.apply(
									com.bumptech.glide.request.RequestOptions.centerCropTransform()
											.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
											.dontAnimate()
							)
							.into(ownerImage);
				}

				// OTHER DETAILS
				bedroomsText.setText("" + item.getNumBedroom());
				toiletsText.setText("" + item.getNumToilets());
				carportText.setText("" + item.getNumCarport());
				// Size is converted with sqmToSqft and rounded before it goes into
				// size_converted_format.
				sizeText.setText(context.getString(StringRes.size_converted_format, Math.round(SnackbarUtils.sqmToSqft(item.getSize()))));
				detailsRow.setVisibility(View.VISIBLE);

				// Badge priority is virtual tour, then video, then open house, using the MYS
				// backgrounds; the tour and open-house labels share one background.
				if (item.getListingParcelable() != null && item.getListingParcelable().getVirtualUrl() != null) {
					openHouseBadge.setBackgroundResource(ResourceIds.bg_label_primary_mys);
					openHouseBadge.setText(context.getString(StringRes.label_virtual_tour));
					openHouseBadge.setVisibility(View.VISIBLE);
				} else if (item.getListingParcelable() != null && item.getListingParcelable().hasVideo()) {
					openHouseBadge.setBackgroundResource(ResourceIds.bg_label_video_mys);
					openHouseBadge.setText(context.getString(StringRes.label_video));
					openHouseBadge.setVisibility(View.VISIBLE);
				} else {
					if (item.isHasOpenHouse()) {
						openHouseBadge.setBackgroundResource(ResourceIds.bg_label_primary_mys);
						openHouseBadge.setText(context.getString(StringRes.label_open_house));
						openHouseBadge.setVisibility(View.VISIBLE);
					} else {
						openHouseBadge.setVisibility(View.GONE);
					}
				}
				addressText.setVisibility(View.VISIBLE);
				mediaBadge.setVisibility(View.VISIBLE);
				typeLabel.setVisibility(View.VISIBLE);
				priceText.setVisibility(View.VISIBLE);
				bedroomsText.setVisibility(View.VISIBLE);
				toiletsText.setVisibility(View.VISIBLE);
				sizeText.setVisibility(View.VISIBLE);

				// COVER/ROOM IMAGE
				bindCoverImage(coverImage, item);

				this.listingParcelable = item.getListingParcelable();

				if (item.isPublic()) {
					favouriteButton.setVisibility(View.GONE);
				} else {
					favouriteButton.setVisibility(View.VISIBLE);
					if (item.isFavourited()) {
						favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
					} else {
						favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
					}
				}

				favouriteButton.setOnClickListener(v -> onFavouriteClicked(item, v));
			} else {
				// SHOW LOADING STATE
				typeIcon.setVisibility(View.INVISIBLE);
				// The per-size line uses GONE rather than INVISIBLE, so the loading card has no
				// empty per-size slot.
				pricePerSizeText.setVisibility(View.GONE);
				typeLabel.setVisibility(View.INVISIBLE);
				priceText.setVisibility(View.INVISIBLE);

				priceText.setText(context.getString(StringRes.listing_placeholder_text));
				mediaBadge.setVisibility(View.INVISIBLE);
				addressText.setText(context.getString(StringRes.listing_placeholder_text));

				detailsRow.setVisibility(View.INVISIBLE);
				bedroomsText.setVisibility(View.INVISIBLE);
				bedroomsText.setText(context.getString(StringRes.listing_placeholder_text));
				toiletsText.setVisibility(View.INVISIBLE);
				toiletsText.setText(context.getString(StringRes.listing_placeholder_text));
				sizeText.setVisibility(View.INVISIBLE);
				sizeText.setText(context.getString(StringRes.listing_placeholder_text));
				openHouseBadge.setVisibility(View.INVISIBLE);
				coverImage.setImageResource(ColorRes.cover_placeholder);

				favouriteButton.setVisibility(View.GONE);

				Glide.with(context)
						.load(ResourceIds.ic_owner_placeholder)
						.apply(
								com.bumptech.glide.request.RequestOptions.centerCropTransform()
										.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
										.dontAnimate()
						)
						.into(ownerImage);
			}

			// Same rule as the PH card: with a null item the call throws, the catch prints the
			// trace, and the tap opens nothing.
			cardView.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					try {
						openListingDetails(item.getListingParcelable(), coverImage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Same status rule as the other cards: 3 when the item was favourited, 2 when it was not.
		 */
		private void onFavouriteClicked(ListingViewItem item, View v) {
			int favouriteStatus = 0;
			if (item.isFavourited()) {
				favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);

				favouriteStatus = 3;
			} else {
				favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);

				favouriteStatus = 2;
			}

			FavouriteListingActionClickEvent favouriteEv =
					new FavouriteListingActionClickEvent(item, favouriteStatus, currentUserId);
			org.greenrobot.eventbus.EventBus.getDefault().post(favouriteEv);
		}
	}

	/**
	 * Card for layout type 1 and the fallback for unknown types. Besides the fields shared with
	 * the other cards, it has the verification views, which bindListing shows or hides based on
	 * the owner's status.
	 */
	public class SgpListingViewHolder extends RecyclerView.ViewHolder {
		public View cardView;
		public TextView typeLabel;
		public TextView priceText;
		public TextView pricePerSizeText;
		public TextView addressText;
		public ImageView coverImage;
		public ImageView favouriteButton;
		public TextView openHouseBadge;
		public TextView bedroomsText;
		public TextView toiletsText;
		public TextView sizeText;
		public ImageView typeIcon;
		public ShapeableImageView ownerImage;
		public View detailsRow;
		public View tertiaryRow;
		public View secondaryRow;
		public View divider;
		public ImageView verifiedIcon;
		public View singpassRow;
		public View verifiedRow;
		public TextView verifySubtitleText;
		public TextView verifyTitleText;

		public String listingId;
		public ListingParcelable listingParcelable;

		public SgpListingViewHolder(View itemView) {
			super(itemView);

			cardView = itemView.findViewById(IdRes.sgpCard);

			typeLabel = itemView.findViewById(IdRes.sgpTypeLabel);
			priceText = itemView.findViewById(IdRes.sgpPrice);
			pricePerSizeText = itemView.findViewById(IdRes.sgpPricePerSize);

			addressText = itemView.findViewById(IdRes.sgpAddress);

			coverImage = itemView.findViewById(IdRes.sgpCoverImage);
			favouriteButton = itemView.findViewById(IdRes.sgpFavouriteButton);
			openHouseBadge = itemView.findViewById(IdRes.sgpBadge);

			bedroomsText = itemView.findViewById(IdRes.sgpBedrooms);
			toiletsText = itemView.findViewById(IdRes.sgpToilets);
			sizeText = itemView.findViewById(IdRes.sgpSize);
			typeIcon = itemView.findViewById(IdRes.sgpTypeIcon);
			ownerImage = itemView.findViewById(IdRes.sgpOwnerImage);
			detailsRow = itemView.findViewById(IdRes.sgpDetailsRow);
			divider = itemView.findViewById(IdRes.sgpDivider);
			secondaryRow = itemView.findViewById(IdRes.sgpSecondaryRow);
			tertiaryRow = itemView.findViewById(IdRes.sgpTertiaryRow);


			verifiedIcon = itemView.findViewById(IdRes.verifiedIcon);

			singpassRow = itemView.findViewById(IdRes.singpassRow);
			verifiedRow = itemView.findViewById(IdRes.verifiedRow);
			verifyTitleText = itemView.findViewById(IdRes.verifyTitle);
			verifySubtitleText = itemView.findViewById(IdRes.verifySubtitle);
		}

		@SuppressLint("SetTextI18n")
		public final void bindListing(String listingId, final ListingViewItem item) {

			this.listingId = listingId;

			if (item != null) {
				String propertyTitle = "";
				// Property types 1 to 3 set a title and an icon. Type 1 is also the one whose
				// sizes are shown without conversion below.
				if (item.getPropertyType() == 1) {
					propertyTitle = context.getString(StringRes.property_type_label_1);
					typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.ic_property_sgp_type1));
				} else if (item.getPropertyType() == 2) {
					propertyTitle = context.getString(StringRes.property_type_label_2);
					typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.ic_property_default));
				} else if (item.getPropertyType() == 3) {
					propertyTitle = context.getString(StringRes.property_type_label_3);
					typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.ic_property_alternate));
				}
				typeIcon.setVisibility(View.VISIBLE);
				if (item.getListingType() == 1) {
					pricePerSizeText.setVisibility(View.VISIBLE);
					pricePerSizeText.setText("");
					typeLabel.setText(context.getString(StringRes.listing_type_label_1, propertyTitle));
				} else if (item.getListingType() == 2) {
					pricePerSizeText.setVisibility(View.GONE);
					typeLabel.setText(context.getString(StringRes.listing_type_label_2, propertyTitle));
				} else {
					pricePerSizeText.setVisibility(View.GONE);
					typeLabel.setText(
							item.getRoomType() == 2 ?
									context.getString(StringRes.room_type_label_2_ph, propertyTitle) :
									context.getString(StringRes.room_type_label_default_ph, propertyTitle));
				}

				// PRICE
				if (item.getListingPrice() == 0) {
					// A zero price shows the empty-price label and hides the per-size line that
					// the type step may have made visible.
					priceText.setText(context.getString(StringRes.listing_price_empty));
					pricePerSizeText.setVisibility(View.GONE);
					pricePerSizeText.setText("");
				} else {
					priceText.setText(context.getString(StringRes.listing_price_format, SnackbarUtils.formatPrice(item.getListingPrice(), -1.0)));
					if (item.getSize() > 0) {
						// Type 1 divides by the raw size and truncates, so 600000 over 92.5 is
						// 6486.49, shown as 6486. Other types divide by the converted size and
						// round to the nearest whole number.
						if (item.getPropertyType() == 1) {
							pricePerSizeText.setText(context.getString(StringRes.price_per_size_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(
									(int) (item.getListingPrice() / item.getSize()))));
						} else {
							pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(
									Math.round(item.getListingPrice() / SnackbarUtils.sqmToSqft(item.getSize())))));
						}
					}
				}

				// ADDRESS
				if (item.getListingParcelable() != null && item.getListingParcelable().getAddress() != null) {
					addressText.setText(
							AppHelper.formatAddress(
									item.getListingParcelable().getAddress(),
									item.getListingParcelable().getPropertyType()
							)
					);
				} else {
					if (item.getAddress() != null) {
						addressText.setText(item.getAddress().toUpperCase());
					}
				}

				// OTHER DETAILS
				bedroomsText.setText("" + item.getNumBedroom());
				toiletsText.setText("" + item.getNumToilets());
				// Same split for the size text: type 1 truncates the raw size, so 92.5 shows 92,
				// and other types show the converted size rounded.
				if (item.getPropertyType() == 1) {
					sizeText.setText(context.getString(StringRes.size_format, (int) item.getSize()));
				} else {
					sizeText.setText(context.getString(StringRes.size_converted_format, Math.round(SnackbarUtils.sqmToSqft(item.getSize()))));
				}
				// Same badge priority as the MYS card, but with the default backgrounds.
				if (item.getListingParcelable() != null && item.getListingParcelable().getVirtualUrl() != null) {
					openHouseBadge.setBackgroundResource(ResourceIds.bg_label_primary);
					openHouseBadge.setText(context.getString(StringRes.label_virtual_tour));
					openHouseBadge.setVisibility(View.VISIBLE);
				} else if (item.getListingParcelable() != null && item.getListingParcelable().hasVideo()) {
					openHouseBadge.setBackgroundResource(ResourceIds.bg_label_video);
					openHouseBadge.setText(context.getString(StringRes.label_video));
					openHouseBadge.setVisibility(View.VISIBLE);
				} else {
					if (item.isHasOpenHouse()) {
						openHouseBadge.setBackgroundResource(ResourceIds.bg_label_primary);
						openHouseBadge.setText(context.getString(StringRes.label_open_house));
						openHouseBadge.setVisibility(View.VISIBLE);
					} else {
						openHouseBadge.setVisibility(View.GONE);
					}
				}
				typeLabel.setVisibility(View.VISIBLE);
				priceText.setVisibility(View.VISIBLE);
				addressText.setVisibility(View.VISIBLE);

				bedroomsText.setVisibility(View.VISIBLE);
				toiletsText.setVisibility(View.VISIBLE);
				sizeText.setVisibility(View.VISIBLE);

				detailsRow.setVisibility(View.VISIBLE);
				// COVER/ROOM IMAGE
				bindCoverImage(coverImage, item);

				// Must be assigned before the verification step below, which reads this holder
				// field rather than item.
				this.listingParcelable = item.getListingParcelable();

				if (item.isPublic()) {
					favouriteButton.setVisibility(View.GONE);
				} else {
					favouriteButton.setVisibility(View.VISIBLE);
					if (item.isFavourited()) {
						favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
					} else {
						favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
					}
				}
				// OWNER IMAGE
				if (item.getListingParcelable() != null &&
						item.getListingParcelable().getOwnerImage() != null &&
						!item.getListingParcelable().getOwnerImage().isEmpty()) {

					String parcelableOwnerUrl = AppHelper.buildImageUrl(item.getListingParcelable().getOwnerImage(),
							context.getResources().getDimensionPixelSize(DimenRes.owner_image_width),
							context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));
					Glide.with(context)
							.load(parcelableOwnerUrl)
							.apply(
									com.bumptech.glide.request.RequestOptions.centerCropTransform()
											.placeholder(ResourceIds.ic_owner_placeholder)
											.error(ResourceIds.ic_owner_placeholder)
											.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
											.dontAnimate()
							)
							.into(ownerImage);
				} else {
					Glide.with(context)
							.load(ResourceIds.ic_owner_placeholder)
							.apply(
									com.bumptech.glide.request.RequestOptions.centerCropTransform()
											.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
											.dontAnimate()
							)
							.into(ownerImage);
				}


				favouriteButton.setOnClickListener(v -> onFavouriteClicked(item, v));

				// The owner flag check comes first: hasFlag8 on the owner flags shows the flagged
				// badge and stroke. Otherwise a Verified status shows the badge for its source
				// with a placeholder_fill stroke. Failing both, a verified owner whose source is
				// null or SINGPASS gets singpassRow with a zero stroke width, and anyone else has
				// all three verification views hidden. A null parcelable throws here and ends the
				// bind.
				if (AppHelper.hasFlag8(listingParcelable.getOwnerFlags())) {
					showVerification(true, item.getListingParcelable().getVerifySource());
					singpassRow.setVisibility(View.GONE);
					ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(ownerImage.getContext(), ColorRes.owner_flagged_stroke)));
					ownerImage.setStrokeWidth(ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
				} else if (listingParcelable.getVerifyStatus() == PostListingStatus.Verified) {
					showVerification(false, item.getListingParcelable().getVerifySource());
					singpassRow.setVisibility(View.GONE);
					ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(ownerImage.getContext(), ColorRes.placeholder_fill)));
					ownerImage.setStrokeWidth(ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
				} else {
					// A null source is treated the same as SINGPASS here.
					boolean singPassShow = false;
					if (listingParcelable.isVerified()) {
						if (listingParcelable.getVerifySource() == null) {
							singPassShow = true;
						} else {
							if (listingParcelable.getVerifySource() == PostListingSource.SINGPASS) {
								singPassShow = true;
							}
						}

						if(singPassShow){

							verifiedIcon.setVisibility(View.GONE);
							singpassRow.setVisibility(View.VISIBLE);
							verifiedRow.setVisibility(View.GONE);
							ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(ownerImage.getContext(), ColorRes.placeholder_fill)));
							ownerImage.setStrokeWidth(0);
						}else{
							verifiedIcon.setVisibility(View.GONE);
							verifiedRow.setVisibility(View.GONE);
							singpassRow.setVisibility(View.GONE);
						}
					}else{
						verifiedIcon.setVisibility(View.GONE);
						verifiedRow.setVisibility(View.GONE);
						singpassRow.setVisibility(View.GONE);
					}


				}
			} else {
				// Verification views are hidden first, so a recycled card shows no badge while the
				// listing loads.
				verifiedIcon.setVisibility(View.GONE);
				verifiedRow.setVisibility(View.GONE);
				singpassRow.setVisibility(View.GONE);
				// SHOW LOADING STATE
				typeIcon.setVisibility(View.INVISIBLE);
				typeLabel.setVisibility(View.INVISIBLE);
				priceText.setVisibility(View.INVISIBLE);

				priceText.setText(context.getString(StringRes.listing_placeholder_text));
				pricePerSizeText.setVisibility(View.GONE);
				pricePerSizeText.setText("");
				addressText.setVisibility(View.INVISIBLE);
				addressText.setText(context.getString(StringRes.listing_placeholder_text));

				detailsRow.setVisibility(View.INVISIBLE);
				bedroomsText.setVisibility(View.INVISIBLE);
				bedroomsText.setText(context.getString(StringRes.listing_placeholder_text));
				toiletsText.setVisibility(View.INVISIBLE);
				toiletsText.setText(context.getString(StringRes.listing_placeholder_text));
				sizeText.setVisibility(View.INVISIBLE);
				sizeText.setText(context.getString(StringRes.listing_placeholder_text));
				openHouseBadge.setVisibility(View.INVISIBLE);
				coverImage.setImageResource(ColorRes.cover_placeholder);

				favouriteButton.setVisibility(View.GONE);

				Glide.with(context)
						.load(ResourceIds.ic_owner_placeholder)
						.apply(
								com.bumptech.glide.request.RequestOptions.centerCropTransform()
										.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
										.dontAnimate()
						)
						.into(ownerImage);
			}

			cardView.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					try {
						openListingDetails(item.getListingParcelable(), coverImage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// Runs after both paths, so the verified icon is not left showing beside a hidden
			// owner image. This class never changes ownerImage's visibility, so that state comes
			// from the layout.
			if(ownerImage.getVisibility() != View.VISIBLE){
				verifiedIcon.setVisibility(View.GONE);
			}
		}

		/**
		 * When singpass is true, it shows the flagged icon and flagged subtitle whatever the
		 * source is. When it is false, SINGPASS and MANUAL each show their own icon and title with
		 * the shared subtitle. Any other source, including null, hides only verifiedRow and leaves
		 * verifiedIcon as it was.
		 */
		public final void showVerification(boolean singpass, PostListingSource postListingSource) {
			if (singpass) {
				verifiedIcon.setVisibility(View.VISIBLE);
				verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_flagged));
				verifiedRow.setVisibility(View.VISIBLE);
				verifyTitleText.setText(context.getString(StringRes.verified_title));
				verifySubtitleText.setText(context.getString(StringRes.verified_subtitle_flagged));
			} else {
				if (postListingSource == PostListingSource.SINGPASS) {
					verifiedIcon.setVisibility(View.VISIBLE);
					verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_singpass));
					verifiedRow.setVisibility(View.VISIBLE);
					verifyTitleText.setText(context.getString(StringRes.verified_title_singpass));
					verifySubtitleText.setText(context.getString(StringRes.verified_subtitle));
				} else if (postListingSource == PostListingSource.MANUAL) {
					verifiedIcon.setVisibility(View.VISIBLE);
					verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_manual));
					verifiedRow.setVisibility(View.VISIBLE);
					verifyTitleText.setText(context.getString(StringRes.verified_title));
					verifySubtitleText.setText(context.getString(StringRes.verified_subtitle));
				} else {
					verifiedRow.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Same status rule as the other cards; the event carries the item, the status and
		 * currentUserId.
		 */
		private void onFavouriteClicked(ListingViewItem item, View v) {
			int favouriteStatus = 0;
			if (item.isFavourited()) {
				favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);

				favouriteStatus = 3;
			} else {
				favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);

				favouriteStatus = 2;
			}

			FavouriteListingActionClickEvent favouriteEv =
					new FavouriteListingActionClickEvent(item, favouriteStatus, currentUserId);
			org.greenrobot.eventbus.EventBus.getDefault().post(favouriteEv);
		}
	}

	/**
	 * item must be non-null because it is read at once; every call is in a holder's item-present
	 * branch. A cover that is null, empty or only spaces loads the bundled listing placeholder
	 * instead of a URL.
	 */
	public final void bindCoverImage(ImageView targetImage, ListingViewItem item) {
		if (item.getCoverImage() != null && !item.getCoverImage().trim().equals("")) {

			// buildImageUrl is given the cover image's pixel width and height from the dimension
			// resources.
			String imageUrl = AppHelper.buildImageUrl(item.getCoverImage(),
					context.getResources().getDimensionPixelSize(DimenRes.cover_image_width),
					context.getResources().getDimensionPixelSize(DimenRes.cover_image_height));
			// The transition name is image_ followed by the listing id, so id abc gives image_abc,
			// which a shared-element transition can match.
			androidx.core.view.ViewCompat.setTransitionName(targetImage, "image_" + item.getListingId());
			// The colour placeholder shows while the image loads, and the listing placeholder
			// shows if the load fails. RESOURCE caches the transformed image on disk, and
			// dontAnimate makes the image appear without a fade.
			Glide.with(context)
					.load(imageUrl)
					.apply(
							com.bumptech.glide.request.RequestOptions.centerCropTransform()
									.placeholder(ColorRes.placeholder_fill)
									.error(ResourceIds.img_listing_placeholder)
									.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
									.dontAnimate()
					)
					.into(targetImage);
		} else {

			Glide.with(context)
					.load(ResourceIds.img_listing_placeholder)
					.apply(
							com.bumptech.glide.request.RequestOptions.centerCropTransform()
									.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
									.dontAnimate()
					)
					.into(targetImage);
		}
	}
}
