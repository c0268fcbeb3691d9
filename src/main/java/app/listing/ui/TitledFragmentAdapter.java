/*
 * Keeps parallel lists of fragments and titles for a FragmentStatePagerAdapter, with index i of
 * each list belonging to the same page. Every add or remove calls notifyDataSetChanged.
 * getItemPosition returns -2, PagerAdapter.POSITION_NONE, so the pager drops and rebuilds each
 * existing page after any change.
 */
package app.listing.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public TitledFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range index throws before either list changes; the exception is printed and
     * nothing is removed.
     */
    public void removeFragmentAt(int i) {
        try {
            this.fragments.remove(i);

            this.titles.remove(i);

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes by value and independently: the first equal fragment and the first equal title
     * string.
     */
    public void removeFragment(Fragment fragment, String title) {
        this.fragments.remove(fragment);
        this.titles.remove(title);
        notifyDataSetChanged();
    }


    public int getItemPosition(Object object) {
        return -2;
    }

    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        // Positions outside the titles list return null instead of throwing.
        return (CharSequence) ((this.titles == null || position >= this.titles.size() || position <= -1) ? null : this.titles.get(position));
    }
}
