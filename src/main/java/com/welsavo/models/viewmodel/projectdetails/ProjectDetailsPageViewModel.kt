/*
 * Drives the project details screen for one projectId. It loads the project and its developers,
 * gallery, highlights, facilities, unit types and site maps from the repository, keeping each in
 * its own private MutableStateFlow and exposing each as a public StateFlow mapped into a UI state.
 * The project flow is the hub: init copies its loading flag and error into the nearest and nearby
 * sections. Each new project location triggers a fetch of the nearest trains and schools and
 * restarts the paged infrastructure flows. User actions update the bottom sheet, gallery, site
 * map, nearby and enquiry form states directly, and the form's submit flag is true only when all
 * three fields are filled and have no error.
 */
package com.welsavo.models.viewmodel.projectdetails

import unnamed.ExpandableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.welsavo.models.domain.Developer
import com.welsavo.models.domain.Facility
import com.welsavo.models.domain.Highlight
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.domain.MyTrainLines
import com.welsavo.models.domain.SgTrainLines
import com.welsavo.models.domain.SiteMap
import com.welsavo.models.domain.TrainLine
import com.welsavo.models.domain.Unit
import com.welsavo.models.dto.ResponseError
import com.welsavo.models.viewmodel.projectdetails.FeatureFlagState.Disabled
import com.welsavo.models.viewmodel.projectdetails.FeatureFlagState.Shown
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository2.ProjectDetailsRepository
import projectdetails.ViewMode
import util2.ApiConfig
import util2.AppPreferences
import util2.isValidEmail

/**
 * projectId keys every repository call and the share URL. deeplinkUrl is only forwarded with a
 * submitted enquiry.
 */
class ProjectDetailsPageViewModel(
    private val deeplinkUrl: String? = null,
    private val projectId: String,
) : ViewModel(), KoinComponent {
    /**
     * Because plus lets the right-hand map win, a line name present in both SgTrainLines and
     * MyTrainLines resolves to the MyTrainLines entry.
     */
    companion object {
        // Train lines of all supported countries, keyed by line name
        private val TrainLines = SgTrainLines.values()
            .associateBy(SgTrainLines::lineName)
            .plus(MyTrainLines.values().associateBy(MyTrainLines::lineName))

        /**
         * Status code that projectNonExistentFlow filters on, separating a missing project from
         * other load failures.
         */
        private const val ProjectNonExistentCode = -396
        /**
         * Passed unchanged as the radius argument of observeInfrastructures for every paged nearby
         * flow.
         */
        const val ProjectRadius = 2_000

        fun provideFactory(
            projectId: String,
            deeplinkUrl: String? = null,
        ): ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds this view model; the unchecked cast
            // only satisfies the generic signature, so asking it for another class fails at the
            // point of use.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ProjectDetailsPageViewModel(deeplinkUrl, projectId) as T
                }
            }
        }
    }

    /**
     * Both dependencies are resolved lazily through Koin on first access. sharedPreferences is
     * first read while nearestState and messageUsState are initialised, so an AppPreferences
     * binding must exist when the view model is constructed.
     */
    private val sharedPreferences by inject<AppPreferences>()
    /**
     * Source of every load and of the enquiry submission. Each call's outcome is handled with
     * onSuccess and onFailure.
     */
    internal val projectDetailsRepository by inject<ProjectDetailsRepository>()

    /**
     * Starts loading because init calls fetchProject at once. Its project, loading flag and error
     * feed the nearest, nearby, paging and not-found flows.
     */
    private val projectState = MutableStateFlow(
        ProjectState(isLoading = true),
    )
    /**
     * Eager sharing, seeded with the current state, lets the screen read a loading UI state
     * synchronously before any collector exists. Every section below repeats this pattern.
     */
    val projectUiState: StateFlow<ProjectUiState> = projectState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, projectState.value.toUiState())

    /**
     * Cold flow with no replay. It emits for each observed projectState whose error is a
     * ResponseError with statusCode equal to ProjectNonExistentCode. Other throwables are dropped
     * by filterIsInstance, and other codes by filter.
     */
    val projectNonExistentFlow: Flow<ResponseError> = projectState.map { it.error }
        .filterIsInstance<ResponseError>()
        .filter { it.statusCode == ProjectNonExistentCode }

    private val developersStateFlow = MutableStateFlow(
        DevelopersState(isLoading = true),
    )
    val developerUiState = developersStateFlow.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, developersStateFlow.value.toUiState())

    private val galleryState = MutableStateFlow(
        GalleryState(isLoading = true),
    )
    val galleryUiStateFlow = galleryState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, galleryState.value.toUiState())

    /**
     * Each ExpandableState section gets its items and featureFlagState from its fetch method. The
     * full items list is what the matching view-all bottom sheet shows.
     */
    private val highlightsState = MutableStateFlow(
        ExpandableState<Highlight>(
            maxItemCount = 3,
            isLoading = true,
        ),
    )
    val highlightsUiState = highlightsState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, highlightsState.value.toUiState())

    /**
     * The nearest section starts Disabled when getCountry returns "PHL" and Shown otherwise. This
     * is decided once at construction, and no update in this class changes it. from stays null
     * until fetchNearest receives a location.
     */
    private val nearestState = MutableStateFlow(
        NearestState(
            from = null,
            featureFlagState = if (getCountry(sharedPreferences) == "PHL") Disabled else Shown,
        ),
    )
    val nearestFeatureFlag = nearestState.map { it.featureFlagState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, nearestState.value.featureFlagState)

    /**
     * School and train UI states derive from the same nearestState, so one update, such as
     * isLoading, changes both.
     */
    val nearestSchoolUiState = nearestState.map { it.toNearestSchoolUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, nearestState.value.toNearestSchoolUiState())

    val nearestTrainUiState = nearestState.map { it.toNearestTrainUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, nearestState.value.toNearestTrainUiState())

    private val facilitiesState = MutableStateFlow(
        ExpandableState<Facility>(
            maxItemCount = 6,
            isLoading = true,
        ),
    )
    val facilitiesUiState = facilitiesState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, facilitiesState.value.toUiState())

    private val unitTypesState = MutableStateFlow(
        ExpandableState<Unit>(
            maxItemCount = 3,
            isLoading = true,
        ),
    )
    val unitTypesUiState = unitTypesState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, unitTypesState.value.toUiState())

    /**
     * selectedSiteMap is changed only by onSiteMapSelected and survives a site map reload.
     */
    private val siteMapStateFlow = MutableStateFlow(
        SiteMapState(isLoading = true),
    )
    val siteMapsUiState = siteMapStateFlow.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, siteMapStateFlow.value.toUiState())

    /**
     * Each paging flow reads the location from every projectState value. It skips nulls until the
     * project has a location, and flatMapLatest cancels the previous observeInfrastructures
     * collection whenever another non-null value arrives. The flows are cold, so each collector
     * starts its own repository query.
     */
    val busPagingDataFlow: Flow<PagingData<Infrastructure>> =
        nearestFlowFor(Infrastructure.Type.Bus)
    val trainPagingDataFlow: Flow<PagingData<Infrastructure>> =
        nearestFlowFor(Infrastructure.Type.Train)
    val schoolPagingDataFlow: Flow<PagingData<Infrastructure>> =
        nearestFlowFor(Infrastructure.Type.School)
    val marketPagingDataFlow: Flow<PagingData<Infrastructure>> =
        nearestFlowFor(Infrastructure.Type.Market)
    val foodPagingDataFlow: Flow<PagingData<Infrastructure>> =
        nearestFlowFor(Infrastructure.Type.Food)
    val clinicPagingDataFlow: Flow<PagingData<Infrastructure>> =
        nearestFlowFor(Infrastructure.Type.Health)

    /**
     * isLoading and error are copied from projectState in init, and projectName and from come from
     * the loaded project. The selection fields come only from the nearby handlers.
     */
    private val nearbyState = MutableStateFlow(
        NearbyUiState(),
    )
    val nearbyUiState = nearbyState.asStateFlow()

    /**
     * The form starts empty for the current country. onBottomSheetClosed rebuilds it the same way,
     * keeping only the chosen mobilePrefix.
     */
    private val messageUsState = MutableStateFlow(
        MessageUsState(countryCode = getCountry(sharedPreferences)),
    )
    val messageUsUiState = messageUsState.asStateFlow()

    /**
     * Only one sheet exists at a time. Each opener replaces content and sets showing, and
     * onBottomSheetClosed resets content to Empty.
     */
    private val bottomSheetUiStateFlow = MutableStateFlow(BottomSheetContent(showing = false))
    val selectedBottomSheetState = bottomSheetUiStateFlow.asStateFlow()

    /**
     * The seven fetches run concurrently in viewModelScope. Each sets its own loading flag and
     * clears its error synchronously before launching, so no network result can arrive before the
     * collectors below start.
     */
    init {
        fetchProject()
        fetchDevelopers()
        fetchGallery()
        fetchHighlights()
        fetchFacilities()
        fetchUnitTypes()
        fetchSiteMaps()

        // Runs on every projectState change. It copies the project's error into both the school
        // and train errors, and its loading flag into nearestState and nearbyState, so those
        // sections show the project failure when no location can be obtained.
        projectState.onEach {
            nearestState.update { nearest ->
                nearest.copy(
                    schoolError = it.error,
                    trainError = it.error,
                    isLoading = it.isLoading,
                )
            }
        }.onEach {
            nearbyState.update { nearby ->
                nearby.copy(
                    isLoading = it.isLoading,
                    error = it.error,
                )
            }
        }.launchIn(viewModelScope)

        // distinctUntilChanged means nearest trains and schools are fetched only when the location
        // differs from the previous emitted value. Reloading a project with the same location
        // keeps the earlier results; the public fetchNearest() forces a refetch.
        projectState.map { it.project?.address?.location }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(::fetchNearest)
            .launchIn(viewModelScope)

        // Successive project values are compared, so nearbyState's name and origin are rewritten
        // only when the loaded project changes.
        projectState.map { it.project }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { project ->
                nearbyState.update {
                    it.copy(
                        projectName = project.name,
                        from = project.address.location,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Clears only the enquiry error, leaving the typed fields, loading flag and success flag as
     * they are.
     */
    fun consumeBookingError() {
        messageUsState.update { it.copy(error = null) }
    }

    /**
     * Clears only the success flag. The typed fields stay until onBottomSheetClosed rebuilds the
     * form.
     */
    fun consumeBookingFormSuccess() {
        messageUsState.update {
            it.copy(showSuccess = false)
        }
    }

    /**
     * Same shape as the other fetch methods. It marks the section loading and clears the old error
     * synchronously, then launches the repository call. On failure, copy keeps the developers from
     * any earlier success next to the new error. Calling it again reruns the load.
     */
    fun fetchDevelopers() {
        developersStateFlow.update { it.copy(isLoading = true, error = null) }

        viewModelScope.launch {
            projectDetailsRepository.getProjectDevelopers(projectId)
                .onSuccess { developers ->
                    developersStateFlow.update {
                        it.copy(developers = developers, isLoading = false,)
                    }
                }
                .onFailure { throwable ->
                    developersStateFlow.update { it.copy(isLoading = false, error = throwable) }
                }
        }
    }

    fun fetchFacilities() {
        facilitiesState.update { it.copy(isLoading = true, error = null) }

        viewModelScope.launch {
            projectDetailsRepository.getProjectFacilities(projectId)
                .onSuccess { facilities ->
                    facilitiesState.update {
                        it.copy(
                            items = facilities,
                            isLoading = false,
                            featureFlagState = if (facilities.isEmpty()) Disabled else Shown,
                        )
                    }
                }
                .onFailure { throwable ->
                    facilitiesState.update { it.copy(isLoading = false, error = throwable) }
                }
        }
    }

    /**
     * Tab example: virtual tours present and no videos give [VirtualTourTab] with it selected.
     * When both are present, VirtualTourTab comes first and is selected. When both are empty,
     * there are no tabs and selectedTourTab is null. Every successful reload resets the selection
     * to the first tab.
     */
    fun fetchGallery() {
        galleryState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            projectDetailsRepository.getProjectGalleries(projectId)
                .onSuccess { gallery ->
                    val tabs = mutableListOf<TourTab>()
                    if (gallery.virtualTours.isNotEmpty()) {
                        tabs.add(VirtualTourTab)
                    }
                    if (gallery.videos.isNotEmpty()) {
                        tabs.add(VideosTab)
                    }

                    galleryState.update {
                        it.copy(gallery = gallery, isLoading = false, selectedTourTab = tabs.firstOrNull(), tourTabs = tabs)
                    }
                }
                .onFailure { throwable ->
                    galleryState.update { it.copy(isLoading = false, error = throwable) }
                }
        }
    }

    fun fetchHighlights() {
        highlightsState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            projectDetailsRepository.getProjectHighlights(projectId)
                .onSuccess { highlights ->
                    highlightsState.update {
                        it.copy(items = highlights, isLoading = false, featureFlagState = if (highlights.isEmpty()) Disabled else Shown)
                    }
                }
                .onFailure { throwable ->
                    highlightsState.update { it.copy(isLoading = false, error = throwable) }
                }
        }
    }

    /**
     * Without a loaded location this reloads the project instead. The location collector in init
     * then calls fetchNearest(location) when the project arrives with a location that differs from
     * the last one seen.
     */
    fun fetchNearest() {
        val location = projectState.value.project?.address?.location
        if (location == null) return fetchProject()
        fetchNearest(location)
    }

    /**
     * On success, project is replaced, which drives the nearby, nearest and paging flows through
     * init and nearestFlowFor. On failure, any earlier project is kept.
     */
    fun fetchProject() {
        projectState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            projectDetailsRepository.getProject(projectId)
                .onSuccess { project ->
                    projectState.update {
                        it.copy(project = project, isLoading = false)
                    }
                }
                .onFailure { throwable ->
                    projectState.update { it.copy(isLoading = false, error = throwable) }
                }
        }
    }

    fun fetchSiteMaps() {
        siteMapStateFlow.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            projectDetailsRepository.getProjectSiteMaps(projectId)
                .onSuccess { siteMaps ->
                    siteMapStateFlow.update { it.copy(siteMaps = siteMaps, isLoading = false, featureFlagState = if (siteMaps.isEmpty()) Disabled else Shown) }
                }
                .onFailure { throwable ->
                    siteMapStateFlow.update { it.copy(isLoading = false, error = throwable) }
                }
        }
    }

    fun fetchUnitTypes() {
        unitTypesState.update { it.copy(isLoading = true, error = null) }

        viewModelScope.launch {
            projectDetailsRepository.getProjectUnitTypes(projectId)
                .onSuccess { unitTypes ->
                    unitTypesState.update {
                        it.copy(items = unitTypes, isLoading = false, featureFlagState = if (unitTypes.isEmpty()) Disabled else Shown)
                    }
                }
                .onFailure { throwable ->
                    unitTypesState.update { it.copy(isLoading = false, error = throwable) }
                }
        }
    }

    /**
     * Returns "" until the project has loaded.
     */
    fun getProjectName(): String = projectState.value.project?.name ?: ""

    /**
     * Example: name "Sky Park View" and projectId "42" give the site URL plus
     * "/projects/Sky-Park-View/42". Only spaces are replaced. Before the project loads, the name
     * segment is empty, giving "/projects//42".
     */
    fun getShareUrl() =
        ApiConfig.getSiteUrlForCountry(getCountry(sharedPreferences)) + "/projects/" + getProjectName().replace(" ", "-") + "/" + projectId

    /**
     * Drops the typed fields, field errors, success flag and enquiry error, keeping only
     * mobilePrefix. It then hides the sheet with Empty content.
     */
    fun onBottomSheetClosed() {
        messageUsState.update {
            MessageUsState(countryCode = getCountry(sharedPreferences), mobilePrefix = it.mobilePrefix)
        }

        bottomSheetUiStateFlow.update {
            it.copy(showing = false, content = BottomSheetUiState.Empty)
        }
    }

    /**
     * Reads project and gallery at click time. Headline and description fall back to "". The image
     * is the first photo's imageUrl, null when the gallery is not loaded or has no photos.
     */
    fun onDescriptionClicked() {
        bottomSheetUiStateFlow.update {
            val headline = projectState.value.project?.headline ?: ""
            val description = projectState.value.project?.description ?: ""
            it.copy(
                showing = true,
                content = BottomSheetUiState.DescriptionBottomSheet(headline, description, galleryState.value.gallery?.photos?.firstOrNull()?.imageUrl),
            )
        }
    }

    fun onDeveloperClick(developer: Developer) {
        bottomSheetUiStateFlow.update {
            it.copy(showing = true, content = BottomSheetUiState.SelectedDeveloperBottomSheet(developer))
        }
    }

    /**
     * Error precedence: "" gives EmailError.Empty without calling isValidEmail; any other text
     * failing isValidEmail gives Invalid. isSubmitEnabled gets the new email and error and reads
     * name and mobile from the current state through its defaults.
     */
    fun onEmailChanged(email: String) {
        val emailEmptyError = if (email.isEmpty()) EmailError.Empty else null
        val error = emailEmptyError ?: if (!email.isValidEmail()) EmailError.Invalid else null
        messageUsState.update {
            it.copy(
                email = email,
                emailError = error,
                isSubmitEnabled = isSubmitEnabled(email = email, emailError = error),
            )
        }
    }

    fun onInfrastructureSelected(infrastructure: Infrastructure) {
        nearbyState.update { it.copy(selectedInfrastructure = infrastructure) }
    }

    /**
     * Changing the type clears the selected infrastructure, which could otherwise belong to the
     * previous type.
     */
    fun onInfrastructureTypeSelected(type: Infrastructure.Type) {
        nearbyState.update { it.copy(selectedInfrastructure = null, selectedType = type) }
    }

    fun onMessageUs() {
        bottomSheetUiStateFlow.update {
            it.copy(showing = true, content = BottomSheetUiState.MessageUs)
        }
    }

    /**
     * The mobile number is only checked for emptiness; no format check happens here.
     */
    fun onMobileNumberChanged(mobile: String) {
        val mobileEmptyError = if (mobile.isEmpty()) MobileError.Empty else null
        val error = mobileEmptyError
        messageUsState.update {
            it.copy(
                mobile = mobile,
                mobileError = error,
                isSubmitEnabled = isSubmitEnabled(mobile = mobile, mobileError = error),
            )
        }
    }

    fun onMobilePrefixSelected(mobilePrefix: MobilePrefix) {
        messageUsState.update {
            it.copy(mobilePrefix = mobilePrefix)
        }
    }

    /**
     * Name likewise gets only an emptiness check. Email and mobile for the submit flag come from
     * the current state.
     */
    fun onNameChanged(name: String) {
        val nameEmptyError = if (name.isEmpty()) NameError.Empty else null
        val error = nameEmptyError
        messageUsState.update {
            it.copy(
                name = name,
                nameError = error,
                isSubmitEnabled = isSubmitEnabled(name = name, nameError = error),
            )
        }
    }

    fun onNearbyTabSelected(tab: ViewMode) {
        nearbyState.update { it.copy(selectedNearbyTab = tab) }
    }

    fun onSiteMapSelected(siteMap: SiteMap) {
        siteMapStateFlow.update { it.copy(selectedSiteMap = siteMap) }
    }

    /**
     * Submits the arguments given, not the fields held in messageUsState, together with the
     * project name ("" before load), projectId, deeplinkUrl and share URL. showSuccess is reset
     * first, so every success is a change from false to true.
     */
    fun onSubmitBookingForm(name: String, email: String, mobile: String) {
        messageUsState.update { it.copy(showSuccess = false, isLoading = true, error = null) }
        viewModelScope.launch {
            projectDetailsRepository.submitEnquiry(name, email, mobile, projectState.value.project?.name ?: "", projectId, deeplinkUrl, getShareUrl())
                .onSuccess {
                    messageUsState.update { it.copy(showSuccess = true, isLoading = false, error = null) }
                }
                .onFailure { throwable ->
                    messageUsState.update { it.copy(showSuccess = false, isLoading = false, error = throwable) }
                }
        }
    }

    /**
     * The tab is stored as given, without checking that it is in tourTabs.
     */
    fun onTourTabSelected(tourTab: TourTab) {
        galleryState.update { it.copy(selectedTourTab = tourTab) }
    }

    /**
     * A null items list becomes an empty list. The list is a snapshot taken at click time, so a
     * later reload does not change an open sheet.
     */
    fun onViewAllFacilities() {
        bottomSheetUiStateFlow.update {
            it.copy(showing = true, content = BottomSheetUiState.AllFacilitiesBottomSheet(facilitiesState.value.items ?: listOf()))
        }
    }

    /**
     * Same snapshot rule as onViewAllFacilities, applied to highlights.
     */
    fun onViewAllHighlights() {
        bottomSheetUiStateFlow.update {
            it.copy(showing = true, content = BottomSheetUiState.AllHighlightsBottomSheet(highlightsState.value.items ?: listOf()))
        }
    }

    fun onViewAllUnitTypes() {
        bottomSheetUiStateFlow.update {
            it.copy(showing = true, content = BottomSheetUiState.AllUnitTypesBottomSheet(unitTypesState.value.items ?: listOf()))
        }
    }

    fun onViewMap() {
        bottomSheetUiStateFlow.update {
            it.copy(showing = true, content = BottomSheetUiState.Maps)
        }
    }

    /**
     * Defaults read the current form state, so each change handler passes only its own field and
     * error. Example: name "Ann" with no error, a valid email and an empty mobile give false; any
     * non-empty mobile then gives true.
     */
    private fun isSubmitEnabled(
        name: String = messageUsState.value.name,
        nameError: NameError? = messageUsState.value.nameError,
        email: String = messageUsState.value.email,
        emailError: EmailError? = messageUsState.value.emailError,
        mobile: String = messageUsState.value.mobile,
        mobileError: MobileError? = messageUsState.value.mobileError,
    ): Boolean {
        return name.isNotEmpty() && nameError == null &&
            email.isNotEmpty() && emailError == null &&
            mobile.isNotEmpty() && mobileError == null
    }

    // Pages of nearby infrastructures of the given type around the project's location
    private fun nearestFlowFor(type: Infrastructure.Type) = projectState.mapLatest { it.project?.address?.location }
        .filterNotNull()
        .flatMapLatest { location ->
            flow { emitAll(projectDetailsRepository.observeInfrastructures(location, type, ProjectRadius)) }
        }

    /**
     * Trains and schools load in parallel with async, but results are applied only after both
     * awaits return. isLoading is cleared once at the end whether each result succeeded or failed.
     * Schools keep the first two after mapping through InfrastructureToSchool.
     */
    private fun fetchNearest(location: Location) {
        nearestState.update { it.copy(from = location, schoolError = null, trainError = null, isLoading = true) }
        viewModelScope.launch {
            val fetchTrainsDeferred = async { trainInfrastructures(location) }
            val fetchSchoolsDeferred = async { schoolInfrastructures(location) }

            val trainsResult = fetchTrainsDeferred.await()
            val schoolsResult = fetchSchoolsDeferred.await()

            schoolsResult
                .onSuccess { result ->
                    nearestState.update {
                        it.copy(
                            schools = result
                                .asSequence()
                                .map(InfrastructureToSchool)
                                .take(2)
                                .toList(),
                        )
                    }
                }
                .onFailure { throwable ->
                    nearestState.update { it.copy(schoolError = throwable) }
                }

            // Stations are grouped by name and keep only the known train lines
            trainsResult
                .onSuccess { result ->
                    nearestState.update {
                        // Grouping example: results named "Alpha", "Alpha " and "Beta" give two
                        // stations, with Alpha built from the first two. A result whose trimmed
                        // description is not a TrainLines key adds no line, so lines can be empty.
                        // location comes from the group's first result. groupBy keeps
                        // first-appearance order, so take(2) keeps the first two distinct
                        // stations.
                        it.copy(
                            trains = result
                                .groupBy { i -> i.name.trim() }
                                .map { (name, infrastructures) ->
                                    Train(
                                        name = name,
                                        lines = infrastructures
                                            .filter { i -> TrainLines.containsKey(i.description.trim()) }
                                            .map { i -> TrainLines[i.description.trim()] as TrainLine },
                                        location = infrastructures.first().address.location,
                                    )
                                }
                                .take(2),
                        )
                    }
                }
                .onFailure { throwable ->
                    nearestState.update {
                        it.copy(
                            trainError = throwable,
                        )
                    }
                }
            nearestState.update { it.copy(isLoading = false) }
        }
    }
}
