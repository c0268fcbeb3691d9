/*
 * Ties CountryPagerAdapter to MainNewActivity, passing the activity, fragment manager and
 * selection through unchanged.
 */
package com.welsavo.ui.mainnavi

import androidx.fragment.app.FragmentManager

import app.listing.ui.CountryPagerAdapter

class MainPagerAdapter(activity: MainNewActivity, fragmentManager: FragmentManager, selection: String): CountryPagerAdapter(
    activity,
    fragmentManager,
    selection
)
