/*
 * Lets the user pick a listing location by panning a map, and reverse-geocodes the point wherever
 * the camera comes to rest. loadLocationData adds the map fragment. onMapReady places the camera
 * from the coordinates and zoom stored in the base class and wires the camera listeners. Each time
 * the camera stops, its center goes to a single background thread running resolveAddress, which
 * writes coordinates and postal code into the shared listing parcelable and clears them again when
 * the geocoded country is not the Philippines. The location-permission paths fetch the device's
 * last known location and animate the camera there, which triggers another lookup once the camera
 * stops.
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
import app.resources.IdRes
import app.resources.StringRes
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import app.map.MapFragment
import util2.SnackbarUtils
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Map screen for picking a listing's location. Only addresses in the Philippines are accepted.
 */
class PostListingMapAddressPHActivity : PostListingPinActivityBase(), com.google.android.gms.maps.OnMapReadyCallback {

    private var googleMap: com.google.android.gms.maps.GoogleMap? = null
    private var addressFragment: MapFragment? = null
    private lateinit var fixedPin: com.google.android.gms.maps.model.Marker
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * A single thread runs geocoding lookups one at a time, in the order the camera stops, and
     * keeps Geocoder's blocking calls off the UI thread.
     */
    private val geocodeExecutor = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        // Drops queued lookups and interrupts a running one before teardown, so no queued lookup
        // starts after the screen is gone.
        geocodeExecutor.shutdownNow()
        super.onDestroy()
    }

    override fun onListingReceived() {
        // fusedLocationClient is lateinit, so this must run before onLocationPermissionGranted or
        // showManualEntry, which both read it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onLocationPermissionGranted() {
        // A request is made only when neither fine nor coarse location is granted; either one
        // alone is enough to go on.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                10007
            )

            // Nothing is fetched on this call once permission has been requested.
            return
        }

        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The snackbar only warns; the last known location is still requested, and a null result
        // from it is ignored by moveToLastLocation.
        if(!isGpsEnabled)
            SnackbarUtils.showSnackbar(getContainerView(), "Please enable your device location to use this feature", null)
        fusedLocationClient.lastLocation.addOnSuccessListener(this, OnSuccessListener { location ->
            moveToLastLocation(location)
        })
    }


    override fun showManualEntry() {
        // Same permission and GPS checks as onLocationPermissionGranted, but the result goes
        // through moveToLastLocationIfMapReady, which skips the move while the map has not loaded.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                10007
            )

            return
        }

        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if(!isGpsEnabled)
            SnackbarUtils.showSnackbar(getContainerView(), "Please enable your device location to use this feature", null)
        fusedLocationClient.lastLocation.addOnSuccessListener(this, OnSuccessListener { location ->
            moveToLastLocationIfMapReady(location)
        })
    }

    override fun onPinConfirmed() {
        if(googleMap != null){
            // Zooms to level 20 around the current camera center without moving it, so a target
            // shown at zoom 15 stays put but appears much closer.
            googleMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(googleMap!!.cameraPosition.target, 20.0f))
        }
    }

    override fun loadLocationData() {
        // Only the first call creates and attaches the fragment, and later calls leave the
        // existing map alone; getMapAsync then calls onMapReady on this activity.
        if(addressFragment == null) {
            addressFragment = MapFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(IdRes.fragment_container_view, addressFragment!!)
                .commit()
            addressFragment!!.getMapAsync(this)
        }
    }

    override fun onMapReady(map: com.google.android.gms.maps.GoogleMap) {

        this.googleMap = map

        this.googleMap!!.uiSettings.setZoomControlsEnabled(false)
        this.googleMap!!.uiSettings.setCompassEnabled(false)
        this.googleMap!!.uiSettings.setMyLocationButtonEnabled(false)
        this.googleMap!!.uiSettings.setIndoorLevelPickerEnabled(false)
        this.googleMap!!.uiSettings.setTiltGesturesEnabled(false)

        // The options object only supplies a flag here: it is built with liteMode true, so
        // buildings are always enabled.
        val options = GoogleMapOptions().liteMode(true)

        this.googleMap!!.setBuildingsEnabled(options.liteMode == true)

        // Starts from the coordinates and zoom held by the base class, including any zoom saved
        // earlier by onCameraMoveStarted.
        this.googleMap!!.moveCamera(
            com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                LatLng(getLatLng().first, getLatLng().second),
                getZoom()
            )
        )


        this.googleMap!!.setOnCameraMoveStartedListener {
            onCameraMoveStarted(it)
        }

        this.googleMap!!.setOnCameraMoveCanceledListener {
            onCameraMoveCanceled()
        }

        // Every stop of the camera sends its center for reverse geocoding, so each pan or
        // animation produces one lookup.
        this.googleMap!!.setOnCameraIdleListener {
            onCameraIdle()
        }
    }

    private fun onCameraMoveStarted(i: Int) {
        // Saves the current zoom into the base class at the start of each move; the move reason i
        // is not used.
        setZoom(googleMap!!.cameraPosition.zoom)
    }

    private fun onCameraMoveCanceled() {

    }

    private fun onCameraIdle() {
        // The target is read here on the UI thread, because GoogleMap must be used from the main
        // thread, and only the two numbers are passed to the executor.
        val latLng = googleMap!!.cameraPosition.target
        geocodeExecutor.execute { resolveAddress(latLng.latitude, latLng.longitude) }

    }

    private fun moveToLastLocation(location: Location?) {
        if(location != null){
            try{
                // Stores the location in the base class, then reads it back to center the camera
                // at zoom 15; when the map is null, only the animation is skipped.
                setLastLocation(location)
                val userLoc = LatLng(getLastLocation().latitude, getLastLocation().longitude)
                googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(userLoc, 15.0f))
            }
            catch (ex: Exception)
            {

            }

        }
    }

    private fun moveToLastLocationIfMapReady(location: Location?) {
        // Unlike moveToLastLocation, nothing is stored while the map is not ready, and the camera
        // uses the incoming location directly.
        if(location != null && googleMap != null){

            setLastLocation(location)
            val userLoc = LatLng(location.latitude, location.longitude)
            googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(userLoc, 15.0f))
        }
    }

    /**
     * Synchronized on the activity, so concurrent callers cannot interleave their writes to the
     * listing. It always returns an empty string; its effects are the listing fields and the
     * snackbars.
     */
    @Synchronized
    override fun resolveAddress(latitude: Double, longitude: Double): String {

        val latLng = LatLng(latitude, longitude)
        val geocoder = Geocoder(this)
        try {

            // Raw camera coordinates are written first, so the listing keeps them when the
            // geocoder finds no address.
            getListingParcelable().latitude = latLng.latitude.toString()
            getListingParcelable().longitude = latLng.longitude.toString()
            getListingParcelable().realLatitude = latLng.latitude.toString()
            getListingParcelable().realLongitude = latLng.longitude.toString()

            // Blocking lookup that asks for at most one result; it can throw, for example when
            // there is no connection, which lands in the catch below.
            val addresses = geocoder.getFromLocation(
                latLng.latitude,
                latLng.longitude,
                1
            )
            var address: Address? = null

            if (addresses != null && !addresses.isEmpty()) {
                address = addresses[0]
                // When an address is found, its own coordinates replace the camera ones, so the
                // stored point snaps to the geocoded address.
                getListingParcelable().latitude = address!!.latitude.toString()
                getListingParcelable().longitude = address!!.longitude.toString()
                getListingParcelable().realLatitude = address!!.latitude.toString()
                getListingParcelable().realLongitude = address!!.longitude.toString()
                getListingParcelable().postalCode = address!!.postalCode
            }

            // Addresses outside the Philippines are rejected and the listing location is cleared
            if (address != null && address!!.countryCode != null) {
                // Accepts a two- or three-letter code in any case: "PH" lowercases to "ph" and
                // passes, "SG" fails both tests and clears the location, and a null country code
                // keeps the location.
                if (address!!.countryCode!!.lowercase(Locale.ROOT) != "ph" &&
                        address!!.countryCode!!.uppercase(Locale.ROOT) != "PHL"
                ) {

                    getListingParcelable().latitude = null
                    getListingParcelable().longitude = null
                    getListingParcelable().realLatitude = null
                    getListingParcelable().realLongitude = null
                    getListingParcelable().postalCode = null

                    // Snackbars are posted to the UI thread because this code runs on the geocode
                    // executor.
                    runOnUiThread {
                        SnackbarUtils.showSnackbar(
                            getContainerView(),
                            resources.getString(StringRes.address_outside_philippines),
                            null
                        )
                    }
                }
            }

            return ""

        } catch (ex: Exception){
            // Only the postal code is cleared on failure; whatever coordinates were written before
            // the exception stay in the listing.
            getListingParcelable().postalCode = null
            runOnUiThread {
                SnackbarUtils.showSnackbar(getContainerView(), "Unable to find an address for this location, please try again", null)
            }
            return ""
        }
    }
}
