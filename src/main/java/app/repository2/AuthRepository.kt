/*
 * Logs a user in by mobile number through AuthApi inside a cold flow, saving the user and session
 * on success and reporting outcomes through the two callbacks. The flow emits one
 * Result.Success(null) before the request and nothing afterwards, so real results arrive only
 * through onFetchSuccess or onFetchFailed. A status code of 1 with a user in the body saves that
 * user to UserRealmDao, stores the authorization header, id and uid in AppPreferences, and sets
 * the user on AppBase. Nothing runs until the flow is collected.
 */
package app.repository2

import android.content.Context
import app.api.AuthApi
import app.realm.UserRealmDao
import app.resources.AppBase
import app.resources.StringRes
import com.welsavo.models.responses.AuthResponse
import com.welsavo.models.retrofit.params.LoginMobileParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import retrofit2.Response
import util2.DebugLog
import util2.AppPreferences
import util2.Result
import util2.SnackbarUtils
import java.io.IOException

class AuthRepository(
    private val context: Context,
    private val service: AuthApi,
    private val userDao: UserRealmDao
) {
    /**
     * The collector must collect the returned flow to start the request. Each failure message has
     * the form "<code>: <text>", built from the body's status code and a string resource.
     */
    fun loginMobile(
        apiKey: String,
        countryCode: String,
        loginMobileParams2: LoginMobileParams,
        onFetchSuccess: (Response<AuthResponse>) -> Unit,
        onFetchFailed: (Throwable) -> Unit
    ): Flow<Result<Response<AuthResponse>>> = flow {
        // Initial emission carries no data
        emit(Result.Success(null))
        try {
            val response = service.loginMobile(apiKey, countryCode, loginMobileParams2)
            // Read here only for logging; the save below reads the body again.
            val user = response?.body()?._data?.user
            DebugLog.logError("AuthRepo2", "user -- $user")
            // The authorization header carries the session token, so it is left out of the log
            DebugLog.logError(
                "AuthRepo2",
                "it?.headers() -- ${response?.headers()?.newBuilder()?.removeAll("authorization")?.build()}"
            )

            // The user is saved only when the body carries one and the status code is 1.
            response?.body()?._data?.user?.takeIf { response?.body()?.get_statusCode() == 1 }?.let {
                // Persist the logged-in user and cache the session
                DebugLog.logError("AuthRepo2", "saved -- ${response.body()?._data?.user}")
                userDao.saveUser(it)
                // Stores the raw authorization header value; if the header is missing, null is
                // passed to putString.
                saveUserJwt(response.headers().get("authorization"))
                saveLoginUser(it.get_id().toString())
                saveLoginUserUid(it.get_uid().toString())
                AppBase.getInstance()?.refreshUser()?.setUser(it)
            }

            // This runs after any saving. A code of 1 with no user in the body still reaches
            // onFetchSuccess, although nothing has been saved.
            when (response?.body()?.get_statusCode()) {
                1 -> onFetchSuccess.invoke(response)
                -324 -> onFetchFailed.invoke(Throwable("-324: ${context.getString(StringRes.login_error_code_324)}"))
                -349 -> {
                    // The message lists the body's methods, formatted by SnackbarUtils.formatList.
                    val methods = response.body()!!._data?.methods
                    val res = context.getString(StringRes.login_error_code_349, SnackbarUtils.formatList(methods))
                    onFetchFailed.invoke(Throwable("-349: $res"))
                }
                else -> onFetchFailed.invoke(
                    Throwable("${response?.body()?.get_statusCode()}: ${context.getString(StringRes.login_failed)}")
                )
            }
        } catch (throwable: Throwable) {
            // Only HttpException and IOException reach onFetchFailed. Any other throwable,
            // including coroutine cancellation, is rethrown to the flow's collector.
            when (throwable) {
                is HttpException, is IOException -> {
                    onFetchFailed.invoke(throwable)
                }
                else -> throw throwable
            }
        }
    }

    companion object

    /**
     * If AppPreferences.getInstance returns null, the value is not stored. The same holds for the
     * two helpers below.
     */
    fun saveUserJwt(userJwt: String?) {
        AppPreferences.getInstance(context)?.putString("spk_user_jwt", userJwt)
    }

    fun saveLoginUser(loginUser: String?) {
        AppPreferences.getInstance(context)?.putString("spk_login_user", loginUser)
    }

    fun saveLoginUserUid(loginUserUid: String?) {
        AppPreferences.getInstance(context)?.putString("spk_login_user_uid", loginUserUid)
    }
}
