/*
 * Holds ready-made composable slot contents for a messaging bottom sheet: string-resource texts
 * and fixed-size icons, kept as values so callers can pass them straight into composable
 * parameters.
 */
package projectdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.MessageIcon
import app.icons.MessengerIcon
import app.icons.ViberIcon
import app.icons.WhatsappIcon
import app.resources.StringRes
import app.theme.CitrusTheme
import ui.compose.utility.requiredText

/**
 * Each lambda is created once, on first use of the object, so passing it as a slot hands over the
 * same instance on every recomposition; strings and images are resolved only when it runs inside
 * composition.
 */
object MessageUsBottomSheetLambdas {
    val bodyText: (@Composable () -> Unit) = { Text(stringResource(StringRes.bodyText)) }
    /**
     * The RowScope receiver lets this fill slots that expect row content, such as a button's
     * content.
     */
    val buttonText: (@Composable RowScope.() -> Unit) = { Text(stringResource(StringRes.buttonText)) }
    val headerText: (@Composable () -> Unit) = { Text(stringResource(StringRes.headerText)) }
    /**
     * The four icons pass a null content description and share one 24 dp size.
     */
    val messengerIcon: (@Composable () -> Unit) = { Image(MessengerIcon.getMessengerIcon(), null, Modifier.size(24.dp)) }
    val viberIcon: (@Composable () -> Unit) = { Image(ViberIcon.getIcon, null, Modifier.size(24.dp)) }
    val whatsappIcon: (@Composable () -> Unit) = { Image(WhatsappIcon.getIcon, null, Modifier.size(24.dp)) }
    val messageIcon: (@Composable () -> Unit) = { Image(MessageIcon, null, Modifier.size(24.dp)) }
    val labelText: (@Composable () -> Unit) = { Text(stringResource(StringRes.labelText)) }
    val paddedText: (@Composable () -> Unit) = { Text(stringResource(StringRes.paddedText), Modifier.padding(horizontal = 16.dp)) }
    val shortText: (@Composable () -> Unit) = { Text(stringResource(StringRes.shortText)) }
    /**
     * Both titles draw with the subtext3 typography taken from CitrusTheme.
     */
    val stringTitle: (@Composable () -> Unit) = { requiredText(stringResource(StringRes.stringTitle), style = with(CitrusTheme) { typography.subtext3 }) }
    val subtitle: (@Composable () -> Unit) = { requiredText(stringResource(StringRes.subtitle), Modifier, style = with(CitrusTheme) { typography.subtext3 }) }
    val sendText: (@Composable () -> Unit) = { Text(stringResource(StringRes.textLambda9)) }
}
