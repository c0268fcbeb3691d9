/*
 * Holds shared composable lambdas for a preview of the project details top bar. A Scaffold hosts a
 * 200-row lazy list, and a ProjectDetailsTopBar is drawn after the list so it sits on top of it.
 * The list's scroll position picks the bar's SurfaceMode, so the bar switches between SeeThrough
 * and Opaque as the user scrolls. Icons and slots are kept as fixed lambdas so every use shares
 * the same instances.
 */
package projectdetails

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ProjectDetailsTopBarSingletons {
    val emptyContent: @Composable () -> Unit = {}
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back"
        )
    }
    /**
     * The owner is read from the composition when the button is composed and captured by the click
     * lambda; if no owner or dispatcher is present, the ?. chain makes a click do nothing.
     */
    val backButton: @Composable () -> Unit = {
        // The dispatcher is looked up when the button is clicked
        val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        IconButton(
            onClick = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
            content = backIcon
        )
    }
    val shareIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = "Share"
        )
    }
    val emptyActions: @Composable (RowScope.() -> Unit) = {}
    /**
     * Rows alternate colour by index parity: index 0 is light gray, 1 is white, 2 is light gray
     * again; each row fills the width and is 48dp tall.
     */
    val listItem: @Composable (LazyItemScope.(Int) -> Unit) = { index ->
        val isEven = index % 2 == 0
        val backgroundColor = if (isEven) Color.LightGray else Color.White
        val itemModifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(backgroundColor)
        Box(
            modifier = itemModifier,
            contentAlignment = Alignment.Center
        ) {
            Text(text = "Index: $index")
        }
    }
    /**
     * The bar is composed after the LazyColumn with no enclosing layout, so it overlaps the list.
     * isAtTop is read again whenever the scroll state changes: scrolling one pixel into row 0
     * gives an offset of 1 and so Opaque.
     */
    val scrollingContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // Builds rows 0 to 199, each passed its index through listItem.
            items(200, itemContent = listItem)
        }
        // The top bar is see-through only while the list is scrolled to the very top
        val isAtTop = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        val modeState = if (isAtTop) SurfaceMode.SeeThrough else SurfaceMode.Opaque
        val mode = modeState
        ProjectDetailsTopBar(
            onShare = { },
            state = mode,
            modifier = Modifier.fillMaxWidth()
        )
    }
    /**
     * Scaffold passes its content padding into scrollingContent.
     */
    val topBarPreview: @Composable () -> Unit = {
        Scaffold(content = scrollingContent)
    }
}
