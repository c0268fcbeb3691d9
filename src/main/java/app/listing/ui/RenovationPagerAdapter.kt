/*
 * Pages through renovation items, one WebContentFragment per item, with tab titles taken from a
 * separate list that must be the same length. For example, 3 items and 2 titles throw
 * IllegalArgumentException when the adapter is built.
 */
package app.listing.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.content.WebContentFragment
import com.welsavo.models.pojo.RenovationItem

class RenovationPagerAdapter(fm: FragmentManager, private val renoItems: ArrayList<RenovationItem>, private val titles: List<String>) : FragmentStatePagerAdapter(fm) {

    init {
        if (renoItems.size != titles.size) {
            throw IllegalArgumentException("Sizes must be equal")
        }
    }

    override fun getCount(): Int = renoItems.size

    /**
     * region, bucket and key must be non-null, because the !! operator throws NullPointerException
     * otherwise. bannerImg is passed on as it is.
     */
    override fun getItem(position: Int): Fragment {
        val bannerImg = renoItems[position].bannerImg
        val region = renoItems[position].region!!
        val bucket = renoItems[position].bucket!!
        val key = renoItems[position].key!!
        return WebContentFragment.newInstance(bannerImg, region, bucket, key)
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged rebuilds
     * all pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
