/*
 * Holds ready-made composable lambdas for the project details screen: content for the Unknown UI
 * state, a column body of repeated placeholder items, full- and half-width empty Text rows passed
 * through loadingPlaceholder, and Text rows showing fixed string resources. Being properties of an
 * object, each lambda is created once and can be handed to other composables as slot content.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState
import app.resources.StringRes

internal object ProjectDetailsLambdas {

    /**
     * Branches only on the state's isLoading flag.
     */
    val loadingContentLambda = @Composable { unknownState: ProjectUiState.Unknown ->
        // Display loading state if isLoading is true
        if (unknownState.isLoading) {
            // Show loading indicator
            LoadingProjectDetails()
        } else {
            // When not loading, an empty full-width block 200 dp tall is drawn in place of the
            // indicator.
            Spacer(
                modifier = Modifier.fillMaxWidth().height(200.dp)
            )
        }
    }

    /**
     * The ColumnScope receiver means this lambda can only be used as column content; it emits
     * LoadingProjectDetailsItem six times, one after another.
     */
    val placeholderColumnLambda: @Composable ColumnScope.() -> Unit = {
        repeat(6) {
            LoadingProjectDetailsItem()
        }
    }

    val blankTextLambda = @Composable {
        Text(
            modifier = Modifier.fillMaxWidth().loadingPlaceholder(),
            text = ""
        )
    }

    val fillBlankTextLambda = @Composable {
        Text(
            modifier = Modifier.fillMaxWidth().loadingPlaceholder(),
            text = ""
        )
    }

    /**
     * Each of these resolves its label with stringResource during composition, so the text follows
     * the current resource configuration.
     */
    val resourceTextLambda2 = @Composable {
        Text(stringResource(StringRes.details_label_first))
    }

    val resourceTextLambda3 = @Composable {
        Text(stringResource(StringRes.details_label_second))
    }

    val resourceTextLambda4 = @Composable {
        Text(stringResource(StringRes.details_label_third))
    }

    val resourceTextLambda5 = @Composable {
        Text(stringResource(StringRes.details_label_fourth))
    }

    val resourceTextLambda6 = @Composable {
        Text(stringResource(StringRes.details_label_fifth))
    }

    val resourceTextLambda7 = @Composable {
        Text(stringResource(StringRes.details_label_sixth))
    }

    val resourceTextLambda8 = @Composable {
        Text(stringResource(StringRes.details_label_seventh))
    }
    val halfWidthBlankTextLambda = @Composable {
        // Same empty placeholder text as blankTextLambda, but fillMaxWidth(0.5f) limits it to half
        // the available width.
        Text(
            modifier = Modifier.fillMaxWidth(0.5f).loadingPlaceholder(),
            text = "",
        )
    }
}
