/*
 * Ignores the mode it receives and always reports StreetView to the stored callback.
 */
package projectdetails

class StreetViewSelectAction (
    private val onSelect: (ViewMode) -> Unit
) : Function1<ViewMode, Unit> {
    override operator fun invoke(mode: ViewMode) {
        onSelect(ViewMode.StreetView)
    }
}
