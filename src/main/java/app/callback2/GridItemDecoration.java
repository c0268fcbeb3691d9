/*
 * Computes spacing for RecyclerView grid items after skipping the first offset adapter positions,
 * which get zero insets. A horizontal GridLayoutManager uses row and column edge rules. Every
 * other layout is treated as a vertical grid, where horizontal spacing is split across columns so
 * each column keeps the same width.
 */
package app.callback2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;
    public int offset;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge, int offsetItems) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.offset = offsetItems;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);  // item position
        // Items before offset count as negative positions and get no spacing; the rest are
        // renumbered from 0.
        position -= offset;

        if (position < 0) {
            outRect.left = outRect.right = outRect.top = outRect.bottom = 0;
            return;
        }

        GridLayoutManager manager = null;
        if (parent.getLayoutManager() != null && parent.getLayoutManager() instanceof GridLayoutManager) {
            manager = (GridLayoutManager)parent.getLayoutManager();
        }

        // horizontal grid
        if (manager != null && manager.getOrientation() == RecyclerView.HORIZONTAL) {
            // In a horizontal grid the span index (column) runs top to bottom and row counts along
            // the scroll axis, so row 0 is the leftmost line.
            int column = position % spanCount; // item column
            int row = position / spanCount; // item row

            if (includeEdge) {
                if (row == 0) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
                outRect.bottom = spacing;

                if (column == 0) {
                    outRect.top = spacing;
                }

            } else {
                // Without edges, every span except the first gets top spacing.
                if(column > 0) {
                    outRect.top = spacing;
                }
                if (row > 0) {
                    outRect.left = spacing;
                }
            }
        } else { // any other layout

            int column = position % spanCount;
            if (includeEdge) {
                // For spanCount 3 and spacing 12, columns get left/right 12/4, 8/8, 4/12, so every
                // inner gap is 4 + 8 = 12 and both outer edges are 12.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // The position math counts one span per item, so the first spanCount positions
                // form the top row.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // For spanCount 3 and spacing 12, columns get left/right 0/8, 4/4, 8/0, so inner
                // gaps are 12 and the outer edges 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
