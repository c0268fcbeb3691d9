package app.ui.res;

// Ids of the Material library's views that the dialogs look up, under the names their callers use.
public final class MaterialIds {
    /** The frame of a BottomSheetDialog that holds the sheet. */
    public final static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;

    public final static int bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;

    public final static int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
}
