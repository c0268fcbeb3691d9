/*
 * Jumps the list to its first item without animation, so it must run inside a coroutine.
 */
package projectdetails

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(screenSource: LazyListState) {
    screenSource.scrollToItem(0)
}
