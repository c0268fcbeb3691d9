/*
 * Declares one address search endpoint in two forms, reactive and Call-based, and neither form
 * sends authentication headers.
 */
package app.api;

import com.welsavo.models.responses.OneMapSearchResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Observable;

public interface OneMapSearchApi {


    /**
     * Null String query values are dropped from the URL, while pageNum is a primitive int and is
     * always sent.
     */
    @GET("commonapi/search")
    Observable<OneMapSearchResponse> searchAddressObservable(
            @Query("searchVal") String searchVal,
            @Query("getAddrDetails") String getAddrDetails,
            @Query("returnGeom") String returnGeom,
            @Query("pageNum") int pageNum
    );

    /**
     * Builds the same request as searchAddressObservable, but as a Call that must be executed or
     * enqueued.
     */
    @GET("commonapi/search")
    Call<OneMapSearchResponse> searchAddress(
            @Query("searchVal") String searchVal,
            @Query("getAddrDetails") String getAddrDetails,
            @Query("returnGeom") String returnGeom,
            @Query("pageNum") int pageNum
    );

}
