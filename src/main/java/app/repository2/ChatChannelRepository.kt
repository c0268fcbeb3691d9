/*
 * Starts the network calls that create a chat channel, either the plain kind or the Sendbird kind,
 * and returns each as LiveData of Resource. Each method builds an anonymous NetworkCallResource on
 * the shared executors. In it, createCall issues the API request and saveCallResult only logs the
 * item. getResult() supplies the LiveData handed back to the caller.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import api2.ChatChannelApi
import app.resources.AppExecutors
import com.welsavo.models.network.Resource
import com.welsavo.models.responses.ChatChannelResponse
import com.welsavo.models.responses.SendbirdChatChannelResponse
import com.welsavo.models.retrofit.params.InitChatChannelParams
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams
import util2.DebugLog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.ref.WeakReference

/**
 * Each request builds a new NetworkCallResource on the shared executors, so concurrent calls keep
 * no state in common.
 */
class ChatChannelRepository constructor(
  private val chatSourceService: ChatChannelApi,
  private val appExecutors: AppExecutors = AppExecutors())
{

  /**
   * The WeakReference context, JWT, params and country code are captured by the anonymous object
   * and passed straight to createChatChannel when createCall runs.
   */
  fun requestChatChannel(context: WeakReference<Context>,
                         userJWT: String,
                         countryCode: String,
                         initChatChannelParams: InitChatChannelParams):
    LiveData<Resource<ChatChannelResponse>>
  {

    return object : NetworkCallResource<ChatChannelResponse>(appExecutors) {
      override fun saveCallResult(item: ChatChannelResponse) {
        // Nothing is persisted here; the item is only logged, tagged with FavouritesRepository's
        // simple name.
        DebugLog.logError(FavouritesRepository::class.java.simpleName, "item : " + item)
      }

      override fun createCall(): Observable<ChatChannelResponse> {
        // flatMap sends each response through wrapResponse, which re-emits that same response
        // object.
        return chatSourceService.createChatChannel(context, userJWT, initChatChannelParams, countryCode).flatMap { response: ChatChannelResponse -> wrapResponse(response) }
      }
      private fun wrapResponse(resp: ChatChannelResponse) : ObservableSource<ChatChannelResponse> {
        // Both branches emit resp unchanged, so a response with isSuccessful false or null _data
        // still reaches the subscriber as a normal item, not as an Rx error.
        return if (resp.isSuccessful && resp._data != null) {
          Observable.just(resp)
        } else Observable.just(resp)
      }
    }.getResult()
  }

  fun requestSendbirdChatChannel(context: WeakReference<Context>,
                         userJWT: String,
                         countryCode: String,
                         initSendbirdChatChannelParams: InitSendbirdChatChannelParams):
    LiveData<Resource<SendbirdChatChannelResponse>>
  {

    // Mirrors requestChatChannel, but the request goes to createSendbirdChatChannel and the result
    // type is SendbirdChatChannelResponse.
    return object : NetworkCallResource<SendbirdChatChannelResponse>(appExecutors) {
      override fun saveCallResult(item: SendbirdChatChannelResponse) {
        DebugLog.logError(FavouritesRepository::class.java.simpleName, "item : " + item)
      }

      override fun createCall(): Observable<SendbirdChatChannelResponse> {
        return chatSourceService.createSendbirdChatChannel(context, userJWT, initSendbirdChatChannelParams, countryCode).flatMap { response: SendbirdChatChannelResponse -> wrapResponse(response) }
      }
      private fun wrapResponse(resp: SendbirdChatChannelResponse) : ObservableSource<SendbirdChatChannelResponse> {
        // As in the plain variant, an unsuccessful or data-less response is emitted as an ordinary
        // item.
        return if (resp.isSuccessful && resp._data != null) {
          Observable.just(resp)
        } else Observable.just(resp)
      }
    }.getResult()
  }
}
