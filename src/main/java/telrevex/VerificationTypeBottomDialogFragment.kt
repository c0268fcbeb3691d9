/*
 * Renders a chooser for the verification method: a title, two bordered option cards and a text
 * link beneath them, all reporting through a single onClick callback. Each choice passes a
 * VerificationType and a Boolean. The two cards always send false, and only the link sends
 * Singpass with true, so callers tell the link apart from the Singpass card by that flag. The two
 * card composables share the same Surface setup and differ only in their label.
 */
package telrevex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import app.theme.Swatch50
import app.theme.Swatch9
import app.theme.CitrusTheme

/**
 * Lets the user pick how to verify; the link below the options also selects Singpass, flagged with `true`.
 */
@Composable
fun VerificationTypeSelection(
    modifier: Modifier = Modifier,
    onClick: (type: VerificationType, isPrimary: Boolean) -> Unit,
) {
    // Built as an AnnotatedString because ClickableText requires one. It holds the link label as a
    // single plain span with no annotations, so a tap anywhere on the text triggers the handler.
    val text =
        buildAnnotatedString {
            append(stringResource(StringRes.verification_type_singpass_link))
        }
    // The caller's modifier is extended rather than replaced, so its settings apply before full
    // width, the 24/19dp vertical padding and the 16dp horizontal padding.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 19.dp)
                .padding(horizontal = 16.dp),
    ) {
        Text(
            text = stringResource(StringRes.verification_type_title),
            style = CitrusTheme.typography.body2,
        )
        Spacer(modifier = Modifier.height(23.dp))

        // Tapping the card selects Singpass with the flag false, unlike the link below.
        SingpassVerificationType(
            modifier =
                Modifier
                    .fillMaxWidth(),
        ) { onClick(VerificationType.Singpass, false) }

        Spacer(modifier = Modifier.height(8.dp))
        ManualVerificationType(
            modifier =
                Modifier
                    .fillMaxWidth(),
        ) { onClick(VerificationType.Manual, false) }
        Spacer(modifier = Modifier.height(24.dp))

        // The overline style is copied with only its color changed to Swatch50. The click handler
        // ignores the character offset it receives.
        ClickableText(
            text = text,
            style =
                CitrusTheme.typography.overline
                    .copy(
                        color = Swatch50,
                    ),
        ) {
            onClick(VerificationType.Singpass, true)
        }
    }
}

/**
 * selected is passed to Surface as enabled, so false disables taps rather than marking the card as
 * chosen. No caller here passes it, so both cards stay enabled.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ManualVerificationType(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = selected,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, Swatch9),
        content = {
            Text(
                text = stringResource(StringRes.manual_verification),
            )
        },
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SingpassVerificationType(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    onClick: () -> Unit,
) {
    // Uses the same rounded, bordered Surface as ManualVerificationType with only the label
    // changed, so a change to the card's look must be made in both.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = selected,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, Swatch9),
        content = {
            Text(
                text = stringResource(StringRes.singpass_verification),
            )
        },
    )
}
