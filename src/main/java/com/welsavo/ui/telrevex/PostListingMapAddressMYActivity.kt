/*
 * Hosts a map fragment that is created once. After the map is ready, it turns each settled camera
 * position into the listing's coordinates and postal code by reverse geocoding on one background
 * thread. Moving to the device location only animates the camera; the idle listener then does the
 * geocoding. The base class's hooks start this work. The state shared with the base is
 * listingParcelable, lastLocation, pinLatLng and zoomLevel, which this code reads and writes.
 */
package com.welsavo.ui.telrevex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.map.MapFragment
import app.resources.IdRes
import app.resources.StringRes
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import util2.SnackbarUtils
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Map screen for pinning a listing's location in the Malaysian flow (the sibling of
 * PostListingMapAddressPHActivity on PostListingAddressPinActivity). Only addresses in Malaysia are
 * kept; the pin stays in the map's centre and each camera stop is reverse-geocoded into the listing.
 */
class PostListingMapAddressMYActivity : PostListingAddressPinActivity(), OnMapReadyCallback {

    private var googleMap: GoogleMap? = null
    private var mapFragment: MapFragment? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * With a single thread, lookups run one at a time in the order the camera stopped.
     */
    private val geocodeExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        // shutdownNow drops queued lookups and interrupts the running one, so none start once the
        // screen is gone.
        geocodeExecutor.shutdownNow()
        super.onDestroy()
    }

    override fun initViews() {
        // This must be set before moveToDeviceLocation runs, or the lateinit read throws.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun loadInitialState() {
        // Replace rather than add, so a fragment that the fragment manager restored after
        // recreation is swapped out, not stacked.
        if (mapFragment == null) {
            val fragment = MapFragment.newInstance()
            mapFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(IdRes.fragment_container_view, fragment)
                .commit()
            // The map arrives later in onMapReady. Until then googleMap is null and the camera
            // calls here are skipped.
            fragment.getMapAsync(this)
        }
    }

    override fun fetchCurrentLocation() {
        moveToDeviceLocation()
    }

    override fun showManualAddressHelp() {
        moveToDeviceLocation()
    }

    private fun moveToDeviceLocation() {
        // The permission is requested only when neither fine nor coarse is granted; either one is
        // enough to go on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back to the base's onRequestPermissionsResult (10007).
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                10007
            )
            // The camera does not move here. Any retry depends on the base's permission callback.
            return
        }

        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            // This is only a warning: the last known location is still requested, since the fused
            // provider may have one without GPS.
            SnackbarUtils.showSnackbar(rootView, "Please enable your device location to use this feature", null)
        // lastLocation can yield null when there is no fix yet, and then nothing moves.
        fusedLocationClient.lastLocation.addOnSuccessListener(this) { location: Location? ->
            if (location != null) {
                lastLocation = location
                // When the animation ends, the idle listener geocodes the new centre.
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), initialZoom))
            }
        }
    }

    override fun confirmMapPin() {
        // Before the map is ready this does nothing.
        val map = googleMap ?: return
        // Zooms to 20 about the current centre without moving it, so the pin stays on the same
        // point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.cameraPosition.target, 20.0f))
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The built-in buttons and tilt are turned off, so the user places the pin by panning and
        // zooming.
        map.uiSettings.setZoomControlsEnabled(false)
        map.uiSettings.setCompassEnabled(false)
        map.uiSettings.setMyLocationButtonEnabled(false)
        map.uiSettings.setIndoorLevelPickerEnabled(false)
        map.uiSettings.setTiltGesturesEnabled(false)

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(pinLatLng.first, pinLatLng.second), zoomLevel))

        // The zoom is read when a move starts; the centre is resolved when the camera settles.
        map.setOnCameraMoveStartedListener { zoomLevel = map.cameraPosition.zoom }
        map.setOnCameraIdleListener {
            val target = map.cameraPosition.target
            // The target is read on the main thread, which GoogleMap requires; only the two
            // doubles reach the background thread.
            geocodeExecutor.execute { resolveAddress(target.latitude, target.longitude) }
        }
    }

    /**
     * Writes the pin (or the geocoded point) into the listing; an address outside Malaysia clears
     * the listing's location. The result reaches the caller through listingParcelable only.
     */
    @Synchronized
    override fun resolveAddress(latitude: Double, longitude: Double): String {
        try {
            // The raw pin is written first, so the pin's coordinates remain when the lookup finds
            // nothing.
            listingParcelable.latitude = latitude.toString()
            listingParcelable.longitude = longitude.toString()
            listingParcelable.realLatitude = latitude.toString()
            listingParcelable.realLongitude = longitude.toString()

            // getFromLocation blocks, which is why this runs off the main thread; it asks for at
            // most one result.
            val addresses = Geocoder(this).getFromLocation(latitude, longitude, 1)
            var address: Address? = null
            if (!addresses.isNullOrEmpty()) {
                address = addresses[0]
                // The pin is snapped to the geocoded address's own point, which can differ from
                // the camera centre.
                listingParcelable.latitude = address.latitude.toString()
                listingParcelable.longitude = address.longitude.toString()
                listingParcelable.realLatitude = address.latitude.toString()
                listingParcelable.realLongitude = address.longitude.toString()
                listingParcelable.postalCode = address.postalCode
            }

            // A null code, when there is no address or the address has no country, keeps the
            // coordinates. "MY" lowercases to "my" and is kept; "SG" fails both checks, so the
            // location is cleared.
            val countryCode = address?.countryCode
            if (countryCode != null &&
                countryCode.lowercase(Locale.ROOT) != "my" && countryCode.uppercase(Locale.ROOT) != "MYS") {
                listingParcelable.latitude = null
                listingParcelable.longitude = null
                listingParcelable.realLatitude = null
                listingParcelable.realLongitude = null
                listingParcelable.postalCode = null
                // Snackbars touch views, so they are posted to the UI thread from the executor
                // thread.
                runOnUiThread { SnackbarUtils.showSnackbar(rootView, resources.getString(StringRes.address_outside_malaysia), null) }
            }
        } catch (ex: Exception) {
            // An exception, for example the geocoder failing without a network, clears only the
            // postal code; the pin's coordinates written above stay.
            listingParcelable.postalCode = null
            runOnUiThread {
                SnackbarUtils.showSnackbar(rootView, "Unable to find an address for this location, please try again", null)
            }
        }
        return ""
    }
}
