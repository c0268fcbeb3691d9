/*
 * Static helpers for a property-listing app. They group addresses into province, city and district
 * trees and render them as location lines, and they format addresses, prices and share messages.
 * They map numeric codes to resource-array labels, evaluate banner display rules against MapStats
 * values, and chain service-selection intents that skip a screen when only one child exists. The
 * second half builds form and content views from JSON item descriptions: each builder checks the
 * item's config with isConfigVisible against the current login state, applies ls/ts/rs/bs padding
 * in dp, and styles text with applyFontConfig. No instance state is kept; shared state is read
 * from AppBase's current user, app resources and each list adapter's loading flag.
 */
package util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.parcelable.SearchLocationParcelable;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.AddressGroupedCity;
import com.welsavo.models.pojo.AddressGroupedProvince;
import com.welsavo.models.pojo.BannerInjection;
import com.welsavo.models.pojo.Company;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.Price;
import com.welsavo.models.pojo.ServiceCompany;
import com.welsavo.models.pojo.ServiceGeneral;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.models.retrofit.params.SearchParamsLocation;
import com.welsavo.ui.calculators.CalculatorsActivity;
import com.welsavo.ui.services.CompanyServicesActivity;
import com.welsavo.ui.services.MonthlyLoanRatesActivity;
import com.welsavo.ui.services.PackageGroupsActivity;
import com.welsavo.ui.services.PackageServicesActivity;
import com.welsavo.ui.services.ServiceBookingActivity;
import com.welsavo.ui.services.ServiceBookingResultActivity;
import com.welsavo.ui.services.ServiceDetailsActivity;

import api2.ConfigApi;

import app.callback2.HorizontalEdgeSpacingDecoration;
import app.listing.detail.ListingDetailsBaseActivity;
import app.listing.ui.ServiceCompanyAdapter;
import app.pin.CountryPickerDialog;
import app.repository.ListingRepository;
import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.FontRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import app.resources.StyleIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import go.MapStats;

public class AppHelper {

    /**
     * Log tag for every DebugLog call in this class; its value is ApiConfig's simple class name.
     */
    public static final String TAG = ApiConfig.class.getSimpleName();

    /**
     * Builds a one-branch province tree from one address. The province name is provinceName, or
     * stateName when that is null, and the branch holds at most one city from buildCity. Returns
     * null when both names are null, so callers must drop such addresses. An address without a
     * city name gives a province whose cities list is null rather than empty.
     */
    public static AddressGroupedProvince buildProvince(Address address)
    {
        if (address.getProvinceName() != null || address.getStateName() != null)
        {
            AddressGroupedProvince province = new AddressGroupedProvince();
            province.setProvinceName(address.getProvinceName() != null ? address.getProvinceName() : address.getStateName());

            AddressGroupedCity city = buildCity(address);
            if (city != null)
            {
                ArrayList<AddressGroupedCity> cities = new ArrayList<>();
                cities.add(city);

                province.setCities(cities);
            }

            return province;
        }

        return null;
    }

    /**
     * Returns a city node with at most one district, or null when the address has no city name. A
     * missing district leaves districts null, not empty; buildProvinceLocationText treats both the
     * same.
     */
    public static AddressGroupedCity buildCity(Address address)
    {
        if (address.getCityName() != null)
        {
            AddressGroupedCity city = new AddressGroupedCity();
            city.setCityName(address.getCityName());

            if (address.getDistrictName()!= null)
            {
                ArrayList<String> districts = new ArrayList<>();
                districts.add(address.getDistrictName());

                city.setDistricts(districts);
            }

            return city;
        }

        return null;
    }

    /**
     * Maps each state name (the empty string when null) to its sorted district names, keeping
     * duplicates. A state whose addresses never carried a district maps to null instead of an
     * empty list. Example: addresses (A, d2), (A, d1), (no state, no district) give {A: [d1, d2],
     * "": null}.
     */
    public static HashMap<String, ArrayList<String>> groupStateDistricts(ArrayList<Address> addresses)
    {
        HashMap<String, ArrayList<String>> results = new HashMap<>();

        if (addresses != null)
        {
            try
            {
                // A null element throws here; the catch then returns the groups built up to that
                // point.
                for (int i = 0; i < addresses.size(); i++)
                {
                    Address address = addresses.get(i);

                    String state = address.getStateName() != null ? address.getStateName() : "";
                    // get() returns null both for an absent key and for a key stored as null
                    // below, so a state previously stored as null restarts with a fresh list.
                    ArrayList<String> districts = results.get(state) == null ? new ArrayList<>() : results.get(state);

                    if (address.getDistrictName() != null)
                    {
                        districts.add(address.getDistrictName());

                        // Sorting after every insert keeps each list ordered at all times; it uses
                        // natural String order, so upper-case names sort before lower-case ones.
                        Collections.sort(districts);
                    }
                    else if (districts.isEmpty())
                    {
                        // Null, rather than an empty list, marks a state seen only without
                        // districts. A later address of the same state with a district replaces it
                        // with a new list.
                        districts = null;
                    }

                    results.put(state, districts);
                }
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }

        return results;
    }

    /**
     * Merges addresses into a province, city, district tree, matching names case-insensitively
     * through findProvince and findCity. First-seen order is kept at each level, districts are
     * de-duplicated, and addresses that yield no province are dropped. Example: (P, C, d1), (p, c,
     * d2), (P, C2, no district) give province P with city C [d1, d2] and city C2 with null
     * districts; the first address's casing is kept.
     */
    public static ArrayList<AddressGroupedProvince> groupAddressesByProvince(ArrayList<Address> addresses)
    {
        ArrayList<AddressGroupedProvince> groupedAddresses = new ArrayList<>();

        if (addresses != null)
        {
            try
            {
                // An exception, such as a null element, ends the loop and returns the provinces
                // grouped so far.
                for (int i = 0; i < addresses.size(); i++)
                {
                    Address address = addresses.get(i);

                    AddressGroupedProvince province = findProvince(address, groupedAddresses);

                    if (province != null)
                    {
                        // A province built from an address without a city has null cities, so its
                        // first city is attached in the else branch below.
                        if (province.getCities() != null)
                        {
                            AddressGroupedCity city = findCity(address, province.getCities());

                            if (city != null)
                            {
                                if (address.getDistrictName() != null)
                                {
                                    // The city may have been built without districts, so the list
                                    // is created on first use and written back with setDistricts.
                                    ArrayList<String> districts = city.getDistricts() != null ? city.getDistricts() : new ArrayList<>();

                                    // This check is exact, unlike the case-insensitive province
                                    // and city lookups, so 'Abc' and 'abc' are both kept as
                                    // districts.
                                    if (! districts.contains(address.getDistrictName()))
                                    {
                                        districts.add(address.getDistrictName());
                                    }

                                    city.setDistricts(districts);
                                }
                            }
                            else
                            {
                                AddressGroupedCity _city = buildCity(address);

                                if (_city != null)
                                {
                                    // Appended after existing cities, so cities keep first-seen
                                    // order.
                                    province.getCities().add(_city);
                                }
                            }
                        }
                        else
                        {
                            AddressGroupedCity _city = buildCity(address);

                            if (_city != null)
                            {
                                ArrayList<AddressGroupedCity> cities = new ArrayList<>();
                                cities.add(_city);

                                province.setCities(cities);
                            }
                        }
                    }
                    else
                    {
                        // An address matching no existing province starts a new one; buildProvince
                        // returns null when both province and state names are null, and such
                        // addresses are skipped.
                        AddressGroupedProvince _province = buildProvince(address);

                        if (_province != null)
                        {
                            groupedAddresses.add(_province);
                        }
                    }
                }
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }

        DebugLog.logError(TAG, "groupAddresses - " + Arrays.toString(groupedAddresses.toArray()));

        return groupedAddresses;
    }

    /**
     * Returns the first grouped province whose name equals, ignoring case, the address's province
     * name or its state name. Either field may match, so an address whose state equals an existing
     * province name joins that province. Returns null when nothing matches or the list is empty.
     */
    public static AddressGroupedProvince findProvince(Address address, ArrayList<AddressGroupedProvince> groupedAddresses)
    {
        for (AddressGroupedProvince province : groupedAddresses)
        {
            if (province.getProvinceName() != null && (
                    (address.getProvinceName() != null && province.getProvinceName().equalsIgnoreCase(address.getProvinceName()))
                    || (address.getStateName() != null && province.getProvinceName().equalsIgnoreCase(address.getStateName()))))
            {
                return province;
            }
        }

        return null;
    }

    /**
     * Returns the first city whose name equals the address's city name ignoring case; null names
     * never match, so an address without a city always gets null.
     */
    public static AddressGroupedCity findCity(Address address, ArrayList<AddressGroupedCity> cities)
    {
        for (AddressGroupedCity city : cities)
        {
            if (city.getCityName() != null && address.getCityName() != null && city.getCityName().equalsIgnoreCase(address.getCityName()))
            {
                return city;
            }
        }

        return null;
    }

    /**
     * Comparator for province nodes: null names sort before any non-null name, two nulls are
     * equal, and other names use case-sensitive compareTo, so 'Zeta' sorts before 'alpha'.
     */
    public static int compareProvinces(AddressGroupedProvince province1, AddressGroupedProvince province2)
    {
        if (province1.getProvinceName() == null && province2.getProvinceName() == null)
            return 0;

        if (province1.getProvinceName() == null && province2.getProvinceName() != null)
            return -1;

        if (province1.getProvinceName() != null && province2.getProvinceName() == null)
            return 1;

        return province1.getProvinceName().compareTo(province2.getProvinceName());
    }

    /**
     * Renders addresses as one location line. One province and one city with districts gives
     * 'Province, City: d1, d2'; one city without districts gives 'Province: City'; several cities
     * give 'Province: C1, C2'; several provinces give their names joined by ', '. The
     * locationsFallback string is returned when addresses is null or the text stays empty, and ''
     * when that resource cannot be read.
     */
    public static String buildProvinceLocationText(Context context, ArrayList<Address> addresses)
    {
        String text = "";

        String locations;

        try
        {
            // Read first, so every later exit, including the final catch, can return the fallback
            // text.
            locations = context.getString(StringRes.locationsFallback);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            return text;
        }

        if (addresses == null)
        {
            return locations;
        }

        try
        {
            DebugLog.logError(TAG, "generateNewShoutOutLocations - Looking at addresses " + addresses);

            ArrayList<AddressGroupedProvince> groupedAddresses = groupAddressesByProvince(addresses);

            // Sorting fixes the province order used in the multi-province join, so that output
            // does not depend on address order.
            Collections.sort(groupedAddresses, (province1, province2) -> compareProvinces(province1, province2));

            // Exactly one province: its city or district detail is shown.
            if (groupedAddresses.size() == 1)
            {
                AddressGroupedProvince province = groupedAddresses.get(0);

                DebugLog.logError(TAG, "generateNewShoutOutLocations - groupedAddress only has 1 item " + province.getProvinceName());

                ArrayList<AddressGroupedCity> cities = province.getCities();

                if (cities != null && !cities.isEmpty())
                {
                    if (cities.size() == 1)
                    {
                        // Districts come from the grouped tree in first-seen order; unlike
                        // groupStateDistricts, they are not sorted.
                        ArrayList<String> districts = cities.get(0).getDistricts();

                        if (districts != null && districts.size() > 0)
                        {
                            text = province.getProvinceName() + ", " + cities.get(0).getCityName() + ": ";

                            for (int i = 0; i < districts.size(); i++)
                            {
                                if (i == 0) {
                                    text += districts.get(i);
                                }
                                else {
                                    text += ", " + districts.get(i);
                                }
                            }
                        }
                        else if (province.getProvinceName() != null && !province.getProvinceName().isEmpty())
                        {
                            // A single city without districts gives 'Province: City', or just the
                            // province when the city name is null or empty.
                            text = province.getProvinceName();

                            if (cities.get(0).getCityName() != null && !cities.get(0).getCityName().isEmpty())
                            {
                                text += ": " + cities.get(0).getCityName();
                            }
                        }
                    }
                    else
                    {
                        // With two or more cities the district lists are ignored and only city
                        // names follow the province name.
                        for (int i = 0; i < cities.size(); i++)
                        {
                            if (cities.get(i).getCityName() != null && !cities.get(i).getCityName().isEmpty())
                            {
                                if (i == 0) {
                                    text += province.getProvinceName() + ": " + cities.get(i).getCityName();
                                }
                                else {
                                    text += ", " + cities.get(i).getCityName();
                                }
                            }
                        }
                    }
                }
                else if (province.getProvinceName() != null && !province.getProvinceName().isEmpty())
                {
                    // A province without cities shows its name alone.
                    text = province.getProvinceName();
                }
            }
            else if (groupedAddresses.size() > 1)
            {
                DebugLog.logError(TAG, "generateNewShoutOutLocations - groupedAddress has multiple province " + groupedAddresses.size() + " " + groupedAddresses);

                // Once more than one province is present, cities and districts are dropped and
                // only non-empty province names are joined.
                for (int i = 0; i < groupedAddresses.size(); i++)
                {
                    String provinceName = groupedAddresses.get(i).getProvinceName();

                    if (provinceName != null && !provinceName.isEmpty())
                    {
                        if (text.isEmpty()) {
                            text += provinceName;
                        }
                        else {
                            text += ", " + provinceName;
                        }
                    }
                }
            }

            // Empty text keeps the fallback resource string; otherwise the text is passed through
            // SnackbarUtils.normalizeText and trimmed.
            if (! text.isEmpty())
            {
                locations = SnackbarUtils.normalizeText(text).trim();
            }

            return locations;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return locations;
    }

    /**
     * Renders addresses by state using groupStateDistricts with sorted keys. One state gives
     * 'State: d1, d2', just the districts when the state is empty, or the state name when it has
     * no districts. With several states, named states appear by name only and the no-state group
     * contributes its districts inline. Example: keys ['', 'S'] with '' mapped to [d1, d2] give
     * 'd1, d2, S'.
     */
    public static String buildStateLocationText(Context context, ArrayList<Address> addresses)
    {
        String text = "";

        String locations;

        try
        {
            locations = context.getString(StringRes.locationsFallback);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            return text;
        }

        if (addresses == null)
        {
            return locations;
        }

        try
        {
            HashMap<String, ArrayList<String>> groupedStreets = groupStateDistricts(addresses);

            ArrayList<String> keys = new ArrayList<>(groupedStreets.keySet());
            // The sort is case-sensitive and puts the empty key, used for addresses without a
            // state, first.
            Collections.sort(keys);

            // One state group: its districts are listed after the state name.
            if (keys.size() == 1)
            {
                ArrayList<String> streetNames = groupedStreets.get(keys.get(0));

                if (streetNames != null && streetNames.size() > 0)
                {
                    for (int i = 0; i < streetNames.size(); i++)
                    {
                        if (i == 0) {
                            // The 'State: ' prefix is skipped for the empty key, so addresses
                            // without a state show only their districts.
                            text += (! keys.get(0).isEmpty() ? keys.get(0) + ": " : "") + streetNames.get(i);
                        }
                        else {
                            text += ", " + streetNames.get(i);
                        }
                    }
                }
                else if (! keys.get(0).isEmpty())
                {
                    // No districts: the state name alone; an empty state name leaves the fallback.
                    text = keys.get(0);
                }
            }
            else if (keys.size() > 1)
            {
                for (int i = 0; i < keys.size(); i++)
                {
                    String key = keys.get(i).isEmpty() ? "" : keys.get(i);

                    // In the multi-state case only the group without a state lists its districts;
                    // a named state is shown by name alone.
                    if (keys.get(i).isEmpty())
                    {
                        ArrayList<String> streetNames = groupedStreets.get(keys.get(i));

                        if (streetNames != null && streetNames.size() > 0)
                        {
                            key = "";

                            for (int j = 0; j < streetNames.size(); j++)
                            {
                                if (key.isEmpty()) {
                                    key += streetNames.get(j);
                                }
                                else {
                                    key += ", " + streetNames.get(j);
                                }
                            }
                        }
                    }

                    if (! key.isEmpty())
                    {
                        if (text.isEmpty()) {
                            text += key;
                        }
                        else {
                            text += ", " + key;
                        }
                    }
                }
            }

            // As in buildProvinceLocationText, only non-empty text replaces the fallback, after
            // normalizeText and trim.
            if (! text.isEmpty())
            {
                locations = SnackbarUtils.normalizeText(text).trim();
            }

            return locations;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return locations;
    }

    /**
     * A listing counts as active only when it is not deleted, none of flag bits 1, 2 and 8 is set,
     * and its expiry is at or after the current time in milliseconds. Null returns false. Example:
     * flags 4 with an expiry one hour ahead gives true; flags 10 (bits 2 and 8) gives false.
     */
    public static boolean isActiveListing(Listing listing)
    {
        if (listing == null)
        {
            return false;
        }

        return (
                (! listing.get_deleted())
                        && (listing.getFlags() & 1) == 0
                        && (listing.getFlags() & 2) == 0
                        && (listing.getFlags() & 8) == 0
                        && (listing.getExpiredAt() >= new Date().getTime())
        );
    }

    /**
     * Builds 'ListingType, SubType' from string arrays. roomType 3 takes listingTypes[1] and maps
     * groupTypeId 18–22 to condoTypes[0..4]; any other roomType takes listingTypes[0] and maps 1–7
     * to hdbTypes[0..6]. An id outside that range leaves just the listing type. Example: roomType
     * 3 with groupTypeId 20 gives listingTypes[1] + ', ' + condoTypes[2].
     */
    public static String buildFilterLabel(Context context, int roomType, int groupTypeId)
    {
        // listingTypes must hold at least two entries, since index 1 is read for roomType 3.
        List<String> listingTypes = Arrays.asList(context.getResources().getStringArray(ArrayRes.listingTypes));

        String result = "";

        if (roomType == 3)
        {
            List<String> roomTypes = Arrays.asList(context.getResources().getStringArray(ArrayRes.condoTypes));

            result = "" + listingTypes.get(1);

            switch (groupTypeId) {
                case 18:
                    result += ", " + roomTypes.get(0);
                    break;
                case 19:
                    result += ", " + roomTypes.get(1);
                    break;
                case 20:
                    result += ", " + roomTypes.get(2);
                    break;
                case 21:
                    result += ", " + roomTypes.get(3);
                    break;
                case 22:
                    result += ", " + roomTypes.get(4);
                    break;
            }
        }
        else
        {
            result = "" + listingTypes.get(0);

            List<String> roomTypes = Arrays.asList(context.getResources().getStringArray(ArrayRes.hdbTypes));

            switch (groupTypeId) {
                case 1:
                    result += ", " + roomTypes.get(0);
                    break;
                case 2:
                    result += ", " + roomTypes.get(1);
                    break;
                case 3:
                    result += ", " + roomTypes.get(2);
                    break;
                case 4:
                    result += ", " + roomTypes.get(3);
                    break;
                case 5:
                    result += ", " + roomTypes.get(4);
                    break;
                case 6:
                    result += ", " + roomTypes.get(5);
                    break;
                case 7:
                    result += ", " + roomTypes.get(6);
                    break;
            }
        }

        return result;
    }

    /**
     * Each recognised bit adds one label from the facilities array, whose entries follow
     * CategoryCodes.bitFlags, and unlisted bits are ignored. Output follows the order of the
     * checks below, not the order of the bits: 0x80 is checked after 0x400000000 and maps to
     * index 17, and 0x200000000000 maps to index 21, ahead of 0x4000000000. Example: value 0x81
     * gives [flags[0], flags[17]]. The array needs at least 29 entries.
     */
    public static ArrayList<String> getLabelsFromBits(Context context, long value)
    {
        String[] flags = context.getResources().getStringArray(ArrayRes.facilities);
        ArrayList<String> labels = new ArrayList<>();

        // Each test compares with > 0, which holds for every mask here because none of them
        // reaches the sign bit of a long.
        if ((value & 1L) > 0)
        {
            labels.add(flags[0]);
        }
        if ((value & 0x80000L) > 0)
        {
            labels.add(flags[1]);
        }
        if ((value & 0x100000L) > 0)
        {
            labels.add(flags[2]);
        }
        if ((value & 0x200000L) > 0)
        {
            labels.add(flags[3]);
        }
        if ((value & 0x400000L) > 0)
        {
            labels.add(flags[4]);
        }
        if ((value & 0x800000L) > 0)
        {
            labels.add(flags[5]);
        }
        if ((value & 0x1000000L) > 0)
        {
            labels.add(flags[6]);
        }
        if ((value & 0x2000000L) > 0)
        {
            labels.add(flags[7]);
        }
        if ((value & 0x4000000L) > 0)
        {
            labels.add(flags[8]);
        }
        if ((value & 0x8000000L) > 0)
        {
            labels.add(flags[9]);
        }
        if ((value & 0x10000000L) > 0)
        {
            labels.add(flags[10]);
        }
        if ((value & 0x20000000L) > 0)
        {
            labels.add(flags[11]);
        }
        if ((value & 0x40000000L) > 0)
        {
            labels.add(flags[12]);
        }
        if ((value & 0x80000000L) > 0)
        {
            labels.add(flags[13]);
        }
        if ((value & 0x100000000L) > 0)
        {
            labels.add(flags[14]);
        }
        if ((value & 0x200000000L) > 0)
        {
            labels.add(flags[15]);
        }
        if ((value & 0x400000000L) > 0)
        {
            labels.add(flags[16]);
        }
        if ((value & 0x80L) > 0)
        {
            labels.add(flags[17]);
        }
        if ((value & 0x800000000L) > 0)
        {
            labels.add(flags[18]);
        }
        if ((value & 0x1000000000L) > 0)
        {
            labels.add(flags[19]);
        }
        if ((value & 0x2000000000L) > 0)
        {
            labels.add(flags[20]);
        }
        if ((value & 0x200000000000L) > 0)
        {
            labels.add(flags[21]);
        }
        if ((value & 0x4000000000L) > 0)
        {
            labels.add(flags[22]);
        }
        if ((value & 0x8000000000L) > 0)
        {
            labels.add(flags[23]);
        }
        if ((value & 0x10000000000L) > 0)
        {
            labels.add(flags[24]);
        }
        if ((value & 0x20000000000L) > 0)
        {
            labels.add(flags[25]);
        }
        if ((value & 0x40000000000L) > 0)
        {
            labels.add(flags[26]);
        }
        if ((value & 0x80000000000L) > 0)
        {
            labels.add(flags[27]);
        }
        if ((value & 0x100000000000L) > 0)
        {
            labels.add(flags[28]);
        }

        return labels;
    }

    /**
     * Returns a builder, not yet shown, styled with StyleIds.alertDialog and set non-cancelable,
     * with only title and message set; buttons and show() are left to the caller.
     */
    public static com.google.android.material.dialog.MaterialAlertDialogBuilder createMessageDialogBuilder(AppCompatActivity activity, String title, String content, String positiveText, String negativeText)
    {
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, StyleIds.alertDialog)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false);
    }

    /**
     * Shows a non-cancelable dialog whose only button, labelled buttonText, runs openPlayStore;
     * the button's default handling also dismisses the dialog.
     */
    public static void showMessageDialog(AppCompatActivity activity, String title, String content, String buttonText)
    {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, StyleIds.alertDialog)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(buttonText, (dialog, which) -> AppHelper.openPlayStore(activity, dialog, which))
            .setCancelable(false)
            .show();
    }

    /**
     * Opens the app's store listing through the market: scheme first; when no activity handles
     * that, the ActivityNotFoundException path opens the https web page instead.
     */
    public static void openPlayStore(AppCompatActivity activity, DialogInterface dialog, int which)
    {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.propertyapp")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.propertyapp")));
        }
    }

    /**
     * A banner's visibility depends only on its rule list; see evaluateRules.
     */
    public static boolean isBannerVisible(BannerInjection bannerInjection, MapStats mapStats)
    {
        List<BannerInjection.Rule> rules = bannerInjection.getRules();

        return evaluateRules(rules, mapStats);
    }

    /**
     * Walks rules in order. Null or empty rules mean visible; otherwise the result starts hidden.
     * A 'show' rule, or one with a null action, can switch it on only while it is off; a 'hide'
     * rule whose conditions all hold switches it off; any other action behaves like show. So later
     * rules override earlier ones: [show(true), hide(true)] gives false and [hide(true),
     * show(true)] gives true.
     */
    public static boolean evaluateRules(List<BannerInjection.Rule> rules, MapStats mapStats)
    {
        // Without rules the banner is visible
        boolean result = true;

        if (rules != null && rules.size() > 0)
        {
            result = false;

            for (BannerInjection.Rule rule : rules)
            {
                // Show rules are evaluated only while the result is false, so once visible their
                // conditions are skipped; a show rule can never hide the banner.
                if (((rule.getAction() == null || rule.getAction().equals("show")) && (! result)))
                {
                    result |= evaluateRule(rule, mapStats);
                }
                else if ("hide".equals(rule.getAction()))
                {
                    // A hide rule is evaluated whatever the current result and can only clear it.
                    boolean _result = evaluateRule(rule, mapStats);

                    if (_result)
                    {
                        result = false;
                    }
                }
                else
                {
                    // Actions other than show and hide act like show; the short-circuit skips
                    // evaluateRule once the result is true.
                    if ((! result) && evaluateRule(rule, mapStats))
                    {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * ANDs every condition through evaluateCondition; a rule with null or no conditions is true.
     * &= does not short-circuit, so all conditions are evaluated even after one fails.
     */
    public static boolean evaluateRule(BannerInjection.Rule rule, MapStats mapStats)
    {
        boolean result = true;

        List<BannerInjection.Condition> conditions = rule.getConditions();

        if (conditions != null && rule.getConditions().size() > 0)
        {
            for (BannerInjection.Condition condition : rule.getConditions())
            {
                result &= evaluateCondition(condition, mapStats);
            }
        }

        return result;
    }

    /**
     * Compares one MapStats value with condition.value using condition.operator. A null condition
     * or a null type counts as true; a type not listed below counts as false; a null mapStats
     * makes any listed type false. An exception, such as null labels, is printed and leaves the
     * result false.
     */
    public static boolean evaluateCondition(BannerInjection.Condition condition, MapStats mapStats)
    {

        boolean result = true;

        try
        {
            if (condition != null && condition.getType() != null)
            {
                result = false;

                // Each type string reads a fixed MapStats getter: userType reads getCurrentValue,
                // userFlag getStepCount, shoutOutCount getMaxValue and listingCount getMinValue,
                // all through integer comparison.
                if (condition.getType().equals("userType"))
                {
                    result = mapStats != null && AppHelper.compareIntStrings(mapStats.getCurrentValue(), condition.getOperator(), condition.getValue());
                }
                else if (condition.getType().equals("userFlag"))
                {
                    result = mapStats != null && AppHelper.compareIntStrings(mapStats.getStepCount(), condition.getOperator(), condition.getValue());
                }
                else if (condition.getType().equals("shoutOutCount"))
                {
                    result = mapStats != null && AppHelper.compareIntStrings(mapStats.getMaxValue(), condition.getOperator(), condition.getValue());
                }
                else if (condition.getType().equals("listingCount"))
                {
                    result = mapStats != null && AppHelper.compareIntStrings(mapStats.getMinValue(), condition.getOperator(), condition.getValue());
                }
                else if (condition.getType().equals("appVersion"))
                {
                    // appVersion compares the first label as text with compareStrings, so ordering
                    // operators compare character by character; appVersionCode compares the second
                    // label as an integer.
                    result = mapStats != null && AppHelper.compareStrings(mapStats.getLabels().getFirst(), condition.getOperator(), condition.getValue());
                }
                else if (condition.getType().equals("appVersionCode"))
                {
                    result = mapStats != null && AppHelper.compareIntStrings(mapStats.getLabels().getSecond(), condition.getOperator(), condition.getValue());
                }
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }

        return result;
    }

    /**
     * Operators: == and != (case-sensitive), ~= (equal ignoring case), >=, <=, > and < through
     * compareTo, [] (param1 contains param2), [) (starts with) and (] (ends with). An unknown
     * operator returns false, and so does a null param1 or operator, whose NullPointerException is
     * caught. Example: ('abc', '[)', 'ab') gives true.
     */
    public static boolean compareStrings(String param1, String operator, String param2)
    {
        try
        {
            if (operator.equals("=="))
            {
                return param1.equals(param2);
            }
            else if (operator.equals("~="))
            {
                return param1.equalsIgnoreCase(param2);
            }
            else if (operator.equals("!="))
            {
                return ! param1.equals(param2);
            }
            else if (operator.equals(">="))
            {
                return param1.compareTo(param2) >= 0;
            }
            else if (operator.equals("<="))
            {
                return param1.compareTo(param2) <= 0;
            }
            else if (operator.equals(">"))
            {
                return param1.compareTo(param2) > 0;
            }
            else if (operator.equals("<"))
            {
                return param1.compareTo(param2) < 0;
            }
            else if (operator.equals("[]"))
            {
                return param1.contains(param2);
            }
            else if (operator.equals("[)"))
            {
                return param1.startsWith(param2);
            }
            else if (operator.equals("(]"))
            {
                return param1.endsWith(param2);
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }

        return false;
    }

    /**
     * Relational operators plus '&', true when param1 and param2 share a bit, and '!&', true when
     * they share none. '&' tests the AND result with > 0, so a shared sign bit alone gives false.
     * An unknown or null operator gives false. Example: (6, '&', 2) gives true and (6, '!&', 1)
     * gives true.
     */
    public static boolean compareInt(int param1, String operator, int param2)
    {
        try
        {
            if (operator.equals("=="))
            {
                return param1 == param2;
            }
            else if (operator.equals("!="))
            {
                return param1 != param2;
            }
            else if (operator.equals(">="))
            {
                return param1 >= param2;
            }
            else if (operator.equals("<="))
            {
                return param1 <= param2;
            }
            else if (operator.equals(">"))
            {
                return param1 > param2;
            }
            else if (operator.equals("<"))
            {
                return param1 < param2;
            }
            else if (operator.equals("!&"))
            {
                return (param1 & param2) == 0;
            }
            else if (operator.equals("&"))
            {
                return (param1 & param2) > 0;
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }

        return false;
    }

    /**
     * Long version of compareInt, with the same operators and the same > 0 test for '&'.
     */
    public static boolean compareLong(long param1, String operator, long param2)
    {
        try
        {
            if (operator.equals("=="))
            {
                return param1 == param2;
            }
            else if (operator.equals("!="))
            {
                return param1 != param2;
            }
            else if (operator.equals(">="))
            {
                return param1 >= param2;
            }
            else if (operator.equals("<="))
            {
                return param1 <= param2;
            }
            else if (operator.equals(">"))
            {
                return param1 > param2;
            }
            else if (operator.equals("<"))
            {
                return param1 < param2;
            }
            else if (operator.equals("!&"))
            {
                return (param1 & param2) == 0;
            }
            else if (operator.equals("&"))
            {
                return (param1 & param2) > 0;
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }

        return false;
    }

    /**
     * Parses param2 with Integer.valueOf and delegates to compareInt; a null or non-integer param2
     * such as '1.5' throws NumberFormatException, which is caught and gives false.
     */
    public static boolean compareIntStrings(int param1, String operator, String param2)
    {
        try
        {
            return compareInt(param1, operator, Integer.valueOf(param2));
        }
        catch (Exception ex) { ex.printStackTrace(); }

        return false;
    }

    /**
     * Turns a picked search location into request parameters and copies the item's display text
     * into searchParams. Location type 2 becomes a named region (type 0, locationType 2, region
     * identifier); type 4 a point with radius under type 0; types 1 and 3 both become type 1,
     * locationType 1 with coordinates and radius; anything else 'Anywhere' with locationType -1. A
     * null radius becomes "2000".
     */
    public static SearchParamsLocation convertSearchLocation(SearchParams searchParams, SearchLocationParcelable item)
    {
        DebugLog.logError(TAG, "convertSearchLocationParcel - searchParams " + searchParams);
        DebugLog.logError(TAG, "convertSearchLocationParcel - item " + item);

        SearchParamsLocation location = new SearchParamsLocation();

        if (item.getLocationType() == 2)
        {
            location.setType(0);
            location.setLocationType(2);

            location.setName(item.getName());
            location.setRgIdentifier(item.getRegion_identifier());
        }
        else if (item.getLocationType() == 4)
        {
            location.setType(0);
            location.setLocationType(4);

            if (item.getRadius() == null)
            {
                location.setSpRad("2000");
            }
            else
            {
                location.setSpRad(item.getRadius());
            }

            location.setName(item.getName());
            location.setSpLng(item.getLng());
            location.setSpLat(item.getLat());
        }
        else if (item.getLocationType() == 3)
        {
            // Location type 3 collapses to locationType 1, giving the same output as type 1 below.
            location.setType(1);
            location.setLocationType(1);

            location.setSpLng(item.getLng());
            location.setSpLat(item.getLat());
            location.setName(item.getName());

            if (item.getRadius() == null)
            {
                location.setSpRad("2000");
            }
            else
            {
                location.setSpRad(item.getRadius());
            }
        }
        else if (item.getLocationType() == 1)
        {
            location.setType(1);
            location.setLocationType(1);

            location.setName(item.getName());

            location.setSpLng(item.getLng());
            location.setSpLat(item.getLat());

            if (item.getRadius() == null)
            {
                location.setSpRad("2000");
            }
            else
            {
                location.setSpRad(item.getRadius());
            }
        }
        else
        {
            // Any other type, including 0 or negative codes, searches everywhere.
            location.setType(0);
            location.setLocationType(-1);

            // The item itself is renamed as well, so callers holding it also see 'Anywhere'.
            item.setName("Anywhere");

            location.setName("Anywhere");
        }

        // Runs for every branch, including the default one after the rename.
        searchParams.setDisplayText(item.getDisplayText());

        return location;
    }

    /**
     * Returns the option strings for a form type. Codes 1–10 pick a fixed array; any other value
     * picks the property-type array for countryCode PHL or MYS, and the SGP array for other codes,
     * including null. The list comes from Arrays.asList, so it is fixed-size and add or remove
     * throw UnsupportedOperationException.
     */
    public static List<String> getOptionList(Context context, int formType, String countryCode)
    {
        switch (formType) {
            case 1:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.hdbTypes));
            case 2:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.landedTypes));
            case 3:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.condoTypes));
            case 4:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.bungalow_subproperty_type_list));
            case 5:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.condo_subproperty_type_list));
            case 6:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.office_subproperty_type_list));
            case 7:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.landed_subproperty_type_list));
            case 8:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.ph_subproperty_type_list_condo));
            case 9:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.ph_subproperty_type_list_house_n_lot));
            case 10:
                return Arrays.asList(context.getResources().getStringArray(ArrayRes.ph_subproperty_type_list_vacant));
            default:
                // Unknown form types fall through to the country's top-level property types.
                if (countryCode != null && countryCode.equals("PHL"))
                {
                    return Arrays.asList(context.getResources().getStringArray(ArrayRes.phl_property_types));
                }
                else if (countryCode != null && countryCode.equals("MYS"))
                {
                    return Arrays.asList(context.getResources().getStringArray(ArrayRes.mys_property_types));
                }

                return Arrays.asList(context.getResources().getStringArray(ArrayRes.sgp_property_types));
        }
    }

    /**
     * Writes a sentence describing a shout-out. Type 1 fills shoutOutSeekDescription with the
     * first property type name, plus ' with ' and the bedroom and bathroom phrase when there is
     * one. Other types fill one of six room templates, chosen by whether nationalities resolved,
     * whether more than one gender type is set and whether occupations are non-blank. The user's
     * own description is appended and the result trimmed.
     */
    public static String buildShoutOutDescription(Context context, ShoutOut shoutOut, HashMap<String, JSONObject> countriesMap)
    {
        String roomBathroomDesc = "";

        // Null and zero counts are both skipped; exactly 1 uses the singular, e.g. 2 bedrooms and
        // 1 toilet give '2 bedrooms and 1 bathroom'.
        if (shoutOut.getNumberOfBedrooms() != null && shoutOut.getNumberOfBedrooms() > 0)
        {
            if (shoutOut.getNumberOfBedrooms() == 1)
            {
                roomBathroomDesc += "" + "1 bedroom";
            }
            else
            {
                roomBathroomDesc += shoutOut.getNumberOfBedrooms() + " bedrooms";
            }
        }

        if (shoutOut.getNumberOfToilets() != null && shoutOut.getNumberOfToilets() > 0)
        {
            // ' and ' is inserted only after an existing bedroom phrase, so without bedrooms the
            // text is just '1 bathroom'.
            if (! roomBathroomDesc.trim().equals(""))
            {
                roomBathroomDesc += " and ";
            }

            if (shoutOut.getNumberOfToilets() == 1)
            {
                roomBathroomDesc += "1 bathroom";
            }
            else
            {
                roomBathroomDesc += shoutOut.getNumberOfToilets() + " bathrooms";
            }
        }

        String propertyTypesStr = "";

        if (shoutOut.getPropertyTypes() != null && shoutOut.getPropertyTypes().size() > 0)
        {
            // Only the first property type is named; getPropertyTypeName returns '' for codes
            // outside 1–10, which falls through to propertyTypeFallback below.
            propertyTypesStr = AppHelper.getPropertyTypeName(context, shoutOut.getPropertyTypes().get(0));
        }

        if (propertyTypesStr == null || propertyTypesStr.isEmpty())
        {
            propertyTypesStr = context.getString(StringRes.propertyTypeFallback);
        }

        String descStr = "";

        // Type 1 uses only property type and room counts; nationalities, genders and occupations
        // are read only for other types.
        if (shoutOut.getType() == 1)
        {
            if (roomBathroomDesc.trim().equals(""))
            {
                descStr = String.format(context.getResources().getString(StringRes.shoutOutSeekDescription), propertyTypesStr);
            }
            else
            {
                descStr = String.format(context.getResources().getString(StringRes.shoutOutSeekDescription), propertyTypesStr + " with " + roomBathroomDesc.trim());
            }
        }
        else
        {
            String nationalitiesStr = "";

            try
            {
                if (countriesMap == null)
                {
                    // The map is loaded only when the caller passed null, so a caller formatting
                    // many shout-outs can pass one shared map and skip reloading the country list
                    // each time.
                    countriesMap = AppHelper.loadCountriesMap(context);
                }

                // Copying into a HashSet drops duplicate codes but also their order, so the names
                // come out in hash order.
                Set<String> keyset = new HashSet<>();

                if (shoutOut.getNationalities() != null)
                {
                    for (String key : shoutOut.getNationalities())
                    {
                        keyset.add(key);
                    }

                    for (String key : keyset)
                    {
                        // Codes missing from the map are skipped; a getString failure ends the
                        // loop through the catch and keeps the names joined so far.
                        if (countriesMap.get(key) != null)
                        {
                            if (nationalitiesStr.trim().length() != 0)
                            {
                                nationalitiesStr += ", ";
                            }

                            nationalitiesStr += countriesMap.get(key).getString("name");
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            String roomTypeStr = "";

            // Rent room type 2 is 'master room', 3 'single bedroom' for PHL or 'common room'
            // elsewhere, 4 'shared bedroom', and anything else the whole unit, followed by the
            // bedroom and bathroom phrase when there is one.
            switch (shoutOut.getRentRoomType())
            {
                case 2:
                    roomTypeStr = "master room";
                    break;
                case 3:
                    {
                        if (shoutOut.getCountryCode() != null && shoutOut.getCountryCode().equals("PHL"))
                        {
                            roomTypeStr = "single bedroom";
                        }
                        else {
                            roomTypeStr = "common room";
                        }

                        break;
                    }
                case 4:
                    roomTypeStr = "shared bedroom";
                    break;
                default:
                    roomTypeStr = (roomBathroomDesc != null && !roomBathroomDesc.trim().isEmpty()) ? "whole unit with " + roomBathroomDesc : "whole unit";
            }

            if (nationalitiesStr.isEmpty())
            {
                // Without nationalities, occupations are not used; more than one gender type picks
                // the mixed-gender template.
                if (shoutOut.getGenderTypes() != null && shoutOut.getGenderTypes().size() > 1)
                {
                    descStr = String.format(context.getResources().getString(StringRes.shoutOutRoomDescriptionMixedGender), roomTypeStr.trim());
                }
                else
                {
                    descStr = String.format(context.getResources().getString(StringRes.shoutOutRoomDescription), roomTypeStr.trim());
                }
            }
            else
            {
                if (shoutOut.getGenderTypes() != null && shoutOut.getGenderTypes().size() > 1)
                {
                    // Occupations must be non-blank after trim to select an occupation template;
                    // the untrimmed value is what gets inserted.
                    if (shoutOut.getOccupations() != null && ! shoutOut.getOccupations().trim().equals(""))
                    {
                        descStr = String.format(context.getResources().getString(StringRes.shoutOutRoomDescriptionNationalitiesOccupationMixedGender), nationalitiesStr, shoutOut.getOccupations(), roomTypeStr.trim());
                    }
                    else
                    {
                        descStr = String.format(context.getResources().getString(StringRes.shoutOutRoomDescriptionNationalitiesMixedGender), nationalitiesStr, roomTypeStr.trim());
                    }
                }
                else
                {
                    if (shoutOut.getOccupations() != null && ! shoutOut.getOccupations().trim().equals(""))
                    {
                        descStr = String.format(context.getResources().getString(StringRes.shoutOutRoomDescriptionNationalitiesOccupation), nationalitiesStr, shoutOut.getOccupations(), roomTypeStr.trim());
                    }
                    else
                    {
                        descStr = String.format(context.getResources().getString(StringRes.shoutOutRoomDescriptionNationalities), nationalitiesStr, roomTypeStr.trim());
                    }
                }
            }
        }

        // Appended even when descStr is empty; the final trim then removes the leading space.
        if (shoutOut.getDescription() != null)
        {
            descStr += " " + shoutOut.getDescription();
        }

        return descStr.trim();
    }

    /**
     * Builds the share message from five parts: a type label (2 rent, 3 room, otherwise sale), an
     * address line, the bedroom count, a price and a listing link. PHL and MYS get their own
     * address style, price resource and site root; every other country code, including null, takes
     * the SGP branch. Any exception, such as a null address, returns ''.
     */
    public static String buildShareListingText(Context context, Listing listing)
    {
        try
        {
            int type = listing.getType();

            String typeLabel;

            if (type == 2)
            {
                typeLabel = context.getString(StringRes.shareListingTypeRent);
            }
            else if (type == 3)
            {
                typeLabel = context.getString(StringRes.shareListingTypeRoom);
            }
            else
            {
                typeLabel = context.getString(StringRes.shareListingTypeSale);
            }

            String addressLine;

            if (listing.getAddress().getCountryCode() != null && listing.getAddress().getCountryCode().equals("PHL"))
            {
                // PHL: the title from ListingDetailsBaseActivity.buildAddressTitle followed by
                // buildCityLine's city and province text.
                addressLine = ListingDetailsBaseActivity.buildAddressTitle(listing) + buildCityLine(listing.getAddress(), "PHL");
            }
            else if (listing.getAddress().getCountryCode() != null && listing.getAddress().getCountryCode().equals("MYS"))
            {
                // MYS: the street name followed by buildDistrictLine's district and state text.
                addressLine = listing.getAddress().getAddressStreetName() + buildDistrictLine(listing.getAddress(), "MYS");
            }
            else
            {
                // Other countries use formatAddress, whose result is upper-cased.
                addressLine = formatAddress(listing.getAddress(), listing.getPropertyType());
            }

            String priceText;

            if (listing.getAddress().getCountryCode() != null && listing.getAddress().getCountryCode().equals("PHL"))
            {
                // The price is truncated to int before grouping in the default locale's number
                // format, e.g. 1234567.9 becomes '1,234,567' under an English locale.
                priceText = context.getString(StringRes.sharePricePhl, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) getListingPrice(listing)));
            }
            else if (listing.getAddress().getCountryCode() != null && listing.getAddress().getCountryCode().equals("MYS"))
            {
                priceText = context.getString(StringRes.sharePriceMys, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) getListingPrice(listing)));
            }
            else
            {
                priceText = context.getString(StringRes.sharePriceSgp, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) getListingPrice(listing)));
            }

            String listingUrl;

            if (listing.getAddress().getCountryCode() != null && listing.getAddress().getCountryCode().equals("PHL"))
            {
                // The slug only replaces spaces with hyphens; other characters of the street name
                // go into the path unchanged, followed by '/' and the listing id.
                listingUrl = ApiConfig.getCountrySiteUrl("PHL") + "/listing/" + listing.getAddress().getAddressStreetName().replace(" ", "-") + "/" + listing.get_id();
            }
            else if (listing.getAddress().getCountryCode() != null && listing.getAddress().getCountryCode().equals("MYS"))
            {
                listingUrl = ApiConfig.getCountrySiteUrl("MYS") + "/listing/" + listing.getAddress().getAddressStreetName().replace(" ", "-") + "/" + listing.get_id();
            }
            else
            {
                listingUrl = ApiConfig.getCountrySiteUrl("SGP") + "/listing/" + listing.getAddress().getAddressStreetName().replace(" ", "-") + "/" + listing.get_id();
            }

            return context.getString(StringRes.shareListingMessage, typeLabel, addressLine, Integer.valueOf(listing.getNumberOfBedrooms()), priceText, listingUrl);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Joins city and province as 'City, Province', with either part alone when the other is null.
     * A blank result falls back to the country name: Philippines for PHL, Malaysia for MYS and
     * Singapore for any other code. countryCode must be non-null whenever that fallback is
     * reached, because the comparison sits outside the try.
     */
    public static String buildCityLine(Address address, String countryCode)
    {
        String city = "";

        try
        {
            if (address != null)
            {
                if (address.getCityName() != null)
                {
                    city += address.getCityName();
                }

                if (address.getProvinceName() != null)
                {
                    // The comma is added only after non-blank city text, so a province alone has
                    // no leading separator.
                    city += ((city.trim().isEmpty() ? "" : ", ") + address.getProvinceName());
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (city.trim().isEmpty())
        {
            if (countryCode.equals("PHL"))
            {
                city = "Philippines";
            }
            else if (countryCode.equals("MYS"))
            {
                city = "Malaysia";
            }
            else
            {
                city = "Singapore";
            }
        }

        return city;
    }

    /**
     * Same shape as buildCityLine, using district and state: 'District, State', or the country
     * name by code when both are missing. Example: a null district and state 'S' give 'S'.
     */
    public static String buildDistrictLine(Address address, String countryCode)
    {
        String city = "";

        try
        {
            if (address != null)
            {
                if (address.getDistrictName() != null)
                {
                    city += address.getDistrictName();
                }

                if (address.getStateName() != null)
                {
                    city += ((city.trim().isEmpty() ? "" : ", ") + address.getStateName());
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (city.trim().isEmpty())
        {
            if (countryCode.equals("PHL"))
            {
                city = "Philippines";
            }
            else if (countryCode.equals("MYS"))
            {
                city = "Malaysia";
            }
            else
            {
                city = "Singapore";
            }
        }

        return city;
    }

    /**
     * Strips building-number prefixes and one postal-code form from the street name. The prefixes
     * are the building name, 'blk <name>' and 'block <name>', matched case-insensitively at the
     * start. Example: building '12', street 'Blk 12 Some Road Singapore 123456' and postal code
     * '123456' give 'Some Road'. A null address or street gives ''.
     */
    public static String extractStreetName(Address address)
    {
        String street = "";

        if (address != null)
        {
            try
            {
                ArrayList<String> prefixes = new ArrayList<>();

                if (address.getAddressBuildingName() != null)
                {
                    prefixes.add(address.getAddressBuildingName().toLowerCase().trim());
                    prefixes.add("blk " + address.getAddressBuildingName().toLowerCase().trim());
                    prefixes.add("block " + address.getAddressBuildingName().toLowerCase().trim());
                }

                // A null street returns '' even when building name and postal code exist.
                if (address.getAddressStreetName() != null)
                {
                    street = address.getAddressStreetName().trim();

                    // Prefixes are tried in turn against the already-shortened street, so more
                    // than one can be removed.
                    for (String prefix : prefixes)
                    {
                        if (street.toLowerCase().startsWith(prefix))
                        {
                            street = street.substring(prefix.length()).trim();
                        }
                    }

                    if (address.getPostalCode() != null)
                    {
                        ArrayList<String> postalCodes = new ArrayList<>();
                        postalCodes.add("singapore " + address.getPostalCode().toLowerCase().trim());
                        postalCodes.add("s(" + address.getPostalCode().toLowerCase().trim() + ")");
                        // The bare code is tried last, so the longer 'singapore <code>' and
                        // 's(<code>)' forms are removed whole when present.
                        postalCodes.add(address.getPostalCode().toLowerCase().trim());

                        // Only the first matching postal code form is removed
                        for (String postalCode : postalCodes)
                        {
                            if (street.toLowerCase().contains(postalCode))
                            {
                                // Removes only the first occurrence of the matched form and keeps
                                // the text on both sides of it.
                                street = street.substring(0, street.toLowerCase().indexOf(postalCode))
                                        + street.substring(street.toLowerCase().indexOf(postalCode) + postalCode.length());

                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return street.trim();
    }

    /**
     * Builds an upper-cased one-line address. For types other than 1, 2, 3 and 100: project name,
     * then the street, then ', <postal code>' when not already present. For 1, 3 and 100 a block
     * prefix comes first and 'Singapore <postal code>' is appended; type 2 gets neither.
     * Exceptions leave whatever was built so far.
     */
    public static String formatAddress(Address address, int propertyType)
    {
        String line = "";

        if (address != null)
        {
            try
            {
                if (propertyType != 2 && propertyType != 1 && propertyType != 3 && propertyType != 100)
                {
                    if (address.getProjectName() != null && !address.getProjectName().trim().equals(""))
                    {
                        line = address.getProjectName().trim() + " ";
                    }

                    if (address.getAddressStreetName() != null)
                    {
                        // When the street begins with the building name, that name is cut off and
                        // the rest appended, e.g. building '5' and street '5 Main Rd' add 'Main
                        // Rd'.
                        if (address.getAddressBuildingName() != null && address.getAddressStreetName().trim().toLowerCase().startsWith(address.getAddressBuildingName().trim().toLowerCase()))
                        {
                            line = line + address.getAddressStreetName().substring(address.getAddressBuildingName().length()).trim();
                        }
                        else if (address.getAddressStreetName().trim().toLowerCase().startsWith(line))
                        {
                            line = address.getAddressStreetName().trim();
                        }
                        else if (!address.getAddressStreetName().trim().toLowerCase().startsWith("blk") && !address.getAddressStreetName().trim().toLowerCase().startsWith("block"))
                        {
                            line = line + address.getAddressStreetName().trim();
                        }
                        else
                        {
                            line = address.getAddressStreetName().trim();
                        }
                    }

                    // The contains check keeps the code from being added twice when the street
                    // already carries it.
                    if (address.getPostalCode() != null && !line.trim().contains(address.getPostalCode()))
                    {
                        line = line + (line.trim().length() == 0 ? address.getPostalCode() : ", " + address.getPostalCode());
                    }
                }
                else
                {
                    // Block prefix: 'Blk <building> ' unless the building name already starts with
                    // 'blk' or the type is 3, which use the raw name; type 2 gets no prefix.
                    if (address.getAddressBuildingName() != null && !address.getAddressBuildingName().trim().equals("") && propertyType != 2)
                    {
                        if (!address.getAddressBuildingName().trim().toLowerCase().startsWith("blk") && propertyType != 3)
                        {
                            line = "Blk " + address.getAddressBuildingName().trim() + " ";
                        }
                        else
                        {
                            line = address.getAddressBuildingName() + " ";
                        }
                    }

                    if (address.getAddressStreetName() != null)
                    {
                        if (address.getAddressBuildingName() != null && address.getAddressStreetName().trim().toLowerCase().startsWith(address.getAddressBuildingName().trim().toLowerCase()))
                        {
                            line = line + address.getAddressStreetName().substring(address.getAddressBuildingName().length()).trim();
                        }
                        else if (address.getAddressStreetName().trim().toLowerCase().startsWith(line))
                        {
                            line = address.getAddressStreetName().trim();
                        }
                        else if (!address.getAddressStreetName().trim().toLowerCase().startsWith("blk") && !address.getAddressStreetName().trim().toLowerCase().startsWith("block"))
                        {
                            line = line + address.getAddressStreetName().trim();
                        }
                        else
                        {
                            line = address.getAddressStreetName().trim();
                        }
                    }

                    if (!line.trim().contains(address.getPostalCode()) && propertyType != 2)
                    {
                        // A line already ending in 'Singapore' gets only ' <code>'; otherwise ',
                        // Singapore <code>' is added, or 'Singapore <code>' on an empty line.
                        if (line.trim().endsWith("Singapore"))
                        {
                            line = line.trim() + " " + address.getPostalCode();
                        }
                        else
                        {
                            line = line + (line.trim().length() == 0 ? "Singapore " : ", Singapore ") + address.getPostalCode();
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return line.toUpperCase();
    }

    /**
     * formatAddress output with a leading 'BLK' removed, e.g. 'BLK 5 MAIN RD' becomes ' 5 MAIN
     * RD'. Any exception returns ''.
     */
    public static String formatAddressWithoutBlk(Address address, int propertyType)
    {
        String line;

        try
        {
            line = formatAddress(address, propertyType);

            // The check ignores case, although formatAddress output is already upper-case.
            if (line.toLowerCase().startsWith("blk"))
            {
                line = line.substring(3);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            line = "";
        }

        return line.toUpperCase();
    }

    /**
     * Returns the trimmed street name, with a leading building name cut off when the street starts
     * with it, ignoring case. Example: building '10' and street '10 Bay Road' give 'Bay Road'. A
     * null address or street gives ''.
     */
    public static String formatStreetName(Address address)
    {
        String street = "";

        if (address != null)
        {
            try
            {
                if (address.getAddressStreetName() != null)
                {
                    if (address.getAddressBuildingName() != null && address.getAddressStreetName().trim().toLowerCase().startsWith(address.getAddressBuildingName().trim().toLowerCase()))
                    {
                        street = "" + address.getAddressStreetName().substring(address.getAddressBuildingName().length()).trim();
                    }
                    else if (address.getAddressStreetName().trim().toLowerCase().startsWith(""))
                    {
                        street = address.getAddressStreetName().trim();
                    }
                    else if (!address.getAddressStreetName().trim().toLowerCase().startsWith("blk") && !address.getAddressStreetName().trim().toLowerCase().startsWith("block"))
                    {
                        street = "" + address.getAddressStreetName().trim();
                    }
                    else
                    {
                        street = address.getAddressStreetName().trim();
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return street;
    }

    /**
     * Joins address parts as 'Blk <block><building> <street> #<floor>-<unit> Singapore <postal>'.
     * Example: block '5', street 'Main Rd', floor '03', unit '12', postal '123456' give 'Blk 5
     * Main Rd #03-12 Singapore 123456'. address must be non-null.
     */
    public static String buildFullAddress(Address address)
    {
        StringBuilder builder = new StringBuilder();

        // Block and building name are appended back to back; each later part is preceded by a
        // space only when something was written before it.
        if (address.getAddressBlock() != null)
        {
            builder.append("Blk ");
            builder.append(address.getAddressBlock());
        }

        if (address.getAddressBuildingName() != null)
        {
            builder.append(address.getAddressBuildingName());
        }

        if (address.getAddressStreetName() != null)
        {
            if (builder.length() > 0)
            {
                builder.append(" ");
            }

            builder.append(address.getAddressStreetName());
        }

        if (address.getAddressFloor() != null)
        {
            if (builder.length() > 0)
            {
                builder.append(" ");
            }

            builder.append("#");
            builder.append(address.getAddressFloor());
        }

        if (address.getAddressUnit() != null)
        {
            // A floor of '' counts as absent, so the unit then follows a space instead of '-'.
            if (address.getAddressFloor() != null && !address.getAddressFloor().isEmpty())
            {
                builder.append("-");
            }
            else
            {
                builder.append(" ");
            }

            builder.append(address.getAddressUnit());
        }

        if (builder.length() > 0)
        {
            builder.append(" ");
        }

        // Written unconditionally, so an address with no parts still returns 'Singapore'.
        builder.append("Singapore");

        if (address.getPostalCode() != null)
        {
            if (builder.length() > 0)
            {
                builder.append(" ");
            }

            builder.append(address.getPostalCode());
        }

        return builder.toString();
    }

    /**
     * Chooses address parts by property type: 9 and 10 give 'street, district', 8 gives 'project,
     * street, district', and any other type the raw street name. Null parts become ''. Example:
     * type 8 with no project, street 'S' and district 'D' gives 'S, D'. A null listing gives ''.
     */
    public static String buildParcelAddress(ListingParcelable listing)
    {
        String line = "";

        try
        {
            if (listing.getPropertyType() == 9)
            {
                line = listing.getAddressStreetName() != null ? listing.getAddressStreetName() : "";

                line += (line.isEmpty() ? "" : ", ") + (listing.getDistrictName() != null ? listing.getDistrictName() : "");
            }
            else if (listing.getPropertyType() == 10)
            {
                line = listing.getAddressStreetName() != null ? listing.getAddressStreetName() : "";

                line += (line.isEmpty() ? "" : ", ") + (listing.getDistrictName() != null ? listing.getDistrictName() : "");
            }
            else if (listing.getPropertyType() == 8)
            {
                line = listing.getProjectName() != null ? listing.getProjectName() : "";

                line += (line.isEmpty() ? "" : ", ") + (listing.getAddressStreetName() != null ? listing.getAddressStreetName() : "");

                line += (line.isEmpty() ? "" : ", ") + (listing.getDistrictName() != null ? listing.getDistrictName() : "");
            }
            else
            {
                // May be null, so this branch can return null where the others return a string.
                line = listing.getAddressStreetName();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return line;
    }

    /**
     * Translates region identifiers of the 'sg-name_with_underscores' form to
     * 'sgp_name-with-hyphens' through a fixed JSON table, e.g. 'sg-bedok' becomes 'sgp_bedok'.
     * Identifiers not in the table, and parse failures, return the input unchanged. The table is
     * parsed again on every call.
     */
    public static String mapRegionIdentifier(String regionIdentifier)
    {
        try
        {
            JSONObject object = new JSONObject("{\"sg-ang_mo_kio\": \"sgp_ang-mo-kio\",\"sg-bedok\": \"sgp_bedok\",\"sg-bishan\": \"sgp_bishan\",\"sg-boon_lay\": \"sgp_boon-lay\",\"sg-bukit_batok\": \"sgp_bukit-batok\",\"sg-bukit_merah\": \"sgp_bukit-merah\",\"sg-bukit_panjang\": \"sgp_bukit-panjang\",\"sg-bukit_timah\": \"sgp_bukit-timah\",\"sg-central_water_catchment\": \"sgp_central-water-catchment\",\"sg-changi\": \"sgp_changi\",\"sg-changi_bay\": \"sgp_changi-bay\",\"sg-choa_chu_kang\": \"sgp_choa-chu-kang\",\"sg-clementi\": \"sgp_clementi\",\"sg-downtown_core\": \"sgp_downtown-core\",\"sg-geylang\": \"sgp_geylang\",\"sg-hougang\": \"sgp_hougang\",\"sg-jurong_east\": \"sgp_jurong-east\",\"sg-jurong_west\": \"sgp_jurong-west\",\"sg-kallang\": \"sgp_kallang\",\"sg-lim_chu_kang\": \"sgp_lim-chu-kang\",\"sg-mandai\": \"sgp_mandai\",\"sg-marina_east\": \"sgp_marina-east\",\"sg-marina_south\": \"sgp_marina-south\",\"sg-marine_parade\": \"sgp_marine-parade\",\"sg-museum\": \"sgp_museum\",\"sg-newton\": \"sgp_newton\",\"sg-north_eastern_islands\": \"sgp_north-eastern-islands\",\"sg-novena\": \"sgp_novena\",\"sg-orchard\": \"sgp_orchard\",\"sg-outram\": \"sgp_outram\",\"sg-pasir_ris\": \"sgp_pasir-ris\",\"sg-paya_lebar\": \"sgp_paya-lebar\",\"sg-pioneer\": \"sgp_pioneer\",\"sg-punggol\": \"sgp_punggol\",\"sg-queenstown\": \"sgp_queenstown\",\"sg-river_valley\": \"sgp_river-valley\",\"sg-rochor\": \"sgp_rochor\",\"sg-seletar\": \"sgp_seletar\",\"sg-sembawang\": \"sgp_sembawang\",\"sg-sengkang\": \"sgp_sengkang\",\"sg-serangoon\": \"sgp_serangoon\",\"sg-simpang\": \"sgp_simpang\",\"sg-singapore_river\": \"sgp_singapore-river\",\"sg-southern_islands\": \"sgp_southern-islands\",\"sg-straits_view\": \"sgp_straits-view\",\"sg-sungei_kadut\": \"sgp_sungei-kadut\",\"sg-tampines\": \"sgp_tampines\",\"sg-tanglin\": \"sgp_tanglin\",\"sg-tengah\": \"sgp_tengah\",\"sg-toa_payoh\": \"sgp_toa-payoh\",\"sg-tuas\": \"sgp_tuas\",\"sg-western_islands\": \"sgp_western-islands\",\"sg-western_water_catchment\": \"sgp_western-water-catchment\",\"sg-woodlands\": \"sgp_woodlands\",\"sg-yishun\": \"sgp_yishun\" }");

            return object.has(regionIdentifier) ? object.getString(regionIdentifier) : regionIdentifier;
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();

            return regionIdentifier;
        }
    }

    /**
     * Indexes the 'countries' array from JsonFileStore.loadCountries by each entry's 'code'.
     * Entries that fail to read are skipped one by one, and a later entry with the same code
     * replaces an earlier one. A failure loading the list returns an empty map, never null.
     */
    public static HashMap<String, JSONObject> loadCountriesMap(Context context)
    {
        HashMap<String, JSONObject> countries = new HashMap<>();

        try
        {
            // The application context is passed to the loader, not the caller's context.
            JSONArray countriesArray = JsonFileStore.loadCountries(context.getApplicationContext()).getJSONArray("countries");

            if (countriesArray != null)
            {
                for (int i = 0; i < countriesArray.length(); i++)
                {
                    try
                    {
                        JSONObject country = countriesArray.getJSONObject(i);

                        countries.put(country.getString("code"), country);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return countries;
    }

    /**
     * Joins the nicknames of every member except those whose user id equals excludedUserId or whose
     * role is OPERATOR. The separator is exactly " ,".
     */
    public static String joinNamesExcluding(List<app.chat.member.Member> members, String excludedUserId)
    {
        StringBuilder builder = new StringBuilder("");

        for (int i = 0; i < members.size(); i++)
        {
            if (!members.get(i).getUserId().equals(excludedUserId) && members.get(i).getRole() != channel.MemberRole.OPERATOR)
            {
                // The separator needs i > 0 and a non-empty builder, so skipped leading members do
                // not cause a leading ' ,'.
                if (i > 0 && !builder.toString().equals(""))
                {
                    builder.append(" ,");
                }

                builder.append(members.get(i).getNickname());
            }
        }

        return builder.toString();
    }

    /**
     * Maps a category code to a propertySubTypeNames entry. Codes 1–54 use index code - 1 and
     * 55–62 use index code; the rest are placed one by one: 63–66 to 65–68, 67 to 54, 68 to 63, 69
     * to 69 and 70 to 64. Unknown codes return ''. The array needs at least 70 entries.
     * codeForSeriesF produces codes in this 1–70 range.
     */
    public static String getCategoryName(Context context, int category)
    {
        String categoryStr = "";

        String [] categories = context.getResources().getStringArray(ArrayRes.propertySubTypeNames);

        switch (category)
        {
            case 1:
                categoryStr = categories[0];
                break;
            case 2:
                categoryStr = categories[1];
                break;
            case 3:
                categoryStr = categories[2];
                break;
            case 4:
                categoryStr = categories[3];
                break;
            case 5:
                categoryStr = categories[4];
                break;
            case 6:
                categoryStr = categories[5];
                break;
            case 7:
                categoryStr = categories[6];
                break;
            case 8:
                categoryStr = categories[7];
                break;
            case 9:
                categoryStr = categories[8];
                break;
            case 10:
                categoryStr = categories[9];
                break;
            case 11:
                categoryStr = categories[10];
                break;
            case 12:
                categoryStr = categories[11];
                break;
            case 13:
                categoryStr = categories[12];
                break;
            case 14:
                categoryStr = categories[13];
                break;
            case 15:
                categoryStr = categories[14];
                break;
            case 16:
                categoryStr = categories[15];
                break;
            case 17:
                categoryStr = categories[16];
                break;
            case 18:
                categoryStr = categories[17];
                break;
            case 19:
                categoryStr = categories[18];
                break;
            case 20:
                categoryStr = categories[19];
                break;
            case 21:
                categoryStr = categories[20];
                break;
            case 22:
                categoryStr = categories[21];
                break;
            case 23:
                categoryStr = categories[22];
                break;
            case 24:
                categoryStr = categories[23];
                break;
            case 25:
                categoryStr = categories[24];
                break;
            case 26:
                categoryStr = categories[25];
                break;
            case 27:
                categoryStr = categories[26];
                break;
            case 28:
                categoryStr = categories[27];
                break;
            case 29:
                categoryStr = categories[28];
                break;
            case 30:
                categoryStr = categories[29];
                break;
            case 31:
                categoryStr = categories[30];
                break;
            case 32:
                categoryStr = categories[31];
                break;
            case 33:
                categoryStr = categories[32];
                break;
            case 34:
                categoryStr = categories[33];
                break;
            case 35:
                categoryStr = categories[34];
                break;
            case 36:
                categoryStr = categories[35];
                break;
            case 37:
                categoryStr = categories[36];
                break;
            case 38:
                categoryStr = categories[37];
                break;
            case 39:
                categoryStr = categories[38];
                break;
            case 40:
                categoryStr = categories[39];
                break;
            case 41:
                categoryStr = categories[40];
                break;
            case 42:
                categoryStr = categories[41];
                break;
            case 43:
                categoryStr = categories[42];
                break;
            case 44:
                categoryStr = categories[43];
                break;
            case 45:
                categoryStr = categories[44];
                break;
            case 46:
                categoryStr = categories[45];
                break;
            case 47:
                categoryStr = categories[46];
                break;
            case 48:
                categoryStr = categories[47];
                break;
            case 49:
                categoryStr = categories[48];
                break;
            case 50:
                categoryStr = categories[49];
                break;
            case 51:
                categoryStr = categories[50];
                break;
            case 52:
                categoryStr = categories[51];
                break;
            case 53:
                categoryStr = categories[52];
                break;
            case 54:
                categoryStr = categories[53];
                break;
            // From here on the index equals the code or is placed by hand; index 54 is reached
            // only from code 67.
            case 55:
                categoryStr = categories[55];
                break;
            case 56:
                categoryStr = categories[56];
                break;
            case 57:
                categoryStr = categories[57];
                break;
            case 58:
                categoryStr = categories[58];
                break;
            case 59:
                categoryStr = categories[59];
                break;
            case 60:
                categoryStr = categories[60];
                break;
            case 61:
                categoryStr = categories[61];
                break;
            case 62:
                categoryStr = categories[62];
                break;
            case 63:
                categoryStr = categories[65];
                break;
            case 64:
                categoryStr = categories[66];
                break;
            case 65:
                categoryStr = categories[67];
                break;
            case 66:
                categoryStr = categories[68];
                break;
            case 67:
                categoryStr = categories[54];
                break;
            case 68:
                categoryStr = categories[63];
                break;
            case 69:
                categoryStr = categories[69];
                break;
            case 70:
                categoryStr = categories[64];
                break;
        }

        return categoryStr;
    }

    /**
     * Codes 1–10 map to propertyTypeNames[code - 1]; anything else, including 0, returns '', which
     * buildShoutOutDescription replaces with its fallback label.
     */
    public static String getPropertyTypeName(Context context, int propertyType)
    {
        String[] propertyTypes = context.getResources().getStringArray(ArrayRes.propertyTypeNames);

        String name;

        switch (propertyType)
        {
            case 1:
                name = propertyTypes[0];
                break;
            case 2:
                name = propertyTypes[1];
                break;
            case 3:
                name = propertyTypes[2];
                break;
            case 4:
                name = propertyTypes[3];
                break;
            case 5:
                name = propertyTypes[4];
                break;
            case 6:
                name = propertyTypes[5];
                break;
            case 7:
                name = propertyTypes[6];
                break;
            case 8:
                name = propertyTypes[7];
                break;
            case 9:
                name = propertyTypes[8];
                break;
            case 10:
                name = propertyTypes[9];
                break;
            default:
                name = "";
                break;
        }

        return name;
    }

    /**
     * Accepts exactly one power-of-two flag from 1 to 262144 and returns its label,
     * listingFlagLabels at index log2(flag), with the matching ribbon resource. A combined value
     * such as 3, or any other value, returns null. Example: 16 gives (flags[4], ribbonFlag16).
     */
    public static androidx.core.util.Pair<String, Integer> getListingFlagLabel(Context context, int flagValue)
    {
        androidx.core.util.Pair<String, Integer> labelStatus = null;

        // listingFlagLabels needs at least 19 entries, one for each handled bit.
        String[] flags = context.getResources().getStringArray(ArrayRes.listingFlagLabels);

        switch (flagValue)
        {
            case 1:
                labelStatus = new androidx.core.util.Pair<>(flags[0], ResourceIds.ribbonFlag1);
                break;
            case 2:
                labelStatus = new androidx.core.util.Pair<>(flags[1], ResourceIds.ribbonFlag2);
                break;
            case 4:
                labelStatus = new androidx.core.util.Pair<>(flags[2], ResourceIds.ribbonFlag4);
                break;
            case 8:
                labelStatus = new androidx.core.util.Pair<>(flags[3], ResourceIds.ribbonFlag8);
                break;
            case 16:
                labelStatus = new androidx.core.util.Pair<>(flags[4], ResourceIds.ribbonFlag16);
                break;
            case 32:
                labelStatus = new androidx.core.util.Pair<>(flags[5], ResourceIds.ribbonFlag32);
                break;
            case 64:
                labelStatus = new androidx.core.util.Pair<>(flags[6], ResourceIds.ribbonFlag64);
                break;
            case 128:
                labelStatus = new androidx.core.util.Pair<>(flags[7], ResourceIds.ribbonFlag128);
                break;
            case 256:
                labelStatus = new androidx.core.util.Pair<>(flags[8], ResourceIds.ribbonFlag256);
                break;
            case 512:
                labelStatus = new androidx.core.util.Pair<>(flags[9], ResourceIds.ribbonFlag512);
                break;
            case 1024:
                labelStatus = new androidx.core.util.Pair<>(flags[10], ResourceIds.ribbonFlag1024);
                break;
            case 2048:
                labelStatus = new androidx.core.util.Pair<>(flags[11], ResourceIds.ribbonFlag2048);
                break;
            case 4096:
                labelStatus = new androidx.core.util.Pair<>(flags[12], ResourceIds.ribbonFlag4096);
                break;
            case 8192:
                labelStatus = new androidx.core.util.Pair<>(flags[13], ResourceIds.ribbonFlag8192);
                break;
            case 16384:
                labelStatus = new androidx.core.util.Pair<>(flags[14], ResourceIds.ribbonFlag16384);
                break;
            case 32768:
                labelStatus = new androidx.core.util.Pair<>(flags[15], ResourceIds.ribbonFlag32768);
                break;
            case 65536:
                labelStatus = new androidx.core.util.Pair<>(flags[16], ResourceIds.ribbonFlag65536);
                break;
            case 131072:
                labelStatus = new androidx.core.util.Pair<>(flags[17], ResourceIds.ribbonFlag131072);
                break;
            case 262144:
                labelStatus = new androidx.core.util.Pair<>(flags[18], ResourceIds.ribbonFlag262144);
                break;
        }

        return labelStatus;
    }

    /**
     * currencyType 1 returns price unchanged; any other value parses price as a double and returns
     * SnackbarUtils.sqmToSqft of it as a string. A null currencyType throws on unboxing and a
     * non-numeric price throws NumberFormatException.
     */
    public static String formatPriceIfNeeded(String price, Integer currencyType)
    {
        if (currencyType == 1) {
            return price;
        }
        else {
            return String.valueOf(SnackbarUtils.sqmToSqft(Double.parseDouble(price)));
        }
    }

    /**
     * PHL gives the peso sign U+20B1, MYS 'RM' and every other code '$'; countryCode must be
     * non-null.
     */
    public static String getCurrencySymbol(String countryCode)
    {
        if (countryCode.equals("PHL"))
        {
            return "\u20B1";
        }
        else if (countryCode.equals("MYS"))
        {
            return "RM";
        }
        else
        {
            return "$";
        }
    }

    /**
     * Takes the price from the first available source: a non-empty amount string, else the single
     * price object, else the first entry in prices with currency type 1. Only that first source is
     * tried, so an unparseable amount returns 0 without trying price. A null listing, or no match,
     * gives 0.
     */
    public static double getListingPrice(Listing listing)
    {
        if (listing == null) {
            return 0;
        }

        if (listing.getAmount() != null && (! listing.getAmount().isEmpty()))
        {
            try
            {
                return Double.valueOf(listing.getAmount());
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }
        else if (listing.getPrice() != null)
        {
            try
            {
                // Reached only when amount is null or empty; a parse failure here also ends at 0.
                return Double.valueOf(listing.getPrice().getPrice());
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }
        else if (listing.getPrices() != null)
        {
            for (Price price : listing.getPrices())
            {
                try
                {
                    // Entries with another currency type, or that fail to parse, are skipped and
                    // the loop goes on.
                    if (price.getCurrencyType() == 1)
                        return Double.valueOf(price.getPrice());
                }
                catch (Exception ex) { ex.printStackTrace(); }
            }
        }

        return 0;
    }

    /**
     * Codes 2–7 map to hdbTypes[code - 1]; 1 and every unknown code fall back to hdbTypes[0].
     */
    public static String getRoomTypeName(Context context, int roomType)
    {
        List<String> roomTypes = Arrays.asList(context.getResources().getStringArray(ArrayRes.hdbTypes));

        String value = "";

        switch (roomType)
        {
            case 2:
                value = roomTypes.get(1);
                break;
            case 3:
                value = roomTypes.get(2);
                break;
            case 4:
                value = roomTypes.get(3);
                break;
            case 5:
                value = roomTypes.get(4);
                break;
            case 6:
                value = roomTypes.get(5);
                break;
            case 7:
                value = roomTypes.get(6);
                break;
            default:
                value = roomTypes.get(0);
                break;
        }

        return value;
    }

    /**
     * Codes 1–5 give 'N ROOM', 6 'EXECUTIVE', 7 'MULTI-GENERATION', and others ''. subPropertyType
     * must be non-null, since the log line calls toString on it before any check.
     */
    public static String getFlatTypeLabel(Integer subPropertyType)
    {
        DebugLog.logError(TAG, "getFlatType -- subPropertyType -- " + subPropertyType.toString());

        if (subPropertyType == 1)
        {
            return "1 ROOM";
        }
        else if (subPropertyType == 2)
        {
            return "2 ROOM";
        }
        else if (subPropertyType == 3)
        {
            return "3 ROOM";
        }
        else if (subPropertyType == 4)
        {
            return "4 ROOM";
        }
        else if (subPropertyType == 5)
        {
            return "5 ROOM";
        }
        else if (subPropertyType == 6)
        {
            return "EXECUTIVE";
        }
        else if (subPropertyType == 7)
        {
            return "MULTI-GENERATION";
        } else {
            return "";
        }
    }

    /**
     * Buckets a code by range: 1–7 'hdb', 8–17 'landed', 18–22 'condo', anything else ''. These
     * ranges are the outputs of codeForSeriesC, codeForSeriesE and codeForSeriesB. A null code
     * throws on unboxing.
     */
    public static String getPropertyCategory(Integer propertyType)
    {
        if (1 <= propertyType && propertyType <= 7) {
            return "hdb";
        }
        else if (8 <= propertyType && propertyType <= 17) {
            return "landed";
        }
        else if (18 <= propertyType && propertyType <= 22)
        {
            return "condo";
        }

        return "";
    }

    /**
     * True as soon as one of the user's stored listings of the given property type flag has none
     * of the bits in flag set. False when there are no listings, when all carry one of the bits,
     * or when iteration throws. A flag of 0 makes any listing qualify.
     */
    public static boolean hasListingWithoutFlag(long uid, int propertyTypeFlag, int flag)
    {
        boolean result = false;

        // Listings come from the local Realm store through ListingRepository, selected by user id
        // and property type flag.
        RealmResults<ListingRealm> listings = ListingRepository.getInstance().getUserListingsByType(null, uid, propertyTypeFlag);

        if (listings != null)
        {
            try
            {
                for (ListingRealm listing : listings)
                {
                    if ((listing.getFlags() & flag) != 0) {
                        continue;
                    }

                    return true;
                }
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }

        return result;
    }

    public static boolean isNotEmptyString(String source)
    {
        return (! isEmptyString(source));
    }

    /**
     * Only null and '' count as empty; whitespace-only strings are non-empty.
     */
    public static boolean isEmptyString(String source)
    {
        return (source == null || source.isEmpty());
    }

    public static boolean hasUserFlag4(User user)
    {
        return (user.getFlags() & 4) > 0;
    }

    public static boolean hasUserFlag8(User user)
    {
        return (user.getFlags() & 8) > 0;
    }

    public static boolean hasFlag8(int flag)
    {
        return (flag & 8) > 0;
    }

    /**
     * Returns -1 for null, 1 when flags is exactly 1 (other bits set alongside give 2), and 2
     * otherwise. createCompanyServiceIntent sends 1 straight to booking and 2 to the details
     * screen.
     */
    public static int classifyCompanyService(ServicePackageGroupCompleteTree.CompanyService companyService)
    {
        if (companyService == null)
            return -1;

        if (companyService.getFlags() == 1L)
            return 1;

        return 2;
    }

    /**
     * Returns -1 for null or empty, 1 for a single entry and 2 for more; the intent builders treat
     * 1 as opening the only child directly.
     */
    public static int classifyServices(ServicePackageGroupCompleteTree.Service[] services)
    {
        if (services == null || services.length == 0)
            return -1;

        if (services.length == 1)
            return 1;

        return 2;
    }

    /**
     * Same -1, 1, 2 scheme as classifyServices, applied to packages.
     */
    public static int classifyPackages(ServicePackageGroupCompleteTree.Package[] packages)
    {
        if (packages == null || packages.length == 0)
            return -1;

        if (packages.length == 1)
            return 1;

        return 2;
    }

    /**
     * Same -1, 1, 2 scheme, applied to company services.
     */
    public static int classifyCompanyServices(ServicePackageGroupCompleteTree.CompanyService[] companyServices)
    {
        if (companyServices == null || companyServices.length == 0)
            return -1;

        if (companyServices.length == 1)
            return 1;

        return 2;
    }

    /**
     * Reads the file's EXIF orientation and converts it to 0, 90, 180 or 270 degrees. An
     * unreadable file prints the IOException and returns 0. Flipped and transposed orientations
     * also give 0, as exifRotationDegrees handles only the three pure rotations.
     */
    public static int getExifRotation(File imageFile)
    {
        ExifInterface exif = null;

        int o = 0;

        try
        {
            // A missing orientation tag defaults to ORIENTATION_NORMAL, which maps to 0.
            exif = new ExifInterface(imageFile.getPath());
            o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        if (exif == null) {
            return 0;
        } else {
            return exifRotationDegrees(o);
        }
    }

    /**
     * Returns a new filtered bitmap rotated by degree clockwise; createBitmap recomputes the
     * bounds, so a 90-degree turn swaps width and height. The source bitmap is not recycled here.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degree)
    {
        Matrix matrix = new Matrix();
        matrix.preRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Decodes the whole file without sampling, turns it upright per EXIF and encodes it as JPEG at
     * quality 70. The file must decode to an image; otherwise decodeFile returns null and the call
     * throws NullPointerException.
     */
    public static byte[] compressImage(File imageFile)
    {
        byte[] imageBytes;

        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // The rotation is read from the file, since BitmapFactory.decodeFile does not apply EXIF
        // orientation.
        int rotation = getExifRotation(imageFile);

        if (rotation != 0)
        {
            bitmap = rotateBitmap(bitmap, rotation);
        }

        // The output stream is in memory, so it needs no closing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);

        imageBytes = stream.toByteArray();

        return imageBytes;
    }

    /**
     * ROTATE_90, ROTATE_180 and ROTATE_270 map to their degrees; every other value, including
     * normal and the mirrored orientations, maps to 0.
     */
    public static int exifRotationDegrees(int exifOrientation)
    {
        int result = 0;

        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            result = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            result = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            result = 270;
        }

        return result;
    }

    /**
     * URL of the first attachment in sortAttachments order, or null when the listing is null, has
     * no attachments, or that first URL is blank. A blank first URL does not fall through to the
     * next attachment.
     */
    public static String getFirstAttachmentUrl(Listing listing)
    {
        String result = null;

        if (listing == null) {
            return result;
        }

        ArrayList<ListingAttachment> attachments = getSortedAttachments(listing);

        if (attachments.size() > 0 && attachments.get(0).getUrl() != null && (! attachments.get(0).getUrl().trim().equals("")))
        {
            result = attachments.get(0).getUrl();
        }

        return result;
    }

    /**
     * Copies the listing's attachments into a new list and sorts the copy, leaving the listing's
     * own collection untouched. An exception during copy or sort returns the list as far as it
     * got.
     */
    public static ArrayList<ListingAttachment> getSortedAttachments(Listing listing)
    {
        ArrayList<ListingAttachment> attachments = new ArrayList<>();

        if (listing == null) {
            return attachments;
        }

        try
        {
            if (listing.getAttachments() != null)
            {
                for (ListingAttachment listingAttachment : listing.getAttachments())
                {
                    attachments.add(listingAttachment);
                }
            }

            sortAttachments(attachments);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return attachments;
    }

    /**
     * Sorts in place by orderIdx and, for ties, by a number parsed from the name: the segment
     * after the first '_' or, when there is none, after the first '-'. The segment ends at the
     * next separator, so 'a_12_b' gives 12. Names without a separator, with a non-number there, or
     * null count as 0. Example: 'img_3' sorts before 'img_12'.
     */
    public static void sortAttachments(ArrayList<ListingAttachment> attachments)
    {
        Collections.sort(attachments, new Comparator<ListingAttachment>() {
            @Override
            public int compare(ListingAttachment lhs, ListingAttachment rhs) {
                // orderIdx decides first; names are parsed only when it ties.
                if (lhs.getOrderIdx() < rhs.getOrderIdx()) {
                    return -1;
                } else if (lhs.getOrderIdx() > rhs.getOrderIdx()) {
                    return 1;
                }

                // Both default to 0, so a failed parse ties with unnumbered names.
                long lhsName = 0;
                long rhsName = 0;

                // Falls back to the number after the first "_" or "-" in the name
                try
                {
                    if (lhs.getName().contains("_"))
                        lhsName = Long.valueOf(lhs.getName().split("_")[1]);
                    else if (lhs.getName().contains("-"))
                        lhsName = Long.valueOf(lhs.getName().split("-")[1]);
                }
                catch (Exception ex) {}

                try
                {
                    if (rhs.getName().contains("_"))
                        rhsName = Long.valueOf(rhs.getName().split("_")[1]);
                    else if (rhs.getName().contains("-"))
                        rhsName = Long.valueOf(rhs.getName().split("-")[1]);
                }
                catch (Exception ex) {}

                if (lhsName < rhsName) {
                    return -1;
                } else if (lhsName > rhsName) {
                    return 1;
                }

                return 0;
            }
        });
    }

    /**
     * True only when Google Play services report success (result code 0) for this context; a null
     * context gives false.
     */
    public static boolean isGooglePlayAvailable(Context context)
    {
        return context != null && com.google.android.gms.common.GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Starts the calculators screen with feeds type 'services'; when a user is signed in, their id
     * as a string and their auth token are added as extras. Exceptions are printed and swallowed.
     */
    public static void openCalculators(Activity activity)
    {
        try
        {
            Intent intent = new Intent(activity, CalculatorsActivity.class);

            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
            {
                intent.putExtra("intent_user_id", "" + AppBase.getInstance2().refreshUser().getUser().get_id());
                intent.putExtra("intent_user_jwt", AppBase.getInstance2().refreshUser().getAuthToken());
            }

            intent.putExtra("intent_xtra_feeds_type", "services");

            activity.startActivity(intent);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the loan rates screen with a precomputed monthly payment and request code 125. The
     * property price comes from the saved preference, or 450000 when the stored value is negative.
     */
    public static void openMonthlyLoanRates(Activity activity)
    {
        try
        {
            Intent intent = new Intent(activity, MonthlyLoanRatesActivity.class);

            int propertyPrice = AppPreferences.getInstance(activity.getApplicationContext()).getInt("spk_mortgage_cal_prop_price");

            if (propertyPrice < 0)
            {
                propertyPrice = 450000;
            }

            // The loan amount is 75% of the price truncated to int, passed with 25 and 0.035; a
            // price of 450000 gives a loan of 337500.
            intent.putExtra("intent_xtra_monthly_loan_result", CashProceedsCalculator.calculateMonthlyLoan(propertyPrice, (int) (propertyPrice * 0.75), 25, 0.035));
            intent.putExtra("intent_xtra_show_bank_rates_popup", true);

            activity.startActivityForResult(intent, 125);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the next screen of the service selection flow from the request code the previous
     * screen reported. 168 expects a package, 169 a service, 170 a company service, 171 opens
     * booking and 172 the booking result; any other code expects a whole tree. When the object is
     * not the expected type the result is null, except for 171 and 172, which always build an
     * intent.
     */
    public static Intent createServiceIntent(Activity activity, int expectedNextReqCode, Object lastServiceObject)
    {
        Intent nextIntent = null;

        switch (expectedNextReqCode)
        {
            default:
                if (lastServiceObject instanceof ServicePackageGroupCompleteTree)
                {
                    // The source label is passed down the chain, but only
                    // createCompanyServiceIntent's details branch writes it into an intent.
                    nextIntent = createTreeIntent(activity, (ServicePackageGroupCompleteTree) lastServiceObject, "service_selection_flow");
                }
                break;
            case 168:
                if (lastServiceObject instanceof ServicePackageGroupCompleteTree.Package)
                {
                    nextIntent = createPackageIntent(activity, (ServicePackageGroupCompleteTree.Package) lastServiceObject, "service_selection_flow");
                }
                break;
            case 169:
                if (lastServiceObject instanceof ServicePackageGroupCompleteTree.Service)
                {
                    nextIntent = createServiceGroupIntent(activity, (ServicePackageGroupCompleteTree.Service) lastServiceObject, "service_selection_flow");
                }
                break;
            case 170:
                if (lastServiceObject instanceof ServicePackageGroupCompleteTree.CompanyService)
                {
                    nextIntent = createCompanyServiceIntent(activity, (ServicePackageGroupCompleteTree.CompanyService) lastServiceObject, "service_selection_flow");
                }
                break;
            case 171:
                {
                    // Built even when the object is not a CompanyService, in which case no service
                    // extra is attached; the booking screen is told to report 172 next.
                    nextIntent = new Intent(activity, ServiceBookingActivity.class);

                    if (lastServiceObject instanceof ServicePackageGroupCompleteTree.CompanyService)
                    {
                        nextIntent.putExtra("intent_xtra_parcelable", (ServicePackageGroupCompleteTree.CompanyService) lastServiceObject);
                    }

                    nextIntent.putExtra("intent_request_code", 172);
                }
                break;
            case 172:
                {
                    // The result screen gets 173 as the code to report next.
                    nextIntent = new Intent(activity, ServiceBookingResultActivity.class);

                    if (lastServiceObject instanceof ServicePackageGroupCompleteTree.CompanyService)
                    {
                        nextIntent.putExtra("intent_xtra_services_hflow", (ServicePackageGroupCompleteTree.CompanyService) lastServiceObject);
                    }

                    nextIntent.putExtra("intent_request_code", 173);
                }
                break;
        }

        return nextIntent;
    }

    /**
     * Classification 2 opens the details screen with request code 171 and passes the service, its
     * id and the source; 1 (flags exactly 1) goes straight to booking with code 172; null gives
     * null. 171 is the code createServiceIntent turns into the booking screen.
     */
    public static Intent createCompanyServiceIntent(Activity activity, ServicePackageGroupCompleteTree.CompanyService companyService, String source)
    {
        Intent nextIntent = null;

        switch (classifyCompanyService(companyService))
        {
            case 2:
            {
                nextIntent = new Intent(activity, ServiceDetailsActivity.class);
                nextIntent.putExtra("intent_xtra_source", source);
                nextIntent.putExtra("intent_request_code", 171);

                nextIntent.putExtra("intent_xtra_services_hflow", companyService);
                nextIntent.putExtra("intent_xtra_company_service_id", companyService.get_id());
                break;
            }
            case 1:
            {
                nextIntent = new Intent(activity, ServiceBookingActivity.class);
                nextIntent.putExtra("intent_request_code", 172);
                nextIntent.putExtra("intent_xtra_parcelable", companyService);
                break;
            }
            default:
                break;
        }

        return nextIntent;
    }

    /**
     * With bit 1 of the flags set, the services list always opens (code 169). Otherwise the
     * service count decides: several open the list; exactly one skips ahead through
     * createServiceGroupIntent, falling back to the package groups screen if that returns null;
     * none gives null. Example: flags 0, one service whose single company service has flags 1,
     * leads straight to booking.
     */
    public static Intent createPackageIntent(Activity activity, ServicePackageGroupCompleteTree.Package packagez, String source)
    {

        Intent nextIntent = null;

        // flagged is true when bit 1 is clear, the only case in which a single child may be
        // skipped.
        boolean flagged = (packagez.getFlags() & 1) == 0;

        switch (flagged ? classifyServices(packagez.getServices()) : 2)
        {
            case 2:
                nextIntent = new Intent(activity, PackageServicesActivity.class);
                nextIntent.putExtra("intent_request_code", 169);

                nextIntent.putExtra("intent_xtra_services_hflow", packagez);
                break;
            case 1:
            {
                // Index 0 exists here, since classifyServices returned 1.
                nextIntent = createServiceGroupIntent(activity, packagez.getServices()[0], source);

                if (nextIntent == null)
                {
                    nextIntent = new Intent(activity, PackageGroupsActivity.class);
                    nextIntent.putExtra("intent_request_code", 169);
                    nextIntent.putExtra("intent_xtra_services_hflow", packagez);
                }

                break;
            }
            default:
                break;
        }

        return nextIntent;
    }

    /**
     * Same pattern one level up: bit 1 set or several packages open the package groups screen with
     * code 168; one package goes through createPackageIntent, falling back to the groups screen if
     * that gives null; no packages give null.
     */
    public static Intent createTreeIntent(Activity activity, ServicePackageGroupCompleteTree tree, String source)
    {

        Intent nextIntent = null;

        boolean flagged = (tree.getFlags() & 1) == 0;

        switch (flagged ? classifyPackages(tree.getPackages()) : 2)
        {
            case 2:
                nextIntent = new Intent(activity, PackageGroupsActivity.class);
                nextIntent.putExtra("intent_request_code", 168);

                nextIntent.putExtra("intent_xtra_services_hflow", tree);
                break;
            case 1:
            {
                nextIntent = createPackageIntent(activity, tree.getPackages()[0], source);

                if (nextIntent == null)
                {
                    nextIntent = new Intent(activity, PackageGroupsActivity.class);
                    nextIntent.putExtra("intent_request_code", 168);
                    nextIntent.putExtra("intent_xtra_services_hflow", tree);
                }

                break;
            }
            default:
                break;
        }

        return nextIntent;
    }

    /**
     * Same pattern for a service: bit 1 set or several company services open the company services
     * screen with code 170; exactly one goes through createCompanyServiceIntent, which returns
     * null only for a null entry, in which case the package groups screen opens; none give null.
     */
    public static Intent createServiceGroupIntent(Activity activity, ServicePackageGroupCompleteTree.Service service, String source)
    {
        Intent nextIntent = null;

        boolean flagged = (service.getFlags() & 1) == 0;

        switch (flagged ? classifyCompanyServices(service.getCompanyServices()) : 2)
        {
            case 2:
                nextIntent = new Intent(activity, CompanyServicesActivity.class);
                nextIntent.putExtra("intent_request_code", 170);

                nextIntent.putExtra("intent_xtra_services_hflow", service);
                break;
            case 1:
            {
                nextIntent = createCompanyServiceIntent(activity, service.getCompanyServices()[0], source);

                if (nextIntent == null)
                {
                    nextIntent = new Intent(activity, PackageGroupsActivity.class);
                    nextIntent.putExtra("intent_request_code", 170);
                    nextIntent.putExtra("intent_xtra_services_hflow", service);
                }

                break;
            }
            default:
                break;
        }

        return nextIntent;
    }

    /**
     * Builds a padded FrameLayout holding a centred button label from item.button. Returns null
     * when 'button' is missing or its config hides it for the current login state. A missing
     * padding key skips padding, and a missing fontConfig, title or buttonType leaves the frame
     * empty but still returned.
     */
    public static View createButtonView(Context context, JSONObject singleObject, Rect paddingRect, int visibility)
    {
        FrameLayout result = new FrameLayout(context);

        try
        {
            JSONObject buttonObject = singleObject.getJSONObject("button");

            // Logged out means no current user object; isConfigVisible uses this for the
            // guest-only and logged-in-only display types.
            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (buttonObject.has("config") && !isConfigVisible(buttonObject.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = buttonObject.getJSONObject("config");

                // Only left and right add the caller's paddingRect; top and bottom come from the
                // config alone, converted from dp.
                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                result.setPadding(ls, ts, rs, bs);
            }
            catch (JSONException ex) {}

            try
            {
                JSONObject fontConfig = buttonObject.getJSONObject("fontConfig");

                TextView textView = new TextView(context);

                AppHelper.applyFontConfig(context, textView, fontConfig);

                textView.setText(SnackbarUtils.fromHtml(buttonObject.getString("title"), true, new HtmlListTagHandler()));

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setGravity(Gravity.CENTER);
                layoutParams.gravity = Gravity.CENTER;

                textView.setPadding(
                        context.getResources().getDimensionPixelSize(DimenRes.contentPaddingHorizontal),
                        context.getResources().getDimensionPixelSize(DimenRes.contentPaddingVertical),
                        context.getResources().getDimensionPixelSize(DimenRes.contentPaddingHorizontal),
                        context.getResources().getDimensionPixelSize(DimenRes.contentPaddingVertical)
                );

                // buttonType 'clear' selects the clear style and any other value the filled one.
                // The colour is set after applyFontConfig, which always sets the default text
                // colour, so the button colour wins.
                if (buttonObject.getString("buttonType").equals("clear"))
                {
                    textView.setBackgroundResource(ResourceIds.buttonClearBackground);
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.buttonClearText));
                }
                else
                {
                    textView.setBackgroundResource(ResourceIds.buttonFilledBackground);
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.buttonFilledText));
                }

                result.addView(textView, layoutParams);
            }
            catch (JSONException ex) {}

            result.setVisibility(visibility);

            return result;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Inflates the date/time row for item.enterDateTime. type 'date' hides the time field, 'time'
     * hides the date field and any other type keeps both. config with all padding keys, type and
     * fontConfig are required here; a missing one makes the call return null.
     */
    public static View createDateTimeView(Context context, JSONObject object, Rect paddingRect)
    {
        try
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent drops the root's layout_ attributes, so the container
            // it is added to supplies the layout params.
            View convertView = inflater.inflate(ResourceIdsPrimary.dateTimeItem, null);

            JSONObject dateTimeObject = object.getJSONObject("enterDateTime");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (dateTimeObject.has("config") && !isConfigVisible(dateTimeObject.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            JSONObject config = dateTimeObject.getJSONObject("config");

            int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
            int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
            int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
            int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

            convertView.setPadding(ls, ts, rs, bs);

            String type = dateTimeObject.getString("type");

            TextView dateTextView = convertView.findViewById(IdRes.dateText);
            TextView timeTextView = convertView.findViewById(IdRes.timeText);

            if (type.equals("date"))
            {
                timeTextView.setVisibility(View.GONE);
            }
            else if (type.equals("time"))
            {
                dateTextView.setVisibility(View.GONE);
            }

            AppHelper.applyFontConfig(context, dateTextView, dateTimeObject.getJSONObject("fontConfig"));
            AppHelper.applyFontConfig(context, timeTextView, dateTimeObject.getJSONObject("fontConfig"));

            if (dateTimeObject.has("datePlaceholder"))
            {
                dateTextView.setHint(dateTimeObject.getString("datePlaceholder"));
            }

            if (dateTimeObject.has("timePlaceholder"))
            {
                timeTextView.setHint(dateTimeObject.getString("timePlaceholder"));
            }

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a horizontal row with an optional country picker before a single-line text input, for
     * item.enterText. config, fontConfig and placeholder are required; a missing one returns null.
     * keyboardType numeric, email and phone pick their input types and any other value plain text;
     * maxCharacters above 0 adds a length filter.
     */
    public static View createTextView(Activity hostActivity, JSONObject item, Rect paddingRect, JSONObject selectedCountry, JSONObject fallbackCountry, CountryPickerDialog.CountrySelectionListener listener)
    {
        try
        {
            JSONObject object = item.getJSONObject("enterText");
            // Both are read before the visibility check, so a missing config or fontConfig returns
            // null even for items that would be hidden anyway.
            JSONObject config = object.getJSONObject("config");
            JSONObject fontConfig = object.getJSONObject("fontConfig");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            LayoutInflater layoutInflater = LayoutInflater.from(hostActivity);

            LinearLayout mainView = new LinearLayout(hostActivity);
            mainView.setOrientation(LinearLayout.HORIZONTAL);
            mainView.setGravity(Gravity.CENTER_VERTICAL);

            // optJSONObject returns null for a missing or non-object key, so the picker is
            // optional.
            if (object.optJSONObject("mobileCountryPicker") != null)
            {
                // The picker is inflated from its own layout and added only when bindCountryPicker
                // resolves a country; its right padding separates it from the input.
                View countryPickerView =
                        bindCountryPicker(hostActivity, object.optJSONObject("mobileCountryPicker"), fontConfig, layoutInflater.inflate(ResourceIdsPrimary.countryPickerItem, null), selectedCountry, fallbackCountry, listener);

                if (countryPickerView != null)
                {
                    countryPickerView.setPadding(0, 0, hostActivity.getResources().getDimensionPixelSize(DimenRes.itemSpacing), 0);

                    mainView.addView(countryPickerView);
                }
            }

            LinearLayout convertView = (LinearLayout) layoutInflater.inflate(ResourceIdsPrimary.textInputItem, null);

            TextView prefixTextView = convertView.findViewById(IdRes.inputPrefix);
            TextView suffixTextView = convertView.findViewById(IdRes.inputSuffix);
            EditText inputEditText = convertView.findViewById(IdRes.inputEditText);

            mainView.addView(convertView);

            int ls = SnackbarUtils.dpToPx(hostActivity, config.getInt("ls")) + paddingRect.left;
            int ts = SnackbarUtils.dpToPx(hostActivity, config.getInt("ts"));
            int rs = SnackbarUtils.dpToPx(hostActivity, config.getInt("rs")) + paddingRect.right;
            int bs = SnackbarUtils.dpToPx(hostActivity, config.getInt("bs"));

            mainView.setPadding(ls, ts, rs, bs);

            inputEditText.setBackgroundResource(0);
            inputEditText.setMaxLines(1);
            inputEditText.setSingleLine(true);
            inputEditText.setLines(1);

            AppHelper.applyFontConfig(hostActivity, inputEditText, fontConfig);
            AppHelper.applyFontConfig(hostActivity, prefixTextView, fontConfig);
            AppHelper.applyFontConfig(hostActivity, suffixTextView, fontConfig);

            inputEditText.setHint(object.getString("placeholder"));

            if (object.has("keyboardType"))
            {
                if (object.getString("keyboardType").equals("numeric"))
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                else if (object.getString("keyboardType").equals("email"))
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                else if (object.getString("keyboardType").equals("phone"))
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                else
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            if (object.has("maxCharacters"))
            {
                int length = object.getInt("maxCharacters");

                if (length > 0)
                {
                    InputFilter.LengthFilter filter[] = new InputFilter.LengthFilter[1];
                    filter[0] = new InputFilter.LengthFilter(length);

                    // setFilters replaces any filters declared in the layout with this single
                    // length filter.
                    inputEditText.setFilters(filter);
                }
            }

            // Prefix and suffix text goes into the hint and the view is made INVISIBLE, keeping
            // its space; when the key is absent the view is GONE and takes no space.
            if (object.has("prefix"))
            {
                prefixTextView.setHint(object.getString("prefix"));
                prefixTextView.setVisibility(View.INVISIBLE);
            }
            else
            {
                prefixTextView.setHint("");
                prefixTextView.setVisibility(View.GONE);
            }

            if (object.has("suffix"))
            {
                suffixTextView.setHint(object.getString("suffix"));
                suffixTextView.setVisibility(View.INVISIBLE);
            }
            else
            {
                suffixTextView.setHint("");
                suffixTextView.setVisibility(View.GONE);
            }

            return mainView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Variant of createTextView for item.enterText2 that inflates one layout holding a title, the
     * input row and a country picker container. The picker is bound into that container in place
     * and its return value is ignored, so a picker without a resolvable country stays as the
     * layout defines it. The title uses titleFontConfig; input options follow createTextView.
     */
    public static View createText2View(Activity activity, JSONObject item, Rect paddingRect, JSONObject selectedCountry, JSONObject fallbackCountry, CountryPickerDialog.CountrySelectionListener listener)
    {
        try
        {
            JSONObject text2Object = item.getJSONObject("enterText2");
            JSONObject config = text2Object.getJSONObject("config");
            JSONObject fontConfig = text2Object.getJSONObject("fontConfig");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (text2Object.has("config") && !isConfigVisible(text2Object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            View convertView = LayoutInflater.from(activity).inflate(ResourceIdsPrimary.text2Item, null);

            if (text2Object.optJSONObject("mobileCountryPicker") != null)
            {
                bindCountryPicker(activity, text2Object.optJSONObject("mobileCountryPicker"), fontConfig, convertView.findViewById(IdRes.countryPickerContainer), selectedCountry, fallbackCountry, listener);
            }

            int ls = SnackbarUtils.dpToPx(activity, config.getInt("ls")) + paddingRect.left;
            int ts = SnackbarUtils.dpToPx(activity, config.getInt("ts"));
            int rs = SnackbarUtils.dpToPx(activity, config.getInt("rs")) + paddingRect.right;
            int bs = SnackbarUtils.dpToPx(activity, config.getInt("bs"));

            convertView.setPadding(ls, ts, rs, bs);

            TextView titleTextView = convertView.findViewById(IdRes.text2Title);
            AppHelper.applyFontConfig(activity, titleTextView, text2Object.getJSONObject("titleFontConfig"));

            titleTextView.setText(SnackbarUtils.fromHtmlText(text2Object.getString("title")));

            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(IdRes.text2InputContainer);

            TextView prefixTextView = linearLayout.findViewById(IdRes.inputPrefix);
            TextView suffixTextView = linearLayout.findViewById(IdRes.inputSuffix);
            EditText inputEditText = linearLayout.findViewById(IdRes.inputEditText);

            AppHelper.applyFontConfig(activity, inputEditText, fontConfig);
            AppHelper.applyFontConfig(activity, prefixTextView, fontConfig);
            AppHelper.applyFontConfig(activity, suffixTextView, fontConfig);

            inputEditText.setHint(text2Object.getString("placeholder"));

            if (text2Object.has("keyboardType"))
            {
                if (text2Object.getString("keyboardType").equals("numeric"))
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                else if (text2Object.getString("keyboardType").equals("email"))
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                else if (text2Object.getString("keyboardType").equals("phone"))
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                else
                {
                    inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            if (text2Object.has("maxCharacters"))
            {
                int length = text2Object.getInt("maxCharacters");

                if (length > 0)
                {
                    InputFilter.LengthFilter filter[] = new InputFilter.LengthFilter[1];
                    filter[0] = new InputFilter.LengthFilter(length);

                    inputEditText.setFilters(filter);
                }
            }

            if (text2Object.has("prefix"))
            {
                prefixTextView.setHint(text2Object.getString("prefix"));
                prefixTextView.setVisibility(View.INVISIBLE);
            }
            else
            {
                prefixTextView.setHint("");
                prefixTextView.setVisibility(View.GONE);
            }

            if (text2Object.has("suffix"))
            {
                suffixTextView.setHint(text2Object.getString("suffix"));
                suffixTextView.setVisibility(View.INVISIBLE);
            }
            else
            {
                suffixTextView.setHint("");
                suffixTextView.setVisibility(View.GONE);
            }

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Fills a picker view with a country's phone code and flag and lets a tap choose another. type
     * 'restricted' limits the choice to the given list; 'all' and any other type leave countries
     * null. The shown country is the preferred one if allowed, else the picker's default, else
     * fallbackCountry; with none, null is returned and the view is left untouched. The listener
     * hears the chosen country at once.
     */
    public static View bindCountryPicker(Activity activity, JSONObject countryPickerObject, JSONObject fontConfig, View convertView, JSONObject preferredCountry, JSONObject fallbackCountry, CountryPickerDialog.CountrySelectionListener listener) throws JSONException
    {
        ArrayList<JSONObject> countries = null;

        JSONObject defaultCountry = countryPickerObject.optJSONObject("default");

        if (countryPickerObject.optString("type") != null && countryPickerObject.optString("type").equals("all"))
        {
            countries = null;
        }
        else if (countryPickerObject.optString("type") != null && countryPickerObject.optString("type").equals("restricted"))
        {
            countries = new ArrayList<>();

            if (countryPickerObject.optJSONArray("countries") != null)
            {
                for (int i = 0; i < countryPickerObject.getJSONArray("countries").length(); i++)
                {
                    countries.add(countryPickerObject.getJSONArray("countries").getJSONObject(i));
                }
            }
        }

        JSONObject selectedCountry = preferredCountry;

        if (preferredCountry != null)
        {
            // Without a restriction list every country is available
            boolean isAvailable = true;

            if (countries != null)
            {
                isAvailable = false;

                for (JSONObject currentObject : countries)
                {
                    if (currentObject.getString("code").equals(preferredCountry.getString("code")))
                    {
                        isAvailable = true;

                        break;
                    }
                }
            }

            if (! isAvailable)
            {
                // A preferred country outside the restricted list is replaced by the default,
                // which is not itself checked against the list.
                selectedCountry = defaultCountry;
            }
        }
        else
        {
            selectedCountry = defaultCountry;
        }

        if (selectedCountry == null)
        {
            selectedCountry = fallbackCountry;
        }

        if (selectedCountry != null)
        {
            try
            {
                ImageView flagImageView = convertView.findViewById(IdRes.countryFlag);
                TextView phoneCodeTextView = convertView.findViewById(IdRes.countryPhoneCode);
                TextView divisionTextView = convertView.findViewById(IdRes.countryDivider);

                divisionTextView.setText("|");

                AppHelper.applyFontConfig(activity, phoneCodeTextView, fontConfig);
                AppHelper.bindPhoneField(selectedCountry, phoneCodeTextView, activity, flagImageView);

                if (listener != null)
                {
                    listener.onCountrySelected(selectedCountry);
                }

                if (countries != null && (countries.isEmpty() || (countries.size() == 1 && countries.get(0).getString("code").equals(selectedCountry.getString("code")))))
                {
                    convertView.setOnClickListener(null);
                }
                else
                {
                    // Copied to a final local so the lambda can capture it; taps are disabled
                    // above when the list is empty or holds only the shown country.
                    final ArrayList<JSONObject> finalCountries = countries;

                    convertView.setOnClickListener((view) ->
                            AppHelper.showCountryPicker(activity, finalCountries, phoneCodeTextView, flagImageView, listener, view));
                }

                // Made visible only after binding succeeds, so a null return leaves the view's
                // visibility as it was.
                convertView.setVisibility(View.VISIBLE);

                return convertView;
            }
            catch (Exception ex)
            {
                return null;
            }
        }

        return null;
    }

    /**
     * Shows a new dialog on each tap; selection is handled by a ViewFillCallback given the same
     * code and flag views that bindPhoneField filled, plus the listener.
     */
    public static void showCountryPicker(final Activity activity, ArrayList<JSONObject> countries, TextView countryTextView, ImageView flagImageView, CountryPickerDialog.CountrySelectionListener listener, View view)
    {
        CountryPickerDialog countryPickerDialog = new CountryPickerDialog(activity, countries);
        countryPickerDialog
                .setListener(new ViewFillCallback(countryTextView, activity, flagImageView, listener)).show();
    }

    /**
     * Wrapper around bindPhoneField without a throws clause: a JSONException, or any Throwable, is
     * rethrown unchanged through sneakyThrow, so callers such as lambdas need not catch it.
     */
    public static void bindPhoneView(JSONObject countryObject, TextView textView, Activity activity, ImageView countryImageView)
    {
        try
        {
            bindPhoneField(countryObject, textView, activity, countryImageView);
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets the '+<phone>' text and loads the flag image from 'img', sized to the flag icon
     * dimensions through buildImageUrl. A missing 'phone' throws JSONException before anything is
     * set. Glide caches the resized result on disk and shows the placeholder colour on error.
     */
    public static void bindPhoneField(JSONObject object, TextView countryTextView, Activity activity, ImageView flagImageView) throws JSONException
    {
        countryTextView.setText("+" + object.getString("phone"));

        // buildImageUrl takes height before width, matching the order of the two dimens passed
        // here.
        String thumbnailImageUrl = AppHelper.buildImageUrl(object.getString("img"), activity.getResources().getDimensionPixelSize(DimenRes.flagIconHeight), activity.getResources().getDimensionPixelSize(DimenRes.flagIconWidth));

        Glide.with(activity)
                .load(thumbnailImageUrl)
                .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().error(ColorRes.placeholderColor).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                .into(flagImageView);
    }

    /**
     * Inflates a review card from item.review: profile image, name, star rating and review text,
     * each built in its own try, so a missing or bad field leaves only that part at its layout
     * default. Only a missing 'review' object, or a config that hides it, returns null.
     */
    public static View createReviewView(Context context, JSONObject item, Rect paddingRect)
    {
        LinearLayout convertView = (LinearLayout) LayoutInflater.from(context).inflate(ResourceIdsPrimary.reviewItem, null);

        try
        {
            JSONObject obj = item.getJSONObject("review");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (obj.has("config") && !isConfigVisible(obj.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = obj.getJSONObject("config");

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                convertView.setPadding(ls, ts, rs, bs);
            }
            catch (JSONException ex) {}

            try
            {
                ShapeableImageView profileImageView = convertView.findViewById(IdRes.reviewProfileImage);

                // The profile image is square: profileSize in dp sets both height and width, and
                // that side picks the image size bucket.
                profileImageView.getLayoutParams().height = SnackbarUtils.dpToPx(context, obj.getInt("profileSize"));
                profileImageView.getLayoutParams().width = SnackbarUtils.dpToPx(context, obj.getInt("profileSize"));

                String profileUrl = obj.getString("profileUrl");

                profileUrl = AppHelper.buildResizedImageUrl(context, profileUrl, profileImageView.getLayoutParams().height > profileImageView.getLayoutParams().width ? profileImageView.getLayoutParams().height : profileImageView.getLayoutParams().width);

                RequestBuilder<Drawable> imageRequestBuilder = Glide.with(context)
                        .load(profileUrl);

                com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.centerCropTransform();
                int placeholder = ResourceIds.profilePlaceholder;

                imageRequestBuilder
                        .apply(requestOptions.placeholder(placeholder).error(placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(profileImageView);
            }
            catch (JSONException ex) {}

            try
            {
                TextView nameTextView = convertView.findViewById(IdRes.reviewName);
                AppHelper.applyFontConfig(context, nameTextView, obj.getJSONObject("nameFontConfig"));

                nameTextView.setText(SnackbarUtils.fromHtmlText(obj.getString("name")));

            }
            catch (JSONException ex) {}

            try
            {
                TextView nameTextView = convertView.findViewById(IdRes.reviewName);

                // nameRatingSpacing is added to the bottom padding as raw pixels, without dp
                // conversion.
                double nameRatingSpacing = obj.getDouble("nameRatingSpacing");

                nameTextView.setPadding(
                        nameTextView.getPaddingLeft(),
                        nameTextView.getPaddingTop(),
                        nameTextView.getPaddingRight(),
                        (int) (nameTextView.getPaddingBottom() + nameRatingSpacing)
                );
            }
            catch (Exception ex) {
            }

            try
            {
                RatingBar ratingBar = (RatingBar) convertView.findViewById(IdRes.reviewRating);

                LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

                ratingBar.setRating((float) obj.getDouble("rating"));
            }
            catch (Exception ex) {}

            try
            {
                TextView reviewTextView = convertView.findViewById(IdRes.reviewText);

                AppHelper.applyFontConfig(context, reviewTextView, obj.getJSONObject("revFontConfig"));

                reviewTextView.setText(SnackbarUtils.fromHtml(obj.getString("rev"), true, new HtmlListTagHandler()));
                // revMaxLines limits the text; expandText lifts the limit on tap, and once
                // expanded it stays expanded.
                reviewTextView.setMaxLines(obj.getInt("revMaxLines"));

                reviewTextView.setOnClickListener((view) -> {expandText(reviewTextView, view);});
            }
            catch (JSONException ex) {}

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a horizontal row of a scaled image followed by a vertical title and description
     * column, from item.imageTitleDesc. The image width is the smaller of its declared w and the
     * screen width in dp, and its height keeps the w:h ratio. Returns null when the config hides
     * it or when nothing was added.
     */
    public static View createImageTitleDescView(Context context, JSONObject item, Rect paddingRect, int visibility)
    {
        try
        {
            LinearLayout convertView = new LinearLayout(context);
            convertView.setGravity(Gravity.CENTER_VERTICAL);

            JSONObject object = item.getJSONObject("imageTitleDesc");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = object.getJSONObject("config");

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                convertView.setPadding(ls, ts, rs, bs);

                convertView.setOrientation(LinearLayout.HORIZONTAL);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            catch (Exception ex) {}

            try
            {
                JSONObject imageObject = object.getJSONObject("image");

                String imageUrl = imageObject.getString("url");

                double iachig = imageObject.getDouble("h");
                double iacwig = imageObject.getDouble("w");

                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;

                // Example: declared w 600 and h 300 on a 360 dp wide screen give width 360 dp and
                // height 300 / 600 × 360 = 180 dp.
                double minWidth = Math.min(iacwig, SnackbarUtils.pxToDp(context, screenWidth));

                // Zero size keeps the image from taking space until loadSizedImageLater, run later
                // through post, sets the real size and loads the image.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

                convertView.addView(imageView, layoutParams);

                int _iachig = (int) (iachig / iacwig * minWidth);

                imageView.post(() -> {
                    loadSizedImageLater(
                            imageView,
                            context,
                            _iachig,
                            minWidth,
                            imageUrl
                    );
                });
            }
            catch (Exception ex) {}

            try
            {
                LinearLayout baticaLayout = new LinearLayout(context);
                baticaLayout.setOrientation(LinearLayout.VERTICAL);
                baticaLayout.setGravity(Gravity.CENTER_VERTICAL);

                baticaLayout.setPadding(
                        context.getResources().getDimensionPixelSize(DimenRes.contentPaddingHorizontal), 0,
                        0, 0
                );

                if (object.has("title"))
                {
                    TextView titleTextView = new TextView(context);

                    if (object.has("titleFontConfig"))
                    {
                        AppHelper.applyFontConfig(context, titleTextView, object.getJSONObject("titleFontConfig"));
                    }

                    titleTextView.setText(object.getString("title"));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    baticaLayout.addView(titleTextView, layoutParams);
                }

                if (object.has("desc"))
                {
                    TextView descTextView = new TextView(context);

                    if (object.has("descFontConfig"))
                    {
                        AppHelper.applyFontConfig(context, descTextView, object.getJSONObject("descFontConfig"));
                    }

                    descTextView.setText(object.getString("desc"));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    baticaLayout.addView(descTextView, layoutParams);
                }

                convertView.addView(baticaLayout);
            }
            catch (Exception ex) {}

            // The text column is added unless its build threw, so null here means both parts
            // failed.
            if (convertView.getChildCount() == 0)
            {
                return null;
            }

            convertView.setVisibility(visibility);

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Inflates a multi-line input for item.enterLargeText; config with all four padding keys,
     * fontConfig and placeholder are all required, and any missing one returns null. The layout's
     * root must be a FrameLayout for the cast.
     */
    public static View createLargeTextView(Context context, JSONObject item, Rect paddingRect)
    {
        try
        {
            FrameLayout convertView = (FrameLayout) LayoutInflater.from(context).inflate(ResourceIdsPrimary.largeTextItem, null);

            JSONObject object = item.getJSONObject("enterLargeText");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            JSONObject config = object.getJSONObject("config");

            int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
            int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
            int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
            int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

            convertView.setPadding(ls, ts, rs, bs);

            TextView textView = convertView.findViewById(IdRes.largeTextInput);

            AppHelper.applyFontConfig(context, textView, object.getJSONObject("fontConfig"));

            textView.setHint(object.getString("placeholder"));

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Lays out leftArr and rightArr as table rows, row i pairing the i-th entries; the shorter
     * array leaves cells empty. Column weights come from the widest measured text: with floatType
     * 'right' the right column takes its measured share, capped so the left keeps at least
     * minColWidthPct (default 0.2); otherwise the left column does. Failures inside are swallowed,
     * and the table is returned with the rows built so far.
     */
    public static View createTwoColumnView(Context context, JSONObject singleObject, Rect paddingRect, int visibility)
    {
        TableLayout result = new TableLayout(context);

        try
        {
            JSONObject twoColObject = singleObject.getJSONObject("twoCol");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (twoColObject.has("config") && !isConfigVisible(twoColObject.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            int leftSpacing = 0;
            int rightSpacing = 0;
            int verticalSpacing = 0;

            try
            {
                JSONObject config = twoColObject.getJSONObject("config");

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                result.setPadding(ls, ts, rs, bs);

                // horizontalSpacing becomes the right cell's left margin in dp and is also
                // subtracted, as raw pixels, from the container width below.
                if (config.has("horizontalSpacing"))
                {
                    leftSpacing = config.getInt("horizontalSpacing");
                    rightSpacing = config.getInt("horizontalSpacing");
                }

                if (config.has("verticalSpacing"))
                {
                    verticalSpacing = config.getInt("verticalSpacing");
                }
            }
            catch (Exception ex) {}

            try
            {
                String floatType = twoColObject.getString("floatType");

                JSONArray leftArray = twoColObject.getJSONArray("leftArr");
                JSONObject leftFontConfig = twoColObject.getJSONObject("leftFontConfig");

                JSONArray rightArray = twoColObject.getJSONArray("rightArr");
                JSONObject rightFontConfig = twoColObject.getJSONObject("rightFontConfig");

                // The row count is the longer array's length.
                int max = Math.max(leftArray.length(), rightArray.length());

                // Column 0 may shrink and column 1 stretches, so the right column takes any
                // leftover width.
                result.setColumnShrinkable(0, true);
                result.setColumnStretchable(1, true);

                float minWidthPercentage = 0.2f;

                if (twoColObject.has("minColWidthPct"))
                {
                    minWidthPercentage = (float) twoColObject.getDouble("minColWidthPct");
                }

                // Throwaway TextViews styled with each fontConfig supply Paints whose measureText
                // matches the final cells' font and size.
                Paint rightPaint = null;

                try
                {
                    if (rightFontConfig != null)
                    {
                        TextView tempTextView = new TextView(context);
                        AppHelper.applyFontConfig(context, tempTextView, rightFontConfig);

                        rightPaint = tempTextView.getPaint();
                    }
                }
                catch (Exception ex) {}

                Paint leftPaint = null;

                try
                {
                    if (leftFontConfig != null)
                    {
                        TextView tempTextView = new TextView(context);
                        AppHelper.applyFontConfig(context, tempTextView, leftFontConfig);

                        leftPaint = tempTextView.getPaint();
                    }
                }
                catch (Exception ex) {}

                float leftWidth = 0;
                float rightWidth = 0;

                // Measure the widest text of each column
                for (int i = 0; i < max; i++)
                {
                    try
                    {
                        if (i < leftArray.length())
                        {
                            if (leftPaint != null)
                            {
                                String value = leftArray.getString(i);
                                try
                                {
                                    // The HTML-rendered text is measured, so markup tags do not
                                    // count toward the width.
                                    float width = leftPaint.measureText(SnackbarUtils.fromHtml(value, true, new HtmlListTagHandler()).toString());
                                    if (leftWidth < width)
                                    {
                                        leftWidth = width;
                                    }
                                }
                                catch (Exception ex) {}
                            }
                        }
                    }
                    catch (Exception ex) {}

                    try
                    {
                        if (i < rightArray.length())
                        {
                            if (rightPaint != null)
                            {
                                String value = rightArray.getString(i);
                                try
                                {
                                    float width = rightPaint.measureText(SnackbarUtils.fromHtml(value, true, new HtmlListTagHandler()).toString());
                                    if (rightWidth < width)
                                    {
                                        rightWidth = width;
                                    }
                                }
                                catch (Exception ex) {}
                            }
                        }
                    }
                    catch (Exception ex) {}
                }

                // itemSpacing is added only to a column that measured wider than 0, so an empty
                // column stays at 0.
                if (rightWidth > 0)
                {
                    rightWidth += context.getResources().getDimensionPixelSize(DimenRes.itemSpacing);
                }

                if (leftWidth > 0)
                {
                    leftWidth += context.getResources().getDimensionPixelSize(DimenRes.itemSpacing);
                }

                // The container is the full screen width minus the table's padding and spacing,
                // not the parent's actual width.
                float containerWidth = context.getResources().getDisplayMetrics().widthPixels - result.getPaddingLeft() - result.getPaddingRight() - leftSpacing;

                float leftRatio;
                float rightRatio;

                // Example: container 1000 px and left text 300 px with itemSpacing 16 px give
                // leftRatio 0.316 and rightRatio 0.684; a 900 px left text would be capped at 0.8.
                if (floatType != null && floatType.equals("right"))
                {
                    rightRatio = Math.min((rightWidth) / containerWidth, 1 - minWidthPercentage);
                    leftRatio = 1 - rightRatio;
                }
                else
                {
                    leftRatio = Math.min((leftWidth) / containerWidth, 1 - minWidthPercentage);
                    rightRatio = 1 - leftRatio;
                }

                for (int i = 0; i < max; i++)
                {
                    TableRow tableRow = new TableRow(context);

                    try
                    {
                        if (i < leftArray.length())
                        {
                            TextView textView = new TextView(context);

                            AppHelper.applyFontConfig(context, textView, leftFontConfig);

                            textView.setText(SnackbarUtils.fromHtml(leftArray.getString(i), true, new HtmlListTagHandler()));

                            // Width 0 with a weight makes the ratio, not the text length, set the
                            // cell width.
                            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.column = 0;
                            layoutParams.weight = leftRatio;

                            if (!twoColObject.has("leftAlignmentType") || !twoColObject.getString("leftAlignmentType").equals("right"))
                            {
                                textView.setGravity(Gravity.LEFT);
                                layoutParams.gravity = Gravity.LEFT;
                            }
                            else
                            {
                                textView.setGravity(Gravity.RIGHT);
                                layoutParams.gravity = Gravity.RIGHT;
                            }

                            tableRow.addView(textView, layoutParams);
                        }
                    }
                    catch (Exception ex) {}

                    try
                    {
                        if (i < rightArray.length())
                        {
                            TextView textView = new TextView(context);

                            AppHelper.applyFontConfig(context, textView, rightFontConfig);

                            textView.setText(SnackbarUtils.fromHtml(rightArray.getString(i), true, new HtmlListTagHandler()));

                            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = SnackbarUtils.dpToPx(context, rightSpacing);

                            if (!twoColObject.has("rightAlignmentType") || !twoColObject.getString("rightAlignmentType").equals("right"))
                            {
                                textView.setGravity(Gravity.LEFT);
                                layoutParams.gravity = Gravity.LEFT;
                            }
                            else
                            {
                                textView.setGravity(Gravity.RIGHT);
                                layoutParams.gravity = Gravity.RIGHT;
                            }

                            layoutParams.weight = rightRatio;
                            layoutParams.column = 1;

                            tableRow.addView(textView, layoutParams);
                        }
                    }
                    catch (Exception ex) {}

                    // verticalSpacing is top padding on every row but the first, applied as raw
                    // pixels.
                    if (i != 0)
                    {
                        tableRow.setPadding(0, verticalSpacing, 0, 0);
                    }

                    result.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            catch (Exception ex) {}

            result.setVisibility(visibility);

            return result;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * A single TextView from item.desc showing HTML text. Unlike most builders, all four padding
     * sides add the caller's paddingRect. alignmentType 'left' and 'right' set that gravity and
     * any other value centres; without alignmentType the view keeps its default gravity.
     */
    public static View createDescriptionView(Context context, JSONObject item, Rect paddingRect, int visibility)
    {
        try
        {
            TextView result = new TextView(context);

            JSONObject object = item.getJSONObject("desc");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try {
                JSONObject config = object.getJSONObject("config");

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts")) + paddingRect.top;
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs")) + paddingRect.bottom;

                result.setPadding(ls, ts, rs, bs);
            }
            catch (JSONException ex) {}

            try
            {
                AppHelper.applyFontConfig(context, result, object.getJSONObject("fontConfig"));

                result.setText(SnackbarUtils.fromHtml(object.getString("text"), true, new HtmlListTagHandler()));
            }
            catch (JSONException ex) {}

            try {
                if (object.has("alignmentType"))
                {
                    String alignmentType = object.getString("alignmentType");

                    if (alignmentType.equals("left"))
                    {
                        result.setGravity(Gravity.LEFT);
                    }
                    else if (alignmentType.equals("right"))
                    {
                        result.setGravity(Gravity.RIGHT);
                    }
                    else
                    {
                        result.setGravity(Gravity.CENTER);
                    }
                }
            }
            catch (Exception ex) {}

            result.setVisibility(visibility);

            return result;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Title line using the default title layout; the private overload does the work.
     */
    public static View createConstraintTextView(Context context, JSONObject item, Rect paddingRect, int visibility)
    {
        return createConstraintTextView(context, ResourceIdsPrimary.titleItem, item, paddingRect, visibility);
    }

    /**
     * A toggler's title line, built like createConstraintTextView, with the indicator
     * (@id/toggle_indicator) at its end; the caller sets the indicator's icon.
     */
    public static View createTogglerView(Context context, JSONObject item, Rect paddingRect, int visibility)
    {
        return createConstraintTextView(context, com.welsavo.R.layout.models3_item_toggler, item, paddingRect, visibility);
    }

    /**
     * Inflates the given layout and fills its titleText view from the item itself: config,
     * fontConfig and text sit directly on the item, not under a nested key. Only a config that
     * hides it returns null; missing padding or text keys leave the layout defaults. The layout's
     * root must be a ConstraintLayout, since the cast is outside the try.
     */
    private static View createConstraintTextView(Context context, int layout, JSONObject item, Rect paddingRect, int visibility)
    {
        ConstraintLayout convertView = (ConstraintLayout) LayoutInflater.from(context).inflate(layout, null);

        try
        {
            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (item.has("config") && !isConfigVisible(item.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = item.getJSONObject("config");

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                convertView.setPadding(ls, ts, rs, bs);
            }
            catch (Exception ex) {}

            try
            {
                TextView titleTextView = convertView.findViewById(IdRes.titleText);

                AppHelper.applyFontConfig(context, titleTextView, item.getJSONObject("fontConfig"));

                titleTextView.setText(SnackbarUtils.fromHtmlText(item.getString("text")));
            }
            catch (Exception ex) {}

            convertView.setVisibility(visibility);

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * A single image from item.image, sized like createImageTitleDescView, with the image details
     * under a nested 'image' key, aligned by alignmentType: 'left', 'right', or centred for any
     * other value. A missing alignmentType skips the image, which leaves the row empty and returns
     * null.
     */
    public static View createImageView(Context context, JSONObject item, Rect paddingRect, int visibility)
    {
        try
        {
            LinearLayout convertView = new LinearLayout(context);

            JSONObject object = item.getJSONObject("image");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = object.getJSONObject("config");

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                convertView.setPadding(ls, ts, rs, bs);

                convertView.setOrientation(LinearLayout.HORIZONTAL);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            catch (Exception ex) {}

            try
            {
                JSONObject imageObject = object.getJSONObject("image");

                String imageUrl = imageObject.getString("url");

                double iachig = imageObject.getDouble("h");
                double iacwig = imageObject.getDouble("w");

                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;

                double minWidth = Math.min(iacwig, SnackbarUtils.pxToDp(context, screenWidth));

                // Example: w 1200 and h 400 on a 400 dp screen give width 400 and height 133 dp
                // after truncation.
                int _iachig = (int) (iachig / iacwig * minWidth);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

                String alignmentType = object.getString("alignmentType");

                if (alignmentType.equals("left"))
                {
                    convertView.setGravity(Gravity.LEFT);
                }
                else if (alignmentType.equals("right"))
                {
                    convertView.setGravity(Gravity.RIGHT);
                }
                else
                {
                    convertView.setGravity(Gravity.CENTER);
                }

                convertView.addView(imageView, layoutParams);

                // loadSizedImage sizes and loads the same way as loadSizedImageLater.
                imageView.post(() -> {
                    loadSizedImage(
                            imageView,
                            context,
                            _iachig,
                            minWidth,
                            imageUrl
                    );
                });
            }
            catch (Exception ex) {}

            if (convertView.getChildCount() == 0)
            {
                return null;
            }

            convertView.setVisibility(visibility);

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Shows the images of item.images.arr side by side in equal-width cells. An empty array
     * returns null; a bad entry stops the loop but keeps the images already added.
     */
    public static View createImagesView(Context context, JSONObject item, Rect paddingRect, int visibility)
    {
        LinearLayout convertView = new LinearLayout(context);

        try
        {
            JSONObject object = item.getJSONObject("images");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = object.getJSONObject("config");

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                convertView.setPadding(ls, ts, rs, bs);

                convertView.setOrientation(LinearLayout.HORIZONTAL);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            catch (Exception ex) {}

            try
            {
                JSONArray imagesJSONArray = object.getJSONArray("arr");

                if (imagesJSONArray.length() == 0)
                {
                    return null;
                }

                for (int i = 0; i < imagesJSONArray.length(); i++)
                {
                    JSONObject imageObject = imagesJSONArray.getJSONObject(i);

                    String imageUrl = imageObject.getString("url");

                    int iach = imageObject.getInt("h");

                    // w and h are divided as doubles, e.g. w 400 and h 300 give ratio 1.333; a
                    // cell measured 200 px wide then gets a height of 150 px.
                    double ratio = (double) imageObject.getInt("w") / iach;

                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(ColorRes.placeholderColor);

                    // Width 0 with weight 1 shares the row equally; height stays 1 px until
                    // loadImageByRatio, run later through post, sets it from the measured width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 1);
                    layoutParams.weight = 1;

                    convertView.addView(imageView, layoutParams);

                    imageView.post(() -> {
                        loadImageByRatio(
                                imageView,
                                ratio,
                                context,
                                imageUrl
                        );
                    });
                }
            }
            catch (Exception ex) {}

            if (convertView.getChildCount() == 0)
            {
                return null;
            }

            convertView.setVisibility(visibility);

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * A coloured line 'thickness' dp tall inside a padded row, with all four padding sides adding
     * paddingRect. If any key is missing or the colour is invalid, no line is added and the empty
     * row is still returned.
     */
    public static View createHorizontalLineView(Context context, JSONObject item, Rect paddingRect, int visibility)
    {
        try
        {
            LinearLayout convertView = new LinearLayout(context);

            View lineView = new View(context);

            JSONObject object = item.getJSONObject("horLine");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = object.getJSONObject("config");
                // Color.parseColor accepts forms such as '#RRGGBB', '#AARRGGBB' or a colour name;
                // anything else throws and skips the line and padding.
                lineView.setBackgroundColor(Color.parseColor(object.getString("color")));

                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts")) + paddingRect.top;
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs")) + paddingRect.bottom;

                convertView.setPadding(ls, ts, rs, bs);

                // dpToPxExact takes the fractional thickness, e.g. 0.5 dp.
                convertView.addView(lineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SnackbarUtils.dpToPxExact(context, object.getDouble("thickness"))));
            }
            catch (Exception ex) {}

            convertView.setVisibility(visibility);

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Inflates a checkbox row for item.checkBox. config and type are required, and the config must
     * be visible. Only types 'autoPopulate' and 'default' produce a view; any other type returns
     * null. One fontConfig styles both the label and the checkbox.
     */
    public static View createCheckBoxView(Context context, JSONObject item, Rect paddingRect)
    {
        try
        {
            LayoutInflater inflater = LayoutInflater.from(context);

            View convertView = inflater.inflate(ResourceIdsPrimary.checkBoxItem, null);

            JSONObject object = item.getJSONObject("checkBox");

            JSONObject config = object.getJSONObject("config");
            String type = object.getString("type");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            // No has('config') guard here: config is required and was already read above.
            if (!isConfigVisible(config, isLoggedOut))
            {
                return null;
            }

            if (type.equals("autoPopulate") || type.equals("default"))
            {
                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                convertView.setPadding(ls, ts, rs, bs);

                TextView textView = convertView.findViewById(IdRes.checkBoxText);
                AppCompatCheckBox checkBox = convertView.findViewById(IdRes.checkBox);

                textView.setText(object.getString("text"));

                JSONObject fontConfig = object.getJSONObject("fontConfig");

                AppHelper.applyFontConfig(context, textView, fontConfig);
                AppHelper.applyFontConfig(context, checkBox, fontConfig);

                return convertView;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * A TextView for item.selectOption with padding, font and the placeholder as its hint; no
     * options are attached here. config and fontConfig are required.
     */
    public static View createSelectOptionView(Context context, JSONObject item, Rect paddingRect)
    {
        try
        {
            TextView result = new TextView(context);

            JSONObject object = item.getJSONObject("selectOption");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            JSONObject config = object.getJSONObject("config");

            int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
            int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
            int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
            int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

            result.setPadding(ls, ts, rs, bs);

            AppHelper.applyFontConfig(context, result, object.getJSONObject("fontConfig"));

            if (object.has("placeholder"))
            {
                result.setHint(object.getString("placeholder"));
            }

            return result;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Same build as createSelectOptionView, reading item.selectMultipleOptions.
     */
    public static View createSelectMultipleView(Context context, JSONObject item, Rect paddingRect)
    {
        try
        {
            TextView result = new TextView(context);

            JSONObject object = item.getJSONObject("selectMultipleOptions");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            JSONObject config = object.getJSONObject("config");

            int ls = SnackbarUtils.dpToPx(context, config.getInt("ls")) + paddingRect.left;
            int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
            int rs = SnackbarUtils.dpToPx(context, config.getInt("rs")) + paddingRect.right;
            int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

            result.setPadding(ls, ts, rs, bs);

            AppHelper.applyFontConfig(context, result, object.getJSONObject("fontConfig"));

            if (object.has("placeholder"))
            {
                result.setHint(object.getString("placeholder"));
            }

            return result;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a horizontally scrolling RecyclerView of company services loaded page by page from
     * list.api.path under the API root. Returns null when the config hides it or list.api.type is
     * not companyServices2 or companyServices3. Page 0 is requested at once; scrolling toward the
     * end loads the next page when within 5 items of the end, more pages remain and no load is
     * running.
     */
    public static View createListHorizontalView(Context context, JSONObject item, String flowSource, Rect paddingRect, int visibility, ServiceCompanyAdapter.OnItemClickListener listener)
    {
        RecyclerView convertView = new RecyclerView(context);

        JSONObject object;

        try
        {
            object = item.getJSONObject("listHorizontal");

            boolean isLoggedOut = ! (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null);

            if (object.has("config") && !isConfigVisible(object.getJSONObject("config"), isLoggedOut))
            {
                return null;
            }

            try
            {
                JSONObject config = object.getJSONObject("config");

                // Padding here comes from the config only; paddingRect's left and right go to the
                // item decoration below instead.
                int ls = SnackbarUtils.dpToPx(context, config.getInt("ls"));
                int ts = SnackbarUtils.dpToPx(context, config.getInt("ts"));
                int rs = SnackbarUtils.dpToPx(context, config.getInt("rs"));
                int bs = SnackbarUtils.dpToPx(context, config.getInt("bs"));

                convertView.setPadding(ls, ts, rs, bs);
            }
            catch (Exception ex) {}
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            return null;
        }

        String serviceListPath;

        try
        {
            // Any other API type, or a missing list, api or path key, returns null.
            if (!object.getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices2") &&
                    !object.getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices3"))
            {
                return null;
            }

            serviceListPath = ApiConfig.getApiRootUrl() + object.getJSONObject("list").getJSONObject("api").getString("path");
        }
        catch (Exception ex) {return null;}

        try
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);

            convertView.setLayoutManager(layoutManager);

            convertView.setAdapter(
                    new ServiceCompanyAdapter(
                            context,
                            new ArrayList<>(),
                            object.getJSONObject("list").getJSONObject("config")
                    ));

            if (listener != null)
            {
                ((ServiceCompanyAdapter) convertView.getAdapter())
                        .setListener(listener);
            }

            convertView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // dx > 0 means a scroll toward the end; scrolling back never triggers a load.
                    if (dx > 0)
                    {
                        try
                        {
                            final int visibleItemCount = layoutManager.getChildCount();
                            final int totalItemCount = layoutManager.getItemCount();
                            final int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();

                            ServiceCompanyAdapter adapter =
                                    (ServiceCompanyAdapter) convertView.getAdapter();

                            // Load the next page when scrolled near the end
                            if ((visibleItemCount + pastVisibleItem) >= (totalItemCount - 5))
                            {
                                // pastVisibleItem is -1 when nothing is laid out. The loading flag
                                // is set before the request so later scroll events cannot start a
                                // duplicate; loadServiceListPage and its callbacks clear it.
                                if (pastVisibleItem >= 0 && adapter.getPageCount() > adapter.getLoadedCount() && (! adapter.isLoading()))
                                {
                                    adapter.setLoading(true);
                                    AppHelper.loadNextServiceListPage(context, serviceListPath, adapter.getLoadedCount() + 1, flowSource, convertView);
                                }
                            }
                        }
                        catch (Exception ex) {}
                    }
                }
            });

            // The first request asks for page 0 and does not set the loading flag.
            loadServiceListPage(context, serviceListPath, 0, flowSource, convertView);
        }
        catch (Exception ex) {}

        try {
            double spacing = object.getJSONObject("list").getJSONObject("config").getDouble("spacing");

            convertView.addItemDecoration(new HorizontalEdgeSpacingDecoration(SnackbarUtils.dpToPxExact(context, spacing), paddingRect.left, paddingRect.right, 0));
        }
        catch (Exception ex) {}

        try
        {
            convertView.setVisibility(visibility);

            return convertView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Called by the scroll listener after it sets the loading flag; sends the same request as
     * loadServiceListPage.
     */
    public static void loadNextServiceListPage(Context context, String path, int page, String source, RecyclerView recyclerView)
    {
        loadServiceListPage(context, path, page, source, recyclerView);
    }

    /**
     * Requests one page by setting the URL's page parameter, with the signed-in user's auth token,
     * if any, and the source label. The request runs on the io scheduler and its result is handled
     * on the main thread by onServiceListLoaded or onServiceListError. A null Observable, or a
     * failure building the request, clears the adapter's loading flag so paging can resume.
     */
    public static void loadServiceListPage(Context context, String path, int page, String source, RecyclerView recyclerView)
    {
        try
        {
            io.reactivex.Observable<okhttp3.ResponseBody> request = ConfigApi.getInstance()
                    .getFileUrl(new WeakReference<>(context), SnackbarUtils.setUrlParam(path, "page", "" + page),
                    AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, source);

            if (request != null)
            {
                request.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(response -> onServiceListLoaded(recyclerView, page, response), error -> onServiceListError(recyclerView, error));
            }
            else
            {
                ((ServiceCompanyAdapter) recyclerView.getAdapter()).setLoading(false);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            ((ServiceCompanyAdapter) recyclerView.getAdapter()).setLoading(false);
        }
    }

    /**
     * Parses _data.list from the body and keeps entries of type 'companyService', each built into
     * a ServiceCompany with its nested company and service when present. A bad entry is skipped on
     * its own. A non-empty result is appended under this page number; an empty page appends
     * nothing but still clears the loading flag.
     */
    public static void onServiceListLoaded(RecyclerView recyclerView, int page, okhttp3.ResponseBody response) throws Exception
    {
        String body = response.string();

        try
        {
            ArrayList<ServiceCompany> serviceCompanies = new ArrayList<>();

            if (body != null && !body.trim().isEmpty())
            {
                JSONArray list = new JSONObject(body).getJSONObject("_data").getJSONArray("list");

                for (int i = 0; i < list.length(); i++)
                {
                    try
                    {
                        JSONObject listItem = list.getJSONObject(i);

                        // Entries of other types in the list are ignored.
                        if (listItem.getString("type").equals("companyService"))
                        {
                            JSONObject obj = listItem.getJSONObject("obj");

                            ServiceCompany serviceCompany = new ServiceCompany();
                            serviceCompany.fromJSON(obj);

                            if (obj.has("company"))
                            {
                                serviceCompany.setCompany(new Company().fromJSONObject(obj.getJSONObject("company")));
                            }

                            if (obj.has("service"))
                            {
                                ServiceGeneral service = new ServiceGeneral();
                                service.fromJSON(obj.getJSONObject("service"));

                                serviceCompany.setService(service);
                            }

                            serviceCompanies.add(serviceCompany);
                        }
                    }
                    catch (Exception ex) {}
                }
            }

            if (serviceCompanies.size() > 0)
            {
                ((ServiceCompanyAdapter) recyclerView.getAdapter()).appendCompanies(serviceCompanies, page);
            }

            ((ServiceCompanyAdapter) recyclerView.getAdapter()).setLoading(false);
        }
        catch (Exception ex) {}
    }

    /**
     * Only clears the loading flag, so the next scroll toward the end asks for the same page
     * again.
     */
    public static void onServiceListError(RecyclerView recyclerView, Throwable error) throws Exception
    {
        ((ServiceCompanyAdapter) recyclerView.getAdapter()).setLoading(false);
    }

    /**
     * Sets h, w and c=limit query parameters through SnackbarUtils.setUrlParam. A null URL passes
     * through, and a failure returns the URL with the parameters set so far.
     */
    public static String buildImageUrl(String url, int height, int width)
    {
        if (url != null)
        {
            try
            {
                url = SnackbarUtils.setUrlParam(url, "h", "" + height);
                url = SnackbarUtils.setUrlParam(url, "w", "" + width);

                return SnackbarUtils.setUrlParam(url, "c", "limit");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();

                return url;
            }
        }

        return url;
    }

    /**
     * Rounds a pixel size up to the first dimen bucket (small, medium, large, xlarge) whose height
     * exceeds it, else the max bucket, and requests that bucket's height and width. Nearby sizes
     * thus map to the same URL. Example: a size above imageSmallHeight but below imageMediumHeight
     * gets the medium height and width.
     */
    public static String buildResizedImageUrl(Context context, String url, int size)
    {
        if (url != null)
        {
            int height;
            int width;

            // The comparison is strict, so a size equal to a bucket's height moves up to the next
            // bucket.
            if (size < context.getResources().getDimensionPixelSize(DimenRes.imageSmallHeight))
            {
                height = context.getResources().getDimensionPixelSize(DimenRes.imageSmallHeight);
                width = context.getResources().getDimensionPixelSize(DimenRes.imageSmallWidth);
            }
            else if (size < context.getResources().getDimensionPixelSize(DimenRes.imageMediumHeight))
            {
                height = context.getResources().getDimensionPixelSize(DimenRes.imageMediumHeight);
                width = context.getResources().getDimensionPixelSize(DimenRes.imageMediumWidth);
            }
            else if (size < context.getResources().getDimensionPixelSize(DimenRes.imageLargeHeight))
            {
                height = context.getResources().getDimensionPixelSize(DimenRes.imageLargeHeight);
                width = context.getResources().getDimensionPixelSize(DimenRes.imageLargeWidth);
            }
            else if (size < context.getResources().getDimensionPixelSize(DimenRes.imageXLargeHeight))
            {
                height = context.getResources().getDimensionPixelSize(DimenRes.imageXLargeHeight);
                width = context.getResources().getDimensionPixelSize(DimenRes.imageXLargeWidth);
            }
            else
            {
                height = context.getResources().getDimensionPixelSize(DimenRes.imageMaxHeight);
                width = context.getResources().getDimensionPixelSize(DimenRes.imageMaxWidth);
            }

            url = buildImageUrl(url, height, width);
        }

        return url;
    }

    /**
     * Sets the view's height and width from dp (width truncated to int first), asks the parent to
     * lay out again, then loads the URL sized for the larger side, centre-cropped, with a
     * placeholder colour and an error image. The view must already have layout params and a
     * parent.
     */
    public static void loadSizedImage(ImageView imageView, Context context, int height, double width, String url)
    {
        imageView.getLayoutParams().height = SnackbarUtils.dpToPx(context, height);
        imageView.getLayoutParams().width = SnackbarUtils.dpToPx(context, (int) width);
        imageView.getParent().requestLayout();

        Glide.with(context)
                .load(buildResizedImageUrl(context, url, imageView.getLayoutParams().height > imageView.getLayoutParams().width ? imageView.getLayoutParams().height : imageView.getLayoutParams().width))
                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.placeholderColor).error(ResourceIds.imageError).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                .into(imageView);
    }

    /**
     * Same steps as loadSizedImage; createImageTitleDescView posts this one and createImageView
     * posts the other.
     */
    public static void loadSizedImageLater(ImageView imageView, Context context, int height, double width, String url)
    {
        imageView.getLayoutParams().height = SnackbarUtils.dpToPx(context, height);
        imageView.getLayoutParams().width = SnackbarUtils.dpToPx(context, (int) width);
        imageView.getParent().requestLayout();

        Glide.with(context)
                .load(buildResizedImageUrl(context, url, imageView.getLayoutParams().height > imageView.getLayoutParams().width ? imageView.getLayoutParams().height : imageView.getLayoutParams().width))
                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.placeholderColor).error(ResourceIds.imageError).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                .into(imageView);
    }

    /**
     * Height is the measured width divided by ratio, in pixels; width is left to the cell's
     * weight. createImagesView posts this so the width has been measured; a measured width of 0
     * gives height 0. The layout width is 0 from that weight setup, so the height alone picks the
     * URL size bucket.
     */
    public static void loadImageByRatio(ImageView imageView, double ratio, Context context, String url)
    {
        double height = imageView.getMeasuredWidth() / ratio;

        imageView.getLayoutParams().height = (int) height;
        imageView.getParent().requestLayout();

        RequestBuilder<Drawable> imageRequestBuilder = Glide.with(context)
                .load(buildResizedImageUrl(context, url, imageView.getLayoutParams().height > imageView.getLayoutParams().width ? imageView.getLayoutParams().height : imageView.getLayoutParams().width));

        com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.centerCropTransform();
        int placeholder = ColorRes.placeholderColor;

        imageRequestBuilder
                .apply(requestOptions.placeholder(placeholder).error(placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                .into(imageView);
    }

    /**
     * Roboto medium or regular at 14 sp; the colour is parsed from color, or the default text
     * colour is used when color is null or empty. An unparseable colour makes Color.parseColor
     * throw IllegalArgumentException.
     */
    public static void applyDefaultTextStyle(Context context, TextView textView, String color, boolean medium)
    {
        textView.setTypeface(medium ? androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoMedium) : androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoRegular));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
        textView.setTextSize(2, 14.0F);

        if (color != null && !color.isEmpty())
        {
            textView.setTextColor(Color.parseColor(color));
        }
        else
        {
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.defaultText));
        }
    }

    /**
     * This and the next three presets differ only in font and size: regular 14 sp, regular at a
     * caller size in sp, default 12 sp and medium 22 sp, all in the default text colour.
     */
    public static void applyRegularTextStyle(Context context, TextView textView)
    {
        textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoRegular));
        textView.setTextSize(2, 14.0F);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.defaultText));
    }

    public static void applyRegularTextStyleWithSize(Context context, TextView textView, int size)
    {
        textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoRegular));
        textView.setTextSize(2, size);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.defaultText));
    }

    public static void applySmallTextStyle(Context context, TextView textView)
    {
        textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoDefault));
        textView.setTextSize(2, 12.0F);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.defaultText));
    }

    public static void applyLargeTextStyle(Context context, TextView textView)
    {
        textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoMedium));
        textView.setTextSize(2, 22.0F);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.defaultText));
    }

    /**
     * type 'regular' and 'medium' pick those weights; any other value gets robotoDefault. type
     * must be non-null.
     */
    public static Typeface getRobotoTypeface(Context context, String type)
    {
        if (type.equals("regular"))
        {
            return androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoRegular);
        }

        if (type.equals("medium"))
        {
            return androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoMedium);
        }

        return androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.robotoDefault);
    }

    /**
     * Same mapping for the custom font family.
     */
    public static Typeface getCustomTypeface(Context context, String type)
    {
        if (type.equals("regular"))
        {
            return androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.customRegular);
        }

        if (type.equals("medium"))
        {
            return androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.customMedium);
        }

        return androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.customDefault);
    }

    /**
     * name 'roboto' selects the Roboto family and any other name the custom family; type picks the
     * weight and size is in sp. The colour is always reset to the default text colour, so a
     * different colour must be set afterwards, as createButtonView does, or through
     * applyFontConfigWithColor. A missing name, type or size throws JSONException.
     */
    public static void applyFontConfig(Context context, TextView textView, JSONObject fontConfig) throws JSONException
    {
        textView.setTypeface(fontConfig.getString("name").equals("roboto") ? getRobotoTypeface(context, fontConfig.getString("type")) : getCustomTypeface(context, fontConfig.getString("type")));
        textView.setTextSize(2, fontConfig.getInt("size"));
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.defaultText));
    }

    /**
     * Same as applyFontConfig, but with the given colour resource instead of the default.
     */
    public static void applyFontConfigWithColor(Context context, TextView textView, JSONObject fontConfig, int colorRes) throws JSONException
    {
        textView.setTypeface(fontConfig.getString("name").equals("roboto") ? getRobotoTypeface(context, fontConfig.getString("type")) : getCustomTypeface(context, fontConfig.getString("type")));
        textView.setTextSize(2, fontConfig.getInt("size"));
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
    }

    /**
     * Lifts the line limit set from revMaxLines so the whole text shows.
     */
    public static void expandText(TextView textView, View view)
    {
        textView.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Maps 1–6 to 2–7 and anything else to 1, so results stay within 1–7, the range
     * getPropertyCategory labels 'hdb'.
     */
    public static int codeForSeriesC(int x)
    {
        switch (x)
        {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
        }

        return 1;
    }

    /**
     * Maps 1–9 to 9–17 and anything else to 8, within the 8–17 range getPropertyCategory labels
     * 'landed'.
     */
    public static int codeForSeriesE(int x)
    {
        switch (x)
        {
            case 1:
                return 9;
            case 2:
                return 10;
            case 3:
                return 11;
            case 4:
                return 12;
            case 5:
                return 13;
            case 6:
                return 14;
            case 7:
                return 15;
            case 8:
                return 16;
            case 9:
                return 17;
        }

        return 8;
    }

    /**
     * Maps 1–4 to 19–22 and anything else to 18, within the 18–22 'condo' range.
     */
    public static int codeForSeriesB(int x)
    {
        switch (x)
        {
            case 1:
                return 19;
            case 2:
                return 20;
            case 3:
                return 21;
            case 4:
                return 22;
        }

        return 18;
    }

    /**
     * Maps 1–4 to 24–27 and anything else to 23.
     */
    public static int codeForSeriesG(int x)
    {
        switch (x)
        {
            case 1:
                return 24;
            case 2:
                return 25;
            case 3:
                return 26;
            case 4:
                return 27;
        }

        return 23;
    }

    /**
     * Maps 1–8 to 29–36 and anything else to 28.
     */
    public static int codeForSeriesH(int x)
    {
        switch (x)
        {
            case 1:
                return 29;
            case 2:
                return 30;
            case 3:
                return 31;
            case 4:
                return 32;
            case 5:
                return 33;
            case 6:
                return 34;
            case 7:
                return 35;
            case 8:
                return 36;
        }

        return 28;
    }

    /**
     * Returns 45 for any input; group 7 of codeForSeriesF always yields it.
     */
    public static int fixedCode45(int x)
    {
        return 45;
    }

    /**
     * Maps 1–7 to 38–44 and anything else to 37.
     */
    public static int codeForSeriesI(int x)
    {
        switch (x)
        {
            case 1:
                return 38;
            case 2:
                return 39;
            case 3:
                return 40;
            case 4:
                return 41;
            case 5:
                return 42;
            case 6:
                return 43;
            case 7:
                return 44;
        }

        return 37;
    }

    /**
     * Maps 1–8 to 47–54 in order, 9 to 67 out of sequence, and anything else to 46.
     */
    public static int codeForSeriesJ(int x)
    {
        switch (x)
        {
            case 1:
                return 47;
            case 2:
                return 48;
            case 3:
                return 49;
            case 4:
                return 50;
            case 5:
                return 51;
            case 6:
                return 52;
            case 7:
                return 53;
            case 8:
                return 54;
            case 9:
                return 67;
        }

        return 46;
    }

    /**
     * Maps 1–7 to 56–62, 8 to 68, 9 to 70, and anything else to 55.
     */
    public static int codeForSeriesK(int x)
    {
        switch (x)
        {
            case 1:
                return 56;
            case 2:
                return 57;
            case 3:
                return 58;
            case 4:
                return 59;
            case 5:
                return 60;
            case 6:
                return 61;
            case 7:
                return 62;
            case 8:
                return 68;
            case 9:
                return 70;
        }

        return 55;
    }

    /**
     * Maps 1–3 to 64–66, 4 to 69, and anything else to 63.
     */
    public static int codeForSeriesA(int x)
    {
        switch (x)
        {
            case 1:
                return 64;
            case 2:
                return 65;
            case 3:
                return 66;
            case 4:
                return 69;
        }

        return 63;
    }

    /**
     * Two-level lookup: key1 1–10 selects a group and key2 an entry in it, with the group's base
     * code for key2 0 or out of range. An unknown key1 returns 0. Example: (2, 3) gives
     * codeForSeriesE(3) = 11, and (1, 0) gives 1. Together the groups cover codes 1–70, the range
     * getCategoryName accepts.
     */
    public static int codeForSeriesF(int key1, int key2)
    {
        switch (key1)
        {
            case 1:
                return codeForSeriesC(key2);
            case 2:
                return codeForSeriesE(key2);
            case 3:
                return codeForSeriesB(key2);
            case 4:
                return codeForSeriesG(key2);
            case 5:
                return codeForSeriesH(key2);
            case 6:
                return codeForSeriesI(key2);
            case 7:
                return fixedCode45(key2);
            case 8:
                return codeForSeriesJ(key2);
            case 9:
                return codeForSeriesK(key2);
            case 10:
                return codeForSeriesA(key2);
        }

        return 0;
    }

    /**
     * Sets listing types from a selector: 0 gives [1, 2, 3], 2 and 3 give [2, 3], and anything
     * else, including 1, gives [1]. Selector 3 also sets rent room types [1, 3]; other selectors
     * leave any earlier rent room types as they were. params is changed in place and returned for
     * chaining.
     */
    public static SearchParams applyListingTypes(SearchParams params, int listingType)
    {
        switch (listingType)
        {
            case 0:
                params.setListingTypes(new ArrayList<Integer>()
                {{
                    add(1); add(2); add(3);
                }});

                break;
            case 2:
                params.setListingTypes(new ArrayList<Integer>()
                {{
                    add(2); add(3);
                }});

                break;
            case 3:
                {
                params.setListingTypes(new ArrayList<Integer>()
                    {{
                        add(2); add(3);
                    }});

                params.setRentRoomTypes(new ArrayList<Integer>()
                    {{
                        add(1); add(3);
                    }});

                break;
                }
            default:
                params.setListingTypes(new ArrayList<Integer>()
                {{
                    add(1);
                }});
                break;
        }

        return params;
    }

    /**
     * Same as applyListingTypes, except that selector 3 sets rent room types [1, 2] instead of [1,
     * 3].
     */
    public static SearchParams applyListingTypesAlt(SearchParams params, int listingType)
    {
        switch (listingType)
        {
            case 0:
                params.setListingTypes(new ArrayList<Integer>()
                {{
                    add(1); add(2); add(3);
                }});

                break;
            case 2:
                params.setListingTypes(new ArrayList<Integer>()
                {{
                    add(2); add(3);
                }});

                break;
            case 3:
            {
                params.setListingTypes(new ArrayList<Integer>()
                {{
                    add(2); add(3);
                }});

                params.setRentRoomTypes(new ArrayList<Integer>()
                {{
                    add(1); add(2);
                }});

                break;
            }
            default:
                params.setListingTypes(new ArrayList<Integer>()
                {{
                    add(1);
                }});
                break;
        }

        return params;
    }

    /**
     * displayType absent or 'show' means visible; 'showGuestOnly' only when logged out;
     * 'showLoggedInOnly' only when logged in; any other value, such as 'hide', means hidden.
     */
    public static boolean isConfigVisible(JSONObject config, boolean isLoggedOut) throws JSONException {
        return (!config.has("displayType") ||
                config.getString("displayType").equals("show") ||
                (config.getString("displayType").equals("showGuestOnly") && isLoggedOut) ||
                (config.getString("displayType").equals("showLoggedInOnly") && !isLoggedOut));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the Throwable is thrown as is, checked or not;
        // the RuntimeException return type only lets callers write 'throw sneakyThrow(...)'.
        throw (T) thrown;
    }
}
