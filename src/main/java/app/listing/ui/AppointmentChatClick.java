/*
 * Chat option in AppointmentMenu's sheet. As a DebouncedClickListener, it does its work in
 * onDebouncedClick instead of onClick.
 */
package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.AppointmentActionClickEvent;

import app.callback2.DebouncedClickListener;

public class AppointmentChatClick extends DebouncedClickListener {
	public final AppointmentMenu menu;
	public final BottomSheetDialogFragment dialog;

	public AppointmentChatClick(
			AppointmentMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onDebouncedClick(View view) {
		// Posts an AppointmentActionClickEvent with the literal action code 5, the menu's row item
		// and the adapter's source id, then closes the sheet.
		org.greenrobot.eventbus.EventBus.getDefault().post(new AppointmentActionClickEvent(Integer.valueOf(5), menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
