package com.welsavo.models.view;

/**
 * One attendee of an open house as the schedule lists show it: the user's id, name and avatar.
 */
public class OpenHouseAttendeeViewItem {

    private long id;
    private String name;
    private String profileUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }
}
