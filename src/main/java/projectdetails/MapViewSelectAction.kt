/*
 * Ignores the mode it receives and always reports MapView to the stored callback.
 */
package projectdetails

class MapViewSelectAction(
    private val onSelect: (ViewMode) -> Unit
) : Function1<ViewMode, Unit> {
    override operator fun invoke(mode: ViewMode) {
        onSelect(ViewMode.MapView)
    }
}
