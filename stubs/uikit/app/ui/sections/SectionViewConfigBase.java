/*
 * Stand-in for the UI kit's module config base (not served): the theme a section screen inflates
 * with (its style attribute resolved in the chosen theme) and whether it shows its header.
 */
package app.ui.sections;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import res.ThemeSettings;

public abstract class SectionViewConfigBase {

    private static final String KEY_THEME_RES_ID = "KEY_THEME_RES_ID";
    private static final String KEY_USE_HEADER = "KEY_USE_HEADER";

    private int themeResId;
    private boolean headerVisible = true;

    protected SectionViewConfigBase(Context context, ThemeSettings.Theme theme, int styleAttr) {
        TypedValue tv = new TypedValue();
        ContextThemeWrapper themed = new ContextThemeWrapper(context, theme.getResId());
        // A theme that does not name the section's style falls back to the theme itself.
        themeResId = themed.getTheme().resolveAttribute(styleAttr, tv, true) && tv.resourceId != 0
                ? tv.resourceId : theme.getResId();
    }

    public int getThemeResId() {
        return themeResId;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    /** Takes back the settings a caller put in the saved state. */
    public void restore(Context context, Bundle savedInstanceState) {
        themeResId = savedInstanceState.getInt(KEY_THEME_RES_ID, themeResId);
        headerVisible = savedInstanceState.getBoolean(KEY_USE_HEADER, headerVisible);
    }
}
