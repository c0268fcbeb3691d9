/*
 * Singleton for address searches against the OneMap endpoint from ApiConfig, offered either as an
 * Observable or as an enqueued call with a callback. Both paths send the search text, two fixed
 * "Y" flags and the page number. The callback path reports a OneMapSearchResponse stamped with the
 * original search text and the caller's id after success, HTTP failure, transport failure or an
 * enqueue exception.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.OneMapSearchResponse;

import app.api.OneMapSearchApi;
import app.network2.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util2.ApiConfig;
import util2.DebugLog;

import io.reactivex.Observable;

public class OneMapSearchManager {

    public static OneMapSearchManager instance;
    public static final String TAG = OneMapSearchManager.class.getSimpleName();

    public static OneMapSearchManager getInstance() {
        if (instance == null) {
            instance = new OneMapSearchManager();
        }
        return instance;
    }

    /**
     * Returns null instead of throwing if building the service or call fails. Here service
     * creation is inside the try, unlike in searchAddress.
     */
    public Observable<OneMapSearchResponse> getSearchCall(Context context, String searchVal, int pageNumber) {
        try {
            OneMapSearchApi api = ApiClient.getInstance(context).createService(OneMapSearchApi.class
                    , ApiConfig.getOneMapUrl());
            return api.searchAddressObservable(searchVal, "Y", "Y", pageNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public interface SearchCallback{
        public void onSearchResult(OneMapSearchResponse response, String id);
    }

    /**
     * Returns true once the call is enqueued; false means the callback already ran synchronously
     * with status -2.
     */
    public boolean searchAddress(Context context, String searchVal, int pageNumber, String id, SearchCallback callback) {
        boolean continued = false;
        OneMapSearchApi api = ApiClient.getInstance(context).createService(OneMapSearchApi.class
                , ApiConfig.getOneMapUrl());
        try {
            api.searchAddress(searchVal, "Y", "Y", pageNumber)
                    .enqueue(new Callback<OneMapSearchResponse>() {
                        @Override
                        public void onResponse(Call<OneMapSearchResponse> call, Response<OneMapSearchResponse> response) {
                            OneMapSearchResponse resp;
                            if (response.isSuccessful()) {
                                DebugLog.logError(TAG, " body " + response.body().toString());
                                resp = response.body();
                                // A successful reply's status is overwritten with 1, whatever the
                                // body carried, so callers read one success value.
                                resp.set_statusCode(1);
                            } else {
                                resp = new OneMapSearchResponse();
                                resp.set_statusCode(-1);
                                resp.set_message("Search failed");
                            }
                            // Each result carries the text it was searched with, including the
                            // synthetic failure responses.
                            resp.setSearchVal(searchVal);
                            callback.onSearchResult(resp, id);
                        }

                        @Override
                        public void onFailure(Call<OneMapSearchResponse> call, Throwable t) {
                            // Status -2 marks transport failures here, while -1 in onResponse
                            // marks non-2xx replies.
                            OneMapSearchResponse resp = new OneMapSearchResponse();
                            resp.set_statusCode(-2);
                            resp.set_message("Error occurred");
                            try {
                                DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            resp.setSearchVal(searchVal);
                            callback.onSearchResult(resp, id);
                        }
                    });
            continued = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Synchronous failure uses the same -2 response shape as a transport error and is
            // reported before false is returned.
            OneMapSearchResponse resp = new OneMapSearchResponse();
            resp.set_statusCode(-2);
            resp.set_message("Error occurred");
            resp.setSearchVal(searchVal);
            callback.onSearchResult(resp, id);
        }
        return continued;
    }

}
