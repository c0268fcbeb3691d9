package app.listing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import util2.AppPreferences

/**
 * Remembers whether the one-time post-listing pop-up (telrevex.ListingPopUpDialogFragment, shown
 * from My listings) was shown, in the app's preferences.
 */
class ListingPopUpStore(private val preferences: AppPreferences) {

    fun isListingPopUpShown(): Flow<Boolean> = flowOf(preferences.getInt(KEY) == 1)

    suspend fun markListingPopUpShown() {
        preferences.putInt(KEY, 1)
    }

    private companion object {
        const val KEY = "spk_listing_popup_shown"
    }
}
