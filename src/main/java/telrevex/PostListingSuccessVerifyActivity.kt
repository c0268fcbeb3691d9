/*
 * Shows the post-listing confirmation for an updated listing by reusing PostListingSuccess with
 * the update title and a bottom bar of two stacked, full-width buttons. The primary button calls
 * onDone and the secondary one calls onVerify. Neither callback is invoked anywhere else here, so
 * the caller decides what each action does.
 */
package telrevex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welsavo.models.pojo.User
import app.components.SecondaryButton
import app.resources.StringRes

@Composable
fun PostListingUpdateSuccessScreen(
    user: User,
    modifier: Modifier = Modifier,
    onDone: () -> Unit,
    onVerify: () -> Unit,
) {
    // user is only passed through to the shared layout, where it supplies the avatar URL.
    PostListingSuccess(
        user = user,
        modifier = modifier,
        message = {
            Text(
                text = stringResource(StringRes.postListingUpdateSuccessTitle),
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 23.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Shares its label with the single button on PostListingSuccessScreen.
                Button(
                    onClick = onDone,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = stringResource(StringRes.onboardingPostListingSuccessButtonOk)
                    )
                }
                // Placed 8dp below the OK button by the Column's spacedBy arrangement; it calls
                // onVerify when tapped.
                SecondaryButton(
                    onClick = onVerify,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = stringResource(StringRes.postListingVerifyButton)
                    )
                }
            }
        }
    )
}
