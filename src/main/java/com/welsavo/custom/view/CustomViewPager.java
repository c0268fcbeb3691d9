/*
 * Puts a direction gate in front of ViewPager's touch handling. Both touch callbacks ask
 * isSwipeAllowed first and return false without passing the event on when it refuses. The gate
 * keeps the x of the latest down event in initialX and compares each move against it.
 */
package com.welsavo.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be limited to one direction or turned off, so that a wizard moves
 * only through setCurrentItem. Swiping left shows the next page, swiping right the previous one.
 */
public class CustomViewPager extends ViewPager {

    public enum SwipeDirection {
        all, left, right, none
    }

    private SwipeDirection allowedSwipeDirection = SwipeDirection.all;
    private float initialX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.allowedSwipeDirection = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (allowedSwipeDirection == SwipeDirection.all) return true;
        if (allowedSwipeDirection == SwipeDirection.none) return false;
        // The down event is always stored and passed on, so later moves have a start point to
        // compare with.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diffX = event.getX() - initialX;
            // Example: down at x=100 and a move to x=140 give diffX=40, a finger going right
            // toward the previous page, so the move is refused when only left is allowed.
            if (diffX > 0 && allowedSwipeDirection == SwipeDirection.left) return false;
            if (diffX < 0 && allowedSwipeDirection == SwipeDirection.right) return false;
        }
        // Up, cancel and other actions pass through, as do moves in the allowed direction and
        // moves with no horizontal change.
        return true;
    }
}
