/*
 * Stand-in for the UI kit's theme settings (not served): the light or dark theme that section
 * screens take, kept in memory.
 */
package res;

import com.welsavo.R;

public final class ThemeSettings {

    public enum Theme {
        LIGHT(R.style.SectionTheme_Light),
        DARK(R.style.SectionTheme_Dark);

        private final int resId;

        Theme(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    private static Theme theme = Theme.LIGHT;

    private ThemeSettings() {}

    public static Theme getTheme() {
        return theme;
    }

    public static boolean isDark() {
        return theme == Theme.DARK;
    }
}
