/*
 * Binds saved-search suggestion items into rows that show a name, a colour-coded location type
 * with MRT line icons, a listing-type summary, a price range, and a bed, toilet and size line.
 * onBindViewHolder hands each item to the holder's bindItem, which builds every text from the
 * item's fields and string resources. MRT icons come either from station data stored on the
 * location or from a lookup by name in stationData. stationData is loaded on first use when it is
 * null and then kept on the adapter for all rows. A row tap passes the item to the listener.
 */
package app.listing.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.DebouncedClickListener;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.welsavo.models.pojo.MRTStationLocationPojo;
import com.welsavo.models.pojo.MRTStationPojo;
import com.welsavo.models.pojo.MapSavedSearchLocation;
import com.welsavo.models.view.SearchSuggestedViewItem;

import androidx.core.content.ContextCompat;

import util2.JsonFileStore;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_ITEM = 1;

    /**
     * Kept by reference from the constructor, so the caller's list and this adapter share the same
     * items.
     */
    public ArrayList<SearchSuggestedViewItem> suggestions = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public SearchSuggestionAdapter2.OnItemClickListener listener;
    /**
     * May be null at construction. In that case it is filled by the first name lookup and reused
     * by every later row.
     */
    public JSONObject stationData;

    public SearchSuggestionAdapter(Context context, ArrayList<SearchSuggestedViewItem> suggestions, JSONObject stationData, SearchSuggestionAdapter2.OnItemClickListener listener) {
        this.suggestions = suggestions;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.stationData = stationData;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(ResourceIdsPrimary.itemSearchSuggestion, parent, false);
        return new SearchSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder.getItemViewType() == VIEW_ITEM) {
                SearchSuggestedViewItem adHeader = suggestions.get(position);
                SearchSuggestionViewHolder adHolder = (SearchSuggestionViewHolder) holder;
                // Any exception thrown during binding is caught below and logged, which can leave
                // a row only partly filled.
                adHolder.bindItem(context, adHeader, listener);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared as a non-static inner class so it can read the adapter's context and store loaded
     * station data on the adapter.
     */
    public class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, typeText, locationText, listingTypeText, priceText, sizeText;
        public LinearLayout locationTagLayout;
        public View rootView;

        public SearchSuggestionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(IdRes.suggestionTypeBackground);
            nameText = (TextView) itemView.findViewById(IdRes.suggestionName);
            typeText = (TextView) itemView.findViewById(IdRes.suggestionType);
            locationText = (TextView) itemView.findViewById(IdRes.suggestionLocation);
            locationTagLayout = (LinearLayout) itemView.findViewById(IdRes.suggestionMrtLines);
            listingTypeText = (TextView) itemView.findViewById(IdRes.suggestionListingType);
            priceText = (TextView) itemView.findViewById(IdRes.suggestionPrice);
            sizeText = (TextView) itemView.findViewById(IdRes.suggestionDetails);
        }

        /**
         * Replaces the icons in locationTagLayout with one tinted line icon per station location.
         * A null station returns before clearing, so any icons already shown stay in place.
         */
        public final void showMrtStations(MRTStationPojo mrtStationPojo) {
            if (mrtStationPojo == null) return;
            try {
                locationTagLayout.removeAllViews();
                for (MRTStationLocationPojo station : mrtStationPojo.getLocations()) {
                    ImageView mrtLocationImage = new ImageView(SearchSuggestionAdapter.this.context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes raw pixels, so this is 10 px on each side, not a
                    // density-scaled value.
                    layoutParams.setMargins(10, 0, 10, 0);
                    mrtLocationImage.setImageResource(ResourceIds.mrtLineIcon);
                    // The colour code is prefixed with "#" before parsing. A code that parseColor
                    // rejects throws, and the empty catch ends the loop with only the icons added
                    // so far.
                    mrtLocationImage.setColorFilter(Color.parseColor("#"+station.getColorCode()));
                    mrtLocationImage.setLayoutParams(layoutParams);
                    locationTagLayout.addView(mrtLocationImage);
                }
            } catch (Exception e) {

            }
        }

        /**
         * A failed load or lookup is swallowed, and the row then shows no icons for this location.
         */
        public final void showStationsForName(String stationName) {
            try {
                if (stationData == null)
                  stationData = JsonFileStore.loadRegions(SearchSuggestionAdapter.this.context);

                // A null result is allowed, because showMrtStations ignores null.
                MRTStationPojo mrtStationPojo = SnackbarUtils.findMrtStation(stationName, stationData);
                showMrtStations(mrtStationPojo);
            } catch (Exception e) {
            }
        }

        /**
         * Fills every view of the row from the item, in this order: location type and icons,
         * listing-type text, price range, then the bed, toilet and size line, and finally the
         * click handler.
         */
        public final void bindItem(Context context, final SearchSuggestedViewItem item, SearchSuggestionAdapter2.OnItemClickListener listener) {
            // Despite the names, the first local holds the item's upper price bound and the second
            // holds its lower bound.
            double upperPrUpperRange = item.getPriceUpperRange();
            double lowerPrUpperRange = item.getPriceLowerRange();
            // The search bounds start at 0 and 0 and are widened per listing type below. With null
            // listing types they stay at 0 and 0, so no price check passes and the row shows the
            // single "any" price text.
            int minSearchPrice = 0;
            int maxSearchPrice = 0;

            String maxPrice = context.getString(StringRes.priceAny);
            String minPrice = context.getString(StringRes.priceAny);

            nameText.setText(item.getName());

            if (item.getLocations() != null && item.getLocations().size() != 0) {

                    // Each location overwrites the label, colour and icons, so the last location
                    // in the list decides what the row shows.
                    for (MapSavedSearchLocation savedSearchLocation : item.getLocations()) {
                        locationText.setText(savedSearchLocation.getDisplayText());
                        switch (savedSearchLocation.getDisplayType()) {
                            case 2:
                                rootView.setBackgroundResource(ColorRes.displayTypeTwo);
                                typeText.setText(StringRes.displayTypeTwoLabel);
                                typeText.setTextColor(ContextCompat.getColor(context, ColorRes.displayTypeTwo));
                                locationTagLayout.removeAllViews();
                                break;
                            case 3:
                                rootView.setBackgroundResource(ColorRes.displayTypeMrt);
                                typeText.setText(StringRes.displayTypeMrtLabel);
                                typeText.setTextColor(ContextCompat.getColor(context, ColorRes.displayTypeMrt));
                                locationTagLayout.removeAllViews();
                                // A location that carries no station data is looked up by its
                                // display text instead.
                                if (savedSearchLocation.getMrtStationPojo() == null)
                                        showStationsForName(savedSearchLocation.getDisplayText());
                                    else
                                        showMrtStations(savedSearchLocation.getMrtStationPojo());

                                break;
                            case 4:
                                rootView.setBackgroundResource(ColorRes.displayTypeFour);
                                typeText.setText(StringRes.displayTypeFourLabel);
                                typeText.setTextColor(ContextCompat.getColor(context, ColorRes.displayTypeFour));
                                locationTagLayout.removeAllViews();
                                break;
                            // Display type 0 and every unrecognised type share the default
                            // styling.
                            case 0:
                            default:
                                rootView.setBackgroundResource(ColorRes.displayTypeDefault);
                                typeText.setText(StringRes.displayTypeDefaultLabel);
                                typeText.setTextColor(ContextCompat.getColor(context, ColorRes.displayTypeDefault));
                                locationTagLayout.removeAllViews();
                                break;
                        }
                    }

            } else {
                // A null or empty location list gets the default style and the "any location"
                // text.
                rootView.setBackgroundResource(ColorRes.displayTypeDefault);
                typeText.setText(StringRes.displayTypeDefaultLabel);
                typeText.setTextColor(ContextCompat.getColor(context, ColorRes.displayTypeDefault));
                locationText.setText(context.getString(StringRes.locationAny));
                locationTagLayout.removeAllViews();
            }

            String listingType = "";
            if (item.getListingTypes() != null) {
                if (item.getListingTypes().contains(1)) {
                    listingType = context.getString(StringRes.listingTypeOne);

                    // Listing type 1 sets the bounds to 150000 and 1000000. Types 2 and 3 below
                    // can only lower the minimum or raise the maximum from here.
                    maxSearchPrice = 1000000;
                    minSearchPrice = 150000;

                    String propertyTypeText = "";
                    if (item.getPropertyTypes() != null) {
                        // Property types are appended in list order. The first match uses the
                        // plain string and later matches use the appended variant. A non-null list
                        // that holds none of 1, 2 or 3 adds nothing.
                        for (Integer propertyType : item.getPropertyTypes()) {
                            if (propertyType == 1) {
                                if (propertyTypeText.isEmpty())
                                    propertyTypeText += context.getString(StringRes.propertyTypeOne);
                                else
                                    propertyTypeText += context.getString(StringRes.propertyTypeOneAppended);
                            }
                            if (propertyType == 3) {
                                if (propertyTypeText.isEmpty())
                                    propertyTypeText += context.getString(StringRes.propertyTypeThree);
                                else
                                    propertyTypeText += context.getString(StringRes.propertyTypeThreeAppended);
                            }
                            if (propertyType == 2) {
                                if (propertyTypeText.isEmpty())
                                    propertyTypeText += context.getString(StringRes.propertyTypeTwo);
                                else
                                    propertyTypeText += context.getString(StringRes.propertyTypeTwoAppended);
                            }
                        }
                    } else {
                        propertyTypeText += context.getString(StringRes.propertyTypeOne);
                    }
                    listingType += propertyTypeText;
                }

                if (item.getListingTypes().contains(2)) {
                    if (!listingType.isEmpty())
                        listingType += context.getString(StringRes.listingTypeTwoAppended);
                    else
                        listingType = context.getString(StringRes.listingTypeTwo);

                    // With only type 2, the bounds go from 0 and 0 to 0 and 5000. With types 1 and
                    // 2, they go from 150000 and 1000000 to 500 and 1000000.
                    minSearchPrice = minSearchPrice > 500 ? 500 : minSearchPrice;
                    maxSearchPrice = maxSearchPrice < 5000 ? 5000 : maxSearchPrice;
                }

                if (item.getListingTypes().contains(3)) {
                    // If the text built so far already contains the literal "Rental - ", only a
                    // comma is added instead of the type 3 label, and the room types follow it.
                    if (!listingType.contains("Rental - ")) {
                        if (!listingType.isEmpty())
                            listingType += context.getString(StringRes.listingTypeThreeAppended);
                        else
                            listingType = context.getString(StringRes.listingTypeThree);
                    } else listingType += ", ";

                    String roomTypeText = "";
                    if (item.getRentRoomTypes() != null) {
                        // Room type 2 is always written before room type 1, whatever order the
                        // list holds. A non-null list containing neither adds nothing.
                        if (item.getRentRoomTypes().contains(2))
                            roomTypeText += context.getString(StringRes.rentRoomTypeTwo);

                        if (item.getRentRoomTypes().contains(1)) {
                            if (roomTypeText.isEmpty())
                                roomTypeText += context.getString(StringRes.rentRoomTypeOne);
                            else
                                roomTypeText += context.getString(StringRes.rentRoomTypeOneAppended);
                        }
                    } else {
                        roomTypeText += context.getString(StringRes.rentRoomTypeAny);
                    }

                    // Type 3 forces the minimum to 0 and the maximum to at least 2000. With only
                    // type 3 the bounds become 0 and 2000, and with types 1 and 3 they become 0
                    // and 1000000.
                    minSearchPrice = minSearchPrice > 0 ? 0 : minSearchPrice;

                    maxSearchPrice = maxSearchPrice < 2000 ? 2000 : maxSearchPrice;

                    listingType += roomTypeText;
                }
            }

            listingTypeText.setText(listingType);

            // The upper text needs the upper bound above the minimum and the lower bound below the
            // maximum. The lower text needs the lower bound strictly between the two. For bounds
            // of 0 and 5000, a lower bound of 1000 and an upper bound of 3000 give two formatted
            // prices joined by " - ". A lower bound of 0 leaves the lower text as "any".
            if ((upperPrUpperRange > minSearchPrice) && (lowerPrUpperRange < maxSearchPrice))
                maxPrice = context.getString(StringRes.pricePrefix) + SnackbarUtils.formatPrice(upperPrUpperRange, maxSearchPrice);

            if ((lowerPrUpperRange > minSearchPrice) && (lowerPrUpperRange < maxSearchPrice))
                minPrice = context.getString(StringRes.pricePrefix) + SnackbarUtils.formatPrice(lowerPrUpperRange, maxSearchPrice);

            // When both texts are equal, for example both still "any", the text is shown once
            // instead of as a range.
            if (maxPrice.equals(minPrice))
                priceText.setText(minPrice);
            else
                priceText.setText(minPrice + " - " + maxPrice);

            String noOfBedText = "";
            if ((item.getNumberOfBed() != null) && (item.getNumberOfBed().size() > 0)) {
                // Sorts the item's own list in place, so the item keeps the sorted order after
                // binding.
                Collections.sort(item.getNumberOfBed());
                for (Integer bedCount : item.getNumberOfBed()) {
                    // Each count is followed directly by the suffix string, so any separator
                    // between counts must come from that resource.
                    noOfBedText += bedCount + context.getString(StringRes.bedSuffix);
                }
            } else {
                noOfBedText += context.getString(StringRes.bedAny);
            }

            noOfBedText += " ";

            if ((item.getNumberOfToilet() != null) && (item.getNumberOfToilet().size() > 0)) {
                Collections.sort(item.getNumberOfToilet());
                for (Integer toiletCount : item.getNumberOfToilet()) {
                    noOfBedText += toiletCount + context.getString(StringRes.toiletSuffix);
                }
            } else {
                noOfBedText += context.getString(StringRes.toiletAny);
            }

            noOfBedText += " ";

            // This local string shadows the sizeText TextView field, which is reached below
            // through this.sizeText.
            String sizeText = "";
            // Equal bounds show one size, or "any" when it is 0 or below. Different bounds show
            // lower and upper parts separately, so 500 and 0 give "500 - " followed by the "any"
            // text. Sizes are truncated by the int cast, so 99.9 shows as 99.
            if (item.getFlatSizeLowerRange() == item.getFlatSizeUpperRange()) {
                if (item.getFlatSizeLowerRange() <= 0) {
                    sizeText = noOfBedText + context.getString(StringRes.sizeAny);
                } else {
                    sizeText = noOfBedText + (int) item.getFlatSizeLowerRange() + context.getString(StringRes.sizeUnit);
                }
            } else {
                if (item.getFlatSizeLowerRange() <= 0) {
                    sizeText = noOfBedText + context.getString(StringRes.sizeLowerAny);
                } else {
                    sizeText = noOfBedText + (int) item.getFlatSizeLowerRange() + " - ";
                }

                if (item.getFlatSizeUpperRange() <= 0) {
                    sizeText += context.getString(StringRes.sizeAny);
                } else {
                    sizeText += (int) item.getFlatSizeUpperRange() + context.getString(StringRes.sizeUnit);
                }
            }

            this.sizeText.setText(sizeText);

            // The click handler is set on each bind, so a recycled row reports its current item.
            // It uses the listener passed into bindItem and does nothing when that listener is
            // null.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }
}
