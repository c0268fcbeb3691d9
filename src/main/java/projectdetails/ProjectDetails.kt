/*
 * Renders a bordered card of project facts in Compose, cross-fading between the loaded body and an
 * unknown-state view according to the ProjectUiState subtype. ProjectDetailsBody passes six label
 * and value pairs into ProjectDetailsLayout, which supplies the border, the header slot and a
 * spaced content column. ProjectDetailsItem splits each pair into two equal-width halves, each
 * with its own text style. The loading composables reuse the same layout and item, so placeholders
 * take the shape of real content.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welsavo.models.domain.Area
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState
import app.theme.Swatch10
import app.theme.Swatch8
import app.theme.CitrusTheme
import ui.compose.utility.formatArea
import ui.compose.utility.formatDecimal
import ui.compose.utility.textWithDefault

@Composable
fun LoadingProjectDetails(modifier: Modifier = Modifier) {
    // Passing the shared placeholder column as content keeps the loading card's border, header
    // padding and row spacing identical to the loaded card.
    ProjectDetailsLayout(
        modifier = modifier,
        header = { ProjectDetailsLambdas.halfWidthBlankTextLambda() },
        content = ProjectDetailsLambdas.placeholderColumnLambda
    )
}

@Composable
fun LoadingProjectDetailsItem(modifier: Modifier = Modifier) {
    ProjectDetailsItem(
        modifier = modifier,
        label = { ProjectDetailsLambdas.blankTextLambda() },
        value = { ProjectDetailsLambdas.fillBlankTextLambda() }
    )
}

/**
 * Crossfade animates whenever uiState changes to an unequal value. The modifier goes to the inner
 * composable, not to the Crossfade. Subtypes other than Known and Unknown render nothing.
 */
@Composable
fun ProjectDetails(
    uiState: ProjectUiState,
    modifier: Modifier = Modifier
) = Crossfade(targetState = uiState) { state ->
    when (state) {
        is ProjectUiState.Known -> {
            ProjectDetailsBody(
                modifier = modifier,
                projectStatus = state.projectStatus,
                numberOfUnits = state.numberOfUnits,
                projectCompletion = state.projectCompletion,
                area = state.area,
                tenure = state.tenure,
                propertyTypes = state.propertyTypes
            )
        }

        is ProjectUiState.Unknown -> {
            // UnknownProjectDetails runs its own Crossfade keyed on the Unknown value, so changes
            // between Unknown values animate inside this branch.
            UnknownProjectDetails(
                unknown = state,
                modifier = modifier
            )
        }

        else -> Unit
    }
}


/**
 * Every argument is nullable, and each value slot hands its text, or null, to textWithDefault, so
 * every row is drawn even when its field is missing.
 */
@Composable
fun ProjectDetailsBody(
    projectStatus: String?,
    projectCompletion: org.threeten.bp.LocalDate?,
    propertyTypes: String?,
    numberOfUnits: Double?,
    area: Area?,
    tenure: String?,
    modifier: Modifier = Modifier
) {
    ProjectDetailsLayout(
        modifier = modifier,
        header = {
            ProjectDetailsLambdas.resourceTextLambda2()
        }
    ) {
        ProjectDetailsItem(
            label = { ProjectDetailsLambdas.resourceTextLambda3() },
            value = { textWithDefault(propertyTypes) }
        )
        ProjectDetailsItem(
            label = { ProjectDetailsLambdas.resourceTextLambda4() },
            value = { textWithDefault(projectStatus) }
        )
        // Only the year of the completion date is shown, and a null date passes null to
        // textWithDefault.
        ProjectDetailsItem(
            label = { ProjectDetailsLambdas.resourceTextLambda5() },
            value = { textWithDefault(projectCompletion?.year?.toString()) }
        )
        // Counts above zero go to formatDecimal with 0 as its second argument. Zero or negative
        // counts become null, just like a missing count, so 12.0 is formatted but 0.0 is not.
        ProjectDetailsItem(
            label = { ProjectDetailsLambdas.resourceTextLambda6() },
            value = {
                val formattedUnits = numberOfUnits?.takeIf { it > 0.0 }?.let {
                    formatDecimal(it, 0)
                }
                textWithDefault(formattedUnits)
            }
        )
        ProjectDetailsItem(
            label = { ProjectDetailsLambdas.resourceTextLambda7() },
            value = { textWithDefault(area?.let { formatArea(it) }) }
        )
        ProjectDetailsItem(
            label = { ProjectDetailsLambdas.resourceTextLambda8() },
            value = { textWithDefault(tenure) }
        )
    }
}

/**
 * The border uses the theme's large shape, but the column is neither clipped nor filled, so
 * children are not cut to that shape.
 */
@Composable
fun ProjectDetailsLayout(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = Swatch8
                ),
                shape = CitrusTheme.shapes.large
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text styles are extensions declared on CitrusTheme
        ProvideTextStyle(value = with(CitrusTheme) { typography.h7 }) {
            // The h7 style wraps only this header box, so the content column keeps the surrounding
            // style. The header has 8dp below it and the content 24dp above, leaving 32dp before
            // the first row.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(
                        top = 24.dp,
                        bottom = 8.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                header()
            }
        }
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
fun ProjectDetailsItem(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    value: @Composable () -> Unit
) {
    // Both halves carry weight 1f, so the width left after the 16dp gap is split evenly whatever
    // the text length. In a 300dp row, each half gets 142dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Labels get subtext2 recoloured to Swatch10, while values get subtext2Bold unchanged.
        // Each style applies only inside its own box.
        ProvideTextStyle(
            value = with(CitrusTheme) { typography.subtext2 }.copy(
                color = Swatch10
            )
        ) {
            Box(Modifier.weight(1f)) {
                label()
            }
        }
        ProvideTextStyle(value = with(CitrusTheme) { typography.subtext2Bold }) {
            Box(Modifier.weight(1f)) {
                value()
            }
        }
    }
}


/**
 * Keyed on the Unknown value itself, so only an unequal Unknown instance fades in.
 * loadingContentLambda receives whichever value is being drawn.
 */
@Composable
fun UnknownProjectDetails(
    unknown: ProjectUiState.Unknown,
    modifier: Modifier = Modifier
) = Crossfade(
        targetState = unknown,
        modifier = modifier
    ) {
    ProjectDetailsLambdas.loadingContentLambda(it)
}
