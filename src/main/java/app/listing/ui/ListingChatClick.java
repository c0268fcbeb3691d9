package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.eventbus.OpenhouseActionClickEvent;

public class ListingChatClick implements View.OnClickListener {

	public final ListingMenu menu;
	public final BottomSheetDialogFragment dialog;

	public ListingChatClick(
			ListingMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	/**
	 * Chat choice: passes action 7, the row item and the source id to org.greenrobot.eventbus.EventBus.getDefault().post, then closes
	 * the sheet.
	 */
	@Override
	public void onClick(View view) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new OpenhouseActionClickEvent(7, menu.item, ScheduleAdapter.getSourceId(menu.adapter)));
		dialog.dismiss();
	}
}
