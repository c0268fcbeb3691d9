/*
 * Opens a bottom sheet of actions for an active appointment row when its action button is tapped.
 * Chat comes first and close comes last. Between them, edit and cancel appear when the current
 * user's id equals the appointment's user id; otherwise accept and decline appear. Each option
 * listener gets this menu and the sheet, so it can post its event for item with the adapter's
 * source id and then dismiss the sheet.
 */
package app.listing.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welsavo.models.view.BottomSheetNewActionViewItem;
import com.welsavo.models.view.ScheduleEventsViewItem;

import app.resources.StringRes;
import dialog.ActionListDialog;

import java.util.ArrayList;

public class AppointmentMenu implements View.OnClickListener {
	public final ScheduleAdapter adapter;
	public final ScheduleEventsViewItem item;
	/**
	 * Sheet title, built by ScheduleAdapter.bindAppointment from the appointment's user and date.
	 */
	public final String title;

	public AppointmentMenu(ScheduleAdapter adapter, ScheduleEventsViewItem item, String title) {
		this.adapter = adapter;
		this.item = item;
		this.title = title;
	}

	@Override
	public void onClick(View view) {
		final ActionListDialog actionDialog = new ActionListDialog();
		ArrayList<BottomSheetNewActionViewItem> actionList = new ArrayList<>();
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.chatIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.chatAction), new AppointmentChatClick(this, actionDialog)));

		try {
			// A null appointment takes the accept and decline branch. If currentUserId is not a
			// number, parseLong throws and the catch prints it, so the sheet shows only chat and
			// close.
			if (item.getAppt() != null && item.getAppt().getUser_id() == Long.parseLong(ScheduleAdapter.getCurrentUserId(adapter))) {
				actionList.add(new BottomSheetNewActionViewItem(
						ScheduleAdapter.getContext(adapter).getString(StringRes.editIcon),
						ScheduleAdapter.getContext(adapter).getString(StringRes.editAppointmentAction), new AppointmentEditClick(this, actionDialog)));
				actionList.add(new BottomSheetNewActionViewItem(
						ScheduleAdapter.getContext(adapter).getString(StringRes.removeIcon),
						ScheduleAdapter.getContext(adapter).getString(StringRes.cancelAppointmentAction), new AppointmentCancelClick(this, actionDialog)));
			} else {
				actionList.add(new BottomSheetNewActionViewItem(
						ScheduleAdapter.getContext(adapter).getString(StringRes.acceptIcon),
						ScheduleAdapter.getContext(adapter).getString(StringRes.acceptAppointmentAction), new AppointmentAcceptClick(this, actionDialog)));
				actionList.add(new BottomSheetNewActionViewItem(
						ScheduleAdapter.getContext(adapter).getString(StringRes.removeIcon),
						ScheduleAdapter.getContext(adapter).getString(StringRes.declineRequestAction), new AppointmentDeclineClick(this, actionDialog)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.closeIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.closeAction), new AppointmentDismissClick(this, actionDialog)));

		actionDialog.setTitle(title).setItems(actionList);
		// The adapter's context must be an AppCompatActivity; this cast sits outside the try, so
		// any other context throws from onClick.
		actionDialog.show(((AppCompatActivity) ScheduleAdapter.getContext(adapter)).getSupportFragmentManager(), actionDialog.getTag());
	}
}
