/*
 * Snaps a RecyclerView so that a chosen edge item lines up with the list's padding edge, with
 * gravity choosing start, end, top or bottom. findSnapView picks the target item for
 * LinearLayoutManager lists. calculateDistanceToFinalSnap turns that item into the x/y offsets
 * that the base LinearSnapHelper then scrolls by. Orientation helpers are created per axis on
 * first use and cached for later calls. The reverseLayout flag, set when a view is attached,
 * changes which edge the distance helpers measure.
 */
package app.pin;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * Only START, END, TOP and BOTTOM get custom handling; any other value takes the fallback
     * branches.
     */
    public int gravity;

    // Orientation helpers are created lazily.
    public OrientationHelper verticalHelper;
    /**
     * Each cached helper is tied to the layout manager seen on first use, and later calls with a
     * different manager still get that cached helper.
     */
    public OrientationHelper horizontalHelper;

    /**
     * False until attachToRecyclerView receives a non-null view; attaching with null leaves it
     * unchanged.
     */
    public boolean reverseLayout;

    @SuppressLint("RtlHardcoded")
    public GravitySnapHelper(int gravity) {
        // LEFT and RIGHT become START and END, so later comparisons only need the relative
        // constants; other values are stored unchanged.
        if(gravity == Gravity.LEFT){
            gravity = Gravity.START;
        } else if(gravity == Gravity.RIGHT){
            gravity = Gravity.END;
        }
        this.gravity = gravity;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView != null) {
            reverseLayout = true;
        }
        super.attachToRecyclerView(recyclerView);
    }

    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] holds the horizontal and out[1] the vertical scroll still needed; an axis the
        // manager can't scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                // With reverseLayout set, getEndDistance measures the item's decorated start from
                // the start padding edge, and the result is then reduced by a fixed 16. Example:
                // decorated start 140 and start padding 20 give 120, minus 16 is 104 px to scroll.
                out[0] = getEndDistance(targetView, getHorizontalHelper(layoutManager)) - 16;
            } else if (gravity == Gravity.END) {
                // Positive when the item's end sticks out past the end padding edge, so scrolling
                // by this amount brings that end flush; an end at 1100 against 1000 gives 100.
                out[0] = getHorizontalHelper(layoutManager).getDecoratedEnd(targetView) - getHorizontalHelper(layoutManager).getEndAfterPadding();
            } else {
                out[0] = getStartDistance(targetView, getHorizontalHelper(layoutManager));
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                // Vertical TOP uses the same start-edge measure as horizontal START, but without
                // the 16 offset.
                out[1] = getEndDistance(targetView, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                out[1] = getVerticalHelper(layoutManager).getDecoratedEnd(targetView) - getVerticalHelper(layoutManager).getEndAfterPadding();
            } else {
                out[1] = getStartDistance(targetView, getVerticalHelper(layoutManager));
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity ==Gravity.TOP) {
                return findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                return findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                return findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                return findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * When reverseLayout is set, this is the gap between the item's decorated start and the start
     * padding edge. Otherwise it is how far the item's decorated end overhangs the end padding
     * edge.
     */
    public final int getStartDistance(@NonNull View targetView, @NonNull OrientationHelper helper) {
        int distance;
        if (reverseLayout)
            distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        else
            distance = helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        return distance;
    }

    /**
     * Both branches measure the start edge: the reverseLayout branch delegates to
     * getStartDistance, which takes its start-edge path under that same flag.
     */
    public final int getEndDistance(@NonNull View targetView, @NonNull OrientationHelper helper) {
        int distance;
        if (reverseLayout)
            distance = getStartDistance(targetView, helper);
        else
            distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return distance;
    }

    /**
     * Takes the last visible item and keeps it if its midpoint lies within the total space; a
     * start of 900 with a size of 200 gives 1000, which passes when the total space is 1000.
     * Otherwise it steps back one item, unless the first item is fully visible, in which case null
     * means no snap at the very start.
     */
    public final View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int pos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return null;
            }
            View currentView = layoutManager.findViewByPosition(pos);
            if (helper.getDecoratedStart(currentView) + helper.getDecoratedMeasurement(currentView) / 2 <= helper.getTotalSpace()) {
                return currentView;
            } else {
                if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                    return null;
                } else {
                    // Pre-decrement selects the view one position before the last visible one;
                    // findViewByPosition returns null if that view is not laid out.
                    return layoutManager.findViewByPosition(--pos);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * Takes the first visible item and keeps it if at least half of it shows, meaning its
     * decorated end is positive and at least half its measurement; a 200 px item whose end sits at
     * 80 fails, so the next item is used. When the last item is fully visible, null is returned
     * and no snap happens at the end.
     */
    public final View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return null;
            }
            View currentView = layoutManager.findViewByPosition(pos);
            if (helper.getDecoratedEnd(currentView) >= helper.getDecoratedMeasurement(currentView) / 2 && helper.getDecoratedEnd(currentView) > 0) {
                return currentView;
            } else {
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(++pos);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }
}
