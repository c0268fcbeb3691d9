/*
 * Loads the photo saved at the URI held in uriState, reads its display name, and passes the URI to
 * the upload slot the sheet state selects, storing the bitmap and name in that slot. Unlike the
 * picked-image path, it builds its own request from that URI and uses the context's shared image
 * loader. It must run in a coroutine because the load suspends.
 */
package telrevex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest

suspend fun postListingTakePhotoCoroutine(
    context: Context,
    onFirstSelected: (Uri) -> Unit,
    onSecondSelected: (Uri) -> Unit,
    uriState: MutableState<Uri>,
    sheetState: MutableState<UploadStep?>,
    firstPreviewBitmap: MutableState<Bitmap?>,
    firstFileName: MutableState<String>,
    secondPreviewBitmap: MutableState<Bitmap?>,
    secondFileName: MutableState<String>
) {
    val savedUri = uriState.value
    val loader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(savedUri)
        .build()
    val result = loader.execute(request)
    // Null when the load gives no drawable, and that null is still stored as the preview.
    val bitmap = result.drawable?.toBitmap()
    // Display name reported by the content provider, empty if there is none
    val fileName = context.contentResolver
        .query(uriState.value, null, null, null, null)
        ?.use { cursor ->
            val columnIndex = cursor.getColumnIndex("_display_name")
            cursor.moveToFirst()
            cursor.getString(columnIndex)
        } ?: ""
    // Only First and Second update state, so a null sheet state discards the loaded photo and its
    // name.
    when (sheetState.value) {
        UploadStep.First -> {
            onFirstSelected(uriState.value); firstPreviewBitmap.value = bitmap; firstFileName.value = fileName
        }

        UploadStep.Second -> {
            onSecondSelected(uriState.value); secondPreviewBitmap.value = bitmap; secondFileName.value = fileName
        }

        else -> {}
    }
}
