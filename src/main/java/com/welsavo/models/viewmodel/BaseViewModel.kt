/*
 * Base view model that delivers Facebook login outcomes as one-time events. Each event placed in
 * the channel goes through receiveAsFlow to a single collector and is not replayed to later
 * collectors.
 */
package com.welsavo.models.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import app.repository2.AuthRepository
import com.welsavo.models.responses.AuthResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

abstract class BaseViewModel(private val application: Application,
                             private val authRepo2: AuthRepository,
) : ViewModel() {
    private val TAG = "BaseViewModel"

    sealed class FaceBookLoginEvent {
        data class LoginSuccess(val loginResponse2: AuthResponse) : FaceBookLoginEvent()
        data class ShowErrorMessage(val error: Throwable) : FaceBookLoginEvent()
    }


    private val facebookLoginEventChannel = Channel<FaceBookLoginEvent>()
    val facebookLoginEvents = facebookLoginEventChannel.receiveAsFlow()


}
