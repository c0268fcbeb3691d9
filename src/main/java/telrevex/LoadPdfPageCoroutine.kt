/*
 * Reads the display name of a picked Uri and renders the first page of the PDF into a bitmap, then
 * passes both to PageSelectionCoroutine. The query and the render run on the caller's dispatcher.
 * Only the handoff switches to Main, because it writes Compose state.
 */
package telrevex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPdfPageCoroutine(
    val context: Context,
    val uri: Uri,
    val onFirstPicked: (Uri) -> Unit,
    val onSecondPicked: (Uri) -> Unit,
    val pendingPage: MutableState<UploadStep?>,
    val firstBitmapState: MutableState<Bitmap?>,
    val firstNameState: MutableState<String>,
    val secondBitmapState: MutableState<Bitmap?>,
    val secondNameState: MutableState<String>
)

suspend fun LoadPdfPageCoroutine.invoke() {
    /**
     * fileName stays empty if the query returns null, the DISPLAY_NAME column is missing, the
     * cursor is empty, or the stored name is null.
     */
    var fileName = ""
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && cursor.moveToFirst()) fileName = cursor.getString(nameIndex) ?: ""
    }
    // Open PDF using PdfRenderer for the first page
    val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
    /**
     * If openFileDescriptor returns null, nothing is rendered and PageSelectionCoroutine never
     * runs, so neither slot changes.
     */
    parcelFileDescriptor?.use { fd ->
        val pdfRenderer = PdfRenderer(fd)
        val currentPdfPage = pdfRenderer.openPage(0)
        // The bitmap takes the page's own size. A 612 by 792 page gives a 612 by 792 ARGB_8888
        // bitmap, at 4 bytes per pixel.
        val bitmap = Bitmap.createBitmap(
            currentPdfPage.width,
            currentPdfPage.height,
            Bitmap.Config.ARGB_8888
        )
        currentPdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // The page is closed before the renderer, and `use` then closes the descriptor after the
        // main-thread handoff returns.
        currentPdfPage.close()
        pdfRenderer.close()
        withContext(Dispatchers.Main) {
            PageSelectionCoroutine(onFirstPicked, uri, bitmap, fileName, onSecondPicked, pendingPage, firstBitmapState, firstNameState, secondBitmapState, secondNameState).invoke()
        }
    }
}
