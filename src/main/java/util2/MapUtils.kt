/*
 * Tests whether a coordinate lies on screen by turning the visible region's corners into bounds
 * through the map projection. The south-west corner can be raised by a pixel offset so the bottom
 * strip counts as hidden. isLatLngVisible combines both corner helpers and reports any exception
 * as not visible.
 */
package util2

import android.graphics.Point
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.maps.GoogleMap

class MapUtils {

    companion object {

        /**
         * Offsets the visible region's bottom-left corner upwards.
         * @return bottom-left (south-west) corner position in LatLng & make it offset upwards
         */
        fun southWestWithOffset(googleMap: GoogleMap, vr: VisibleRegion, offset: Int): LatLng {
            val screenLocation: Point = googleMap.projection.toScreenLocation(vr.latLngBounds.southwest)
            var y = screenLocation.y
            // Screen y grows downwards, so subtracting raises the point: a south-west corner at
            // y=1800 with offset 200 becomes y=1600.
            y = y - offset
            val x = screenLocation.x
            val pointOfVisibleRegion = Point(x, y)
            return googleMap.projection.fromScreenLocation(pointOfVisibleRegion)
        }

        /**
         * @return top-right (north-east) corner position in LatLng
         */
        fun northEast(googleMap: GoogleMap, vr: VisibleRegion): LatLng? {
            try {
                // The corner is round-tripped through screen coordinates without any shift.
                val screenLocation: Point = googleMap.projection.toScreenLocation(vr.latLngBounds.northeast)
                val y = screenLocation.y
                val x = screenLocation.x
                val pointOfVisibleRegion = Point(x, y)
                return googleMap.projection.fromScreenLocation(pointOfVisibleRegion)
            } catch (e: Exception) {
                // Returning null lets the caller build bounds from the south-west point alone.
                return null
            }

        }

        /**
         * Check whether latlng is visible on googleMap
         */
        fun isLatLngVisible(googleMap: GoogleMap, lat: Double, lng: Double, bottomOffsetPx: Int): Boolean {
            try {
                val vr = googleMap.projection.visibleRegion
                val builder = LatLngBounds.builder()
                builder.include(southWestWithOffset(googleMap, vr, bottomOffsetPx))
                // If north-east is null the bounds hold one point, so contains is true only for
                // that exact coordinate.
                northEast(googleMap, vr)?.let { builder.include(it) }
                return builder.build().contains(LatLng(lat, lng))
            } catch (e: Exception) {
                return false
            }

        }
    }

}
