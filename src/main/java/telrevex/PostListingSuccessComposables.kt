/*
 * Holds the post-listing success screen's title, button label and preview as composable lambdas in
 * a singleton object. Every caller therefore gets the same shared instances. They are declared
 * var, so reassigning one changes what all later compositions render.
 */
package telrevex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welsavo.R
import com.welsavo.models.pojo.User
import app.theme.CitrusTheme

object PostListingSuccessComposables {

    /**
     * Centred h6 title with 32dp of space on each side, so long text wraps before it reaches the
     * screen edges.
     */
    var titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.post_listing_success_title),
            style = CitrusTheme.typography.h6,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        )
    }

    /**
     * The RowScope receiver lets this lambda be passed straight into a Material Button's content
     * slot.
     */
    var buttonComposable: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.post_listing_success_button))
    }

    // Sample screen with an empty user and a no-op click handler
    var previewComposable: @Composable () -> Unit = {
        PostListingSuccessScreen(
            user = User(),
            modifier = Modifier.fillMaxSize(),
        ) {}
    }
}
