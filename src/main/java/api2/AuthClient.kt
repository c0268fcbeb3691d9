/*
 * Runs the app's authentication requests: password reset, SSO login and sign-up, mobile sign-up
 * with OTP verify and confirm, and mobile-number update. Each public method builds a Retrofit
 * service through ApiClient, enqueues one call and returns at once; the outcome arrives later
 * through one of the listener interfaces declared in the class. Every response first passes the
 * UnauthorizedDialogManager check, and only then is the body sorted into success or error. Network
 * failures and exceptions while creating the call become a locally built response with status -2.
 * Paths that open a session save the user with UserRealmHelper and, inside that save's completion
 * lambda, store the authorization header and user ids in AppPreferences, refresh the AppBase user
 * and only then call onSuccess.
 */
package api2

import android.content.Context
import app.api.AccountApi
import app.api.AuthApi
import app.core2.UnauthorizedDialogManager
import app.network2.ApiClient
import app.repository.UserRealmHelper
import app.resources.AppBase
import com.welsavo.models.responses.ForgetPwordResponse
import com.welsavo.models.responses.AuthResponse
import com.welsavo.models.responses.SignUpResponse
import com.welsavo.models.retrofit.params.ForgetPasswordParams
import com.welsavo.models.retrofit.params.LoginSSOParams
import com.welsavo.models.retrofit.params.SignUpParams
import com.welsavo.models.retrofit.params.SignUpSSOParams
import com.welsavo.models.retrofit.params.AuthUpdateMobileParams
import com.welsavo.models.retrofit.params.UserUpdateOTPParams
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util2.ApiConfig
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

/**
 * Holds no fields of its own, so one instance can serve every caller. Each public method returns
 * true once its call is queued, and false after it has already reported a -2 error. The real
 * result always comes through the listener.
 */
class AuthClient {

    /**
     * onSuccess fires only for a successful HTTP response whose body has _statusCode 1. onError
     * gets the server's body, null when the HTTP status was not successful (Retrofit gives no body
     * then), or a local response with status -2.
     */
    interface ForgetPasswordCallback {
        fun onSuccess(response: ForgetPwordResponse?)
        fun onError(response: ForgetPwordResponse?)
    }

    /**
     * authorization is the raw "authorization" response header, which is null if the server sent
     * none. countryCode is the caller's argument passed back unchanged.
     */
    interface VerifyOtpCallback {
        fun onSuccess(response: AuthResponse?, authorization: String?, countryCode: String)
        fun onError(response: AuthResponse?)
    }

    /**
     * Same shape as VerifyOtpCallback, but it is used by verifyOtpConfirm. Its onSuccess runs only
     * after persistSignUpSession has stored the session.
     */
    interface VerifyOtpConfirmCallback {
        fun onSuccess(response: AuthResponse?, authorization: String?, countryCode: String)
        fun onError(response: AuthResponse?)
    }

    interface SignUpCallback {
        fun onSuccess(response: SignUpResponse?)
        fun onError(response: SignUpResponse?)
    }

    /**
     * onSuccess receives the server body after the user has been saved to Realm and set on the
     * refreshed AppBase user. No header is passed, because persistUser stores none.
     */
    interface UpdateMobileCallback {
        fun onSuccess(response: AuthResponse?)
        fun onError(response: AuthResponse?)
    }

    /**
     * Gives loginSso four outcomes, and every one of them passes back the caller's tag unchanged,
     * errors included.
     */
    interface LoginCallback {
        fun onSuccess(response: AuthResponse?, authorization: String?, countryCode: String, tag: String?)
        /**
         * Called when the body has a token but no user at all.
         */
        fun onTokenReceived(token: String, tag: String?)
        /**
         * Called when the body has a user without a mobile number and also has a token.
         */
        fun onUserTokenReceived(token: String, tag: String?)
        fun onError(response: AuthResponse?, tag: String?)
    }

    /**
     * onSuccess runs only after persistSsoSession has stored the header and ids, so anything
     * reading AppPreferences from inside it sees the new session.
     */
    interface SignUpSsoCallback {
        fun onSuccess(response: AuthResponse?, authorization: String?, countryCode: String)
        fun onError(response: AuthResponse?)
    }

    /**
     * Posts the reset request with the API key taken from ApiConfig. Success requires both an HTTP
     * success and _statusCode 1 in the body. Nothing is written to Realm or preferences on this
     * path.
     */
    fun forgetPassword(
        weakReference: WeakReference<Context?>,
        body: ForgetPasswordParams,
        callback: ForgetPasswordCallback,
    ): Boolean {
        // The service is built before the try, so an exception here reaches the caller directly.
        // It does not become an onError call.
        val api = ApiClient.getInstance(weakReference.get()).createService(
            AuthApi::class.java, ApiConfig.getOmhAppUrl()
        )
        try {
            // If the context has already been collected, the !! throws. The catch below then
            // reports a -2 error and the method returns false, without any request being sent.
            val call = api.forgetPassword(ApiConfig.getApi3Key(weakReference.get()!!), body)
            call.enqueue(object : Callback<ForgetPwordResponse?> {
                override fun onResponse(
                    call: Call<ForgetPwordResponse?>, response: Response<ForgetPwordResponse?>,
                ) {
                    // The response is handled only if the context is gone or handleAuthError
                    // returns true. Otherwise the method logs and returns, and neither callback
                    // method is called for this request.
                    val context = weakReference.get()
                    if (context != null && !UnauthorizedDialogManager.getInstance()
                            .handleAuthError(context, response.code())
                    ) {
                        DebugLog.logError(
                            tag, "User is not authorize ${call.request().url}",
                        )
                        return
                    }
                    // Read before the isSuccessful check because every error branch below forwards
                    // it. For a non-2xx response it is null.
                    val returnResponse = response.body()
                    if (response.isSuccessful) {
                        if (returnResponse != null) {
                            if (returnResponse._statusCode == 1) {
                                // onSuccess
                                callback.onSuccess(returnResponse)
                            } else {
                                // onError
                                callback.onError(returnResponse)
                            }
                        } else {
                            // onError
                            callback.onError(returnResponse)
                        }
                    } else {
                        // onError
                        callback.onError(returnResponse)
                    }
                }

                // Transport failures such as no connection or a timeout arrive here, never in
                // onResponse. The throwable's localized message becomes the -2 response's message.
                override fun onFailure(call: Call<ForgetPwordResponse?>, t: Throwable) {
                    val errorResponse = ForgetPwordResponse()
                    errorResponse._statusCode = -2
                    errorResponse._message = t.localizedMessage
                    callback.onError(errorResponse)
                }
            })
            // True means only that the call was enqueued. The server has not answered yet.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResponse = ForgetPwordResponse()
            errorResponse._statusCode = -2
            errorResponse._message = "Error occurred"
            callback.onError(errorResponse)
            return false
        }
    }

    /**
     * Sends the SSO login with the country code and social_media as separate request arguments. It
     * then routes on which of user, user.mobile and token the body holds; _statusCode is not
     * consulted. The tag given here comes back through every LoginCallback method.
     */
    fun loginSso(
        weakReference: WeakReference<Context?>, countryCode: String, social_media: String,
        body: LoginSSOParams, tag: String, callback: LoginCallback,
    ): Boolean {
        val api = ApiClient.getInstance(weakReference.get()).createService(
            AuthApi::class.java, ApiConfig.getOmhAppUrl()
        )
        try {
            val call = api.loginSso(
                ApiConfig.getApi3Key(weakReference.get()!!),
                countryCode,
                social_media,
                body,
            )
            call.enqueue(object : Callback<AuthResponse?> {
                override fun onResponse(
                    call: Call<AuthResponse?>, response: Response<AuthResponse?>,
                ) {
                    val context = weakReference.get()
                    if (context != null && !UnauthorizedDialogManager.getInstance()
                            .handleAuthError(context, response.code())
                    ) {
                        // The tag parameter shadows the companion's tag here, so the
                        // class-qualified name is needed to log under AuthClient.
                        DebugLog.logError(
                            AuthClient.tag, "User is not authorize ${call.request().url}",
                        )
                        return
                    }
                    val returnResponse = response.body()
                    if (response.isSuccessful) {
                        // Cases traced through the chain below. User with mobile: full login. User
                        // with no mobile and no token: also full login. User with no mobile but a
                        // token: onUserTokenReceived. No user but a token: onTokenReceived. No
                        // user and no token, or a null body or _data: onError.
                        if (returnResponse?._data?.user != null && (returnResponse._data?.user?.mobile != null || returnResponse._data?.token == null)) {
                            val realmHelper = UserRealmHelper.getInstance()
                            // The session is written and onSuccess fires only after Realm reports
                            // the user saved. Anything that reads the user from Realm inside
                            // onSuccess therefore finds it.
                            realmHelper.saveUser(returnResponse._data!!.user) {
                                persistLoginSession(response, call, returnResponse, callback, countryCode, tag)
                            }
                        } else if (returnResponse?._data?.user == null && returnResponse?._data?.token != null) {
                            val token = returnResponse._data!!.token!!
                            callback.onTokenReceived(token, tag)
                        } else if (returnResponse?._data?.user?.mobile == null && returnResponse?._data?.token != null) {
                            val token = returnResponse._data!!.token!!
                            callback.onUserTokenReceived(token, tag)
                        } else {
                            // Reached only when _data has neither a user nor a token, or when the
                            // body or _data is null.
                            callback.onError(returnResponse, tag)
                        }
                    } else {
                        callback.onError(returnResponse, tag)
                    }
                }

                override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                    val errorResponse = AuthResponse()
                    errorResponse._statusCode = -2
                    errorResponse._message = t.localizedMessage
                    callback.onError(errorResponse, tag)
                }
            })
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResponse = AuthResponse()
            errorResponse._statusCode = -2
            errorResponse._message = "Error occurred"
            callback.onError(errorResponse, tag)
            return false
        }
    }

    /**
     * Mobile sign-up. Its flow matches forgetPassword: success only with an HTTP success and
     * _statusCode 1. No user is saved here, so the session begins later in verifyOtpConfirm or
     * verifyOtp.
     */
    fun signUp(
        weakReference: WeakReference<Context?>,
        countryCode: String,
        body: SignUpParams,
        callback: SignUpCallback,
    ): Boolean {
        val api = ApiClient.getInstance(weakReference.get()).createService(
            AuthApi::class.java, ApiConfig.getOmhAppUrl()
        )
        try {
            val call = api.signUpMobile(ApiConfig.getApi3Key(weakReference.get()!!), countryCode, body)
            call.enqueue(object : Callback<SignUpResponse?> {
                override fun onResponse(
                    call: Call<SignUpResponse?>, response: Response<SignUpResponse?>,
                ) {
                    val context = weakReference.get()
                    if (context != null && !UnauthorizedDialogManager.getInstance()
                            .handleAuthError(context, response.code())
                    ) {
                        DebugLog.logError(
                            tag, "User is not authorize ${call.request().url}"
                        )
                        return
                    }
                    val returnResponse = response.body()
                    if (response.isSuccessful) {
                        if (returnResponse != null) {
                            if (returnResponse._statusCode == 1) {
                                // onSuccess
                                callback.onSuccess(returnResponse)
                            } else {
                                // onError
                                callback.onError(returnResponse)
                            }
                        } else {
                            // onError
                            callback.onError(returnResponse)
                        }
                    } else {
                        // onError
                        callback.onError(returnResponse)
                    }
                }

                override fun onFailure(call: Call<SignUpResponse?>, t: Throwable) {
                    val errorResponse = SignUpResponse()
                    errorResponse._statusCode = -2
                    errorResponse._message = t.localizedMessage
                    callback.onError(errorResponse)
                }
            })
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResponse = SignUpResponse()
            errorResponse._statusCode = -2
            errorResponse._message = "Error occurred"
            callback.onError(errorResponse)
            return false
        }
    }

    /**
     * Uses AccountApi instead of AuthApi. It stores the session inline, with the same preference
     * writes and user refresh that the persist helpers perform.
     */
    fun verifyOtp(
        weakReference: WeakReference<Context?>,
        countryCode: String,
        body: UserUpdateOTPParams,
        callback: VerifyOtpCallback,
    ): Boolean {
        val api = ApiClient.getInstance(weakReference.get()).createService(
            AccountApi::class.java, ApiConfig.getOmhAppUrl()
        )
        try {
            // This call also sends app version info. Success here needs both status 1 and a user.
            // The user is saved to Realm, where the account screens read it, before onSuccess.
            val call: Call<AuthResponse?> = api.verifySignupMobileOtp(
                ApiConfig.getApi3Key(weakReference.get()!!),
                ApiConfig.getAppVersionInfo(weakReference.get()!!),
                countryCode,
                body,
            )
            call.enqueue(object : Callback<AuthResponse?> {
                override fun onResponse(
                    call: Call<AuthResponse?>, response: Response<AuthResponse?>,
                ) {
                    val context = weakReference.get()
                    if (context != null && !UnauthorizedDialogManager.getInstance()
                            .handleAuthError(context, response.code())
                    ) {
                        DebugLog.logError(
                            tag, "User is not authorize ${call.request().url}"
                        )
                        return
                    }
                    val returnResponse = response.body()
                    if (response.isSuccessful) {
                        if (returnResponse != null) {
                            // A body with status 1 but no user counts as an error here. Example:
                            // status 1 with _data null goes to onError.
                            if (returnResponse._statusCode == 1 &&
                                returnResponse._data?.user != null
                            ) {
                                // Header names only; values carry the session token
                                DebugLog.logError(
                                    tag, "v2SignUpMobileVerify -- response.header() -- ${response.headers().names()}"
                                )
                                DebugLog.logError(
                                    tag, "v2SignUpMobileVerify -- call.request().header() -- ${call.request().headers.names()}"
                                )
                                // The header lookup ignores case, since OkHttp header names are
                                // case-insensitive. If the header is missing, null is what gets
                                // passed.
                                AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
                                    .putString("spk_user_jwt", response.headers()["authorization"])
                                // If user is null, the safe call gives null, and Kotlin's toString
                                // on null stores the text "null".
                                AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
                                    .putString("spk_login_user", returnResponse._data!!.user?._id.toString())
                                AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
                                    .putString("spk_login_user_uid", returnResponse._data!!.user?._uid.toString())
                                // The user is set only when AppBase has an instance and
                                // refreshUser returns one. Otherwise the step is skipped, but the
                                // Realm save and onSuccess still follow.
                                val user = AppBase.getInstance()?.refreshUser()
                                if (user != null) {
                                    user.setUser(returnResponse._data!!.user)
                                }
                                // onSuccess
                                UserRealmHelper.getInstance().saveUser(returnResponse._data!!.user) {
                                    callback.onSuccess(returnResponse, response.headers()["authorization"], countryCode)
                                }
                            } else {
                                // onError
                                callback.onError(returnResponse)
                            }
                        } else {
                            // onError
                            callback.onError(returnResponse)
                        }
                    } else {
                        // onError
                        callback.onError(returnResponse)
                    }
                }

                override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                    val errorResponse = AuthResponse()
                    errorResponse._statusCode = -2
                    errorResponse._message = t.localizedMessage
                    callback.onError(errorResponse)
                }
            })
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResponse = AuthResponse()
            errorResponse._statusCode = -2
            errorResponse._message = "Error occurred"
            callback.onError(errorResponse)
            return false
        }
    }

    /**
     * Confirms the sign-up OTP with the key and app version info. Success needs only _statusCode
     * 1; the user from _data goes to saveUser as it is, and persistSignUpSession runs once the
     * save completes.
     */
    fun verifyOtpConfirm(
        weakReference: WeakReference<Context?>,
        countryCode: String,
        body: UserUpdateOTPParams,
        callback: VerifyOtpConfirmCallback,
    ): Boolean {
        val api = ApiClient.getInstance(weakReference.get()).createService(
            AccountApi::class.java, ApiConfig.getOmhAppUrl()
        )
        try {
            val call: Call<AuthResponse?> = api.confirmSignupMobileOtp(
                ApiConfig.getApi3Key(weakReference.get()!!),
                ApiConfig.getAppVersionInfo(weakReference.get()!!),
                countryCode,
                body,
            )
            call.enqueue(object : Callback<AuthResponse?> {
                override fun onResponse(
                    call: Call<AuthResponse?>, response: Response<AuthResponse?>,
                ) {
                    val context = weakReference.get()
                    if (context != null && !UnauthorizedDialogManager.getInstance()
                            .handleAuthError(context, response.code())
                    ) {
                        DebugLog.logError(
                            tag, "User is not authorize ${call.request().url}"
                        )
                        return
                    }
                    val returnResponse = response.body()
                    if (response.isSuccessful) {
                        if (returnResponse != null) {
                            if (returnResponse._statusCode == 1) {
                                val realmHelper = UserRealmHelper.getInstance()
                                // _data!! throws inside this callback if a status-1 body has no
                                // _data. That exception is outside the method's try, so no onError
                                // is sent for it.
                                realmHelper.saveUser(returnResponse._data!!.user) {
                                    persistSignUpSession(
                                        response, call, returnResponse, callback, countryCode,
                                    )
                                }
                            } else {
                                // onError
                                callback.onError(returnResponse)
                            }
                        } else {
                            // onError
                            callback.onError(returnResponse)
                        }
                    } else {
                        // onError
                        callback.onError(returnResponse)
                    }
                }

                override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                    val errorResponse = AuthResponse()
                    errorResponse._statusCode = -2
                    errorResponse._message = t.localizedMessage
                    callback.onError(errorResponse)
                }
            })
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResponse = AuthResponse()
            errorResponse._statusCode = -2
            errorResponse._message = "Error occurred"
            callback.onError(errorResponse)
            return false
        }
    }

    /**
     * Changes the account's mobile number. The request carries the authorization built from
     * userJWT, the API key, the version info, the country code and userUID. Success depends only
     * on the body holding a user, not on _statusCode.
     */
    fun updateMobile(
        weakReference: WeakReference<Context?>,
        userJWT: String?,
        countryCode: String,
        userUID: String,
        body: AuthUpdateMobileParams,
        callback: UpdateMobileCallback,
    ): Boolean {
        val api = ApiClient.getInstance(weakReference.get()).createService(
            AuthApi::class.java, ApiConfig.getOmhAppUrl()
        )
        try {
            // The JWT is passed through SnackbarUtils.getAuthorization, and userUID travels with
            // it in the request.
            val call = api.updateMobile(
                SnackbarUtils.getAuthorization(userJWT),
                ApiConfig.getApi3Key(weakReference.get()!!),
                ApiConfig.getAppVersionInfo(weakReference.get()!!),
                countryCode,
                userUID,
                body,
            )
            call.enqueue(object : Callback<AuthResponse?> {
                override fun onResponse(
                    call: Call<AuthResponse?>, response: Response<AuthResponse?>,
                ) {
                    val context = weakReference.get()
                    if (context != null && !UnauthorizedDialogManager.getInstance()
                            .handleAuthError(context, response.code())
                    ) {
                        DebugLog.logError(
                            tag, "User is not authorize ${call.request().url}"
                        )
                        return
                    }
                    val returnResponse = response.body()
                    if (response.isSuccessful) {
                        // Example: an HTTP 200 with _statusCode 0 that still includes a user is
                        // treated as success.
                        if (returnResponse?._data?.user != null) {
                            val realmHelper = UserRealmHelper.getInstance()
                            realmHelper.saveUser(returnResponse._data!!.user) {
                                // persistUser refreshes the in-memory user but writes no
                                // preferences, so the stored JWT and user ids stay as they were.
                                persistUser(returnResponse, callback)
                            }
                        } else {
                            // onError
                            callback.onError(returnResponse)
                        }
                    } else {
                        // onError
                        callback.onError(returnResponse)
                    }
                }

                override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                    val errorResponse = AuthResponse()
                    errorResponse._statusCode = -2
                    errorResponse._message = t.localizedMessage
                    callback.onError(errorResponse)
                }
            })
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResponse = AuthResponse()
            errorResponse._statusCode = -2
            errorResponse._message = "Error occurred"
            callback.onError(errorResponse)
            return false
        }
    }

    /**
     * SSO sign-up sends only the API key, the country code and params. Success needs a successful
     * HTTP response, a non-null _data and _statusCode 1. The user inside _data is saved before
     * persistSsoSession runs.
     */
    fun signUpSso(
        weakReference: WeakReference<Context?>,
        countryCode: String,
        accessTokenForSSO: String?,
        params: SignUpSSOParams,
        tag: String?,
        callback: SignUpSsoCallback,
    ): Boolean {
        val api = ApiClient.getInstance(weakReference.get()).createService(
            AuthApi::class.java, ApiConfig.getOmhAppUrl()
        )
        try {
            val call = api.signUpSso(
                ApiConfig.getApi3Key(weakReference.get()!!), countryCode, params,
            )
            call.enqueue(object : Callback<AuthResponse?> {
                override fun onResponse(
                    call: Call<AuthResponse?>, response: Response<AuthResponse?>,
                ) {
                    val context = weakReference.get()
                    if (context != null && !UnauthorizedDialogManager.getInstance()
                            .handleAuthError(context, response.code())
                    ) {
                        DebugLog.logError(
                            AuthClient.tag, "User is not authorize ${call.request().url}"
                        )
                        return
                    }
                    val returnResponse = response.body()
                    // Logs the whole body through its string form, whatever that includes, before
                    // any success check.
                    DebugLog.logError(
                        AuthClient.tag, "v3SignUpSSO -- response.body -- $returnResponse"
                    )
                    if (response.isSuccessful) {
                        // Only _data is checked here. The user it holds may be null and is still
                        // passed to saveUser.
                        if (returnResponse?._data != null) {
                            if (returnResponse._statusCode == 1) {
                                val realmHelper = UserRealmHelper.getInstance()
                                realmHelper.saveUser(returnResponse._data!!.user) {
                                    persistSsoSession(response, call, returnResponse, callback, countryCode)
                                }
                            } else {
                                // onError
                                callback.onError(returnResponse)
                            }
                        } else {
                            // onError
                            callback.onError(returnResponse)
                        }
                    } else {
                        // onError
                        callback.onError(returnResponse)
                    }
                }

                override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                    val errorResponse = AuthResponse()
                    errorResponse._statusCode = -2
                    errorResponse._message = t.localizedMessage
                    callback.onError(errorResponse)
                }
            })
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResponse = AuthResponse()
            errorResponse._statusCode = -2
            errorResponse._message = "Error occurred"
            callback.onError(errorResponse)
            return false
        }
    }

    /**
     * Finishes a full SSO login. It stores the header token and the user's _id and _uid, then
     * updates the refreshed AppBase user, then calls onSuccess with the caller's tag. Because the
     * writes come first, the listener can read the new session from AppPreferences right away.
     */
    private fun persistLoginSession(
        httpResponse: Response<AuthResponse?>,
        call: Call<AuthResponse?>,
        returnResponse: AuthResponse?,
        callback: LoginCallback,
        countryCode: String,
        tag: String,
    ) {
        // Header names only; values carry the session token
        DebugLog.logError(
            AuthClient.tag, "v2LoginSSO -- response.header() -- ${httpResponse.headers().names()}"
        )
        DebugLog.logError(
            AuthClient.tag, "v2LoginSSO -- call.request().header() -- ${call.request().headers.names()}"
        )
        // Each write fetches AppPreferences from the application context of AppBase, not from the
        // caller's context. This works even after the screen's context has been collected.
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_user_jwt", httpResponse.headers()["authorization"])
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_login_user", returnResponse!!._data!!.user?._id.toString())
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_login_user_uid", returnResponse._data!!.user?._uid.toString())
        // The result is null when AppBase has no instance or refreshUser returns null. In that
        // case only the preferences are updated.
        val session = AppBase.getInstance()?.refreshUser()
        if (session != null) {
            session.setUser(returnResponse._data!!.user)
        }
        callback.onSuccess(returnResponse, httpResponse.headers()["authorization"], countryCode, tag)
    }

    /**
     * Same storage steps as persistLoginSession, for verifyOtpConfirm. Its listener takes no tag,
     * and log lines go under the companion tag.
     */
    private fun persistSignUpSession(
        httpResponse: Response<AuthResponse?>,
        call: Call<AuthResponse?>,
        response: AuthResponse?,
        callback: VerifyOtpConfirmCallback,
        countryCode: String,
    ) {
        // Header names only; values carry the session token
        DebugLog.logError(
            tag, "v2SignUpverifyOTPConfirm -- response.header() -- ${httpResponse.headers().names()}"
        )
        DebugLog.logError(
            tag,
            "v2SignUpverifyOTPConfirm -- call.request().header() -- ${call.request().headers.names()}",
        )
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_user_jwt", httpResponse.headers()["authorization"])
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_login_user", response!!._data!!.user?._id.toString())
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_login_user_uid", response._data!!.user?._uid.toString())
        val user = AppBase.getInstance()?.refreshUser()
        if (user != null) {
            user.setUser(response._data!!.user)
        }
        // onSuccess gets the raw header value, which is the same value just stored under
        // spk_user_jwt.
        callback.onSuccess(response, httpResponse.headers()["authorization"], countryCode)
    }

    /**
     * Used only by updateMobile after the Realm save. It replaces the in-memory user and reports
     * success, but touches no stored token or id.
     */
    private fun persistUser(returnResponse: AuthResponse?, callback: UpdateMobileCallback) {
        val user = AppBase.getInstance()?.refreshUser()
        if (user != null) {
            user.setUser(returnResponse!!._data!!.user)
        }
        // onSuccess
        callback.onSuccess(returnResponse)
    }

    /**
     * Stores the session for signUpSso in the same order as the other persist helpers. The header
     * token and ids go in first, then the AppBase user, then onSuccess.
     */
    private fun persistSsoSession(
        httpResponse: Response<AuthResponse?>,
        call: Call<AuthResponse?>,
        returnResponse: AuthResponse?,
        callback: SignUpSsoCallback,
        countryCode: String,
    ) {
        // Header names only; values carry the session token
        DebugLog.logError(
            tag, "v3SignUpSSO -- response.header() -- ${httpResponse.headers().names()}"
        )
        DebugLog.logError(
            tag, "v3SignUpSSO -- call.request().header() -- ${call.request().headers.names()}"
        )
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_user_jwt", httpResponse.headers()["authorization"])
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_login_user", returnResponse!!._data!!.user?._id.toString())
        AppPreferences.getInstance(AppBase.getInstance()?.applicationContext)
            .putString("spk_login_user_uid", returnResponse._data!!.user?._uid.toString())
        val user = AppBase.getInstance()?.refreshUser()
        if (user != null) {
            user.setUser(returnResponse._data!!.user)
        }
        callback.onSuccess(returnResponse, httpResponse.headers()["authorization"], countryCode)
    }

    /**
     * Provides the logging tag and the single shared client.
     */
    companion object {
        /**
         * Used for every log line in this class. Methods with their own tag parameter write
         * AuthClient.tag to reach this one.
         */
        val tag: String = AuthClient::class.java.simpleName

        /**
         * Created on first request and kept for the process's lifetime. No call in this class
         * clears it.
         */
        private var instance: AuthClient? = null

        @JvmStatic
        fun obtain(): AuthClient? = getOrCreate()

        /**
         * The first call builds the client and every later call returns that same object. The
         * check-then-assign is not synchronized.
         */
        fun getOrCreate(): AuthClient? {
            if (instance == null) {
                instance = AuthClient()
            }
            return instance
        }
    }
}
