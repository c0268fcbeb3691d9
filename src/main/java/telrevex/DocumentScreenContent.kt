/*
 * Draws a two-slot document upload screen from a holder of caller-supplied state and callbacks.
 * The invoke extension lays out a scrolling column with a sample link and icon, a header, a
 * subheader and two FileUploader slots. Each slot reads its own loading flag, error, name state
 * and bitmap state, and builds its remove and retry actions from its own callbacks. Both slots'
 * pick handlers share one coroutine scope, context, bottom sheet state, pendingUri and
 * pendingPage. pendingPage is what PageSelectionCoroutine later reads to decide which slot
 * receives a loaded page.
 */
package telrevex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.CitrusTheme
import kotlinx.coroutines.CoroutineScope
import com.welsavo.R
import app.theme.AccentColor
import app.resources.StringRes

/**
 * Holds no logic of its own; every value comes from the caller. Only pendingUri and pendingPage
 * are passed to both slots' pick handlers, so a pick from either slot goes through the same
 * pending state.
 */
@OptIn(ExperimentalMaterialApi::class)
class DocumentScreenContent(
    val firstLoading: Boolean,
    val firstError: String?,
    val onFirstClick: () -> Unit,
    val firstNameState: MutableState<String>,
    val firstBitmapState: MutableState<Bitmap?>,
    val firstUriKey: String?,
    val firstPickCallback: (Uri) -> Unit,
    val secondLoading: Boolean,
    val secondError: String?,
    val onSecondClick: () -> Unit,
    val secondNameState: MutableState<String>,
    val secondBitmapState: MutableState<Bitmap?>,
    val secondUriKey: String?,
    val secondPickCallback: (Uri) -> Unit,
    val onLinkClick: () -> Unit,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val pickLauncher: ModalBottomSheetState,
    val pendingUri: MutableState<Uri>,
    val pendingPage: MutableState<UploadStep?>
)

/**
 * Being an operator, this can be called as content(padding). The outer padding, usually scaffold
 * insets, is applied before the extra 32dp horizontal inset, and verticalScroll comes last so the
 * scrolling area sits inside both insets.
 */
@Composable
operator fun DocumentScreenContent.invoke(padding: PaddingValues) { 
      Column(
        modifier = Modifier
          .fillMaxSize()
          .padding(padding)
          .padding(horizontal = 32.dp)
          .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The AnnotatedString carries no annotations, so the tap offset passed to onClick is
          // ignored and a tap anywhere on the text calls onLinkClick.
          ClickableText(
            text = AnnotatedString(stringResource(id = StringRes.upload_document_sample_link)),
            style = CitrusTheme.typography.body1.copy(
              color = AccentColor
            ),
            onClick = { onLinkClick() }
          )
          Spacer(modifier = Modifier.width(8.dp))
          // contentDescription is null, so accessibility services skip the icon and only the link
          // text is announced.
          Image(
            painter = painterResource(id = R.drawable.upload_document_link_icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
          )
        }
        Spacer(modifier = Modifier.height(18.dp))
        Text(
          text = stringResource(id = StringRes.upload_document_header),
          style = CitrusTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
          text = stringResource(id = StringRes.upload_document_subheader),
          style = CitrusTheme.typography.body1
        )
        // The gaps are 24dp between the subheader and the first slot, between the two slots, and
        // after the second slot.
        Spacer(modifier = Modifier.height(24.dp))
        // firstImageVisible holds the file name and firstImageName holds the bitmap; they feed
        // fileName and bitmap below. Reading .value here makes a new pick recompose
        // this slot.
        val firstImageVisible = firstNameState.value
        val firstImageName = firstBitmapState.value
        // onRemove and onRetry are remembered, but onClick is a new PickFirstLauncher on every
        // recomposition.
        FileUploader(
          modifier = Modifier.fillMaxWidth(),
            content = PostListingComposables.instance2.firstUploadContent(),
            loading = firstLoading,
            error = firstError,
            bitmap = firstImageName,
            fileName = firstImageVisible,
            onRemove = remember(onFirstClick, firstNameState, firstBitmapState) {
              // Keyed on onFirstClick and the two state objects rather than their values. A new
              // name or bitmap therefore reuses the same action, and it is rebuilt only when the
              // caller passes a different callback or different state holders.
              ResetFirstImageAction(onFirstClick, firstNameState, firstBitmapState)
            },
            onRetry = remember(firstUriKey, firstPickCallback) {
              // The key includes firstUriKey, so each change of that key, including to or from
              // null, builds a new action that holds the current key.
              ParseFirstUriAction(firstUriKey, firstPickCallback)
            },
            onClick = PickFirstLauncher(coroutineScope, context, pickLauncher, pendingUri, pendingPage)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // As in the first slot, reading both .value fields here subscribes this composition to
        // them. A write from PageSelectionCoroutine then recomposes and updates the second
        // uploader.
        val imageBitmap = secondBitmapState.value
        val selectedFileName = secondNameState.value
        // Mirrors the first slot, but uses different action classes. PickSecondLauncher also takes
        // its arguments in a different order from PickFirstLauncher, with context before
        // coroutineScope and pickLauncher last, so keep that order when editing.
        FileUploader(
          modifier = Modifier.fillMaxWidth(),
          content = PostListingComposables.instance2.secondUploadContent(),
          loading = secondLoading,
          error = secondError,
          bitmap = imageBitmap,
          fileName = selectedFileName,
          onRemove = remember(onSecondClick, secondNameState, secondBitmapState) {
            // Remembered on the callback and the state holders, the same way as the first slot's
            // remove action.
            ResetImageAction(onSecondClick, secondNameState, secondBitmapState)
          },
          onRetry = remember(secondUriKey, secondPickCallback) {
            // Rebuilt whenever secondUriKey or secondPickCallback changes.
            ParseUriAction(secondUriKey, secondPickCallback)
          },
          onClick = PickSecondLauncher(context, coroutineScope, pendingUri, pendingPage, pickLauncher)
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
  
}
