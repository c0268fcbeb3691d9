/*
 * Holds one selectable listing highlight: a listing id, a name, an icon given as a resource id and
 * as a string, a selected flag and a long flag value. It implements Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR rebuilds items from a Parcel.
 */
package com.welsavo.models.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ListingHighlightViewItem implements Parcelable {
    private long listingId;
    private String name;
    /**
     * A primitive int, so it defaults to 0 and is written to the parcel directly, with no presence
     * marker.
     */
    private int iconRes;
    private String iconString;
    private boolean isSelected;
    /**
     * Stored and parcelled as a long; nothing in this class reads or interprets its value.
     */
    private long flag;

    public ListingHighlightViewItem() {
    }

    public long getFlag() {
        return flag;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconString() {
        return iconString;
    }

    public long getListingId() {
        return listingId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconString(String iconString) {
        this.iconString = iconString;
    }

    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "ListingHighlightViewItem{" +
                "listingId=" + listingId +
                ", name='" + name + '\'' +
                ", iconString='" + iconString + '\'' +
                ", iconRes=" + iconRes +
                ", isSelected=" + isSelected +
                ", flag=" + flag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor exactly.
        dest.writeLong(this.listingId);
        dest.writeString(this.name);
        dest.writeInt(this.iconRes);
        dest.writeString(this.iconString);
        // Parcel has no boolean write here, so the flag is stored as a byte of 1 or 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.flag);
    }

    /**
     * Reads the fields in the same order they were written; any byte other than 0 is read back as
     * selected.
     */
    public ListingHighlightViewItem(Parcel in) {
        this.listingId = in.readLong();
        this.name = in.readString();
        this.iconRes = in.readInt();
        this.iconString = in.readString();
        this.isSelected = in.readByte() != 0;
        this.flag = in.readLong();
    }

    /**
     * Lets the Android runtime rebuild items from a Parcel and create typed arrays of them.
     */
    public static final Creator<ListingHighlightViewItem> CREATOR = new Creator<ListingHighlightViewItem>() {
        @Override
        public ListingHighlightViewItem createFromParcel(Parcel source) {
            return new ListingHighlightViewItem(source);
        }

        @Override
        public ListingHighlightViewItem[] newArray(int size) {
            return new ListingHighlightViewItem[size];
        }
    };
}
