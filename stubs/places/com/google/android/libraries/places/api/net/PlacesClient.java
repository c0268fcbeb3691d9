// Stand-in for the Places SDK's PlacesClient, with the two calls the app makes. The served SDK's
// client talks to its maker's hosts, which can't be reached here; Places.createClient answers with
// one that asks the backend stand-in. Compiled with the app, it takes the served interface's place.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
