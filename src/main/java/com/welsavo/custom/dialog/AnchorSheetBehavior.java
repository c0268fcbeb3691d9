/*
 * Turns a CoordinatorLayout child into a bottom sheet with an extra resting point, the anchor,
 * between collapsed and expanded. onLayoutChild computes the expanded, anchor and collapsed tops
 * and the parent height used for hiding, then places the child for the current state. Touches go
 * through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper, whose callback clamps the
 * drag and picks a resting state on release. Scrolls of the first nested scrolling child move the
 * sheet in onNestedPreScroll and are settled in onStopNestedScroll. Every slide ends through
 * SettleRunnable, and setState and onPositionChanged report changes to the AnchorSheetCallback.
 * onLayoutChild must run first, since it creates the drag helper and the view references that the
 * other handlers dereference.
 */
package com.welsavo.custom.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class AnchorSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
  /**
   * The cap in pixels per second used by getYVelocity. Only the attribute constructor sets it,
   * from the system's scaled maximum fling velocity.
   */
  public float maximumFlingVelocity;
  /**
   * True once onNestedPreScroll has moved the sheet for the tracked scroller since the nested
   * scroll began. onStopNestedScroll settles only when this is set, and clears it afterward.
   */
  public boolean nestedScrolled;

  public static class ClampHelper {
    /**
     * Assumes min is not above max; if it is, a value below min returns min without max being
     * checked. Example: clamp(950, 100, 900) returns 900.
     */
    public static int clamp(int value, int min, int max) {
      if (value < min) {
        value = min;
      } else if (value > max) {
        value = max;
      }
      return value;
    }
  }

  /**
   * Re-posts itself while viewDragHelper.continueSettling(true) is true, and only then applies targetState.
   */
  public class SettleRunnable implements Runnable {
    public final int targetState;
    public final View view;

    public SettleRunnable(View view, int targetState) {
      this.view = view;
      this.targetState = targetState;
    }

    @Override
    public void run() {
      // A null helper skips the animation and applies the target state at once.
      if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
        ViewCompat.postOnAnimation(this.view, this);
      } else {
        // The state is 2 while settling, so setState skips its own slide and only records and
        // reports the target.
        setState(this.targetState);
      }

    }
  }

  /**
   * Only the state int is saved. The offsets are recomputed in the next onLayoutChild.
   */
  public static class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
    public final int state;

    public SavedState(Parcel source) {
      super(source);
      // The read order must mirror writeToParcel: superclass data first, then the state int.
      this.state = source.readInt();
    }

    public SavedState(Parcelable superState, int state) {
      super(superState);
      this.state = state;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.state);
    }
  }

  public final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
    @Override
    public void onViewDragStateChanged(int state) {
      // ViewDragHelper state 1 is STATE_DRAGGING and is mirrored as this behavior's dragging
      // state. The helper's idle and settling states are not mirrored; release and SettleRunnable
      // set the resting state instead.
      if (state == 1) {
        setState(1);
      }

    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
      // No new capture is allowed mid-drag or while the gesture began on the nested scroller. When
      // the sheet is expanded, the pointer that touched the scroller is refused while that
      // scroller can still scroll up, so the content scrolls before the sheet moves. Otherwise
      // only the sheet view itself can be captured.
      if (state == 1) {
        return false;
      } else if (touchingScrollingChild) {
        return false;
      } else {
        if (state == 3 && activePointerId == pointerId) {
          View scroll = nestedScrollingChildRef.get();
          if (scroll != null && ViewCompat.canScrollVertically(scroll, -1)) {
            return false;
          }
        }

        return viewRef != null && viewRef.get() == child;
      }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
      onPositionChanged(top);
    }

    // Hides only when hideable and shouldHide agrees. Zero or upward velocity snaps to the nearest
    // of anchor, expanded or collapsed, and any downward velocity collapses. Example: expanded 100,
    // half 400, collapsed 900, top 300 gives half (distance 100 against 200).
    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
      int top;
      int targetState;
      if (hideable && shouldHide(releasedChild, yVelocity)) {
        top = parentHeight;
        targetState = 5;
      } else if (yVelocity <= 0.0F) {
        top = releasedChild.getTop();
        if (Math.abs(top - halfExpandedOffset) < Math.abs(top - expandedOffset)
                && Math.abs(top - halfExpandedOffset) < Math.abs(top - collapsedOffset)) {
          top = halfExpandedOffset;
          targetState = 7;
        } else if (Math.abs(top - expandedOffset) < Math.abs(top - collapsedOffset)) {
          top = expandedOffset;
          targetState = 3;
        } else {
          top = collapsedOffset;
          targetState = 4;
        }
      } else {
        top = collapsedOffset;
        targetState = 4;
      }

      // settleCapturedViewAt returns false when the child already sits at top, and the state is
      // then set at once. Otherwise the state becomes 2 (from 1, which has no target top, so
      // nothing re-slides) until SettleRunnable finishes.
      if (viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
        setState(2);
        ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, targetState));
      } else {
        setState(targetState);
      }

    }

    // The vertical range ends at parentHeight when hideable, else at collapsedOffset. Left stays
    // fixed, and getViewVerticalDragRange returns the same span.
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
      return ClampHelper.clamp(top, expandedOffset, hideable ? parentHeight : collapsedOffset);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
      return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
      return hideable ? parentHeight - expandedOffset : collapsedOffset - expandedOffset;
    }
  };

  /**
   * The pointer that went down on the nested scroller, or INVALID_POINTER. getYVelocity also reads
   * velocity for this pointer.
   */
  public int activePointerId;
  /**
   * Both are tops in parent pixels, set in onLayoutChild. expandedOffset is where the whole child
   * shows and is never below 0. collapsedOffset is where only peekHeight shows, and is never above
   * expandedOffset.
   */
  public int collapsedOffset;
  public int expandedOffset;
  public boolean hideable;
  /**
   * The anchor top. While halfExpandedRatio is not -1 it comes from that ratio, otherwise from
   * peekHeightFromBottom. It is never above expandedOffset.
   */
  public int halfExpandedOffset;
  /**
   * Example: with the default 0.25 and a parent height of 2000, the anchor top is 500. A child
   * only 1200 tall has expandedOffset 800, which wins, so the anchor top becomes 800.
   */
  public float halfExpandedRatio = 0.25F;
  /**
   * Holds -1 until setAnchorOffset is called. It is used only once halfExpandedRatio is -1.
   */
  public float peekHeightFromBottom;

  /**
   * Only onInterceptTouchEvent reads this, so turning it off stops new gestures from being
   * intercepted.
   */
  public boolean draggable;
  /**
   * Set on an ACTION_DOWN outside both the sheet and the scroller, and it blocks capture for that
   * gesture. onInterceptTouchEvent clears it on up or cancel.
   */
  public boolean ignoreEvents;
  /**
   * Holds the dy of the last pre-scroll. onStopNestedScroll reads its sign to choose between
   * snapping to the nearest point and collapsing.
   */
  public int lastNestedScrollDy;
  public int parentHeight;
  /**
   * Weak references that onLayoutChild refreshes on every layout. Both are null before the first
   * layout.
   */
  public WeakReference<V> viewRef;

  public int peekHeight;
  public WeakReference<View> nestedScrollingChildRef;
  /**
   * The y of the last ACTION_DOWN seen by onInterceptTouchEvent. Later moves are compared with it
   * against the touch slop.
   */
  public int initialY;
  public boolean touchingScrollingChild;
  /**
   * Obtained lazily, then recycled and nulled on each ACTION_DOWN by resetVelocityTracker, so it
   * covers one gesture at a time.
   */
  public VelocityTracker velocityTracker;
  public ViewDragHelper viewDragHelper;

  // 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden, 7 anchored (half expanded)
  public int state;
  /**
   * May be null; every use checks it first.
   */
  public AnchorSheetCallback callback;

  /**
   * With no attributes, the peek height is 0 and the sheet is not hideable until the setters are
   * called.
   */
  public AnchorSheetBehavior() {
    this.peekHeightFromBottom = -1.0F;
    this.draggable = true;
    this.state = 4;
  }

  public AnchorSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.peekHeightFromBottom = -1.0F;
    this.draggable = true;
    this.state = 4;
    // Reads the BottomSheetBehavior layout attributes, so behavior_peekHeight and
    // behavior_hideable set in XML apply here too.
    TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.BottomSheetBehavior_Layout);
    int value = com.google.android.material.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight;
    TypedValue peekValue = a.peekValue(value);
    // A raw data value of -1 is passed on as is, not read as a dimension. setPeekHeight then
    // stores a peek height of 0 for it.
    if (peekValue != null && peekValue.data == -1) {
      this.setPeekHeight(peekValue.data);
    } else {
      this.setPeekHeight(a.getDimensionPixelSize(value, -1));
    }

    this.setHideable(a.getBoolean(com.google.android.material.R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false));
    a.recycle();
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.maximumFlingVelocity = (float)configuration.getScaledMaximumFlingVelocity();
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
    // Resets per nested scroll, so a stop that had no pre-scroll does not settle the sheet.
    this.lastNestedScrollDy = 0;
    this.nestedScrolled = false;
    // Only vertical nested scrolls are accepted. Returning false tells CoordinatorLayout not to
    // send the rest of this scroll.
    return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
    // Only the scroller found at layout is followed; other targets leave consumed untouched.
    if (target == this.nestedScrollingChildRef.get()) {
      int currentTop = child.getTop();
      int newTop = currentTop - dy;
      // A positive dy pushes content up, and the sheet rises first but stops at expandedOffset.
      // Example: with top 500, expanded 100 and dy 450, newTop is 50, so only 400 is consumed and
      // the content scrolls the remaining 50.
      if (dy > 0) {
        if (newTop < this.expandedOffset) {
          consumed[1] = currentTop - this.expandedOffset;
          ViewCompat.offsetTopAndBottom(child, -consumed[1]);
          // The child is already at expandedOffset, so setState finds no distance to slide and
          // records the state directly.
          this.setState(3);
        } else {
          consumed[1] = dy;
          ViewCompat.offsetTopAndBottom(child, -dy);
          this.setState(1);
        }
      } else if (dy < 0) {
        // Downward, the sheet moves only after the content has scrolled to its top. It stops at
        // collapsedOffset unless the sheet is hideable.
        if (!ViewCompat.canScrollVertically(target, -1)) {
          if (newTop <= this.collapsedOffset || this.hideable) {
            consumed[1] = dy;
            ViewCompat.offsetTopAndBottom(child, -dy);
            this.setState(1);
          } else {
            // This value is not positive, so the child moves down to exactly collapsedOffset.
            consumed[1] = currentTop - this.collapsedOffset;
            ViewCompat.offsetTopAndBottom(child, -consumed[1]);
            this.setState(4);
          }
        }
      }

      // These are recorded for onStopNestedScroll: the slide so far, the direction of the last
      // step, and the fact that a move happened.
      this.onPositionChanged(child.getTop());
      this.lastNestedScrollDy = dy;
      this.nestedScrolled = true;
    }

  }

  /**
   * Reports the slide as 0 at collapsedOffset and 1 at expandedOffset, as BottomSheetBehavior
   * does.
   */
  public final void onPositionChanged(int top) {
    View view = this.viewRef.get();
    if (view != null && this.callback != null) {
      // A range of 0 (a peek as large as the child) reports 1 instead of dividing by zero.
      // Example: with collapsed 900 and expanded 100, top 500 gives 0.5, and a top of 1000 while
      // hiding gives -0.125.
      int range = this.collapsedOffset - this.expandedOffset;
      this.callback.onSlide(view, range == 0 ? 1.0F : (float)(this.collapsedOffset - top) / range);
    }
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    // Before the first layout there is no helper, and the event is claimed without any handling.
    if (this.viewDragHelper == null) {
      return true;
    } else if (!child.isShown()) {
      return false;
    } else {
      int action = event.getActionMasked();
      // Only ACTION_UP is reported here; onInterceptTouchEvent reports both down and up.
      if (this.callback != null && action == MotionEvent.ACTION_UP) {
        this.callback.onTouchAction(action);
      }
      // A down that arrives during a drag is consumed without reaching the helper.
      if (this.state == 1 && action == MotionEvent.ACTION_DOWN) {
        return true;
      } else {
        this.viewDragHelper.processTouchEvent(event);
        // The tracker is reset after the helper has seen the down, and that down is then added to
        // the fresh tracker.
        if (action == MotionEvent.ACTION_DOWN) {
          this.resetVelocityTracker();
        }

        if (this.velocityTracker == null) {
          this.velocityTracker = VelocityTracker.obtain();
        }

        this.velocityTracker.addMovement(event);
        // Captures explicitly once a move exceeds the touch slop from initialY.
        if (action == MotionEvent.ACTION_MOVE && !this.ignoreEvents && Math.abs((float)this.initialY - event.getY()) > (float)this.viewDragHelper.getTouchSlop()) {
          this.viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }

        return true;
      }
    }
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
    // A fling from the tracked scroller is consumed by the sheet unless the sheet is expanded,
    // where the superclass's answer decides. Flings from other targets are never consumed.
    return target == this.nestedScrollingChildRef.get() && (this.state != 3 || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
  }

  /**
   * Same snapping as the drag callback's onViewReleased, but direction comes from lastNestedScrollDy instead of
   * velocity. It acts only after a nested pre-scroll from the tracked child moved something.
   */
  @Override
  public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
    int targetState;
    int top;
    int currentTop = child.getTop();
    // A sheet already at expandedOffset is marked expanded even when no nested move was seen.
    if (currentTop == this.expandedOffset) {
      this.setState(3);
    } else if (target == this.nestedScrollingChildRef.get() && this.nestedScrolled) {
      // Without a tracker the velocity is taken as 0, so hiding then depends on position alone.
      if (this.hideable && this.shouldHide(child, this.velocityTracker == null ? 0.0F : this.getYVelocity())) {
        top = this.parentHeight;
        targetState = 5;
      } else {
        // A last step that was zero or pushed content up snaps to the nearest of anchor, expanded
        // or collapsed. A last step downward collapses the sheet.
        if (this.lastNestedScrollDy >= 0) {
          int currentTop1 = child.getTop();
          if (Math.abs(currentTop1 - this.halfExpandedOffset) < Math.abs(currentTop1 - this.expandedOffset)
                  && Math.abs(currentTop1 - this.halfExpandedOffset) < Math.abs(currentTop1 - this.collapsedOffset)) {
            top = this.halfExpandedOffset;
            targetState = 7;
          } else if (Math.abs(currentTop1 - this.expandedOffset) < Math.abs(currentTop1 - this.collapsedOffset)) {
            top = this.expandedOffset;
            targetState = 3;
          } else {
            top = this.collapsedOffset;
            targetState = 4;
          }
        } else {
          top = this.collapsedOffset;
          targetState = 4;
        }
      }

      // smoothSlideViewTo is used here because no view was captured by a drag; the move came from
      // nested scrolling.
      if (this.viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
        this.setState(2);
        ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
      } else {
        this.setState(targetState);
      }

      this.nestedScrolled = false;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    // A sheet that is hidden from view or not draggable never intercepts, and its callback hears
    // no touch actions from here.
    if (child.isShown() && this.draggable) {
      int action = event.getActionMasked();
      if (this.callback != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
        this.callback.onTouchAction(action);
      }
      if (action == MotionEvent.ACTION_DOWN) {
        this.resetVelocityTracker();
      }

      if (this.velocityTracker == null) {
        this.velocityTracker = VelocityTracker.obtain();
      }

      this.velocityTracker.addMovement(event);
      if (action != MotionEvent.ACTION_DOWN) {
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
          this.touchingScrollingChild = false;
          this.activePointerId = ViewDragHelper.INVALID_POINTER;
          // On up or cancel, tracking of the scroller ends. An ignored gesture returns false at
          // once and clears the flag for the next gesture.
          if (this.ignoreEvents) {
            this.ignoreEvents = false;
            return false;
          }
        }
      } else {
        // resetVelocityTracker has just cleared activePointerId, so ignoreEvents is true only for
        // a down that is outside both the scroller and the sheet.
        int x = (int)event.getX();
        this.initialY = (int)event.getY();
        View scroll = nestedScrollingChildRef.get();
        if (scroll != null && parent.isPointInChildBounds(scroll, x, this.initialY)) {
          this.activePointerId = event.getPointerId(event.getActionIndex());
          this.touchingScrollingChild = true;
        }

        this.ignoreEvents = this.activePointerId == ViewDragHelper.INVALID_POINTER && !parent.isPointInChildBounds(child, x, this.initialY);
      }

      // Intercepts when the helper asks to. Otherwise it takes a move that is off the scroller and
      // more than the touch slop from initialY, unless a drag is already under way.
      if (!this.ignoreEvents && this.viewDragHelper.shouldInterceptTouchEvent(event)) {
        return true;
      } else {
        View scroll = nestedScrollingChildRef.get();
        return action == MotionEvent.ACTION_MOVE && scroll != null && !this.ignoreEvents && this.state != 1 && !parent.isPointInChildBounds(scroll, (int)event.getX(), (int)event.getY()) && Math.abs((float)this.initialY - event.getY()) > (float)this.viewDragHelper.getTouchSlop();
      }
    } else {
      return false;
    }
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
    // While dragging or settling, the parent does not lay out the child, so its current position
    // is kept. The offsets below are still refreshed.
    if (this.state != 1 && this.state != 2) {
      if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
        ViewCompat.setFitsSystemWindows(child, true);
      }

      parent.onLayoutChild(child, layoutDirection);
    }

    this.parentHeight = parent.getHeight();
    // Example: parent 2000, child 1200 and peek 300 give expanded 800 and collapsed 1700. A child
    // taller than the parent gives expanded 0, and a peek taller than the child leaves collapsed
    // equal to expanded.
    this.expandedOffset = Math.max(0, this.parentHeight - child.getHeight());
    this.collapsedOffset = Math.max(this.parentHeight - this.peekHeight, this.expandedOffset);
    if (this.halfExpandedRatio != -1.0F) {
      this.halfExpandedOffset = (int)Math.max((float)this.parentHeight * this.halfExpandedRatio, (float)this.expandedOffset);
    } else {
      this.halfExpandedOffset = (int)Math.max(this.parentHeight - this.peekHeightFromBottom, (float)this.expandedOffset);
    }

    // Each offset is applied relative to where the parent's layout just put the child. States 1
    // and 2, and state 5 when the sheet is not hideable, leave the child where it is.
    if (this.state == 3) {
      ViewCompat.offsetTopAndBottom(child, this.expandedOffset);
    } else if (this.state == 7) {
      ViewCompat.offsetTopAndBottom(child, this.halfExpandedOffset);
    } else if (this.hideable && this.state == 5) {
      ViewCompat.offsetTopAndBottom(child, this.parentHeight);
    } else if (this.state == 4) {
      ViewCompat.offsetTopAndBottom(child, this.collapsedOffset);
    }

    // Created once, on the first layout, with the parent as the drag container.
    if (this.viewDragHelper == null) {
      this.viewDragHelper = ViewDragHelper.create(parent, this.dragCallback);
    }

    this.viewRef = new WeakReference<>(child);
    // Rescanned on every layout, so a scroller added later is found at the next layout. The
    // reference holds null when there is none.
    this.nestedScrollingChildRef = new WeakReference<>(this.findScrollingChild(child));
    return true;
  }

  /**
   * Depth-first, including the view itself. The first NestedScrollingChild found wins.
   */
  public final View findScrollingChild(View view) {
    if (view instanceof NestedScrollingChild) {
      return view;
    } else {
      if (view instanceof ViewGroup) {
        ViewGroup vg = (ViewGroup)view;
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
          View scrollingChild = this.findScrollingChild(vg.getChildAt(i));
          if (scrollingChild != null) {
            return scrollingChild;
          }
        }
      }

      return null;
    }
  }

  @Override
  public void onRestoreInstanceState(CoordinatorLayout coordinatorLayout, V child, Parcelable state) {
    AnchorSheetBehavior.SavedState ss = (AnchorSheetBehavior.SavedState)state;
    super.onRestoreInstanceState(coordinatorLayout, child, ss.getSuperState());
    // The transient states 1 and 2 are not restored; the sheet comes back collapsed instead.
    if (ss.state != 1 && ss.state != 2) {
      this.state = ss.state;
    } else {
      this.state = 4;
    }

  }

  @Override
  public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
    return new AnchorSheetBehavior.SavedState(super.onSaveInstanceState(parent, child), this.state);
  }

  public final float getYVelocity() {
    // Velocity in pixels per second (units of 1000 ms), capped at maximumFlingVelocity, for
    // activePointerId. A non-null tracker is required.
    this.velocityTracker.computeCurrentVelocity(1000, this.maximumFlingVelocity);
    return this.velocityTracker.getYVelocity(this.activePointerId);
  }

  public final void resetVelocityTracker() {
    // Also forgets the active pointer, so each new gesture starts with none.
    this.activePointerId = ViewDragHelper.INVALID_POINTER;
    if (this.velocityTracker != null) {
      this.velocityTracker.recycle();
      this.velocityTracker = null;
    }

  }

  public final boolean shouldHide(View child, float yvel) {
    // A sheet above collapsedOffset is never hidden. Otherwise the top is projected 0.1 s ahead at
    // yvel, and the sheet hides when that lands more than half a peek height from collapsedOffset.
    // Example: collapsed 1700, peek 300, top 1750 and yvel 1500 project to 1900; 200 divided by
    // 300 is about 0.67, so it hides.
    if (child.getTop() < this.collapsedOffset) {
      return false;
    } else {
      float newTop = (float)child.getTop() + yvel * 0.1F;
      return Math.abs(newTop - (float)this.collapsedOffset) / (float)this.peekHeight > 0.5F;
    }
  }

  public final void setPeekHeight(int peekHeight) {
    // The collapsedOffset set here is replaced at the next layout, which also keeps it at or below
    // expandedOffset.
    this.peekHeight = Math.max(0, peekHeight);
    this.collapsedOffset = this.parentHeight - peekHeight;
  }

  /**
   * A resting state (3, 4, 5, 7) asked for away from its position settles the sheet there first
   * (state 2) and takes the state once it arrives.
   */
  public final void setState(int state) {
    if (this.state != state) {
      V child = this.viewRef == null ? null : this.viewRef.get();
      // A top of -1 marks states with no position: 1, 2, and 5 when the sheet is not hideable.
      // Those are recorded without a slide.
      int top = state == 3 ? this.expandedOffset : state == 4 ? this.collapsedOffset
              : state == 7 ? this.halfExpandedOffset : state == 5 && this.hideable ? this.parentHeight : -1;
      // No slide starts while dragging or settling, before the first layout, or when the child is
      // already at the target top. In those cases the state is recorded directly.
      if (child != null && top != -1 && this.viewDragHelper != null && this.state != 1 && this.state != 2
              && child.getTop() != top && this.viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
        // The recursive call records state 2, which has no target top, and reports it before the
        // runnable starts.
        setState(2);
        ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        return;
      }
      this.state = state;
      View bottomSheet = this.viewRef == null ? null : this.viewRef.get();
      if (bottomSheet != null && this.callback != null) {
        this.callback.onStateChanged(bottomSheet, state);
      }
    }
  }

  public final int getState() {
    return this.state;
  }

  public final int getPeekHeight() {
    return this.peekHeight;
  }

  public final void setDraggable(boolean draggable) {
    this.draggable = draggable;
  }

  /** The anchor (state 7) as a height from the parent's bottom; -1 until set. */
  public final int getAnchorOffset() {
    return (int)this.peekHeightFromBottom;
  }

  /** Moves the anchor; a sheet resting there is laid out again at the new place. */
  public final void setAnchorOffset(int offset) {
    this.peekHeightFromBottom = offset;
    this.halfExpandedRatio = -1.0F;
    // Example: parent 2000 with offset 600 gives an anchor top of 1400, unless expandedOffset is
    // lower on screen (larger). Setting an anchor also switches off the ratio for later layouts.
    this.halfExpandedOffset = (int)Math.max(this.parentHeight - this.peekHeightFromBottom, (float)this.expandedOffset);
    V child = this.viewRef == null ? null : this.viewRef.get();
    if (child != null && this.state == 7) {
      child.requestLayout();
    }
  }

  public final void setCallback(AnchorSheetCallback callback) {
    this.callback = callback;
  }

  public static <V extends View> AnchorSheetBehavior<V> from(V view) {
    // Looks up the behavior set on the view's CoordinatorLayout params. Any other parent type or
    // behavior type throws.
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params instanceof CoordinatorLayout.LayoutParams
            && ((CoordinatorLayout.LayoutParams)params).getBehavior() instanceof AnchorSheetBehavior) {
      return (AnchorSheetBehavior<V>)((CoordinatorLayout.LayoutParams)params).getBehavior();
    }
    throw new IllegalArgumentException("The view is not a child of CoordinatorLayout with AnchorSheetBehavior");
  }

  /** Slides, settled states, and touch down (0) and up (1) on the sheet. */
  public interface AnchorSheetCallback {
    void onSlide(View bottomSheet, float slideOffset);

    void onStateChanged(View bottomSheet, int newState);

    void onTouchAction(int action);
  }

  /**
   * Read on each clamp, release, nested pre-scroll and stop, and layout, so a change applies from
   * the next of these.
   */
  public void setHideable(boolean hideable) {
    this.hideable = hideable;
  }
}
