/*
 * Composable lambdas for a nearest-schools section, held as top-level values so callers can pass
 * them as slots. They cover the empty state, the section title, shimmering loading placeholders,
 * empty slots and the school icon. loadingSchoolContent builds on the two text placeholders
 * declared above it.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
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
import app.icons.SchoolIcon
import app.resources.StringRes
import app.theme.Swatch15
import app.theme.Swatch50
import app.theme.CitrusTheme

internal val noNearestSchoolContent: @Composable ColumnScope.() -> Unit =
    @Composable { NoNearestSchool(2000, Modifier) }

internal val schoolsNearbyTitle: @Composable () -> Unit = @Composable {
        // String.uppercase() is locale-invariant, so the localized title is uppercased the same
        // way on every device locale.
        Text(stringResource(StringRes.SCHOOL_BUS_TRACKER).uppercase())
    }

internal val schoolLinePlaceholder: @Composable () -> Unit = @Composable {
        // An empty Text still measures one line tall, so the placeholder bar gets text-line height
        // at 55% of the width.
        Text(
            "",
            modifier = Modifier.fillMaxWidth(0.55f)
                .loadingPlaceholder()
        )
    }

internal val loadingSchoolItemContent: @Composable ColumnScope.() -> Unit =
    @Composable { LoadingNearestSchoolItem() }

/**
 * Draws nothing, for slots that must be filled but should stay blank.
 */
internal val emptySchoolContent: @Composable () -> Unit = {
}

internal val schoolIconPlaceholder: @Composable BoxScope.() -> Unit = @Composable {
        // matchParentSize adopts the Box's size from its other children instead of setting it.
        Box(Modifier.matchParentSize().loadingPlaceholder())
    }

internal val emptySchoolSlot: @Composable () -> Unit = @Composable {
    }

internal val schoolTitlePlaceholder: @Composable () -> Unit = @Composable {
        // Padding comes before loadingPlaceholder, so the shaded bar ends 1dp above the bottom
        // edge, leaving a gap under the title.
        Text(
            "",
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(bottom = 1.dp)
                .loadingPlaceholder()
        )
    }

internal val schoolDescriptionPlaceholder: @Composable () -> Unit = @Composable {
        Text(
            "",
            modifier = Modifier.fillMaxWidth(0.65f)
                .loadingPlaceholder()
        )
    }

internal val loadingSchoolContent: @Composable () -> Unit = @Composable {
        SchoolContent(
            title = schoolTitlePlaceholder,
            description = schoolDescriptionPlaceholder,
            modifier = Modifier.fillMaxWidth()
        )
    }

internal val nearestSchoolIcon: @Composable BoxScope.() -> Unit = @Composable {
        // The background is drawn in the medium shape before the 8dp padding, so the tinted glyph
        // sits inset within the colored tile.
        Icon(
            SchoolIcon.getSchoolIcon(),
            null,
            modifier = Modifier
                .matchParentSize()
                .background(
                    Swatch15,
                    CitrusTheme.shapes.medium
                )
                .padding(8.dp),
            tint = Swatch50
        )
    }
