/*
 * Loads a chosen image into a bitmap, looks up its display name, and passes the URI to whichever
 * upload slot the sheet state currently names, storing the bitmap and name in that slot. The
 * caller supplies the loader and request, while the URI is used only for the name lookup and the
 * callback. It must run in a coroutine because the image load suspends.
 */
package telrevex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest

suspend fun postListingImageContentCoroutine(
    imageLoader: ImageLoader,
    request: ImageRequest,
    context: Context,
    uri: Uri,
    onFirstSelected: (Uri) -> Unit,
    onSecondSelected: (Uri) -> Unit,
    sheetState: MutableState<UploadStep?>,
    firstPreviewBitmap: MutableState<Bitmap?>,
    firstFileName: MutableState<String>,
    secondPreviewBitmap: MutableState<Bitmap?>,
    secondFileName: MutableState<String>
) {
    // A missing drawable gives a null bitmap, and the null is still stored as the preview.
    imageLoader
        .execute(request)
        .drawable
        ?.toBitmap()
        .also { bitmap ->
            // Display name reported by the content provider, empty if there is none
            val fileName = context.contentResolver
                .query(uri, null, null, null, null)
                ?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex("_display_name")
                    // Checks for the column and a first row before reading, so a missing column
                    // (-1) or an empty cursor gives null.
                    if (columnIndex >= 0 && cursor.moveToFirst()) cursor.getString(columnIndex) else null
                } ?: ""
            // A null sheet state fires neither callback and changes no state, even though the
            // image was already loaded.
            when (sheetState.value) {
                UploadStep.First -> {
                    onFirstSelected(uri)
                    firstPreviewBitmap.value = bitmap
                    firstFileName.value = fileName
                }

                UploadStep.Second -> {
                    onSecondSelected(uri)
                    secondPreviewBitmap.value = bitmap
                    secondFileName.value = fileName
                }

                else -> {}
            }
        }
}
