/*
 * Shows a confirmation screen after a listing is posted. The screen is a scrollable, centered
 * column holding the user's round avatar with a verified badge, a message supplied by the caller,
 * and a fixed sentence with a bold middle part. PostListingSuccess is the shared layout. It takes
 * the message and the bottom bar as composable slots, so screens such as PostListingSuccessScreen
 * only fill those slots and wire up the button callbacks. VerifiedIcon is drawn inside the avatar
 * box, on top of the photo, rather than in a row of its own.
 */
package telrevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.welsavo.models.pojo.User
import app.resources.ResourceIds
import app.resources.StringRes
import app.theme.CitrusTheme
import app.theme.Swatch1

/**
 * Post listing success screen
 */
@Composable
fun PostListingSuccess(
    user: User,
    modifier: Modifier = Modifier,
    message: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
) {
    // Remembered so the scroll offset survives recompositions of this screen; it drives the
    // Column's verticalScroll below.
    val scrollState = rememberScrollState()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = bottomBar
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed top gap; the Column ignores the Scaffold's content padding at the top, so this
            // spacer alone sets the avatar's distance from the top edge.
            Spacer(Modifier.height(54.dp))
            // Every child is aligned to the bottom end, so the two 128dp images overlap exactly
            // and the smaller badge lands on the avatar's lower corner.
            Box(
                contentAlignment = Alignment.BottomEnd,
            ) {
                // Drawn first as a fixed backdrop; the remote avatar painted above it covers it
                // once loaded.
                Image(
                    painter = painterResource(id = ResourceIds.avatarPlaceholder),
                    contentDescription = null,
                    modifier = Modifier
                        .size(128.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
                // Coil loads user.profileUrl and crossfades it in; the placeholder drawable shows
                // while loading, and the same drawable is used if the load fails, so the circle is
                // never left blank.
                Image(
                    painter = rememberImagePainter(
                        data = user.profileUrl,
                        builder = {
                            crossfade(true)
                            placeholder(ResourceIds.avatarPlaceholder)
                            error(ResourceIds.avatarPlaceholder)
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(128.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
                // Declared last so it draws above both images.
                VerifiedIcon()
            }

            Spacer(Modifier.height(30.dp))
            // Slot filled by the caller; the success screen and the update-success screen each
            // pass a different title here.
            message()
            Spacer(Modifier.height(20.dp))
            // Joins three string resources as prefix, space, bold highlight, space, suffix; for
            // example resources "A", "B", "C" render as "A B C" with only B bold, so the resources
            // themselves need no leading or trailing spaces.
            val text = buildAnnotatedString {
                append(stringResource(StringRes.postListingSuccessPrefix))
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(StringRes.postListingSuccessHighlight))
                }
                append(" ")
                append(stringResource(StringRes.postListingSuccessSuffix))
            }
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = CitrusTheme.typography.body1,
            )
            // Keeps the scrolled content clear of the scaffold's bars
            Spacer(Modifier.padding(padding))
        }
    }
}

/**
 * Success screen for a newly posted listing: it fills the message slot with the success title and
 * the bottom bar with a single full-width button that calls onDone.
 */
@Composable
fun PostListingSuccessScreen(
    user: User,
    modifier: Modifier = Modifier,
    onDone: () -> Unit,
) {
    PostListingSuccess(
        user = user,
        modifier = modifier,
        message = {
            Text(
                text = stringResource(StringRes.postListingSuccessTitle),
            )
        },
        bottomBar = {
            Button(
                onClick = onDone,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 23.dp),
            ) {
                Text(
                    text = stringResource(StringRes.onboardingPostListingSuccessButtonOk)
                )
            }
        }
    )
}

/**
 * The verified badge shown at the bottom end of the profile image
 */
@Composable
fun VerifiedIcon(
    modifier: Modifier = Modifier,
) {
    // Layers the badge: a 46dp white fill clipped to RoundedStar, then a 4dp inset, then a second
    // RoundedStar clip filled with Swatch1, which leaves a 4dp white outline around a 38dp colored
    // shape.
    Box(
        modifier = modifier
            .size(46.dp)
            .clip(RoundedStar)
            .background(Color.White)
            .padding(4.dp)
            .clip(RoundedStar)
            .background(Swatch1),
        contentAlignment = Alignment.Center,
    ) {
        // Tinted white so the check stands out against the Swatch1 fill; the 10dp padding keeps it
        // away from the shape's edges.
        Icon(
            painter = painterResource(id = ResourceIds.verifiedCheck),
            contentDescription = null,
            modifier = Modifier.padding(10.dp),
            tint = Color.White
        )
    }
}
