/*
 * Builds the project details screen: a scrolling column of sections inside a Scaffold, all wrapped
 * in a modal bottom sheet whose visibility follows bottomSheetUiState. Data comes in as State
 * holders and paging Flows, and every user action leaves through a callback, so the only state
 * kept here is the scroll position, the sheet state and one flag. The sheet is synced both ways:
 * one effect moves it to match the requested `showing`, and another reports a sheet the user
 * dismissed through onBottomSheetClose. Each of the six paging flows is collected once, and the
 * resulting lazy items go to both the sheet and the nearby section. A top bar drawn over the
 * column turns opaque once the column is scrolled.
 */
package projectdetails

import ui.compose.utility.SecondaryOutlinedButton
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.welsavo.models.domain.Developer
import com.welsavo.models.domain.Facility
import com.welsavo.models.domain.Gallery
import com.welsavo.models.domain.Highlight
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.SiteMap
import com.welsavo.models.domain.Unit as DomainUnit
import com.welsavo.models.viewmodel.projectdetails.BottomSheetContent
import com.welsavo.models.viewmodel.projectdetails.DevelopersUiState
import com.welsavo.models.viewmodel.projectdetails.FeatureFlagState
import com.welsavo.models.viewmodel.projectdetails.GalleryTab
import com.welsavo.models.viewmodel.projectdetails.GalleryUiState
import com.welsavo.models.viewmodel.projectdetails.MessageUsState
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import com.welsavo.models.viewmodel.projectdetails.NearestUiState
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState
import com.welsavo.models.viewmodel.projectdetails.School
import com.welsavo.models.viewmodel.projectdetails.SiteMapUiState
import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.Train
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.theme.BackgroundColor
import unnamed.ExpandableUiState

/**
 * Data comes only from the State parameters, which are read with .value during composition, so a
 * change to any of them recomposes the part of the page that reads it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProjectDetailsPage(
    fragmentManager: FragmentManager,
    onShare: () -> Unit,
    onMessageUs: () -> Unit,
    showMobilePrefix: () -> Unit,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onMobileChanged: (String) -> Unit,
    onMessageOptionClick: (ContactChannel) -> Unit,
    onSubmitBookingForm: ProjectActionListener,
    messageUsUiState: State<MessageUsState>,
    onTourTabSelected: (TourTab) -> Unit,
    onViewGallery: (GalleryTab) -> Unit,
    onHeaderGalleryPhotoClick: (Gallery.Photo, List<Gallery.Photo>) -> Unit,
    onRetryGallery: () -> Unit,
    galleryUiState: State<GalleryUiState>,
    onDescriptionClick: () -> Unit,
    onRetryProject: () -> Unit,
    projectUiState: State<ProjectUiState>,
    onDeveloperClick: (Developer) -> Unit,
    onRetryDeveloper: () -> Unit,
    developersUiState: State<DevelopersUiState>,
    onRetryHighlights: () -> Unit,
    onViewAllHighlights: () -> Unit,
    highlightsUiState: State<ExpandableUiState<Highlight>>,
    nearestFeatureFlag: FeatureFlagState,
    onRetryNearestTrains: () -> Unit,
    onRetryNearestSchools: () -> Unit,
    nearestSchoolUiState: State<NearestUiState<School>>,
    nearestTrainUiState: State<NearestUiState<Train>>,
    onRetryFacilities: () -> Unit,
    onViewAllFacilities: () -> Unit,
    facilitiesUiState: State<ExpandableUiState<Facility>>,
    onRetryUnitType: () -> Unit,
    onViewAllUnitTypes: () -> Unit,
    onUnitClicked: (DomainUnit) -> Unit,
    unitTypesUiState: State<ExpandableUiState<DomainUnit>>,
    onSiteMapImageClick: (SiteMap, List<SiteMap>) -> Unit,
    onRetrySiteMaps: () -> Unit,
    onSiteMapSelected: (SiteMap) -> Unit,
    siteMapsUiState: State<SiteMapUiState>,
    onViewMap: () -> Unit,
    onNearbyTabSelected: (ViewMode) -> Unit,
    onInfrastructureClick: (Infrastructure) -> Unit,
    onInfrastructureTypeSelected: (Infrastructure.Type) -> Unit,
    nearbyUiState: State<NearbyUiState>,
    busPagingData: Flow<PagingData<Infrastructure>>,
    trainPagingData: Flow<PagingData<Infrastructure>>,
    schoolPagingData: Flow<PagingData<Infrastructure>>,
    marketPagingData: Flow<PagingData<Infrastructure>>,
    foodPagingData: Flow<PagingData<Infrastructure>>,
    healthPagingData: Flow<PagingData<Infrastructure>>,
    onBottomSheetClose: () -> Unit,
    bottomSheetUiState: State<BottomSheetContent>,
    modifier: Modifier = Modifier,
) {
    // The column and toTopBarState share this scroll state, so the top bar's look follows the
    // column's scroll offset.
    val columnScrollState = rememberScrollState()
    // The sheet starts hidden. Every show and hide goes through this state, and both effects below
    // watch its isVisible.
    val bottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The `showing` field is the visibility the model asks for; `content` decides what
    // ProjectDetailsBottomSheet draws.
    val bottomSheetContent by bottomSheetUiState

    // Keep the sheet in sync with the requested visibility
    LaunchedEffect(
        bottomSheetState,
        bottomSheetContent.showing,
    ) {
        // Nothing to do when the request already matches the screen, for example showing true
        // while the sheet is already visible; this skips a redundant show or hide.
        if (bottomSheetContent.showing == bottomSheetState.isVisible) {
            return@LaunchedEffect
        }
        // The target follows the request: showing true gives Expanded, showing false gives Hidden.
        val targetValue = if (bottomSheetContent.showing) {
            ModalBottomSheetValue.Expanded
        } else {
            ModalBottomSheetValue.Hidden
        }
        // show and hide suspend until the animation ends. If `showing` flips again meanwhile, this
        // effect is cancelled and restarted, so the latest request wins.
        if (targetValue == ModalBottomSheetValue.Expanded) bottomSheetState.show() else bottomSheetState.hide()
    }

    // Report a sheet dismissed by the user
    var sheetWasVisible by remember { mutableStateOf(false) }
    // This runs each time isVisible flips. The flag records that the sheet has been open. A hide
    // only counts as a dismissal if the model still says showing, which means the user swiped,
    // tapped the scrim or pressed back. When the model set showing to false first, the hide was
    // requested and no callback is sent.
    LaunchedEffect(bottomSheetState.isVisible) {
        if (bottomSheetState.isVisible) {
            sheetWasVisible = true
        } else if (sheetWasVisible && bottomSheetContent.showing) {
            // The flag is cleared before the callback, so the same dismissal is reported only
            // once.
            sheetWasVisible = false
            // If the callback sets showing to false, the sync effect then finds showing and
            // isVisible both false and returns early, so no second hide runs.
            onBottomSheetClose()
        }
    }

    // The BackHandler callback cannot suspend, so hide() is launched in this scope, which lives as
    // long as this composition.
    val coroutineScope = rememberCoroutineScope()
    // Back is intercepted only while the sheet is visible; otherwise it goes to the usual back
    // handling. Hiding here leaves showing true, so the effect above reports the close through
    // onBottomSheetClose.
    BackHandler(enabled = bottomSheetState.isVisible) {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // Each flow is collected here once, and the same LazyPagingItems go to both the sheet and
    // PropertyNearby, so both read one set of loaded pages.
    val busLazyItems = busPagingData.collectAsLazyPagingItems()
    val trainLazyItems = trainPagingData.collectAsLazyPagingItems()
    val schoolLazyItems = schoolPagingData.collectAsLazyPagingItems()
    val marketLazyItems = marketPagingData.collectAsLazyPagingItems()
    val foodLazyItems = foodPagingData.collectAsLazyPagingItems()
    val healthLazyItems = healthPagingData.collectAsLazyPagingItems()
    // This uses the items loaded so far. While all six lists are empty, for example before any
    // first page arrives, the nearby section is left out. Once a page with items loads into any
    // list, recomposition turns this true and the section appears.
    val hasNearbyItems =
        busLazyItems.itemSnapshotList.isNotEmpty()
                || trainLazyItems.itemSnapshotList.isNotEmpty()
                || schoolLazyItems.itemSnapshotList.isNotEmpty()
                || marketLazyItems.itemSnapshotList.isNotEmpty()
                || foodLazyItems.itemSnapshotList.isNotEmpty()
                || healthLazyItems.itemSnapshotList.isNotEmpty()

    // The whole page sits under the sheet layout. The sheet shape copies the theme's large shape
    // with its bottom corners set to 0dp, so only the top corners are rounded.
    ModalBottomSheetLayout(
        sheetContent = {
            ProjectDetailsBottomSheet(
                onClose = onBottomSheetClose,
                onUnitClick = onUnitClicked,
                showMobilePrefix = showMobilePrefix,
                fragmentManager = fragmentManager,
                uiState = bottomSheetContent.content,
                onNameChanged = onNameChanged,
                onEmailChanged = onEmailChanged,
                onMobileChanged = onMobileChanged,
                onMessageOptionClick = onMessageOptionClick,
                nearbyUiState = nearbyUiState.value,
                onNearbyTabSelected = onNearbyTabSelected,
                onInfrastructureClick = onInfrastructureClick,
                onInfrastructureTypeSelected = onInfrastructureTypeSelected,
                busPagingData = busLazyItems,
                trainPagingData = trainLazyItems,
                schoolPagingData = schoolLazyItems,
                marketPagingData = marketLazyItems,
                foodPagingData = foodLazyItems,
                healthPagingData = healthLazyItems,
                onSubmitBookingForm = onSubmitBookingForm,
                messageUsState = messageUsUiState.value,
                modifier = Modifier,
            )
        },
        modifier = modifier.fillMaxSize(),
        sheetState = bottomSheetState,
        sheetShape = MaterialTheme.shapes.large.copy(
            bottomStart = CornerSize(0.dp),
            bottomEnd = CornerSize(0.dp),
        ),
    ) {
        // The Scaffold supplies the bottom bar slot and the padding it takes up. That padding is
        // not applied to the column and is used only by the final spacer.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                AnimatedVisibility(
                    visible = !projectUiState.value.isLoading && projectUiState.value.error == null,
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it },
                ) {
                    // The bottom bar appears only after the project has loaded without an error.
                    // The lambdas `{ it }` offset the bar by its own full height, so it slides in
                    // and out from below the screen.
                    ProjectDetailsPageBottomBar(onMessageUs = onMessageUs, modifier = Modifier)
                }
            },
            backgroundColor = BackgroundColor,
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(columnScrollState)
            ) {
                // The gallery comes first, at the top of the scroll, under the see-through top
                // bar.
                ProjectGallery(
                    onHeaderGalleryPhotoClick = onHeaderGalleryPhotoClick,
                    onRetryGallery = onRetryGallery,
                    onViewGallery = onViewGallery,
                    galleryUiState = galleryUiState.value,
                    modifier = Modifier
                )
                ProjectHeader(
                    onRetryProject = onRetryProject,
                    projectUiState = projectUiState.value,
                    modifier = Modifier
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Bedrooms in the summary need the flag to be Shown and no error. The unit types
                // section below checks only the flag, so after an error that section still renders
                // while the summary hides its bedrooms entry.
                val showUnitTypes =
                    unitTypesUiState.value.featureFlagState == FeatureFlagState.Shown &&
                        unitTypesUiState.value.error == null
                // A tap on the address opens the map through onViewMap, and a tap on bedrooms goes
                // to onViewAllUnitTypes, the same action as the unit types section's view-all.
                ProjectSummary(
                    onRetryProject = onRetryProject,
                    onRetryDevelopers = onRetryDeveloper,
                    onHeadlineClick = onDescriptionClick,
                    onAddressClick = onViewMap,
                    onDeveloperSelected = onDeveloperClick,
                    onBedroomsClick = onViewAllUnitTypes,
                    showBedrooms = showUnitTypes,
                    developersUiState = developersUiState.value,
                    projectUiState = projectUiState.value,
                    modifier = Modifier
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Each optional section puts its 16dp spacer inside the same `if`, so a hidden
                // section leaves no extra gap.
                if (highlightsUiState.value.featureFlagState == FeatureFlagState.Shown) {
                    PropertyHighlights(
                        retry = onRetryHighlights,
                        onViewAllClick = onViewAllHighlights,
                        uiState = highlightsUiState.value,
                        modifier = Modifier
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The tour is controlled by the gallery state's showPropertyTour rather than a
                // feature flag, and it retries through onRetryGallery, the gallery's own retry.
                if (galleryUiState.value.showPropertyTour) {
                    PropertyTourHost(
                        retry = onRetryGallery,
                        onTourTabSelected = onTourTabSelected,
                        uiState = galleryUiState.value,
                        fragmentManager = fragmentManager,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Unlike the other sections, this flag arrives as a plain value rather than a
                // State, so only a new argument from the caller changes it.
                if (nearestFeatureFlag == FeatureFlagState.Shown) {
                    Nearest(
                        retryNearestTrains = onRetryNearestTrains,
                        trainUiState = nearestTrainUiState.value,
                        retryNearestSchools = onRetryNearestSchools,
                        schoolUiState = nearestSchoolUiState.value,
                        modifier = Modifier
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                if (facilitiesUiState.value.featureFlagState == FeatureFlagState.Shown) {
                    PropertyFacilities(
                        retry = onRetryFacilities,
                        onViewAllClick = onViewAllFacilities,
                        uiState = facilitiesUiState.value,
                        modifier = Modifier
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                if (unitTypesUiState.value.featureFlagState == FeatureFlagState.Shown) {
                    // Its rendering of loading and error states comes from unitTypesUiState, since
                    // only the flag is checked here.
                    propertyUnitTypesWithState(
                        onUnitClicked = onUnitClicked,
                        onRetryUnitType = onRetryUnitType,
                        onViewAllUnitTypes = onViewAllUnitTypes,
                        unitTypesUiState = unitTypesUiState.value,
                        modifier = Modifier
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                if (siteMapsUiState.value.featureFlagState == FeatureFlagState.Shown) {
                    // This section receives the whole SiteMapUiState, with callbacks for image
                    // taps, retry and selection.
                    propertySiteMaps(
                        onSiteMapImageClick = onSiteMapImageClick,
                        onRetrySiteMaps = onRetrySiteMaps,
                        onSiteMapSelected = onSiteMapSelected,
                        siteMapUiState = siteMapsUiState.value,
                        modifier = Modifier
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The nearby section has no feature flag and depends only on loaded items. Its
                // location retry reuses onRetryProject.
                if (hasNearbyItems) {
                    PropertyNearby(
                        modifier = Modifier,
                        retryLocation = onRetryProject,
                        onViewMap = onViewMap,
                        onInfrastructureClick = onInfrastructureClick,
                        onInfrastructureTypeSelected = onInfrastructureTypeSelected,
                        uiState = nearbyUiState.value,
                        busPagingData = busLazyItems,
                        trainPagingData = trainLazyItems,
                        schoolPagingData = schoolLazyItems,
                        marketPagingData = marketLazyItems,
                        foodPagingData = foodLazyItems,
                        healthPagingData = healthLazyItems,
                    )
                }
                // Its height equals the Scaffold's bottom padding, so the last section can scroll
                // clear of the bottom bar. When the bar is hidden, the padding and the spacer
                // shrink with it.
                Spacer(modifier = Modifier.height(padding.calculateBottomPadding()))
            }
            // Drawn after the content so it overlays the top of the scrolling column
            ProjectDetailsTopBar(
                onShare = onShare,
                state = toTopBarState(columnScrollState),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun ProjectDetailsPageBottomBar(onMessageUs: () -> Unit, modifier: Modifier = Modifier) {
    // The 16dp padding surrounds the whole bar, and the 8dp spacing applies only between children.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // As the only weighted child, the button takes all the width left in the row. The 0.64f
        // value would only matter next to other weighted children.
        SecondaryOutlinedButton(
            onClick = onMessageUs,
            modifier = Modifier.weight(0.64f),
            content = { Text(text = "Message Us") },
        )
    }
}

/**
 * Reading the scroll value during composition subscribes the calling scope to it, so the top bar
 * state is recomputed as the column scrolls.
 */
@Composable
private fun toTopBarState(columnScrollState: ScrollState): SurfaceMode =
    if (columnScrollState.value == 0) {
        // See-through only at the exact top, where value is 0. Any offset, even 1px, gives Opaque,
        // with no threshold between the two.
        SurfaceMode.SeeThrough
    } else {
        SurfaceMode.Opaque
    }
