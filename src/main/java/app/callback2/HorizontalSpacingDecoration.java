/*
 * Gives every item the same left and right insets and leaves top and bottom at zero.
 */
package app.callback2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    public int extra;
    public int left;
    public int right;

    public HorizontalSpacingDecoration(int left, int right) {
        extra = 0;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items end up left + right apart, e.g. 8 and 8 give a 16 px gap.
        outRect.left = left;
        outRect.right = right;
    }

}
