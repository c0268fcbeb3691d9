/*
 * Opens the bottom sheet for an open-house row; ScheduleAdapter attaches it to the row content.
 * Because it extends DebouncedClickListener, it builds the sheet in onDebouncedClick rather than
 * onClick. The four options, chat, edit, remove and close, never vary. Each option gets this menu
 * and the sheet, posts its event for item, and then dismisses the sheet.
 */
package app.listing.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welsavo.models.view.BottomSheetNewActionViewItem;
import com.welsavo.models.view.ScheduleEventsViewItem;

import util2.SnackbarUtils;

import app.callback2.DebouncedClickListener;
import app.resources.StringRes;
import dialog.ActionListDialog;

import java.util.ArrayList;
import java.util.Date;

public class OpenHouseMenu extends DebouncedClickListener {
	public final ScheduleAdapter adapter;
	public final ScheduleEventsViewItem item;

	public OpenHouseMenu(ScheduleAdapter adapter, ScheduleEventsViewItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onDebouncedClick(View view) {
		final ActionListDialog actionDialog = new ActionListDialog();
		ArrayList<BottomSheetNewActionViewItem> actionList = new ArrayList<>();
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.chatIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.chatAction), new OpenHouseChatClick(this, actionDialog)));
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.editIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.editOpenHouseAction), new OpenHouseEditClick(this, actionDialog)));
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.removeIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.removeOpenHouseAction), new OpenHouseRemoveClick(this, actionDialog)));
		actionList.add(new BottomSheetNewActionViewItem(
				ScheduleAdapter.getContext(adapter).getString(StringRes.closeIcon),
				ScheduleAdapter.getContext(adapter).getString(StringRes.closeAction), new OpenHouseDismissClick(this, actionDialog)));

		// The title carries the open house's start date, or an empty string when the row has no
		// open house. If building it throws, the title is retried with an empty date, and setItems
		// runs on either path.
		try {
			actionDialog.setTitle(
					ScheduleAdapter.getContext(adapter).getString(StringRes.openHouseMenuTitle, item.getOpenHouse() != null ? SnackbarUtils.formatDate(new Date(item.getOpenHouse().getStartAt()), "dd MMM yyyy") : "")).setItems(actionList);
		} catch (Exception e) {
			e.printStackTrace();
			actionDialog.setTitle(
					ScheduleAdapter.getContext(adapter).getString(StringRes.openHouseMenuTitle, "")).setItems(actionList);
		}

		// This line is outside the try, so a context that is not an AppCompatActivity throws from
		// here.
		actionDialog.show(((AppCompatActivity) ScheduleAdapter.getContext(adapter)).getSupportFragmentManager(), actionDialog.getTag());
	}
}
