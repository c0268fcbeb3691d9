/*
 * Holds one row of a schedule list: a type code, start and end times as long values, a title and
 * content, and optional links to an appointment, an open house and a listing, each carried both as
 * ids or uids and as full objects. Callers fill it through the seven-argument constructor, or
 * through the no-arg one followed by setters. Nothing is validated or derived, so every getter
 * returns exactly what was last stored, or the field's default of 0 or null when nothing was.
 */
package com.welsavo.models.view;

import com.welsavo.models.pojo.Appointment;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.OpenHouse;

import java.util.Arrays;

public class ScheduleEventsViewItem {
    /**
     * Row kinds for the type field. The class never checks type against them, so any int passed to
     * the constructor or setType is kept. A no-arg instance starts at 0, which matches the header
     * kind.
     */
    public static final int SCHEDULE_EVENTS_TYPE_HEADER = 0;
    public static final int SCHEDULE_EVENTS_TYPE_APPOINTMENT_ACCEPTED = 1;
    public static final int SCHEDULE_EVENTS_TYPE_APPOINTMENT_PENDING = 2;
    public static final int SCHEDULE_EVENTS_TYPE_OPEN_HOUSE_MINE = 3;
    public static final int SCHEDULE_EVENTS_TYPE_OPEN_HOUSE_OTHER = 4;

    private int type;
    private long id;
    private long datetimeStart;
    private long datetimeEnd;
    private String title;
    private String content;
    private long openhouse_id;
    private String openhouse_uid;
    private long appointment_id;
    private String appointment_uid;
    private String eventsImage;
    /**
     * Boxed Long, unlike the other ids, so it stays null until setListing_id is called and can be
     * set back to null. Unboxing it into a long while it is null throws a NullPointerException.
     */
    private Long listing_id;
    private String listing_uid;
    private Listing listing;
    private Appointment appt;
    private OpenHouse openHouse;
    /**
     * The array reference is stored and returned as is, so changes a caller makes through it show
     * up in this item.
     */
    private OpenHouseAttendeeViewItem[] openHouseAttendees;
    private String uid;
    /**
     * Package-private, so code in com.welsavo.models.view can write it directly as well as through
     * setPosition.
     */
    int position;

    public ScheduleEventsViewItem() {
    }

    /**
     * Fills only the core fields. The appointment, open-house and listing links, the image, the
     * attendees and the position stay at 0 or null until their setters run.
     */
    public ScheduleEventsViewItem(String uid, long id, int type, long datetimeStart, long datetimeEnd, String title, String content) {
        this.uid = uid;
        this.id = id;
        this.type = type;
        this.datetimeStart = datetimeStart;
        this.datetimeEnd = datetimeEnd;
        this.title = title;
        this.content = content;
    }

    public long getAppointment_id() {
        return appointment_id;
    }

    public String getAppointment_uid() {
        return appointment_uid;
    }

    public Appointment getAppt() {
        return appt;
    }

    public String getContent() {
        return content;
    }

    public long getDatetimeEnd() {
        return datetimeEnd;
    }

    public long getDatetimeStart() {
        return datetimeStart;
    }

    public String getEventsImage() {
        return eventsImage;
    }

    public long getId() {
        return id;
    }

    public Listing getListing() {
        return listing;
    }

    public Long getListing_id() {
        return listing_id;
    }

    public String getListing_uid() {
        return listing_uid;
    }

    public OpenHouse getOpenHouse() {
        return openHouse;
    }

    public OpenHouseAttendeeViewItem[] getOpenHouseAttendees() {
        return openHouseAttendees;
    }

    public long getOpenhouse_id() {
        return openhouse_id;
    }

    public String getOpenhouse_uid() {
        return openhouse_uid;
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

    public String getUid() {
        return uid;
    }

    public void setAppointment_id(long appointment_id) {
        this.appointment_id = appointment_id;
    }

    public void setAppointment_uid(String appointment_uid) {
        this.appointment_uid = appointment_uid;
    }

    public void setAppt(Appointment appt) {
        this.appt = appt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDatetimeEnd(long datetimeEnd) {
        this.datetimeEnd = datetimeEnd;
    }

    public void setDatetimeStart(long datetimeStart) {
        this.datetimeStart = datetimeStart;
    }

    public void setEventsImage(String eventsImage) {
        this.eventsImage = eventsImage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListing(Listing listing) {
        this.listing = listing;
    }

    public void setListing_id(Long listing_id) {
        this.listing_id = listing_id;
    }

    public void setListing_uid(String listing_uid) {
        this.listing_uid = listing_uid;
    }

    public void setOpenHouse(OpenHouse openHouse) {
        this.openHouse = openHouse;
    }

    public void setOpenHouseAttendees(OpenHouseAttendeeViewItem[] openHouseAttendees) {
        this.openHouseAttendees = openHouseAttendees;
    }

    public void setOpenhouse_id(long openhouse_id) {
        this.openhouse_id = openhouse_id;
    }

    public void setOpenhouse_uid(String openhouse_uid) {
        this.openhouse_uid = openhouse_uid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists every field except uid. The attendee array goes through Arrays.toString so its
        // elements print, or null for a null array. The listing, appt and openHouse fields print
        // through their own toString.
        return "ScheduleEventsViewItem{" +
                "type=" + type +
                ", id=" + id +
                ", datetimeStart=" + datetimeStart +
                ", datetimeEnd=" + datetimeEnd +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", openhouse_id=" + openhouse_id +
                ", openhouse_uid='" + openhouse_uid + '\'' +
                ", appointment_id=" + appointment_id +
                ", appointment_uid='" + appointment_uid + '\'' +
                ", eventsImage='" + eventsImage + '\'' +
                ", listing_id=" + listing_id +
                ", listing_uid='" + listing_uid + '\'' +
                ", listing=" + listing +
                ", appt=" + appt +
                ", openHouse=" + openHouse +
                ", openHouseAttendees=" + Arrays.toString(openHouseAttendees) +
                ", position=" + position +
                '}';
    }
}
