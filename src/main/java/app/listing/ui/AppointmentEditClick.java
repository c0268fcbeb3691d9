/*
 * Edit option in AppointmentMenu's sheet, shown only to the appointment's own user: it posts an
 * AppointmentActionClickEvent with ACTION_EDIT on the default EventBus, then dismisses the sheet.
 */
package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.AppointmentActionClickEvent;

public class AppointmentEditClick implements View.OnClickListener {
	public final AppointmentMenu menu;
	public final BottomSheetDialogFragment dialog;

	public AppointmentEditClick(
			AppointmentMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The menu's row item and the adapter's source id go with the event, and the post comes
		// before the sheet closes.
		org.greenrobot.eventbus.EventBus.getDefault().post(new AppointmentActionClickEvent(Integer.valueOf(AppointmentActionClickEvent.ACTION_EDIT), menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
