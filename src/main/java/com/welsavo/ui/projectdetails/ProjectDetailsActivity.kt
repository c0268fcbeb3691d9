/*
 * Shows a project's location on an embedded Google map and opens the nearby places screen on any
 * tap. refreshOnResume attaches a map fragment once and requests the map asynchronously.
 * onMapReady stores the map, turns off most controls, then either draws the project's price marker
 * or centres on a default position. refreshMapView centres on the project at zoom 15 and swaps in
 * one price bubble, while setNearbyPlaces adds a pin per infrastructure item. The googleMap field
 * is the shared state: refreshMapView and setNearbyPlaces do nothing until onMapReady has set it.
 */
package com.welsavo.ui.projectdetails

import android.annotation.SuppressLint
import android.graphics.Bitmap
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.welsavo.models.pojo.ListingInfrastructure
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import util2.SnackbarUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

class ProjectDetailsActivity : BaseProjectDetailsActivity(), OnMapReadyCallback {
    
    /**
     * Stays null until the first refreshOnResume; once set, later resumes skip creating and adding
     * another fragment.
     */
    var mapFragment: SupportMapFragment? = null
    
    var googleMap: GoogleMap? = null
    
    /**
     * Holds the current price bubble so refreshMapView can remove it before adding a new one,
     * keeping at most one on the map.
     */
    var priceMarker: Marker? = null
    
    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap!!.getUiSettings().setZoomControlsEnabled(false)
        this.googleMap!!.getUiSettings().setCompassEnabled(false)
        this.googleMap!!.getUiSettings().setMyLocationButtonEnabled(false)
        this.googleMap!!.getUiSettings().setMapToolbarEnabled(false)
        val googleMapOptions: GoogleMapOptions = GoogleMapOptions().compassEnabled(true)
        // The compass flag was just set to true on a fresh options object, so this call enables
        // buildings.
        this.googleMap!!.setBuildingsEnabled(googleMapOptions.getCompassEnabled()!!)
        this.googleMap!!.getUiSettings().setRotateGesturesEnabled(false)
        // Any exception from clearing is swallowed so the rest of the setup still runs.
        try {
            this.googleMap!!.clear()
        } catch (e: Exception) {
        }
        // The LiveData and its value are force-unwrapped, so only data may be null here; without
        // data the camera falls back to defaultLatLng at mapZoom.
        if (projectViewModel.getProjectDetailsLiveData()!!.value!!.data != null) {
            refreshMapView()
        } else {
            this.googleMap!!.moveCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(LatLng(defaultLatLng.first.toDouble(), defaultLatLng.second.toDouble()), mapZoom)
            )
        }
        // handleMarkerClick returns true, which consumes the tap so the map's default info window
        // and camera move do not happen.
        this.googleMap!!.setOnMarkerClickListener { latLngPOJO -> handleMarkerClick(this, latLngPOJO) }
        this.googleMap!!.setOnMapClickListener { latLng -> handleMapClick(this, latLng) }
    }
    
    override fun refreshOnResume() {
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(IdRes.mapContainer, mapFragment!!)
                .commit()
            // onMapReady arrives later through this callback, so googleMap stays null until then.
            mapFragment!!.getMapAsync(this)
        }
    }
    
    override fun setNearbyPlaces(infrastructures: ArrayList<ListingInfrastructure>) {
        // An index loop lets the first item get a title, a bottom-centre anchor and an open info
        // window. Items without an address, latitude or longitude throw here, with nothing to
        // catch it.
        var _i = 0
        val _size = infrastructures.size
        while (_i < _size) {
            val data = infrastructures[_i]
            googleMap?.run {
                // 第一个地点的标记带锚点和标题，并显示信息窗口
                if (_i == 0) {
                    val markerDataTemp = addMarker(
                        MarkerOptions()
                            .position(LatLng(data.address!!.latitude!!.toDouble(), data.address!!.longitude!!.toDouble()))
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    SnackbarUtils.drawableToBitmap(mapMarkerDrawable)
                                )
                            )
                            .anchor(0.5f, 1f)
                            .title(data.name)
                    )
                    // addMarker can return null, so the info window is shown only for a marker
                    // that was actually added.
                    if (markerDataTemp != null) {
                        markerDataTemp.showInfoWindow()
                    }
                } else {
                    addMarker(
                        MarkerOptions()
                            .position(LatLng(data.address!!.latitude!!.toDouble(), data.address!!.longitude!!.toDouble()))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(mapMarkerDrawable)))
                    )
                }
            }
            _i++
        }
    }
    
    override fun refreshMapView() {
        try {
            // Skips until the map has arrived; onMapReady calls this again once it does.
            if (googleMap == null) {
                return
            }
            val latLngPOJO: LatLng =
                LatLng(projectViewModel.latitude.toDouble(), projectViewModel.longitude.toDouble())
            this.googleMap!!.moveCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLngPOJO, 15f)
            )
            priceMarker?.remove()
            // Label choice: a minAmount of 0.0 gives "Offer"; otherwise the chosen country "MYS"
            // gets an "RM " prefix and every other country gets "$".
            val str: String = if (projectViewModel.getProjectDetailsLiveData()!!.value!!.data!!.minAmount!!.toDouble() == 0.0) {
                "Offer"
            } else if ((countryViewModel.getChosenCountry()).equals("MYS")) {
                // 马来西亚：使用 RM 货币
                "RM " + SnackbarUtils.formatPrice(
                    projectViewModel.getProjectDetailsLiveData()!!.value!!.data!!.minAmount!!.toDouble(),
                    -1.0
                )
            } else {
                // 其他国家：使用 $ 货币
                "$" + SnackbarUtils.formatPrice(
                    projectViewModel.getProjectDetailsLiveData()!!.value!!.data!!.minAmount!!.toDouble(),
                    -1.0
                )
            }
            // 在项目位置放置价格气泡标记
            val priceBubbleBitmap: Bitmap =
                SnackbarUtils.createMarkerBitmap(str, ResourceIdsPrimary.markerPrice)
            // The new marker replaces the one removed above and sits exactly at the camera's
            // target.
            priceMarker = this.googleMap!!.addMarker(
                MarkerOptions().position(LatLng(latLngPOJO.latitude, latLngPOJO.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(priceBubbleBitmap))
            )
        } catch (e: java.lang.Exception) {
            // Failures, such as missing project data in the force-unwrapped chains, are only
            // printed; if they occur after the removal above, the map is left without a price
            // marker.
            e.printStackTrace()
        }
    }
    
    override fun showNoNearbyPlaces() {
        // Throws if called before onMapReady has set googleMap.
        googleMap!!.clear()
    }
    
    companion object {
        /**
         * The tapped point is ignored, so a tap anywhere on the map opens the nearby places
         * screen.
         */
        private fun handleMapClick(projectDetailsActivity: ProjectDetailsActivity, latLngPOJO: LatLng) {
            projectDetailsActivity.openNearbyPlacesActivity()
        }
        
        private fun handleMarkerClick(
            subscriptionActivity: ProjectDetailsActivity,
            markerObject: Marker
        ): Boolean {
            subscriptionActivity.openNearbyPlacesActivity()
            return true
        }
    }
}
