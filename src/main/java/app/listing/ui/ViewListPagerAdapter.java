/*
 * Serves a fixed list of views, built in advance, as ViewPager pages. Each view is added to the
 * pager when its page is needed and removed when the page is dropped. The view itself serves as
 * the page key, and isViewFromObject matches it by identity. The views stay in the list, so a page
 * returns with its same view and state.
 */
package app.listing.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
    public ArrayList<View> pages = new ArrayList<>();
    public Context context;

    public ViewListPagerAdapter(Context context, ArrayList<View> pages) {
        super();
        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((View) object);
    }

    /**
     * The container is cast to ViewPager, so this adapter only works when it is attached to a
     * ViewPager. A view that still has another parent cannot be added here.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state, and the pages are rebuilt only
        // from the list.
        return null;
    }
}
