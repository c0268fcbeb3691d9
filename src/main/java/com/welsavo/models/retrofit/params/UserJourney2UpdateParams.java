/*
 * Holds the fields of an update request for a journey entry: two identifiers, a name, a type code
 * and a deletion flag. Each field has a plain getter and setter with no checks and no link to the
 * other fields, so callers may set any subset in any order before reading them back or printing
 * them with toString.
 */
package com.welsavo.models.retrofit.params;

public class UserJourney2UpdateParams {

    private Long userJourney2_id;
    private String userJourney_uid;
    private String name;
    private int type;
    /**
     * Boxed so an unset flag stays null instead of false, while the primitive type above defaults
     * to 0.
     */
    private Boolean _delete;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Long getUserJourney2_id() {
        return userJourney2_id;
    }

    public String getUserJourney_uid() {
        return userJourney_uid;
    }

    public Boolean get_delete() {
        return _delete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserJourney2_id(Long userJourney2_id) {
        this.userJourney2_id = userJourney2_id;
    }

    public void setUserJourney_uid(String userJourney_uid) {
        this.userJourney_uid = userJourney_uid;
    }

    public void set_delete(Boolean binding) {
        _delete = binding;
    }

    @Override
    public String toString() {
        // The text leaves out userJourney_uid, so two instances that differ only in that field
        // print identically.
        return "UserJourneyUpdateParams{" +
                "userJourney2_id=" + userJourney2_id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", _delete=" + _delete +
                '}';
    }

}
