/*
 * Holds one bottom-sheet action whose icon is given as a String rather than an int resource id,
 * alongside a label and a click listener; the empty constructor leaves all three null until the
 * setters fill them.
 */
package com.welsavo.models.view;

import android.view.View;

public class BottomSheetNewActionViewItem {

	/**
	 * Kept as a String; nothing here turns it into a resource id.
	 */
	private String iconRes;
	private String actionName;

	private View.OnClickListener onClickListener;

	public BottomSheetNewActionViewItem() {
		// default constructor
	}

	public BottomSheetNewActionViewItem(String iconRes, String actionName, View.OnClickListener onClickListener) {
		this.iconRes = iconRes;
		this.actionName = actionName;
		this.onClickListener = onClickListener;
	}

	public String getActionName() {
		return actionName;
	}

	public String getIconRes() {
		return iconRes;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setIconRes(String iconRes) {
		this.iconRes = iconRes;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

}
