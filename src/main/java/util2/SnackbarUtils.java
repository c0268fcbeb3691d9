package util2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.WindowCompat;

import com.google.android.material.snackbar.Snackbar;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: snackbars and the keyboard, dp/px sizes, HTML text, the Authorization header
 * for a session token, query parameters, and the ';'-joined lists that the local store keeps.
 */
public final class SnackbarUtils {

    private static final String BEARER = "Bearer ";

    private SnackbarUtils() {
    }

    /** Shows message at the bottom of view's screen; -1 is a short and -2 an indefinite showing. */
    public static void showSnackbar(View view, String message, String actionText, int duration) {
        if (view == null || message == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, duration);
        if (actionText != null) {
            snackbar.setAction(actionText, v -> snackbar.dismiss());
        }
        snackbar.show();
    }

    public static void showSnackbar(View view, String message, String actionText) {
        showSnackbar(view, message, actionText, Snackbar.LENGTH_LONG);
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Moves label to just after the text typed in input, as a unit shown behind the number, keeping
     * hint's width inside maxWidth (the measured width of the row that holds them).
     */
    public static void alignHint(android.widget.TextView hint, View label, EditText input, int maxWidth) {
        float textEnd = input.getX() + input.getCompoundPaddingLeft() + input.getPaint().measureText(input.getText().toString());
        label.setX(Math.max(0f, Math.min(textEnd, maxWidth - hint.getWidth())));
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        hideKeyboard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    /** The activity's content view (android.R.id.content); null when there is none. */
    public static View getRootView(Activity activity) {
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    /** Whether the soft keyboard shows over the activity's window. */
    public static boolean isKeyboardVisible(Activity activity) {
        androidx.core.view.WindowInsetsCompat insets =
                androidx.core.view.ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        return insets != null && insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime());
    }

    /** light: dark status-bar icons for a light screen top; otherwise light icons. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    /** dp to whole pixels on this screen, rounded. */
    public static int dpToPx(Context context, int dp) {
        return dpToPxExact(context, dp);
    }

    public static int dpToPxExact(Context context, double dp) {
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static double pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** compact drops the blank lines between blocks; tagHandler takes the tags Html does not know. */
    public static Spanned fromHtml(String html, boolean compact, Html.TagHandler tagHandler) {
        return Html.fromHtml(html == null ? "" : html,
                compact ? Html.FROM_HTML_MODE_COMPACT : Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
    }

    /** The text of html without its tags, such as a server-sent title. */
    public static String fromHtmlText(String html) {
        return fromHtml(html).toString();
    }

    /**
     * The Authorization header for a session token: "Bearer <jwt>". A token that already carries
     * the prefix is used as it is; no token gives null, so the header is left out.
     */
    public static String getAuthorization(String jwt) {
        if (jwt == null || jwt.trim().isEmpty()) {
            return null;
        }
        String token = jwt.trim();
        return token.startsWith(BEARER) ? token : BEARER + token;
    }

    /** Square feet in one square metre; sizes are stored in square metres and shown in square feet. */
    public static final double SQFT_PER_SQM = 10.7639;

    public static double sqmToSqft(double sqm) {
        return sqm * SQFT_PER_SQM;
    }

    public static double sqftToSqm(double sqft) {
        return sqft / SQFT_PER_SQM;
    }

    /**
     * Each space-separated word with its first letter in upper case and the rest in lower case, as
     * location and address lists are shown.
     */
    public static String normalizeText(String text) {
        StringBuilder out = new StringBuilder(text.length());
        boolean wordStart = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            wordStart = c == ' ';
        }
        return out.toString();
    }

    /**
     * The url with the query parameter key set to value, in place of any value it had; a null
     * value leaves the url as it is.
     */
    public static String setUrlParam(String url, String key, String value) {
        if (value == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean set = false;
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                if (!set) {
                    builder.appendQueryParameter(key, value);
                    set = true;
                }
            } else {
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        if (!set) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build().toString();
    }

    /**
     * The url without its query and fragment, so that its path's extension can be tested, e.g.
     * "https://a.b/c.svg?w=200#x" gives "https://a.b/c.svg".
     */
    public static String removeParamsFromURL(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** The url's query parameters by name (the first value of each); an empty map when it has none. */
    public static java.util.HashMap<String, String> parseQueryParams(String url) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /** Opens url in the app that handles it (the browser for web links); a null or blank url, or none to handle it, does nothing. */
    public static void openUrl(Context context, String url) {
        if (context == null || url == null || url.trim().isEmpty()) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** millis as text in the given SimpleDateFormat pattern, such as "dd MMM yyyy". */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(Date date, String pattern) {
        return formatDate(date.getTime(), pattern);
    }

    /** The whole number a user typed, grouping commas and other marks ignored; none gives 0. */
    public static int parseInt(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** A number written with grouping commas ("1,250,000.50"); text that is no number gives 0. */
    public static Number parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return NumberFormat.getNumberInstance(Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Keeps an amount field grouped as the user types ("1250000" shows as "1,250,000"); readers
     * strip the commas before parsing. Characters other than digits are dropped.
     */
    public static void setupAmountInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replaceAll("[^0-9]", "");
                String formatted;
                try {
                    formatted = digits.isEmpty() ? "" : NumberFormat.getNumberInstance(Locale.US).format(Long.parseLong(digits));
                } catch (NumberFormatException e) {
                    return;
                }
                if (!formatted.equals(s.toString())) {
                    editText.removeTextChangedListener(this);
                    editText.setText(formatted);
                    editText.setSelection(formatted.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
    }

    public static String joinValues(List<?> values, String separator) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                out.append(separator);
            }
            out.append(values.get(i));
        }
        return out.toString();
    }

    /** The items for a message, joined by ", "; none gives "". */
    public static String formatList(List<?> items) {
        return items == null ? "" : joinValues(items, ", ");
    }

    /**
     * A JPEG copy of an image file at quality 70, in the temporary (cache) folder, for an upload
     * that deletes it afterwards. A file that doesn't decode throws.
     */
    public static java.io.File compressFile(java.io.File source) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new java.io.IOException("not an image: " + source);
        }
        java.io.File out = java.io.File.createTempFile("compressed", ".jpg");
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 70, stream);
        }
        return out;
    }

    /** Hours taken to cover distance (meters) at speed (meters per hour); 1250 m at 5000 gives 0.25. */
    public static double computeTravelHours(double speed, double distance) {
        return distance / speed;
    }

    /** A duration in milliseconds as "N min" below an hour, else "H hr M min", e.g. 900000 gives "15 min". */
    public static String formatDuration(double millis) {
        long minutes = Math.round(millis / 60000d);
        if (minutes < 60) return Math.max(minutes, 1) + " min";
        return (minutes / 60) + " hr" + (minutes % 60 > 0 ? " " + (minutes % 60) + " min" : "");
    }

    /** meters as "850 m" below a kilometre, else with one decimal, e.g. "1.3 km". */
    public static String formatDistance(double meters) {
        if (meters < 1000) return Math.round(meters) + " m";
        return String.format(Locale.getDefault(), "%.1f km", meters / 1000d);
    }

    /** price with locale grouping and no fraction, e.g. 1234567.8 gives "1,234,568"; max (-1 for none) is the caller's range bound. */
    public static String formatPrice(double price, double max) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(price));
    }

    /** A minimum price outside the caller's range (bound is that range's edge) as "at least": formatPrice with "+", e.g. 1200000 gives "1,200,000+". */
    public static String formatPriceBeyond(double price, double bound) {
        return formatPrice(price, bound) + "+";
    }

    /** Direction of a move from (x1, y1) to (x2, y2) in screen pixels, in degrees 0-360: 0 right, 90 up, 180 left, 270 down (app/callback2/GraphView). */
    public static double getAngle(float x1, float y1, float x2, float y2) {
        double degrees = Math.toDegrees(Math.atan2(y1 - y2, x2 - x1));
        return (degrees + 360) % 360;
    }

    /** Whether angle lies in [from, to). */
    public static boolean isBetween(double angle, double from, double to) {
        return angle >= from && angle < to;
    }

    /** Draws drawable at its intrinsic size (1 px when it has none) into a new bitmap. */
    public static android.graphics.Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable) {
        return drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** The bounds that reach distance meters north, south, east and west of center. */
    public static com.google.android.gms.maps.model.LatLngBounds boundsAround(com.google.android.gms.maps.model.LatLng center, double distance) {
        return new com.google.android.gms.maps.model.LatLngBounds.Builder()
                .include(com.google.maps.android.SphericalUtil.computeOffset(center, distance, 0))
                .include(com.google.maps.android.SphericalUtil.computeOffset(center, distance, 90))
                .include(com.google.maps.android.SphericalUtil.computeOffset(center, distance, 180))
                .include(com.google.maps.android.SphericalUtil.computeOffset(center, distance, 270))
                .build();
    }

    /** The status bar's height in pixels (the system dimension), 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Draws drawable scaled to width x height (at least 1 px each) into a new bitmap. */
    public static android.graphics.Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable, int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), android.graphics.Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /**
     * A cluster marker: text (the count) in textColor on a filled circle of the app's cluster
     * colour; diameter is its size in pixels, or 40 dp when not positive.
     */
    public static android.graphics.Bitmap createClusterBitmap(String text, int textColor, int diameter) {
        Context context = android.app.ActivityThread.currentApplication();
        float density = context.getResources().getDisplayMetrics().density;
        int size = diameter > 0 ? diameter : Math.round(40 * density);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, com.welsavo.R.color.map_cluster_marker));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(textColor);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        paint.setTextSize(size * 0.4f);
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return bitmap;
    }

    /** text drawn in the app's map label colour (14 sp) on a transparent bitmap of its size. */
    public static android.graphics.Bitmap createTextBitmap(String text) {
        Context context = android.app.ActivityThread.currentApplication();
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, com.welsavo.R.color.map_label_text));
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        android.graphics.Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max((int) Math.ceil(paint.measureText(text)), 1);
        int height = Math.max((int) Math.ceil(metrics.descent - metrics.ascent), 1);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }

    /**
     * Draws text into the marker layout (a TextView at its root, e.g. ResourceIdsPrimary.markerPrice)
     * and returns it as a bitmap of its measured size, for a map marker's icon.
     */
    public static android.graphics.Bitmap createMarkerBitmap(String text, int layout) {
        // Callers hand no Context: the running application's inflates the layout.
        Context context = android.app.ActivityThread.currentApplication();
        android.widget.TextView label = (android.widget.TextView) android.view.LayoutInflater.from(context).inflate(layout, null);
        label.setText(text);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        label.measure(unspecified, unspecified);
        label.layout(0, 0, label.getMeasuredWidth(), label.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(label.getMeasuredWidth(), 1),
                Math.max(label.getMeasuredHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        label.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
    /**
     * The bundled search data (JsonFileStore.loadRegions) keeps towns under "regions", MRT stations
     * under "mrtStations" and schools under "schools", each keyed by identifier; an entry may be a
     * JSON object or JSON text. Location type 2 is a town, 3 an MRT station, 4 a school.
     */
    private static org.json.JSONObject findLocationEntry(org.json.JSONObject data, int locationType, String key) throws org.json.JSONException {
        String table = locationType == 2 ? "regions" : locationType == 3 ? "mrtStations" : locationType == 4 ? "schools" : null;
        if (data == null || key == null || table == null || !data.has(table) || !data.getJSONObject(table).has(key)) {
            return null;
        }
        return new org.json.JSONObject(data.getJSONObject(table).getString(key));
    }

    /** The entry's display name, or the key itself when the data has no such entry. */
    public static String getLocationLabel(org.json.JSONObject data, int locationType, String key) {
        try {
            org.json.JSONObject entry = findLocationEntry(data, locationType, key);
            if (entry != null && entry.has("name")) {
                return entry.getString("name");
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * The kind of a location identifier (2 town, 3 MRT station, 4 school) and its display name; an
     * identifier in none of the tables is a plain point (1) shown under its own name.
     */
    public static androidx.core.util.Pair<Integer, String> getRegionInfo(org.json.JSONObject data, String key) {
        for (int locationType : new int[]{2, 3, 4}) {
            try {
                if (findLocationEntry(data, locationType, key) != null) {
                    return new androidx.core.util.Pair<>(locationType, getLocationLabel(data, locationType, key));
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return new androidx.core.util.Pair<>(1, key);
    }

    /** A school's latitude (lat true) or longitude from its "point" ("lat lng"); null if unknown. */
    public static String getSchoolCoordinate(org.json.JSONObject data, String key, boolean lat) {
        try {
            org.json.JSONObject school = findLocationEntry(data, 4, key);
            if (school != null) {
                return school.getString("point").split("\\s+")[lat ? 0 : 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** An MRT station's latitude (lat true) or longitude, from the point of its first location. */
    public static String getLocationCoordinate(org.json.JSONObject data, String key, boolean lat) {
        try {
            org.json.JSONObject station = findLocationEntry(data, 3, key);
            if (station != null && station.getJSONArray("locations").length() > 0) {
                return station.getJSONArray("locations").getJSONObject(0).getString("point").split("\\s+")[lat ? 0 : 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The station with its locations, each coloured by its line from "mrtLines" (the fields
     * ModelMapper.parseMrtStation reads); null when the station is unknown or its entry is malformed.
     */
    public static com.welsavo.models.pojo.MRTStationPojo findMrtStation(String key, org.json.JSONObject data) {
        try {
            org.json.JSONObject station = findLocationEntry(data, 3, key);
            if (station == null) {
                return null;
            }
            com.welsavo.models.pojo.MRTStationPojo result = new com.welsavo.models.pojo.MRTStationPojo();
            result.setName(station.getString("name"));
            result.setIdentifier(station.getString("identifier"));
            org.json.JSONArray locations = station.getJSONArray("locations");
            for (int i = 0; i < locations.length(); i++) {
                org.json.JSONObject location = locations.getJSONObject(i);
                com.welsavo.models.pojo.MRTStationLocationPojo pojo = new com.welsavo.models.pojo.MRTStationLocationPojo();
                pojo.setLineIdentifier(location.getString("lineIdentifier"));
                String[] point = location.getString("point").split("\\s+");
                pojo.setLat(point[0]);
                pojo.setLon(point[1]);
                pojo.setCode(location.getString("code"));
                pojo.setOrder(location.getInt("order"));
                java.util.Iterator<String> lineKeys = data.getJSONObject("mrtLines").keys();
                while (lineKeys.hasNext()) {
                    org.json.JSONObject line = new org.json.JSONObject(data.getJSONObject("mrtLines").getString(lineKeys.next()));
                    if (pojo.getLineIdentifier().equals(line.optString("identifier"))) {
                        pojo.setColorCode(line.getString("colorCode"));
                    }
                }
                result.getLocations().add(pojo);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether values holds value; ignoreCase compares as equalsIgnoreCase does. */
    public static boolean arrayContains(String[] values, String value, boolean ignoreCase) {
        if (values == null || value == null) return false;
        for (String item : values) {
            if (ignoreCase ? value.equalsIgnoreCase(item) : value.equals(item)) return true;
        }
        return false;
    }

    /**
     * The number without the country's calling code ("phone" of a countries.json entry), which is
     * how a form field shows it: the code is added back in front of it when the form is sent.
     */
    public static String formatPhone(org.json.JSONObject countryInfo, String number) {
        if (number == null) return null;
        String local = number.trim();
        String digits = local.startsWith("+") ? local.substring(1) : local;
        String code = countryInfo != null ? countryInfo.optString("phone") : "";
        return !code.isEmpty() && digits.startsWith(code) ? digits.substring(code.length()) : local;
    }

    /** Whether the whole of value matches regex, compiled with the java.util.regex.Pattern flags. */
    public static boolean matchesRegex(String value, String regex, int flags) {
        return java.util.regex.Pattern.compile(regex, flags).matcher(value).matches();
    }

    /** A valuation as the suggested asking price: its whole part, as the valuation label shows it. */
    public static long toSuggestedPrice(Double valuation) {
        return valuation.longValue();
    }

    /**
     * A new empty file in the shared Pictures folder (type 1, ".jpg") or Movies folder (any other
     * type, ".mp4") for the camera to write into; shared so the media scan lists it afterwards.
     */
    public static java.io.File createImageFile(int type) throws java.io.IOException {
        boolean image = type == 1;
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(
                image ? android.os.Environment.DIRECTORY_PICTURES : android.os.Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return java.io.File.createTempFile((image ? "IMG_" : "VID_") + stamp + "_", image ? ".jpg" : ".mp4", dir);
    }

    /** A content uri for file that another app (the camera) may write to, through the app's FileProvider. */
    public static Uri getFileUri(Context context, java.io.File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * An analytics event's properties as a Bundle for Firebase: whole numbers as longs, other
     * numbers as doubles, anything else as its text.
     */
    public static android.os.Bundle jsonToBundle(org.json.JSONObject json) {
        android.os.Bundle bundle = new android.os.Bundle();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else {
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }
    /**
     * A journey's completion in percent (0-100): the share of its totalSteps steps whose bit is set
     * in statusFlags (step n owns bit n, as UserJourneyFragment sets them). 0 without steps.
     */
    public static int getJourneyStatus(int journeyType, int totalSteps, int statusFlags) {
        if (totalSteps <= 0) {
            return 0;
        }
        int mask = totalSteps >= 31 ? Integer.MAX_VALUE : (1 << totalSteps) - 1;
        return Math.min(100, Integer.bitCount(statusFlags & mask) * 100 / totalSteps);
    }

    /** The completion of journey in percent, from its type, step count and status flags. */
    public static int calculateCompletion(com.welsavo.models.pojo.UserJourney2 journey) {
        return getJourneyStatus(journey.getType(), journey.getTotalNumberSteps(), journey.getStatusFlags());
    }

    /** The navigation bar's height in pixels (the system dimension), kept clear below a list. */
    public static int getBottomPadding(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
