package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.OpenhouseActionClickEvent;

public class ListingRemoveViewingClick implements View.OnClickListener {
	public final ListingMenu menu;
	public final BottomSheetDialogFragment dialog;

	public ListingRemoveViewingClick(
			ListingMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	/**
	 * Remove choice: passes action 5, the row item and the source id to org.greenrobot.eventbus.EventBus.getDefault().post, then closes
	 * the sheet.
	 */
	@Override
	public void onClick(View view) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new OpenhouseActionClickEvent(OpenhouseActionClickEvent.ACTION_NOT_ATTENDING, menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
