/*
 * Draws a project's home location and a list of nearby infrastructure items as markers on a Google
 * map, keeping one item selected and highlighted. A data effect rebuilds every marker whenever the
 * items, the project location or the selected type change, and tags each marker with its
 * Infrastructure so later effects can find it by equality. The `selectedMarker` state links the
 * parts: marker clicks and the selection effect write it, the highlight effect restyles it, and
 * the padding effect centers the camera on it. Every map call first suspends on `getMapAsync`, so
 * no work runs before the map is ready.
 */
package projectdetails

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPair
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ui.compose.loadVectorImage
import ui.map.google.GoogleMap
import ui.map.google.MarkerInfoWindowAdapter
import ui.map.google.rememberGoogleMapViewWithLifecycle
import ui.map.google.toLatLng

/**
 * Shows the map and reports marker taps and first-item auto-selection through
 * `onInfrastructureClick`. `bottomPadding` keeps the focused marker clear of content drawn over
 * the bottom of the map.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun NearbyMaps(
    modifier: Modifier = Modifier,
    bottomPadding: Int, // px
    onUserGesture: () -> Unit = {},
    onInfrastructureClick: (Infrastructure) -> Unit,
    pagingDataItems: List<Infrastructure>,
    nearbyUiState: NearbyUiState,
) {
    val context = LocalContext.current
    val mapView = rememberGoogleMapViewWithLifecycle(IdRes.mapView)

    // Holds the markers in the same order as `pagingDataItems`. It can include nulls when
    // `addMarker` returns null, and it is emptied and refilled on each rebuild.
    val markers = remember { mutableStateListOf<Marker?>() }
    var selectedMarker by remember { mutableStateOf<Marker?>(null) }
    // Stays true until the first camera animation in map setup finishes. Clearing it restarts the
    // padding effect and the selection effect.
    var autoFocusEnabled by remember { mutableStateOf(true) }

    LaunchedEffect(pagingDataItems, nearbyUiState.from, nearbyUiState.selectedType) {
        val googleMap = suspendCoroutine<com.google.android.gms.maps.GoogleMap> { cont ->
            mapView.getMapAsync { cont.resume(it) }
        }
        // `clear` also removes the home marker, so every rebuild adds the home marker again before
        // the item markers.
        googleMap.clear()
        markers.clear()

        val projectMarker = googleMap.addMarker(
            MarkerOptions().apply {
                title(nearbyUiState.projectName)
                // When `from` is null, the home marker is placed at latitude 0, longitude 0.
                position(nearbyUiState.from?.toLatLng() ?: Location(0.0, 0.0).toLatLng())
                icon(context.loadVectorImage(ResourceIds.homeMarker))
            }
        )
        projectMarker?.let {
            // Marks the home marker with the "Home" tag so `onMarkerClick` ignores it.
            it.tag = "Home"
            // With no items to show, the camera jumps straight to the project at zoom 15 with no
            // animation. Otherwise, focusing is left to the other effects.
            if (pagingDataItems.isEmpty()) {
                nearbyUiState.from?.let { from ->
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(from.toLatLng(), 15f)
                    )
                }
            }
        }

        pagingDataItems.forEach { infrastructure: Infrastructure ->
            val marker = googleMap.addMarker(
                MarkerOptions().apply {
                    title(infrastructure.name)
                    position(infrastructure.address.location.toLatLng())
                    infrastructure.let { infra ->
                        icon(
                            if (infra == nearbyUiState.selectedInfrastructure) {
                                // Only the currently selected item gets a typed icon, and that
                                // icon follows `selectedType`, not the item's own type. For
                                // example, with `selectedType` Train the selected item shows
                                // `trainMarker` and every other item shows `defaultMarker`.
                                context.loadVectorImage(
                                    when (nearbyUiState.selectedType) {
                                        Infrastructure.Type.Bus -> ResourceIds.busMarker
                                        Infrastructure.Type.Train -> ResourceIds.trainMarker
                                        Infrastructure.Type.School -> ResourceIds.schoolMarker
                                        Infrastructure.Type.Food -> ResourceIds.foodMarker
                                        Infrastructure.Type.Market -> ResourceIds.marketMarker
                                        Infrastructure.Type.Health -> ResourceIds.healthMarker
                                        Infrastructure.Type.Worship -> ResourceIds.busMarker
                                    }
                                )
                            } else {
                                context.loadVectorImage(ResourceIds.defaultMarker)
                            }
                        )
                    }
                    snippet(infrastructure.description)
                }
            )

            marker?.let {
                it.isVisible = true
                // The Infrastructure tag is what the selection effect, the first-item lookup and
                // `onMarkerClick` compare against, so lookups depend on Infrastructure equality.
                it.tag = infrastructure
                if (infrastructure == nearbyUiState.selectedInfrastructure)
                    marker.showInfoWindow()
            }
            // Null markers are still added so the list keeps one entry per item.
            markers.add(marker)
        }

        // When nothing is selected, or the selection is not among the new items, the first item
        // becomes selected and is reported to the caller. An empty list leaves the selection
        // unchanged.
        if (nearbyUiState.selectedInfrastructure == null || !pagingDataItems.contains(
                nearbyUiState.selectedInfrastructure
            )
        ) {
            pagingDataItems.firstOrNull()?.let { firstItem ->
                selectedMarker = markers.firstOrNull { it?.tag == firstItem }
                onInfrastructureClick(firstItem)
            }
        }
    }

    // Combined camera updates (padding change / marker focus)
    LaunchedEffect(autoFocusEnabled, bottomPadding) {
        // Runs on entry and again whenever the padding or `autoFocusEnabled` changes.
        val googleMap = suspendCoroutine<com.google.android.gms.maps.GoogleMap> { cont ->
            mapView.getMapAsync { cont.resume(it) }
        }
        // The padding is set before animating so that the zoom-15 target is centered in the area
        // above the bottom padding.
        googleMap.setPadding(0, 0, 0, bottomPadding)

        // keep selected marker focused (whenever padding changes)
        selectedMarker?.let { marker: Marker ->
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                marker.position,
                15f
            )
            // Suspends until the 600 ms animation ends. If the animation is cancelled, for example
            // by a gesture or a newer animation, the continuation is cancelled and this effect
            // stops.
            suspendCancellableCoroutine<Unit> { cont ->
                val callback: CancelableCallback = object : CancelableCallback {
                    override fun onFinish() {
                        cont.resume(Unit)
                    }

                    override fun onCancel() {
                        cont.cancel()
                    }
                }
                googleMap.animateCamera(
                    cameraUpdate,
                    600,
                    callback
                )
            }
        }
    }

    // Reset the previous selection and pick the marker of the selected infrastructure
    LaunchedEffect(
        selectedMarker,
        autoFocusEnabled,
        markers.size,
        nearbyUiState.selectedInfrastructure
    ) {
        // Any exception thrown while changing the icon is discarded. The inline `return` exits the
        // whole effect when the marker already matches the selection, which avoids reassigning it.
        runCatching {
            if (selectedMarker?.tag == nearbyUiState.selectedInfrastructure) return@LaunchedEffect
            selectedMarker?.setIcon(context.loadVectorImage(ResourceIds.defaultMarker))
        }
        // If no marker's tag equals the selected infrastructure, `selectedMarker` becomes null and
        // nothing is highlighted.
        selectedMarker = markers.firstOrNull { it?.tag == nearbyUiState.selectedInfrastructure }
    }

    // Highlight the selected marker
    LaunchedEffect(markers, selectedMarker) {
        // Uses `selectedType` to choose the highlight icon, as the initial build does, then opens
        // the marker's info window. Failures are swallowed by `runCatching`.
        runCatching {
            selectedMarker?.let { marker ->
                marker.setIcon(
                    context.loadVectorImage(
                        when (nearbyUiState.selectedType) {
                            Infrastructure.Type.Bus -> ResourceIds.busMarker
                            Infrastructure.Type.Train -> ResourceIds.trainMarker
                            Infrastructure.Type.School -> ResourceIds.schoolMarker
                            Infrastructure.Type.Food -> ResourceIds.foodMarker
                            Infrastructure.Type.Market -> ResourceIds.marketMarker
                            Infrastructure.Type.Health -> ResourceIds.healthMarker
                            Infrastructure.Type.Worship -> ResourceIds.busMarker
                        }
                    )
                )
            }
            selectedMarker?.showInfoWindow()
        }
    }

    // Returns false so the map keeps its default click behaviour
    fun onMarkerClick(marker: Marker): Boolean {
        // A tag that is neither "Home" nor an Infrastructure would make the cast throw. A null tag
        // skips the block.
        if (marker.tag == "Home") return false
        (marker.tag as Infrastructure?)?.let { infrastructure ->
            selectedMarker?.setIcon(context.loadVectorImage(ResourceIds.defaultMarker))
            // Restoring the old marker's default icon before replacing `selectedMarker` keeps only
            // one marker highlighted. The new value then triggers the highlight effect.
            selectedMarker = marker
            onInfrastructureClick(infrastructure)
        }
        return false
    }

    // Tied to this composition, so the setup coroutine is cancelled if NearbyMaps leaves the
    // composition.
    val scope = rememberCoroutineScope()

    /* Setup Map */
    GoogleMap(
        mapView = mapView,
        modifier = modifier,
        mapViewCallback = {
            scope.launch {
                val googleMap = suspendCoroutine<com.google.android.gms.maps.GoogleMap> { cont ->
                    mapView.getMapAsync { cont.resume(it) }
                }
                with(googleMap.uiSettings) {
                    isZoomControlsEnabled = false
                    isMapToolbarEnabled = false
                }
                // The style is read from a raw resource through `context` each time setup runs.
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        ResourceIdsPair.mapStyle
                    )
                )
                googleMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(context))
                // The listener writes `selectedMarker` through the captured state delegate, so
                // taps update Compose state directly.
                googleMap.setOnMarkerClickListener(::onMarkerClick)

                val selectedInfrastructure = nearbyUiState.selectedInfrastructure
                // Animates to the selected item only once. Later setups skip this because
                // `autoFocusEnabled` is false.
                if (autoFocusEnabled && selectedInfrastructure != null) {
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        selectedInfrastructure.address.location.toLatLng(),
                        15f
                    )
                    // Waits here until the animation ends. Cancelling the animation cancels this
                    // coroutine before `autoFocusEnabled` is cleared and before the gesture
                    // listener is registered.
                    suspendCancellableCoroutine<Unit> { cont ->
                        val callback: CancelableCallback = object : CancelableCallback {
                            override fun onFinish() {
                                cont.resume(Unit)
                            }

                            override fun onCancel() {
                                cont.cancel()
                            }
                        }
                        googleMap.animateCamera(
                            cameraUpdate,
                            600,
                            callback
                        )
                    }
                    // This change restarts the padding effect and the selection effect, which then
                    // recenter and restyle the selected marker.
                    autoFocusEnabled = false
                }
                // Registered last, so camera moves during the initial focus animation are not
                // reported through this listener.
                googleMap.setOnCameraMoveStartedListener { reason ->
                    // 1: the camera move was started by a user gesture
                    if (reason == 1) {
                        // Lets the caller react to manual panning or zooming.
                        onUserGesture()
                    }
                }
            }
        }
    )
}
