/*
 * Carries one listing image between Android components through a Parcel, with writeToParcel and
 * the Parcel constructor agreeing on one field order and CREATOR letting Android rebuild the
 * object.
 */
package com.welsavo.models.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A listing image that is written to a Parcel as four strings and a cover-photo flag.
 */
public class ListingImageParcelable implements Parcelable {

    private String title;
    private String description;
    private String imageURL;
    /**
     * The flag travels as a single byte, 1 for true and 0 for false, rather than through a boolean
     * writer.
     */
    private boolean isCoverPhoto;
    private String imagePath;

    public ListingImageParcelable() {
    }

    /**
     * Reads title, description, imageURL, imagePath and the cover-photo flag in the same order
     * writeToParcel writes them.
     */
    public ListingImageParcelable(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.imageURL = in.readString();
        // imagePath is fourth in the stream although it is declared last. This order, not the
        // declaration order, must match writeToParcel.
        this.imagePath = in.readString();
        // Any nonzero byte reads as true, so the 1 written by writeToParcel restores true and the
        // 0 restores false.
        this.isCoverPhoto = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel when unparceling; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    public static final Creator<ListingImageParcelable> CREATOR = new Creator<ListingImageParcelable>() {
        @Override
        public ListingImageParcelable createFromParcel(Parcel in) {
            return new ListingImageParcelable(in);
        }

        @Override
        public ListingImageParcelable[] newArray(int size) {
            return new ListingImageParcelable[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCoverPhoto() {
        return isCoverPhoto;
    }

    public void setCoverPhoto(boolean coverPhoto) {
        isCoverPhoto = coverPhoto;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.imageURL);
        dest.writeString(this.imagePath);
        // Written last and as a byte so the constructor can read it last with readByte.
        dest.writeByte(this.isCoverPhoto ? (byte) 1 : (byte) 0);
    }
}
