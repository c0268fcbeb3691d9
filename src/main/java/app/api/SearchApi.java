/*
 * Declares Retrofit search endpoints that return RxJava Observables, so each request is sent when
 * its Observable is subscribed. Autocomplete and the search/v5 lookup take a free-text query with
 * a type and a country code, while searchListings takes a structured set of filters. In that
 * filter set each array or List becomes one repeated query parameter per element. A boxed Double
 * or Boolean that is null is left out of the URL, so passing null drops that filter from the
 * request. Sorting, page and pageSize are primitive ints and are always sent.
 */
package app.api;

import com.welsavo.models.responses.AutocompleteResponse;
import com.welsavo.models.responses.ListingsESResponse;
import com.welsavo.models.responses.ObjectsResponse;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import io.reactivex.Observable;

import java.util.List;

/**
 * This service facilitates search function for finding listings
 */
public interface SearchApi {

    /**
     * This method returns autocomplete suggestions for a search text.
     *
     * @param query        Text for autocompletion
     * @param type         search type
     * @param countryCode  ISO Country Code
     * @return autocomplete results
     */
    @GET("search/v7")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<AutocompleteResponse> autocomplete(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Query("query") String query,
            @Query("type") String type,
            @Query("countryCode") String countryCode,
            @Query("propertyType") List<String> propertyType
    );


    /**
     * This method is search for search results and return a list of properties.
     *
     * @return a list of objects
     */
    @GET("listing/v6/search")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<ObjectsResponse> searchListings(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Query("types") int[] types,
            @Query("rentRoomTypes") int[] roomTypes,
            @Query("points") String[] points,
            @Query("regions") String[] region,
            @Query("propertyTypes") int[] propertyTypes,
            @Query("subPropertyTypes") int[] subPropertyTypes,

            //amount range
            @Query("lowerAmount") Double lowerAmount,
            @Query("upperAmount") Double upperAmount,

            //size range
            @Query("lowerSize") Double lowerSize,
            @Query("upperSize") Double upperSize,

            //land size range
            @Query("lowerLandSize") Double lowerLandSize,
            @Query("upperLandSize") Double upperLandSize,

            //conditions
            @Query("conditions") int[] conditions,

            //locations
            @Query("locations") int[] locations,

            @Query("numOfBedrooms") int[] numberOfBedroom,
            @Query("numOfToilets") int[] numberOfToilet,

            //listing attributes
            @Query("isFeatured") Boolean onlyFeatured,
            @Query("isWelsavoVerified") Boolean onlyWelsaVoVerified,
            @Query("isSingpassVerified") Boolean onlySingpassVerified,
            @Query("hasAttachments") Boolean hasAttachments,
            @Query("hasOpenHouse") Boolean hasOpenHouse,

            @Query("sorting") int sorting,

            //pagination
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("listObject") Boolean listObject
    );

    /**
     * Takes the same query, type and countryCode parameters as autocomplete, but calls the
     * search/v5 path and parses the result as ListingsESResponse. It has no propertyType filter,
     * and any null String among its values is omitted from the URL.
     */
    @GET("search/v5")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<ListingsESResponse> searchListingsEs(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Query("query") String query,
            @Query("type") String type,
            @Query("countryCode") String countryCode);



}
