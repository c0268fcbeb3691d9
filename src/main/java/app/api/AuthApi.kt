/*
 * Declares the account onboarding endpoints: mobile and SSO login, mobile and SSO sign-up,
 * password reset, and changing a user's mobile number. Every method is a POST with the same three
 * static headers, plus an API key header and, except for forgetPassword, an Accept-Country header.
 * Only loginMobile suspends and returns a Response, so its caller can read the status code and
 * error body of a failed login. The others return a Call, and nothing is sent until the caller
 * executes or enqueues it.
 */
package app.api

import com.welsavo.models.responses.ForgetPwordResponse
import com.welsavo.models.responses.AuthResponse
import com.welsavo.models.responses.SignUpResponse
import com.welsavo.models.retrofit.params.ForgetPasswordParams
import com.welsavo.models.retrofit.params.LoginMobileParams
import com.welsavo.models.retrofit.params.LoginSSOParams
import com.welsavo.models.retrofit.params.SignUpParams
import com.welsavo.models.retrofit.params.SignUpSSOParams
import com.welsavo.models.retrofit.params.AuthUpdateMobileParams
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {
    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    @POST("account/v2/onboarding/login/mobile")
    suspend fun loginMobile(
        @Header("X-Api-Key") xApiKey: String,
        @Header("Accept-Country") acceptCountry: String,
        @Body body: LoginMobileParams
    ): Response<AuthResponse>

    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    /**
     * socialMediaType fills the {social_media} segment and is URL-encoded there, so a value of x
     * posts to account/v2/onboarding/login/sso/x.
     */
    @POST("account/v2/onboarding/login/sso/{social_media}")
    fun loginSso(
        @Header("X-Api-Key") authKey: String,
        @Header("Accept-Country") acceptCountry: String,
        @Path("social_media") socialMediaType: String,
        @Body body: LoginSSOParams
    ): Call<AuthResponse>

    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    @POST("account/v2/onboarding/signup/mobile")
    fun signUpMobile(
        @Header("X-Api-Key") authKey: String,
        @Header("Accept-Country") acceptCountry: String,
        @Body body: SignUpParams
    ): Call<SignUpResponse>

    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    /**
     * This is the only v3 path here, and every argument is nullable: a null header value is left
     * off the request, but a null body makes Retrofit reject the call.
     */
    @POST("account/v3/onboarding/signup/sso")
    fun signUpSso(
        @Header("X-Api-Key") authKey: String?,
        @Header("Accept-Country") acceptCountry: String?,
        @Body body: SignUpSSOParams?
    ): Call<AuthResponse>

    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    @POST("account/v2/onboarding/forgetPassword")
    fun forgetPassword(
        @Header("X-Api-Key") authKey: String,
        @Body body: ForgetPasswordParams
    ): Call<ForgetPwordResponse>

    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    /**
     * Unlike the onboarding calls, this one also needs an Authorization and a User-Agent value,
     * and uid is URL-encoded into the path.
     */
    @POST("account/v2/{uid}/mobile")
    fun updateMobile(
        @Header("Authorization") auth: String,
        @Header("X-Api-Key") authKey: String,
        @Header("User-Agent") userAgent: String,
        @Header("Accept-Country") acceptCountry: String,
        @Path("uid") uid: String,
        @Body body: AuthUpdateMobileParams
    ): Call<AuthResponse>
}
