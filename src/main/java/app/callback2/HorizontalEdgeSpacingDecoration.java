/*
 * Spaces a horizontal list with distinct edges: the first adapter position gets startSpacing on
 * its left, position itemCount - 1 gets endSpacing on its right, and every other item gets spacing
 * on its right only, so each gap between neighbours equals spacing.
 */
package app.callback2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalEdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int endSpacing;
    public int startSpacing;
    /**
     * With the one-argument constructor this stays 0, so the end check compares against -1, the
     * position RecyclerView reports for a view not bound to the adapter.
     */
    public int itemCount = 0;

    public HorizontalEdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.startSpacing = spacing;
        this.endSpacing = spacing;
    }

    public HorizontalEdgeSpacingDecoration(int spacing, int startSpacing, int endSpacing, int itemCount) {
        this.spacing = spacing;
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.left = startSpacing;
        } else {
            outRect.left = 0;
        }

        // itemCount is fixed at construction; if the adapter grows or shrinks, endSpacing lands on
        // whichever item sits at the old last position.
        if (parent.getChildAdapterPosition(view) == itemCount -1){
            outRect.right = endSpacing;
        } else {
            outRect.right = spacing;
        }
    }
}
