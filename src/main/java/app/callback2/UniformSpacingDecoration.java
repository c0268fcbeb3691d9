/*
 * Applies the same four insets to every item, either one value on all sides or separate left, top,
 * right and bottom values given in that order.
 */
package app.callback2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public UniformSpacingDecoration(int spacing) {
        this.left = spacing;
        this.top = spacing;
        this.right = spacing;
        this.bottom = spacing;
    }

    public UniformSpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both neighbours contribute, so the gap between two items is twice the single-value
        // spacing, e.g. 8 gives 16 between items but 8 at the list edges.
        outRect.set(left, top, right, bottom);
    }
}
