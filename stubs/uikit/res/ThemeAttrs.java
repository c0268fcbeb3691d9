/*
 * Stand-in for the UI kit's theme attributes (not served): the attributes a section theme
 * (res/values/section_themes_values.xml) sets for each screen and each of its parts.
 */
package res;

import com.welsavo.R;

public final class ThemeAttrs {
    public static final int primarySectionStyle = R.attr.primarySectionStyle;
    public static final int accountSectionStyle = R.attr.accountSectionStyle;
    public static final int mediaSectionStyle = R.attr.mediaSectionStyle;
    public static final int notificationSectionStyle = R.attr.notificationSectionStyle;
    public static final int headerTheme = R.attr.headerTheme;
    public static final int mediaHeaderTheme = R.attr.mediaHeaderTheme;
    public static final int contentTheme = R.attr.contentTheme;
    public static final int secondaryContentTheme = R.attr.secondaryContentTheme;
    public static final int tertiaryContentTheme = R.attr.tertiaryContentTheme;
    public static final int overlayTheme = R.attr.overlayTheme;

    private ThemeAttrs() {}
}
