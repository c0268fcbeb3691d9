/*
 * Converts data between three shapes: the *Realm row classes used with Realm (io.realm), the plain
 * model objects, and search parameter objects. It also parses line and station JSON records and
 * builds list view items from listings. Every method is static, and the only shared value is the
 * TAG constant used for logging. Conversions nest: a saved search pulls in its locations and
 * Fields, a detailed listing pulls in its address, prices, attachments and infrastructure, and
 * blocked users and favourites carry a converted user or listing. Lists are joined into
 * ';'-separated strings on the way into Realm and split back on the way out, and flag bit masks
 * are unpacked into booleans; most per-field failures are caught so that one bad value leaves only
 * that field at its default.
 */
package util2;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.AddressStateDistrict;
import com.welsavo.models.pojo.Appointment;
import com.welsavo.models.pojo.BlockedUser;
import com.welsavo.models.pojo.Developer;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.pojo.ListingInfrastructure;
import com.welsavo.models.pojo.ListingRules;
import com.welsavo.models.pojo.MRTLinePojo;
import com.welsavo.models.pojo.MRTStationLocationPojo;
import com.welsavo.models.pojo.MRTStationPojo;
import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.pojo.MapSavedSearchLocation;
import com.welsavo.models.pojo.Offer;
import com.welsavo.models.pojo.OpenHouse;
import com.welsavo.models.pojo.OpenHouseAttendance;
import com.welsavo.models.pojo.Price;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.User;
import com.welsavo.models.pojo.UserJourney2;
import com.welsavo.models.pojo.UserPOI;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorUser;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator;
import com.welsavo.models.pojo.calculator.UserAffordabilityOwnerParticulars;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator2;
import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.AffordabilityCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityCalRealm;
import com.welsavo.models.realm.AffordabilityUserCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityUserCalRealm;
import com.welsavo.models.realm.AppointmentRealm;
import com.welsavo.models.realm.AttachmentRealm;
import com.welsavo.models.realm.BlockedUserRealm;
import com.welsavo.models.realm.CashProceeds2CalRealm;
import com.welsavo.models.realm.CashProceedsCalRealm;
import com.welsavo.models.realm.InfrastructureRealm;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.MapSavedSearchAddressRealm;
import com.welsavo.models.realm.MapSavedSearchLocationRealm;
import com.welsavo.models.realm.MapSavedSearchRealm;
import com.welsavo.models.realm.OfferRealm;
import com.welsavo.models.realm.OpenHouseAttendanceRealm;
import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.PriceRealm;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;
import com.welsavo.models.realm.ShoutOutAddressRealm;
import com.welsavo.models.realm.ShoutOutRealm;
import com.welsavo.models.realm.UserJourney2Realm;
import com.welsavo.models.realm.UserPOIRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.models.retrofit.params.SearchParamsLocation;
import com.welsavo.models.retrofit.params.SearchV3Params;
import com.welsavo.models.view.ListingViewItem;

import io.realm.RealmList;
import io.realm.RealmSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static conversion methods and no mutable state, so the methods can be called in any
 * order. Each call builds a new target object; toMapSavedSearchRealm is the only method here that
 * also writes to its argument.
 */
public class ModelMapper {
    /**
     * Log tag passed to DebugLog.logError by the affordability converters; the cash-proceeds
     * converter logs under its own literal tag instead.
     */
    public static final String TAG = "w";

    /**
     * Builds the Realm row for one saved-search location. The id is derived rather than copied:
     * the parent search id, an underscore and the position in the list, so with search id "s1" the
     * third location becomes "s1_2". Because the id depends only on the search and the position,
     * converting the same search again yields the same ids for the same slots. The caller must set
     * mapSearch_id on the location first, which toMapSavedSearchRealm does just before calling
     * this.
     */
    public static MapSavedSearchLocationRealm toLocationRealm(MapSavedSearchLocation location, int orderIdx){
        MapSavedSearchLocationRealm rg = new MapSavedSearchLocationRealm();
        rg.setId(location.getMapSearch_id()+"_"+orderIdx);
        rg.setLocationType(location.getLocationType());
        rg.setMapSearch_id(location.getMapSearch_id());
        rg.setName(location.getName());
        rg.setRgPoints(location.getRgPoints());
        // The model's region_identifier is stored under the Realm name rgIdentifier, and
        // toLocationFromRealm maps it back the other way.
        rg.setRgIdentifier(location.getRegion_identifier());
        rg.setSpLat(location.getSpLat());
        rg.setSpLng(location.getSpLng());
        rg.setSpRad(location.getSpRad());
        rg.setType(location.getType());
        return rg;
    }

    /**
     * Rebuilds the filter part of a saved search from the flat Realm row. Scalar filters are
     * copied one to one, and the four list filters, stored as ';'-separated strings, are parsed
     * back into Integer lists. A null or blank column leaves that list unset rather than empty, so
     * callers must allow for a null list.
     */
    public static MapSavedSearch.Fields toSearchFields(MapSavedSearchRealm mapSavedSearchRealm){
        // The Fields object is obtained through a throwaway MapSavedSearch and returned on its
        // own; toMapSavedSearch attaches it to the real search with setFields.
        MapSavedSearch.Fields m = new MapSavedSearch().instantiateFields();

        // Size and amount bounds are strings on the Fields side, as toMapSavedSearchFromV3 shows
        // by concatenating them, and are copied here unchanged.
        m.setMinSize(mapSavedSearchRealm.getMinSize());
        m.setMaxSize(mapSavedSearchRealm.getMaxSize());

        m.setMinAmount(mapSavedSearchRealm.getMinAmount());
        m.setMaxAmount(mapSavedSearchRealm.getMaxAmount());

        m.setAmountCurrencyType(mapSavedSearchRealm.getAmountCurrencyType());

        m.setCornerUnit(mapSavedSearchRealm.getCornerUnit());
        m.setFeatured(mapSavedSearchRealm.getFeatured());

        // The two verified filters are read with get here but written with is in
        // toMapSavedSearchRealm; the values pass through unchanged in both directions.
        m.setSingpassVerified(mapSavedSearchRealm.getSingpassVerified());
        m.setWelsavoVerified(mapSavedSearchRealm.getWelsavoVerified());

        m.setRenovated(mapSavedSearchRealm.getRenovated());
        m.setOpenHouseAvailable(mapSavedSearchRealm.getOpenHouseAvailable());


        try {
            // Bedrooms parse each entry in its own try, so bad entries are dropped one at a time:
            // "1;x;3" gives [1, 3]. A column of just "x" gives an empty list, which is still set,
            // because the outer check only rejects a null or blank column.
            if (mapSavedSearchRealm.getNumberOfBedrooms() != null && !mapSavedSearchRealm.getNumberOfBedrooms().trim().equals("")) {
                String[] strs = mapSavedSearchRealm.getNumberOfBedrooms().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    try {
                        int item = Integer.parseInt(strs[i]);
                        items.add(item);
                    }catch (Exception e){ e.printStackTrace(); }
                }
                m.setNumberOfBedrooms(items);
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            // Toilets have no per-entry try. One unparsable entry throws out of the loop to the
            // outer catch before setNumberOfToilets runs, so "1;x" leaves the whole toilet list
            // unset instead of giving [1].
            if (mapSavedSearchRealm.getNumberOfToilets() != null && !mapSavedSearchRealm.getNumberOfToilets().trim().equals("")) {
                String[] strs = mapSavedSearchRealm.getNumberOfToilets().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    int item = Integer.parseInt(strs[i]);
                    items.add(item);
                }
                m.setNumberOfToilets(items);
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            // Rent room types use the same all-or-nothing parsing as toilets: "2;3" gives [2, 3],
            // but any bad entry leaves the list unset.
            if (mapSavedSearchRealm.getRentRoomTypes() != null && !mapSavedSearchRealm.getRentRoomTypes().trim().equals("")) {
                String[] strs = mapSavedSearchRealm.getRentRoomTypes().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    int item = Integer.parseInt(strs[i]);
                    items.add(item);
                }
                m.setRentRoomTypes(items);
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            // Sub property types are also all-or-nothing. trim() is used only for the blank check
            // and not before splitting, so "4; 5" splits into "4" and " 5", Integer.parseInt
            // rejects " 5", and the whole list is dropped.
            if (mapSavedSearchRealm.getSubPropertyTypes() != null && !mapSavedSearchRealm.getSubPropertyTypes().trim().equals("")) {
                String[] strs = mapSavedSearchRealm.getSubPropertyTypes().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    int item = Integer.parseInt(strs[i]);
                    items.add(item);
                }
                m.setSubPropertyTypes(items);
            }
        }catch (Exception e){ e.printStackTrace(); }

        // Lists whose column was blank stay unset on the returned Fields, so a stored search with
        // no bedroom filter yields a null bedroom list, not an empty one.
        return m;
    }

    /**
     * Turns a stored saved search back into the model: identity and timestamps, name and country,
     * then locations through toLocationFromRealm, property and listing types parsed from ';'
     * strings, state and district pairs, and finally the Fields from toSearchFields on the same
     * row. Each block has its own try, so a failure in one leaves only that part unset.
     */
    public static MapSavedSearch toMapSavedSearch(MapSavedSearchRealm mapSavedSearchRealm){
        MapSavedSearch ms = new MapSavedSearch();
        // _id and mapSearch_id are separate columns and both are copied; toMapSavedSearchRealm
        // later stamps _id into the mapSearch_id of each location.
        ms.set_id(mapSavedSearchRealm.getId());
        ms.setMapSearch_id(mapSavedSearchRealm.getMapSearch_id());
        ms.set_createdAt(mapSavedSearchRealm.get_createdAt());
        ms.set_updatedAt(mapSavedSearchRealm.get_updatedAt());
        ms.set_deleted(mapSavedSearchRealm.is_deleted());

        ms.setName(mapSavedSearchRealm.getName());
        ms.setCountry(mapSavedSearchRealm.getCountry());

        // Locations are set only when the Realm list has entries, so an empty stored list comes
        // back as no locations rather than an empty list. The loop sits inside the try but
        // setLocations comes after the catch, so if a conversion throws midway, the locations
        // converted before it are still kept.
        if(mapSavedSearchRealm.getLocations() != null && mapSavedSearchRealm.getLocations().size() > 0){
            ArrayList<MapSavedSearchLocation> ls_list = new ArrayList<>();
            try {
                for (MapSavedSearchLocationRealm m : mapSavedSearchRealm.getLocations()) {
                    ls_list.add(toLocationFromRealm(m));
                }
            }catch (Exception e){ e.printStackTrace(); }
            ms.setLocations(ls_list);
        }

        try {
            // Property types tolerate bad entries one by one, unlike listing types below; a null
            // or blank column leaves property types unset.
            if (mapSavedSearchRealm.getPropertyTypes() != null && !mapSavedSearchRealm.getPropertyTypes().trim().equals("")) {
                String[] strs = mapSavedSearchRealm.getPropertyTypes().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    try {
                        int item = Integer.parseInt(strs[i]);
                        // Bad entries are skipped one at a time, so "3;x" and "x;3" both give
                        // [3].
                        items.add(item);
                    }catch (Exception e){ e.printStackTrace(); }
                }
                ms.setPropertyTypes(items);
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            // Listing types use the all-or-nothing form: "0;1" gives [0, 1], while "0;x" throws to
            // the outer catch and leaves listing types unset.
            if (mapSavedSearchRealm.getListingTypes() != null && !mapSavedSearchRealm.getListingTypes().trim().equals("")) {
                String[] strs = mapSavedSearchRealm.getListingTypes().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    int item = Integer.parseInt(strs[i]);
                    items.add(item);
                }
                ms.setListingTypes(items);
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            // Only the state and district names are carried over from each stored address. A
            // failure here is swallowed without a stack trace and leaves addresses unset, because
            // setAddresses comes after the loop.
            if (mapSavedSearchRealm.getAddresses() != null && mapSavedSearchRealm.getAddresses().size() > 0) {
                ArrayList<AddressStateDistrict> addressStateDistricts = new ArrayList<>();
                for (MapSavedSearchAddressRealm mapSavedSearchAddressRealm : mapSavedSearchRealm.getAddresses()) {
                    AddressStateDistrict a = new AddressStateDistrict();
                    a.setStateName(mapSavedSearchAddressRealm.getStateName());
                    a.setDistrictName(mapSavedSearchAddressRealm.getDistrictName());
                    addressStateDistricts.add(a);
                }
                ms.setAddresses(addressStateDistricts);
            }
        }catch (Exception e){  }

        // Fields are rebuilt from the same Realm row, because the filter columns live flat on
        // MapSavedSearchRealm rather than in a child row.
        ms.setFields(toSearchFields(mapSavedSearchRealm));

        ms.setType(mapSavedSearchRealm.getType());

        return ms;
    }

    /**
     * Flattens a saved search into one Realm row. Scalar filters are lifted out of getFields(),
     * lists are joined into ';' strings, and locations and addresses become child RealmLists.
     * getFields() is dereferenced outside any try, so a search without Fields throws
     * NullPointerException before any list is written. Sort field and order are read from the
     * search itself, not from Fields.
     */
    public static MapSavedSearchRealm toMapSavedSearchRealm(MapSavedSearch mapSavedSearch){
        MapSavedSearchRealm mapSavedSearchRealm = new MapSavedSearchRealm();
        mapSavedSearchRealm.setId(mapSavedSearch.get_id());
        mapSavedSearchRealm.setMapSearch_id(mapSavedSearch.getMapSearch_id());
        mapSavedSearchRealm.setName(mapSavedSearch.getName());
        mapSavedSearchRealm.set_createdAt(mapSavedSearch.get_createdAt());
        mapSavedSearchRealm.set_updatedAt(mapSavedSearch.get_updatedAt());
        mapSavedSearchRealm.set_deleted(mapSavedSearch.is_deleted());

        mapSavedSearchRealm.setAmountCurrencyType(mapSavedSearch.getFields().getAmountCurrencyType());
        mapSavedSearchRealm.setSortFieldType(mapSavedSearch.getSorting());
        mapSavedSearchRealm.setSortOrderAscending(mapSavedSearch.isSortOrderAscending());

        // Type and country go to top-level columns on the row, the same as the identity and
        // timestamp values above.
        mapSavedSearchRealm.setType(mapSavedSearch.getType());
        mapSavedSearchRealm.setCountry(mapSavedSearch.getCountry());

        mapSavedSearchRealm.setMinAmount(mapSavedSearch.getFields().getMinAmount());
        mapSavedSearchRealm.setMaxAmount(mapSavedSearch.getFields().getMaxAmount());

        mapSavedSearchRealm.setMinSize(mapSavedSearch.getFields().getMinSize());
        mapSavedSearchRealm.setMaxSize(mapSavedSearch.getFields().getMaxSize());

        mapSavedSearchRealm.setCornerUnit(mapSavedSearch.getFields().getCornerUnit());
        mapSavedSearchRealm.setFeatured(mapSavedSearch.getFields().getFeatured());

        mapSavedSearchRealm.setSingpassVerified(mapSavedSearch.getFields().isSingpassVerified());
        mapSavedSearchRealm.setWelsavoVerified(mapSavedSearch.getFields().isWelsavoVerified());
        mapSavedSearchRealm.setOpenHouseAvailable(mapSavedSearch.getFields().getOpenHouseAvailable());

        mapSavedSearchRealm.setRenovated(mapSavedSearch.getFields().getRenovated());

        try {
            // Before conversion, each location's mapSearch_id is overwritten on the caller's own
            // object with this search's _id. toLocationRealm then builds ids from that value and
            // the index, so a search "s1" with three locations yields "s1_0", "s1_1" and "s1_2". A
            // null or empty list leaves the Realm locations untouched, and any exception here is
            // dropped without logging.
            if(mapSavedSearch.getLocations() != null && mapSavedSearch.getLocations().size() > 0){
                RealmList<MapSavedSearchLocationRealm> ls_list = new RealmList<>();
                for (int i = 0; i < mapSavedSearch.getLocations().size(); i++) {
                    mapSavedSearch.getLocations().get(i).setMapSearch_id(mapSavedSearch.get_id());
                    ls_list.add(toLocationRealm(mapSavedSearch.getLocations().get(i), i));
                }
                mapSavedSearchRealm.setLocations(ls_list);
            }
        }catch (Exception e){  }

        try {
            if (mapSavedSearch.getPropertyTypes() != null) {
                // Each list is checked only for null and is handed to SnackbarUtils.joinValues
                // with ';' as the separator, matching the split(";") used by toMapSavedSearch and
                // toSearchFields on the reading side.
                String p_types = SnackbarUtils.joinValues(mapSavedSearch.getPropertyTypes(),";");
                mapSavedSearchRealm.setPropertyTypes(p_types);
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            // Sub property types, bedrooms, toilets and rent room types come from Fields in the
            // model but become flat columns here; property and listing types come from the search
            // itself.
            if (mapSavedSearch.getFields().getSubPropertyTypes() != null) {
                String p_types = SnackbarUtils.joinValues(mapSavedSearch.getFields().getSubPropertyTypes(),";");
                mapSavedSearchRealm.setSubPropertyTypes(p_types);
            }
        }catch (Exception e){ e.printStackTrace(); }


        try {
            if (mapSavedSearch.getListingTypes() != null) {
                String p_types = SnackbarUtils.joinValues(mapSavedSearch.getListingTypes(),";");
                mapSavedSearchRealm.setListingTypes(p_types);
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if (mapSavedSearch.getFields().getNumberOfBedrooms() != null) {
                String p_types = SnackbarUtils.joinValues(mapSavedSearch.getFields().getNumberOfBedrooms(), ";");
                mapSavedSearchRealm.setNumberOfBedrooms(p_types);
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            if (mapSavedSearch.getFields().getNumberOfToilets() != null) {
                String p_types = SnackbarUtils.joinValues(mapSavedSearch.getFields().getNumberOfToilets(), ";");
                mapSavedSearchRealm.setNumberOfToilets(p_types);
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if (mapSavedSearch.getFields().getRentRoomTypes() != null) {
                String p_types = SnackbarUtils.joinValues(mapSavedSearch.getFields().getRentRoomTypes(), ";");
                mapSavedSearchRealm.setRentRoomTypes(p_types);
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            // Only the state and district names are stored for each address, mirroring what
            // toMapSavedSearch reads back. A null or empty list leaves the Realm field as it was
            // constructed.
            if (mapSavedSearch.getAddresses() != null && mapSavedSearch.getAddresses().size() > 0) {
                RealmList<MapSavedSearchAddressRealm> addressRealms = new RealmList<>();
                for(AddressStateDistrict a : mapSavedSearch.getAddresses()){
                    MapSavedSearchAddressRealm addressRealm = new MapSavedSearchAddressRealm();
                    addressRealm.setStateName(a.getStateName());
                    addressRealm.setDistrictName(a.getDistrictName());
                    addressRealms.add(addressRealm);
                }
                mapSavedSearchRealm.setAddresses(addressRealms);
            }
        }catch (Exception e){  }

        return mapSavedSearchRealm;
    }


    /**
     * Parses one location of a station. The point string holds two whitespace-separated values,
     * latitude first: "12.5  34.25" gives lat "12.5" and lon "34.25", because the whitespace regex
     * absorbs runs of spaces. A leading space, however, yields an empty first token, which shifts
     * the values. A missing key raises JSONException, which is caught, so the caller still gets
     * the object with whatever was set before the failure.
     */
    public static MRTStationLocationPojo parseMrtStationLocation(ArrayList<MRTLinePojo>lines, JSONObject jsonObject){
        // The object is created before the try, so it is returned even when parsing stops partway.
        MRTStationLocationPojo mrtStationLocationPojo = new MRTStationLocationPojo();
        try {
            String lineIden = jsonObject.getString("lineIdentifier");

            mrtStationLocationPojo.setLineIdentifier(jsonObject.getString("lineIdentifier"));
            String pointStr = jsonObject.getString("point");
            String[] pointArr = pointStr.split("\\s+");
            // A point with only one token makes pointArr[1] throw ArrayIndexOutOfBoundsException.
            // The JSONException catch does not handle it, so it propagates to the caller.
            mrtStationLocationPojo.setLat(pointArr[0]);
            mrtStationLocationPojo.setLon(pointArr[1]);
            mrtStationLocationPojo.setCode(jsonObject.getString("code"));
            mrtStationLocationPojo.setOrder(jsonObject.getInt("order"));

            // The colour comes from the line whose identifier equals this location's
            // lineIdentifier. The loop has no break, so if two lines share an identifier the later
            // one wins, and with no match the colour stays unset. lines must be non-null and each
            // line's identifier non-null, since equals is called on it.
            for (MRTLinePojo mrtLine: lines) {
                if(mrtLine.getIdentifier().equals(lineIden)){
                    mrtStationLocationPojo.setColorCode(mrtLine.getColorCode());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mrtStationLocationPojo;
    }

    /**
     * Reads the four line attributes in order. A missing key stops at that point and leaves the
     * remaining attributes unset on the returned object.
     */
    public static MRTLinePojo parseMrtLine(JSONObject jsonObject){
        MRTLinePojo mrtLinePojo = new MRTLinePojo();
        try {
            mrtLinePojo.setName(jsonObject.getString("name"));
            mrtLinePojo.setIdentifier(jsonObject.getString("identifier"));
            mrtLinePojo.setCode(jsonObject.getString("code"));
            mrtLinePojo.setColorCode(jsonObject.getString("colorCode"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mrtLinePojo;
    }

    /**
     * Parses a station's name, its identifier and each entry of its locations array. Every
     * location goes through parseMrtStationLocation with the same lines list so that it can pick
     * up its line colour, which means lines should be parsed with parseMrtLine first. A missing
     * locations key leaves locations unset, and JSON errors inside one location are caught there.
     */
    public static MRTStationPojo parseMrtStation(ArrayList<MRTLinePojo> lines, JSONObject jsonObject){
        MRTStationPojo sgTrainStationPojo = new MRTStationPojo();
        try{
            sgTrainStationPojo.setName(jsonObject.getString("name"));
            sgTrainStationPojo.setIdentifier(jsonObject.getString("identifier"));

            ArrayList<MRTStationLocationPojo> locations = new ArrayList<>();
            JSONArray locationJson = jsonObject.getJSONArray("locations");
            // Entries are cast to JSONObject. A non-object entry throws ClassCastException, which
            // the JSONException catch does not cover.
            for (int i=0;i<locationJson.length();i++){
                locations.add(parseMrtStationLocation(lines,(JSONObject)locationJson.get(i)));
            }
            sgTrainStationPojo.setLocations(locations);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return sgTrainStationPojo;
    }

    /**
     * Rebuilds an offer from Realm, where the per-occupant lists are stored as ';'-separated
     * strings. Names and identification numbers become String arrays, and the other four become
     * int arrays as long as the split. Ages and gender types are always assigned and are null when
     * their column is blank, while identification number types and relationship types are assigned
     * only when present.
     */
    public static Offer toOffer(OfferRealm or){

        Offer offer  = new Offer();
        offer.set_id(or.getId());
        offer.set_uid(or.getUid());
        offer.set_createdAt(or.getCreatedAt());
        offer.set_updatedAt(or.getUpdatedAt());

        offer.setConfirmedAt(or.getConfirmedAt());

        offer.setCurrencyType(or.getCurrencyType());
        offer.setType(or.getType());
        offer.setStatusType(or.getStatusType());

        offer.setListing_id(or.getListingId());
        offer.setListing_uid(or.getListingUid());

        offer.setUser_id(or.getUserId());
        offer.setAccount_uid(or.getAccountUid());
        offer.setPrice(or.getPrice());

        offer.setMessage(or.getMessage());

        offer.setRentalMoveInAt(or.getRentalMoveInAt());
        offer.setRentalPeriod(or.getRentalPeriod());
        offer.setRentalPeriodType(or.getRentalPeriodType());
        offer.setRentalPaymentPeriodType(or.getRentalPaymentPeriodType());

        // The value is trimmed, then split: " A;B " gives ["A", "B"], but spaces around inner
        // separators are kept, so "A; B" gives ["A", " B"].
        if(or.getRentalOccupantsNames()!=null&& or.getRentalOccupantsNames().trim().length() > 0){
            offer.setRentalOccupantsNames(or.getRentalOccupantsNames().trim().split(";"));
        }

        int[] ages = null;
        if(or.getRentalOccupantsAges()!=null&&or.getRentalOccupantsAges().trim().length() > 0){
            String[] strs = or.getRentalOccupantsAges().trim().split(";");
            // The array is sized before parsing and failed entries are skipped, so they stay 0 and
            // positions still line up with the names: "30;x;5" gives [30, 0, 5].
            ages = new int[strs.length];
            for (int i = 0; i < strs.length; i++) {
                try {
                    int num = Integer.parseInt(strs[i]);
                    ages[i] = num;
                }catch (Exception e){}
            }
        }
        // This is assigned outside the if, so a blank ages column explicitly sets null on the
        // offer.
        offer.setRentalOccupantsAges(ages);
        int[] genders = null;
        if(or.getRentalOccupantsGenderTypes()!=null&&or.getRentalOccupantsGenderTypes().trim().length() > 0){
            String[] strs = or.getRentalOccupantsGenderTypes().trim().split(";");
            // Gender types follow the same rule: a bad entry becomes 0 rather than shortening the
            // array.
            genders = new int[strs.length];
            for (int i = 0; i < strs.length; i++) {
                try {
                    int num = Integer.parseInt(strs[i]);
                    genders[i] = num;
                }catch (Exception e){}
            }
        }
        offer.setRentalOccupantsGenderTypes(genders);
        if(or.getRentalOccupantsIdentificationNumbers()!=null&&or.getRentalOccupantsIdentificationNumbers().trim().length() > 0) {
            offer.setRentalOccupantsIdentificationNumbers(or.getRentalOccupantsIdentificationNumbers().trim().split(";"));
        }
        if(or.getRentalOccupantsIdentificationNumberTypes()!=null&&or.getRentalOccupantsIdentificationNumberTypes().trim().length() > 0){
            // Identification number types are set only inside this branch, so with a blank column
            // the offer keeps whatever a new Offer holds by default.
            String[] strs = or.getRentalOccupantsIdentificationNumberTypes().trim().split(";");
            int[] idTypes = new int[strs.length];
            for (int i = 0; i < strs.length; i++) {
                try {
                    int num = Integer.parseInt(strs[i]);
                    idTypes[i] = num;
                }catch (Exception e){}
            }
            offer.setRentalOccupantsIdentificationNumberTypes(idTypes);
        }
        if(or.getRentalOccupantsRelationshipTypes()!=null&&or.getRentalOccupantsRelationshipTypes().trim().length() > 0){
            String[] strs = or.getRentalOccupantsRelationshipTypes().trim().split(";");
            int[] relationshipTypes = new int[strs.length];
            for (int i = 0; i < strs.length; i++) {
                try {
                    int num = Integer.parseInt(strs[i]);
                    relationshipTypes[i] = num;
                }catch (Exception e){}
            }
            offer.setRentalOccupantsRelationshipTypes(relationshipTypes);
        }
        return offer;
    }

    /**
     * Writes an offer to Realm, joining each occupant array with ';' in index order. A null array
     * leaves that column untouched, while an empty array writes "", which toOffer reads back as
     * absent. Round trip: ages [30, 0, 5] become "30;0;5" and come back as [30, 0, 5]. A name
     * containing ';' would come back as two names.
     */
    public static OfferRealm toOfferRealm(Offer offer){
        OfferRealm o = new OfferRealm();
        o.setId(offer.get_id());
        o.setUid(offer.get_uid());
        o.setCreatedAt(offer.get_createdAt());
        o.setUpdatedAt(offer.get_updatedAt());

        o.setConfirmedAt(offer.getConfirmedAt());

        o.setCurrencyType(offer.getCurrencyType());

        o.setListingId(offer.getListing_id());
        o.setListingUid(offer.getListing_uid());

        o.setUserId(offer.getUser_id());
        o.setAccountUid(offer.getAccount_uid());
        o.setType(offer.getType());

        o.setStatusType(offer.getStatusType());

        o.setPrice(offer.getPrice());
        o.setMessage(offer.getMessage());

        o.setRentalMoveInAt(offer.getRentalMoveInAt());
        o.setRentalPeriod(offer.getRentalPeriod());
        o.setRentalPeriodType(offer.getRentalPeriodType());
        o.setRentalPaymentPeriodType(offer.getRentalPaymentPeriodType());

        // The first element is written bare and every later one is prefixed with ';', so ["A",
        // "B", "C"] gives "A;B;C" without a trailing separator. A null element is appended as the
        // text "null" by string concatenation.
        if(offer.getRentalOccupantsNames()!=null){
            String strs = "";
            for (int i = 0; i < offer.getRentalOccupantsNames().length; i++) {
                if(i == 0){
                    strs += offer.getRentalOccupantsNames()[i];
                }else{
                    strs += ";"+offer.getRentalOccupantsNames()[i];
                }

            }
            o.setRentalOccupantsNames(strs);
        }

        // Ages are ints, so concatenation writes their decimal text: [30, 5] gives "30;5".
        if(offer.getRentalOccupantsAges()!=null){
            String strs = "";
            for (int i = 0; i < offer.getRentalOccupantsAges().length; i++) {
                if(i == 0){
                    strs += offer.getRentalOccupantsAges()[i];
                }else{
                    strs += ";"+offer.getRentalOccupantsAges()[i];
                }
            }
            o.setRentalOccupantsAges(strs);
        }

        if(offer.getRentalOccupantsGenderTypes()!=null){
            String strs = "";
            for (int i = 0; i < offer.getRentalOccupantsGenderTypes().length; i++) {
                if(i == 0){
                    strs += offer.getRentalOccupantsGenderTypes()[i];
                }else{
                    strs += ";"+offer.getRentalOccupantsGenderTypes()[i];
                }
            }
            o.setRentalOccupantsGenderTypes(strs);
        }

        if(offer.getRentalOccupantsIdentificationNumbers()!=null){
            String strs = "";
            for (int i = 0; i < offer.getRentalOccupantsIdentificationNumbers().length; i++) {
                if(i == 0){
                    strs += offer.getRentalOccupantsIdentificationNumbers()[i];
                }else{
                    strs += ";"+offer.getRentalOccupantsIdentificationNumbers()[i];
                }
            }
            o.setRentalOccupantsIdentificationNumbers(strs);
        }

        if(offer.getRentalOccupantsIdentificationNumberTypes()!=null){
            String strs = "";
            for (int i = 0; i < offer.getRentalOccupantsIdentificationNumberTypes().length; i++) {
                if(i == 0){
                    strs += offer.getRentalOccupantsIdentificationNumberTypes()[i];
                }else{
                    strs += ";"+offer.getRentalOccupantsIdentificationNumberTypes()[i];
                }
            }
            o.setRentalOccupantsIdentificationNumberTypes(strs);
        }

        if(offer.getRentalOccupantsRelationshipTypes()!=null){
            String strs = "";
            for (int i = 0; i < offer.getRentalOccupantsRelationshipTypes().length; i++) {
                if(i == 0){
                    strs += offer.getRentalOccupantsRelationshipTypes()[i];
                }else{
                    strs += ";"+offer.getRentalOccupantsRelationshipTypes()[i];
                }
            }
            o.setRentalOccupantsRelationshipTypes(strs);
        }

        return o;
    }

    /**
     * Builds the Realm row for an attendance. user_id comes from the attendance itself, while
     * user_uid comes from its nested User, so the attendance must carry a User object or getUser()
     * throws NullPointerException here.
     */
    public static OpenHouseAttendanceRealm toOpenHouseAttendanceRealm(OpenHouseAttendance openHouseAttendance){
        OpenHouseAttendanceRealm o = new OpenHouseAttendanceRealm();
        o.setId(openHouseAttendance.get_id());
        o.setUid(openHouseAttendance.get_uid());
        o.setCreatedAt(openHouseAttendance.get_createdAt());
        o.setUpdatedAt(openHouseAttendance.get_updatedAt());

        o.setUser_id(openHouseAttendance.getUser_id());
        o.setUser_uid(openHouseAttendance.getUser().get_uid());

        o.setAttendingAt(openHouseAttendance.getAttendingAt());

        o.setOpenHouse_id(openHouseAttendance.getOpenHouse_id());
        o.setOpenHouse_uid(openHouseAttendance.getOpenHouse_uid());

        return o;
    }

    /**
     * Copies an open house out of Realm field by field. toOpenHouseRealm is its exact inverse, so
     * adding a field means changing both methods.
     */
    public static OpenHouse toOpenHouse(OpenHouseRealm openHouseRealm){
        OpenHouse o = new OpenHouse();
        o.set_id(openHouseRealm.getId());
        o.set_uid(openHouseRealm.getUid());
        o.set_createdAt(openHouseRealm.getCreatedAt());
        o.set_updatedAt(openHouseRealm.getUpdatedAt());

        o.setListing_id(openHouseRealm.getListing_id());
        o.setListing_uid(openHouseRealm.getListing_uid());

        o.setDescription(openHouseRealm.getDescription());
        o.setEndAt(openHouseRealm.getEndAt());
        o.setStartAt(openHouseRealm.getStartAt());
        o.setNumberOfViews(openHouseRealm.getNumberOfViews());
        o.set_deleted(openHouseRealm.isDeleted());

        return o;
    }

    /**
     * Writes the same eleven fields that toOpenHouse reads, so an open house survives a round trip
     * unchanged.
     */
    public static OpenHouseRealm toOpenHouseRealm(OpenHouse openHouse){
        OpenHouseRealm o = new OpenHouseRealm();
        o.setId(openHouse.get_id());
        o.setUid(openHouse.get_uid());
        o.setCreatedAt(openHouse.get_createdAt());
        o.setUpdatedAt(openHouse.get_updatedAt());
        o.setListing_id(openHouse.getListing_id());
        o.setListing_uid(openHouse.getListing_uid());
        o.setDescription(openHouse.getDescription());
        o.setEndAt(openHouse.getEndAt());
        o.setStartAt(openHouse.getStartAt());
        o.setNumberOfViews(openHouse.getNumberOfViews());
        o.setDeleted(openHouse.get_deleted());
        return o;
    }

    /**
     * Price and PriceRealm share the same nine fields, and this pair copies all of them, so a
     * price survives a round trip unchanged.
     */
    public static Price toPrice(PriceRealm priceRealm){
        Price p = new Price();
        p.set_id(priceRealm.getId());
        p.set_uid(priceRealm.getUid());
        p.set_createdAt(priceRealm.getCreatedAt());
        p.set_updatedAt(priceRealm.getUpdatedAt());
        p.setPrice(priceRealm.getPrice());
        p.setCurrencyType(priceRealm.getCurrencyType());
        p.setType(priceRealm.getType());
        p.setListing_id(priceRealm.getListing_id());
        p.setListing_uid(priceRealm.getListing_uid());
        return p;
    }

    /**
     * Inverse of toPrice; stored prices come back through toPrice, which toListingWithDetails
     * calls for each entry.
     */
    public static PriceRealm toPriceRealm(Price p){
        PriceRealm priceRealm = new PriceRealm();
        priceRealm.setId(p.get_id());
        priceRealm.setUid(p.get_uid());
        priceRealm.setCreatedAt(p.get_createdAt());
        priceRealm.setUpdatedAt(p.get_updatedAt());
        priceRealm.setPrice(p.getPrice());
        priceRealm.setCurrencyType(p.getCurrencyType());
        priceRealm.setType(p.getType());
        priceRealm.setListing_id(p.getListing_id());
        priceRealm.setListing_uid(p.getListing_uid());
        return priceRealm;
    }

    /**
     * Creates a model location from search parameters, using a new random UUID as its id, so
     * converting the same parameters twice gives two different ids. mapSearch_id and rgPoints are
     * not filled here. When the search is stored, toMapSavedSearchRealm stamps mapSearch_id, and
     * toLocationRealm gives the row a derived id instead of this UUID.
     */
    public static MapSavedSearchLocation toLocationFromParams(SearchParamsLocation params){
        MapSavedSearchLocation location = new MapSavedSearchLocation();
        location.setId(UUID.randomUUID().toString());
        location.setType(params.getType());
        location.setLocationType(params.getLocationType());
        location.setName(params.getName());
        location.setSpLng(params.getSpLng());
        location.setSpLat(params.getSpLat());
        location.setRegion_identifier(params.getRgIdentifier());
        location.setSpRad(params.getSpRad());
        return location;
    }

    /**
     * Builds an unsaved search model from search parameters. Fields are filled straight from
     * params, locations are converted with toLocationFromParams, and the display text becomes the
     * name. Unlike toMapSavedSearchFromParamsWithName, this method takes the id from params when
     * present and keeps every location.
     */
    public static MapSavedSearch toMapSavedSearchFromParams(SearchParams params, String country){
        MapSavedSearch mapSavedSearch = new MapSavedSearch();
        MapSavedSearch.Fields fields = new MapSavedSearch().instantiateFields();

        // Without a savedSearch_id, the search keeps whatever _id a new MapSavedSearch starts
        // with, and toMapSavedSearchRealm would stamp that value into its locations.
        if (params.getSavedSearch_id()!=null){
            mapSavedSearch.set_id(params.getSavedSearch_id());
        }

        fields.setOpenHouseAvailable(params.getOpenHouseAvailable());
        fields.setFeatured(params.isFeatured());
        fields.setRenovated(params.getRenovated());
        fields.setCornerUnit(params.getCornerUnit());
        fields.setAmountCurrencyType(params.getAmountCurrencyType());

        fields.setNumberOfBedrooms(params.getNumberOfBedrooms());
        fields.setNumberOfToilets(params.getNumberOfToilets());
        fields.setRentRoomTypes(params.getRentRoomTypes());
        fields.setSubPropertyTypes(params.getSubPropertyTypes());

        fields.setMaxSize(params.getMaxSize());
        fields.setMinSize(params.getMinSize());
        fields.setMinAmount(params.getMinAmount());
        fields.setMaxAmount(params.getMaxAmount());

        try {
            // A null or empty location list leaves locations unset. Any exception is swallowed
            // without logging, and because setLocations is inside the try, the locations converted
            // before the failure are dropped too.
            if(params.getLocations() != null && params.getLocations().size() > 0){
                ArrayList<MapSavedSearchLocation> locations = new ArrayList<>();
                for(SearchParamsLocation searchParamsLocation: params.getLocations()){
                    locations.add(ModelMapper.toLocationFromParams(searchParamsLocation));
                }
                mapSavedSearch.setLocations(locations);
            }
        }catch (Exception e){ }

        try {
            // Addresses are handed over from params without per-item conversion, and only when the
            // list has entries.
            if (params.getAddresses() != null && params.getAddresses().size() > 0) {
                mapSavedSearch.setAddresses(params.getAddresses());
            }
        }catch (Exception e){  }


        mapSavedSearch.setFields(fields);
        mapSavedSearch.setListingTypes(params.getListingTypes());
        // The display text of the parameters becomes the search name.
        mapSavedSearch.setName(params.getDisplayText());
        mapSavedSearch.setPropertyTypes(params.getPropertyTypes());
        mapSavedSearch.setCountry(country);
        return mapSavedSearch;
    }

    /**
     * Builds a saved search model from v3 search parameters, where several filters have other
     * shapes. Two booleans are derived from list membership, numeric bounds become strings, and
     * map points and regions become locations. Each collection is copied into a new ArrayList, so
     * later changes to the params collections do not reach the search.
     */
    public static MapSavedSearch toMapSavedSearchFromV3(SearchV3Params params, String displayName, String country){
        MapSavedSearch mapSavedSearch = new MapSavedSearch();
        MapSavedSearch.Fields fields = new MapSavedSearch().instantiateFields();

        fields.setOpenHouseAvailable(params.getHasOpenHouse());
        fields.setFeatured(params.isFeatured());

        if(params.getConditions() != null) {
            // Renovated is true exactly when the conditions list contains the value 2. With a null
            // list, the flag keeps the value Fields starts with.
            fields.setRenovated(params.getConditions().contains(2));
        }

        if(params.getLocations() != null) {
            // Corner unit is true when the params' locations list contains 1, checked the same way
            // as conditions above. This list is unrelated to the points and regions turned into
            // map locations below.
            fields.setCornerUnit(params.getLocations().contains(1));
        }

        if(params.getNumOfBedrooms() != null) {
            // The copy also fixes the order to the source collection's iteration order at the time
            // of the call.
            fields.setNumberOfBedrooms(new ArrayList<Integer>(params.getNumOfBedrooms()));
        }
        if(params.getNumOfToilets() != null) {
            fields.setNumberOfToilets(new ArrayList<Integer>(params.getNumOfToilets()));
        }
        if(params.getRentRoomTypes() != null) {
            fields.setRentRoomTypes(new ArrayList<Integer>(params.getRentRoomTypes()));
        }
        if(params.getSubPropertyTypes() != null) {
            fields.setSubPropertyTypes(new ArrayList<Integer>(params.getSubPropertyTypes()));
        }

        if(params.getUpperSize() != null) {
            // Bounds become strings by concatenation, so an upper size of 1200 is stored as
            // "1200". A null bound leaves the string unset rather than writing "null".
            fields.setMaxSize("" + params.getUpperSize());
        }
        if(params.getLowerSize() != null) {
            fields.setMinSize("" + params.getLowerSize());
        }

        if(params.getLowerAmount() != null) {
            fields.setMinAmount("" + params.getLowerAmount());
        }
        if(params.getUpperAmount() != null) {
            fields.setMaxAmount("" + params.getUpperAmount());
        }

        try {
            // Each point is a comma-separated triple whose parts go to spLat, spLng and spRad in
            // that order: "1.5,2.5,300" gives "1.5", "2.5" and "300". The parts are not trimmed.
            // Point locations get type 1, locationType 1 and a fresh UUID.
            if(params.getPoints() != null && params.getPoints().size() > 0){
                ArrayList<MapSavedSearchLocation> locations = new ArrayList<>();
                for(String point: params.getPoints()){
                    String[] pointArr = point.split(",");
                    MapSavedSearchLocation location = new MapSavedSearchLocation();
                    location.setId(UUID.randomUUID().toString());
                    location.setType(1);
                    location.setLocationType(1);
                    location.setSpLat(pointArr[0]);
                    location.setSpLng(pointArr[1]);
                    // A point with fewer than three parts throws here. The catch below then skips
                    // both the points and the regions, leaving the search with no locations at
                    // all.
                    location.setSpRad(pointArr[2]);
                    locations.add(location);
                }
                mapSavedSearch.setLocations(locations);
            }
            // Regions get type 0 and locationType 2, with the region string used as both name and
            // region identifier. setLocations is called again here, so when params has both points
            // and regions, the region list is the one kept.
            if(params.getRegions() != null && params.getRegions().size() > 0){
                ArrayList<MapSavedSearchLocation> locations = new ArrayList<>();
                for(String region: params.getRegions()){
                    MapSavedSearchLocation location = new MapSavedSearchLocation();
                    location.setId(UUID.randomUUID().toString());
                    location.setType(0);
                    location.setLocationType(2);
                    location.setName(region);
                    location.setRegion_identifier(region);
                    locations.add(location);
                }
                mapSavedSearch.setLocations(locations);
            }
        }catch (Exception e){ }

        mapSavedSearch.setFields(fields);
        // Property types and types are copied only when present; params' types becomes the
        // search's listing types.
        if(params.getPropertyTypes() != null) {
            mapSavedSearch.setPropertyTypes(new ArrayList<Integer>(params.getPropertyTypes()));
        }
        if(params.getTypes() != null) {
            mapSavedSearch.setListingTypes(new ArrayList<Integer>(params.getTypes()));
        }
        mapSavedSearch.setName(displayName);
        mapSavedSearch.setCountry(country);
        return mapSavedSearch;
    }

    /**
     * Reads a buyer calculator from Realm, converting each stored buyer with
     * toSgBuyerStampDutyCalculatorUser. The users list is always set: a null Realm list gives an
     * empty ArrayList, so callers can iterate without a null check.
     */
    public static SGBuyerStampDutyCalculator toSgBuyerStampDutyCalculator(SGBuyerStampDutyCalculatorRealm sgBuyerStampDutyCalculatorRealm){
        SGBuyerStampDutyCalculator sgBuyerStampDutyCalculator = new SGBuyerStampDutyCalculator();
        sgBuyerStampDutyCalculator.set_id(sgBuyerStampDutyCalculatorRealm.get_id());
        sgBuyerStampDutyCalculator.set_uid(sgBuyerStampDutyCalculatorRealm.get_uid());
        sgBuyerStampDutyCalculator.set_createdAt(sgBuyerStampDutyCalculatorRealm.get_createdAt());
        sgBuyerStampDutyCalculator.set_updatedAt(sgBuyerStampDutyCalculatorRealm.get_updatedAt());
        sgBuyerStampDutyCalculator.set_deleted(sgBuyerStampDutyCalculatorRealm.is_deleted());

        sgBuyerStampDutyCalculator.setUser_id(sgBuyerStampDutyCalculatorRealm.getUser_id());

        sgBuyerStampDutyCalculator.setName(sgBuyerStampDutyCalculatorRealm.getName());
        sgBuyerStampDutyCalculator.setAmount(sgBuyerStampDutyCalculatorRealm.getAmount());
        sgBuyerStampDutyCalculator.setDateBuyingAt(sgBuyerStampDutyCalculatorRealm.getDateBuyingAt());
        sgBuyerStampDutyCalculator.setPurchaseType(sgBuyerStampDutyCalculatorRealm.getPurchaseType());

        sgBuyerStampDutyCalculator.setStampDutyAmount(sgBuyerStampDutyCalculatorRealm.getStampDutyAmount());
        sgBuyerStampDutyCalculator.setAdditionalStampDutyRate(sgBuyerStampDutyCalculatorRealm.getAdditionalStampDutyRate());

        // The list is created before the null check so that it is set even when Realm has no
        // buyers.
        ArrayList<SGBuyerStampDutyCalculatorUser> sgBuyerStampDutyCalculatorUsers = new ArrayList<>();

        if(sgBuyerStampDutyCalculatorRealm.getSgBuyerStampDutyCalculatorUsers()!=null) {

            for (SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUserRealm : sgBuyerStampDutyCalculatorRealm.getSgBuyerStampDutyCalculatorUsers()) {
                sgBuyerStampDutyCalculatorUsers.add(toSgBuyerStampDutyCalculatorUser(sgBuyerStampDutyCalculatorUserRealm));
            }
        }
        sgBuyerStampDutyCalculator.setUsers(sgBuyerStampDutyCalculatorUsers);
        return sgBuyerStampDutyCalculator;
    }



    /**
     * Inverse of toSgBuyerStampDutyCalculator. The Realm list of buyers is likewise always set,
     * empty when the model has no users, and buyers keep the order they had in the model.
     */
    public static SGBuyerStampDutyCalculatorRealm toSgBuyerStampDutyCalculatorRealm(SGBuyerStampDutyCalculator sgBuyerStampDutyCalculator){
        SGBuyerStampDutyCalculatorRealm sgBuyerStampDutyCalculatorRealm = new SGBuyerStampDutyCalculatorRealm();
        sgBuyerStampDutyCalculatorRealm.set_id(sgBuyerStampDutyCalculator.get_id());
        sgBuyerStampDutyCalculatorRealm.set_uid(sgBuyerStampDutyCalculator.get_uid());
        sgBuyerStampDutyCalculatorRealm.set_createdAt(sgBuyerStampDutyCalculator.get_createdAt());
        sgBuyerStampDutyCalculatorRealm.set_updatedAt(sgBuyerStampDutyCalculator.get_updatedAt());
        sgBuyerStampDutyCalculatorRealm.set_deleted(sgBuyerStampDutyCalculator.get_deleted());

        sgBuyerStampDutyCalculatorRealm.setUser_id(sgBuyerStampDutyCalculator.getUser_id());

        sgBuyerStampDutyCalculatorRealm.setName(sgBuyerStampDutyCalculator.getName());
        sgBuyerStampDutyCalculatorRealm.setAmount(sgBuyerStampDutyCalculator.getAmount());
        sgBuyerStampDutyCalculatorRealm.setDateBuyingAt(sgBuyerStampDutyCalculator.getDateBuyingAt());
        sgBuyerStampDutyCalculatorRealm.setPurchaseType(sgBuyerStampDutyCalculator.getPurchaseType());

        sgBuyerStampDutyCalculatorRealm.setStampDutyAmount(sgBuyerStampDutyCalculator.getStampDutyAmount());
        sgBuyerStampDutyCalculatorRealm.setAdditionalStampDutyRate(sgBuyerStampDutyCalculator.getAdditionalStampDutyRate());

        RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsers = new RealmList<>();

        if(sgBuyerStampDutyCalculator.getUsers()!=null){
            for(SGBuyerStampDutyCalculatorUser sgBuyerStampDutyCalculatorUser: sgBuyerStampDutyCalculator.getUsers()){
                sgBuyerStampDutyCalculatorUsers.add(toSgBuyerStampDutyCalculatorUserRealm(sgBuyerStampDutyCalculatorUser));
            }
        }

        sgBuyerStampDutyCalculatorRealm.setSgBuyerStampDutyCalculatorUsers(sgBuyerStampDutyCalculatorUsers);

        return sgBuyerStampDutyCalculatorRealm;
    }

    /**
     * Copies the same four attributes that toSgBuyerStampDutyCalculatorUserRealm writes, so a
     * buyer survives a round trip unchanged. calculator_id is copied as is rather than filled in
     * from the enclosing calculator.
     */
    public static SGBuyerStampDutyCalculatorUser toSgBuyerStampDutyCalculatorUser(SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUserRealm){
        SGBuyerStampDutyCalculatorUser sgBuyerStampDutyCalculatorUser = new SGBuyerStampDutyCalculatorUser();
        sgBuyerStampDutyCalculatorUser.setCalculator_id(sgBuyerStampDutyCalculatorUserRealm.getCalculator_id());
        sgBuyerStampDutyCalculatorUser.setExistingPropertyCount(sgBuyerStampDutyCalculatorUserRealm.getExistingPropertyCount());
        sgBuyerStampDutyCalculatorUser.setName(sgBuyerStampDutyCalculatorUserRealm.getName());
        sgBuyerStampDutyCalculatorUser.setNationality(sgBuyerStampDutyCalculatorUserRealm.getNationality());
        return sgBuyerStampDutyCalculatorUser;
    }

    public static SGBuyerStampDutyCalculatorUserRealm toSgBuyerStampDutyCalculatorUserRealm(SGBuyerStampDutyCalculatorUser sgBuyerStampDutyCalculatorUser){
        SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUserRealm = new SGBuyerStampDutyCalculatorUserRealm();
        sgBuyerStampDutyCalculatorUserRealm.setCalculator_id(sgBuyerStampDutyCalculatorUser.getCalculator_id());
        sgBuyerStampDutyCalculatorUserRealm.setExistingPropertyCount(sgBuyerStampDutyCalculatorUser.getExistingPropertyCount());
        sgBuyerStampDutyCalculatorUserRealm.setName(sgBuyerStampDutyCalculatorUser.getName());
        sgBuyerStampDutyCalculatorUserRealm.setNationality(sgBuyerStampDutyCalculatorUser.getNationality());
        return sgBuyerStampDutyCalculatorUserRealm;
    }

    /**
     * Copies the landlord calculator out of Realm. The stored stamp duty amounts and lease duty
     * rate are copied as they are and not recalculated here. toSgLandlordStampDutyCalculatorRealm
     * writes the same fields back.
     */
    public static SGLandlordStampDutyCalculator toSgLandlordStampDutyCalculator(SGLandlordStampDutyCalculatorRealm sgLandlordStampDutyCalculatorRealm){
        SGLandlordStampDutyCalculator sgLandlordStampDutyCalculator = new SGLandlordStampDutyCalculator();
        sgLandlordStampDutyCalculator.set_id(sgLandlordStampDutyCalculatorRealm.get_id());
        sgLandlordStampDutyCalculator.set_uid(sgLandlordStampDutyCalculatorRealm.get_uid());
        sgLandlordStampDutyCalculator.set_createdAt(sgLandlordStampDutyCalculatorRealm.get_createdAt());
        sgLandlordStampDutyCalculator.set_updatedAt(sgLandlordStampDutyCalculatorRealm.get_updatedAt());
        sgLandlordStampDutyCalculator.set_deleted(sgLandlordStampDutyCalculatorRealm.is_deleted());
        sgLandlordStampDutyCalculator.setUser_id(sgLandlordStampDutyCalculatorRealm.getUser_id());

        sgLandlordStampDutyCalculator.setName(sgLandlordStampDutyCalculatorRealm.getName());
        sgLandlordStampDutyCalculator.setDateStartRentingAt(sgLandlordStampDutyCalculatorRealm.getDateStartRentingAt());
        sgLandlordStampDutyCalculator.setDateStopRentingAt(sgLandlordStampDutyCalculatorRealm.getDateStopRentingAt());
        sgLandlordStampDutyCalculator.setMonthlyRentAmount(sgLandlordStampDutyCalculatorRealm.getMonthlyRentAmount());

        sgLandlordStampDutyCalculator.setOtherMonthlyAmount(sgLandlordStampDutyCalculatorRealm.getOtherMonthlyAmount());
        sgLandlordStampDutyCalculator.setAnnualAverageRentAmount(sgLandlordStampDutyCalculatorRealm.getAnnualAverageRentAmount());
        sgLandlordStampDutyCalculator.setDutiableAmount(sgLandlordStampDutyCalculatorRealm.getDutiableAmount());

        sgLandlordStampDutyCalculator.setStampDutyAmount(sgLandlordStampDutyCalculatorRealm.getStampDutyAmount());
        sgLandlordStampDutyCalculator.setStampDutyOnPremiumAmount(sgLandlordStampDutyCalculatorRealm.getStampDutyOnPremiumAmount());
        sgLandlordStampDutyCalculator.setLeaseDutyRate(sgLandlordStampDutyCalculatorRealm.getLeaseDutyRate());
        return sgLandlordStampDutyCalculator;
    }

    public static SGLandlordStampDutyCalculatorRealm toSgLandlordStampDutyCalculatorRealm(SGLandlordStampDutyCalculator sgLandlordStampDutyCalculator){
        SGLandlordStampDutyCalculatorRealm sgLandlordStampDutyCalculatorRealm = new SGLandlordStampDutyCalculatorRealm();
        sgLandlordStampDutyCalculatorRealm.set_id(sgLandlordStampDutyCalculator.get_id());
        sgLandlordStampDutyCalculatorRealm.set_uid(sgLandlordStampDutyCalculator.get_uid());
        sgLandlordStampDutyCalculatorRealm.set_createdAt(sgLandlordStampDutyCalculator.get_createdAt());
        sgLandlordStampDutyCalculatorRealm.set_updatedAt(sgLandlordStampDutyCalculator.get_updatedAt());
        sgLandlordStampDutyCalculatorRealm.set_deleted(sgLandlordStampDutyCalculator.get_deleted());
        sgLandlordStampDutyCalculatorRealm.setUser_id(sgLandlordStampDutyCalculator.getUser_id());

        sgLandlordStampDutyCalculatorRealm.setName(sgLandlordStampDutyCalculator.getName());
        sgLandlordStampDutyCalculatorRealm.setDateStartRentingAt(sgLandlordStampDutyCalculator.getDateStartRentingAt());
        sgLandlordStampDutyCalculatorRealm.setDateStopRentingAt(sgLandlordStampDutyCalculator.getDateStopRentingAt());
        sgLandlordStampDutyCalculatorRealm.setMonthlyRentAmount(sgLandlordStampDutyCalculator.getMonthlyRentAmount());

        sgLandlordStampDutyCalculatorRealm.setOtherMonthlyAmount(sgLandlordStampDutyCalculator.getOtherMonthlyAmount());

        sgLandlordStampDutyCalculatorRealm.setAnnualAverageRentAmount(sgLandlordStampDutyCalculator.getAnnualAverageRentAmount());

        sgLandlordStampDutyCalculatorRealm.setDutiableAmount(sgLandlordStampDutyCalculator.getDutiableAmount());

        sgLandlordStampDutyCalculatorRealm.setStampDutyAmount(sgLandlordStampDutyCalculator.getStampDutyAmount());
        sgLandlordStampDutyCalculatorRealm.setStampDutyOnPremiumAmount(sgLandlordStampDutyCalculator.getStampDutyOnPremiumAmount());
        sgLandlordStampDutyCalculatorRealm.setLeaseDutyRate(sgLandlordStampDutyCalculator.getLeaseDutyRate());

        return sgLandlordStampDutyCalculatorRealm;
    }

    /**
     * For the seller calculator, dates, amount and the stored duty amount, rate and holding period
     * are copied in both directions without conversion, so changing a field's type means changing
     * both methods.
     */
    public static SGSellerStampDutyCalculator toSgSellerStampDutyCalculator(SGSellerStampDutyCalculatorRealm sgSellerStampDutyCalculatorRealm){
        SGSellerStampDutyCalculator sgSellerStampDutyCalculator = new SGSellerStampDutyCalculator();
        sgSellerStampDutyCalculator.set_id(sgSellerStampDutyCalculatorRealm.get_id());
        sgSellerStampDutyCalculator.set_uid(sgSellerStampDutyCalculatorRealm.get_uid());
        sgSellerStampDutyCalculator.set_createdAt(sgSellerStampDutyCalculatorRealm.get_createdAt());
        sgSellerStampDutyCalculator.set_updatedAt(sgSellerStampDutyCalculatorRealm.get_updatedAt());
        sgSellerStampDutyCalculator.set_deleted(sgSellerStampDutyCalculatorRealm.is_deleted());

        sgSellerStampDutyCalculator.setUser_id(sgSellerStampDutyCalculatorRealm.getUser_id());

        sgSellerStampDutyCalculator.setName(sgSellerStampDutyCalculatorRealm.getName());
        sgSellerStampDutyCalculator.setAmount(sgSellerStampDutyCalculatorRealm.getAmount());
        sgSellerStampDutyCalculator.setDateBoughtAt(sgSellerStampDutyCalculatorRealm.getDateBoughtAt());
        sgSellerStampDutyCalculator.setDateSellingAt(sgSellerStampDutyCalculatorRealm.getDateSellingAt());

        sgSellerStampDutyCalculator.setStampDutyAmount(sgSellerStampDutyCalculatorRealm.getStampDutyAmount());
        sgSellerStampDutyCalculator.setStampDutyRate(sgSellerStampDutyCalculatorRealm.getStampDutyRate());
        sgSellerStampDutyCalculator.setHoldingPeriodInYears(sgSellerStampDutyCalculatorRealm.getHoldingPeriodInYears());

        return sgSellerStampDutyCalculator;
    }

    public static SGSellerStampDutyCalculatorRealm toSgSellerStampDutyCalculatorRealm(SGSellerStampDutyCalculator sgSellerStampDutyCalculator){
        SGSellerStampDutyCalculatorRealm sgSellerStampDutyCalculatorRealm = new SGSellerStampDutyCalculatorRealm();
        sgSellerStampDutyCalculatorRealm.set_id(sgSellerStampDutyCalculator.get_id());
        sgSellerStampDutyCalculatorRealm.set_uid(sgSellerStampDutyCalculator.get_uid());
        sgSellerStampDutyCalculatorRealm.set_createdAt(sgSellerStampDutyCalculator.get_createdAt());
        sgSellerStampDutyCalculatorRealm.set_updatedAt(sgSellerStampDutyCalculator.get_updatedAt());
        sgSellerStampDutyCalculatorRealm.set_deleted(sgSellerStampDutyCalculator.get_deleted());
        sgSellerStampDutyCalculatorRealm.setUser_id(sgSellerStampDutyCalculator.getUser_id());

        sgSellerStampDutyCalculatorRealm.setName(sgSellerStampDutyCalculator.getName());
        sgSellerStampDutyCalculatorRealm.setAmount(sgSellerStampDutyCalculator.getAmount());
        sgSellerStampDutyCalculatorRealm.setDateBoughtAt(sgSellerStampDutyCalculator.getDateBoughtAt());
        sgSellerStampDutyCalculatorRealm.setDateSellingAt(sgSellerStampDutyCalculator.getDateSellingAt());

        sgSellerStampDutyCalculatorRealm.setStampDutyAmount(sgSellerStampDutyCalculator.getStampDutyAmount());
        sgSellerStampDutyCalculatorRealm.setStampDutyRate(sgSellerStampDutyCalculator.getStampDutyRate());
        sgSellerStampDutyCalculatorRealm.setHoldingPeriodInYears(sgSellerStampDutyCalculator.getHoldingPeriodInYears());

        return sgSellerStampDutyCalculatorRealm;
    }

    /**
     * Inverse of toLocationRealm: the id keeps its stored "<search>_<index>" form, and
     * rgIdentifier maps back to region_identifier.
     */
    public static MapSavedSearchLocation toLocationFromRealm(MapSavedSearchLocationRealm mapSavedSearchLocationRealm){
        MapSavedSearchLocation m = new MapSavedSearchLocation();
        m.setId(mapSavedSearchLocationRealm.getId());
        m.setMapSearch_id(mapSavedSearchLocationRealm.getMapSearch_id());
        m.setLocationType(mapSavedSearchLocationRealm.getLocationType());
        m.setName(mapSavedSearchLocationRealm.getName());
        m.setRgPoints(mapSavedSearchLocationRealm.getRgPoints());
        m.setRegion_identifier(mapSavedSearchLocationRealm.getRgIdentifier());
        m.setSpLat(mapSavedSearchLocationRealm.getSpLat());
        m.setSpLng(mapSavedSearchLocationRealm.getSpLng());
        m.setSpRad(mapSavedSearchLocationRealm.getSpRad());
        m.setType(mapSavedSearchLocationRealm.getType());
        return m;
    }

    /**
     * Merges two UserRealm objects into a new one, taking each non-empty value from user1
     * and falling back to user2 otherwise.
     * @return merged UserRealm
     */
    public static UserRealm mergeUserRealm(UserRealm user1, UserRealm user2){
        UserRealm m = new UserRealm();
        // Identity is never merged: id and uid always come from user1, even when they are null, so
        // user1 must be the record whose identity is kept.
        m.setId(user1.getId());
        m.setUid(user1.getUid());
        // A string counts as empty when it is null or only whitespace. If user1's email is "  "
        // and user2 has one, the merged email is user2's, while a non-blank user1 email wins over
        // any user2 value.
        m.setEmail((user1.getEmail()!=null && !user1.getEmail().trim().equals(""))?user1.getEmail():user2.getEmail());
        m.setUnverifiedEmail((user1.getUnverifiedEmail()!=null && !user1.getUnverifiedEmail().trim().equals(""))?user1.getUnverifiedEmail():user2.getUnverifiedEmail());
        m.setMobile((user1.getMobile()!=null && !user1.getMobile().trim().equals(""))?user1.getMobile(): user2.getMobile());
        m.setUnverifiedMobile((user1.getUnverifiedMobile()!=null && !user1.getUnverifiedMobile().trim().equals(""))?user1.getUnverifiedMobile() : user2.getUnverifiedMobile());
        m.setMobileCountryCode((user1.getMobileCountryCode()!=null && !user1.getMobileCountryCode().trim().equals(""))?user1.getMobileCountryCode():user2.getMobileCountryCode());
        m.setUnverifiedMobileCountryCode((user1.getUnverifiedMobileCountryCode()!=null && !user1.getUnverifiedMobileCountryCode().trim().equals(""))?user1.getUnverifiedMobileCountryCode():user2.getUnverifiedMobileCountryCode());
        m.setUsername((user1.getUsername()!=null && !user1.getUsername().trim().equals(""))?user1.getUsername(): user2.getUsername());
        m.setDisplayName((user1.getDisplayName()!=null && !user1.getDisplayName().trim().equals(""))?user1.getDisplayName():user2.getDisplayName());
        m.setProfileUrl((user1.getProfileUrl()!=null && !user1.getProfileUrl().trim().equals(""))?user1.getProfileUrl(): user2.getProfileUrl());
        m.setBackgroundUrl((user1.getBackgroundUrl()!=null && !user1.getBackgroundUrl().trim().equals(""))?user1.getBackgroundUrl():user2.getBackgroundUrl());
        m.setSalutation((user1.getSalutation()!=null && !user1.getSalutation().trim().equals(""))?user1.getSalutation(): user2.getSalutation());
        m.setFirstName((user1.getFirstName()!=null && !user1.getFirstName().trim().equals(""))?user1.getFirstName():user2.getFirstName());
        m.setMiddleName((user1.getMiddleName()!=null && !user1.getMiddleName().trim().equals(""))?user1.getMiddleName(): user2.getMiddleName());
        m.setLastName((user1.getLastName()!=null && !user1.getLastName().trim().equals(""))?user1.getLastName():user2.getLastName());
        m.setBirthName((user1.getBirthName()!=null && !user1.getBirthName().trim().equals(""))?user1.getBirthName(): user2.getBirthName());
        m.setReligiousName((user1.getReligiousName()!=null && !user1.getReligiousName().trim().equals(""))?user1.getReligiousName():user2.getReligiousName());
        m.setIdentificationNumber((user1.getIdentificationNumber()!=null && !user1.getIdentificationNumber().trim().equals(""))?user1.getIdentificationNumber(): user2.getIdentificationNumber());
        // Numeric fields treat 0 as unset: an identification number type of 0 in user1 falls back
        // to user2's, so an intended 0 in user1 cannot override a non-zero value in user2.
        m.setIdentificationNumberType((user1.getIdentificationNumberType()!=0)?user1.getIdentificationNumberType():user2.getIdentificationNumberType());
        m.setUserLanguage((user1.getUserLanguage()!=null && !user1.getUserLanguage().trim().equals(""))?user1.getUserLanguage():user2.getUserLanguage());
        m.setUserRoleType((user1.getUserRoleType()!=0)?user1.getUserRoleType():user2.getUserRoleType());
        m.setUserType((user1.getUserType()!=0)?user1.getUserType():user2.getUserType());
        m.setGenderType((user1.getGenderType()!=0)?user1.getGenderType():user2.getGenderType());
        m.setMaritalStatusType((user1.getMaritalStatusType()!=0)?user1.getMaritalStatusType(): user2.getMaritalStatusType());
        m.setMarketingFlags((user1.getMarketingFlags()!=0)?user1.getMarketingFlags():user2.getMarketingFlags());
        m.setFlags((user1.getFlags()!=0)?user1.getFlags():user2.getFlags());
        m.setSystemFlags((user1.getSystemFlags()!=0)?user1.getSystemFlags():user2.getSystemFlags());

        m.setNationalities((user1.getNationalities()!=null && !user1.getNationalities().trim().equals(""))?user1.getNationalities():user2.getNationalities());
        m.setEthnicities((user1.getEthnicities()!=null && !user1.getEthnicities().trim().equals(""))?user1.getEthnicities():user2.getEthnicities());
        m.setLanguages((user1.getLanguages()!=null && !user1.getLanguages().trim().equals(""))?user1.getLanguages():user2.getLanguages());

        // Date of birth and the timestamps use the same 0-means-unset rule, so a user1 value of 0
        // takes user2's time.
        m.setDob((user1.getDob()!=0)? user1.getDob() : user2.getDob());
        m.setCreatedAt((user1.getCreatedAt()!=0)? user1.getCreatedAt() : user2.getCreatedAt());
        m.setUpdatedAt((user1.getUpdatedAt()!=0)? user1.getUpdatedAt() : user2.getUpdatedAt());

        // The linked flags work as a logical OR: the result is true if either user has the link,
        // because a false in user1 always defers to user2.
        m.setPasswordLinked(user1.isPasswordLinked()?user1.isPasswordLinked():user2.isPasswordLinked());
        m.setGoogleLinked(user1.isGoogleLinked()?user1.isGoogleLinked():user2.isGoogleLinked());
        m.setFacebookLinked(user1.isFacebookLinked()?user1.isFacebookLinked():user2.isFacebookLinked());

        // The license number is taken from user1 with no fallback, so a null there stays null even
        // if user2 has a value.
        m.setLicenseNumber(user1.getLicenseNumber());

        return m;
    }

    /**
     * Builds a location from parameters without an id or region identifier.
     * toMapSavedSearchFromParamsWithName uses it for each location it keeps.
     */
    public static MapSavedSearchLocation toLocationFromParamsFiltered(SearchParamsLocation params){
        MapSavedSearchLocation location = new MapSavedSearchLocation();
        location.setType(params.getType());
        location.setLocationType(params.getLocationType());
        location.setName(params.getName());
        location.setSpRad(params.getSpRad());
        // Only type 1 carries coordinates. For any other type spLat and spLng stay unset, while
        // name and radius are copied for every type.
        if(params.getType()==1) {
            location.setSpLng(params.getSpLng());
            location.setSpLat(params.getSpLat());
        }
        return location;
    }

    /**
     * Copies an address out of Realm, including both coordinate pairs and the zoom; toAddressRealm
     * writes the same fields back under the same names.
     */
    public static Address toAddress(AddressRealm addressRealm){
        Address a = new Address();
        a.set_id(addressRealm.getId());
        a.set_uid(addressRealm.getUid());
        a.set_createdAt(addressRealm.getCreatedAt());
        a.set_updatedAt(addressRealm.getUpdatedAt());

        a.setCountryCode(addressRealm.getCountryCode());
        a.setStateName(addressRealm.getStateName());
        a.setProvinceName(addressRealm.getProvinceName());
        a.setDistrictName(addressRealm.getDistrictName());
        a.setCityName(addressRealm.getCityName());
        a.setPostalCode(addressRealm.getPostalCode());
        a.setAddressRegion(addressRealm.getAddressRegion());
        a.setAddressType(addressRealm.getAddressType());
        a.setAddressStreetName(addressRealm.getAddressStreetName());

        a.setAddressBuildingName(addressRealm.getAddressBuildingName());
        a.setAddressFloor(addressRealm.getAddressFloor());
        a.setAddressUnit(addressRealm.getAddressUnit());
        a.setAddressBlock(addressRealm.getAddressBlock());

        a.setLatitude(addressRealm.getLatitude());
        a.setLongitude(addressRealm.getLongitude());
        a.setZoom(addressRealm.getZoom());

        a.setRealLatitude(addressRealm.getRealLatitude());
        a.setRealLongitude(addressRealm.getRealLongitude());

        a.setProjectName(addressRealm.getProjectName());

        return a;
    }

    /**
     * Variant of toMapSavedSearchFromParams that names the search from displayName, leaves the id
     * unset and builds locations with toLocationFromParamsFiltered. Field copying is wrapped in a
     * try, so if one getter throws, the filters after it are skipped but the search is still
     * built.
     */
    public static MapSavedSearch toMapSavedSearchFromParamsWithName(String displayName, SearchParams params, String country){
        MapSavedSearch mapSavedSearch = new MapSavedSearch();
        MapSavedSearch.Fields fields = new MapSavedSearch().instantiateFields();

        try {
            fields.setOpenHouseAvailable(params.getOpenHouseAvailable());
            fields.setFeatured(params.isFeatured());
            fields.setRenovated(params.getRenovated());
            fields.setCornerUnit(params.getCornerUnit());
            fields.setAmountCurrencyType(params.getAmountCurrencyType());

            fields.setNumberOfBedrooms(params.getNumberOfBedrooms());
            fields.setNumberOfToilets(params.getNumberOfToilets());
            fields.setRentRoomTypes(params.getRentRoomTypes());
            fields.setSubPropertyTypes(params.getSubPropertyTypes());

            fields.setMaxSize(params.getMaxSize());
            fields.setMinSize(params.getMinSize());
            fields.setMinAmount(params.getMinAmount());
            fields.setMaxAmount(params.getMaxAmount());
        }catch (Exception e){ }

        try {
            if(params.getLocations() != null && params.getLocations().size() > 0){
                ArrayList<MapSavedSearchLocation> locations = new ArrayList<>();
                for(SearchParamsLocation searchParamsLocation: params.getLocations()){
                    // A single location with locationType -1 discards the whole list, not just
                    // that entry: for [region, point, -1 entry], no locations are set at all, and
                    // entries after it are never examined.
                    if(searchParamsLocation.getLocationType() == -1) {
                        locations = null;
                        break;
                    }
                    locations.add(ModelMapper.toLocationFromParamsFiltered(searchParamsLocation));
                }
                // The null check tells the -1 break apart from a normal finish of the loop.
                if(locations != null) {
                    mapSavedSearch.setLocations(locations);
                }
            }
        }catch (Exception e){ }

        try {
            if (params.getAddresses() != null && params.getAddresses().size() > 0) {
                mapSavedSearch.setAddresses(params.getAddresses());
            }
        }catch (Exception e){  }


        mapSavedSearch.setFields(fields);
        mapSavedSearch.setListingTypes(params.getListingTypes());
        mapSavedSearch.setName(displayName);
        mapSavedSearch.setPropertyTypes(params.getPropertyTypes());
        mapSavedSearch.setCountry(country);
        return mapSavedSearch;
    }

    /**
     * Inverse of toAddress; every field read there is written here under the matching name, so an
     * address survives a round trip.
     */
    public static AddressRealm toAddressRealm(Address address){
        AddressRealm a = new AddressRealm();
        a.setId(address.get_id());
        a.setUid(address.get_uid());
        a.setCreatedAt(address.get_createdAt());
        a.setUpdatedAt(address.get_updatedAt());

        a.setCountryCode(address.getCountryCode());
        a.setStateName(address.getStateName());
        a.setProvinceName(address.getProvinceName());
        a.setDistrictName(address.getDistrictName());
        a.setCityName(address.getCityName());
        a.setPostalCode(address.getPostalCode());
        a.setAddressRegion(address.getAddressRegion());
        a.setAddressType(address.getAddressType());
        a.setAddressStreetName(address.getAddressStreetName());

        a.setAddressBuildingName(address.getAddressBuildingName());
        a.setAddressFloor(address.getAddressFloor());
        a.setAddressUnit(address.getAddressUnit());
        a.setAddressBlock(address.getAddressBlock());

        a.setLatitude(address.getLatitude());
        a.setLongitude(address.getLongitude());

        a.setRealLatitude(address.getRealLatitude());
        a.setRealLongitude(address.getRealLongitude());
        a.setZoom(address.getZoom());

        a.setRealLatitude(address.getRealLatitude());
        a.setRealLongitude(address.getRealLongitude());

        a.setProjectName(address.getProjectName());
        return a;
    }

    /**
     * Rebuilds a shout-out from Realm, splitting its ';' columns back into lists. Nationalities
     * and locations stay String lists, while property, sub property and gender types become
     * Integer lists in which unparsable entries are dropped without logging: "1;x;2" gives [1, 2].
     * A null or blank column leaves the list unset.
     */
    public static ShoutOut toShoutOut(ShoutOutRealm shoutOutRealm){
        ShoutOut shoutOut = new ShoutOut();
        shoutOut.set_id(shoutOutRealm.getId());
        shoutOut.set_deleted(shoutOutRealm.isDeleted());
        shoutOut.set_createdAt(shoutOutRealm.getCreatedAt());
        shoutOut.set_updatedAt(shoutOutRealm.getUpdatedAt());

        shoutOut.setBudget(shoutOutRealm.getBudget());
        shoutOut.setBudgetCurrencyType(shoutOutRealm.getBudgetCurrencyType());
        shoutOut.setDescription(shoutOutRealm.getDescription());
        shoutOut.setNumberOfBedrooms(shoutOutRealm.getNumberOfBedrooms());
        shoutOut.setNumberOfToilets(shoutOutRealm.getNumberOfToilets());
        shoutOut.setNumberOfParkingLots(shoutOutRealm.getNumberOfParkingLots());
        shoutOut.setOccupations(shoutOutRealm.getOccupations());
        shoutOut.setRentRoomType(shoutOutRealm.getRentRoomType());
        shoutOut.setSize(shoutOutRealm.getSize());
        shoutOut.setSizeUnitType(shoutOutRealm.getSizeUnitType());
        shoutOut.setLandSize(shoutOutRealm.getLandSize());
        // The Realm column named so_type maps to the model's type.
        shoutOut.setType(shoutOutRealm.getSo_type());
        shoutOut.setFlags(shoutOutRealm.getFlags());
        shoutOut.setMoveInAt(shoutOutRealm.getMoveInAt());
        shoutOut.setExpiredAt(shoutOutRealm.getExpiredAt());

        shoutOut.setUser_id(shoutOutRealm.getUser_id());
        shoutOut.setUser_uid(shoutOutRealm.getUser_uid());
        shoutOut.set_uid(shoutOutRealm.get_uid());
        shoutOut.setCountryCode(shoutOutRealm.getCountryCode());

        try {
            if(shoutOutRealm.getNationalities() != null && !shoutOutRealm.getNationalities().trim().equals("")) {
                // Entries are split on ';' without trimming, so "A; B" gives ["A", " B"].
                shoutOut.setNationalities(new ArrayList<>(Arrays.asList(shoutOutRealm.getNationalities().split(";"))));
            }
        }catch (Exception e){e.printStackTrace();}

        try {
            if(shoutOutRealm.getLocations() != null && !shoutOutRealm.getLocations().trim().equals("")) {
                shoutOut.setLocations(new ArrayList<>(Arrays.asList(shoutOutRealm.getLocations().split(";"))));
            }
        }catch (Exception e){e.printStackTrace();}

        try {
            // Only five address parts are kept for each stored address, and the list is set only
            // when at least one address exists, so an empty Realm list comes back as unset
            // addresses.
            if (shoutOutRealm.getAddresses() != null) {
                ArrayList<Address> addresses = new ArrayList<>();
                for (ShoutOutAddressRealm shoutOutAddressRealm : shoutOutRealm.getAddresses()) {
                    Address a = new Address();
                    a.setDistrictName(shoutOutAddressRealm.getDistrictName());
                    a.setStateName(shoutOutAddressRealm.getStateName());
                    a.setCountryCode(shoutOutAddressRealm.getCountryCode());
                    a.setCityName(shoutOutAddressRealm.getCityName());
                    a.setProvinceName(shoutOutAddressRealm.getProvinceName());
                    addresses.add(a);
                }
                if(addresses.size() > 0){
                    shoutOut.setAddresses(addresses);
                }
            }
        }catch (Exception e){e.printStackTrace();}

        try {
            if (shoutOutRealm.getPropertyTypes() != null && !shoutOutRealm.getPropertyTypes().trim().equals("")) {
                String[] strs = shoutOutRealm.getPropertyTypes().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    try {
                        int item = Integer.parseInt(strs[i]);
                        items.add(item);
                    } catch (Exception e) { }
                }
                shoutOut.setPropertyTypes(items);
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if (shoutOutRealm.getSubPropertyTypes() != null && !shoutOutRealm.getSubPropertyTypes().trim().equals("")) {
                String[] strs = shoutOutRealm.getSubPropertyTypes().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    try {
                        int item = Integer.parseInt(strs[i]);
                        items.add(item);
                    } catch (Exception e) { }
                }
                shoutOut.setSubPropertyTypes(items);
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if (shoutOutRealm.getGenderTypes() != null && !shoutOutRealm.getGenderTypes().trim().equals("")) {
                String[] strs = shoutOutRealm.getGenderTypes().split(";");
                ArrayList<Integer> items = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    try {
                        int item = Integer.parseInt(strs[i]);
                        items.add(item);
                    } catch (Exception e) { }
                }
                shoutOut.setGenderTypes(items);
            }
        }catch (Exception e){ e.printStackTrace(); }



        return shoutOut;
    }

    /**
     * Writes an affordability calculator to the journey-linked Realm row. Max loan tenure prefers
     * the term-years value and falls back to tenure years only when term is 0. The amount string
     * is parsed as a double, and a blank or bad value leaves it unset. First-time buyer and second
     * loan use the explicit Boolean when set and otherwise read bits 1 and 2 of flags.
     */
    public static AffordabilityCalRealm toAffordabilityCalRealm(UserAffordabilityCalculator userAffordabilityCalculator){
        AffordabilityCalRealm ac = new AffordabilityCalRealm();
        ac.setId(userAffordabilityCalculator.get_id());
        ac.setUid(userAffordabilityCalculator.get_uid());
        ac.setCreatedAt(userAffordabilityCalculator.get_createdAt());
        ac.setUpdatedAt(userAffordabilityCalculator.get_updatedAt());


        // Journey ids overwrite the new row's defaults only when present, while the journey uid
        // below is copied unconditionally.
        if(userAffordabilityCalculator.getUserJourney_id() != null) {
            ac.setUserJourney_id(userAffordabilityCalculator.getUserJourney_id());
        }
        if(userAffordabilityCalculator.getUserJourney2_id() != null) {
            ac.setUserJourney2_id(userAffordabilityCalculator.getUserJourney2_id());
        }

        ac.setUserJourney_uid(userAffordabilityCalculator.getUserJourney_uid());
        ac.setBuyingType(userAffordabilityCalculator.getBuyingType());
        ac.setUser_id(userAffordabilityCalculator.getUser_id());
        ac.setFlag(userAffordabilityCalculator.getFlags());

        try {
            // For example, term 0 with tenure 25 stores 25, while term 30 stores 30 whatever the
            // tenure.
            if(userAffordabilityCalculator.getMaxLoanTermYears() != 0) {
                ac.setMaxLoanTenureYears(userAffordabilityCalculator.getMaxLoanTermYears());
            }else{
                ac.setMaxLoanTenureYears(userAffordabilityCalculator.getMaxLoanTenureYears());
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            // The amount is parsed with Double.valueOf and stored without truncation, so
            // "350000.50" keeps its fraction, unlike the owner amounts, which are cut to int.
            if (userAffordabilityCalculator.getMaxLoanAmount() != null && !userAffordabilityCalculator.getMaxLoanAmount().trim().equals("")) {
                ac.setMaxLoanAmount(Double.valueOf(userAffordabilityCalculator.getMaxLoanAmount()));
            }
        }catch (Exception e){ e.printStackTrace(); }


        // With no explicit values and flags 3, both first-time buyer and second loan become true;
        // flags 2 sets only the second loan.
        if(userAffordabilityCalculator.isFirstTimeBuyer() != null) {
            ac.setFirstTimeBuyer(userAffordabilityCalculator.isFirstTimeBuyer());
        }else{
            ac.setFirstTimeBuyer((userAffordabilityCalculator.getFlags() & 1) > 0);
        }
        if(userAffordabilityCalculator.isTakingSecondLoan() != null) {
            ac.setTakingSecondLoan(userAffordabilityCalculator.isTakingSecondLoan());
        }else{
            ac.setTakingSecondLoan((userAffordabilityCalculator.getFlags() & 2) > 0);
        }

        return ac;
    }

    /**
     * Writes a shout-out to Realm, joining each list with ';' to match the split in toShoutOut.
     * Bedroom, toilet and parking counts are copied only when non-null, so a missing count leaves
     * the Realm column as constructed.
     */
    public static ShoutOutRealm toShoutOutRealm(ShoutOut shoutOut){
        ShoutOutRealm shoutOutRealm = new ShoutOutRealm();
        shoutOutRealm.set_uid(shoutOut.get_uid());
        shoutOutRealm.setId(shoutOut.get_id());
        shoutOutRealm.setDeleted(shoutOut.get_deleted());
        shoutOutRealm.setCreatedAt(shoutOut.get_createdAt());
        shoutOutRealm.setUpdatedAt(shoutOut.get_updatedAt());
        if(shoutOut.getNumberOfParkingLots() != null) {
            shoutOutRealm.setNumberOfParkingLots(shoutOut.getNumberOfParkingLots());
        }
        shoutOutRealm.setBudget(shoutOut.getBudget());
        shoutOutRealm.setBudgetCurrencyType(shoutOut.getBudgetCurrencyType());
        shoutOutRealm.setDescription(shoutOut.getDescription());
        if(shoutOut.getNumberOfBedrooms() != null) {
            shoutOutRealm.setNumberOfBedrooms(shoutOut.getNumberOfBedrooms());
        }
        if(shoutOut.getNumberOfToilets() != null) {
            shoutOutRealm.setNumberOfToilets(shoutOut.getNumberOfToilets());
        }
        shoutOutRealm.setOccupations(shoutOut.getOccupations());
        shoutOutRealm.setRentRoomType(shoutOut.getRentRoomType());
        shoutOutRealm.setSize(shoutOut.getSize());
        shoutOutRealm.setSizeUnitType(shoutOut.getSizeUnitType());
        shoutOutRealm.setLandSize(shoutOut.getLandSize());
        shoutOutRealm.setSo_type(shoutOut.getType());
        shoutOutRealm.setFlags(shoutOut.getFlags());
        shoutOutRealm.setMoveInAt(shoutOut.getMoveInAt());
        shoutOutRealm.setExpiredAt(shoutOut.getExpiredAt());
        shoutOutRealm.setUser_id(shoutOut.getUser_id());
        shoutOutRealm.setUser_uid(shoutOut.getUser_uid());
        shoutOutRealm.setCountryCode(shoutOut.getCountryCode());

        try {
            // Each list is only null-checked and joined with ';'; the reverse split happens in
            // toShoutOut.
            if(shoutOut.getPropertyTypes() != null) {
                shoutOutRealm.setPropertyTypes(SnackbarUtils.joinValues(shoutOut.getPropertyTypes(), ";"));
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(shoutOut.getSubPropertyTypes() != null) {
                shoutOutRealm.setSubPropertyTypes(SnackbarUtils.joinValues(shoutOut.getSubPropertyTypes(), ";"));
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(shoutOut.getGenderTypes() != null) {
                shoutOutRealm.setGenderTypes(SnackbarUtils.joinValues(shoutOut.getGenderTypes(), ";"));
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(shoutOut.getNationalities() != null) {
                shoutOutRealm.setNationalities(SnackbarUtils.joinValues(shoutOut.getNationalities(), ";"));
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(shoutOut.getLocations() != null) {
                shoutOutRealm.setLocations(SnackbarUtils.joinValues(shoutOut.getLocations(), ";"));
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(shoutOut.getAddresses() != null) {
                RealmList<ShoutOutAddressRealm> addresses = new RealmList<>();
                for(Address a: shoutOut.getAddresses()){
                    ShoutOutAddressRealm shoutOutAddressRealm = new ShoutOutAddressRealm();
                    shoutOutAddressRealm.setDistrictName(a.getDistrictName());
                    shoutOutAddressRealm.setStateName(a.getStateName());
                    // The country code for each stored address comes from the shout-out itself
                    // rather than from that address.
                    shoutOutAddressRealm.setCountryCode(shoutOut.getCountryCode());
                    shoutOutAddressRealm.setProvinceName(a.getProvinceName());
                    shoutOutAddressRealm.setCityName(a.getCityName());
                    addresses.add(shoutOutAddressRealm);
                }
                // An empty address list writes nothing, matching toShoutOut, which treats no
                // stored addresses as unset.
                if(addresses.size() > 0) {
                    shoutOutRealm.setAddresses(addresses);
                }
            }
        }catch (Exception e){ e.printStackTrace(); }

        return shoutOutRealm;
    }

    /**
     * Converts one owner's particulars into the journey-linked owner row. Each amount string is
     * parsed as a double and truncated toward zero to an int, so "1234.99" is stored as 1234. A
     * null, blank or unparsable string leaves that column at its default. The flags are then
     * unpacked into booleans and also stored raw.
     */
    public static AffordabilityCalOwnersRealm toAffordabilityCalOwnersRealm(UserAffordabilityOwnerParticulars particulars){
        AffordabilityCalOwnersRealm realm = new AffordabilityCalOwnersRealm();
        realm.setId(particulars.get_id());
        realm.setCreatedAt(particulars.get_createdAt());
        realm.setUpdatedAt(particulars.get_updatedAt());
        realm.setAge(particulars.getAge());
        realm.setName(particulars.getName());

        try {
            if(particulars.getEarnAmount()!=null&&!particulars.getEarnAmount().trim().equals("")) {
                realm.setEarnAmount(Double.valueOf(particulars.getEarnAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getCarLoan()!=null&&!particulars.getCarLoan().trim().equals("")) {
                realm.setCarLoan(Double.valueOf(particulars.getCarLoan()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getHomeLoan()!=null&&!particulars.getHomeLoan().trim().equals("")) {
                realm.setHomeLoan(Double.valueOf(particulars.getHomeLoan()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getOtherLoan()!=null&&!particulars.getOtherLoan().trim().equals("")) {
                // Other loan is stored in the otherCommitments column, which
                // toAffordabilityOwnerParticulars reads it back from.
                realm.setOtherCommitments(Double.valueOf(particulars.getOtherLoan()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getCpfOrdinaryAccountAmount()!=null&&!particulars.getCpfOrdinaryAccountAmount().trim().equals("")) {
                realm.setCpfOrdinaryAcctAmt(Double.valueOf(particulars.getCpfOrdinaryAccountAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getCpfRefundAmount()!=null&&!particulars.getCpfRefundAmount().trim().equals("")) {
                realm.setCpfRefundAmt(Double.valueOf(particulars.getCpfRefundAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getCashProceedsAmount()!=null&&!particulars.getCashProceedsAmount().trim().equals("")) {
                realm.setCashProceedsAmt(Double.valueOf(particulars.getCashProceedsAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getCashContributionAmount()!=null&&!particulars.getCashContributionAmount().trim().equals("")) {
                // Cash contribution goes to the column spelled addtionalCashContributionAmt, and
                // the same spelling is used when reading it back.
                realm.setAddtionalCashContributionAmt(Double.valueOf(particulars.getCashContributionAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getCpfOffsetAmount()!=null&&!particulars.getCpfOffsetAmount().trim().equals("")) {
                realm.setCpfOffsetAmt(Double.valueOf(particulars.getCpfOffsetAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(particulars.getCashOffsetAmount()!=null&&!particulars.getCashOffsetAmount().trim().equals("")) {
                realm.setCashOffsetAmt(Double.valueOf(particulars.getCashOffsetAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        // Bit values: 1 is monthly loan commitments, 2 car loan, 4 home loan, 8 other commitments
        // and 16 additional cash. Flags 6, for example, sets only the car and home loan booleans.
        realm.setHaveCarLoan(((particulars.getFlags()&2)>0)?true:false);
        realm.setHaveHomeLoan(((particulars.getFlags()&4)>0)?true:false);
        realm.setHaveOtherCommitments(((particulars.getFlags()&8)>0)?true:false);
        realm.setHaveMonthlyLoanCommitments(((particulars.getFlags()&1)>0)?true:false);
        realm.setHaveAdditionalCashToContribute(((particulars.getFlags()&16)>0)?true:false);
        // Raw flags are stored alongside the booleans, so the readers below rebuild the booleans
        // from flags alone.
        realm.setFlags(particulars.getFlags());
        return realm;
    }

    /**
     * Reads owner particulars from the user-calculator owner row; id and timestamps are not
     * copied. The result is logged through DebugLog under TAG.
     */
    public static UserAffordabilityOwnerParticulars toUserAffordabilityOwnerParticulars(AffordabilityUserCalOwnersRealm affordabilityCalOwnersRealm){
        UserAffordabilityOwnerParticulars u = new UserAffordabilityOwnerParticulars();
        u.setAge(affordabilityCalOwnersRealm.getAge());
        u.setName(affordabilityCalOwnersRealm.getName());

        // Numbers become strings by concatenation, so an amount that was never written reads back
        // as its column default, for example "0" rather than blank.
        u.setEarnAmount(""+affordabilityCalOwnersRealm.getEarnAmount());
        u.setCarLoan(""+affordabilityCalOwnersRealm.getCarLoan());
        u.setHomeLoan(""+affordabilityCalOwnersRealm.getHomeLoan());
        u.setOtherLoan(""+affordabilityCalOwnersRealm.getOtherLoan());
        u.setCpfOrdinaryAccountAmount(""+affordabilityCalOwnersRealm.getCpfOrdinaryAcctAmt());
        u.setCpfRefundAmount(""+affordabilityCalOwnersRealm.getCpfRefundAmt());

        u.setCashProceedsAmount(""+affordabilityCalOwnersRealm.getCashProceedsAmt());
        u.setCashContributionAmount(""+affordabilityCalOwnersRealm.getCashContributionAmt());
        u.setCpfOffsetAmount(""+affordabilityCalOwnersRealm.getCpfOffsetAmt());
        u.setCashOffsetAmount(""+affordabilityCalOwnersRealm.getCashOffsetAmt());
        u.setFlags(affordabilityCalOwnersRealm.getFlags());

        // Booleans are rebuilt from the stored flags, not from separate columns, using the same
        // bit values as toAffordabilityCalOwnersRealm.
        u.setHavingCarLoan(((u.getFlags()&2)>0)?true:false);
        u.setHavingHomeLoan(((u.getFlags()&4)>0)?true:false);
        u.setHavingOtherLoan(((u.getFlags()&8)>0)?true:false);

        u.setHavingMonthlyLoanCommitments(((u.getFlags()&1)>0)?true:false);
        u.setHavingAdditionalCashToContribute(((u.getFlags()&16)>0)?true:false);

        DebugLog.logError(TAG, "convertUserAffordabilityOwnerRealmToObj - "+u);
        return u;
    }

    /**
     * Reads owner particulars from the journey-linked owner row, also copying id and timestamps.
     * Two columns have other names on this row: otherCommitments feeds otherLoan, and
     * addtionalCashContributionAmt feeds the cash contribution amount.
     */
    public static UserAffordabilityOwnerParticulars toAffordabilityOwnerParticulars(AffordabilityCalOwnersRealm affordabilityCalOwnersRealm){
        UserAffordabilityOwnerParticulars u = new UserAffordabilityOwnerParticulars();
        u.set_id(affordabilityCalOwnersRealm.getId());
        u.set_createdAt(affordabilityCalOwnersRealm.getCreatedAt());
        u.set_updatedAt(affordabilityCalOwnersRealm.getUpdatedAt());
        u.setAge(affordabilityCalOwnersRealm.getAge());
        u.setName(affordabilityCalOwnersRealm.getName());

        u.setEarnAmount(""+affordabilityCalOwnersRealm.getEarnAmount());
        u.setCarLoan(""+affordabilityCalOwnersRealm.getCarLoan());
        u.setHomeLoan(""+affordabilityCalOwnersRealm.getHomeLoan());
        u.setOtherLoan(""+affordabilityCalOwnersRealm.getOtherCommitments());
        u.setCpfOrdinaryAccountAmount(""+affordabilityCalOwnersRealm.getCpfOrdinaryAcctAmt());
        u.setCpfRefundAmount(""+affordabilityCalOwnersRealm.getCpfRefundAmt());

        u.setCashProceedsAmount(""+affordabilityCalOwnersRealm.getCashProceedsAmt());
        u.setCashContributionAmount(""+affordabilityCalOwnersRealm.getAddtionalCashContributionAmt());
        u.setCpfOffsetAmount(""+affordabilityCalOwnersRealm.getCpfOffsetAmt());
        u.setCashOffsetAmount(""+affordabilityCalOwnersRealm.getCashOffsetAmt());
        u.setFlags(affordabilityCalOwnersRealm.getFlags());

        u.setHavingCarLoan(((u.getFlags()&2)>0)?true:false);
        u.setHavingHomeLoan(((u.getFlags()&4)>0)?true:false);
        u.setHavingOtherLoan(((u.getFlags()&8)>0)?true:false);

        u.setHavingMonthlyLoanCommitments(((u.getFlags()&1)>0)?true:false);
        u.setHavingAdditionalCashToContribute(((u.getFlags()&16)>0)?true:false);
        DebugLog.logError(TAG, "convertAffordabilityOwnerRealmToObj - "+u);
        return u;
    }

    /**
     * Reads a calculator from the user-calculator row. The Realm tenure years become the model's
     * term years, and the stored amount is turned into a string by concatenation, so 500000.0
     * comes back as "500000.0". Journey ids are not set here.
     */
    public static UserAffordabilityCalculator toUserAffordabilityCalculator(AffordabilityUserCalRealm affordabilityCalRealm){
        UserAffordabilityCalculator ac = new UserAffordabilityCalculator();
        ac.set_id(affordabilityCalRealm.getId());
        ac.set_uid(affordabilityCalRealm.getUid());
        ac.set_createdAt(affordabilityCalRealm.getCreatedAt());
        ac.set_updatedAt(affordabilityCalRealm.getUpdatedAt());
        ac.setBuyingType(affordabilityCalRealm.getBuyingType());
        ac.setUser_id(affordabilityCalRealm.getUser_id());
        ac.setFlags(affordabilityCalRealm.getFlag());
        ac.setFirstTimeBuyer(affordabilityCalRealm.isFirstTimeBuyer());
        ac.setTakingSecondLoan(affordabilityCalRealm.isTakingSecondLoan());
        ac.setMaxLoanTermYears(affordabilityCalRealm.getMaxLoanTenureYears());
        ac.setMaxLoanAmount(""+affordabilityCalRealm.getMaxLoanAmount());
        return ac;
    }
    /**
     * Journey-linked counterpart of toUserAffordabilityCalculator that also copies both journey
     * ids and the journey uid; owners are not read here.
     */
    public static UserAffordabilityCalculator toAffordabilityCalculator(AffordabilityCalRealm affordabilityCalRealm){
        UserAffordabilityCalculator ac = new UserAffordabilityCalculator();
        ac.set_id(affordabilityCalRealm.getId());
        ac.set_uid(affordabilityCalRealm.getUid());
        ac.set_createdAt(affordabilityCalRealm.getCreatedAt());
        ac.set_updatedAt(affordabilityCalRealm.getUpdatedAt());
        ac.setUserJourney_id(affordabilityCalRealm.getUserJourney_id());
        ac.setUserJourney2_id(affordabilityCalRealm.getUserJourney2_id());
        ac.setUserJourney_uid(affordabilityCalRealm.getUserJourney_uid());
        ac.setBuyingType(affordabilityCalRealm.getBuyingType());
        ac.setUser_id(affordabilityCalRealm.getUser_id());
        ac.setFlags(affordabilityCalRealm.getFlag());
        ac.setFirstTimeBuyer(affordabilityCalRealm.isFirstTimeBuyer());
        ac.setTakingSecondLoan(affordabilityCalRealm.isTakingSecondLoan());
        ac.setMaxLoanTermYears(affordabilityCalRealm.getMaxLoanTenureYears());
        ac.setMaxLoanAmount(""+affordabilityCalRealm.getMaxLoanAmount());
        return ac;
    }

    /**
     * Copies the ten journey fields out of Realm, and toUserJourney2Realm writes the same ten
     * back.
     */
    public static UserJourney2 toUserJourney2(UserJourney2Realm userJourney2Realm){
        UserJourney2 u = new UserJourney2();
        u.set_id(userJourney2Realm.getId());
        u.set_uid(userJourney2Realm.getUid());
        u.setUser_id(userJourney2Realm.getUser_id());
        u.setType(userJourney2Realm.getType());
        u.setStatusFlags(userJourney2Realm.getStatusFlags());
        u.set_createdAt(userJourney2Realm.getCreatedAt());
        u.set_updatedAt(userJourney2Realm.getUpdatedAt());
        u.setName(userJourney2Realm.getName());
        u.set_deleted(userJourney2Realm.isDeleted());
        u.setCountryCode(userJourney2Realm.getCountryCode());
        return u;
    }

    /**
     * Writes a calculator and its owners to the user-calculator row. Unlike
     * toAffordabilityCalRealm, there is no fallback from term to tenure years, and the deleted
     * state is copied. getUsers() is iterated without a null check, so the calculator must carry a
     * users list, possibly empty.
     */
    public static AffordabilityUserCalRealm toAffordabilityUserCalRealm(UserAffordabilityCalculator userAffordabilityCalculator){
        AffordabilityUserCalRealm ac = new AffordabilityUserCalRealm();
        ac.setId(userAffordabilityCalculator.get_id());
        ac.setUid(userAffordabilityCalculator.get_uid());
        ac.setCreatedAt(userAffordabilityCalculator.get_createdAt());
        ac.setUpdatedAt(userAffordabilityCalculator.get_updatedAt());

        ac.setBuyingType(userAffordabilityCalculator.getBuyingType());
        ac.setUser_id(userAffordabilityCalculator.getUser_id());

        ac.setFlag(userAffordabilityCalculator.getFlags());
        ac.setDeleted(userAffordabilityCalculator.get_deleted());

        ac.setMaxLoanTenureYears(userAffordabilityCalculator.getMaxLoanTermYears());
        try {
            if (userAffordabilityCalculator.getMaxLoanAmount() != null && !userAffordabilityCalculator.getMaxLoanAmount().trim().equals("")) {
                ac.setMaxLoanAmount(Double.valueOf(userAffordabilityCalculator.getMaxLoanAmount()));
            }
        }catch (Exception e){ e.printStackTrace(); }

        // An explicit Boolean wins over the flag bits; the log lines only record which path was
        // taken.
        if(userAffordabilityCalculator.isFirstTimeBuyer() != null) {
            DebugLog.logError(TAG, "isFirstTimeBuyer Not null ");
            ac.setFirstTimeBuyer(userAffordabilityCalculator.isFirstTimeBuyer());
        }else{
            ac.setFirstTimeBuyer((userAffordabilityCalculator.getFlags() & 1) > 0);
        }
        if(userAffordabilityCalculator.isTakingSecondLoan() != null) {
            DebugLog.logError(TAG, "isTakingSecondLoan Not null ");
            ac.setTakingSecondLoan(userAffordabilityCalculator.isTakingSecondLoan());
        }else{
            ac.setTakingSecondLoan((userAffordabilityCalculator.getFlags() & 2) > 0);
        }

        RealmList<AffordabilityUserCalOwnersRealm> users = new RealmList<>();
        for (UserAffordabilityOwnerParticulars u : userAffordabilityCalculator.getUsers()) {
            AffordabilityUserCalOwnersRealm r = toAffordabilityUserCalOwnersRealm(u);
            // Each owner row gets a fresh random UUID on every conversion, so saving the same
            // calculator twice produces owner rows with different ids.
            r.set_id(UUID.randomUUID().toString());
            users.add(r);
        }
        ac.setOwners(users);
        return ac;
    }

    public static UserJourney2Realm toUserJourney2Realm(UserJourney2 u){
        UserJourney2Realm r = new UserJourney2Realm();
        r.setId(u.get_id());
        r.setUid(u.get_uid());
        r.setUser_id(u.getUser_id());
        r.setType(u.getType());
        r.setStatusFlags(u.getStatusFlags());
        r.setCreatedAt(u.get_createdAt());
        r.setUpdatedAt(u.get_updatedAt());
        r.setName(u.getName());
        r.setDeleted(u.is_deleted());
        r.setCountryCode(u.getCountryCode());
        return r;
    }


    /**
     * Converts owner particulars into the user-calculator owner row, parsing amounts as
     * toAffordabilityCalOwnersRealm does: double, then truncated int, with blank or bad input left
     * at the default. Calculator id and uid come from the particulars themselves; the row's own id
     * is assigned by the caller.
     */
    public static AffordabilityUserCalOwnersRealm toAffordabilityUserCalOwnersRealm(UserAffordabilityOwnerParticulars userAffordabilityOwnerParticulars){
        AffordabilityUserCalOwnersRealm r = new AffordabilityUserCalOwnersRealm();
        r.setCalculator_id(userAffordabilityOwnerParticulars.getCalculator_id());
        r.setCalculator_uid(userAffordabilityOwnerParticulars.getCalculator_uid());

        r.setAge(userAffordabilityOwnerParticulars.getAge());
        r.setName(userAffordabilityOwnerParticulars.getName());

        try {
            if(userAffordabilityOwnerParticulars.getEarnAmount()!=null&&!userAffordabilityOwnerParticulars.getEarnAmount().trim().equals("")) {
                r.setEarnAmount(Double.valueOf(userAffordabilityOwnerParticulars.getEarnAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getCarLoan()!=null&&!userAffordabilityOwnerParticulars.getCarLoan().trim().equals("")) {
                r.setCarLoan(Double.valueOf(userAffordabilityOwnerParticulars.getCarLoan()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getHomeLoan()!=null&&!userAffordabilityOwnerParticulars.getHomeLoan().trim().equals("")) {
                r.setHomeLoan(Double.valueOf(userAffordabilityOwnerParticulars.getHomeLoan()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getOtherLoan()!=null&&!userAffordabilityOwnerParticulars.getOtherLoan().trim().equals("")) {
                r.setOtherLoan(Double.valueOf(userAffordabilityOwnerParticulars.getOtherLoan()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getCpfOrdinaryAccountAmount()!=null&&!userAffordabilityOwnerParticulars.getCpfOrdinaryAccountAmount().trim().equals("")) {
                r.setCpfOrdinaryAcctAmt(Double.valueOf(userAffordabilityOwnerParticulars.getCpfOrdinaryAccountAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getCpfRefundAmount()!=null&&!userAffordabilityOwnerParticulars.getCpfRefundAmount().trim().equals("")) {
                r.setCpfRefundAmt(Double.valueOf(userAffordabilityOwnerParticulars.getCpfRefundAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getCashProceedsAmount()!=null&&!userAffordabilityOwnerParticulars.getCashProceedsAmount().trim().equals("")) {
                r.setCashProceedsAmt(Double.valueOf(userAffordabilityOwnerParticulars.getCashProceedsAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getCashContributionAmount()!=null&&!userAffordabilityOwnerParticulars.getCashContributionAmount().trim().equals("")) {
                r.setCashContributionAmt(Double.valueOf(userAffordabilityOwnerParticulars.getCashContributionAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getCpfOffsetAmount()!=null&&!userAffordabilityOwnerParticulars.getCpfOffsetAmount().trim().equals("")) {
                r.setCpfOffsetAmt(Double.valueOf(userAffordabilityOwnerParticulars.getCpfOffsetAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userAffordabilityOwnerParticulars.getCashOffsetAmount()!=null&&!userAffordabilityOwnerParticulars.getCashOffsetAmount().trim().equals("")) {
                r.setCashOffsetAmt(Double.valueOf(userAffordabilityOwnerParticulars.getCashOffsetAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        // Bits 2, 4, 8 and 16 become the car, home, other-commitment and additional-cash booleans.
        // Bit 1 is kept only inside the raw flags stored below.
        r.setHaveCarLoan((userAffordabilityOwnerParticulars.getFlags()&2)>0);
        r.setHaveHomeLoan((userAffordabilityOwnerParticulars.getFlags()&4)>0);
        r.setHaveOtherCommitments((userAffordabilityOwnerParticulars.getFlags()&8)>0);
        r.setHaveAdditionalCashToContribute((userAffordabilityOwnerParticulars.getFlags()&16)>0);
        r.setFlags(userAffordabilityOwnerParticulars.getFlags());
        return r;

    }

    /**
     * Flattens a point of interest into one Realm row. Part of the address is copied only when an
     * address is present, and the two lists are joined into ';' strings, which stay "" when the
     * list is null or empty.
     */
    public static UserPOIRealm toUserPoiRealm(UserPOI userPOI){
        UserPOIRealm r = new UserPOIRealm();
        r.setId(userPOI.get_id());
        r.setUid(userPOI.get_uid());
        r.setType(userPOI.getType());
        r.setName(userPOI.getName());
        r.setDescription(userPOI.getDescription());
        r.setCreatedAt(userPOI.get_createdAt());
        r.setUpdatedAt(userPOI.get_updatedAt());

        // Only part of the address is copied: province, district, block and the real coordinates
        // are not written to this row.
        if(userPOI.getAddress() != null) {
            r.setCountryCode(userPOI.getAddress().getCountryCode());
            r.setStateName(userPOI.getAddress().getStateName());
            r.setCityName(userPOI.getAddress().getCityName());
            r.setPostalCode(userPOI.getAddress().getPostalCode());
            r.setAddressRegion(userPOI.getAddress().getAddressRegion());
            r.setAddressType(userPOI.getAddress().getAddressType());
            r.setAddressStreetName(userPOI.getAddress().getAddressStreetName());

            r.setAddressBuildingName(userPOI.getAddress().getAddressBuildingName());
            r.setAddressFloor(userPOI.getAddress().getAddressFloor());
            r.setAddressUnit(userPOI.getAddress().getAddressUnit());

            r.setLatitude(userPOI.getAddress().getLatitude());
            r.setLongitude(userPOI.getAddress().getLongitude());
            r.setZoom(userPOI.getAddress().getZoom());
        }

        String transportationModesTypeStr = "";
        if(userPOI.getTransportationModesType() != null){
            for(int t: userPOI.getTransportationModesType()){
                // The separator is chosen by checking whether the accumulated string is still
                // empty, so [3, 5] gives "3;5".
                if(transportationModesTypeStr.equals("")){
                    transportationModesTypeStr += t;
                }else{
                    transportationModesTypeStr += ";"+t;
                }
            }
        }
        r.setTransportationModesType(transportationModesTypeStr);


        String transportationDetailsStr = "";
        if(userPOI.getTransportationDetails() != null){
            for(String t: userPOI.getTransportationDetails()){
                // Because the check is on the accumulated text, empty details at the start vanish:
                // ["", "bus"] gives "bus", while ["bus", ""] gives "bus;".
                if(transportationDetailsStr.equals("")){
                    transportationDetailsStr += t;
                }else{
                    transportationDetailsStr += ";"+t;
                }
            }
        }
        r.setTransportationDetails(transportationDetailsStr);

        r.setUserId(userPOI.getUser_id());
        r.setUserUid(userPOI.getUser_uid());


        return r;
    }

    /**
     * Copies an appointment out of Realm. toAppointmentRealm writes the same twelve fields back,
     * so an appointment survives a round trip.
     */
    public static Appointment toAppointment(AppointmentRealm appointmentRealm){
        Appointment appointment = new Appointment();
        appointment.set_id(appointmentRealm.getId());
        appointment.set_uid(appointmentRealm.getUid());
        appointment.set_createdAt(appointmentRealm.getCreatedAt());
        appointment.set_updatedAt(appointmentRealm.getUpdatedAt());
        appointment.setUser_id(appointmentRealm.getUser_id());
        appointment.setReferenceType(appointmentRealm.getReferenceType());
        appointment.setReference_id(appointmentRealm.getReference_id());
        appointment.setListing_uid(appointmentRealm.getListing_uid());

        appointment.setMessage(appointmentRealm.getMessage());
        appointment.setScheduler_id(appointmentRealm.getScheduler_id());
        appointment.setScheduleAt(appointmentRealm.getScheduleAt());
        appointment.setStatusType(appointmentRealm.getStatusType());

        return appointment;
    }

    /**
     * Reads a user from Realm. The unverified email and mobile columns map to the model's alt
     * fields, dob maps to dateOfBirthAt, and the three ';' columns are split into String arrays.
     */
    public static User toUser(UserRealm userRealm){
        User user = new User();
        user.set_id(userRealm.getId());
        user.set_uid(userRealm.getUid());
        user.setEmail(userRealm.getEmail());
        user.setAltEmail(userRealm.getUnverifiedEmail());
        user.setMobile(userRealm.getMobile());
        user.setMobileCountryCode(userRealm.getMobileCountryCode());
        user.setAltMobile(userRealm.getUnverifiedMobile());
        user.setAltMobileCountryCode(userRealm.getUnverifiedMobileCountryCode());

        user.setUsername(userRealm.getUsername());
        user.setDisplayName(userRealm.getDisplayName());
        user.setProfileUrl(userRealm.getProfileUrl());
        user.setBackgroundUrl(userRealm.getBackgroundUrl());

        user.setSalutation(userRealm.getSalutation());
        user.setFirstName(userRealm.getFirstName());
        user.setMiddleName(userRealm.getMiddleName());
        user.setLastName(userRealm.getLastName());
        user.setBirthName(userRealm.getBirthName());
        user.setReligiousName(userRealm.getReligiousName());

        user.setIdentificationNumber(userRealm.getIdentificationNumber());
        user.setIdentificationNumberType(userRealm.getIdentificationNumberType());

        user.setUserLanguage(userRealm.getUserLanguage());
        user.setUserRoleType(userRealm.getUserRoleType());
        user.setUserType(userRealm.getUserType());
        user.setGenderType(userRealm.getGenderType());
        user.setMaritalStatusType(userRealm.getMaritalStatusType());
        user.setMarketingFlags(userRealm.getMarketingFlags());
        user.setFlags(userRealm.getFlags());
        user.setSystemFlags(userRealm.getSystemFlags());

        try {
            // Each column is split on ';' without trimming entries, and the array is assigned only
            // when the column has non-whitespace content.
            if(userRealm.getNationalities() != null && !userRealm.getNationalities().trim().equals("")) {
                user.setNationalities(userRealm.getNationalities().split(";"));
            }
        }catch (Exception e){e.printStackTrace();}
        try {
            if(userRealm.getEthnicities() != null && !userRealm.getEthnicities().trim().equals("")) {
                user.setEthnicities(userRealm.getEthnicities().split(";"));
            }
        }catch (Exception e){e.printStackTrace();}
        try {
            if(userRealm.getLanguages() != null && !userRealm.getLanguages().trim().equals("")) {
                user.setLanguages(userRealm.getLanguages().split(";"));
            }
        }catch (Exception e){e.printStackTrace();}

        user.setDateOfBirthAt(userRealm.getDob());
        user.set_createdAt(userRealm.getCreatedAt());
        user.set_updatedAt(userRealm.getUpdatedAt());

        user.setGoogleLinked(userRealm.isGoogleLinked());
        user.setFacebookLinked(userRealm.isFacebookLinked());
        user.setPasswordLinked(userRealm.isPasswordLinked());

        user.setLicenseNumber(userRealm.getLicenseNumber());

        return user;
    }

    public static AppointmentRealm toAppointmentRealm(Appointment appointment){
        AppointmentRealm r = new AppointmentRealm();
        r.setId(appointment.get_id());
        r.setUid(appointment.get_uid());
        r.setCreatedAt(appointment.get_createdAt());
        r.setUpdatedAt(appointment.get_updatedAt());
        r.setUser_id(appointment.getUser_id());
        r.setReferenceType(appointment.getReferenceType());
        r.setReference_id(appointment.getReference_id());
        r.setListing_uid(appointment.getListing_uid());

        r.setMessage(appointment.getMessage());
        r.setScheduler_id(appointment.getScheduler_id());
        r.setScheduleAt(appointment.getScheduleAt());
        r.setStatusType(appointment.getStatusType());
        return r;
    }

    /**
     * Inverse of toUser: the alt fields go to the unverified columns, and each String array is
     * wrapped in an ArrayList and joined with ';' so that toUser can split it back.
     */
    public static UserRealm toUserRealm(User user){
        UserRealm userRealm = new UserRealm();
        userRealm.setId(user.get_id());
        userRealm.setUid(user.get_uid());
        userRealm.setEmail(user.getEmail());
        userRealm.setUnverifiedEmail(user.getAltEmail());
        userRealm.setMobile(user.getMobile());
        userRealm.setMobileCountryCode(user.getMobileCountryCode());
        userRealm.setUnverifiedMobile(user.getAltMobile());
        userRealm.setUnverifiedMobileCountryCode(user.getAltMobileCountryCode());

        userRealm.setUsername(user.getUsername());
        userRealm.setDisplayName(user.getDisplayName());
        userRealm.setProfileUrl(user.getProfileUrl());
        userRealm.setBackgroundUrl(user.getBackgroundUrl());

        userRealm.setSalutation(user.getSalutation());
        userRealm.setFirstName(user.getFirstName());
        userRealm.setMiddleName(user.getMiddleName());
        userRealm.setLastName(user.getLastName());
        userRealm.setBirthName(user.getBirthName());
        userRealm.setReligiousName(user.getReligiousName());

        userRealm.setIdentificationNumber(user.getIdentificationNumber());
        userRealm.setIdentificationNumberType(user.getIdentificationNumberType());

        userRealm.setUserLanguage(user.getUserLanguage());
        userRealm.setUserRoleType(user.getUserRoleType());
        userRealm.setUserType(user.getUserType());
        userRealm.setGenderType(user.getGenderType());
        userRealm.setMaritalStatusType(user.getMaritalStatusType());
        userRealm.setMarketingFlags(user.getMarketingFlags());

        userRealm.setSystemFlags(user.getSystemFlags());
        userRealm.setFlags(user.getFlags());

        userRealm.setGoogleLinked(user.isGoogleLinked());
        userRealm.setFacebookLinked(user.isFacebookLinked());
        userRealm.setPasswordLinked(user.isPasswordLinked());


        try {
            if(user.getNationalities() != null) {
                // A null array leaves the column unset, while an empty array is still passed to
                // joinValues.
                userRealm.setNationalities(SnackbarUtils.joinValues(new ArrayList<>(Arrays.asList(user.getNationalities())), ";"));
            }
        }catch (Exception e){e.printStackTrace();}

        try {
            if(user.getEthnicities() != null) {
                userRealm.setEthnicities(SnackbarUtils.joinValues(new ArrayList<>(Arrays.asList(user.getEthnicities())), ";"));
            }
        }catch (Exception e){e.printStackTrace();}

        try {
            if(user.getLanguages() != null) {
                userRealm.setLanguages(SnackbarUtils.joinValues(new ArrayList<>(Arrays.asList(user.getLanguages())), ";"));
            }
        }catch (Exception e){e.printStackTrace();}


        userRealm.setDob(user.getDateOfBirthAt());
        userRealm.setCreatedAt(user.get_createdAt());
        userRealm.setUpdatedAt(user.get_updatedAt());

        userRealm.setLicenseNumber(user.getLicenseNumber());

        return userRealm;
    }

    /**
     * Copies an attachment out of Realm; attachmentType maps to the model's type and listingId to
     * listing_id.
     */
    public static ListingAttachment toListingAttachment(AttachmentRealm attachmentRealm){
        ListingAttachment la = new ListingAttachment();
        la.set_id(attachmentRealm.getId());
        la.set_createdAt(attachmentRealm.getCreatedAt());
        la.set_updatedAt(attachmentRealm.getUpdatedAt());
        la.setType(attachmentRealm.getAttachmentType());
        la.setName(attachmentRealm.getName());
        la.setUrl(attachmentRealm.getUrl());
        la.setListing_id(attachmentRealm.getListingId());
        la.setUri(attachmentRealm.getUri());

        la.setVideoUrl(attachmentRealm.getVideoUrl());
        la.setOrderIdx(attachmentRealm.getOrderIdx());
        return la;
    }

    /**
     * Inverse of toListingAttachment over the same ten fields.
     */
    public static AttachmentRealm toAttachmentRealm(ListingAttachment listingAttachment) {
        AttachmentRealm la = new AttachmentRealm();
        la.setId(listingAttachment.get_id());
        la.setListingId(listingAttachment.getListing_id());
        la.setCreatedAt(listingAttachment.get_createdAt());
        la.setUpdatedAt(listingAttachment.get_updatedAt());
        la.setAttachmentType(listingAttachment.getType());
        la.setName(listingAttachment.getName());
        la.setUrl(listingAttachment.getUrl());
        la.setUri(listingAttachment.getUri());

        la.setVideoUrl(listingAttachment.getVideoUrl());
        la.setOrderIdx(listingAttachment.getOrderIdx());
        return la;
    }

    /**
     * Builds the blocked-user row. The id is the combined id when non-empty, otherwise the user id
     * and the blocked user's id joined by an underscore, so user "u1" blocking "u2" gets "u1_u2"
     * and the same pair always yields the same id. A nested blocked User, when present, is
     * converted with toUserRealm.
     */
    public static BlockedUserRealm toBlockedUserRealm(BlockedUser blockedUser){
        BlockedUserRealm blockedUserRealm =  new BlockedUserRealm();
        if(blockedUser.getCombinedId()!=null && !blockedUser.getCombinedId().isEmpty()) {
            blockedUserRealm.setId(blockedUser.getCombinedId());
        }else{
            blockedUserRealm.setId(blockedUser.getUser_id()+"_"+blockedUser.getBlockedUser_id());
        }
        blockedUserRealm.setCreatedAt(blockedUser.get_createdAt());
        blockedUserRealm.setUpdatedAt(blockedUser.get_updatedAt());

        blockedUserRealm.setBlockedUser_id(blockedUser.getBlockedUser_id());
        blockedUserRealm.setUser_id(blockedUser.getUser_id());

        blockedUserRealm.setBlockedUser_uid(blockedUser.getBlockedUser_uid());
        blockedUserRealm.setUser_uid(blockedUser.getUser_uid());

        if(blockedUser.getBlockedUser() != null){
            blockedUserRealm.setBlockedUser(toUserRealm(blockedUser.getBlockedUser()));
        }
        return blockedUserRealm;
    }

    /**
     * Reads the CashProceeds2CalRealm row into the older calculator model. Numbers become strings
     * by concatenation, sellingAmount becomes the selling price, and the cpfRefunds column is
     * split on ';' into a list when not blank.
     */
    public static UserCashProceedsCalculator toUserCashProceedsCalculator(CashProceeds2CalRealm cashProceeds2CalRealm){

        UserCashProceedsCalculator userCashProceedsCalculator = new UserCashProceedsCalculator();

        userCashProceedsCalculator.set_id(cashProceeds2CalRealm.getId());
        userCashProceedsCalculator.set_uid(cashProceeds2CalRealm.getUid());
        userCashProceedsCalculator.set_createdAt(cashProceeds2CalRealm.getCreatedAt());
        userCashProceedsCalculator.set_updatedAt(cashProceeds2CalRealm.getUpdatedAt());
        userCashProceedsCalculator.setSellingPrice(""+cashProceeds2CalRealm.getSellingAmount());
        userCashProceedsCalculator.setLoanType(cashProceeds2CalRealm.getLoanType());

        DebugLog.logError("UserCashProceedsCalculator", "getLoanAmount -- "+cashProceeds2CalRealm.getLoanAmount());
        // A stored loan amount of 250000 gives "250000", and a null one gives "0" instead of the
        // text "null".
        userCashProceedsCalculator.setLoanAmount((cashProceeds2CalRealm.getLoanAmount()!=null?cashProceeds2CalRealm.getLoanAmount():0)+"");

        try {
            if (cashProceeds2CalRealm.getCpfRefunds() != null && !cashProceeds2CalRealm.getCpfRefunds().trim().isEmpty()) {
                userCashProceedsCalculator.setOwnersCPFRefund(new ArrayList<String>(Arrays.asList(cashProceeds2CalRealm.getCpfRefunds().split(";"))));
            }
        }catch (Exception e){ e.printStackTrace(); }

        userCashProceedsCalculator.setLegalFeeType(cashProceeds2CalRealm.getLegalFeeType());
        userCashProceedsCalculator.setLegalFeeAmount(""+cashProceeds2CalRealm.getLegalFeeAmount());

        userCashProceedsCalculator.setAdminFeeType(cashProceeds2CalRealm.getAdminFeeType());
        userCashProceedsCalculator.setAdminFeeAmount(""+cashProceeds2CalRealm.getAdminFeeAmount());
        userCashProceedsCalculator.setAgentServiceType(cashProceeds2CalRealm.getAgentServicesType());
        userCashProceedsCalculator.setAgentServiceAmount(""+cashProceeds2CalRealm.getAgentServicesAmount());
        userCashProceedsCalculator.setUpgradingFeeAmount(""+cashProceeds2CalRealm.getUpgradingFeeAmount());
        userCashProceedsCalculator.setResaleLevyAmount(""+cashProceeds2CalRealm.getResaleLevyAmount());

        userCashProceedsCalculator.setFlags(cashProceeds2CalRealm.getFlags());

        return userCashProceedsCalculator;
    }

    /**
     * Writes the newer calculator model to CashProceeds2CalRealm. Only the selling amount is
     * parsed and truncated to an int; the loan, fee, levy and service amounts are stored as the
     * strings they arrive as, skipping null or blank ones. Bit 1 of flags becomes the
     * outstanding-loan boolean and bit 16 the using2ndHDBLoan boolean, and the raw flags are
     * stored too.
     */
    public static CashProceeds2CalRealm toCashProceeds2CalRealm(UserCashProceedsCalculator2 userCashProceedsCalculator){
        CashProceeds2CalRealm cashProceedsCalRealm = new CashProceeds2CalRealm();
        cashProceedsCalRealm.setId(userCashProceedsCalculator.get_id());
        cashProceedsCalRealm.setUid(userCashProceedsCalculator.get_uid());
        cashProceedsCalRealm.setDeleted(userCashProceedsCalculator.get_deleted());
        cashProceedsCalRealm.setCreatedAt(userCashProceedsCalculator.get_createdAt());
        cashProceedsCalRealm.setUpdatedAt(userCashProceedsCalculator.get_updatedAt());

        try {
            if(userCashProceedsCalculator.getSellingAmount()!=null&&!userCashProceedsCalculator.getSellingAmount().trim().equals("")) {
                cashProceedsCalRealm.setSellingAmount(Double.valueOf(userCashProceedsCalculator.getSellingAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setHavingOutstandingLoan(((userCashProceedsCalculator.getFlags()&1)>0)?true:false);
        cashProceedsCalRealm.setLoanType(userCashProceedsCalculator.getLoanType());
        try {
            if(userCashProceedsCalculator.getLoanAmount()!=null&&!userCashProceedsCalculator.getLoanAmount().trim().equals("")) {
                cashProceedsCalRealm.setLoanAmount(userCashProceedsCalculator.getLoanAmount());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            // Refund entries are joined with ';' after dropping null and blank ones, so ["100", "
            // ", "200"] gives "100;200", and if nothing remains the column is not written. A null
            // list makes the for-each throw NullPointerException, which the outer catch absorbs,
            // leaving refunds unset.
            String strs = "";
            for (String str : userCashProceedsCalculator.getOwnersCPFRefund()) {
                try {
                    if (str != null && !str.trim().equals("")) {
                        if (strs.equals("")) {
                            strs += str;
                        } else {
                            strs += ";" + str;
                        }
                    }
                }catch (Exception e){ e.printStackTrace(); }
            }
            if(!strs.equals("")) {
                cashProceedsCalRealm.setCpfRefunds(strs);
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setUsing2ndHDBLoan(((userCashProceedsCalculator.getFlags()&16)>0)?true:false);

        cashProceedsCalRealm.setLegalFeeType(userCashProceedsCalculator.getLegalFeeType());
        try {
            if(userCashProceedsCalculator.getLegalFeeAmount()!=null&&!userCashProceedsCalculator.getLegalFeeAmount().trim().equals("")) {
                cashProceedsCalRealm.setLegalFeeAmount(userCashProceedsCalculator.getLegalFeeAmount());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setAdminFeeType(userCashProceedsCalculator.getAdminFeeType());
        try {
            if(userCashProceedsCalculator.getAdminFeeAmount()!=null&&!userCashProceedsCalculator.getAdminFeeAmount().trim().equals("")) {
                cashProceedsCalRealm.setAdminFeeAmount(userCashProceedsCalculator.getAdminFeeAmount());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setAgentServicesType(userCashProceedsCalculator.getAgentServiceType());
        try {
            if(userCashProceedsCalculator.getAgentServiceAmount()!=null&&!userCashProceedsCalculator.getAgentServiceAmount().trim().equals("")) {
                cashProceedsCalRealm.setAgentServicesAmount(userCashProceedsCalculator.getAgentServiceAmount());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userCashProceedsCalculator.getUpgradingFeeAmount()!=null&&!userCashProceedsCalculator.getUpgradingFeeAmount().trim().equals("")) {
                cashProceedsCalRealm.setUpgradingFeeAmount(userCashProceedsCalculator.getUpgradingFeeAmount());
            }
        }catch (Exception e){ e.printStackTrace(); }

        try {
            if(userCashProceedsCalculator.getResaleLevyAmount()!=null&&!userCashProceedsCalculator.getResaleLevyAmount().trim().equals("")) {
                cashProceedsCalRealm.setResaleLevyAmount(userCashProceedsCalculator.getResaleLevyAmount());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setUsing2ndHDBLoan(((userCashProceedsCalculator.getFlags()&16)>0)?true:false);

        cashProceedsCalRealm.setFlags(userCashProceedsCalculator.getFlags());
        return cashProceedsCalRealm;
    }
    /**
     * Reads the older CashProceedsCalRealm row. Several columns have other names here: lawyer type
     * and amount feed the legal fee, flatType feeds the admin fee type, hdbAdminFees feeds the
     * admin fee amount, and the journey ids are copied as stored.
     */
    public static UserCashProceedsCalculator toUserCashProceedsCalculatorFromRealm(CashProceedsCalRealm cashProceedsCalRealm){

        UserCashProceedsCalculator userCashProceedsCalculator = new UserCashProceedsCalculator();

        userCashProceedsCalculator.set_id(cashProceedsCalRealm.getId());
        userCashProceedsCalculator.set_uid(cashProceedsCalRealm.getUid());
        userCashProceedsCalculator.set_createdAt(cashProceedsCalRealm.getCreatedAt());
        userCashProceedsCalculator.set_updatedAt(cashProceedsCalRealm.getUpdatedAt());

        userCashProceedsCalculator.setUserJourney_id(cashProceedsCalRealm.getUserJourney_id());
        userCashProceedsCalculator.setUserJourney2_id(cashProceedsCalRealm.getUserJourney2_id());
        userCashProceedsCalculator.setUserJourney_uid(cashProceedsCalRealm.getUserJourney_uid());

        userCashProceedsCalculator.setSellingPrice(""+cashProceedsCalRealm.getSellingPrice());
        userCashProceedsCalculator.setLoanType(cashProceedsCalRealm.getLoanType());
        userCashProceedsCalculator.setLoanAmount(""+cashProceedsCalRealm.getLoanAmt());

        try {
            if (cashProceedsCalRealm.getCpfRefunds() != null && !cashProceedsCalRealm.getCpfRefunds().trim().isEmpty()) {
                userCashProceedsCalculator.setOwnersCPFRefund(new ArrayList<String>(Arrays.asList(cashProceedsCalRealm.getCpfRefunds().split(";"))));
            }
        }catch (Exception e){ e.printStackTrace(); }


        userCashProceedsCalculator.setLegalFeeType(cashProceedsCalRealm.getLawyerType());
        userCashProceedsCalculator.setLegalFeeAmount(cashProceedsCalRealm.getLawyerAmt()+"");

        userCashProceedsCalculator.setAdminFeeType(cashProceedsCalRealm.getFlatType());
        userCashProceedsCalculator.setAdminFeeAmount(""+cashProceedsCalRealm.getHdbAdminFees());
        userCashProceedsCalculator.setAgentServiceType(cashProceedsCalRealm.getAgentServicesType());
        userCashProceedsCalculator.setAgentServiceAmount(""+cashProceedsCalRealm.getAgentServicesAmt());
        userCashProceedsCalculator.setUpgradingFeeAmount(""+cashProceedsCalRealm.getUpgradingFee());
        userCashProceedsCalculator.setResaleLevyAmount(""+cashProceedsCalRealm.getResaleLevyAmt());
        userCashProceedsCalculator.setFlags(cashProceedsCalRealm.getFlag());

        return userCashProceedsCalculator;
    }

    /**
     * Writes the older calculator model to CashProceedsCalRealm. Amount strings are parsed as
     * doubles and truncated to ints, so "1999.9" becomes 1999, and null, blank or unparsable
     * values leave the column at its default. Flag bits 1, 2, 4, 8 and 16 become the
     * outstanding-loan, agent-services, upgrading, resale-levy and using2ndHDBLoan booleans.
     */
    public static CashProceedsCalRealm toCashProceedsCalRealm(UserCashProceedsCalculator userCashProceedsCalculator){
        CashProceedsCalRealm cashProceedsCalRealm = new CashProceedsCalRealm();
        cashProceedsCalRealm.setId(userCashProceedsCalculator.get_id());
        cashProceedsCalRealm.setUid(userCashProceedsCalculator.get_uid());
        cashProceedsCalRealm.setCreatedAt(userCashProceedsCalculator.get_createdAt());
        cashProceedsCalRealm.setUpdatedAt(userCashProceedsCalculator.get_updatedAt());

        // Journey ids overwrite the new row's defaults only when present.
        if(userCashProceedsCalculator.getUserJourney_id() != null) {
            cashProceedsCalRealm.setUserJourney_id(userCashProceedsCalculator.getUserJourney_id());
        }
        if(userCashProceedsCalculator.getUserJourney2_id() != null) {
            cashProceedsCalRealm.setUserJourney2_id(userCashProceedsCalculator.getUserJourney2_id());
        }

        cashProceedsCalRealm.setUserJourney_uid(userCashProceedsCalculator.getUserJourney_uid());

        try {
            if(userCashProceedsCalculator.getSellingPrice()!=null&&!userCashProceedsCalculator.getSellingPrice().trim().equals("")) {
                cashProceedsCalRealm.setSellingPrice(Double.valueOf(userCashProceedsCalculator.getSellingPrice()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setHavingOutstandingLoan(((userCashProceedsCalculator.getFlags()&1)>0)?true:false);
        cashProceedsCalRealm.setLoanType(userCashProceedsCalculator.getLoanType());
        try {
            if(userCashProceedsCalculator.getLoanAmount()!=null&&!userCashProceedsCalculator.getLoanAmount().trim().equals("")) {
                cashProceedsCalRealm.setLoanAmt(Double.valueOf(userCashProceedsCalculator.getLoanAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }
        try {
            String strs = "";
            // Unlike toCashProceeds2CalRealm, a null refund list is checked first, so nothing is
            // thrown; blank entries are still dropped.
            if(userCashProceedsCalculator.getOwnersCPFRefund()!=null) {
                for (String str : userCashProceedsCalculator.getOwnersCPFRefund()) {
                    try {
                        if (str != null && !str.trim().equals("")) {
                            if (strs.equals("")) {
                                strs += str;
                            } else {
                                strs += ";" + str;
                            }
                        }
                    }catch (Exception e){ e.printStackTrace(); }
                }
            }
            if(!strs.equals("")) {
                cashProceedsCalRealm.setCpfRefunds(strs);
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setLawyerType(userCashProceedsCalculator.getLegalFeeType());
        try {
            if(userCashProceedsCalculator.getLegalFeeAmount()!=null&&!userCashProceedsCalculator.getLegalFeeAmount().trim().equals("")) {
                cashProceedsCalRealm.setLawyerAmt(Double.valueOf(userCashProceedsCalculator.getLegalFeeAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setFlatType(userCashProceedsCalculator.getAdminFeeType());
        try {
            if(userCashProceedsCalculator.getAdminFeeAmount()!=null&&!userCashProceedsCalculator.getAdminFeeAmount().trim().equals("")) {
                cashProceedsCalRealm.setHdbAdminFees(Double.valueOf(userCashProceedsCalculator.getAdminFeeAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }


        cashProceedsCalRealm.setUsingAgentServices(((userCashProceedsCalculator.getFlags()&2)>0)?true:false);
        cashProceedsCalRealm.setAgentServicesType(userCashProceedsCalculator.getAgentServiceType());
        try {
            if(userCashProceedsCalculator.getAgentServiceAmount()!=null&&!userCashProceedsCalculator.getAgentServiceAmount().trim().equals("")) {
                cashProceedsCalRealm.setAgentServicesAmt(Double.valueOf(userCashProceedsCalculator.getAgentServiceAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setUpgrading(((userCashProceedsCalculator.getFlags()&4)>0)?true:false);
        try {
            if(userCashProceedsCalculator.getUpgradingFeeAmount()!=null&&!userCashProceedsCalculator.getUpgradingFeeAmount().trim().equals("")) {
                cashProceedsCalRealm.setUpgradingFee(Double.valueOf(userCashProceedsCalculator.getUpgradingFeeAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setPayingResaleLevy(((userCashProceedsCalculator.getFlags()&8)>0)?true:false);
        try {
            if(userCashProceedsCalculator.getResaleLevyAmount()!=null&&!userCashProceedsCalculator.getResaleLevyAmount().trim().equals("")) {
                cashProceedsCalRealm.setResaleLevyAmt(Double.valueOf(userCashProceedsCalculator.getResaleLevyAmount()).intValue());
            }
        }catch (Exception e){ e.printStackTrace(); }

        cashProceedsCalRealm.setUsing2ndHDBLoan(((userCashProceedsCalculator.getFlags()&16)>0)?true:false);
        cashProceedsCalRealm.setFlag(userCashProceedsCalculator.getFlags());
        return cashProceedsCalRealm;
    }

    /**
     * The Realm id becomes the model's combinedId, which toListingFavRelRealm uses as both id and
     * uid when writing back.
     */
    public static ListingFavourite toListingFavourite(ListingFavRelRealm r){
        ListingFavourite listingFavourite = new ListingFavourite();
        listingFavourite.setCombinedId(r.getId());
        listingFavourite.set_createdAt(r.getCreatedAt());
        listingFavourite.set_updatedAt(r.getUpdatedAt());
        listingFavourite.setListing_id(r.getListing_id());
        listingFavourite.setListing_uid(r.getListing_uid());
        listingFavourite.setUser_id(r.getUser_id());
        listingFavourite.setUser_uid(r.getUser_uid());
        listingFavourite.setNotes(r.getNotes());
        return listingFavourite;
    }

    /**
     * Reads an infrastructure entry. Details are split into a list and left unset when blank, and
     * the linked address is converted with toAddress when present.
     */
    public static ListingInfrastructure toListingInfrastructure(InfrastructureRealm r){
        ListingInfrastructure m = new ListingInfrastructure();
        m.set_id(r.getId());
        m.set_createdAt(r.getCreatedAt());
        m.set_updatedAt(r.getUpdatedAt());
        m.setAddress_id(r.getAddress_id());
        m.setDescription(r.getDescription());

        if(r.getDetails()!=null&&!r.getDetails().trim().equals("")){
            ArrayList<String> arrayList = new ArrayList<>();
            // Only the whole string is trimmed: " a;b " gives ["a", "b"], while "a; b" keeps the
            // space in " b".
            Collections.addAll(arrayList, r.getDetails().trim().split(";"));
            m.setDetails(arrayList);
        }

        m.setListing_id(r.getListing_id());
        m.setTravellingFor(r.getTravellingFor());
        m.setType(r.getType());
        m.setName(r.getName());
        if(r.getAddress() != null) {
            m.setAddress(toAddress(r.getAddress()));
        }
        return m;
    }

    /**
     * Builds the favourite row. Without a combined id, both id and uid become the user id and
     * listing uid joined by an underscore, e.g. "u1_L9", so one user favouriting one listing
     * always gets the same id.
     */
    public static ListingFavRelRealm toListingFavRelRealm(ListingFavourite listingFavourite){
        ListingFavRelRealm r = new ListingFavRelRealm();
        if(listingFavourite.getCombinedId()!= null && !listingFavourite.getCombinedId().isEmpty()) {
            r.setId(listingFavourite.getCombinedId());
            r.setUid(listingFavourite.getCombinedId());
        }else{
            r.setId(listingFavourite.getUser_id()+"_"+listingFavourite.getListing_uid());
            r.setUid(listingFavourite.getUser_id()+"_"+listingFavourite.getListing_uid());
        }
        r.setCreatedAt(listingFavourite.get_createdAt());
        r.setUpdatedAt(listingFavourite.get_updatedAt());
        r.setListing_id(listingFavourite.getListing_id());
        r.setListing_uid(listingFavourite.getListing_uid());
        r.setUser_id(listingFavourite.getUser_id());
        r.setUser_uid(listingFavourite.getUser_uid());
        r.setNotes(listingFavourite.getNotes());
        if(listingFavourite.getListing() != null) {
            // The nested listing is converted without child lists, because toListingRealm writes
            // only scalar columns, tags, rules and the developer name.
            r.setListing(toListingRealm(listingFavourite.getListing()));
        }
        return r;
    }

    /**
     * Reads the scalar part of a listing from Realm, without address, prices, attachments or
     * infrastructure; toListingWithDetails adds those. Several model objects are rebuilt from flat
     * columns: a User holding only flags, ListingRules from two booleans, and a Developer holding
     * only a name. getTags() must not be null, since the HashSet copy constructor throws on null.
     */
    public static Listing toListingBase(ListingRealm listingRealm){

        Listing l = new Listing();

        l.set_id(listingRealm.getId());
        l.set_uid(listingRealm.getUid());
        l.set_createdAt(listingRealm.getCreatedAt());
        l.set_updatedAt(listingRealm.getUpdatedAt());
        l.setExpiredAt(listingRealm.getExpiredAt());
        l.setVerifiedAt(listingRealm.getVerifiedAt());

        l.setUser_id(listingRealm.getUser_id());
        // A User is attached only when user flags were stored, and it carries nothing else, so
        // callers must not expect an id or a name on it.
        if(listingRealm.getUserFlags() != null){
            User user = new User();
            user.setFlags(listingRealm.getUserFlags());
            l.setUser(user);
        }

        l.setLeasePeriodFor(listingRealm.getLeasePeriodFor());
        l.setPropertyLeaseNumberOfYears(listingRealm.getPropertyLeaseNumberOfYears());

        // Bit 1 of flags marks deletion, and toListingRealm sets it from the deleted state; the
        // full flags, that bit included, are still copied below.
        if(( listingRealm.getFlags()&1)> 0){
            l.set_deleted(true);
        }
        l.setFlags(listingRealm.getFlags());

        l.setType(listingRealm.getType());

        l.setRoomType(listingRealm.getRoomType());

        l.setPropertyType(listingRealm.getPropertyType());
        l.setSubPropertyType(listingRealm.getSubPropertyType());
        l.setSubPropertyTypeText(listingRealm.getSubPropertyTypeText());

        l.setRentRoomType(listingRealm.getRentRoomType());

        l.setModelType(listingRealm.getModelType());

        l.setSize(listingRealm.getSize());
        l.setSizeUnitType(listingRealm.getSizeUnitType());
        l.setCurrentCondition(listingRealm.getCurrentCondition());

        l.setUnitLocation(listingRealm.getUnitLocation());

        l.setConditionType(listingRealm.getConditionType());
        l.setLocationType(listingRealm.getLocationType());

        l.setNumberOfToilets(listingRealm.getNumberOfToilets());
        l.setNumberOfBedrooms(listingRealm.getNumberOfBedrooms());
        l.setNumberOfToiletsWithBathroom(listingRealm.getNumberOfToiletsWithBathroom());
        l.setNumberOfViews(listingRealm.getNumberOfViews());

        l.setDescription(listingRealm.getDescription());

        l.setAreaZoneType(listingRealm.getAreaZoneType());

        l.setNumberOfStoreys(listingRealm.getNumberOfStoreys());
        l.setNumberOfParkingLots(listingRealm.getNumberOfParkingLots());

        l.setLandConditionType(listingRealm.getLandConditionType());

        l.setFacingType(listingRealm.getFacingType());

        l.setFurnishingType(listingRealm.getFurnishingType());

        l.setFittureFlags(listingRealm.getFittureFlags());
        l.setFeatureFlags(listingRealm.getFeatureFlags());
        l.setHighlightFlags(listingRealm.getHighlightFlags());

        l.setLandSize(listingRealm.getLandSize());

        l.setPreferredEthnicityFlags(listingRealm.getPreferredEthnicityFlags());
        l.setPreferredNationalityFlags(listingRealm.getPreferredNationalityFlags());

        l.setDateAvailableAt(listingRealm.getDateAvailableAt());

        ListingRules listingRules = new ListingRules(listingRealm.isPetsAllowed(), listingRealm.isAssociationDuesIncluded());
        l.setRules(listingRules);

        // The Developer gets id 0 and a null third argument, because only the developer name is
        // stored on the Realm row.
        Developer developer = new Developer(0L, listingRealm.getPropertyDeveloperName(), null);
        l.setPropertyDeveloper(developer);

        l.setVerified(listingRealm.isVerified());
        // Verify source and status are turned into strings here, and a null value stays null.
        l.setVerifySource(listingRealm.getVerifySource()!=null?listingRealm.getVerifySource().toString():null);
        l.setVerifyStatus(listingRealm.getVerifyStatus()!=null?listingRealm.getVerifyStatus().toString():null);

        l.setTags(new HashSet<>(listingRealm.getTags()));

        return l;
    }

    /**
     * Extends toListingBase with the child data. Each child list is set whenever the Realm list
     * exists, even when it is empty, and a conversion failure midway is swallowed, keeping the
     * entries converted before it.
     */
    public static Listing toListingWithDetails(ListingRealm listingRealm){
        Listing l = toListingBase(listingRealm);

        if(listingRealm.getAddress() != null) {
            l.setAddress(toAddress(listingRealm.getAddress()));
        }

        // Prices keep their Realm order; toListingViewItem shows the first parsable one when
        // neither an amount nor a single price is set.
        if(listingRealm.getPrices() != null) {
            ArrayList<Price> prices = new ArrayList<>();
            try {
                for (PriceRealm priceRealm : listingRealm.getPrices()) {
                    prices.add(toPrice(priceRealm));
                }
            }catch (Exception e){}
            l.setPrices(prices);
        }

        if(listingRealm.getAttachments() != null) {
            ArrayList<ListingAttachment> attachments = new ArrayList<>();
            try {
                for (AttachmentRealm attachmentRealm : listingRealm.getAttachments()) {
                    attachments.add(toListingAttachment(attachmentRealm));
                }
            }catch (Exception e){}
            l.setAttachments(attachments);
        }

        if(listingRealm.getInfrastructures() != null){
            ArrayList<ListingInfrastructure> infrastructures = new ArrayList<>();
            try {
                for (InfrastructureRealm infrastructureRealm : listingRealm.getInfrastructures()) {
                    infrastructures.add(toListingInfrastructure(infrastructureRealm));
                }
            }catch (Exception e){}
            l.setInfrastructures(infrastructures);
        }

        return l;
    }

    /**
     * Writes a listing to Realm. user_id is first copied from the listing and then replaced by the
     * nested user's id when a User is attached, which also supplies the user uid and flags. Rules
     * and developer are reduced to their stored columns and skipped when absent.
     */
    public static ListingRealm toListingRealm(Listing listing){
        ListingRealm l = new ListingRealm();

        l.setId(listing.get_id());
        l.setUid(listing.get_uid());
        l.setCreatedAt(listing.get_createdAt());
        l.setUpdatedAt(listing.get_updatedAt());
        l.setExpiredAt(listing.getExpiredAt());
        l.setVerifiedAt(listing.getVerifiedAt());

        l.setLeasePeriodFor(listing.getLeasePeriodFor());
        l.setPropertyLeaseNumberOfYears(listing.getPropertyLeaseNumberOfYears());

        l.setUser_id(listing.getUser_id());

        if(listing.getUser() != null){
            l.setUser_id(listing.getUser().get_id());
            l.setUser_uid(listing.getUser().get_uid());
            l.setUserFlags(listing.getUser().getFlags());
        }

        l.setFlags(listing.getFlags());
        // OR with 1 only adds the deletion bit: flags 4 on a deleted listing are stored as 5, and
        // a listing that is not deleted keeps whatever bit 1 its flags already had.
        if(listing.get_deleted()){
            l.setFlags(listing.getFlags()|1);
        }

        l.setType(listing.getType());

        l.setRoomType(listing.getRoomType());

        l.setRentRoomType(listing.getRentRoomType());
        l.setPropertyType(listing.getPropertyType());
        l.setSubPropertyType(listing.getSubPropertyType());

        l.setModelType(listing.getModelType());

        l.setSize(listing.getSize());
        l.setSizeUnitType(listing.getSizeUnitType());
        l.setCurrentCondition(listing.getCurrentCondition());

        l.setUnitLocation(listing.getUnitLocation());

        l.setConditionType(listing.getConditionType());
        l.setLocationType(listing.getLocationType());

        l.setNumberOfToilets(listing.getNumberOfToilets());
        l.setNumberOfBedrooms(listing.getNumberOfBedrooms());
        l.setNumberOfToiletsWithBathroom(listing.getNumberOfToiletsWithBathroom());
        l.setNumberOfViews(listing.getNumberOfViews());

        l.setDescription(listing.getDescription());

        l.setPreferredEthnicityFlags(listing.getPreferredEthnicityFlags());
        l.setPreferredNationalityFlags(listing.getPreferredNationalityFlags());

        l.setAreaZoneType(listing.getAreaZoneType());

        l.setNumberOfStoreys(listing.getNumberOfStoreys());
        l.setNumberOfParkingLots(listing.getNumberOfParkingLots());

        l.setLandConditionType(listing.getLandConditionType());

        l.setFacingType(listing.getFacingType());

        l.setFurnishingType(listing.getFurnishingType());

        l.setFittureFlags(listing.getFittureFlags());
        l.setFeatureFlags(listing.getFeatureFlags());
        l.setHighlightFlags(listing.getHighlightFlags());

        l.setLandSize(listing.getLandSize());

        l.setIsVerified(listing.isVerified());
        l.setVerifySource(listing.getVerifySource()!=null?listing.getVerifySource().toString():null);
        l.setVerifyStatus(listing.getVerifyStatus()!=null?listing.getVerifyStatus().toString():null);

        l.setTags(new RealmSet<>(listing.getTags()));

        l.setDateAvailableAt(listing.getDateAvailableAt());

        // Rules are null-checked separately for each column, and both columns keep their Realm
        // defaults when rules are absent.
        if(listing.getRules() != null) {
            l.setPetsAllowed(listing.getRules().getPetsAllowed());
        }

        if(listing.getRules() != null) {
            l.setAssociationDuesIncluded(listing.getRules().getAssociationDuesIncluded());
        }

        if(listing.getPropertyDeveloper() != null){
            l.setPropertyDeveloperName(listing.getPropertyDeveloper().getName());
        }

        return l;
    }

    /**
     * Builds a list-row view from a listing. The shown price comes from the first available
     * source: the amount string, else the single price, else the first entry in prices that
     * parses. Parsing goes through double and longValue, so "1500.75" shows as 1500. isUserListing
     * is passed on as the public flag.
     */
    public static ListingViewItem toListingViewItem(Listing listing, boolean isUserListing, boolean isFavourite){
        ListingViewItem viewItem = new ListingViewItem();
        // The listing is wrapped in a ListingParcelable first, so the view carries the full
        // listing alongside the values extracted below.
        viewItem.setListingParcelable(new ListingParcelable(listing));

        // An amount that is present but fails to parse is not retried from the price fields; the
        // else-if chain leaves the view without a price in that case.
        if(listing.getAmount() != null && !listing.getAmount().isEmpty()) {
            try {
                viewItem.setListingPrice(Double.valueOf(listing.getAmount()).longValue());
            }catch (Exception e){ e.printStackTrace(); }
        }else if(listing.getPrice() != null){
            try {
                viewItem.setListingPrice(Double.valueOf(listing.getPrice().getPrice()).longValue());
            }catch (Exception e){ e.printStackTrace(); }
        }else if(listing.getPrices() != null){
            // The break sits inside the try after the setter, so if Double.valueOf throws for an
            // entry, the break is skipped and the next entry is tried.
            for(Price price:listing.getPrices()){
                try {
                    viewItem.setListingPrice(Double.valueOf(price.getPrice()).longValue());
                    break;
                }catch (Exception e){ e.printStackTrace(); }
            }
        }

        // The address text is the street name only, and the country set here may be replaced by
        // toListingViewItemWithAddress.
        if(listing.getAddress()!= null){
            viewItem.setAddress(listing.getAddress().getAddressStreetName());
            viewItem.setCountry(listing.getAddress().getCountryCode());
        }
        viewItem.setNumBedroom(listing.getNumberOfBedrooms());
        // The toilet count shown is the with-bathroom count, not numberOfToilets, and the room
        // type below comes from rentRoomType.
        viewItem.setNumToilets(listing.getNumberOfToiletsWithBathroom());
        viewItem.setNumCarport(listing.getNumberOfParkingLots());
        viewItem.setListingType(listing.getType());
        viewItem.setPropertyType(listing.getPropertyType());
        viewItem.setSubPropertyType(listing.getSubPropertyType());
        viewItem.setRoomType(listing.getRentRoomType());
        viewItem.setListingId(listing.get_id());
        viewItem.setListingUid(listing.get_uid());
        viewItem.setNumberOfViews(listing.getNumberOfViews());
        viewItem.setCoverImage(AppHelper.getFirstAttachmentUrl(listing));

        if(listing.getOpenHouses() != null){
            // Only mark as having an open house when one starts today or later
            Calendar yesterday = Calendar.getInstance();
            // Zeroing the time fields gives the local midnight at the start of the current day, in
            // the device's default time zone.
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);
            yesterday.set(Calendar.MILLISECOND, 0);
            for(OpenHouse openHouse:listing.getOpenHouses()){
                // An open house starting exactly at that midnight counts. When the list exists but
                // none qualifies, hasOpenHouse is never set and keeps its default; the listing's
                // own upcoming flag is used only when the list is null.
                if(openHouse.getStartAt() >= yesterday.getTime().getTime()){
                    viewItem.setHasOpenHouse(true);
                    break;
                }
            }
        }else{
            viewItem.setHasOpenHouse(listing.isHasUpcomingOpenHouse());
        }

        viewItem.setPublic(isUserListing);
        viewItem.setFavourited(isFavourite);

        try {
            // Sizes are parsed as doubles only when non-empty, and a bad value is logged and
            // leaves the size unset.
            if(listing.getSize() != null && !listing.getSize().equalsIgnoreCase("")) {
                viewItem.setSize(Double.valueOf(listing.getSize()));
            }
        }catch (Exception e){e.printStackTrace();}

        try {
            if(listing.getLandSize() != null && !listing.getLandSize().equalsIgnoreCase("")) {
                viewItem.setLandsize(Double.valueOf(listing.getLandSize()));
            }
        }catch (Exception e){e.printStackTrace();}

        viewItem.setUserId(listing.getUser_id());
        return viewItem;
    }

    /**
     * Same as toListingViewItem, except that the caller's country replaces the code read from the
     * listing address, and a second address line is built by AppHelper.buildDistrictLine for that
     * country.
     */
    public static ListingViewItem toListingViewItemWithAddress(Listing listing, boolean isUserListing, boolean isFavourite, String country){
        ListingViewItem viewItem = toListingViewItem(listing, isUserListing, isFavourite);
        viewItem.setCountry(country);
        viewItem.setAddress2(AppHelper.buildDistrictLine(listing.getAddress(), country));
        return viewItem;
    }

}
