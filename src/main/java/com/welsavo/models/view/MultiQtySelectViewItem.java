/*
 * Pairs a quantity and a title with a value of any type T, and can travel through an Android
 * Parcel. writeToParcel writes qty, title and value in that order, and the Parcel constructor
 * reads them back in the same order, so the two must change together. Equality and hashing look at
 * title and value only, so changing the quantity does not affect membership in a set or map.
 */
package com.welsavo.models.view;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiQtySelectViewItem<T> implements Parcelable {

    private int qty;
    private String title;
    private T value;

    public MultiQtySelectViewItem() {
    }

    public int getQty() {
        return qty;
    }

    public String getTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public MultiQtySelectViewItem(int qty, String title, T value) {
        this.qty = qty;
        this.title = title;
        this.value = value;
    }

    @Override
    public String toString() {
        return "MultiQtySelectViewItem{" +
                "qty=" + qty +
                ", title='" + title + '\'' +
                ", value=" + value +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        // Raw cast, because T cannot be checked at runtime; the value comparison below relies on
        // the value's own equals.
        MultiQtySelectViewItem item = (MultiQtySelectViewItem)obj;

        // Quantity is not compared, so items with qty 1 and qty 5 that share the title "Rooms" and
        // the value 2 are equal.
        if (title != null ? !title.equals(item.title) : item.title != null)
            return false;

        return (value != null ? value.equals(item.value) : item.value == null);

    }

    /**
     * Qty is left out to match equals, so a null title and value give 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * Reads in the order writeToParcel writes: an int, then a string, then the value.
     */
    public MultiQtySelectViewItem(Parcel parcel) {
        qty = parcel.readInt();
        title = parcel.readString();
        try {
            // readValue uses this class's loader to resolve any Parcelable or Serializable class
            // held in value. If reading throws, the stack trace is printed and value stays null,
            // while qty and title keep what was already read.
            value = (T)parcel.readValue(MultiQtySelectViewItem.class.getClassLoader());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // 0 means the contents declare no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(qty);
        parcel.writeString(title);
        // writeValue accepts only the types Parcel supports, such as strings, boxed primitives,
        // Parcelable and Serializable objects; any other T makes it throw.
        parcel.writeValue(value);
    }

    public static final Creator<MultiQtySelectViewItem> CREATOR = new Creator<MultiQtySelectViewItem>() {
        @Override
        public MultiQtySelectViewItem createFromParcel(Parcel parcel) {
            return new MultiQtySelectViewItem(parcel);
        }

        @Override
        public MultiQtySelectViewItem[] newArray(int i) {
            return new MultiQtySelectViewItem[i];
        }
    };
}
