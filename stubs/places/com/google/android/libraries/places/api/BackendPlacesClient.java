// Stand-in for the Places service behind PlacesClient (the served SDK's client talks to its maker's
// hosts, which can't be reached here). It asks the backend stand-in at ApiConfig's api host,
// places/v1/autocomplete and places/v1/details, on a background thread, and completes each task on
// the main thread with the SDK's own objects; an unknown place id fails as NOT_FOUND.
package com.google.android.libraries.places.api;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.PlacesStatusCodes;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import util2.ApiConfig;

class BackendPlacesClient implements PlacesClient {

    static class Predictions { List<Prediction> predictions; }
    static class Prediction { String placeId, primaryText, secondaryText, fullText; }
    static class Details { String placeId, name, address; double lat, lng; List<Component> components; }
    static class Component { String name, shortName; List<String> types; }

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // Only the query and countries are sent. The session token, location bias and restriction,
        // and type filter that the Places SDK's request carries are dropped.
        String countries = request.getCountries().isEmpty() ? "" : "&countries=" + String.join(",", request.getCountries());
        return ask("places/v1/autocomplete?input=" + URLEncoder.encode(request.getQuery(), StandardCharsets.UTF_8) + countries, Predictions.class, answer -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Prediction p : answer.predictions) {
                predictions.add(AutocompletePrediction.builder(p.placeId).setPrimaryText(p.primaryText)
                        .setSecondaryText(p.secondaryText).setFullText(p.fullText).build());
            }
            return FindAutocompletePredictionsResponse.newInstance(predictions);
        });
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Place.Field> fields = request.getPlaceFields();
        // Only the place id is sent, and the field list is applied to the answer. The request's
        // session token is dropped.
        return ask("places/v1/details?placeId=" + URLEncoder.encode(request.getPlaceId(), StandardCharsets.UTF_8), Details.class, answer -> {
            Place.Builder place = Place.builder();
            if (fields.contains(Place.Field.LOCATION)) place.setLocation(new LatLng(answer.lat, answer.lng));
            if (fields.contains(Place.Field.FORMATTED_ADDRESS)) place.setFormattedAddress(answer.address);
            if (fields.contains(Place.Field.DISPLAY_NAME)) place.setDisplayName(answer.name);
            if (fields.contains(Place.Field.ADDRESS_COMPONENTS)) {
                List<AddressComponent> components = new ArrayList<>();
                for (Component c : answer.components) {
                    components.add(AddressComponent.builder(c.name, c.types).setShortName(c.shortName).build());
                }
                place.setAddressComponents(AddressComponents.newInstance(components));
            }
            return FetchPlaceResponse.newInstance(place.build());
        });
    }

    interface Answer<A, T> { T of(A answer); }

    /** GETs path under the api host off the main thread and completes the task on the main thread. */
    private <A, T> Task<T> ask(String path, Class<A> type, Answer<A, T> answer) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                String host = ApiConfig.getApiHost();
                if (host == null) throw new IOException("no api host set");
                HttpURLConnection connection = (HttpURLConnection) new URL(host.replaceAll("/+$", "") + "/" + path).openConnection();
                int code = connection.getResponseCode();
                if (code != 200) {
                    fail(source, code == 404 ? PlacesStatusCodes.NOT_FOUND : CommonStatusCodes.INTERNAL_ERROR, "HTTP " + code);
                    return;
                }
                T result;
                try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    result = answer.of(new Gson().fromJson(body, type));
                }
                main.post(() -> source.setResult(result));
            } catch (IOException e) {
                fail(source, CommonStatusCodes.NETWORK_ERROR, String.valueOf(e));
            } catch (RuntimeException e) {
                fail(source, CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e));
            }
        }, "places").start();
        return source.getTask();
    }

    private void fail(TaskCompletionSource<?> source, int code, String message) {
        main.post(() -> source.setException(new ApiException(new Status(code, message))));
    }
}
