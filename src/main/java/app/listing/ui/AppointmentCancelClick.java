/*
 * Cancel option in AppointmentMenu's sheet, shown only to the appointment's own user: it posts an
 * AppointmentActionClickEvent with ACTION_DELETE on the default EventBus, then dismisses the
 * sheet.
 */
package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.AppointmentActionClickEvent;

public class AppointmentCancelClick implements View.OnClickListener {
	public final AppointmentMenu menu;
	public final BottomSheetDialogFragment dialog;

	public AppointmentCancelClick(
			AppointmentMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The menu's row item and the adapter's source id travel with the event, and the post
		// happens before the sheet closes.
		org.greenrobot.eventbus.EventBus.getDefault().post(new AppointmentActionClickEvent(Integer.valueOf(AppointmentActionClickEvent.ACTION_DELETE), menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
