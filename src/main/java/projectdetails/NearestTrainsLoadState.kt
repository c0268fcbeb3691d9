/*
 * Defines the three states, Loading, Error and Complete, for nearest trains.
 */
package projectdetails

enum class NearestTrainsLoadState {
    Loading, Error, Complete
}
