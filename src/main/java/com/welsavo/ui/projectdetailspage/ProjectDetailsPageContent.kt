/*
 * Renders the project details screen by handing the activity's view model and the activity itself
 * to the ProjectDetailsPage composable. Most of the view model's UI state flows are collected into
 * Compose State here, so data flows down from the view model into the page. User events flow back
 * up through small callable action objects, and each one forwards to one method of either the view
 * model or the activity. The paging data flows are passed on as they are, without being collected.
 */
package com.welsavo.ui.projectdetailspage

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import projectdetails.ProjectDetailsPage

@Composable
internal fun ProjectDetailsPageContent(
    activity: ProjectDetailsPageActivity
) {
    val supportFragmentManager = activity.supportFragmentManager
    val viewModel = activity.viewModel
    // The UI states are handed over as State objects; only the feature flag is read here
    val messageUsUiState = viewModel.messageUsUiState.collectAsState()
    val projectUiState = viewModel.projectUiState.collectAsState()
    val galleryUiState = viewModel.galleryUiStateFlow.collectAsState()
    val developerUiState = viewModel.developerUiState.collectAsState()
    val highlightsUiState = viewModel.highlightsUiState.collectAsState()
    // Because `by` unwraps this value, it is read while this function composes. A change of the
    // flag therefore recomposes the whole call below, while the other states are only read
    // wherever the page reads them.
    val nearestFeatureFlag by viewModel.nearestFeatureFlag.collectAsState()
    val nearestSchoolUiState = viewModel.nearestSchoolUiState.collectAsState()
    val nearestTrainUiState = viewModel.nearestTrainUiState.collectAsState()
    val facilitiesUiState = viewModel.facilitiesUiState.collectAsState()
    val unitTypesUiState = viewModel.unitTypesUiState.collectAsState()
    val siteMapsUiState = viewModel.siteMapsUiState.collectAsState()
    val nearbyUiState = viewModel.nearbyUiState.collectAsState()
    // The six paging flows are passed as Flow objects without collectAsState, so nothing in this
    // function subscribes to them.
    val busPagingDataFlow = viewModel.busPagingDataFlow
    val trainPagingDataFlow = viewModel.trainPagingDataFlow
    val schoolPagingDataFlow = viewModel.schoolPagingDataFlow
    val marketPagingDataFlow = viewModel.marketPagingDataFlow
    val foodPagingDataFlow = viewModel.foodPagingDataFlow
    val clinicPagingDataFlow = viewModel.clinicPagingDataFlow
    val selectedBottomSheetState = viewModel.selectedBottomSheetState.collectAsState()
    // Arguments are positional, so their order must match the page's parameter list. Several
    // action objects here share the function type () -> Unit, so swapping two of them would still
    // compile. New action objects are created on every recomposition.
    ProjectDetailsPage(
        supportFragmentManager,
        ShareProjectRef(activity),
        MessageUsRef(viewModel),
        ShowMobilePrefixRef(activity),
        NameChangedAction(viewModel),
        EmailChangedRef(viewModel),
        MobileNumberChangedRef(viewModel),
        MessageOptionClickRef(activity),
        BookingFormSubmitRef(viewModel),
        messageUsUiState,
        TourTabSelectedRef(viewModel),
        ViewGalleryRef(activity),
        GalleryPhotoViewerAction(activity),
        FetchGalleryRef(viewModel),
        galleryUiState,
        DescriptionClickedRef(viewModel),
        FetchProjectRef(viewModel),
        projectUiState,
        DeveloperClickRef(viewModel),
        FetchDevelopersRef(viewModel),
        developerUiState,
        FetchHighlightsRef(viewModel),
        ViewAllHighlightsRef(viewModel),
        highlightsUiState,
        nearestFeatureFlag,
        FetchNearestRef(viewModel),
        FetchNearestAltRef(viewModel),
        nearestSchoolUiState,
        nearestTrainUiState,
        FetchFacilitiesRef(viewModel),
        ViewAllFacilitiesRef(viewModel),
        facilitiesUiState,
        FetchUnitTypesRef(viewModel),
        ViewAllUnitTypesAction(viewModel),
        ViewUnitSlideShowAction(activity),
        unitTypesUiState,
        ViewSiteMapsSlideShowAction(activity),
        FetchSiteMapsAction(viewModel),
        SiteMapSelectedAction(viewModel),
        siteMapsUiState,
        ViewMapAction(viewModel),
        NearbyTabSelectedAction(viewModel),
        InfrastructureSelectedAction(viewModel),
        InfrastructureTypeSelectedAction(viewModel),
        nearbyUiState,
        busPagingDataFlow,
        trainPagingDataFlow,
        schoolPagingDataFlow,
        marketPagingDataFlow,
        foodPagingDataFlow,
        clinicPagingDataFlow,
        BottomSheetClosedAction(viewModel),
        selectedBottomSheetState,
        Modifier.fillMaxSize()
    )
}
