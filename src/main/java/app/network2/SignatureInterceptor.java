/*
 * Adds an app-version header to every request. For requests marked newAPIAuth: true, it also signs
 * a canonical string with HMAC-SHA256 and sends the signature with a timestamp. The canonical
 * string joins the method plus host and path, the Authorization and Accept-Country values, the
 * key-sorted query and the body re-serialized with sorted keys, all separated by '|'. The HMAC key
 * is the whole-second timestamp joined to a configured API key. If signRequest returns null,
 * intercept sends the unsigned request instead.
 */
package app.network2;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util2.ApiConfig;

import app.resources.AppBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * <p>
 * Adds the app version header and signs requests marked with the
 * newAPIAuth header using an HMAC-SHA256 signature.
 * <p>
 */

public class SignatureInterceptor implements Interceptor {

    /**
     * The version name, sent with an "Android-" prefix.
     */
    public String appVersion;

    public SignatureInterceptor(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * For a request with no body, such as a GET, writeTo throws; signRequest catches this and
     * signs an empty body.
     */
    public static String requestBodyToString(final RequestBody request) throws IOException {
        final okio.Buffer buffer = new okio.Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }

    public final Response signRequest(Interceptor.Chain chain, Request req, Date ts) throws IOException {
        // A missing header turns into the literal text "null" in the signed string, through
        // String.valueOf.
        String Authorization = req.header("Authorization");
        String accountType = req.header("Accept-Country");
        // Holds the method, a space, then the host and encoded path, with no scheme, port or
        // query.
        String requestString = req.method() + " " + req.url().host() + req.url().encodedPath();
        String body = "";

        // This is null when the URL has no query. sortQueryParams then throws, the catch leaves it
        // null, and it is appended as an empty string.
        String query = req.url().encodedQuery();

        try {
            body = requestBodyToString(req.body());
            //convert body string to json and sort param
            try {
                // A body that is not a JSON object, such as a form body or an array, makes this
                // throw, and the raw body string is signed as it is.
                JSONObject jsonObject = new JSONObject(body);
                body = gsonObjectOf(jsonObject).toString();
            } catch (Exception jex) {
            }
        } catch (Exception e) {
        }

        try {
            query = sortQueryParams(query);
        } catch (Exception e) {
        }

        StringBuilder sb = new StringBuilder();
        sb.append(requestString).append("|")
                .append(String.valueOf(Authorization)).append("|")

                .append(String.valueOf(accountType)).append("|")
                .append(query == null ? "" : query)
                .append("|").append(String.valueOf(body));

        // The millisecond time is first integer-divided into whole seconds; for example, 12345678
        // ms gives "12345".
        String signature = String.format(Locale.US, "%.0f", Math.floor(ts.getTime() / 1000L));
        signature += "|" + ApiConfig.getApi3Key(AppBase.getInstance());

        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            // The key bytes use the platform default charset.
            SecretKeySpec secret_key = new SecretKeySpec(signature.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] raw = sha256_HMAC.doFinal(sb.toString().getBytes());
            // A 32-byte HMAC encodes to 44 Base64 characters, and DEFAULT mode adds a trailing
            // newline that trim removes.
            signature = Base64.encodeToString(raw, Base64.DEFAULT).trim();
            return chain.proceed
                    ( req
                            .newBuilder()
                            .addHeader("X-Signature", signature)
                            .addHeader("X-Timestamp", String.valueOf(ts.getTime()))
                            .removeHeader("newAPIAuth")
                            .removeHeader("X-Api-Key")
                            .build());


        } catch (NoSuchAlgorithmException | InvalidKeyException e1) {
            e1.printStackTrace();
        } catch (IOException e3) {
            // Network errors are rethrown so the caller sees them; other failures are printed and
            // null is returned.
            throw e3;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the element order and sorts keys only inside nested objects. Elements of any other
     * type, such as JSON null, are dropped from the signed body.
     */
    public final JsonArray toGsonArray(JSONArray jsonArray) throws JSONException {
        JsonArray gsonArray = new JsonArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (jsonArray.get(i) instanceof Integer) {
                gsonArray.add(jsonArray.getInt(i));
            } else if (jsonArray.get(i) instanceof Double) {
                gsonArray.add(jsonArray.getDouble(i));
            } else if (jsonArray.get(i) instanceof Long) {
                gsonArray.add(jsonArray.getLong(i));
            } else if (value instanceof Boolean) {
                gsonArray.add(jsonArray.getBoolean(i));
            } else if (value instanceof JSONObject) {
                gsonArray.add(gsonObjectOf(jsonArray.getJSONObject(i)));
            } else if (value instanceof JSONArray) {
                gsonArray.add(toGsonArray(jsonArray.getJSONArray(i)));
            } else if (value instanceof String) {
                gsonArray.add(jsonArray.getString(i));
            }
        }
        return gsonArray;
    }

    // Builds a Gson object with keys in sorted order so the signed body is stable
    public final JsonObject gsonObjectOf(JSONObject jsonObject) throws JSONException {
        // Keys are sorted in natural String order, which compares UTF-16 units, so "B" sorts
        // before "a".
        Iterator<String> keys = jsonObject.keys();
        ArrayList<String> keyArrayList = new ArrayList<>();
        while (keys.hasNext()) {
            keyArrayList.add(keys.next());
        }
        Collections.sort(keyArrayList);
        JsonObject gsonObject = new JsonObject();
        for (String key : keyArrayList) {
            // Values outside the listed types are skipped; for example, {"b":1,"a":null} becomes
            // {"b":1}.
            if (jsonObject.get(key) instanceof Integer) {
                gsonObject.addProperty(key, jsonObject.getInt(key));
            } else if (jsonObject.get(key) instanceof Double) {
                gsonObject.addProperty(key, jsonObject.getDouble(key));
            } else if (jsonObject.get(key) instanceof Long) {
                gsonObject.addProperty(key, jsonObject.getLong(key));
            } else if (jsonObject.get(key) instanceof Boolean) {
                gsonObject.addProperty(key, jsonObject.getBoolean(key));
            } else if (jsonObject.get(key) instanceof JSONObject) {
                gsonObject.add(key, gsonObjectOf(jsonObject.getJSONObject(key)));
            } else if (jsonObject.get(key) instanceof JSONArray) {
                gsonObject.add(key, toGsonArray(jsonObject.getJSONArray(key)));
            } else if (jsonObject.get(key) instanceof String) {
                gsonObject.addProperty(key, jsonObject.getString(key));
            }
        }
        return gsonObject;
    }

    // Rebuilds the query string with parameters sorted by key
    public final String sortQueryParams(String query) {
        // Example: "b=2&a=1&a=0" groups into b:[2] and a:[1,0] and comes out as "a=1&a=0&b=2", so
        // values keep their order within a key. A parameter without '=' throws on keyValue[1] and
        // is dropped. A value that contains '=' keeps only the part before its second '='.
        List<String> queryList = Arrays.asList(query.split("&"));
        List<String> sortedKey = new ArrayList<>();
        Map<String, ArrayList<String>> sortedMap = new HashMap<>();
        for (String queryParam : queryList) {
            try {
                String[] keyValue = queryParam.split("=");
                if (sortedMap.get(keyValue[0]) == null) {
                    sortedMap.put(keyValue[0], new ArrayList<String>());
                }
                sortedMap.get(keyValue[0]).add(keyValue[1]);
            } catch (Exception e) {

            }
        }
        sortedKey.addAll(sortedMap.keySet());
        Collections.sort(sortedKey);
        // When no parameter could be parsed, the query is returned unchanged.
        if (sortedKey.size() > 0) {
            query = "";
            for (String s : sortedKey) {
                try {
                    ArrayList<String> valuesSorted = sortedMap.get(s);
                    if (valuesSorted != null) {
                        for (String v : valuesSorted) {
                            // The first pair gets no leading '&'.
                            query = query + (query.isEmpty() ? "" : "&") + s + "=" + v;
                        }
                    }
                } catch (Exception i) {
                }
            }
        }
        return query;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Response response = null;
        // Uses addHeader, so this value is appended even when an app-version header is already
        // there.
        Request request = original.newBuilder()
                .addHeader("app-version", "Android-" + appVersion)
                .build();

        // The marker value must be exactly "true", compared case-sensitively.
        if (request.header("newAPIAuth") != null && request.header("newAPIAuth").equals("true")) {
            Calendar cal = Calendar.getInstance();
            Date ts = cal.getTime();
            response = signRequest(chain, request, ts);
        }
        return response == null ? chain.proceed(request) : response;
    }
}
