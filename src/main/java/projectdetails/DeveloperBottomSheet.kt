/*
 * Shows a bottom sheet about one developer, built from the selected-developer UI state: a cover
 * photo, a logo that hangs over the cover's lower edge, then the name and the description, all in
 * a scrolling column. Both images load asynchronously with a crossfade. The cover section fades in
 * only when the cover URL string is non-empty. Inside it, the logo fades on its own flag, and the
 * same flag animates a bottom gap under the cover that the logo is pushed down into.
 */
package projectdetails

import androidx.compose.ui.graphics.Color

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.CitrusTheme
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.welsavo.models.viewmodel.projectdetails.BottomSheetUiState

// Space kept below the cover photo, into which the logo is shifted
private val LogoOverlap = 40.dp

@Composable
fun DeveloperBottomSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: BottomSheetUiState.SelectedDeveloperBottomSheet
) {
    // The sheet has a fixed height from BottomSheetHeight. The empty title lambda means no title
    // is drawn, so the cover photo starts at the top of the content.
    BottomSheetContent(
        onClose = onClose,
        modifier = modifier.height(BottomSheetHeight),
        title = {},
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // The logo counts as present only when its string is non-empty. This one flag
                // drives both the fade and the padding animation, so the logo and its gap appear
                // and disappear together.
                val showLogo by rememberUpdatedState(uiState.developer.logo.isNotEmpty())
                // Animates between 40dp with a logo and 0dp without one. The value serves as the
                // Box's bottom padding and as the logo's downward offset. The logo is 80dp and
                // aligned to the cover's bottom, so an offset of 40dp puts its lower half into the
                // reserved 40dp gap rather than over the name text.
                val animatedLogoTopPadding by animateDpAsState(
                    if (showLogo) {
                        LogoOverlap
                    } else {
                        0.dp
                    }
                )
                // The logo sits inside this block, so a developer with a logo but an empty cover
                // URL shows neither image.
                AnimatedVisibility(
                    visible = uiState.developer.coverPhoto.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = animatedLogoTopPadding)
                    ) {
                        // The painter is remembered against the request and loads in the
                        // background, with a crossfade when the image arrives.
                        val painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(uiState.developer.coverPhoto)
                                .crossfade(true)
                                .build()
                        )
                        // The cover is cropped to the full width at a fixed 237dp height, and the
                        // developer's name serves as its accessibility description.
                        Image(
                            painter = painter,
                            contentDescription = uiState.developer.name,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(237.dp)
                        )
                        // Modifier order matters here: size comes first, then the white
                        // background, then the padding. That makes an 80dp white square whose
                        // inner area is 80 − 2×16 = 48dp. The logo image is held to those 48dp
                        // even though it asks for 80dp.
                        LogoVisibility(
                            visible = showLogo,
                            modifier = Modifier
                                .size(80.dp)
                                .align(Alignment.BottomStart)
                                .offset(8.dp, animatedLogoTopPadding)
                                .background(Color.White)
                                .padding(16.dp)
                        ) {
                            val logoPainter = rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(uiState.developer.logo)
                                    .crossfade(true)
                                    .build()
                            )
                            Image(
                                painter = logoPainter,
                                contentDescription = null,
                                contentScale = ContentScale.FillHeight,
                                modifier = Modifier.size(80.dp)
                            )
                        }
                    }
                }
                // The name follows directly after the cover section, which keeps its animated
                // bottom gap, so the text moves up smoothly when the logo disappears.
                Text(
                    uiState.developer.name,
                    style = with(CitrusTheme) { typography.h7 },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                )
                // The description is centred with 16dp below it, which keeps it clear of the
                // sheet's bottom edge when scrolled to the end.
                Text(
                    uiState.developer.description,
                    style = with(CitrusTheme) { typography.subtext2 },
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = 8.dp,
                            bottom = 16.dp
                        )
                )
            }
        }
    )
}

// The logo's fade sits in a Box inside the sheet's Column, where AnimatedVisibility would resolve
// to the Column's own overload; called from here it is the plain overload.
@Composable
private fun LogoVisibility(
    visible: Boolean,
    modifier: Modifier,
    content: @Composable androidx.compose.animation.AnimatedVisibilityScope.() -> Unit,
) = AnimatedVisibility(visible = visible, modifier = modifier, content = content)
