/*
 * Describes one chat channel row, with display text, an unread count, flags and a type that is
 * CHAT_CHANNEL_TYPE_ADMIN or CHAT_CHANNEL_TYPE_LISTING. Identity rests on type and channelId
 * alone: equals treats every type-0 item as the same channel and otherwise needs the same type and
 * id, and hashCode follows the same rule so items behave consistently as keys in hash-based
 * collections. Every other field, the view text included, plays no part in equality.
 */
package com.welsavo.models.view;

public class ChatChannelViewItem {

    public static final int CHAT_CHANNEL_TYPE_ADMIN = 0;
    public static final int CHAT_CHANNEL_TYPE_LISTING = 1;

    private String imageURL;
    private String name;
    private String message;
    private String displayTime;
    private int type;
    private int numberUnreadMessages;
    private long channelId;
    private boolean showIndicator;
    private boolean isBlocked;
    private int position;
    private String otherUserName;
    private long lastestMsgTS;

    public ChatChannelViewItem() {
    }

    /**
     * The unread count, the blocked flag, position and lastestMsgTS are not taken here and start
     * at 0 or false.
     */
    public ChatChannelViewItem(long channelId, String imageURL, String name, String message, String displayTime, String otherUserName, int type, boolean showIndicator) {
        this.channelId = channelId;
        this.imageURL = imageURL;
        this.name = name;
        this.message = message;
        this.displayTime = displayTime;
        this.type = type;
        this.showIndicator = showIndicator;
        this.otherUserName = otherUserName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatChannelViewItem that = (ChatChannelViewItem) o;

        // Type 0 equals CHAT_CHANNEL_TYPE_ADMIN, so two admin items match whatever their ids: type
        // 0 with channelId 5 equals type 0 with channelId 9.
        if (type == 0 && that.type == 0) {
            return true;
        }
        // Past this point at most one side is type 0, so a type mismatch ends it: type 1, id 5
        // against type 0, id 5 gives false.
        if (type != that.type) {
            return false;
        }

        // Same non-admin type, so the ids decide: type 1, id 5 equals type 1, id 5 but not type 1,
        // id 6.
        return channelId == that.channelId;

    }

    public long getChannelId() {
        return channelId;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getImageURL() {
        return imageURL;
    }

    public long getLastestMsgTS() {
        return lastestMsgTS;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getNumberUnreadMessages() {
        return numberUnreadMessages;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Only the fields equals compares, so equal items hash alike; admin items (type 0) are all
        // equal, so their channelId is left out.
        int result = type;
        result = 31 * result + (type == 0 ? 0 : (int) (channelId ^ (channelId >>> 32)));
        return result;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    /**
     * Changing channelId changes equals and hashCode, so doing it while the item is in a HashSet
     * or is a HashMap key leaves it filed under its old hash.
     */
    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLastestMsgTS(long lastestMsgTS) {
        this.lastestMsgTS = lastestMsgTS;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberUnreadMessages(int numberUnreadMessages) {
        this.numberUnreadMessages = numberUnreadMessages;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    /**
     * Like setChannelId, this alters both equality and the hash.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChatChannelViewItem{" +
                "imageURL='" + imageURL + '\'' +
                ", name='" + name + '\'' +
                ", message='" + message + '\'' +
                ", displayTime='" + displayTime + '\'' +
                ", type=" + type +
                ", numberUnreadMessages=" + numberUnreadMessages +
                ", channelId=" + channelId +
                ", showIndicator=" + showIndicator +
                ", isBlocked=" + isBlocked +
                ", position=" + position +
                ", otherUserName='" + otherUserName + '\'' +
                ", lastestMsgTS=" + lastestMsgTS +
                '}';
    }
}
