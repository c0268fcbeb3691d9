/*
 * Holds two replaceable composable lambdas for a listing pop-up: one draws a close icon and the
 * other shows the pop-up with a close handler that does nothing.
 */
package telrevex

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.icons.CloseIcon
import app.resources.StringRes

object ListingPopUpComposables {

    var popUpContentLambda: @Composable () -> Unit = {
        Icon(
            imageVector = CloseIcon.icon,
            contentDescription = stringResource(StringRes.popup_icon_description),
            modifier = Modifier
        )
    }

    var popUpActionLambda : @Composable () -> Unit = {
        ListingPopUp(
            modifier = Modifier,
            onClose = EmptyActionLambda
        )
    }

    /**
     * Reads the variable on each access, so reassigning it changes what callers get.
     */
    val content get() = popUpContentLambda
}
