/*
 * Two ways a view can be shown: as a map or as street view.
 */
package projectdetails

enum class ViewMode {
    MapView,
    StreetView
}
