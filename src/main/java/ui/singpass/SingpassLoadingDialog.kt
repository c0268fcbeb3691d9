/*
 * Shows a modal loading dialog: a looping Lottie animation, a centered title and message supplied
 * by the caller, and a logo image at the bottom. Callers pass title and message as composable
 * slots, and this code supplies their text styles. The default properties block back-press and
 * outside-tap dismissal, so the dialog stays up until the caller stops composing it.
 */
package ui.singpass

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welsavo.R
import app.theme.CitrusTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * With the default properties the default no-op onDismissRequest is never called by back press or
 * outside taps; a caller who enables either should also pass a handler that hides the dialog.
 */
@Composable
public fun PropertyVerificationLoadingDialog(
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    title: @Composable () -> Unit,
    message: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest, properties = properties
    ) {
        Surface(
            modifier = Modifier,
            shape = CitrusTheme.shapes.medium,
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 40.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The composition loads asynchronously and is null until the raw resource is
                // parsed, so the 144 dp slot stays blank at first.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.singpass_loading))
                LottieAnimation(
                    composition,
                    modifier = Modifier.size(144.dp),
                    iterations = LottieConstants.IterateForever
                )

                Spacer(Modifier.height(32.dp))

                // Title style is a theme-scoped extension on the typography
                val style = CitrusTheme.run { typography.h7 }.copy(textAlign = TextAlign.Center)
                // Text inside the title slot inherits this centered style unless it sets its own.
                ProvideTextStyle(style) { title() }
                Spacer(Modifier.height(8.dp))

                val style2 = CitrusTheme.typography.body2.copy(textAlign = TextAlign.Center)
                ProvideTextStyle(style2) { message() }
                Spacer(Modifier.height(48.dp))

                // A null description keeps accessibility services from announcing the logo.
                Image(
                    painter = painterResource(R.drawable.singpass_logo),
                    contentDescription = null
                )
            }
        }
    }
}
