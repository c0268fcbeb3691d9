/*
 * Shows a Google Street View panorama in the container with the given id, hosted through the
 * fragment manager. Once the panorama is ready, it moves to the nearby state's from location.
 */
package projectdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import app.resources.IdRes
import com.welsavo.models.domain.Location
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import com.google.android.gms.maps.StreetViewPanorama
import ui.map.google.GoogleStreetView
import ui.map.google.toLatLng

@Composable
fun StreetView(
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier,
    nearbyUiState: NearbyUiState
) {
    // The callback reads nearbyUiState.from when it runs. setPosition's second argument is a
    // search radius in metres, so the nearest panorama within 2000 m is shown.
    GoogleStreetView(
        IdRes.streetViewContainer,
        fragmentManager,
        modifier = modifier,
        onStreetViewReady = { streetView: StreetViewPanorama ->
            // Falls back to 0,0 when no location is known
            streetView.setPosition((nearbyUiState.from ?: Location(0.0, 0.0)).toLatLng(), 2000)
        })
}
