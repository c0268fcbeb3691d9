/*
 * Draws the body of a file slot from the bitmap passed to each drawContent call. With no bitmap it
 * shows a centred add icon and the empty-files label in Swatch80. With a bitmap it shows the whole
 * image scaled across the full width. Callers can switch between the two by passing null or a
 * bitmap.
 */
package telrevex

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import app.theme.CitrusTheme
import app.theme.Swatch80

/**
 * Renders the file preview thumbnail or empty placeholder.
 */
internal class FilePreviewContent(private val previewBitmap: Bitmap?) {

    @Composable
    fun drawContent(contentScope: AnimatedContentScope, bitmap: Bitmap?) {
        // Null is the empty case: a full-width row holds the 20 dp icon and the label, both tinted
        // Swatch80.
        if (bitmap == null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    tint = Swatch80,
                    modifier = Modifier.size(20.dp),
                )
                // This gap separates icon and label; with Arrangement.Center the icon, gap and
                // text are centred together as one group.
                Spacer(modifier = Modifier.width(6.dp))
                // The label comes from the files_empty string resource, so it follows the device
                // locale; TextAlign.Center only has an effect if the text wraps onto several
                // lines.
                Text(
                    text = stringResource(StringRes.files_empty),
                    color = Swatch80,
                    style = CitrusTheme.typography.caption,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // ContentScale.Fit scales the whole bitmap into the full-width bounds while keeping
            // its aspect ratio, so no part of the image is cropped.
            bitmap.let { safeBitmap ->
                Image(
                    bitmap = safeBitmap.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
