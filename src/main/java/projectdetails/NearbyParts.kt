package projectdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme.CitrusTheme
import app.theme.Swatch16
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import ui.compose.utility.WalkingDistance
import ui.compose.utility.loadingPlaceholder

// The pieces of the project details page's nearby section (PropertyNearby) and of its map sheet
// (MapsBottomSheet): the type selector, the rows
// of nearby places with their walking distance, their loading and empty forms, and the sizes and
// theme values those name.

/** Corner radius of the first and last row of a list of nearby places. */
val ItemCornerRadius: Dp = 8.dp

/** Corner radius of the empty-type card (EmptyInfrastructure). */
val CardCornerRadius: Dp = 8.dp

/** Height of one row of a nearby place. */
private val InfrastructureRowHeight = 68.dp

/** The colour behind the map while it could not load (PropertyNearby). */
val placeholderBackground: Color = Swatch16

val Shapes.cardShape: Shape get() = RoundedCornerShape(CardCornerRadius)

val Shapes.placeholderShape: Shape get() = RoundedCornerShape(4.dp)

/** The background of a bar drawn over the primary colour's opposite: the surface. */
val Colors.primaryInvert: Color get() = surface

/** The style of a secondary message: body2 in a muted colour. */
@Composable
fun CitrusTheme.secondaryTextStyle(typography: Typography): TextStyle =
    typography.body2.copy(color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f))

// Sizes of the type selector's row (InfrastructuresRowLambdaSecond), in dp.
fun getSmallPaddingValue(): Int = 8
fun getPaddingValue(): Int = 16
fun getSpacingDeltaValue(): Int = 8
fun getIconSize(): Dp = 48.dp
fun getLargeIconSize(): Dp = 72.dp

/** The types a user can pick (worship places have no list of their own). */
private val selectableTypes = listOf(
    Infrastructure.Type.Bus,
    Infrastructure.Type.Train,
    Infrastructure.Type.School,
    Infrastructure.Type.Market,
    Infrastructure.Type.Food,
    Infrastructure.Type.Health,
)

/** A titled section with optional content above its body (PropertyNearby). */
@Composable
fun DetailSection(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    topContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Section(modifier = modifier, header = title) {
        Column(Modifier.fillMaxWidth()) {
            topContent?.let {
                it()
                Box(Modifier.height(8.dp))
            }
            content()
        }
    }
}

/** A chip per nearby type; the selected one is outlined in the secondary colour. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InfrastructureTypeRow(
    selectedType: Infrastructure.Type,
    onTypeSelected: (Infrastructure.Type) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    BoxWithConstraints(modifier) {
        InfrastructuresRowLambdaSecond(scrollState) { itemWidth ->
            selectableTypes.forEach { type ->
                val selected = type == selectedType
                Surface(
                    onClick = { onTypeSelected(type) },
                    modifier = Modifier.width(itemWidth),
                    shape = CitrusTheme.shapes.cardShape,
                    border = BorderStroke(1.dp, if (selected) CitrusTheme.colors.secondary else borderColor),
                ) {
                    Text(
                        text = type.name,
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = if (selected) CitrusTheme.colors.secondary else Color.Unspecified,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    )
                }
            }
        }(this)
    }
}

/** The type selector while the nearby places load. */
@Composable
fun InfrastructureTypeRowPlaceholder(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    BoxWithConstraints(modifier.fillMaxWidth()) {
        InfrastructuresRowLambdaSecond(scrollState, InfrastructureItemSingletons.infrastructuresRowLambda)(this)
    }
}

/** One type chip while loading. */
@Composable
fun LoadingInfrastructureTypeContent(modifier: Modifier = Modifier) {
    Box(modifier.height(36.dp).loadingPlaceholder())
}

/** What an empty list of the selected type shows. */
@Composable
fun InfrastructureTypeItem(selected: Infrastructure.Type, modifier: Modifier = Modifier) {
    EmptyInfrastructure(type = selected, modifier = modifier)
}

/** The empty list of the selected type, in the map sheet (NearbyListLambda). */
@Composable
fun TypeSelectionRow(
    selectedType: Infrastructure.Type,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
) {
    EmptyInfrastructure(type = selectedType, modifier = modifier, border = border)
}

/** A nearby place in the section's list (PropertyNearby). */
@Composable
fun InfrastructureItem(
    modifier: Modifier = Modifier,
    infrastructure: Infrastructure,
    location: Location,
    selected: Boolean,
    onClick: () -> Unit,
) {
    InfrastructureItemFrame(
        onClick = onClick,
        from = location,
        infrastructure = infrastructure,
        modifier = modifier,
        isSelected = selected,
    )
}

/** A nearby place: its name, what it is and the walk to it from the project. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InfrastructureItemFrame(
    onClick: () -> Unit,
    from: Location,
    infrastructure: Infrastructure,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = InfrastructureRowHeight),
        shape = shape,
        border = border,
        color = if (isSelected) CitrusTheme.colors.secondary.copy(alpha = 0.08f) else CitrusTheme.colors.surface,
    ) {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column(Modifier.weight(1f)) {
                Text(text = infrastructure.name, maxLines = 1)
                Text(text = infrastructure.description, maxLines = 1, style = CitrusTheme.secondaryTextStyle(CitrusTheme.typography))
            }
            WalkingDistance(from = from, to = infrastructure.address.location)
        }
    }
}

/** A nearby place still loading. */
@Composable
fun LoadingInfrastructureItem(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
) {
    Surface(modifier = modifier.heightIn(min = InfrastructureRowHeight), shape = shape, border = border) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            InfrastructureItemSingletons.placeholderTextLambda()
            InfrastructureItemSingletons.placeholderTextShortLambda()
        }
    }
}

/** A blank row, holding the place of a nearby place the list does not have. */
@Composable
fun EmptyInfrastructure(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(InfrastructureRowHeight))
}

/** The map sheet's list: the type selector over the paged places of the selected type. */
@Composable
fun NearbyInfrastructureList(
    nearbyUiState: NearbyUiState,
    onTypeSelected: (Infrastructure.Type) -> Unit,
    pagingData: LazyPagingItems<Infrastructure>,
    onInfrastructureClick: (Infrastructure) -> Unit,
) {
    NearbyMapViewContent(nearbyUiState, onTypeSelected, 0, pagingData, onInfrastructureClick)()
}

/** Where the map sheet's card of places rests. */
enum class NearbySheetValue { Collapsed, Expanded }
