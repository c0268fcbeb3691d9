/*
 * Keeps composable lambdas as object properties so callers can reuse the same instances rather
 * than building new lambdas at each call site. Several draw empty Text bars or Boxes run through
 * the loadingPlaceholder modifier, with the bar widths set as fractions of the available width.
 * summaryLambda passes two of those bars into trainContent. The rest show the uppercased header, a
 * circular train icon, or nothing at all.
 */
package projectdetails

import androidx.compose.foundation.shape.CircleShape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.TrainIcon
import app.resources.StringRes
import app.theme.Swatch1
import app.theme.Swatch15
import app.theme.CitrusTheme
import java.util.Locale
import ui.compose.utility.loadingPlaceholder

// Non-capturing composable lambdas shared by the nearest-trains UI.
object NearestTrainsComposables {

   val scopeContentLambda: @Composable ColumnScope.() -> Unit = {
        noNearestTrain(2000, Modifier)
    }


    /**
     * Locale.ROOT keeps the uppercasing independent of the device locale, so a header containing
     * "i" does not become a dotted capital under a Turkish locale.
     */
    val upperTitleLambda: @Composable () -> Unit = {
        Text(
            text = "${stringResource(StringRes.nearestTrainsHeader)}".uppercase(Locale.ROOT),
        )
    }

    val blankTextLambda: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(.55F).loadingPlaceholder(),
            text = "",
        )
    }

    val nearestSectionLambda: @Composable ColumnScope.() -> Unit = {
        loadingNearestTrain()
    }

    val emptyPlaceholderLambda: @Composable () -> Unit = {}

    /**
     * matchParentSize takes the size of the enclosing Box without adding to its measurement, so
     * the placeholder only covers whatever size the other children give it.
     */
    val nearestTrainItemLambda: @Composable BoxScope.() -> Unit = {
        Box(Modifier.matchParentSize().loadingPlaceholder())
    }

    val emptyFooterLambda: @Composable () -> Unit = {}

    /**
     * Reading the half and wide lambdas declared below is fine here, because their values are only
     * read when this body runs during composition, after the object has finished initializing.
     */
    val summaryLambda: @Composable () -> Unit = {
        trainContent(
            blankTextHalfLambda,
            blankTextWideLambda,
            Modifier.fillMaxWidth(),
        )
    }

    val blankTextHalfLambda: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(.5F).loadingPlaceholder(),
            text = "",
        )
    }

    val blankTextWideLambda: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(.65F).loadingPlaceholder(),
            text = "",
        )
    }


    /**
     * The background comes before the padding, so the Swatch15 circle fills the whole parent while
     * the Swatch1-tinted glyph sits 8dp inside it.
     */
    val iconButtonLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            TrainIcon.getTrainIcon(),
            null,
            Modifier
                .matchParentSize()
                .background(
                    Swatch15,
                    CircleShape,
                )
                .padding(8.dp),
            tint = Swatch1,
        )
    }

}
