/*
 * Declares the chat endpoints for Retrofit; each returns an RxJava Observable that sends its POST
 * only when subscribed and emits the parsed response once. Two calls create a channel: one ties it
 * to a listing under its own path prefix, and the other goes through "chat/v1". The third posts a
 * message into an existing channel named by its uid.
 */
package app.api;

import com.welsavo.models.responses.ChatChannelMessageResponse;
import com.welsavo.models.responses.ChatChannelResponse;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.retrofit.params.ChatMessageCreateParams;
import com.welsavo.models.retrofit.params.InitChatChannelParams;
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Observable;

public interface ChatApi {

    /**
     * Creates a channel around a listing and parses the reply into its own response type, which
     * differs from the ChatChannelResponse that createChatChannel returns.
     */
    @POST("sendbird/v1/createListingChannel")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<SendbirdChatChannelResponse> createListingChannel(@Header("Authorization") String token,
                                                          @Header("X-Api-Key") String key,
                                                          @Header("User-Agent") String userAgent,
                                                          @Header("Accept-Country") String country,
                                                          @Body InitSendbirdChatChannelParams params);

    @POST("chat/v1")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<ChatChannelResponse> createChatChannel(@Header("Authorization") String token,
                                               @Header("X-Api-Key") String key,
                                               @Header("User-Agent") String userAgent,
                                               @Header("Accept-Country") String country,
                                               @Body InitChatChannelParams params);

    /**
     * This is the only call in these interfaces that sends "Cache-control: no-cache" instead of
     * the long max-age, so a cache is not allowed to answer a message send. The channel uid is
     * URL-encoded into the path, and the message goes as the body.
     */
    @POST("chat/channel/{channel_uid}/message/send")
    @Headers({"Accept: application/json", "Cache-control: no-cache", "newAPIAuth: true"})
    Observable<ChatChannelMessageResponse> sendChannelMessage(@Header("Authorization") String token,
                                                       @Header("X-Api-Key") String key,
                                                       @Header("User-Agent") String userAgent,
                                                       @Header("Accept-Country") String country,
                                                       @Path("channel_uid") String channelUid,
                                                       @Body ChatMessageCreateParams message);

}
