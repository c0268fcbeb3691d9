/*
 * Stand-in for the UI kit's screen backgrounds (not served): one for the light theme, one for
 * the dark.
 */
package res;

public final class Backgrounds {
    public static final int light = android.R.color.background_light;
    public static final int dark = android.R.color.background_dark;

    private Backgrounds() {}
}
