/*
 * Holds the project header's composable lambdas in one object, so each is created once and the
 * same instance is reused wherever it is passed. The text items read string resources when
 * composed, and the placeholders draw blank rows of fixed width fractions with the loading
 * modifier.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.StringRes

/**
 * Composable lambdas shared by the project header.
 */
internal object ProjectHeaderSingletons {
        /**
         * Takes no parameters, so it fits any plain composable slot.
         */
        val icon: @Composable () -> Unit = {
            Text(text = stringResource(StringRes.projectHeaderText))
        }
        /**
         * The RowScope receiver matches the content type of Material buttons.
         */
        val textButton: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(StringRes.projectHeaderButtonText))
        }
        /**
         * Draws nothing, for slots that require a lambda.
         */
        val empty: @Composable () -> Unit = {  }

        // Empty text rows shown with a loading shimmer
        val placeholder40: @Composable () -> Unit = {
            Text(text = "", modifier = Modifier.fillMaxWidth(.40F).loadingPlaceholder())
        }
        /**
         * Fills two thirds of the width, about 0.667.
         */
        val placeholder66: @Composable () -> Unit = {
            Text(text = "", modifier = Modifier.fillMaxWidth(2F / 3F).loadingPlaceholder())
        }
        val placeholder60: @Composable () -> Unit = {
            Text(text = "", modifier = Modifier.fillMaxWidth(.6F).loadingPlaceholder())
        }
    }
