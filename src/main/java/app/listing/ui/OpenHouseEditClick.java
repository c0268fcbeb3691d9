package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.OpenhouseActionClickEvent;

public class OpenHouseEditClick implements View.OnClickListener {
	public final OpenHouseMenu menu;
	public final BottomSheetDialogFragment dialog;

	public OpenHouseEditClick(
			OpenHouseMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	/**
	 * Edit choice: passes action 2, the row item and the source id to org.greenrobot.eventbus.EventBus.getDefault().post, then closes
	 * the sheet.
	 */
	@Override
	public void onClick(View view) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new OpenhouseActionClickEvent(OpenhouseActionClickEvent.ACTION_UPDATE, menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
