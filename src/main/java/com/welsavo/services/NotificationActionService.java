/*
 * Handles actions sent from chat notifications. Action 1 reads the inline reply typed into the
 * notification and sends it as a TEXT chat message to the channel named in the intent. The reply
 * uses the JWT stored in AppPreferences. When the asynchronous send finishes, the original
 * notification (same tag and id) is replaced by a short "Message Sent" or "Unable to send message"
 * notice. Tapping that notice opens SplashActivity with a chat deep link for the channel. On
 * Android O and later the service runs in the foreground with an empty notification on its own
 * channel.
 */
package com.welsavo.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.welsavo.models.responses.ChatChannelMessageResponse;
import com.welsavo.models.retrofit.params.ChatMessageCreateParams;
import com.welsavo.models.retrofit.params.ChatMessageDataParams;
import com.welsavo.ui.SplashActivity;

import api2.ChatChannelApi;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

public class NotificationActionService extends IntentService {

    public static final String logTag = "NotificationActionService";
    /**
     * Created in onCreate and disposed in onDestroy.
     */
    public CompositeDisposable disposable;

    public NotificationActionService() {
        super(logTag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notif_action";
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "Notification Action",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("").setContentText("").build();
            startForeground(1, notification);
        }
        disposable = new CompositeDisposable();
        DebugLog.e(logTag, "onCreate");

    }


    /**
     * Returns the text the user typed into the notification's reply field, stored under
     * "key_text_reply". Returns null when the intent carries no RemoteInput results.
     */
    public static CharSequence getReplyText(Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getCharSequence("key_text_reply");
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.e(logTag, "onDestroy");
        // The null check covers a destroy that happens without onCreate having set the field.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) return;

        try {
            // A missing id or action arrives as 0; action 0 matches no case below, so such an
            // intent does nothing.
            final int notificationId = intent.getIntExtra(
                    "intent_xtra_notification_id",
                    0);
            final String notificationTag = intent.
                    getStringExtra("intent_xtra_notification_tag");
            final String channelUid = intent.
                    getStringExtra("intent_chat_channel_id");
            final String country = intent.
                    getStringExtra("intent_xtra_country");
            final int action = intent.
                    getIntExtra("intent_xtra_action", 0);
            // The token comes from saved preferences rather than from the intent.
            final String token = AppPreferences.getInstance(getApplicationContext()).getString("spk_user_jwt");
            final String userUid = AppPreferences.getInstance(getApplicationContext()).getString("spk_login_user_uid");
            DebugLog.e(logTag, "onHandlerIntent - " +
                    "notification_id " + notificationId +
                    " notificationTag " + notificationTag +
                    " channel_uid " + channelUid+
                    " country " + country +
                    " action " + action);


            // Only action 1 is handled; any other value is logged above and then ignored.
            switch (action){
                // 1: reply to a chat message
                case 1:
                    sendChatReply(intent, 
                            notificationId,
                            notificationTag,
                            channelUid,
                            country,
                            token);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a TEXT message for channelUid from the reply text and sends it. If the intent has no
     * reply text, replyText.toString() throws; the exception reaches the catch in onHandleIntent,
     * so nothing is sent and no notice is shown.
     */
    public final void sendChatReply(Intent intent,
                               final int notificationId,
                               final String notificationTag,
                               final String channelUid,
                               final String country,
                               final String token){
        CharSequence replyText = getReplyText(intent);
        DebugLog.e(logTag,"fcm - onHandleIntent - chat_reply "+replyText);
        ChatMessageCreateParams chatMessageCreateParams = new ChatMessageCreateParams();
        chatMessageCreateParams.setChannel_uid(channelUid);
        ChatMessageDataParams chatMessageDataParams = new ChatMessageDataParams();
        chatMessageDataParams.setMessage(replyText.toString());
        chatMessageCreateParams.setData(chatMessageDataParams);
        chatMessageCreateParams.setType("TEXT");

        DebugLog.e(logTag,"fcm - onHandleIntent - sending chat message "+chatMessageCreateParams);
        // The send is asynchronous. This method returns at once, and the callbacks below run later
        // on the main thread, after onHandleIntent has finished.
        ChatChannelApi
                .getInstance()
                .createChatMessage(new WeakReference<>(NotificationActionService.this), chatMessageCreateParams, token, country)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // OnNext
                        (ChatChannelMessageResponse response) -> {
                            DebugLog.e(logTag,"fcm - onHandleIntent - send chat message receive response "+response);
                            try {
                                // If isSuccessful throws, the exception is printed and control
                                // falls through to the failure notice, the same as an unsuccessful
                                // response.
                                if (response.isSuccessful()) {
                                    showReplyNotification(notificationId,
                                            notificationTag,
                                            channelUid,
                                            "Message Sent");
                                    // Returning here is what keeps the failure notice below from
                                    // overwriting "Message Sent".
                                    return;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            showReplyNotification(
                                    notificationId,
                                    notificationTag,
                                    channelUid,
                                    "Unable to send message");

                        },

                        // OnError
                        (Throwable thr) -> {
                            if (thr!=null){
                                thr.printStackTrace();
                            }
                            // Logs the error message, or the word null when there is no throwable
                            // or message.
                            DebugLog.e(logTag,"fcm - onHandleIntent - send chat message error occured " + (thr != null && thr.getMessage() != null ? thr.getMessage() : "null"));
                            showReplyNotification(
                                    notificationId,
                                    notificationTag,
                                    channelUid,
                                    "Unable to send message");
                        }
                );

    }

    /**
     * Posts the result notice with the same tag and id as the notification the reply came from, so
     * it takes that notification's place. Tapping it opens SplashActivity with a chat deep link
     * for showChatChannelId.
     */
    public final void showReplyNotification(final int notificationId,
                                 final String notificationTag,
                                 final String showChatChannelId,
                                 final String message){

        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK starts the activity in a fresh task, clearing whatever
        // task was there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The channel id is added as the channel_uid parameter of the chat path by
        // SnackbarUtils.setUrlParam.
        intent.setData(Uri.parse(SnackbarUtils.setUrlParam("com.acme.sg://path/chat", "channel_uid", showChatChannelId)));
        // FLAG_IMMUTABLE gives the explicit mutability flag that Android 12 and later require for
        // every PendingIntent. FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The notice uses the channel id "OMH_ANDROID_CHANNEL", not the "notif_action" channel
        // created in onCreate.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "OMH_ANDROID_CHANNEL")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The tag and id pair identifies the notification, so reusing both replaces the existing
        // one instead of adding a second.
        notificationManager.notify(notificationTag, notificationId, notificationBuilder.build());
    }

}
