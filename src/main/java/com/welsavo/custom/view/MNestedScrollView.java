package com.welsavo.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll container of the home page (RefreshScrollBinding.nestedScroll), scrolled back to the
 * top by HomeFragment.scrollToTop.
 */
public class MNestedScrollView extends NestedScrollView {

    public MNestedScrollView(Context context) {
        super(context);
    }

    public MNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
