/*
 * Holds the verification infographic screen's composable pieces as lambda values on a single
 * object, so screen code passes the same lambda instances into slot parameters instead of building
 * new ones. The top bar is nested: titleText places emptyContent as the title and backButtonIcon
 * as the navigation icon, and backButtonIcon uses iconLabel as its content. stateContent chooses
 * the Singpass or manual infographic from a VerificationType. The RowScope lambdas fit button
 * content slots, and the ColumnScope ones fit column slots.
 */
package telrevex

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.StringRes
import app.theme.CitrusTheme

// Shared composable lambdas of the verification infographic screen.
internal object VerificationInfographicSingletons {

    /**
     * Used as the TopAppBar title in titleText, so the bar shows only the back button.
     */
    val emptyContent: @Composable () -> Unit = { }

    /**
     * Draws the infographic drawable at full width. The String argument is not read.
     */
    val iconTextContent: @Composable (String) -> Unit = {
        Image(
            painterResource(DrawableIds.singpass_verification_infographic),
            "",
            Modifier.fillMaxWidth()
        )
    }

    val iconLabel: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = stringResource(
                StringRes.back
            )
        )
    }
    /**
     * The dispatcher owner is read from composition locals when this lambda composes. If there is
     * no owner, the safe calls make a tap do nothing. Otherwise the tap goes through the same
     * dispatcher as a system back press, so registered back callbacks run first.
     */
    val backButtonIcon: @Composable () -> Unit = {
        val ownerBackHandler = LocalOnBackPressedDispatcherOwner.current
        IconButton(
            onClick =
            {
                ownerBackHandler?.onBackPressedDispatcher?.onBackPressed()
            },
            content = iconLabel
        )
    }
    /**
     * A zero elevation and surface colours let the bar blend into the screen with no shadow line.
     */
    val titleText: @Composable () -> Unit = {
        TopAppBar(
            title = emptyContent,
            navigationIcon = backButtonIcon,
            backgroundColor = CitrusTheme.colors.surface,
            contentColor = CitrusTheme.colors.onSurface,
            elevation = 0.dp
        )
    }

    /**
     * Adds 4dp of vertical padding so the logo sits inside the button's row with space above and
     * below.
     */
    val buttonIcon:
            @Composable
            RowScope.() -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.singpass_logo),
            contentDescription = stringResource(
                StringRes.singpass
            ), modifier = Modifier.padding(vertical = 4.dp)
        )
    }

    val buttonLabel:
            @Composable
            RowScope.() -> Unit = {
        Text(
            stringResource(StringRes.singpass_verification)
        )
    }

    /**
     * Maps each VerificationType to its infographic. For example, Manual composes
     * ManualVerificationInfographic. A new VerificationType value needs its own branch here.
     */
    val stateContent: @Composable (targetState: VerificationType) -> Unit =
        { targetState ->
            when (targetState) {
                VerificationType.Singpass -> SingpassVerificationInfographic()
                VerificationType.Manual -> ManualVerificationInfographic()
            }
        }

    val textButtonLabel:
            @Composable
            RowScope.() -> Unit = {
        Text(
            stringResource(StringRes.singpass)
        )
    }

    val textButtonLabelTwo:
            @Composable
            RowScope.() -> Unit = {
        Text(
            stringResource(StringRes.manual_verification)
        )
    }
    /**
     * The step numbers are literal strings rather than string resources, so they are not
     * translated. Each pairs with the label of the same number just below.
     */
    val textOne:
            @Composable
            () -> Unit = {
        Text(
            "1"
        )
    }
    val labelText:
            @Composable
            () -> Unit = {
        Text(stringResource(StringRes.verification_info_step_1))
    }
    val textTwo:
            @Composable
            () -> Unit = {
        Text(
            "2"
        )
    }
    val labelTwo:
            @Composable
            () -> Unit = {
        Text(stringResource(StringRes.verification_info_step_2))
    }
    val textThree:
            @Composable
            () -> Unit = {
        Text(
            "3"
        )
    }
    val labelThree:
            @Composable
            () -> Unit = {
        Text(stringResource(StringRes.verification_info_step_3))
    }
    /**
     * This repeats the "1" marker for the info list, separate from the numbered steps above.
     */
    val textOneInfo:
            @Composable
            () -> Unit = {
        Text(
            "1"
        )
    }
    val infoItemLabel:
            @Composable
            ColumnScope.() -> Unit = {
        Text(
            stringResource(StringRes.verification_info_item_1)
        )
    }
    val textTwoInfo:
            @Composable
            () -> Unit = {
        Text(
            "2"
        )
    }

    val infoItemValueTwo:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                stringResource(StringRes.verification_info_item_2)
            )
        }

    /**
     * Builds a single Text from five string resources joined by single spaces, with the second and
     * fourth pieces in bold. For example, the result is start + " " + bold1 + " " + middle + " " +
     * bold2 + " " + end. A resource with its own edge spaces would produce double spaces.
     */
    val infoItemAnnotated:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                buildAnnotatedString {
                    append(stringResource(StringRes.verification_info_note_start))
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(StringRes.verification_info_note_first_bold))
                    }
                    append(" ")
                    append(stringResource(StringRes.verification_info_note_middle))
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(StringRes.verification_info_note_second_bold))
                    }
                    append(" ")
                    append(stringResource(StringRes.verification_info_note_end))
                }

            )
        }

    val infoItemValueThree:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                stringResource(StringRes.verification_info_item_3)
            )
        }
    val textThreeInfo:
            @Composable
            () -> Unit = {
        Text(
            "3"
        )
    }
    val infoItemValueFour:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                stringResource(StringRes.verification_info_item_4)
            )
        }
    val infoItemValueFive:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                stringResource(StringRes.verification_info_item_5)
            )
        }
    /**
     * Composes the full screen with a plain Modifier, false, and VerificationMethod.Singpass, and
     * passes an empty trailing lambda. Whatever the screen calls that lambda for does nothing
     * here.
     */
    val chooserContent: @Composable () -> Unit = {
        VerificationInfographicScreen(
            Modifier,
            false,
            VerificationMethod.Singpass
        ) { }
    }

}
