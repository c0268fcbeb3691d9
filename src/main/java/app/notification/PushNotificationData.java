/*
 * Holds the fields of one push notification as public, mutable values set by callers, alongside
 * the raw Bundle it came from. The constructor sets only payload; the other fields keep their
 * defaults until assigned, such as autoDismissTime -1, shouldDismissOnClick true and campaignTag
 * "general". toString renders the fields as JSON-like text.
 */
package app.notification;

import push.NotificationActionButton;
import push.NotificationText;

import android.os.Bundle;

import sdk.SdkConfig;

import java.util.List;

public class PushNotificationData {
    public String notificationType;
    public NotificationText text;
    public String largeIconUrl;
    public String imageUrl;
    public String channelId;
    public String defaultAction;
    public long inboxExpiry;
    public String campaignId;
    public List<NotificationActionButton> actionButtonList;
    public boolean enableDebugLogs;
    public Bundle payload;
    public long autoDismissTime = -1L;
    public boolean shouldDismissOnClick = true;
    public String campaignTag = "general";
    public boolean shouldIgnoreInbox;
    public boolean pushToInbox;
    public boolean isRichPush;
    public boolean isPersistent;
    /**
     * Read from the SdkConfig singleton when the instance is built, so later config changes don't
     * reach existing instances.
     */
    public boolean shouldShowMultipleNotification = SdkConfig.getInstance().getPushConfig().getMeta().getMultipleNotificationInDrawer();
    public boolean isSilent;
    public String sound;

    public PushNotificationData(Bundle bundle) {
        // Keeps the given Bundle reference itself, so later changes to that Bundle show through
        // payload.
        this.payload = bundle;
    }

    @Override
    public String toString() {
        // Values are concatenated without escaping. A null string field prints as "null" inside
        // quotes, and text, actionButtonList and payload use their own toString. The last entry
        // keeps a trailing comma before the closing brace.
        return "{\n" +
                "\"notificationType\": " + "\"" + notificationType + "\"" + " ," +
                "\n \"text\": " + text +
                "," + "\n \"imageUrl\": " + "\"" + imageUrl + "\"" + " ," +
                "\n \"channelId\": " + "\"" + channelId + "\"" + " ," +
                "\n \"defaultAction\": " + "\"" + defaultAction + "\"" + " ," +
                "\n \"inboxExpiry\": " + inboxExpiry +
                "," + "\n \"campaignId\": " + "\"" + campaignId + "\"" + " ," +
                "\n \"actionButtonList\": " + actionButtonList +
                "," + "\n \"enableDebugLogs\": " + enableDebugLogs +
                "," + "\n \"payload\": " + payload +
                "," + "\n \"autoDismissTime\": " + autoDismissTime +
                "," + "\n \"shouldDismissOnClick\": " + shouldDismissOnClick +
                "," + "\n \"pushToInbox\": " + pushToInbox +
                "," + "\n \"shouldIgnoreInbox\": " + shouldIgnoreInbox +
                "," + "\n \"campaignTag\": " + "\"" + campaignTag + "\"" + " ," +
                "\n \"isRichPush\": " + isRichPush +
                "," + "\n \"isPersistent\": " + isPersistent +
                "," + "\n \"shouldShowMultipleNotification\": " + shouldShowMultipleNotification +
                "," + "\n \"largeIconUrl\": " + "\"" + largeIconUrl + "\"" + " ," +
                "\n \"sound\": " + "\"" + sound + "\"" + " ," +
                "\n}";
    }
}
