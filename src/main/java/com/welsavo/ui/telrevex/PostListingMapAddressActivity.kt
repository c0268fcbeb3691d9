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

/**
 * Map screen for pinning a listing's location in the Singapore flow (the sibling of
 * PostListingMapAddressMYActivity / PostListingMapAddressPHActivity on PostListingMapAddressBaseActivity).
 * The pin stays in the map's centre and each camera stop is reverse-geocoded into the listing; an
 * address outside the stored country (Singapore, or Malaysia when that is the country) is not kept.
 * Started with intent_request_code 183, it hands the pinned listing back to the caller; otherwise it
 * moves on to the address details.
 */
class PostListingMapAddressActivity : PostListingMapAddressBaseActivity(), OnMapReadyCallback {

    private var googleMap: GoogleMap? = null
    private var mapFragment: MapFragment? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun initMap() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun refreshState() {
        if (mapFragment == null) {
            val fragment = MapFragment.newInstance()
            mapFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(IdRes.fragment_container_view, fragment)
                .commit()
            fragment.getMapAsync(this)
        }
    }

    override fun onSkipAction() {
        proceedToDetails()
    }

    override fun onEmptyLocation() {
        fetchCurrentLocation()
    }

    override fun fetchCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back to the base's onRequestPermissionsResult (10007).
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                10007
            )
            return
        }

        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            SnackbarUtils.showSnackbar(rootView, "Please enable your device location to use this feature", null)
        fusedLocationClient.lastLocation.addOnSuccessListener(this) { location: Location? ->
            if (location != null) {
                lastLocation = location
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), defaultZoom))
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.setZoomControlsEnabled(false)
        map.uiSettings.setCompassEnabled(false)
        map.uiSettings.setMyLocationButtonEnabled(false)
        map.uiSettings.setIndoorLevelPickerEnabled(false)
        map.uiSettings.setTiltGesturesEnabled(false)

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(currentLatLng.first, currentLatLng.second), zoom))

        // The zoom is read when a move starts; the centre is resolved when the camera settles.
        map.setOnCameraMoveStartedListener { zoom = map.cameraPosition.zoom }
        map.setOnCameraIdleListener {
            val target = map.cameraPosition.target
            Thread { resolveAddress(target.latitude, target.longitude) }.start()
        }
    }

    /**
     * Writes the pin (or the geocoded point) into the listing; an address outside the country
     * clears the listing's location. The result reaches the caller through listingParcelable only.
     */
    @Synchronized
    override fun resolveAddress(lat: Double, lng: Double): String {
        try {
            listingParcelable.latitude = lat.toString()
            listingParcelable.longitude = lng.toString()
            listingParcelable.realLatitude = lat.toString()
            listingParcelable.realLongitude = lng.toString()

            val addresses = Geocoder(this).getFromLocation(lat, lng, 1)
            var address: Address? = null
            if (!addresses.isNullOrEmpty()) {
                address = addresses[0]
                listingParcelable.latitude = address.latitude.toString()
                listingParcelable.longitude = address.longitude.toString()
                listingParcelable.realLatitude = address.latitude.toString()
                listingParcelable.realLongitude = address.longitude.toString()
                listingParcelable.postalCode = address.postalCode
            }

            val malaysia = countryCode == "MYS"
            val addressCountry = address?.countryCode
            if (addressCountry != null &&
                addressCountry.lowercase(Locale.ROOT) != (if (malaysia) "my" else "sg") &&
                addressCountry.uppercase(Locale.ROOT) != countryCode) {
                listingParcelable.latitude = null
                listingParcelable.longitude = null
                listingParcelable.realLatitude = null
                listingParcelable.realLongitude = null
                listingParcelable.postalCode = null
                runOnUiThread {
                    SnackbarUtils.showSnackbar(
                        rootView,
                        getString(if (malaysia) StringRes.address_outside_malaysia else StringRes.address_outside_singapore),
                        null
                    )
                }
            }
        } catch (ex: Exception) {
            listingParcelable.postalCode = null
            runOnUiThread {
                SnackbarUtils.showSnackbar(rootView, "Unable to find an address for this location, please try again", null)
            }
        }
        return ""
    }
}
