package com.welsavo.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of zoomable photos. A pinch on a page can hand the pager a pointer index it no longer
 * tracks; that event is dropped instead of crashing the screen.
 */
public class HackyImageViewPager extends ViewPager {

    public HackyImageViewPager(Context context) {
        super(context);
    }

    public HackyImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
