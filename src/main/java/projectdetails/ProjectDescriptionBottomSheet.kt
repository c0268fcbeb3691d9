/*
 * Shows a project's description inside a bottom sheet of fixed height, titled from
 * ProjectDescriptionSingletons. A scrollable column inside the sheet stacks three things: a cover
 * photo loaded asynchronously through Coil, the project title as a headline, and the description
 * parsed as HTML into justified body text. Every value shown comes from the given
 * DescriptionBottomSheet state.
 */
package projectdetails

import theme.headline
import theme.body

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.theme.CitrusTheme
import com.welsavo.models.viewmodel.projectdetails.BottomSheetUiState
import ui.compose.utility.appendHtml

/**
 * Silences the function-naming lint check, which would flag the PascalCase name that Compose uses
 * for composables.
 */
@Suppress("FunctionNaming")
@Composable
fun ProjectDescriptionBottomSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: BottomSheetUiState.DescriptionBottomSheet
) {
    BottomSheetContent(
        onClose = onClose,
        modifier = modifier.height(BottomSheetHeight),
        title = ProjectDescriptionSingletons.bottomSheetContent
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            // The request is rebuilt on each recomposition, and crossfade fades the photo in once
            // it has loaded.
            val imageRequest = ImageRequest.Builder(context)
                .data(uiState.coverPhoto)
                .crossfade(true)
                .build()
            val painter = rememberAsyncImagePainter(model = imageRequest)

            Image(
                painter = painter,
                contentDescription = uiState.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(237.dp),
                contentScale = ContentScale.Crop
            )

            Text(
                text = uiState.title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                style = with(CitrusTheme) { typography.headline }
            )

            val annotatedString = buildAnnotatedString {
                // The description is read as HTML markup, not plain text, so tags in it become
                // styling on the built string.
                this.appendHtml(uiState.description)
            }

            Text(
                text = annotatedString,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
                style = CitrusTheme.typography.body.copy(textAlign = TextAlign.Justify)
            )
        }
    }
}
