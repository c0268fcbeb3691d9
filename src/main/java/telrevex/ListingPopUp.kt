/*
 * Draws the body of the listing pop-up as a column. The column holds a close button at the far
 * edge, an image, a centred title and a description. It keeps no state of its own, and tapping the
 * button only runs the caller's onClose.
 */
package telrevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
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
import app.theme.CitrusTheme.h7

@Composable
internal fun ListingPopUp(
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    // The two padding calls stack. The first gives a 16dp inset on each side, and the second adds
    // 18dp above and 32dp below every child.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 18.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Align End applies to this child only and overrides the column's Start alignment. The
        // button's content comes from ListingPopUpComposables.content.
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.End),
            content = ListingPopUpComposables.content
        )
        // With a null contentDescription, accessibility services treat the image as decorative.
        Image(painter = painterResource(ResourceIds.listingPopup), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(StringRes.listing_popup_title),
            textAlign = TextAlign.Center,
            style = CitrusTheme.typography.h7
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The extra 12dp stacks with the column's 16dp, so the description sits 28dp in from each
        // edge, against 16dp for the title.
        Text(
            stringResource(StringRes.listing_popup_description),
            modifier = Modifier.padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            style = CitrusTheme.typography.body1,
        )
    }
}
