/*
 * Two outlined cards share the same large shape and 1dp Swatch8 border, so they look alike.
 * ProjectInfo is clickable and lays out a row of caller-supplied slots: a leading slot, a title
 * and content stacked in the middle, and a trailing slot. ProjectInfoError is not clickable and
 * stacks its one slot in a padded column.
 */
package projectdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Swatch10
import app.theme.Swatch8
import app.theme.CitrusTheme

/**
 * The opt-in is needed because the Material Card overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProjectInfo(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    leading: @Composable (BoxScope.() -> Unit),
    trailing: @Composable (() -> Unit),
    title: @Composable (() -> Unit),
    content: @Composable (() -> Unit),
) {

    // When enabled is false, the Card does not deliver onClick.
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CitrusTheme.shapes.large,
        border = BorderStroke(1.dp, Swatch8)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 40dp square keeps the title column at the same offset whatever the leading
            // content is; the BoxScope receiver lets the caller align inside it.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.Center
            ) {
                leading()
            }
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives this column the width left after the unweighted children, which
            // pushes trailing to the end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Text in the slots inherits these styles unless it sets its own: title gets
                // caption recoloured to Swatch10, content gets subtext2 as is.
                ProvideTextStyle(
                    value = CitrusTheme.typography.caption
                        .copy(color = Swatch10),
                    content = title
                )

                ProvideTextStyle(
                    value = with(CitrusTheme) { typography.subtext2 },
                    content = content
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            trailing()
        }

    }
}

@Composable
fun ProjectInfoError(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {

    // There is no onClick here, so this card is not clickable.
    Card(
        modifier = modifier,
        shape = CitrusTheme.shapes.large, border = BorderStroke(1.dp, Swatch8)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With the default empty content, the card is only padding and border.
            content()
        }
    }
}
