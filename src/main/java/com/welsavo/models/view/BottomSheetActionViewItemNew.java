/*
 * Carries one bottom-sheet action with an icon, a label, an unread count and a selected flag, and
 * lets it be passed through an Android Parcel. writeToParcel and the Parcel constructor move four
 * fields in one fixed order, and CREATOR hands that constructor to the framework. The click
 * listener is never written, so an item rebuilt from a Parcel has a null listener until
 * setOnClickListener is called again.
 */
package com.welsavo.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class BottomSheetActionViewItemNew implements Parcelable {

	private int iconRes;

	private String actionName;

	private int unreadCount;

	private boolean isSelected;

	private View.OnClickListener onClickListener;

	public BottomSheetActionViewItemNew() {
		// default constructor
	}

	public BottomSheetActionViewItemNew(int iconRes, String actionName, int unreadCount, View.OnClickListener onClickListener) {
		this.iconRes = iconRes;
		this.actionName = actionName;
		this.unreadCount = unreadCount;
		this.onClickListener = onClickListener;
		// The four-argument form always starts unselected; the five-argument form sets the flag
		// directly.
		this.isSelected = false;
	}

	public BottomSheetActionViewItemNew(int iconRes, String actionName, int unreadCount, boolean isSelected,
										View.OnClickListener onClickListener) {
		this.iconRes = iconRes;
		this.actionName = actionName;
		this.unreadCount = unreadCount;
		this.isSelected = isSelected;
		this.onClickListener = onClickListener;
	}

	/**
	 * Reads must follow writeToParcel's order exactly (int, String, int, byte); swapping two reads
	 * would put values into the wrong fields.
	 */
	public BottomSheetActionViewItemNew(Parcel in) {
		iconRes = in.readInt();
		actionName = in.readString();
		unreadCount = in.readInt();
		isSelected = in.readByte() != 0;
	}

	public static final Creator<BottomSheetActionViewItemNew> CREATOR = new Creator<BottomSheetActionViewItemNew>() {
		@Override
		public BottomSheetActionViewItemNew createFromParcel(Parcel in) {
			return new BottomSheetActionViewItemNew(in);
		}

		@Override
		public BottomSheetActionViewItemNew[] newArray(int size) {
			return new BottomSheetActionViewItemNew[size];
		}
	};

	public static Creator<BottomSheetActionViewItemNew> getCREATOR() {
		return CREATOR;
	}

	public String getActionName() {
		return actionName;
	}

	public int getIconRes() {
		return iconRes;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iconRes);
		dest.writeString(actionName);
		dest.writeInt(unreadCount);
		// The boolean travels as one byte, 1 for true and 0 for false, which the Parcel
		// constructor turns back with != 0.
		dest.writeByte((byte) (isSelected ? 1 : 0));
	}
}
