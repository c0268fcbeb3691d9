/*
 * Lists saved map searches as cards, turning each MapSavedSearch into a colour-coded location
 * type, a listing summary, a price range and a bedroom, toilet and size line. All formatting
 * happens in the view holder's populate method, which the adapter calls on every bind. The holder
 * is an inner class so it can reach the adapter's context and its lazily loaded filterParams when
 * it must look up MRT station colours. Taps are not acted on here: the card and its action button
 * post SaveSearchActionClickEvent objects on the default EventBus, tagged with the adapter's
 * source string.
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

import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.eventbus.SaveSearchActionClickEvent;
import com.welsavo.models.pojo.MRTStationLocationPojo;
import com.welsavo.models.pojo.MRTStationPojo;
import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.pojo.MapSavedSearchLocation;

import util2.AppHelper;
import util2.SnackbarUtils;
import util2.JsonFileStore;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import app.callback2.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Collections;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import org.json.JSONObject;

public class SavedSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MapSavedSearch> items = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public String source;
    /**
     * Used to resolve MRT station line colours. It may be null at construction, in which case
     * loadMrtStations fills it from JsonFileStore on first need and keeps it for every later row.
     */
    public JSONObject filterParams;

    public SavedSearchAdapter(Context context, ArrayList<MapSavedSearch> items, JSONObject filterParams, String source) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
        this.filterParams = filterParams;
    }

    /**
     * The position must be a valid index. The adapter holds the same list object it was given, so
     * the removal is also visible to whoever passed the list in.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Swaps in a new list reference and rebinds everything, since no per-item diff is computed.
     */
    public void updateItems(ArrayList<MapSavedSearch> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemLayout = inflater.inflate(ResourceIdsPrimary.savedSearchItem, parent, false);
        RecyclerView.ViewHolder holder = new SavedSearchViewHolder(itemLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            final int viewType = holder.getItemViewType();
            
            final MapSavedSearch savedSearch = items.get(position);
            final SavedSearchViewHolder viewHolder = (SavedSearchViewHolder) holder;
            // All per-row work lives in populate. Any exception that escapes it is caught below,
            // leaving the row partly bound.
            viewHolder.populate(context,savedSearch,source);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return 1;
    }

    public class SavedSearchViewHolder extends RecyclerView.ViewHolder {

        public View itemRoot;
        public TextView nameText;
        public TextView typeText;
        public TextView locationText;
        public TextView actionButton;
        public LinearLayout iconContainer;
        public TextView summaryText;
        public TextView priceText;
        public TextView sizeText;

        public SavedSearchViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(IdRes.savedSearchIndicator);
            nameText = (TextView)itemView.findViewById(IdRes.savedSearchName);
            actionButton = (TextView)itemView.findViewById(IdRes.savedSearchAction);
            typeText = (TextView)itemView.findViewById(IdRes.savedSearchType);
            locationText = (TextView)itemView.findViewById(IdRes.savedSearchLocation);
            iconContainer = (LinearLayout) itemView.findViewById(IdRes.savedSearchMrtIcons);
            summaryText = (TextView)itemView.findViewById(IdRes.savedSearchSummary);
            priceText = (TextView)itemView.findViewById(IdRes.savedSearchPrice);
            sizeText = (TextView)itemView.findViewById(IdRes.savedSearchSize);

        }

        /**
         * Rebuilds the row of line icons, one tinted image per station location. It clears old
         * icons first so recycled holders do not accumulate them. A null station returns early
         * without clearing the container.
         */
        public final void addMrtIcons(MRTStationPojo mrtStationPojo){
            if(mrtStationPojo == null){
                return;
            }
            try{
                iconContainer.removeAllViews();
                for(MRTStationLocationPojo iconColor : mrtStationPojo.getLocations()){
                    ImageView iv = new ImageView(SavedSearchAdapter.this.context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // setMargins takes raw pixels, so this gives 10 px on each side, not
                    // density-scaled.
                    params.setMargins(10,0,10,0);
                    iv.setImageResource(ResourceIds.mrtLineIcon);
                    // Colour codes are stored without the leading '#'. A code that parseColor
                    // rejects throws, the loop stops, and any icons already added stay in place.
                    iv.setColorFilter(Color.parseColor("#"+iconColor.getColorCode()));
                    iv.setLayoutParams(params);
                    iconContainer.addView(iv);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        /**
         * Fills every field of the card from one saved search and reinstalls both click listeners.
         * It runs on each bind, overwriting values left over from a recycled holder.
         */
        public final void populate(Context context, MapSavedSearch savedSearch,String source){
            double maxPrice = 0;
            try{
                // The numeric filters arrive as strings. A missing, empty or unparseable value
                // leaves the bound at 0, which the later price and size checks treat as unset.
                if(savedSearch.getFields() != null && savedSearch.getFields().getMaxAmount() != null && !savedSearch.getFields().getMaxAmount().isEmpty()){
                    maxPrice = Double.valueOf(savedSearch.getFields().getMaxAmount());
                }
            }catch (Exception ex){}

            double minPrice = 0;
            try{
                if(savedSearch.getFields() != null && savedSearch.getFields().getMinAmount() != null && !savedSearch.getFields().getMinAmount().isEmpty()){
                    minPrice = Double.valueOf(savedSearch.getFields().getMinAmount());
                }
            }catch (Exception ex){}

            double maxSize=0;
            try{
                if(savedSearch.getFields() != null && savedSearch.getFields().getMaxSize() != null && !savedSearch.getFields().getMaxSize().isEmpty()){
                    maxSize = Double.valueOf(savedSearch.getFields().getMaxSize());
                }
            }catch (Exception ex){}

            double minSize=0;
            try{
                if(savedSearch.getFields() != null && savedSearch.getFields().getMinSize() != null && !savedSearch.getFields().getMinSize().isEmpty()){
                    minSize = Double.valueOf(savedSearch.getFields().getMinSize());
                }
            }catch (Exception ex){}

            // Both price ends start as the 'any' label and are replaced only when the range checks
            // below accept a value.
            int resourceId = StringRes.savedSearchAny;
            String formatedMaxPrice = context.getString(resourceId);
            String formatedMinPrice = context.getString(resourceId);

            nameText.setText(savedSearch.getName());

            // With no locations, the card falls back to the 'other' styling, a no-location label
            // and no MRT icons.
            if(savedSearch.getLocations() == null || savedSearch.getLocations().size() == 0){
                itemRoot.setBackgroundResource(ColorRes.locationTypeOther);
                typeText.setText(StringRes.locationTypeOtherLabel);
                typeText.setTextColor(ContextCompat.getColor(context, ColorRes.locationTypeOther));
                locationText.setText(context.getString(StringRes.savedSearchNoLocation));
                iconContainer.removeAllViews();
            }else{
                // Each location overwrites the same views, so with several locations the card
                // shows the text and type of the last one.
                for(MapSavedSearchLocation location : savedSearch.getLocations()){
                    locationText.setText(location.getDisplayText());
                    // Display types 2, 3 and 4 each get their own colour and label. Type 3 is the
                    // MRT case and the only one that shows line icons; every other value clears
                    // them and uses the 'other' style.
                    switch (location.getDisplayType()) {
                        default: {
                            itemRoot.setBackgroundResource(ColorRes.locationTypeOther);
                            typeText.setText(StringRes.locationTypeOtherLabel);
                            typeText.setTextColor(ContextCompat.getColor(context, ColorRes.locationTypeOther));
                            this.iconContainer.removeAllViews();
                            break;
                        }
                        case 2: {
                            itemRoot.setBackgroundResource(ColorRes.locationType2);
                            typeText.setText(StringRes.locationType2Label);
                            typeText.setTextColor(ContextCompat.getColor(context, ColorRes.locationType2));
                            this.iconContainer.removeAllViews();
                            break;
                        }
                        case 3: {
                            itemRoot.setBackgroundResource(ColorRes.locationTypeMrt);
                            typeText.setText(StringRes.locationTypeMrtLabel);
                            typeText.setTextColor(ContextCompat.getColor(context, ColorRes.locationTypeMrt));
                            // Without an embedded station object, the display text is looked up as
                            // a station name in the filter parameters instead.
                            if(location.getMrtStationPojo() == null){
                                loadMrtStations(location.getDisplayText());

                            }else{
                                addMrtIcons(location.getMrtStationPojo());
                            }
                            break;
                        }
                        case 4: {
                            itemRoot.setBackgroundResource(ColorRes.locationType4);
                            typeText.setText(StringRes.locationType4Label);
                            typeText.setTextColor(ContextCompat.getColor(context, ColorRes.locationType4));
                            this.iconContainer.removeAllViews();
                            break;
                        }
                    }
                }
            }
            String summaryStr = "";
            // These bounds decide which prices count as in range for formatting, and each listing
            // type widens them. Sale alone gives 150000 to 1000000. Sale plus rental lowers the
            // floor to 500 and keeps the 1000000 ceiling. Rental alone gives 0 to 5000, because
            // the floor starts at 0 and is never raised. Room rental alone gives 0 to 2000.
            int minPriceCheckRange = 0;
            int maxPriceCheckRange = 0;
            if(savedSearch.getListingTypes() != null) {
                //sale
                if (savedSearch.getListingTypes().contains(1)) {
                    String buyTypeStr = "";
                    if(savedSearch.getPropertyTypes() != null) {
                        buyTypeStr = "";
                        // Property type labels are joined in the order the ids appear in the list.
                        // The first uses the plain string and later ones use the 'Next' variant.
                        // Ids other than 1, 2 and 3 are skipped, so a list with none of them
                        // leaves buyTypeStr empty.
                        for (int pType : savedSearch.getPropertyTypes()) {
                            if (pType == 1) {
                                if (buyTypeStr.isEmpty()) {
                                    buyTypeStr += context.getString(StringRes.propertyType1);
                                } else {
                                    buyTypeStr += context.getString(StringRes.propertyType1Next);
                                }
                            }
                            if (pType == 3) {
                                if (buyTypeStr.isEmpty()) {
                                    buyTypeStr += context.getString(StringRes.propertyType3);
                                } else {
                                    buyTypeStr += context.getString(StringRes.propertyType3Next);
                                }
                            }
                            if (pType == 2) {
                                if (buyTypeStr.isEmpty()) {
                                    buyTypeStr += context.getString(StringRes.propertyType2);
                                } else {
                                    buyTypeStr += context.getString(StringRes.propertyType2Next);
                                }
                            }
                        }
                    }else{
                        buyTypeStr +=context.getString(StringRes.savedSearchAny);
                    }
                    // Unlike the other labels, the sale prefix is a literal string with a bullet
                    // character, not a string resource.
                    summaryStr += "Sale \u2022 " + buyTypeStr;
                    minPriceCheckRange = 150000;
                    maxPriceCheckRange = 1000000;
                }
                //rental
                if(savedSearch.getListingTypes().contains(2)){
                    if(summaryStr.isEmpty()) {
                        summaryStr += context.getString(StringRes.rental);
                    }else{
                        summaryStr += context.getString(StringRes.rentalNext);
                    }
                    minPriceCheckRange = minPriceCheckRange > 500 ? 500 : minPriceCheckRange;
                    maxPriceCheckRange = maxPriceCheckRange < 5000 ? 5000 : maxPriceCheckRange;
                }
                //rental room
                if (savedSearch.getListingTypes().contains(3)) {
                    // If the summary already contains the exact text 'Rental - ', only a comma is
                    // appended before the room types instead of a room-rental label. That match
                    // depends on the text of the rental string appended above.
                    if (summaryStr.contains("Rental - ")){
                        summaryStr += ", ";
                    }else{
                        if (summaryStr.isEmpty()) {
                            summaryStr += context.getString(StringRes.roomRental);
                        } else {
                            summaryStr += context.getString(StringRes.roomRentalNext);
                        }
                    }

                    String rentRoomType = "";
                    if(savedSearch.getFields() != null && savedSearch.getFields().getRentRoomTypes() != null){
                        // Room type 2 is always listed before type 1, whatever the list order, and
                        // with both present the result is roomType2 followed by roomType1Next. A
                        // non-null list holding neither id adds nothing, while a null list adds
                        // the 'any' label.
                        if(savedSearch.getFields().getRentRoomTypes().contains(2)) {
                            if (rentRoomType.isEmpty()) {
                                rentRoomType += context.getString(StringRes.roomType2);
                            }
                        }
                        if(savedSearch.getFields().getRentRoomTypes().contains(1)) {
                            if (rentRoomType.isEmpty()) {
                                rentRoomType += context.getString(StringRes.roomType1);
                            } else {
                                rentRoomType += context.getString(StringRes.roomType1Next);
                            }
                        }

                    }else{
                        rentRoomType+=context.getString(StringRes.roomTypeAny);
                    }
                    minPriceCheckRange = minPriceCheckRange > 0 ? 0 : minPriceCheckRange;
                    maxPriceCheckRange = maxPriceCheckRange < 2000 ? 2000 : maxPriceCheckRange;
                    summaryStr += rentRoomType;
                }
            }

            this.summaryText.setText(summaryStr);

            // The maximum is formatted only when it is above the floor and the minimum is below
            // the ceiling; otherwise it stays 'any'. Example, sale only: max 800000 with min
            // 200000 passes and is formatted against the 1000000 ceiling.
            if(maxPrice > minPriceCheckRange && minPrice < maxPriceCheckRange){
                formatedMaxPrice = AppHelper.getCurrencySymbol(savedSearch.getCountry()) + SnackbarUtils.formatPrice(maxPrice, maxPriceCheckRange);
            }

            // A minimum strictly inside the range is formatted against the floor. A non-zero
            // minimum outside it, such as 2000000 for a sale-only search, goes through
            // formatPriceBeyond. A zero minimum keeps 'any'.
            if(minPrice > minPriceCheckRange && minPrice < maxPriceCheckRange){
                formatedMinPrice = AppHelper.getCurrencySymbol(savedSearch.getCountry()) + SnackbarUtils.formatPrice(minPrice,minPriceCheckRange);
            }else if(minPrice != 0){
                formatedMinPrice = AppHelper.getCurrencySymbol(savedSearch.getCountry()) + SnackbarUtils.formatPriceBeyond(minPrice,minPriceCheckRange);
            }

            // Identical strings, for example both 'any', collapse to a single value instead of
            // showing 'any - any'.
            if(formatedMaxPrice.equals(formatedMinPrice)){
                this.priceText.setText(formatedMinPrice);
            }else{
                this.priceText.setText(formatedMinPrice + " - " + formatedMaxPrice);
            }
            String rangeString = "";
            if(savedSearch.getFields() != null && savedSearch.getFields().getNumberOfBedrooms() != null && savedSearch.getFields().getNumberOfBedrooms().size() > 0) {
                // Sorts the model's own list in place so counts read in ascending order. The
                // reordering persists on the saved search object.
                Collections.sort(savedSearch.getFields().getNumberOfBedrooms());
                for (int pool : savedSearch.getFields().getNumberOfBedrooms()) {
                    rangeString += (pool + context.getString(StringRes.bedroomSuffix));
                }
            }else{
                rangeString += context.getString(StringRes.anyBedrooms);
            }

            // Spaces separate the bedroom, toilet and size parts within the one text line.
            rangeString +=" ";
            if(savedSearch.getFields() != null && savedSearch.getFields().getNumberOfToilets() != null && savedSearch.getFields().getNumberOfToilets().size() > 0) {
                Collections.sort(savedSearch.getFields().getNumberOfToilets());
                for (int pool : savedSearch.getFields().getNumberOfToilets()) {
                    rangeString += (pool + context.getString(StringRes.toiletSuffix));
                }
            }else{
                rangeString += context.getString(StringRes.anyToilets);
            }

            rangeString +=" ";
            // When both bounds are equal, the line shows one value, or 'any' when that value is
            // zero. Otherwise each side is shown separately: min 500 with max 0 gives '500 - '
            // then the 'any' label, and min 0 with max 900 gives the no-minimum label then 900
            // with the unit. Sizes are truncated to whole numbers by the int cast.
            if(minSize == maxSize){
                if(minSize <= 0){
                    rangeString+=context.getString(StringRes.sizeAny);
                }else {
                    rangeString += (int) minSize + context.getString(StringRes.sizeUnit);
                }
            }else{
                if(minSize <= 0){
                    rangeString+=context.getString(StringRes.sizeNoMin);
                }else{
                    rangeString += (int) minSize + " - ";
                }

                if(maxSize <= 0){
                    rangeString+=context.getString(StringRes.sizeAny);
                }else {
                    rangeString += (int) maxSize + context.getString(StringRes.sizeUnit);
                }

            }
            this.sizeText.setText(rangeString);


            // Both listeners capture this saved search and the source passed to populate, so each
            // event names the row's own search.
            final MapSavedSearch search = savedSearch;
            // The card tap goes through DebouncedClickListener, while the action button uses a
            // plain listener. Both post an event with the same search and source, differing only
            // in the action constant.
            this.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    SaveSearchActionClickEvent event = new SaveSearchActionClickEvent(SaveSearchActionClickEvent.ACTION_CLICK,search,source);
                    EventBus.getDefault().post(event);
                }
            });

            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaveSearchActionClickEvent event = new SaveSearchActionClickEvent(SaveSearchActionClickEvent.ACTION_REMOVE,search,source);
                    EventBus.getDefault().post(event);
                }
            });
        }

        /**
         * On the first MRT lookup, loads filterParams into the adapter field. It then resolves the
         * station by name and draws its icons. Any failure is swallowed, leaving the icon row as
         * it was.
         */
        public final void loadMrtStations(String mrt){
            try {
                if(filterParams == null) {
                    filterParams = JsonFileStore.loadFilterParams(context);
                }
                MRTStationPojo mrtStationPojo = SnackbarUtils.findMrtStation(mrt,SavedSearchAdapter.this.filterParams);
                addMrtIcons(mrtStationPojo);
            }catch (Exception ex){
            }
        }
    }

}
