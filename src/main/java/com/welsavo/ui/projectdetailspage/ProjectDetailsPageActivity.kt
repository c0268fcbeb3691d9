/*
 * Shows one project's detail screen and sends the user's actions on it to other screens and apps.
 * onCreate first gives the view model a mobile prefix and number, taken from the stored user
 * record or from the saved country preference. It then runs InternalLinksLoader on the IO
 * dispatcher and collects two view model flows: one closes the screen when the project does not
 * exist, the other drives the loading dialog, error toast and success screen of the message-us
 * form. The Compose content gets the activity itself and calls its public methods for contact
 * channels, sharing, the gallery and the photo viewers. Countries picked in the picker dialog come
 * back through onCountrySelected as a new prefix.
 */
package com.welsavo.ui.projectdetailspage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.welsavo.models.domain.Gallery
import com.welsavo.models.domain.SiteMap
import com.welsavo.models.domain.Unit
import com.welsavo.models.view.CountryViewItem
import com.welsavo.models.viewmodel.projectdetails.GalleryTab
import com.welsavo.models.viewmodel.projectdetails.GalleryUiState
import com.welsavo.models.viewmodel.projectdetails.MobilePrefix
import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import com.welsavo.models.viewmodel.projectdetails.getCountry
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.newonboarding.OBBookingSuccessActivity
import app.resources.AppBase
import com.welsavo.R
import app.pin.CountryPickerDialog
import app.pin.LoadingDialog
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import projectdetails.ContactChannel
import app.repository.UserRealmHelper
import app.theme.CitrusTheme
import util2.AppHelper
import util2.AppPreferences
import util2.JsonFileStore
import util2.getCountryInfo

class ProjectDetailsPageActivity : AuthActivity(), CountryPickerDialog.CountrySelectionListener {
    /**
     * Despite its name, this is the country picker opened by showMobilePrefix; its picks arrive in
     * onCountrySelected because the activity registers itself as the listener.
     */
    private val shareSheet by lazy { CountryPickerDialog(this).setListener(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    @Volatile
    internal var messengerUrl: String = ""
    @Volatile
    internal var whatsAppPhone: String = ""
    @Volatile
    internal var viberNumber: String = ""
    @Volatile
    internal var fallbackShareUrl: String = ""

    private val userRealmDao by lazy { UserRealmHelper.getInstance() }
    internal val sharedPreferences by lazy { AppPreferences.getInstance(this) }
    /**
     * Parsed once, on first use; if the file or its "countries" array is missing, size is 0 and
     * the list is empty, so lookups fall back to empty prefix fields.
     */
    private val countries by lazy {
        val countries = JsonFileStore.loadCountries(this)?.getJSONArray("countries")
        val size = countries?.length() ?: 0
        (0..<size).mapNotNull {
            countries?.getJSONObject(it)
        }.map { CountryViewItem(it) }
    }

    /**
     * The factory reads the ProjectId extra with !!, so an intent built without it throws here.
     * ShareUrl may be null.
     */
    internal val viewModel by viewModels<ProjectDetailsPageViewModel> {
        ProjectDetailsPageViewModel.provideFactory(
            intent.getStringExtra("ProjectId")!!,
            intent.getStringExtra("ShareUrl"),
        )
    }

    companion object {
        /**
         * Builds the intent carrying the two extras the view model factory reads; shareUrl
         * defaults to null.
         */
        fun createIntent(
            context: Context,
            projectId: String,
            shareUrl: String? = null,
        ): Intent {
            return Intent(
                context,
                ProjectDetailsPageActivity::class.java
            ).apply {
                putExtra("ProjectId", projectId)
                putExtra("ShareUrl", shareUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent, so the view model already holds a prefix when the first frame is
        // composed.
        loadMobilePrefix()
        initiateHelpline()

        // CREATED keeps collection active until the activity is destroyed, so the event is handled
        // even while the screen is stopped.
        viewModel.projectNonExistentFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { finishWithToast() }
            .launchIn(lifecycleScope)

        viewModel.messageUsUiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { state ->
                if (state.isLoading) {
                    loadingDialog.show()
                }

                // Dismisses only a dialog that is showing, so a non-loading state that arrives
                // when nothing is on screen changes nothing.
                if (state.isLoading.not() && loadingDialog.dialog.isShowing) {
                    loadingDialog.dismissDelayed()
                }

                if (state.error != null) {
                    viewModel.consumeBookingError()
                    Toast.makeText(
                        this,
                        getString(R.string.booking_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // showBookingSuccessScreen also consumes the success flag after it starts the next
                // screen.
                if (state.showSuccess) {
                    viewModel.onBottomSheetClosed()
                    showBookingSuccessScreen()
                }
            }
            .launchIn(lifecycleScope)

        setContent {
            CitrusTheme {
                ProjectDetailsPageContent(this@ProjectDetailsPageActivity)
            }
        }
    }

    private fun initiateHelpline() {
        // lifecycleScope cancels this job when the activity is destroyed; the load itself runs off
        // the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                InternalLinksLoader(this@ProjectDetailsPageActivity).load()
            }
        }
    }

    private fun startGalleryActivity(
        showPhotos: Boolean, photos: List<Gallery.Photo>,
        showVideos: Boolean, videos: List<Gallery.Video>,
        showVirtualTours: Boolean, virtualTours: List<Gallery.VirtualTour>,
        currentTab: GalleryTab,
    ) {
        // currentTab is passed by position as the last argument, after the named ones.
        val intent = ProjectGalleryActivity.createIntent(
            context = this@ProjectDetailsPageActivity,
            showPhotos = showPhotos,
            photos = photos,
            showVideos = showVideos,
            videos = videos,
            showVirtualTours = showVirtualTours,
            virtualTours = virtualTours,
            currentTab,
        )
        startActivity(intent)
    }

    // region: navigation logic

    fun onMessageOptionClick(contactChannel: ContactChannel) {
        when (contactChannel) {
            // With no Messenger URL yet, the tap does nothing.
            ContactChannel.Messenger -> if (messengerUrl.isNotEmpty()) startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    messengerUrl.toUri()
                )
            )

            // The chooser wraps an intent limited to the Viber package and has an empty title;
            // viberNumber is used as it is, even when empty.
            ContactChannel.Viber -> startActivity(
                Intent.createChooser(
                    Intent(
                        Intent.ACTION_VIEW,
                        "viber://chat?number=$viberNumber".toUri()
                    ).apply {
                        setPackage("com.viber.voip")
                    }, ""
                )
            )

            ContactChannel.WhatsApp -> {
                // Uri.encode keeps characters in the message from breaking the query string, e.g.
                // "a&b" becomes "a%26b" inside the text parameter.
                val text = getString(
                    R.string.whatsapp_share_message, viewModel.getProjectName(), viewModel.getShareUrl()
                )
                val whatsAppIntent = Intent(
                    Intent.ACTION_VIEW,
                    "https://api.whatsapp.com/send?phone=$whatsAppPhone&text=${Uri.encode(text)}".toUri()
                ).apply {
                    setPackage("com.whatsapp")
                }
                startActivity(Intent.createChooser(whatsAppIntent, ""))
            }

            // Any other channel falls through to the empty else branch and is ignored.
            ContactChannel.LiveChat -> Intercom.client().displayMessenger()
            else -> {}
        }
    }

    fun onViewGallery(galleryTab: GalleryTab) {
        // Reads the current snapshot, not a collected stream; if no gallery has loaded yet, the
        // tap does nothing.
        val galleryState = viewModel.galleryUiStateFlow.value
        if (galleryState is GalleryUiState.HasGallery) {
            startGalleryActivity(
                showPhotos = galleryState.showPhotos,
                photos = galleryState.photos,
                showVideos = galleryState.showVideos,
                videos = galleryState.videos,
                showVirtualTours = galleryState.showVirtualTours,
                virtualTours = galleryState.virtualTours,
                currentTab = galleryTab,
            )
        }
    }

    /**
     * Runs for each emission of projectNonExistentFlow: it shows the toast, sets the result, then
     * finishes.
     */
    private fun finishWithToast() {
        Toast.makeText(
            this@ProjectDetailsPageActivity,
            getString(R.string.project_not_found), Toast.LENGTH_SHORT
        ).show()
        // Tells the caller that the project no longer exists
        setResult(17)
        finish()
    }

    private fun loadMobilePrefix() {
        // If the app instance is null, toString() yields the text "null", and that is the id used
        // for the lookup.
        val userId = AppBase.getInstance()?.loginUserId.toString()
        userRealmDao.getUserRealm(null, userId).also { userRealm ->
            val prefix = if (userRealm == null) {
                val pref = sharedPreferences.getCountry()
                val country = countries.find { it.code.equals(pref, true) }
                MobilePrefix(
                    code = country?.code ?: "",
                    countryCode = country?.phone ?: "",
                    imageUrl = country?.img ?: ""
                )
            } else {
                // With a record, code is the saved preference as it stands, while phone and flag
                // come from the record's mobileCountryCode; a null code gives empty strings.
                val countryInfo = userRealm.mobileCountryCode?.let { getCountryInfo(this, it) }
                val pref = sharedPreferences.getCountry()
                MobilePrefix(
                    code = pref,
                    countryCode = countryInfo?.optString("phone") ?: "",
                    imageUrl = countryInfo?.optString("img") ?: "",
                )
            }
            viewModel.onMobilePrefixSelected(prefix)

            if (userRealm != null) {
                // Prefill the number without its two-digit country code
                val mobileStartsWith = userRealm.mobile?.take(2)
                // Only these three prefixes are stripped, e.g. "639171234567" prefills
                // "9171234567"; any other number leaves the field unchanged.
                if (mobileStartsWith == "63" || mobileStartsWith == "60" || mobileStartsWith == "65") {
                    val number = userRealm.mobile ?: userRealm.unverifiedMobile
                    viewModel.onMobileNumberChanged(number.drop(2))
                }
            }
        }
    }

    fun shareProject() {
        // Shares plain text containing only the share URL, with a fixed subject, through a chooser
        // titled from R.string.share_via.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Dwellio")
            putExtra(Intent.EXTRA_TEXT, viewModel.getShareUrl())
        }
        startActivity(
            Intent.createChooser(shareIntent, getString(R.string.share_via))
        )
    }

    fun showMobilePrefix() {
        shareSheet.show()
    }

    /**
     * Starts the success screen first and only then clears the success flag in the view model.
     */
    fun showBookingSuccessScreen() {
        val title = getString(R.string.message_us_success_message)
        val description = getString(R.string.return_to_project)
        val intent = OBBookingSuccessActivity.createIntent(
            this, false, title = title, description = description
        )
        startActivity(intent)
        viewModel.consumeBookingFormSuccess()
    }

    // endregion

    // region: Gallery navigation

    fun openPhotoViewer(
        projectName: String = getString(R.string.all), photo: Gallery.Photo, photos: List<Gallery.Photo>
    ) {
        // projectName defaults to the R.string.all text and is used as the viewer title.
        val intent = ProjectPhotoViewerActivity.createIntent(
            context = this,
            title = projectName,
            selectedPhoto = photo,
            photos = photos,
        )
        startActivity(intent)
    }

    /**
     * Passes the tapped map and the whole list so the viewer can open at that map and page through
     * the others.
     */
    fun viewSiteMapsInSlideShow(map: SiteMap, maps: List<SiteMap>) {
        val intent = SiteMapPhotoViewerActivity.createIntent(
            context = this,
            selectedSiteMap = map,
            siteMaps = maps,
        )
        startActivity(intent)
    }

    /**
     * The viewer gets only the single unit type.
     */
    fun viewUnitTypeSlideShow(unit: Unit) {
        val intent = UnitTypesPhotoViewerActivity.createIntent(
            context = this,
            unitType = unit,
        )
        startActivity(intent)
    }

    // endregion

    // region: CountrySelectionListener
    override fun onCountrySelected(obj: JSONObject?) {
        // getString throws when "img" is missing; the catch only prints the stack trace, so the
        // view model keeps its previous prefix. With a null obj, phone, code and url are all null
        // before buildImageUrl.
        try {
            val phone = obj?.optString("phone")
            val code = obj?.optString("code")
            var url = obj?.getString("img")
            // The flag URL is sized to the country_flag_width and country_flag_height dimensions
            // in pixels.
            url = AppHelper.buildImageUrl(
                url,
                resources.getDimensionPixelSize(R.dimen.country_flag_width),
                resources.getDimensionPixelSize(R.dimen.country_flag_height)
            )
            val prefix = MobilePrefix(
                code = code ?: "",
                countryCode = phone ?: "",
                imageUrl = url ?: ""
            )
            viewModel.onMobilePrefixSelected(prefix)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancelling the picker leaves the current prefix untouched.
     */
    override fun onCancel() {
    }
    // endregion
}
