/*
 * Holds one open-house date entry: the date as a long, its position, a selected flag and a list of
 * available time slots, each slot a pair of long values.
 */
package com.welsavo.models.view;

import java.util.ArrayList;

import android.util.Pair;

public class OpenHouseViewItem {

    private long openhouseDate;
    private int position;
    private boolean isSelected;
    /**
     * The list is stored and returned by reference, so edits made through the setter's argument or
     * the getter's result change this item's slots; it stays null until set.
     */
    private ArrayList<Pair<Long, Long>> availableTimeSlots;

    public ArrayList<Pair<Long, Long>> getAvailableTimeSlots() {
        return availableTimeSlots;
    }

    public long getOpenhouseDate() {
        return openhouseDate;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvailableTimeSlots(ArrayList<Pair<Long, Long>> availableTimeSlots) {
        this.availableTimeSlots = availableTimeSlots;
    }

    public void setOpenhouseDate(long openhouseDate) {
        this.openhouseDate = openhouseDate;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
