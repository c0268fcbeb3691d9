/*
 * Holds the fields of an update request for a journey: journey id, listing id, name, type code and
 * a deletion flag. All fields have unchecked getters and setters and are printed in full by
 * toString.
 */
package com.welsavo.models.retrofit.params;

public class UserJourneyUpdateParams {

    /**
     * The ids and _delete are boxed, so a field never set stays null and can be told apart from 0
     * or false; type is primitive and reads 0 until set.
     */
    private Long userJourney_id;
    private Long listingId;
    private String name;
    private int type;
    private Boolean _delete;

    public Long getListingId() {
        return listingId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Long getUserJourney_id() {
        return userJourney_id;
    }

    public Boolean get_delete() {
        return _delete;
    }

    public void setListingId(Long listingId) {
        this.listingId = listingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserJourney_id(Long userJourney_id) {
        this.userJourney_id = userJourney_id;
    }

    /**
     * Stores the argument as given, null included, so a caller can clear the flag back to unset.
     */
    public void set_delete(Boolean binding) {
        _delete = binding;
    }

    @Override
    public String toString() {
        return "UserJourneyUpdateParams{" +
                "userJourney_id=" + userJourney_id +
                ", listingId=" + listingId +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", _delete=" + _delete +
                '}';
    }

}
