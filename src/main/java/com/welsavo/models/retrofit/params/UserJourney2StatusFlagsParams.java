/*
 * Pairs a name with an integer of status flags for a user journey update. The int is stored whole,
 * with no bit tests or masking done here.
 */
package com.welsavo.models.retrofit.params;

public class UserJourney2StatusFlagsParams {
    private int statusFlags;
    private String name;

    public String getName() {
        return name;
    }

    public int getStatusFlags() {
        return statusFlags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatusFlags(int statusFlags) {
        this.statusFlags = statusFlags;
    }

    @Override
    public String toString() {
        return "UserJourney2StatusFlagsParams{" +
                "statusFlags=" + statusFlags +
                ", name='" + name + '\'' +
                '}';
    }
}
