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
import app.resources.ResourceIds
import app.resources.StringRes
import app.theme.CitrusTheme

// Shared composable lambdas of the verification infographic screen.
internal object ComposableSingletons2 {

    /**
     * These lambdas live in an object, so each one is built once and the same instance is passed
     * on every recomposition. This lets a caller that receives an unchanged lambda skip that part
     * of the tree.
     */
    val emptyContent: @Composable () -> Unit = { }

    val iconTextContent: @Composable (String) -> Unit = {
        Image(
            painterResource(ResourceIds.verificationInfographic),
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
     * The dispatcher owner is read here during composition, because a composition local cannot be
     * read inside onClick. If no owner is provided, the safe calls make the click do nothing.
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
     * The bar uses emptyContent as its title, so only the back button shows. Elevation 0.dp draws
     * no shadow between the bar and the screen below.
     */
    val titleText: @Composable () -> Unit = {
        TopAppBar(
            title = emptyContent,
            navigationIcon = backButtonIcon,
            backgroundColor = CitrusTheme.colors.topBarBackground,
            contentColor = CitrusTheme.colors.topBarContent,
            elevation = 0.dp
        )
    }

    val buttonIcon:
            @Composable
            RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ResourceIds.buttonIcon),
            contentDescription = stringResource(
                StringRes.buttonIconDescription
            ), modifier = Modifier.padding(vertical = 4.dp)
        )
    }

    val buttonLabel:
            @Composable
            RowScope.() -> Unit = {
        Text(
            stringResource(StringRes.buttonLabel)
        )
    }

    /**
     * Each VerificationType value has its own infographic. A new value needs its own branch here.
     */
    val stateContent: @Composable (targetState: VerificationType) -> Unit =
        { targetState ->
            when (targetState) {
                VerificationType.Singpass -> showSingpassVerificationInfographic()
                VerificationType.Manual -> showManualVerificationInfographic()
            }
        }

    val textButtonLabel:
            @Composable
            RowScope.() -> Unit = {
        Text(
            stringResource(StringRes.firstTextButtonLabel)
        )
    }

    val textButtonLabelTwo:
            @Composable
            RowScope.() -> Unit = {
        Text(
            stringResource(StringRes.secondTextButtonLabel)
        )
    }
    /**
     * Step numbers are literal text, not string resources, so they are the same in every locale.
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
        Text(stringResource(StringRes.stepOneLabel))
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
        Text(stringResource(StringRes.stepTwoLabel))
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
        Text(stringResource(StringRes.stepThreeLabel))
    }
    /**
     * This is a separate "1" for the info list, apart from textOne in the step list.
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
            stringResource(StringRes.infoItemOne)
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
                stringResource(StringRes.infoItemTwo)
            )
        }

    val infoItemAnnotated:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                buildAnnotatedString {
                    // The parts are joined with single spaces, so the string resources should
                    // carry no leading or trailing spaces. For example, "Scan" + " " + bold "your"
                    // + " " + "card" gives "Scan your card".
                    append(stringResource(StringRes.annotatedInfoStart))
                    append(" ")
                    // Only the two pieces inside withStyle are bold. The style ends when each
                    // block closes, so the text after it is plain.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(StringRes.annotatedInfoFirstBold))
                    }
                    append(" ")
                    append(stringResource(StringRes.annotatedInfoMiddle))
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(StringRes.annotatedInfoSecondBold))
                    }
                    append(" ")
                    append(stringResource(StringRes.annotatedInfoEnd))
                }

            )
        }

    val infoItemValueThree:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                stringResource(StringRes.infoItemThree)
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
                stringResource(StringRes.infoItemFour)
            )
        }
    val infoItemValueFive:
            @Composable
            ColumnScope.() -> Unit =
        {
            Text(
                stringResource(StringRes.infoItemFive)
            )
        }
    /**
     * This shows the screen with Singpass as the method and a callback that does nothing.
     */
    val chooserContent: @Composable () -> Unit = {
        showVerificationInfographicScreen(
            Modifier,
            false,
            VerificationMethod.Singpass
        ) { }
    }

}
