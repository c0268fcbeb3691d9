/*
 * Supplies fragments and tab titles to a ViewPager from two parallel lists that addFragment
 * extends together, so title i always belongs to fragment i. Returning POSITION_NONE makes the
 * pager drop and rebuild every page after each notifyDataSetChanged. When a page becomes primary,
 * setPrimaryItem enables nested scrolling on that page's NestedScrollView and disables it on every
 * other fragment whose view exists.
 */
package app.listing.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;

public class TabPagerAdapter extends FragmentStatePagerAdapter

{

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);

        // Ensure that the adapter is notified when new data is added
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returns null for a position outside the title list instead of throwing.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.size() && position > -1) {
            return titles.get(position);
        }
        return null;
    }


    /**
     * The object is checked both as a NestedScrollView itself and as a Fragment whose view holds
     * one with IdRes.nestedScrollview. Fragments whose view is not created yet are skipped, and
     * any exception is printed so the pager keeps running.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        try {
            // Enable nested scroll only for the current item
            if (object instanceof NestedScrollView) {
                ((NestedScrollView) object).setNestedScrollingEnabled(true);
            }
            View nestedScrollView = (object instanceof Fragment && ((Fragment) object).getView() != null)
                    ? ((Fragment) object).getView().findViewById(IdRes.nestedScrollview) : null;
            if (nestedScrollView != null && nestedScrollView instanceof NestedScrollView)
                ((NestedScrollView) nestedScrollView).setNestedScrollingEnabled(true);
            // Disable nested scroll for all other items
            for (int i = 0; i < getCount(); i++) {
                if (i != position) {
                    Fragment fragment = fragments.get(i);
                    if (fragment.getView() != null) {
                        nestedScrollView = fragment.getView().findViewById(IdRes.nestedScrollview);
                        if (nestedScrollView != null && nestedScrollView instanceof NestedScrollView)
                            ((NestedScrollView) nestedScrollView).setNestedScrollingEnabled(false);
                    }
                }
            }

            // Request a layout pass on the container
            container.requestLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
