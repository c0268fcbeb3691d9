/*
 * Adapts a no-argument action into an Int callback that ignores the index.
 */
package telrevex

class IndexSelectedHandler(
    private val action: () -> Unit
) : (Int) -> Unit {
    fun onSelected(index: Int) {
        action()
    }

    override fun invoke(p1: Int) {
        onSelected(p1)
    }
}
