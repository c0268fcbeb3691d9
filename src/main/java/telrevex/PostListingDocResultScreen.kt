/*
 * Lays out a full-screen scaffold with a single full-width button pinned to the bottom bar. The
 * button's label and the scaffold's body both come from PostListingDocResultSingletons, so this
 * function only adds layout, spacing and the caller's close callback.
 */
package telrevex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PostListingDocResultScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    // The caller's modifier comes before fillMaxSize in the chain, so any size limit the caller
    // sets also bounds the full-size fill.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only path to onClose shown here. The label comes from
                // PostListingDocResultSingletons.
                Button(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth(),
                    content = PostListingDocResultSingletons.buttonContent,
                )
            }
        },
        content = PostListingDocResultSingletons.paddingContent,
    )
}
