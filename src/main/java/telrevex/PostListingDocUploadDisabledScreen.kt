/*
 * Builds a full-screen Scaffold whose body and button label come from shared lambdas in
 * PostListingDocUploadDisabledSingletons, with the button placed in the bottom bar.
 */
package telrevex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The body is PostListingDocUploadDisabledSingletons.columnLambda (picture, title, status,
 * message); the bottom button is the only way onClick can fire.
 */
@Composable
fun PostListingDocUploadDisabledScreen(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first in the chain and fillMaxSize is appended, so anything the
    // caller sets, such as padding, applies before the fill.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // The button fills the padded column, so it spans the screen width minus 16dp on
                // each side, and its label is the shared buttonLambda.
                Button(onClick, modifier = Modifier.fillMaxWidth(), content = PostListingDocUploadDisabledSingletons.buttonLambda)
            }
        },
        content = PostListingDocUploadDisabledSingletons.columnLambda
    )
}
