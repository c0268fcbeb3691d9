/*
 * Two-value enum; Expanded and Collapsed carry no data or behavior.
 */
package projectdetails

enum class ExpandState {
    Expanded,

    Collapsed
}
