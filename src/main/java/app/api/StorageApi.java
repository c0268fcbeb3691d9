/*
 * Declares Retrofit calls for file storage and configuration. They cover image processing,
 * presigned upload URLs for pictures and videos, raw uploads and downloads at caller-given URLs, a
 * named config and a generated storage link. Uploads carry no API headers and take the content
 * type as an argument. Downloads and config come back as a raw ResponseBody, so any parsing is
 * left to the caller.
 */
package app.api;

import com.welsavo.models.responses.GetPresignedUrlResponse;
import com.welsavo.models.responses.GetProcessedImageUrlResponse;
import com.welsavo.models.responses.LinkResponse;
import com.welsavo.models.retrofit.params.ProcessImageParams;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StorageApi
{
    /**
     * This is the only call whose first parameter is X-Api-Key and second Authorization. Both are
     * Strings, so passing them in the usual order still compiles and swaps the two headers.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("store/upload/image/process")
    io.reactivex.Observable<GetProcessedImageUrlResponse> processImage(
            @Header("X-Api-Key")
            String key,
            @Header("Authorization")
            String authorization,
            @Header("Accept-Country")
            String country,
            @Body
            ProcessImageParams processImageParams
    );

    /**
     * Takes no User-Agent, and ts is the only query value.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("store/presigned/picture/upload")
    io.reactivex.Observable<GetPresignedUrlResponse> getPresignedPictureUrl(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("Accept-Country")
            String country,
            @Query("ts")
            long timestamp
    );

    /**
     * Has the same headers, parameters and return type as downloadFile; only the order of its two
     * annotations differs.
     */
    @GET("")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ResponseBody> downloadFileWithHeaders(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Url
            String url
    );

    /**
     * Call form of getConfig. A null countryCode or languageTag leaves that query parameter out.
     */
    @GET("data/config")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<ResponseBody> getConfigObservable(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("name")
            String config,
            @Query("countryCode")
            String countryCode,
            @Query("languageTag")
            String languageTag);

    /**
     * The config named by the name query comes back as an undecoded body.
     */
    @GET("data/config")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ResponseBody> getConfig(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("name")
            String config,
            @Query("countryCode")
            String countryCode,
            @Query("languageTag")
            String languageTag
    );

    @PUT("")
    io.reactivex.Observable<ResponseBody> uploadToUrl(
            @Url
            String url,
            @Header("Content-Type")
            String contentType,
            @Body
            RequestBody body
    );

    /**
     * Call form of uploadToUrl, taking the same url, content type and body.
     */
    @PUT("")
    Call<ResponseBody> uploadToUrlObservable(
            @Url
            String url,
            @Header("Content-Type")
            String contentType,
            @Body
            RequestBody body
    );

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("")
    io.reactivex.Observable<ResponseBody> downloadFile(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Url
            String url
    );

    /**
     * The key parameter fills the X-Api-Key header, while key1 is sent as the key query parameter
     * alongside region and bucket.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("generate/s3/link")
    io.reactivex.Observable<LinkResponse> generateS3Link(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("region")
            String region,
            @Query("bucket")
            String bucket,
            @Query("key")
            String key1
    );

    /**
     * Works like downloadFile but sends no fixed headers and appends ts to the url's query.
     */
    @GET("")
    io.reactivex.Observable<ResponseBody> downloadFileAtTimestamp(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Url
            String url,
            @Query("ts")
            long timestamp
    );

    /**
     * This is the only call here that sends Cache-Control: no-cache. The systemDateFormat argument
     * goes out as the mode query parameter.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache", "newAPIAuth: true"})
    @GET("store/presigned/video/upload")
    io.reactivex.Observable<GetPresignedUrlResponse> getPresignedVideoUrl(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("mode")
            String systemDateFormat
    );
}
