/*
 * Shows a screen with a titled top app bar, and a WebView below it that loads the given source as
 * its URL.
 */
package telrevex

import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import app.resources.StringRes
import ui.compose.utility.WebView

@Composable
internal fun PostListingSampleDocumentScreen(
    source: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the WebView rather than the Scaffold. The Scaffold's content
    // padding keeps the page below the app bar.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(StringRes.post_listing_sample_document_title)) })
        },
        content = { padding ->
            WebView(
                url = source,
                modifier = modifier
                    .fillMaxSize()
                    .padding(padding),
            )
        }
    )
}
