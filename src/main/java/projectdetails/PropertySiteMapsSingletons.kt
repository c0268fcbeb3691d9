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
    val `lambda-1` = @Composable { ->
        Text(text = stringResource(id = StringRes.siteMapsTitle))
    }
    /**
     * Renders nothing.
     */
    val `lambda-2` = @Composable { ->
    }
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = StringRes.textButtonLabel))
    }
    val `lambda-4` = @Composable { ->
        Text(text = stringResource(id = StringRes.siteMapsTitle))
    }
    val `lambda-5` = @Composable { ->
    }
    /**
     * matchParentSize exists only in a Box scope and fills the Box without changing the Box's own
     * measured size.
     */
    val `lambda-6`: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.matchParentSize().align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = stringResource(id = StringRes.siteMapsMessage))
        }
    }
    val `lambda-7` = @Composable { ->
        Text(text = stringResource(id = StringRes.siteMapsTitle))
    }
    /**
     * The text is empty, so the bar's width comes only from the fraction: 40% of the available
     * width here and 60% in the next one, which makes the two lines uneven.
     */
    val `lambda-8` = @Composable { ->
        Text(text = "", modifier = Modifier.fillMaxWidth(0.4f).loadingPlaceholder())
    }
    val `lambda-9` = @Composable { ->
        Text(text = "", modifier = Modifier.fillMaxWidth(0.6f).loadingPlaceholder())
    }
    val `lambda-10`: @Composable BoxScope.() -> Unit = {
        Box(modifier = Modifier.matchParentSize().loadingPlaceholder())
    }
    /**
     * The item index is ignored, so every row shows the same loading placeholder.
     */
    val `lambda-11`: @Composable LazyItemScope.(Int) -> Unit = {
        loadingPropertySiteMap()
    }
    val `lambda-12` = @Composable { ->
    }
    val `lambda-13`: @Composable BoxScope.() -> Unit = {
        Box(modifier = Modifier.matchParentSize().loadingPlaceholder())
    }
}
