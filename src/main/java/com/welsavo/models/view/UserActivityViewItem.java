/*
 * Holds one activity-feed row: an image reference as an int, a title, a message, a preformatted
 * display-time string, a type code, the activity id, an indicator flag and a list position, all
 * stored and returned unchanged.
 */
package com.welsavo.models.view;

public class UserActivityViewItem {
    /**
     * Kept as a plain int, so a missing image reads as 0 rather than null.
     */
    private int imageRes;
    private String title;
    private String message;
    private String displayTime;
    private int type;
    private long activityId;
    /**
     * Starts false with the no-arg constructor; only the seven-argument constructor and
     * setShowIndicator change it.
     */
    private boolean showIndicator;
    private int position;

    public UserActivityViewItem(){

    }

    /**
     * The timeStamp argument is stored in displayTime as given, with no formatting here. Position
     * is not a parameter and stays 0 until setPosition runs.
     */
    public UserActivityViewItem(long activityId, int imageRes, String title, String message, String timeStamp, int type, boolean showIndicator){
        this.activityId = activityId;
        this.imageRes = imageRes;
        this.title = title;
        this.message = message;
        this.displayTime = timeStamp;
        this.type = type;
        this.showIndicator = showIndicator;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field, including position, which the seven-argument constructor does not
        // set.
        return "UserActivityViewItem{" +
                "imageRes=" + imageRes +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", displayTime='" + displayTime + '\'' +
                ", type=" + type +
                ", activityId=" + activityId +
                ", showIndicator=" + showIndicator +
                ", position=" + position +
                '}';
    }
}
