/*
 * Close option of ListingMenu's sheet: onClick dismisses the dialog and posts no event, so nothing
 * outside the sheet changes.
 */
package app.listing.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ListingDismissClick implements View.OnClickListener {
	public final ListingMenu menu;
	public final BottomSheetDialogFragment dialog;

	public ListingDismissClick(
			ListingMenu menu,
			BottomSheetDialogFragment dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
