/*
 * Backs the base locator screen's hooks with a Google map, the fused location client and the
 * platform Geocoder. The map fragment is added on resume and hands the map to onMapReady, which
 * places the camera on the caller's point or a country fallback. Each time the camera comes to
 * rest, its target is reverse-geocoded into the shared addressParcelable. initLocation runs before
 * the map exists, so its location callback checks googleMap when the result arrives. The locate
 * button re-centres the map on the device's last known position.
 */
package com.welsavo.ui.misc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.view.View
import app.resources.IdRes
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import app.map.MapFragment
import util2.SnackbarUtils
import java.io.IOException

class AddressLocatorMapActivity : BaseAddressLocatorActivity(), com.google.android.gms.maps.OnMapReadyCallback {

    /**
     * Null until onMapReady runs; it is set from the getMapAsync callback.
     */
    var googleMap: com.google.android.gms.maps.GoogleMap? = null

    lateinit var fixedPin: com.google.android.gms.maps.model.Marker

    var mapFragment: MapFragment? = null

    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Point parsed from the parcelable's lat/lng strings. It stays null when either value is
     * missing or not a number. Whether it is null decides both the starting camera and which
     * fields reverseGeocode may overwrite.
     */
    var initialLatLng: LatLng? = null

    override fun initMapFragment() {
        // Called from every onResume, so the null check adds the fragment only once.
        // commitAllowingStateLoss lets the transaction go through even after state was saved.
        // getMapAsync later delivers the map to onMapReady.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance()

            supportFragmentManager.beginTransaction()
                .replace(IdRes.mapContainer, mapFragment!!)
                .commitAllowingStateLoss()
            mapFragment!!.getMapAsync(this)
        }
    }

    override fun initLocation() {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // A parse failure, such as a lat of "abc", is swallowed and leaves initialLatLng null, so
        // the screen falls back to a country centre.
        try {
            if (addressParcelable.lat != null && addressParcelable.lng != null) {
                initialLatLng = LatLng(addressParcelable.lat!!.toDouble(), addressParcelable.lng!!.toDouble())
            }
        } catch (e: Exception) {
        }

        // Asks for both permissions only when neither is held. The answer arrives later in
        // onRequestPermissionsResult under request code 10007, which calls fetchLastLocation, so
        // this method does not wait for it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            &&
            androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 10007)
        }

        val lm = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Only warns; nothing below is skipped when the GPS provider is off.
        if (!gps_enabled) {
            SnackbarUtils.showSnackbar(rootView, "Please enable your device location to use this feature", null)
        }

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            ||
            androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // On a first launch this runs before onResume adds the map fragment. The listener
            // therefore checks googleMap when the result arrives and skips the camera move if the
            // map is not ready yet.
            fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this) { location ->
                    // Got last known location. In some rare situations this can be null.
                    if (location != null && googleMap != null) {
                        lastLocation = location
                        val ltLng = LatLng(location.latitude, location.longitude)
                        googleMap!!.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(ltLng, defaultZoom))
                    }
                }
        }

        // Seeds the address from the caller's point. Without one it uses malaysiaCenter when
        // countryCode is "MYS" and singaporeCenter for any other code.
        if (initialLatLng != null) {
            reverseGeocode(initialLatLng!!)
        } else {
            if (countryCode == "MYS") {
                reverseGeocode(LatLng(malaysiaCenter.first, malaysiaCenter.second))
            } else {
                reverseGeocode(LatLng(singaporeCenter.first, singaporeCenter.second))
            }
        }
    }

    /**
     * Keeps the current target and jumps without animation to zoom 20, closer than the defaultZoom
     * of 15.
     */
    override fun centerOnPin() {
        if (googleMap != null) {
            googleMap!!.moveCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                    googleMap!!.cameraPosition.target, 20f
                )
            )
        }
    }

    /**
     * Unlike initLocation, this returns right after asking for permission. Once the permission is
     * granted, onRequestPermissionsResult calls this method again and the fetch goes ahead.
     */
    override fun fetchLastLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            &&
            androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 10007)
            return
        }

        val lm = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gps_enabled) {
            SnackbarUtils.showSnackbar(rootView, "Please enable your device location to use this feature", null)
        }

        fusedLocationClient.getLastLocation()
            .addOnSuccessListener(this) { location ->
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    // lastLocation is lateinit and is assigned only in these success callbacks, so
                    // it stays uninitialised until a non-null location has arrived.
                    lastLocation = location
                    val ltLng = LatLng(location.latitude, location.longitude)
                    googleMap!!.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(ltLng, defaultZoom))
                }
            }
    }

    /**
     * The geocoder always overwrites lat/lng. Without a point passed in by the caller
     * (initialLatLng), postal code, street and region follow every geocode; otherwise they are set
     * only when still null, so values passed in by the caller survive. With no preset name the
     * name block shows the street. An IOException leaves the parcelable unchanged. The method
     * always returns "".
     */
    fun reverseGeocode(location: LatLng): String {
        val geoCoder = Geocoder(this)
        try {
            val address = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
            if (address != null && address.isNotEmpty()) {
                val addr = address[0]

                addressParcelable.lat = addr.latitude.toString()
                addressParcelable.lng = addr.longitude.toString()

                if (initialLatLng == null || addressParcelable.postalCode == null) {
                    addressParcelable.postalCode = addr.postalCode
                }

                if (initialLatLng == null || addressParcelable.streetName == null) {
                    if (addr.maxAddressLineIndex > -1) {
                        addressParcelable.streetName = addr.getAddressLine(0)
                    }
                }

                // Tests for null only. A blank but non-null name leaves the block as onCreate hid
                // it, while a null name shows the street just geocoded, which may itself be null.
                if (addressParcelable.name == null) {
                    nameView!!.text = addressParcelable.streetName
                    nameLayout?.visibility = View.VISIBLE
                }

                if (initialLatLng == null || addressParcelable.addressRegion == null) {
                    addressParcelable.addressRegion = addr.countryCode
                }
            }
        } catch (e: IOException) {
        }

        return ""
    }

    override fun onMapReady(_googleMap: com.google.android.gms.maps.GoogleMap) {
        googleMap = _googleMap

        // Turns off the compass, toolbar, my-location button, tilt and rotate; panning and zooming
        // are still allowed.
        googleMap!!.uiSettings.isCompassEnabled = false
        googleMap!!.uiSettings.isMapToolbarEnabled = false
        googleMap!!.uiSettings.isMyLocationButtonEnabled = false
        googleMap!!.uiSettings.isTiltGesturesEnabled = false
        googleMap!!.uiSettings.isRotateGesturesEnabled = false
        googleMap!!.uiSettings.isCompassEnabled = false

        // Only the mapType of this fresh options object is read and copied onto the map.
        var options = GoogleMapOptions()
            .liteMode(true)
        googleMap!!.mapType = options.mapType

        // Uses the current zoom field, which is defaultZoom (15) unless the camera has already
        // moved in this activity instance.
        if (initialLatLng != null) {
            googleMap!!.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(initialLatLng!!, zoom))
        } else {
            if (countryCode == "MYS") {
                googleMap!!.moveCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                        LatLng(malaysiaCenter.first, malaysiaCenter.second),
                        zoom
                    )
                )
            } else {
                googleMap!!.moveCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                        LatLng(singaporeCenter.first, singaporeCenter.second),
                        zoom
                    )
                )
            }
        }

        // Keeps zoom in step with the user's pinch; the locate actions still animate to
        // defaultZoom.
        googleMap!!.setOnCameraMoveListener {
            zoom = googleMap!!.cameraPosition.zoom
        }

        googleMap!!.setOnCameraMoveCanceledListener {
        }

        googleMap!!.setOnCameraIdleListener {
            // Each time this listener fires, the address is derived again from the point read from
            // the map. Only lat/lng, still-empty fields and, without a preset point, the geocoded
            // fields are updated.
            reverseGeocode(googleMap!!.cameraPosition.target)
        }
    }
}
