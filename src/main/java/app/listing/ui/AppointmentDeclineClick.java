/*
 * Decline option in AppointmentMenu's sheet, shown when the current user is not the appointment's
 * user: it posts an AppointmentActionClickEvent with ACTION_REJECT on the default EventBus, then
 * dismisses the sheet.
 */
package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.AppointmentActionClickEvent;

public class AppointmentDeclineClick implements View.OnClickListener {
	public final AppointmentMenu menu;
	public final BottomSheetDialogFragment dialog;
	public AppointmentDeclineClick(
			AppointmentMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The row item and source id are read from the menu at click time, so the event names the
		// row the sheet belongs to.
		org.greenrobot.eventbus.EventBus.getDefault().post(new AppointmentActionClickEvent(Integer.valueOf(AppointmentActionClickEvent.ACTION_REJECT), menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
