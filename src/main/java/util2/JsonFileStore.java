/*
 * Reads and writes the start-up configuration JSON files in the app's private files folder. A
 * write overwrites the named file with the text's UTF-8 bytes. A read prefers that downloaded
 * copy, falls back to the asset of the same name and parses the text into a JSONObject. Several
 * loaders are aliases for one file: three names read countries.json and four read regions.json.
 * Failures are caught inside: writes log them and reads return null.
 */
package util2;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The configuration JSON files that the start-up sync downloads (countries, regions,
 * neighbourhoods, links, app config). Each is kept under its name in the app's files folder; a
 * file that was never downloaded is read from the assets of the same name, and is null if neither
 * holds it.
 */
public final class JsonFileStore {

    /**
     * Each name is both the file name in the files folder and the asset name used when no
     * downloaded copy exists.
     */
    private static final String COUNTRIES = "countries.json";
    private static final String REGIONS = "regions.json";
    private static final String NEIGHBOURHOODS = "neighbourhoods.json";
    private static final String APP_CONFIG = "app_config.json";

    private JsonFileStore() {
    }

    /**
     * FileOutputStream truncates, so the whole file is replaced. A null context or null content
     * writes nothing, and an I/O failure is only logged, so the caller cannot tell whether the
     * save failed.
     */
    public static void writeFile(Context context, String content, String fileName) {
        if (context == null || content == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            DebugLog.logError("JsonFileStore", "writeFile " + fileName + ": " + e.getMessage());
        }
    }

    public static JSONObject loadJsonFile(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), fileName);
        // A downloaded copy takes priority over the bundled asset. A missing asset, an unreadable
        // stream or malformed JSON all land in the catch and give null.
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(fileName)) {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** The "version" that the stored file carries, 0 when there is none. */
    public static int readVersion(Context context, String fileName) {
        JSONObject json = loadJsonFile(context, fileName);
        // optInt gives 0 alike for an unloadable file, a missing "version" key or a non-numeric
        // one, so 0 cannot tell these apart from a stored version 0.
        return json == null ? 0 : json.optInt("version");
    }

    public static JSONObject loadJson(Context context, String fileName) {
        return loadJsonFile(context, fileName);
    }

    public static JSONObject loadCountries(Context context) {
        return loadJsonFile(context, COUNTRIES);
    }

    public static JSONObject readCountries(Context context) {
        return loadCountries(context);
    }

    public static JSONObject loadCountryConfig(Context context) {
        return loadCountries(context);
    }

    public static JSONObject loadRegions(Context context) {
        return loadJsonFile(context, REGIONS);
    }

    /**
     * load, loadJson(Context) and loadFilterParams are aliases of loadRegions and all read
     * regions.json.
     */
    public static JSONObject load(Context context) {
        return loadRegions(context);
    }

    public static JSONObject loadJson(Context context) {
        return loadRegions(context);
    }

    public static JSONObject loadFilterParams(Context context) {
        return loadRegions(context);
    }

    public static void saveRegions(Context context, String content) {
        writeFile(context, content, REGIONS);
    }

    public static JSONObject loadNeighbourhoods(Context context) {
        return loadJsonFile(context, NEIGHBOURHOODS);
    }

    public static void saveNeighbourhoods(Context context, String content) {
        writeFile(context, content, NEIGHBOURHOODS);
    }

    public static JSONObject readAppConfig(Context context) {
        return loadJsonFile(context, APP_CONFIG);
    }

    public static void saveAppConfig(Context context, String content) {
        writeFile(context, content, APP_CONFIG);
    }

    /**
     * Collects the whole stream into memory in 8192-byte chunks. read returns -1 at the end of the
     * stream, which ends the loop.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
