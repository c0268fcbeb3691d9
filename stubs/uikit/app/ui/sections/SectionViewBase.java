/*
 * Stand-in for the UI kit's module base (not served): a screen part that builds its view from a
 * context, an inflater and the saved state (app/ui/sections' *SectionView extend it).
 */
package app.ui.sections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class SectionViewBase {

    public abstract View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState);
}
