package com.welsavo.ui.mainnavi.mlistings

import app.listing.ListingPopUpStore
import com.welsavo.ui.AuthActivity
import config.FeatureFlags
import org.koin.android.ext.android.inject
import util2.AppPreferences

class MListingsActivity : AuthActivity() {

    /**
     * Koin resolves these lazily, on first access rather than when the activity is constructed.
     */
    private val featureFlags: FeatureFlags by inject()
    private val listingPopUpStore: ListingPopUpStore by inject()
    private val appPreferences: AppPreferences by inject()
}
