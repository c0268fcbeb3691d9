/*
 * Opens the bottom sheet for a declined appointment row; ScheduleAdapter.bindAppointment attaches
 * it for status type 2. Chat always comes first and close last. When the current user owns the
 * listing, the sheet gets the owner title and a decline option. Otherwise it gets the other title
 * and a cancel option, and both titles carry the appointment date. Each option posts its event for
 * item and dismisses the sheet.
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

public class ListingAppointmentMenu implements View.OnClickListener {
	public final ScheduleAdapter adapter;
	public final ScheduleEventsViewItem item;

	public ListingAppointmentMenu(ScheduleAdapter adapter, ScheduleEventsViewItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		final ActionListDialog actionDialog = new ActionListDialog();
		ArrayList<BottomSheetNewActionViewItem> actionList = new ArrayList<>();
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.chatIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.chatAction), new ListingAppointmentChatClick(this, actionDialog)));

		try {
			// A null listing counts as not owned. If parseLong throws, neither a title nor a
			// middle option is set, and the sheet opens with only chat and close.
			if (item.getListing() != null &&item.getListing().getUser_id() == Long.parseLong(ScheduleAdapter.getCurrentUserId(adapter))) {
				actionDialog.setTitle(
						ScheduleAdapter.getContext(adapter).getString(StringRes.declinedOwnerTitle, SnackbarUtils.formatDate(item.getDatetimeStart(), "dd MMM yyyy"))
				);
				actionList.add(new BottomSheetNewActionViewItem(
						ScheduleAdapter.getContext(adapter).getString(StringRes.removeIcon),
						ScheduleAdapter.getContext(adapter).getString(StringRes.declineAppointmentAction), new ListingAppointmentDeclineClick(this, actionDialog)));
			} else {
				actionDialog.setTitle(
						ScheduleAdapter.getContext(adapter).getString(StringRes.declinedTitle, SnackbarUtils.formatDate(item.getDatetimeStart(), "dd MMM yyyy")));
				actionList.add(new BottomSheetNewActionViewItem(
						ScheduleAdapter.getContext(adapter).getString(StringRes.removeIcon),
						ScheduleAdapter.getContext(adapter).getString(StringRes.cancelAppointmentAction), new ListingAppointmentCancelClick(this, actionDialog)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.closeIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.closeAction), new ListingAppointmentDismissClick(this, actionDialog)));
		actionDialog.setItems(actionList);
		// Requires the adapter's context to be an AppCompatActivity; this cast is outside the try,
		// so any other context throws from onClick.
		actionDialog.show(((AppCompatActivity) ScheduleAdapter.getContext(adapter)).getSupportFragmentManager(), actionDialog.getTag());
	}
}
