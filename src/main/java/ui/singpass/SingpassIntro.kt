/*
 * Shows a verification intro screen: a centered illustration with a title and a description,
 * followed by two full-width buttons, all inside a scaffold with a top bar. The screen watches a
 * PropertyVerificationUrl value. While that value is Loading, a loading dialog covers the content.
 * When it turns Available, its URL is passed to onUrlAvailable and the dialog goes away. Both
 * buttons hand their clicks straight to caller callbacks, so fetching the URL and navigating
 * happen outside this screen.
 */
package ui.singpass

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welsavo.R
import app.theme.Swatch1
import app.theme.CitrusTheme
import com.welsavo.models.viewmodel.PropertyVerificationUrl
import app.components.SecondaryButton

@Composable
fun IntroItem(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before the 16dp padding, so a weight set by the parent sizes the
    // outer bounds.
    Column(
        modifier = modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn at a fixed 256dp whatever the width. With a null contentDescription, accessibility
        // services skip it.
        Image(
            painter = painterResource(R.drawable.singpass_intro),
            contentDescription = null,
            modifier = Modifier
                .size(256.dp),
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.singpass_intro_title),
            textAlign = TextAlign.Center,
            style = with(CitrusTheme) { typography.body1Bold },
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.singpass_intro_description),
            textAlign = TextAlign.Center,
            style = with(CitrusTheme) { typography.subtext1 },
        )
    }//:column
}//:IntroItem

@Composable
fun PropertyVerificationIntroScreen(
    modifier: Modifier = Modifier,
    buttonLabel: String,
    url: PropertyVerificationUrl,
    onUrlAvailable: (String) -> Unit,
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // Remembered across recompositions and starting false, so no dialog appears until a Loading
    // value arrives.
    var loading by remember { mutableStateOf(false) }

    // Keyed on url, so the effect reruns only when url stops being equal to the previous key. An
    // equal Available value therefore calls onUrlAvailable only once.
    LaunchedEffect(url) {
        when (url) {
            is PropertyVerificationUrl.Available -> {
                // The callback runs before loading is cleared, and both happen in the same effect
                // pass.
                onUrlAvailable(url.url)
                loading = false
            }
            PropertyVerificationUrl.Idle -> {
                // Idle and Failed both just hide the dialog; nothing here reports a failure.
                loading = false
            }
            is PropertyVerificationUrl.Failed -> {
                loading = false
            }
            PropertyVerificationUrl.Loading -> {
                loading = true
            }
        }//:when
    }//:LaunchedEffect

    if (loading) {
        // Composed beside the Scaffold rather than inside it, so it sits over the whole screen.
        PropertyVerificationLoadingDialog(
            title = { Text(text = stringResource(R.string.loading_title)) },
            message = { Text(text = stringResource(R.string.loading_message)) },
        )
    }

    Scaffold(
        modifier = modifier
            .fillMaxWidth(),
        topBar = {
            TopAppBar(title = { Text(text = stringResource(R.string.singpass_intro_toolbar_title)) })
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) lets the intro fill the leftover height, which pushes the buttons to the
            // bottom.
            IntroItem(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(16.dp))

            // Swatch1 background with white text. The click goes to onBackClick.
            Button(
                onClick = onBackClick,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Swatch1,
                    contentColor = Color.White,
                ),
            ) {
                Text(text = stringResource(R.string.singpass_verify))
            }//:button

            Spacer(modifier = Modifier.height(8.dp))
            SecondaryButton(
                onClick = onNextClick,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // The label comes from the caller rather than from a string resource.
                Text(text = buttonLabel)
            }//:button
            Spacer(modifier = Modifier.height(16.dp))
        }//:column
    }//:scaffold

}//:PropertyVerificationIntroScreen
