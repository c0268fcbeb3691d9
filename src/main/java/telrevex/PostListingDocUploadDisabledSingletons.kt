/*
 * Keeps the disabled-upload screen's composable pieces as object properties, so each lambda is
 * created once and every use gets the same instance. columnLambda lays out the scrollable, centred
 * body: picture, title, a PostListingStatus call fed by iconLambda, and a message. buttonLambda
 * supplies the action label, and contentLambda renders the screen composable. The lambdas refer to
 * each other only inside their bodies, so declaration order does not matter: iconLambda is read
 * only when columnLambda runs, after the object has finished initialising.
 */
package telrevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import app.resources.StringRes
import app.theme.CitrusTheme
import app.theme.disabledStatusColor

// Content lambdas of the screen shown while document upload is disabled.
internal object PostListingDocUploadDisabledSingletons {
    /**
     * The RowScope receiver lets it fill a slot typed as row content; it only emits the action
     * string.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringRes.docUploadDisabledAction),
        )
    }

    /**
     * Receives the slot's insets as padding. Both paddings come before verticalScroll, so they
     * stay fixed while the content scrolls inside them.
     */
    val columnLambda: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(padding).padding(horizontal = 32.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed gaps add up to 80 + 32 + 20 + 24 + 16 = 172 dp. With the 180 dp image,
            // that is 352 dp before any text, so short screens need the scroll.
            Spacer(modifier = Modifier.height(80.dp))
            // A null description marks the picture as decorative, so accessibility services skip
            // it.
            Image(
                painter = painterResource(ResourceIds.docUploadDisabledImage),
                contentDescription = null,
                modifier = Modifier.size(180.dp),
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(StringRes.docUploadDisabledTitle),
                textAlign = TextAlign.Center,
                style = CitrusTheme.typography.h6,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Arguments are passed by position: modifier, colour, then the shared iconLambda
            // instance.
            PostListingStatus(
                Modifier.fillMaxWidth(),
                disabledStatusColor,
                PostListingDocUploadDisabledSingletons.iconLambda,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(StringRes.docUploadDisabledMessage),
                textAlign = TextAlign.Center,
                style = CitrusTheme.typography.body1,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Passes a trailing lambda that emits nothing.
     */
    val contentLambda: @Composable () -> Unit = {
        PostListingDocUploadDisabledScreen(Modifier.fillMaxSize()) { }
    }

    /**
     * Caption-style status text, used as the icon content in the PostListingStatus call above.
     */
    val iconLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.docUploadDisabledStatus),
            style = CitrusTheme.typography.caption,
        )
    }
}
