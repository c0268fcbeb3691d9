/*
 * Holds the post-listing update success screen's title, primary and secondary button labels, and
 * preview as composable lambdas in a shared singleton. Because they are var, any code can replace
 * one and every later composition uses the replacement.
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

object PostListingSuccessVerifyComposables {

    /**
     * Uses the same h6 style, centring and 32dp side inset as the plain success title, with only
     * the text resource changed.
     */
    var titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.post_listing_success_verify_title),
            style = CitrusTheme.typography.h6,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        )
    }

    /**
     * Takes a RowScope receiver so it fits a Material Button's content slot.
     */
    var buttonComposable: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.post_listing_success_verify_button))
    }

    /**
     * Used in the same way as buttonComposable, but for the second action's label.
     */
    var secondaryButtonComposable: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.post_listing_success_verify_secondary_button))
    }

    // Sample screen with an empty user and no-op click handlers
    var previewComposable: @Composable () -> Unit = {
        PostListingUpdateSuccessScreen(
            User(),
            Modifier.fillMaxSize(),
            {},
            {},
        )
    }
}
