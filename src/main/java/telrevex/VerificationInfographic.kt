/*
 * Builds a Compose screen where the user picks Singpass or manual verification and sees an
 * illustrated guide for the chosen one. VerificationInfographicScreen keeps the selected type in
 * remembered state, seeded from the method it is given. The choice header can change that state,
 * but it is shown only when showSingpass is true. Two Crossfades, one for the body and one for the
 * bottom bar, read the same state, so the guide and the action button switch together. Only the
 * bottom button reports a type outward through onTypeSelected. Both guides are built from the
 * InfoItem overloads, each of which puts an icon in a 40.dp round badge beside text.
 */
package telrevex

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welsavo.R
import app.theme.AccentColor
import app.theme.BackgroundColor
import app.theme.CitrusTheme
import app.theme.HighlightColor
import app.theme.HighlightTextColor
import app.theme.SecondaryTextColor
import app.theme.SingpassColor

/**
 * Lays out a row with three parts: the title slot inside a 40.dp circle in AccentColor, a 16.dp
 * gap, then the value slot. The title is centered in the circle, and the value slot has no width
 * limit of its own, so it takes whatever width the row allows.
 */
@Composable
fun InfoItem(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    value: @Composable () -> Unit
) {
    Row(modifier = modifier) {
        // This caption style reaches only content inside the badge; the value slot gets body2 from
        // the second ProvideTextStyle below.
        ProvideTextStyle(value = CitrusTheme.typography.caption) {
            Surface(
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = AccentColor,
                contentColor = Color.LightGray
            ) {
                Box(contentAlignment = Alignment.Center) {
                    title()
                }
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        ProvideTextStyle(value = CitrusTheme.typography.body2) {
            value()
        }
    }
}

/**
 * Two-line variant built on the first overload: value in subtext1Bold, a 4.dp gap, then details in
 * subtext2 recolored to SecondaryTextColor. Both slots are ColumnScope lambdas because they run
 * inside the Column created here.
 */
@Composable
fun InfoItem(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    value: @Composable ColumnScope.() -> Unit,
    details: @Composable ColumnScope.() -> Unit
) {
    InfoItem(modifier = modifier, title = title) {
        Column {
            // This style replaces the body2 that the outer InfoItem provides, so text in the value
            // slot renders in subtext1Bold.
            ProvideTextStyle(value = with(CitrusTheme) { typography.subtext1Bold }) {
                value()
            }

            Spacer(modifier = Modifier.height(4.dp))

            // copy keeps every other setting of subtext2 and changes only the color, so the
            // details text is smaller and greyer than the value.
            ProvideTextStyle(
                value = with(CitrusTheme) { typography.subtext2 }.copy(color = SecondaryTextColor)
            ) {
                details()
            }
        }
    }
}

/**
 * Shows a title above two outlined buttons, one per VerificationType. The button matching type
 * gets the highlight border and text color, and the other gets gray and secondary colors. A click
 * only calls onSelect with that button's type. The header holds no state, so the caller must pass
 * the new type back in before the highlight moves.
 */
@Composable
fun ManualVerificationChoiceHeader(
    type: VerificationType,
    modifier: Modifier = Modifier,
    onSelect: (VerificationType) -> Unit
) {
    // Content and border colors of both choice buttons animate with the selected type
    val singpassContentColor by animateColorAsState(
        targetValue = when (type) {
            VerificationType.Singpass -> HighlightTextColor
            VerificationType.Manual -> SecondaryTextColor
        }
    )
    val singpassBorderColor by animateColorAsState(
        targetValue = when (type) {
            VerificationType.Singpass -> HighlightColor
            VerificationType.Manual -> Color.Gray
        }
    )
    // The manual colors mirror the Singpass ones, so exactly one button is highlighted for each
    // type, and a change of type animates all four colors at once.
    val manualContentColor by animateColorAsState(
        targetValue = when (type) {
            VerificationType.Singpass -> SecondaryTextColor
            VerificationType.Manual -> HighlightTextColor
        }
    )
    val manualBorderColor by animateColorAsState(
        targetValue = when (type) {
            VerificationType.Singpass -> Color.Gray
            VerificationType.Manual -> HighlightColor
        }
    )

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.verification_method_title),
            modifier = Modifier.fillMaxWidth(),
            style = CitrusTheme.typography.subtitle1
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The buttons are centered as a pair with an 8.dp gap and keep their content width;
            // they do not stretch across the row.
            OutlinedButton(
                onClick = { onSelect(VerificationType.Singpass) },
                border = BorderStroke(1.dp, singpassBorderColor),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = singpassContentColor),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(text = stringResource(id = R.string.singpass))
            }

            Spacer(modifier = Modifier.width(8.dp))

            OutlinedButton(
                onClick = { onSelect(VerificationType.Manual) },
                border = BorderStroke(1.dp, manualBorderColor),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = manualContentColor),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(text = stringResource(id = R.string.manual_verification))
            }
        }
    }
}

/**
 * Scrolling page for manual verification, with a title, a time estimate, and then two numbered
 * steps beside a 138.dp illustration. The scroll modifier comes before the 16.dp padding, so the
 * padding is inside the scrolled content and moves with it.
 */
@Composable
fun ManualVerificationInfographic(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(
            text = stringResource(id = R.string.manual_verification_title),
            style = CitrusTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(21.dp))

        // Uses the two-line overload, so the time estimate gets a bold headline with grey details
        // under it.
        InfoItem(
            modifier = Modifier.fillMaxWidth(),
            title = { Icon(painter = painterResource(id = R.drawable.ic_manual_time), contentDescription = null) },
            value = { Text(text = stringResource(id = R.string.manual_verification_time)) },
            details = { Text(text = stringResource(id = R.string.manual_verification_time_details)) }
        )
        Spacer(modifier = Modifier.height(32.dp))

        // Inside a vertical scroll the height is unbounded but the width is not, so maxWidth here
        // is the real row width that the split below relies on.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Steps take the width left next to the illustration
            val imageWidth = 138.dp
            // The illustration and the 12.dp gap get fixed widths and the steps get the rest. For
            // example, a 360.dp wide box leaves 210.dp for the steps.
            val stepsWidth = maxWidth - imageWidth - 12.dp
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = modifier.width(stepsWidth)) {
                    InfoItem(
                        modifier = Modifier,
                        title = { Icon(painter = painterResource(id = R.drawable.ic_manual_step_1), contentDescription = null) },
                        value = { Text(text = stringResource(id = R.string.manual_step_1_title)) },
                        details = { Text(text = stringResource(id = R.string.manual_step_1_details)) }
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    InfoItem(
                        modifier = Modifier,
                        title = { Icon(painter = painterResource(id = R.drawable.ic_manual_step_2), contentDescription = null) },
                        value = { Text(text = stringResource(id = R.string.manual_step_2_title)) },
                        details = { Text(text = stringResource(id = R.string.manual_step_2_details)) }
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Aligning to Bottom pins the illustration to the lower edge of the row, so when
                // the two steps are taller than the image, the image lines up with the end of the
                // steps.
                Image(
                    painter = painterResource(id = R.drawable.manual_verification_infographic),
                    contentDescription = null,
                    modifier = Modifier.width(imageWidth).align(Alignment.Bottom)
                )
            }
        }
    }
}

/**
 * Scrolling page for Singpass, with a description that ends in an inline logo, a one-line time
 * item, and two one-line steps beside an illustration. Unlike the manual page, padding is set per
 * child. The text and the time item get 16.dp on both sides, and the steps get 16.dp at the start
 * only. The illustration therefore reaches the right edge.
 */
@Composable
fun SingpassVerificationInfographic(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // The Singpass logo is placed inline right after the description
        val description = buildAnnotatedString {
            append(stringResource(id = R.string.singpass_verification_description))
            // The space separates the logo from the last word of the description.
            append(" ")
            appendInlineContent("SingpassLogoId")
        }
        // The Placeholder reserves a 93.sp by 16.sp box in the line, centered vertically on the
        // text, and the Image is drawn into that box. Because the size is in sp, the logo grows
        // and shrinks with the user's font size setting.
        val inlineContent = mapOf(
            "SingpassLogoId" to InlineTextContent(
                Placeholder(93.sp, 16.sp, PlaceholderVerticalAlign.TextCenter)
            ) {
                Image(painter = painterResource(id = R.drawable.singpass_logo), contentDescription = null)
            }
        )
        Text(
            text = description,
            modifier = Modifier.padding(horizontal = 16.dp),
            inlineContent = inlineContent,
            style = CitrusTheme.typography.body2
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Uses the single-slot overload, so the time text renders in body2 and has no details line
        // under it.
        InfoItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = { Icon(painter = painterResource(id = R.drawable.ic_singpass_time), contentDescription = null) },
            value = { Text(text = stringResource(id = R.string.singpass_verification_time)) }
        )

        Spacer(modifier = Modifier.height(32.dp))

        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Steps take the width left next to the illustration
            val imageWidth = 138.dp
            // Same split as the manual infographic. For example, a 360.dp wide box leaves 210.dp
            // for the steps.
            val stepsWidth = maxWidth - imageWidth - 12.dp
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = modifier.width(stepsWidth)) {
                    // Uses the single-slot overload with only a start padding; the end side
                    // already has the 12.dp gap before the image.
                    InfoItem(
                        modifier = Modifier.padding(start = 16.dp),
                        title = { Icon(painter = painterResource(id = R.drawable.ic_singpass_step_1), contentDescription = null) },
                        value = { Text(text = stringResource(id = R.string.singpass_step_1)) }
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    InfoItem(
                        modifier = Modifier.padding(start = 16.dp),
                        title = { Icon(painter = painterResource(id = R.drawable.ic_singpass_step_2), contentDescription = null) },
                        value = { Text(text = stringResource(id = R.string.singpass_step_2)) }
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Image(
                    painter = painterResource(id = R.drawable.singpass_verification_infographic),
                    contentDescription = null,
                    modifier = Modifier.width(imageWidth).align(Alignment.Bottom)
                )
            }
        }
    }
}

/**
 * Screen entry point, with a top bar, a title and subtitle, an optional choice header, the guide
 * for the selected type, and a bottom action button. The header changes only local state; the
 * caller learns the choice only when the bottom button is pressed.
 */
@Composable
fun VerificationInfographicScreen(
    modifier: Modifier = Modifier,
    showSingpass: Boolean,
    method: VerificationMethod,
    onTypeSelected: (VerificationType) -> Unit
) {
    // Keying remember on method rebuilds the state whenever a different method is passed. For
    // example, with method ManualVerification the state starts as Manual. Tapping Singpass in the
    // header sets it to Singpass, and that survives recompositions with the same method. Passing
    // Singpass and then ManualVerification again resets it to Manual.
    var selectedType by remember(method) {
        mutableStateOf(
            when (method) {
                VerificationMethod.Singpass -> VerificationType.Singpass
                VerificationMethod.ManualVerification -> VerificationType.Manual
            }
        )
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(title = { Text(text = stringResource(id = R.string.verification_toolbar_title)) })
        },
        bottomBar = {
            Surface(modifier = Modifier.fillMaxWidth(), elevation = 8.dp) {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                    // Each branch's button sends its own type, so the type reported is the one the
                    // button was built for. This matches the guide on screen because both
                    // Crossfades follow selectedType.
                    Crossfade(targetState = selectedType) { targetState ->
                        when (targetState) {
                            VerificationType.Singpass -> {
                                // The Singpass action uses SingpassColor as its background, while
                                // the manual action below keeps the default button colors.
                                Button(
                                    onClick = { onTypeSelected(VerificationType.Singpass) },
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = SingpassColor,
                                        contentColor = Color.LightGray
                                    )
                                ) {
                                    Text(text = stringResource(id = R.string.verify_with_singpass))
                                }
                            }
                            VerificationType.Manual -> {
                                // elevation = null gives the manual button no elevation shadow.
                                Button(
                                    onClick = { onTypeSelected(VerificationType.Manual) },
                                    modifier = Modifier.fillMaxWidth(),
                                    enabled = true,
                                    elevation = null
                                ) {
                                    Text(text = stringResource(id = R.string.continue_manual_verification))
                                }
                            }
                        }
                    }
                }
            }
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
            Text(
                text = stringResource(id = R.string.verification_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = CitrusTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.verification_subtitle),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = CitrusTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Fills the height left below the subtitle with a diagonal gradient. With the default
            // start and end points it runs from the top-left toward the bottom-right. It stays
            // fully transparent up to the 0.25 stop, then ramps to BackgroundColor at 0.8 alpha.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            0.25f to BackgroundColor.copy(alpha = 0.0f),
                            1.0f to BackgroundColor.copy(alpha = 0.8f)
                        )
                    )
            ) {
                // When showSingpass is false there is no way to change selectedType on this
                // screen, so the guide stays on the type derived from method.
                if (showSingpass) {
                    ManualVerificationChoiceHeader(
                        type = selectedType,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        onSelect = { type -> selectedType = type }
                    )
                }

                // This column does not scroll itself, so each guide is measured against the
                // remaining height and scrolls its own content within it.
                Crossfade(targetState = selectedType) { type ->
                    when (type) {
                        VerificationType.Singpass -> SingpassVerificationInfographic()
                        VerificationType.Manual -> ManualVerificationInfographic()
                    }
                }
            }
        }
    }
}
