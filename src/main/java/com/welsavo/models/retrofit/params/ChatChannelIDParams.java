/*
 * Carries identifiers for a chat channel: a string identifier, a uid string and two numeric ids,
 * all copied through accessors without validation.
 */
package com.welsavo.models.retrofit.params;

public class ChatChannelIDParams {
    private String channelIdentifier;
    /**
     * The boxed Long fields start out null, while their setters and getters use primitive long.
     */
    private Long channel_id;
    private Long membership_id;
    private String channel_uid;

    public String getChannelIdentifier() {
        return channelIdentifier;
    }

    /**
     * Unboxes channel_id, so call it only after setChannel_id. The same holds for getMembership_id
     * and setMembership_id.
     */
    public long getChannel_id() {
        return channel_id;
    }

    public String getChannel_uid() {
        return channel_uid;
    }

    public long getMembership_id() {
        return membership_id;
    }

    public void setChannelIdentifier(String channelIdentifier) {
        this.channelIdentifier = channelIdentifier;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_uid(String channel_uid) {
        this.channel_uid = channel_uid;
    }

    public void setMembership_id(long membership_id) {
        this.membership_id = membership_id;
    }

    @Override
    public String toString() {
        return "ChatChannelIDParams{" +
                "channelIdentifier='" + channelIdentifier + '\'' +
                ", channel_id=" + channel_id +
                ", channel_uid='" + channel_uid + '\'' +
                ", membership_id=" + membership_id +
                '}';
    }
}
