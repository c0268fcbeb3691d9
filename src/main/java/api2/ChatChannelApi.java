/*
 * Builds chat-service requests as Observables that are returned without being subscribed. With
 * RxJava's Retrofit adapter, nothing is sent until the caller subscribes. Each method asks
 * ApiClient for a ChatApi service bound to ApiConfig.getOmhAppUrl(). It then passes the
 * country-derived authorization, the API key and app version info (both read through the weakly
 * held Context), the user's JWT and the request body.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.ChatChannelMessageResponse;
import com.welsavo.models.responses.ChatChannelResponse;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.retrofit.params.ChatMessageCreateParams;
import com.welsavo.models.retrofit.params.InitChatChannelParams;
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams;

import app.api.ChatApi;
import app.network2.ApiClient;

import util2.ApiConfig;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

public class ChatChannelApi {

    /**
     * Set on the first getInstance call and reused afterwards; the object keeps no per-request
     * state, because every method takes its inputs as parameters.
     */
    public static ChatChannelApi instance;

    public static ChatChannelApi getInstance() {
        if (instance == null) {
            instance = new ChatChannelApi();
        }
        return instance;
    }

    public Observable<ChatChannelResponse> createChatChannel(WeakReference<Context> reference, String country, InitChatChannelParams chatChannelParams, String userJWT) {
        // reference.get() is read again for each argument instead of once into a local, so every
        // read sees whatever the reference holds at that moment.
        ChatApi api = ApiClient.getInstance(reference.get()).createService(ChatApi.class, ApiConfig.getOmhAppUrl());
        return api.createChatChannel(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userJWT, chatChannelParams);
    }

    public Observable<SendbirdChatChannelResponse> createSendbirdChatChannel(WeakReference<Context> reference, String country, InitSendbirdChatChannelParams chatChannelParams, String userJWT) {
        ChatApi api = ApiClient.getInstance(reference.get()).createService(ChatApi.class, ApiConfig.getOmhAppUrl());
        // This variant sends its params to createListingChannel rather than createChatChannel and
        // yields a different response type.
        return api.createListingChannel(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userJWT, chatChannelParams);
    }

    public Observable<ChatChannelMessageResponse> createChatMessage(WeakReference<Context> reference, ChatMessageCreateParams chatMessageCreateParams, String country, String userJWT) {
        // Any exception while building the call, including a null params object, makes this method
        // return null instead of an Observable, so callers must check before subscribing.
        try {
            ChatApi api = ApiClient.getInstance(reference.get()).createService(ChatApi.class, ApiConfig.getOmhAppUrl());
            // The channel uid goes into the request separately, taken from the same params object
            // that is also sent as the body.
            return api.sendChannelMessage(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userJWT, chatMessageCreateParams.getChannel_uid(), chatMessageCreateParams);
        } catch (Exception e) {
            return null;
        }
    }
}
