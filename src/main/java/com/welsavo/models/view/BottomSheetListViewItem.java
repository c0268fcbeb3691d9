/*
 * Models one row of a bottom-sheet list with an icon, a background, a text colour, a text gravity,
 * a title and a click listener, and lets the row travel in an Android Parcel. The three value
 * constructors differ in what they fill: the two without an icon argument store -1 as the icon
 * resource, and the shortest one also fixes gravity to Gravity.CENTER. writeToParcel and the
 * Parcel constructor copy the five non-listener fields in the same order, so an item restored from
 * a Parcel has a null onClickListener until one is set again.
 */
package com.welsavo.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

/**
 * Model for Bottom Sheet List View Item, this model contains information for:
 *
 * 1) Background color of the image view
 * 2) Icon to be display
 * 3) Text to be displayed
 * 4) onClickListener to the list item
 */
public class BottomSheetListViewItem implements Parcelable {

    /**
     * Icon Resource to be displayed on Image View of each item
     */
    private int iconResource;
    /**
     * Background Color of Image View
     */
    private int backgroundResource;
    /**
     * Text Color of the text to be displayed
     */
    private int textColorResource;
    /**
     * Gravity of the text to be displayed
     */
    private int textGravity;
    /**
     * Text to be displayed in each List Item
     */
    private String title;
    /**
     * onClickListener when item of this list is clicked
     */
    private View.OnClickListener onClickListener;

    public BottomSheetListViewItem() {
        // default constructor
    }

    /**
     * Reads mirror writeToParcel: four ints (icon, background, text colour, gravity), then the
     * title string; any reordering on either side shifts values into the wrong fields.
     */
    public BottomSheetListViewItem(Parcel in) {
        iconResource = in.readInt();
        backgroundResource = in.readInt();
        textColorResource = in.readInt();
        textGravity = in.readInt();
        title = in.readString();
    }

    public static final Creator<BottomSheetListViewItem> CREATOR = new Creator<BottomSheetListViewItem>() {
        @Override
        public BottomSheetListViewItem createFromParcel(Parcel in) {
            return new BottomSheetListViewItem(in);
        }

        @Override
        public BottomSheetListViewItem[] newArray(int size) {
            return new BottomSheetListViewItem[size];
        }
    };

    public BottomSheetListViewItem(int backgroundResource, String title, int textColorResource,
                                   View.OnClickListener onClickListener) {
        // Items built this way carry -1 rather than an icon id, and getIconResource returns that
        // -1 until setIconResource replaces it.
        iconResource = -1;
        this.backgroundResource = backgroundResource;
        this.title = title;
        this.textColorResource = textColorResource;
        // Callers of this form cannot pick a gravity; the five-argument constructor takes any
        // other Gravity value.
        this.textGravity = Gravity.CENTER;
        this.onClickListener = onClickListener;
    }

    public BottomSheetListViewItem(int backgroundResource, String title, int textColorResource,
                                   int textGravity, View.OnClickListener onClickListener) {
        iconResource = -1;
        this.backgroundResource = backgroundResource;
        this.title = title;
        this.textColorResource = textColorResource;
        this.textGravity = textGravity;
        this.onClickListener = onClickListener;
    }

    public BottomSheetListViewItem(int iconResource, int backgroundResource, String title, int textColorResource,
                                   int textGravity, View.OnClickListener onClickListener) {
        this.iconResource = iconResource;
        this.backgroundResource = backgroundResource;
        this.title = title;
        this.textColorResource = textColorResource;
        this.textGravity = textGravity;
        this.onClickListener = onClickListener;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getIconResource() {
        return iconResource;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getTextColorResource() {
        return textColorResource;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setTextColorResource(int textColorResource) {
        this.textColorResource = textColorResource;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The listener is printed through its own toString and is listed even though it is never
     * parceled.
     */
    @Override
    public String toString() {
        return "BottomSheetListViewItem{" +
                "iconResource=" + iconResource +
                ", backgroundResource=" + backgroundResource +
                ", textColorResource=" + textColorResource +
                ", textGravity=" + textGravity +
                ", title='" + title + '\'' +
                ", onClickListener=" + onClickListener +
                '}';
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout; a new field must be written here and read in the
        // Parcel constructor at the same position.
        dest.writeInt(iconResource);
        dest.writeInt(backgroundResource);
        dest.writeInt(textColorResource);
        dest.writeInt(textGravity);
        dest.writeString(title);
    }
}
