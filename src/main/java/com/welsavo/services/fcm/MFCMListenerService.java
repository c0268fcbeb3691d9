/*
 * Receives Firebase Cloud Messaging pushes and either hands them to a push SDK or turns them into
 * Android notifications. onMessageReceived picks one branch per data payload. In the backend
 * branch a receipt event is tracked, then handleDataMessage raises the stored unread count,
 * updates the launcher badge, builds the notification through prepareNotification and posts it,
 * first loading an image when media-url is set. Chat payloads under the JSON "sendbird" key are
 * posted by showSendbirdNotification instead. State shared across calls lives in AppPreferences:
 * the last notification ID, the unread count and the current-activity marker, and both posting
 * paths call ensureNotificationChannel before notify.
 */
package com.welsavo.services.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.util.Pair;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welsavo.models.eventbus.FCMRegistrationEvent;
import com.welsavo.services.NotificationActionService;
import com.welsavo.ui.SplashActivity;

import app.core2.DeepLinkParser;

import util2.SnackbarUtils;
import util2.DebugLog;
import util2.AppPreferences;

import io.intercom.android.sdk.push.IntercomPushClient;
import me.leolin.shortcutbadger.ShortcutBadger;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;
import java.util.Random;

import com.bumptech.glide.Glide;

import app.resources.AppBase;
import app.resources.ResourceIds;
import app.resources.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * Routes each FCM data payload to exactly one handler, checked in this order: Intercom, then the
 * MoEngage check, then a "sendbird" key, and otherwise the backend path. Moving a check changes
 * which handler claims a payload that more than one would accept.
 */
public class MFCMListenerService extends FirebaseMessagingService {
    public static final String LOG_TAG = "MFCMListenerService";

    /**
     * One client per service instance, reused for every message; onMessageReceived asks it first
     * whether a payload is an Intercom push and, if so, lets it handle the whole payload.
     */
    public final IntercomPushClient intercomPushClient = new IntercomPushClient();

    /**
     * Replaces the intent's data URI with an app link built from payload keys. The two checks run
     * independently and in order, so a payload that is both a chat_msg with channel_uid and a
     * listing-details target ends with the listing link, because the second setData overwrites the
     * first. When neither matches, the data is left as it was, which keeps any deeplink URI set by
     * buildNotificationBuilder.
     */
    public final void setIntentData(Map<String, String> remoteMsgData, Intent intent) {
        // build the deep link
        if (remoteMsgData.containsKey("type")) {
            String notificationType = remoteMsgData.get("type");
            if (notificationType.equals("chat_msg")) {
                // chat notification.
                if (remoteMsgData.containsKey("channel_uid")) {
                    String cUid = remoteMsgData.get("channel_uid");
                    // The country code, when present, is applied to the link returned here and the
                    // result replaces aDeepLink, so both parameters end up on the one URI passed
                    // to setData.
                    String aDeepLink = SnackbarUtils.setUrlParam("com.example.nestly://path/chat", "channel_uid", cUid);

                    if (remoteMsgData.containsKey("country_code")) {
                        aDeepLink = SnackbarUtils.setUrlParam(aDeepLink, "countryCode", remoteMsgData.get("country_code"));
                    }

                    intent.setData(Uri.parse(aDeepLink));
                }
            }
        }

        if (remoteMsgData.containsKey(DeepLinkParser.keyTarget)) {
            String target = remoteMsgData.get(DeepLinkParser.keyTarget);

            if (target.equals(DeepLinkParser.targetListingDetails)) {
                if (remoteMsgData.containsKey(DeepLinkParser.keyId)) {
                    // Listing links read their keys through the DeepLinkParser constants rather
                    // than literals; the ID from keyId is attached as uid and the country from
                    // keyTargetCountry as countryCode.
                    String uid = remoteMsgData.get(DeepLinkParser.keyId);
                    String aDeepLink = SnackbarUtils.setUrlParam("com.example.nestly://path/listing", "uid", uid);

                    if (remoteMsgData.containsKey(DeepLinkParser.keyTargetCountry)) {
                        aDeepLink = SnackbarUtils.setUrlParam(aDeepLink, "countryCode", remoteMsgData.get(DeepLinkParser.keyTargetCountry));
                    }
                    intent.setData(Uri.parse(aDeepLink));
                }
            }
        }
    }

    /**
     * Add action buttons to notification. Should only be added for selected push notifications.
     *
     * @param remoteMsgData      data element from remote message
     * @param aNotifBuilder      notification builder
     * @param aNewNotificationId notification ID
     * @param aNotificationTag   notification tag
     */
    public final void addNotificationActions(Map<String, String> remoteMsgData,
                                             NotificationCompat.Builder aNotifBuilder,
                                             int aNewNotificationId,
                                             String aNotificationTag) {
        // Each action gets its own random request code from nextInt, which returns a value from 0
        // up to but not including the bound. Both actions target the same service with intents
        // that differ only in extras, and Android matches PendingIntents by request code and
        // intent without comparing extras, so distinct codes are what keep FLAG_UPDATE_CURRENT
        // from making one action rewrite the other's extras.
        DebugLog.logError(LOG_TAG, "addNotificationActions");
        // check to see what notification we should add these actions to

        // chat messages get mark as read & reply buttons.
        if (remoteMsgData.containsKey("type")) {
            String notificationType = remoteMsgData.get("type");
            if (notificationType.equals("chat_msg")) {
                // Buttons are added only for chat_msg payloads that carry channel_uid, since both
                // action intents copy that value; every other payload gets a notification without
                // buttons.
                if (remoteMsgData.containsKey("channel_uid")) {
                    // add reply action
                    aNotifBuilder.addAction(buildReplyAction(remoteMsgData,
                        aNewNotificationId, aNotificationTag,
                        (new Random()).nextInt(54325)));
                    // add mark as read action
                    aNotifBuilder.addAction(buildMarkAsReadAction(remoteMsgData,
                        aNewNotificationId, aNotificationTag,
                        (new Random()).nextInt(54325)));
                    DebugLog.logError(LOG_TAG, "addNotificationActions - adding valid actions ");
                }
            }
        }
    }

    /**
     * Construct a Mark As Read action
     *
     * @param remoteMsgData      data element from remote message
     * @param aNewNotificationId notification ID
     * @param aNotificationTag   notification tag
     * @param aRequestId         request ID for the action's pending intent
     * @return notification action
     */
    public final NotificationCompat.Action
    buildMarkAsReadAction(Map<String, String> remoteMsgData,
                          int aNewNotificationId,
                          String aNotificationTag,
                          int aRequestId) {
        String actionLabel = "MARK AS READ";

        // build the pending intent that will be fired
        Intent intent = new Intent(this, NotificationActionService.class);
        // These extras record which posted notification the action belongs to; when called through
        // prepareNotification the tag is always null.
        intent.putExtra("intent_xtra_notification_id", aNewNotificationId);
        intent.putExtra("intent_xtra_notification_tag", aNotificationTag);
        // Action code 2 marks this as mark-as-read, while buildReplyAction fills the same extras
        // with 1, so this value is the only extra that tells the two intents apart.
        intent.putExtra("intent_xtra_action", 2);
        intent.putExtra("intent_chat_channel_id", remoteMsgData.get("channel_uid"));
        if (remoteMsgData.containsKey("country_code")) {
            intent.putExtra("intent_xtra_country", remoteMsgData.get("country_code"));
        }
        // Immutable on all versions because nothing is filled in when this button is pressed;
        // FLAG_UPDATE_CURRENT puts these extras into any existing PendingIntent that matches.
        PendingIntent actionPendingInten = PendingIntent.getService(this,
            aRequestId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // set the action
        NotificationCompat.Action action = new NotificationCompat
            .Action
            .Builder(
            0, // set the icon to zero
            actionLabel,
            actionPendingInten)
            .addExtras(intent.getExtras())
            .build();

        return action;
    }

    /**
     * Construct a Reply action with a text input for the reply.
     *
     * @param remoteMsgData      data element from remote message
     * @param aNewNotificationId notification ID
     * @param aNotificationTag   notification tag
     * @param aRequestId         request ID for the action's pending intent
     * @return notification action
     */
    public final NotificationCompat.Action
    buildReplyAction(Map<String, String> remoteMsgData,
                     int aNewNotificationId,
                     String aNotificationTag,
                     int aRequestId) {

        // The typed reply is delivered in the RemoteInput results under this key, so whatever
        // reads the reply must look it up with the same string.
        String KEY_REPLY_TEXT = "key_text_reply";

        NotificationCompat.Action action;
        String replyLabel = "REPLY";
        // build the remote input required for the reply
        RemoteInput remoteInput =
            new RemoteInput.Builder(KEY_REPLY_TEXT)
                .setLabel("Enter your reply here")
                .build();

        // build the pending intent that will be fired
        Intent intent = new Intent(this, NotificationActionService.class);
        intent.putExtra("intent_xtra_notification_id", aNewNotificationId);
        intent.putExtra("intent_xtra_notification_tag", aNotificationTag);
        // Action code 1 marks a reply; apart from this value the extras match those of
        // buildMarkAsReadAction.
        intent.putExtra("intent_xtra_action", 1);
        // send the channel id
        intent.putExtra("intent_chat_channel_id", remoteMsgData.get("channel_uid"));
        if (remoteMsgData.containsKey("country_code")) {
            intent.putExtra("intent_xtra_country", remoteMsgData.get("country_code"));
        }

        // From Android 12 (S) every PendingIntent must declare its mutability, and a reply action
        // needs FLAG_MUTABLE so the system can add the RemoteInput text to the intent when it
        // fires; older versions get plain FLAG_UPDATE_CURRENT, which is mutable by default.
        PendingIntent actionPendingInten = PendingIntent.getService(this,
            aRequestId,
            intent,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT);

        // set the action
        action = new NotificationCompat
            .Action
            .Builder(0, // set the icon to zero
            replyLabel,
            actionPendingInten)
            .addRemoteInput(remoteInput)
            .setAllowGeneratedReplies(true)
            .addExtras(intent.getExtras())
            .build();

        return action;
    }

    /**
     * Build notification components given the remote message
     *
     * @param remoteMsgData remote message as a data object
     * @return the notification with its id
     */
    public final Pair<Integer, NotificationCompat.Builder>
    prepareNotification(Map<String, String> remoteMsgData) {
        // A new ID comes from the persisted counter for each message, so a later backend
        // notification is posted beside the previous one instead of replacing it.
        int notificationId = nextNotificationId();

        DebugLog.logError(LOG_TAG, "showing new notification ID = " + notificationId);
        // show notification.
        NotificationCompat.Builder notifBuilder = buildNotificationBuilder(remoteMsgData);
        // put the actions
        addNotificationActions(remoteMsgData,
            notifBuilder, notificationId, null);
        // return the notification
        return new Pair<Integer, NotificationCompat.Builder>(notificationId, notifBuilder);
    }

    /**
     * Reads the last ID from preferences, clamps it, increments it and stores it back, so returned
     * IDs lie in 1 through Integer.MAX_VALUE - 1. For example a stored 41 returns and stores 42, a
     * negative stored value returns 1, and a stored Integer.MAX_VALUE - 1 wraps to 0 and returns
     * 1. The result is never 0, the fixed ID showSendbirdNotification posts under with a tag.
     */
    public final int nextNotificationId() {
        int counter = 0;

        counter = AppPreferences.getInstance(getApplicationContext()).getInt("spk_last_notification_id");
        if (counter < 0) {
            counter = 0;
        }

        // Testing before the increment keeps counter++ from overflowing into a negative ID.
        if (counter >= Integer.MAX_VALUE - 1) {
            counter = 0;
        }

        counter++;
        AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_notification_id", counter);

        return counter;
    }

    /**
     * Builds the tap intent and the notification for a backend payload. setIntentData runs after
     * all extras are set and may replace the data URI with a chat or listing link, while the
     * intent_xtra_notification_deeplink extra keeps the raw deeplink value from the payload.
     */
    public final NotificationCompat.Builder buildNotificationBuilder(Map<String, String> payload) {
        Intent intent;
        // set the intent
        if (payload.containsKey("deeplink") && !payload.get("deeplink").trim().isEmpty()) {
            // A deeplink of only whitespace, such as "  ", trims to empty and falls through to
            // SplashActivity; any other value is parsed exactly as given, without trimming.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload.get("deeplink")));
        } else {
            intent = new Intent(this, SplashActivity.class);
        }

        // set flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        // Payload fields are copied into extras only when their keys are present, but title and
        // body below are added unconditionally and are null when the payload lacks them.
        if (payload.containsKey("channel_uid")) {
            intent.putExtra("intent_chat_channel_id", payload.get("channel_uid"));
        }
        if (payload.containsKey("country_code")) {
            intent.putExtra("intent_xtra_country", payload.get("country_code"));
        }
        if (payload.containsKey("type")) {
            intent.putExtra("intent_xtra_notification_type", payload.get("type"));
        }
        if (payload.containsKey("deeplink")) {
            intent.putExtra("intent_xtra_notification_deeplink", payload.get("deeplink"));
        }
        // track the source of the notification
        intent.putExtra("intent_xtra_notification_source", "backend");
        // add title
        intent.putExtra("intent_xtra_notification_title", payload.get("title"));
        // and body.
        intent.putExtra("intent_xtra_notification_body", payload.get("body"));

        // add target
        setIntentData(payload, intent);

        // build intent
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
            (new Random()).nextInt(54325), /* Request code */
            intent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The content PendingIntent above uses a random request code with FLAG_ONE_SHOT, so it can
        // be sent once, and FLAG_IMMUTABLE fixes the intent, including the link chosen by
        // setIntentData.
        String notificationTitle = payload.get("title");
        String notificationBody = payload.get("body");

        // The builder targets OMH_ANDROID_CHANNEL, which must exist on Android 8 and later before
        // notify or the system will not show the notification; addExtras copies the intent's
        // extras onto the notification too, and auto-cancel removes it when tapped.
        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this, "OMH_ANDROID_CHANNEL")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceIds.notificationLargeIcon))
                .setSmallIcon(ResourceIds.notificationSmallIcon)
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .addExtras(intent.getExtras())
                .setContentIntent(pendingIntent);

        return notificationBuilder;
    }

    /**
     * Increase the number of unread chat messages
     *
     * @param remoteMsgData remote message data object
     * @return total unread count
     */
    public final int incrementUnreadCount(Map<String, String> remoteMsgData) {
        // Returns the stored unread count, raised by one and saved only for chat_msg payloads. For
        // example a stored 3 with type chat_msg stores and returns 4, a stored 3 with any other
        // type returns 3 and writes nothing, and a negative stored value counts as 0. An exception
        // is printed and the count reached so far is returned.
        int counter = 0;
        try {
            counter = AppPreferences.getInstance(getApplicationContext()).getInt("spk_unread_messages");
            if (counter < 0) {
                counter = 0;
            }

            if (remoteMsgData.containsKey("type")) {
                String notificationType = remoteMsgData.get("type");
                if (notificationType.equals("chat_msg")) {
                    counter++; // increment the counter
                    // store the latest count
                    AppPreferences.getInstance(getApplicationContext()).putInt("spk_unread_messages", counter);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // return the counter
        return counter;
    }

    /**
     * Does nothing below Android 8, which has no channels. Otherwise it creates
     * OMH_ANDROID_CHANNEL with high importance and badges enabled only when it is missing; an
     * existing channel is left untouched, so edits to the name, description or importance here do
     * not reach devices that already have it.
     */
    public final void ensureNotificationChannel(NotificationManager notificationManager) {
        // check to see that the notification channel exists
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("OMH_ANDROID_CHANNEL") == null) {
                DebugLog.logError(LOG_TAG, "creating notification channel " + "OMH_ANDROID_CHANNEL");
                String channelName = "Nestly";
                String channelDescription = getApplicationContext().getString(StringRes.notificationChannelDescription);

                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(
                    "OMH_ANDROID_CHANNEL",
                    channelName,
                    importance);
                mChannel.setDescription(channelDescription);
                mChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(mChannel);
            } else {
                DebugLog.logError(LOG_TAG, "channel alr exists " + "OMH_ANDROID_CHANNEL");
            }
        }
    }

    /**
     * Runs the backend display path in a fixed order: count, gate, channel, badge, build, post.
     * Because the count is incremented before the gate, chat messages are counted even when no
     * notification is shown, and any exception ends the method without posting.
     */
    public final void handleDataMessage(Map<String, String> messageData) {
        try {
            // update the count
            int totalCount = incrementUnreadCount(messageData);

            int currActivity = AppPreferences.getInstance(getApplicationContext()).getInt("spk_curr_activity");
            String token = AppPreferences.getInstance(getApplicationContext()).getString("spk_user_jwt");
            String userId = AppPreferences.getInstance(getApplicationContext()).getString("spk_login_user");

            // Only a stored spk_curr_activity of -1 lets the notification through; any other value
            // returns here, after the unread count is saved but before the badge is updated.
            if (currActivity != -1) {
                return; // skip showing notification.
            }

            final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Called before building and posting so the channel exists when notify runs on Android
            // 8 and later.
            ensureNotificationChannel(notificationManager);

            // The badge shows the count returned above: a chat message raising 3 to 4 shows 4,
            // another type shows the unchanged count, and 0 removes the badge.
            updateBadgeCount(totalCount);
            // prepare notification
            final Pair<Integer, NotificationCompat.Builder> notif = prepareNotification(messageData);

            // A non-blank media-url hands posting over to an asynchronous image load, so in that
            // case the notification appears from the load callbacks rather than before this method
            // returns.
            if( messageData.containsKey("media-url") && !messageData.get("media-url").trim().isEmpty() ) {
                // there is an image, so load the image.
                showNotificationWithImage(notificationManager, notif, messageData.get("media-url"));
            } else {
                notificationManager.notify(notif.first /* ID of notification */,
                    notif.second.build());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Loads the image as a Bitmap and posts the prepared notification from the callbacks under the
     * ID from prepareNotification. On success the picture is attached with BigPictureStyle; on
     * failure the notification is posted without it, so an unreachable link still produces a
     * notification. RESOURCE caching stores the decoded result on disk, and noTransformation with
     * dontAnimate keep the image as loaded.
     */
    public final void showNotificationWithImage(final NotificationManager notificationManager, final Pair<Integer, NotificationCompat.Builder> notif, String imageLink ) {
        Glide.with(this)
            .asBitmap()
            .load(imageLink)
            .apply(RequestOptions.noTransformation().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
            .into(
                new CustomTarget<Bitmap>() {

                    // Left empty because the target keeps no reference to the bitmap after
                    // onResourceReady hands it to the notification.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        try {
                            notificationManager.notify(notif.first /* ID of notification */,
                                notif.second.build());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        try {
                            notificationManager.notify(notif.first, notif.second
                                .setStyle(
                                    new NotificationCompat.BigPictureStyle().bigPicture(resource)
                                )
                                .build());
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            // If posting with the picture throws, the builder is built and posted
                            // once more under the same ID.
                            try {
                                notificationManager.notify(notif.first /* ID of notification */,
                                    notif.second.build());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sends a notification__receive event carrying the given fields, with both flags combined so
     * it goes to both trackers. org.json's put removes a key whose value is null, so a payload
     * without a title sends no title field. Exceptions are printed and swallowed, so a tracking
     * failure does not stop onMessageReceived from going on to handleDataMessage.
     */
    public final void trackNotificationReceived(String source, String title, String body, String deepLink) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", source);
            jsonObject.put("title", title);
            jsonObject.put("body", body);
            jsonObject.put("deep_link", deepLink);

            // track
            AppBase
                .getInstance2()
                .trackEvent("notification__receive", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts a chat notification that always opens SplashActivity, with the channel URL
     * passed both as an extra and as channel_uid on the data link, and sendbird recorded as the
     * source.
     */
    public final void showSendbirdNotification(String messageTitle,
                                               String messageBody,
                                               String channelId,
                                               String recipientId) {
        DebugLog.logError(LOG_TAG, "messageTitle - " + messageTitle);
        DebugLog.logError(LOG_TAG, "messageBody - " + messageBody);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        intent.putExtra("intent_sb_chat_channel_id", channelId);
        intent.putExtra("intent_xtra_notification_deeplink", "MChannelActivity");
        // set the source of the notification
        intent.putExtra("intent_xtra_notification_source", "sendbird");
        // set notification title and body.
        intent.putExtra("intent_xtra_notification_title", messageTitle);
        intent.putExtra("intent_xtra_notification_body", messageBody);

        // add the channel url
        String aDeepLink = SnackbarUtils.setUrlParam("com.example.nestly://path/sbchat", "channel_uid", channelId);
        intent.setData(Uri.parse(aDeepLink));

        // build intent
        PendingIntent pendingIntent;
        // Both branches use request code 0 with FLAG_ONE_SHOT; only the mutability flag differs
        // between Android 12 and earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this,
                0, /* Request code */
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this,
                0, /* Request code */
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        // build the notification
        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(getApplicationContext(), "OMH_ANDROID_CHANNEL")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceIds.notificationLargeIcon))
                .setSmallIcon(ResourceIds.notificationSmallIcon) // small icon
                .setContentTitle(messageTitle) // title
                .setContentText(messageBody) // body
                .setAutoCancel(true) // cancel on click
                .setPriority(2) // max priority
                .setDefaults(-1) // all defaults
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Ensures the channel before notify, as the backend path does.
        ensureNotificationChannel(notificationManager);

        // tag is the current time, ID is always 0
        notificationManager.notify(String.valueOf(System.currentTimeMillis()),
            0,
            notificationBuilder.build());
    }

    /**
     * Any count of zero or less clears the badge by applying 0 and then removing it, while a
     * positive count is applied as is; for example 5 shows 5, and 0 or -2 shows none.
     */
    public final void updateBadgeCount(int totalCount) {
        DebugLog.logError(LOG_TAG, "Showing badge " + totalCount);
        if (totalCount <= 0) {
            // notify shortcut
            ShortcutBadger.applyCount(AppBase.getInstance2().getApplicationContext(), 0);
            // remove badge
            ShortcutBadger.removeCount(AppBase.getInstance2().getApplicationContext());
        } else {
            // increment the badge
            ShortcutBadger.applyCount(AppBase.getInstance2().getApplicationContext(), totalCount);
        }
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Nothing below runs for an empty data map, so a message with only a notification part
        // passes through every branch without action.
        DebugLog.logError(LOG_TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            if (intercomPushClient.isIntercomPush(remoteMessage.getData())) {
                DebugLog.logError(LOG_TAG, "Intercom notification " + remoteMessage.getData());
                intercomPushClient.handlePush(getApplication(), remoteMessage.getData());
            } else if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.getData())) {
                // MoEngage payloads are displayed by its own helper; only the receipt is tracked
                // here, read from that platform's gcm_title, gcm_alert and gcm_webUrl keys.
                DebugLog.logError(LOG_TAG, "MoEngage notification " + remoteMessage.getData());
                // Create from moengage data bundle
                MoEFireBaseHelper.getInstance().passPushPayload(getApplication(), remoteMessage.getData());

                // track receipt
                trackNotificationReceived(
                    "moengage",
                    remoteMessage.getData().get("gcm_title"),
                    remoteMessage.getData().get("gcm_alert"),
                    remoteMessage.getData().get("gcm_webUrl")
                );
            } else if (remoteMessage.getData().containsKey("sendbird")) {
                try {
                    DebugLog.logError(LOG_TAG, "sendbird -- " + remoteMessage.getData().get("sendbird"));

                    // The sendbird value is itself a JSON string. getJSONObject and getString
                    // throw JSONException when channel, channel_url, push_title, message,
                    // recipient or id is missing, and the catch below then drops the message
                    // without a notification.
                    JSONObject sendbird = new JSONObject(remoteMessage.getData().get("sendbird"));

                    JSONObject channel = sendbird.getJSONObject("channel");
                    String channelId = channel.getString("channel_url");

                    String messageTitle = "New Chat Message";
                    // getString turns a JSON null into the text "null", so a push_title of null
                    // keeps the default title, while a missing push_title throws instead.
                    if (!sendbird.getString("push_title").equals("null")) {
                        messageTitle = sendbird.getString("push_title");
                    }

                    String messageBody = sendbird.getString("message");

                    JSONObject recipient = sendbird.getJSONObject("recipient");
                    String recipientId = recipient.getString("id");

                    // show notification
                    showSendbirdNotification(messageTitle, messageBody, channelId, recipientId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any payload not claimed above is treated as a backend payload: the receipt is
                // tracked first, then handleDataMessage decides whether to show it.
                Map<String, String> messageData = remoteMessage.getData();
                // log message.
                DebugLog.logError(LOG_TAG, "Message data payload: " + messageData);

                // track notification receipt
                trackNotificationReceived(
                    "backend",
                    messageData.get("title"),
                    messageData.get("body"),
                    messageData.get("deeplink")
                );

                // add a notification if necessary.
                handleDataMessage(messageData);
            }
        }
    }

    /**
     * Called when the FCM registration token is refreshed; posts the new token on the event bus.
     */
    @Override
    public void onNewToken(String deviceToken) {
        // The new token is posted with status 1 as an FCMRegistrationEvent on the org.greenrobot.eventbus.EventBus bus.
        super.onNewToken(deviceToken);
        DebugLog.logError(LOG_TAG, "Refreshed firebase token");

        FCMRegistrationEvent e = new FCMRegistrationEvent();
        e.setStatus(1);
        e.setToken(deviceToken);
        org.greenrobot.eventbus.EventBus.getDefault().post(e);
    }

}
