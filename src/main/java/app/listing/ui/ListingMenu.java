/*
 * Opens the bottom sheet for a pending row; ScheduleAdapter.bindPendingItem attaches it. The three
 * options, chat, remove viewing and close, are the same for every row, and only the title varies.
 * Building and showing both sit in one try. Any failure there, such as a non-numeric current user
 * id or a context that is not an AppCompatActivity, prints the exception and shows no sheet.
 */
package app.listing.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welsavo.models.view.BottomSheetNewActionViewItem;
import com.welsavo.models.view.ScheduleEventsViewItem;

import util2.SnackbarUtils;

import app.resources.StringRes;
import dialog.ActionListDialog;

import java.util.ArrayList;

public class ListingMenu implements View.OnClickListener {
	public final ScheduleAdapter adapter;
	public final ScheduleEventsViewItem item;

	public ListingMenu(ScheduleAdapter adapter, ScheduleEventsViewItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		try {
			// A new dialog per tap; each option listener keeps a reference to it so it can dismiss
			// it.
			final ActionListDialog actionDialog = new ActionListDialog();
			ArrayList<BottomSheetNewActionViewItem> actionList = new ArrayList<>();

			actionList.add(new BottomSheetNewActionViewItem(
					ScheduleAdapter.getContext(adapter).getString(StringRes.chatIcon),
					ScheduleAdapter.getContext(adapter).getString(StringRes.chatAction), new ListingChatClick(this, actionDialog)));
			actionList.add(new BottomSheetNewActionViewItem(
					ScheduleAdapter.getContext(adapter).getString(StringRes.removeIcon),
					ScheduleAdapter.getContext(adapter).getString(StringRes.removeViewingAction), new ListingRemoveViewingClick(this, actionDialog)));
			actionList.add(new BottomSheetNewActionViewItem(
					ScheduleAdapter.getContext(adapter).getString(StringRes.closeIcon),
					ScheduleAdapter.getContext(adapter).getString(StringRes.closeAction), new ListingDismissClick(this, actionDialog)));

			// Title choice: the listing owner gets the owner title with the date. Others get the
			// street-name title when the listing, address and street name are all present, and
			// otherwise the date-only title.
			String title = "";
			if (item.getListing() != null && item.getListing().getUser_id() == Long.parseLong(ScheduleAdapter.getCurrentUserId(adapter))) {//current user owns the listing
				title = ScheduleAdapter.getContext(adapter).getString(StringRes.pendingOwnerTitle, SnackbarUtils.formatDate(item.getDatetimeStart(), "dd MMM yyyy"));
			} else {
				if (item.getListing() != null && item.getListing().getAddress() != null && item.getListing().getAddress().getAddressStreetName() != null) {
					title = ScheduleAdapter.getContext(adapter).getString(StringRes.pendingAddressTitle, item.getListing().getAddress().getAddressStreetName(), SnackbarUtils.formatDate(item.getDatetimeStart(), "dd MMM yyyy"));
				} else {
					title = ScheduleAdapter.getContext(adapter).getString(StringRes.pendingTitle, SnackbarUtils.formatDate(item.getDatetimeStart(), "dd MMM yyyy"));
				}
			}

			actionDialog.setTitle(title).setItems(actionList);
			actionDialog.show(((AppCompatActivity) ScheduleAdapter.getContext(adapter)).getSupportFragmentManager(), actionDialog.getTag());


		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
