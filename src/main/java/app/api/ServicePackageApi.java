/*
 * Declares read-only Retrofit endpoints for service, company, package, package group and business
 * package data. Each returns an RxJava 2 Observable that sends its GET only when subscribed. Every
 * method takes the same four per-request headers: authorization, API key, user agent and country.
 * Ids go in as query or path values, and list endpoints add tag filters and a paging hash. The
 * Retrofit instance that builds this interface needs an RxJava 2 call adapter, or creating these
 * methods fails.
 */
package app.api;

import com.welsavo.models.responses.BusinessPackageResponse;
import com.welsavo.models.responses.BusinessPackagesResponse;
import com.welsavo.models.responses.CompanyResponse;
import com.welsavo.models.responses.PackageFullInfoResponse;
import com.welsavo.models.responses.ServiceCompaniesResponse;
import com.welsavo.models.responses.ServiceCompanyResponse;
import com.welsavo.models.responses.ServiceFullInfoResponse;
import com.welsavo.models.responses.ServicePackageFullInfoResponse;
import com.welsavo.models.responses.ServicePackagesCompleteTreeResponse;
import com.welsavo.models.responses.ServicePackagesResponse;
import com.welsavo.models.responses.ServicesResponse;

import org.json.JSONArray;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServicePackageApi {
    /**
     * The long id is written into the query as its decimal text, and a null header argument is
     * left out of the request.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/companyService/info")
    io.reactivex.Observable<ServiceCompanyResponse> getServiceCompanyInfo(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("companyService_id") long companyServiceId);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/service/info")
    io.reactivex.Observable<ServiceFullInfoResponse> getServiceInfo(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("service_id") long serviceId);

    /**
     * Unlike the other methods here, this endpoint has no static newAPIAuth header and sits
     * outside the data/ path. The tags JSONArray becomes a query value through Retrofit's string
     * conversion, and a null tags or pagHash argument drops that parameter from the URL.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000"})
    @GET("service/companyServices")
    io.reactivex.Observable<ServiceCompaniesResponse> getServiceCompanies(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("service_id") long serviceId, @Query("tags") JSONArray tags, @Query("pagHash") String pagHash);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/company/info")
    io.reactivex.Observable<CompanyResponse> getCompanyInfo(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("company_uid") String companyUid);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/packages/info")
    io.reactivex.Observable<PackageFullInfoResponse> getPackageInfo(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("package_id") long packageId);

    /**
     * Same paging shape as getServiceCompanies: package id, tags and pagHash go in the query, and
     * null optional values are omitted.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/services/packages")
    io.reactivex.Observable<ServicesResponse> getServicesByPackage(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("package_id") long packageId, @Query("tags") JSONArray tags, @Query("pagHash") String pagHash);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/packageGroup/info")
    io.reactivex.Observable<ServicePackageFullInfoResponse> getPackageGroupInfo(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("packageGroup_id") long packageGroupId);

    /**
     * Here the group id fills the path segment instead of a query parameter, while tags and
     * pagHash stay in the query.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/packageGroup/{packageGroup_id}/packages")
    io.reactivex.Observable<ServicePackagesResponse> getPackageGroupPackages(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("packageGroup_id") long packageGroupId, @Query("tags") JSONArray tags, @Query("pagHash") String pagHash);

    /**
     * The business package uid is a String path value. Retrofit throws on null and URL-encodes it
     * into the segment.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/package/{businessPackage_uid}")
    io.reactivex.Observable<BusinessPackageResponse> getBusinessPackage(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("businessPackage_uid") String businessPackageUid);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/package/{businessPackage_uid}/packages")
    io.reactivex.Observable<BusinessPackagesResponse> getBusinessPackages(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("businessPackage_uid") String businessPackageUid);

    /**
     * The ts query carries the timestamp argument exactly as the caller passes it; nothing in this
     * interface computes it.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("data/packageGroups/simplified")
    io.reactivex.Observable<ServicePackagesCompleteTreeResponse> getSimplifiedPackageGroups(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Query("ts") long timestamp);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("")
    io.reactivex.Observable<ServicePackagesCompleteTreeResponse> getServicePackagesTree(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Url String url);
}
