/*
 * Decline option in ListingAppointmentMenu's sheet, shown only to the listing's owner: it posts an
 * AppointmentActionClickEvent with ACTION_REJECT on the default EventBus, then dismisses the
 * sheet.
 */
package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.AppointmentActionClickEvent;

public class ListingAppointmentDeclineClick implements View.OnClickListener {
	public final ListingAppointmentMenu menu;
	public final BottomSheetDialogFragment dialog;

	public ListingAppointmentDeclineClick(
			ListingAppointmentMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The row item and source id come from the menu and its adapter, so the event names the
		// row the sheet was opened from.
		org.greenrobot.eventbus.EventBus.getDefault().post(new AppointmentActionClickEvent(Integer.valueOf(AppointmentActionClickEvent.ACTION_REJECT), menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
