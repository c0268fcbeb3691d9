/*
 * Renders a bottom sheet where the user either leaves a name, email and mobile number for a
 * callback or picks a messaging channel instead. MessageUsBottomSheet keeps no form state of its
 * own: every value, error and flag it shows comes from MessageUsState, and every edit, prefix tap,
 * submit and channel choice goes back out through a callback. Each field is wrapped in
 * HelperMessage, which shows the mapped error text under it. MessageOptions filters the channel
 * cards by the state's country code, and MobileNumberPrefix draws the tappable prefix inside the
 * mobile field.
 */
package projectdetails

import theme.title
import theme.fieldText
import theme.mobileFieldText
import theme.optionLabel
import theme.dividerLabel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.welsavo.models.viewmodel.projectdetails.EmailError
import com.welsavo.models.viewmodel.projectdetails.MessageUsState
import com.welsavo.models.viewmodel.projectdetails.MobileError
import com.welsavo.models.viewmodel.projectdetails.MobilePrefix
import com.welsavo.models.viewmodel.projectdetails.NameError
import ui.compose.utility.HelperMessage
import app.icons.ChevronIcon
import com.welsavo.R
import theme.AppTheme
import theme.OptionBorderColor

/**
 * Clickable bordered card that stacks an icon slot over a label slot. The opt-in is needed because
 * the Material Card overload that takes onClick is marked experimental. widthIn(min = 100.dp)
 * keeps every card in the row at least that wide, so short labels do not produce narrow cards.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MessageOption(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = onClick,
        modifier = modifier.widthIn(min = 100.dp),
        shape = AppTheme.shapes.medium,
        border = BorderStroke(1.dp, OptionBorderColor),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            icon()
            Spacer(Modifier.height(8.dp))
            // The label slot inherits the optionLabel style here, unless the Text passed in sets
            // its own style.
            ProvideTextStyle(with(AppTheme) { typography.optionLabel }) {
                label()
            }
        }
    }
}

/**
 * Horizontally scrolling row of channel cards, and each tap reports its ContactChannel to the
 * caller. Country codes are compared by exact equality, so "PHL" shows Messenger, Viber and Live
 * chat, "SGP" or "MYS" shows WhatsApp and Live chat, and any other code shows only Live chat.
 */
@Composable
private fun MessageOptions(
    countryCode: String,
    onMessageOptionClick: (ContactChannel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Together with the 8.dp spacedBy gap, this spacer puts the first card 16.dp from the
        // row's start edge. The trailing spacer does the same at the end, so cards never touch the
        // edges when scrolled.
        Spacer(Modifier.width(8.dp))
        // Available channels depend on the user's country
        AnimatedVisibility(
            visible = countryCode == "PHL",
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Each icon slot is a blank 8.dp spacer, so these cards show only their label text.
            MessageOption(
                onClick = { onMessageOptionClick(ContactChannel.Messenger) },
                icon = { Spacer(Modifier.size(8.dp)) },
                label = { Text("Messenger") },
                modifier = Modifier,
            )
        }
        AnimatedVisibility(
            visible = countryCode == "PHL",
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            MessageOption(
                onClick = { onMessageOptionClick(ContactChannel.Viber) },
                icon = { Spacer(Modifier.size(8.dp)) },
                label = { Text("Viber") },
                modifier = Modifier,
            )
        }
        // WhatsApp is offered only for the two codes checked here. The fade animations make the
        // card appear or disappear smoothly if countryCode changes while the sheet is open.
        AnimatedVisibility(
            visible = countryCode == "SGP" || countryCode == "MYS",
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            MessageOption(
                onClick = { onMessageOptionClick(ContactChannel.WhatsApp) },
                icon = { Spacer(Modifier.size(8.dp)) },
                label = { Text("WhatsApp") },
                modifier = Modifier,
            )
        }
        // Live chat has no visibility check, so it is offered for every country code.
        MessageOption(
            onClick = { onMessageOptionClick(ContactChannel.LiveChat) },
            icon = { Spacer(Modifier.size(8.dp)) },
            label = { Text("Live chat") },
            modifier = Modifier,
        )
        Spacer(Modifier.width(8.dp))
    }
}

/**
 * Fully state-hoisted form. The text fields display uiState.name, uiState.email and
 * uiState.mobile, so the caller must write each on*Changed value back into uiState; otherwise
 * typing appears to do nothing.
 */
@Composable
fun MessageUsBottomSheet(
    onClose: () -> Unit,
    showMobilePrefix: () -> Unit,
    onSubmitBookingForm: ProjectActionListener,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onMobileChanged: (String) -> Unit,
    uiState: MessageUsState,
    onMessageOptionClick: (ContactChannel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // heightIn caps the sheet at BottomSheetHeight. The inner column scrolls vertically, so
    // content taller than that cap stays reachable.
    BottomSheetContent(
        onClose,
        modifier.heightIn(max = BottomSheetHeight),
        { Text("Message us") },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            ProvideTextStyle(AppTheme.typography.title) {
                Text("Leave your details")
            }
            Spacer(Modifier.height(16.dp))
            // The Boolean argument is nameError != null. The isError used by the field below is
            // not declared in this function; it is resolved from the scope HelperMessage gives its
            // content.
            HelperMessage(
                {
                    Text(
                        text = when (uiState.nameError) {
                            NameError.Empty -> stringResource(R.string.error_name_required)
                            null -> ""
                        },
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                uiState.nameError != null,
            ) {
                // ImeAction.Next moves focus on to the email field. singleLine stops the Enter key
                // from inserting line breaks into the name.
                TextField(
                    value = uiState.name,
                    onValueChange = onNameChanged,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = with(AppTheme) { typography.fieldText },
                    label = { Text("Name") },
                    isError = isError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                )
            }
            HelperMessage(
                {
                    Text(
                        text = when (uiState.emailError) {
                            EmailError.Invalid -> stringResource(R.string.error_email_invalid)
                            EmailError.Empty -> stringResource(R.string.error_email_required)
                            null -> ""
                        },
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                uiState.emailError != null,
            ) {
                // KeyboardType.Email asks the keyboard for an email layout; the field itself still
                // accepts any text.
                TextField(
                    value = uiState.email,
                    onValueChange = onEmailChanged,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = with(AppTheme) { typography.fieldText },
                    label = { Text("Email") },
                    isError = isError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                )
            }
            Spacer(Modifier.height(8.dp))
            HelperMessage(
                {
                    Text(
                        text = when (uiState.mobileError) {
                            MobileError.Empty -> stringResource(R.string.error_mobile_required)
                            null -> ""
                        },
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                uiState.mobileError != null,
            ) {
                // Mobile field with the country prefix as its leading icon. The prefix's end
                // corners are squared so it sits flush against the input area. ImeAction.Done
                // marks this as the last field in the form.
                TextField(
                    value = uiState.mobile,
                    onValueChange = onMobileChanged,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = with(AppTheme) { typography.mobileFieldText },
                    leadingIcon = {
                        MobileNumberPrefix(
                            prefix = uiState.mobilePrefix,
                            onClick = showMobilePrefix,
                            modifier = Modifier.height(IntrinsicSize.Max),
                            shape = MaterialTheme.shapes.small.copy(
                                topEnd = CornerSize(0.dp),
                                bottomEnd = CornerSize(0.dp),
                            ),
                        )
                    },
                    isError = isError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done,
                    ),
                    singleLine = true,
                )
            }
            Spacer(Modifier.height(12.dp))
            // Submits uiState.formattedMobile rather than the raw mobile text the field shows. The
            // button stays disabled until isSubmitEnabled is true and is disabled again while
            // isLoading is true, which blocks repeat submits during a pending request. All five
            // elevation states are set to 0.dp, so the button stays flat when pressed, hovered or
            // focused.
            Button(
                onClick = {
                    onSubmitBookingForm.onAction(uiState.name, uiState.email, uiState.formattedMobile)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                enabled = uiState.isSubmitEnabled && !uiState.isLoading,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            ) {
                Text("Submit")
            }
            Spacer(Modifier.height(16.dp))
            // Both dividers take weight(1f), so they split the width left over after the label
            // equally, which keeps the label centred between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Divider(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.message_us_divider),
                    style = with(AppTheme) { typography.dividerLabel },
                )
                Divider(Modifier.weight(1f))
            }
            Spacer(Modifier.height(16.dp))
            // wrapContentWidth plus CenterHorizontally centres the channel row when it is narrower
            // than the sheet. When it is wider, its own horizontal scroll takes over.
            MessageOptions(
                countryCode = uiState.countryCode,
                onMessageOptionClick = onMessageOptionClick,
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Clickable card showing the image, dialling code and chevron for a MobilePrefix. Its parameters
 * mirror Card's; by default it is enabled, has no border and no elevation, and uses the surface
 * colour with its matching content colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MobileNumberPrefix(
    prefix: MobilePrefix,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
        // IntrinsicSize.Min gives the row a bounded height equal to its tallest child. This lets
        // the trailing Divider's fillMaxHeight(0.5f) resolve to half that height instead of
        // stretching.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .wrapContentWidth()
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Coil loads the image from prefix.imageUrl and crossfades it in once it arrives. A
            // null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = rememberImagePainter(
                    data = prefix.imageUrl,
                    builder = { crossfade(true) },
                ),
                contentDescription = null,
                modifier = Modifier.height(28.dp),
            )
            Spacer(Modifier.width(8.dp))
            // A plus sign is prepended to the code, so a countryCode of 65 displays as "+65".
            Text(
                text = "+${prefix.countryCode}",
                style = with(AppTheme) { typography.fieldText },
            )
            // Rotating the chevron by 90 degrees turns it to point downward. The padding is
            // applied after the rotation.
            Icon(
                imageVector = ChevronIcon.icon,
                contentDescription = "",
                modifier = Modifier
                    .rotate(90f)
                    .padding(8.dp),
            )
            Divider(
                modifier = Modifier
                    .fillMaxHeight(0.5f)
                    .width(1.dp),
            )
        }
    }
}
