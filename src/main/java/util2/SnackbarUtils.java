package util2;

import android.net.Uri;

import java.util.List;

/**
 * Shared helpers of the request layer: the Authorization header for a session token, query
 * parameters, and the ';'-joined lists that the local store keeps.
 */
public final class SnackbarUtils {

    private static final String BEARER = "Bearer ";

    private SnackbarUtils() {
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

    public static String toAuthHeader(String jwt) {
        return getAuthorization(jwt);
    }

    public static String generateBearerAuth(String jwt) {
        return getAuthorization(jwt);
    }

    public static String formatCountryCode(String jwt) {
        return getAuthorization(jwt);
    }

    public static String formatAuthorization(String jwt) {
        return getAuthorization(jwt);
    }

    public static String formatBearer(String jwt) {
        return getAuthorization(jwt);
    }

    public static String getBearerToken(String jwt) {
        return getAuthorization(jwt);
    }

    /** The url with the query parameter key set to value, in place of any value it had. */
    public static String setUrlParam(String url, String key, String value) {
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

    public static String joinStrings(List<String> values, String separator) {
        return joinValues(values, separator);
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
}
