/*
 * Bundles an int icon resource, a label and a click listener for one bottom-sheet action; the full
 * constructor sets all three at once, while the empty one leaves the icon at 0 and the label and
 * listener null until the setters run.
 */
package com.welsavo.models.view;

import android.view.View;

public class BottomSheetActionViewItem {

	private int iconRes;
	private String actionName;
	private View.OnClickListener onClickListener;

	public BottomSheetActionViewItem() {
		// default constructor
	}

	public BottomSheetActionViewItem(int iconRes, String actionName, View.OnClickListener onClickListener) {
		this.iconRes = iconRes;
		this.actionName = actionName;
		this.onClickListener = onClickListener;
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

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
