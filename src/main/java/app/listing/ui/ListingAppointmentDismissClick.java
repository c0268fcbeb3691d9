/*
 * Close option of ListingAppointmentMenu's sheet: onClick dismisses the dialog and posts no event,
 * so nothing outside the sheet changes.
 */
package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ListingAppointmentDismissClick implements View.OnClickListener {
	public final ListingAppointmentMenu menu;
	public final BottomSheetDialogFragment dialog;

	public ListingAppointmentDismissClick(
			ListingAppointmentMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
