/*
 * Draws the top card of a project details screen, which reaches 16dp up over the content above it
 * and crossfades between a loaded project, a loading placeholder and a retry state. Every state is
 * drawn through Header, a three-slot column that gives each slot its own text style. ProjectHeader
 * picks the branch from ProjectUiState. Its layout modifier draws the measured content 16dp higher
 * and reports a height 16dp smaller, so the card's bottom edge stays where layout expects it.
 */
package projectdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welsavo.models.domain.Project
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState
import app.theme.CitrusTheme
import theme.body
import theme.headline
import theme.swatch10
import app.resources.StringRes
import ui.compose.utility.formatAmount
import java.math.BigDecimal

/**
 * Stacks three slots 1dp apart inside 16dp of padding. The first slot gets the headline style, the
 * second the body style, and the third the caption style recoloured to swatch10, so callers pass
 * only content.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    firstSlot: @Composable () -> Unit,
    secondSlot: @Composable () -> Unit,
    thirdSlot: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ProvideTextStyle(value = CitrusTheme.typography.headline) {
            firstSlot()
        }
        ProvideTextStyle(value = CitrusTheme.typography.body) {
            secondSlot()
        }
        ProvideTextStyle(value = CitrusTheme.typography.caption.copy(color = swatch10)) {
            thirdSlot()
        }
    }
}

/**
 * Fills the same three slots with shared composables from ProjectHeaderSingletons, so the loading
 * state keeps the Header's padding and spacing.
 */
@Composable
private fun LoadingHeader(modifier: Modifier = Modifier) {
    Header(
        firstSlot = ProjectHeaderSingletons.placeholder40,
        secondSlot = ProjectHeaderSingletons.placeholder66,
        thirdSlot = ProjectHeaderSingletons.placeholder60,
        modifier = modifier,
    )
}

/** How far the header reaches up over the gallery above it. */
private val spacerHeight = 16.dp

@Composable
fun ProjectHeader(
    onRetryProject: () -> Unit,
    projectUiState: ProjectUiState,
    modifier: Modifier = Modifier,
) {
    // The density converts spacerHeight to whole pixels for the layout lambda, which works in
    // pixels only.
    val density = LocalDensity.current

    val spacerHeightPx = with(density) {
        spacerHeight.roundToPx()
    }

    // Shifts the content up by the spacer height and shortens the reported height to match.
    val headerMeasurePolicy: MeasureScope.(Measurable, Constraints) -> MeasureResult = remember(spacerHeightPx) {
        { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // With 2x density the spacer is 32px: content measured at 120px reports height 88 and
            // is drawn from y -32 to 88, so its top 32px overlaps whatever sits above.
            layout(placeable.width, placeable.height - spacerHeightPx) {
                placeable.place(0, -spacerHeightPx)
            }
        }
    }

    // The layout modifier comes first, so it measures the animated, height-clamped content.
    // requiredHeightIn keeps that content at least spacerHeight tall, so subtracting
    // spacerHeightPx does not give a negative height.
    Surface(
        modifier = modifier
            .layout(headerMeasurePolicy)
            .animateContentSize()
            .requiredHeightIn(min = spacerHeight)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
    ) {
        // When projectUiState changes to a value unequal to the current one, the old and new
        // content fade across each other. Each branch reads the lambda's state, not
        // projectUiState, so the fading-out content keeps its old values.
        Crossfade(targetState = projectUiState) { updatedProjectUiState ->
            when (updatedProjectUiState) {
                is ProjectUiState.Known -> KnownProjectHeader(
                    name = updatedProjectUiState.name,
                    isPriceShown = updatedProjectUiState.isPriceShown,
                    minimumPrice = updatedProjectUiState.minimumPrice,
                    maximumPrice = updatedProjectUiState.maximumPrice,
                    currencyCode = updatedProjectUiState.currencyCode,
                    isAvgPricePerUnitAreaShown = updatedProjectUiState.isAvgPricePerUnitAreaShown,
                    averageAreaPrice = updatedProjectUiState.averageAreaPrice,
                )

                is ProjectUiState.Unknown -> UnknownProjectHeader(
                    onRetry = onRetryProject,
                    unknown = updatedProjectUiState,
                )
            }
        }
    }
}

/**
 * Shows the name. The second slot shows the price range, or a fixed string resource when
 * isPriceShown is false. The third slot fades the average area price in and out instead of
 * removing it at once.
 */
@Composable
private fun KnownProjectHeader(
    name: String,
    isPriceShown: Boolean,
    minimumPrice: BigDecimal,
    maximumPrice: BigDecimal,
    currencyCode: String?,
    isAvgPricePerUnitAreaShown: Boolean,
    averageAreaPrice: Project.AreaPrice,
    modifier: Modifier = Modifier,
) {
    Header(
        firstSlot = {
            Text(text = name)
        },
        secondSlot = {
            if (isPriceShown) {
                // The minimum and maximum are formatted separately with the same currency code and
                // joined by a bare hyphen with no spaces.
                Text(
                    text = "${
                        formatAmount(minimumPrice, currencyCode)
                    }-${
                        formatAmount(maximumPrice, currencyCode)
                    }",
                )
            } else {
                Text(
                    text = stringResource(
                        id = StringRes.of
                    )
                )
            }
        },
        thirdSlot = {
            AnimatedVisibility(
                visible = isAvgPricePerUnitAreaShown,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The amount is followed by one space and then the lowercased unit at 14sp, so a
                // unit of "SQFT" shows as "sqft" after the amount.
                Text(
                    text = buildAnnotatedString {
                        append(
                            formatAmount(averageAreaPrice.amount, currencyCode)
                        )
                        append(" ")
                        withStyle(
                            style = SpanStyle(fontSize = 14.sp),
                        ) {
                            append(averageAreaPrice.unit.lowercase())
                        }
                    },
                )
            }
        },
        modifier = modifier,
    )
}

/**
 * The nested Crossfade fades between loading and failed content even while the outer Crossfade
 * stays on the Unknown branch.
 */
@Composable
private fun UnknownProjectHeader(
    onRetry: () -> Unit,
    unknown: ProjectUiState.Unknown,
    modifier: Modifier = Modifier,
) {
    Crossfade(targetState = unknown, modifier = modifier) { updatedUnknown ->
        if (updatedUnknown.isLoading) {
            LoadingHeader()
        } else {
            // The caller's modifier is already on the Crossfade, so the Header here gets a plain
            // Modifier. The retry button calls onRetry directly, and the third slot gets the
            // shared empty composable.
            Header(
                modifier = Modifier,
                firstSlot = ProjectHeaderSingletons.icon,
                secondSlot = {
                    TextButton(
                        onClick = onRetry,
                        content = ProjectHeaderSingletons.textButton,
                    )
                },
                thirdSlot = ProjectHeaderSingletons.empty,
            )
        }
    }
}
