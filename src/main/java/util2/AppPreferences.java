package util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (session token, country, last screens, calculator inputs), one
 * SharedPreferences file shared by the whole app. A key that was never written reads as null for
 * text, -1 for an int (its callers take a negative value as none saved) and 0 for other numbers.
 */
public class AppPreferences {

    private static final String FILE = "app_preferences";
    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** The chosen country's code ("SGP", "MYS", "PHL"), kept under "spk_country". */
    public String getCountry() {
        return getString("spk_country");
    }
}
