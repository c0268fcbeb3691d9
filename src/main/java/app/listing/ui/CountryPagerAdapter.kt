/*
 * Supplies the two tabs of a fragment pager: a search fragment at position 0 and a post-listing
 * fragment at position 1, with titles from string resources. The country field picks a branch,
 * matched without regard to case, but each branch gives the same count, fragments and titles. So,
 * apart from the log line in getPageTitle, changing the country does not change what is shown. Any
 * position other than 1 is treated as search.
 */
package app.listing.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.home.HomeSearchFragment
import app.home.PostListingFragment
import app.resources.StringRes
import util2.DebugLog

open class CountryPagerAdapter(val mContext: Context, fm: FragmentManager, var country: String?) : FragmentStatePagerAdapter(fm) {

    /**
     * Every branch returns 2, including a null or unknown country.
     */
    override fun getCount(): Int {
        if (country != null && country.equals("PHL", true)) {
            return 2
        }
        if (country != null && country.equals("MYS", true)) {
            return 2
        }
        return 2
    }

    /**
     * A new fragment is created on each call; FragmentStatePagerAdapter keeps the state of pages
     * it removes and restores it into the new instance.
     */
    override fun getItem(position: Int): Fragment {

        if (country != null && country.equals("PHL", true)) {
            return if (position == 1) {
                PostListingFragment.newInstance(screenSource = "Post Your Listings")
            } else {
                HomeSearchFragment()
            }
        }
        if (country != null && country.equals("MYS", true)) {
            return if (position == 1) {
                PostListingFragment.newInstance(screenSource = "Post Your Listings")
            } else {
                HomeSearchFragment()
            }
        }

        return if (position == 1) {
            PostListingFragment.newInstance(screenSource = "Post Your Listings")
        } else {
            HomeSearchFragment()
        }
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild all pages, for example after the country
     * field is changed.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * Positions past 1 get a null title, and each call writes the position and country through
     * DebugLog.logError.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        DebugLog.logError(CountryPagerAdapter::class.java.simpleName, "getPageTitle - $position current country $country")
        if (country != null && country.equals("PHL", true)) {
            return when (position) {
                0 -> mContext.getString(StringRes.tab_search)
                1 -> mContext.getString(StringRes.tab_post_listing)
                else -> null
            }
        }
        if (country != null && country.equals("MYS", true)) {
            return when (position) {
                0 -> mContext.getString(StringRes.tab_search)
                1 -> mContext.getString(StringRes.tab_post_listing)
                else -> null
            }
        }
        return when (position) {
            0 -> mContext.getString(StringRes.tab_search)
            1 -> mContext.getString(StringRes.tab_post_listing)
            else -> null
        }
    }

}
