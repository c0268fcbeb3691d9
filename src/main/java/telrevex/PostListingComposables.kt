package telrevex

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringRes

/**
 * The titles of the document step's two upload slots (DocumentScreenContent hands them to
 * FileUploader as its content), built once and shared through instance2.
 */
class PostListingComposables {
    fun firstUploadContent(): @Composable () -> Unit = firstTitle

    fun secondUploadContent(): @Composable () -> Unit = secondTitle

    companion object {
        val instance2 = PostListingComposables()

        private val firstTitle: @Composable () -> Unit = { Text(text = stringResource(StringRes.upload_document_nric_title)) }
        private val secondTitle: @Composable () -> Unit = { Text(text = stringResource(StringRes.upload_document_tax_title)) }
    }
}
