/*
 * Drives mobile login: loginMobile hands the API key, country code and params to the repository
 * and turns the returned flow into a StateFlow that starts collecting at once. The success and
 * failure callbacks push one-off LoginState events into a channel, which the UI reads through
 * state.
 */
package app.auth

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.AuthRepository
import com.welsavo.models.responses.AuthResponse
import com.welsavo.models.retrofit.params.LoginMobileParams
import app.resources.AppBase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.Response
import util2.ApiConfig
import util2.Result

class AuthViewModel(
    private val application: Application,
    private val repository: AuthRepository
) : ViewModel() {
    /**
     * Default rendezvous channel: each send suspends inside viewModelScope until a collector of
     * state takes the event.
     */
    private val loginEvents = Channel<LoginState>()

    /**
     * receiveAsFlow hands each event to a single collector and never replays it, so an event sent
     * while nothing collects waits in its suspended send.
     */
    val state: Flow<LoginState> = loginEvents.receiveAsFlow()

    /**
     * Each call builds a new StateFlow whose first value is null. Eager sharing in viewModelScope
     * starts the request even before anyone collects, and keeps it running until the ViewModel is
     * cleared.
     */
    fun loginMobile(loginMobileParams2: LoginMobileParams): StateFlow<Result<Response<AuthResponse>>?> {
        return repository.loginMobile(
            ApiConfig.getApi3Key(application.applicationContext),
            loginMobileParams2.countryCode,
            loginMobileParams2,
            onFetchSuccess = {
                viewModelScope.launch {
                    loginEvents.send(LoginState.LoginSuccess(it?.body()!!))
                }
                // The repository has stored the logged-in user; its profile goes to analytics.
                AppBase.getInstance()?.refreshUserAttributes()
            },
            onFetchFailed = {
                viewModelScope.launch {
                    loginEvents.send(LoginState.ShowErrorMessage(it))
                }
            }
        ).stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * Events sent through loginEvents: an error carries the Throwable given to onFetchFailed, and
     * a success carries the response body.
     */
    sealed class LoginState {
        data class ShowErrorMessage(val error: Throwable) : LoginState()
        data class LoginSuccess(val loginResponse2: AuthResponse) : LoginState()
    }
}
