package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.StringRes

// Shared composable lambdas used by the property site maps screen.
object PropertySiteMapsSingletons {
    /**
     * Each lambda lives in a val of this object, so every caller gets the same function instance
     * on every recomposition instead of a freshly created lambda.
     */
    val title = @Composable { ->
        Text(text = stringResource(id = StringRes.siteMapsTitle))
    }
    /**
     * Draws nothing, like emptySlot and noContent, for slots that take a composable but should
     * show no content.
     */
    val emptyContent = @Composable { ->
    }
    /**
     * The RowScope receiver lets this be passed as content that runs inside a Row, such as a
     * button label.
     */
    val viewAllButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = StringRes.textButtonLabel))
    }
    val errorTitle = @Composable { ->
        Text(text = stringResource(id = StringRes.siteMapsTitle))
    }
    val emptySlot = @Composable { ->
    }
    /**
     * matchParentSize fills the enclosing Box without adding to its measured size, and the Column
     * centers the message both ways.
     */
    val errorMessage: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.matchParentSize().align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = stringResource(id = StringRes.siteMapsMessage))
        }
    }
    val loadingTitle = @Composable { ->
        Text(text = stringResource(id = StringRes.siteMapsTitle))
    }
    /**
     * The empty text keeps one line's height, and 0.4f makes the bar 40% of the available width,
     * for example 160 dp of 400 dp.
     */
    val placeholder40 = @Composable { ->
        Text(text = "", modifier = Modifier.fillMaxWidth(0.4f).loadingPlaceholder())
    }
    val placeholder60 = @Composable { ->
        Text(text = "", modifier = Modifier.fillMaxWidth(0.6f).loadingPlaceholder())
    }
    val imagePlaceholder: @Composable BoxScope.() -> Unit = {
        Box(modifier = Modifier.matchParentSize().loadingPlaceholder())
    }
    /**
     * The Int index is ignored, so every loading row draws the same loadingPropertySiteMap.
     */
    val loadingItem: @Composable LazyItemScope.(Int) -> Unit = {
        loadingPropertySiteMap()
    }
    val noContent = @Composable { ->
    }
    val itemImagePlaceholder: @Composable BoxScope.() -> Unit = {
        Box(modifier = Modifier.matchParentSize().loadingPlaceholder())
    }
}
