/*
 * Places the view behind flush against the right padding edge and the front view at the left
 * padding edge. Only the front view moves, horizontally between closeLeft and openLeft, which is
 * closeLeft minus the width of the view behind. ViewDragHelper does the moving, driven by touches
 * through DragCallback or by open and close, while onLayout places the front view from the current
 * state. Every state change goes through setState, which reports it to the listener unless reset
 * has set aborted. The next open, close or captured drag clears that flag again.
 */
package com.welsavo.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row that slides its front view (the last child) to the left to reveal the view behind it (the
 * first child, kept at the right edge). States, as SwipeRevealManager reads them: 0 closed,
 * 1 closing, 2 open, 3 opening, 4 dragging.
 */
public class MSwipeRevealLayout extends ViewGroup {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    private View mainView;
    private View secondaryView;
    private final ViewDragHelper dragHelper;
    private DragStateChangeListener dragStateChangeListener;
    /**
     * Starts closed, so the first layout puts the front view at closeLeft.
     */
    private int state = STATE_CLOSE;
    private boolean lockDrag = false;
    /**
     * Set by the first onLayout; until then open and close jump instead of sliding.
     */
    private boolean laidOut = false;
    private boolean aborted = false;

    public MSwipeRevealLayout(Context context) {
        this(context, null);
    }

    public MSwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        this.dragStateChangeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    /** True until the first layout pass has placed the two views. */
    public boolean needsLayout() {
        return !laidOut;
    }

    /** Stops a running drag or slide without reporting a state change. */
    public void reset() {
        // aborted is set before abort so that the idle state abort can trigger through
        // onViewDragStateChanged is still stored but not reported.
        aborted = true;
        dragHelper.abort();
    }

    public void open(boolean animation) {
        moveTo(openLeft(), animation, STATE_OPENING, STATE_OPEN);
    }

    public void close(boolean animation) {
        moveTo(closeLeft(), animation, STATE_CLOSING, STATE_CLOSE);
    }

    private void moveTo(int left, boolean animation, int movingState, int endState) {
        aborted = false;
        // With no front view nothing can move, so the end state is set directly.
        if (mainView == null) {
            setState(endState);
            return;
        }
        // A slide needs a laid-out view; smoothSlideViewTo starts it, and computeScroll advances
        // it frame by frame.
        if (animation && laidOut) {
            setState(movingState);
            dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Any running slide is stopped first, so the offset below starts from where the view
            // now rests.
            dragHelper.abort();
            // offsetLeftAndRight takes a delta, hence target minus current left: from 16 to -184
            // is an offset of -200.
            mainView.offsetLeftAndRight(left - mainView.getLeft());
            setState(endState);
        }
    }

    private int closeLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        // Example: left padding 16 and a view behind 200 wide give openLeft -184; with no view
        // behind, open equals closed.
        return closeLeft() - (secondaryView == null ? 0 : secondaryView.getWidth());
    }

    private void setState(int newState) {
        // A repeated state is neither stored again nor reported, so the listener hears each change
        // once.
        if (state == newState) return;
        state = newState;
        if (dragStateChangeListener != null && !aborted) {
            dragStateChangeListener.onDragStateChanged(newState);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With two or more children the first is the view behind and the last the front view; with
        // one child it is the front view and nothing is revealed.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(getChildCount() - 1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Each dimension takes the largest child, then adds padding, and resolveSize fits the
            // result to the parent's specs.
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (mainView != null && secondaryView != null
                && secondaryView.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            // The view behind takes the front view's height.
            secondaryView.measure(MeasureSpec.makeMeasureSpec(secondaryView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mainView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            // Height is recomputed from these two views alone, which now share the front view's
            // height.
            height = Math.max(mainView.getMeasuredHeight(), secondaryView.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is this layout's own width, so right is in its own coordinates.
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        if (secondaryView != null) {
            secondaryView.layout(right - secondaryView.getMeasuredWidth(), top,
                    right, top + secondaryView.getMeasuredHeight());
        }
        if (mainView != null) {
            // Placing by state keeps an open or opening row open across layout passes; a row that
            // is closing or dragging is laid out closed.
            int left = (state == STATE_OPEN || state == STATE_OPENING) ? openLeft() : closeLeft();
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
        laidOut = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, ViewGroup's default handling applies, so children get the touches and no
        // drag starts.
        if (lockDrag) return super.onInterceptTouchEvent(ev);
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming, which ViewDragHelper needs to
        // follow the drag.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a slide started by moveTo or onViewReleased; once it ends, ViewDragHelper turns
        // idle and onViewDragStateChanged sets the final state.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            aborted = false;
            // Only the front view can be grabbed, and each grab clears aborted so that its state
            // changes are reported again.
            return !lockDrag && child == mainView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the front view between openLeft and closeLeft: with -184 and 16, a drag to 40
            // stays at 16.
            return Math.max(openLeft(), Math.min(left, closeLeft()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The width of the view behind, which ViewDragHelper uses for its slop checks and
            // slide durations.
            return closeLeft() - openLeft();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling decides; otherwise the nearer end wins.
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < (openLeft() + closeLeft()) / 2);
            // Example: openLeft -184 and closeLeft 16 put the midpoint at -84. Released with no
            // velocity at -100 it opens, at -50 it closes; any rightward fling closes.
            setState(open ? STATE_OPENING : STATE_CLOSING);
            dragHelper.settleCapturedViewAt(open ? openLeft() : closeLeft(), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(MSwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setState(STATE_DRAGGING);
            } else if (dragState == ViewDragHelper.STATE_IDLE && mainView != null) {
                // When idle, a front view at exactly closeLeft counts as closed and any other
                // position as open.
                setState(mainView.getLeft() == closeLeft() ? STATE_CLOSE : STATE_OPEN);
            }
        }
    }
}
