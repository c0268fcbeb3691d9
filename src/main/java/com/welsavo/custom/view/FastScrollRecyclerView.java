/*
 * Adds a drag zone along the list's right edge. A gesture whose down event lands there is taken
 * over whole: each event's y is mapped in proportion to an adapter position, which is scrolled to.
 * While the drag lasts, draw overlays a bubble with that position's section title. onTouchEvent
 * sets dragging and dragY and invalidates; draw reads them. The adapter opts in to titles and
 * bubble height by implementing the two nested interfaces.
 */
package com.welsavo.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that can be dragged along its right edge to jump through it. While dragging, the section
 * title that the adapter gives for the row under the finger is drawn beside the thumb.
 */
public class FastScrollRecyclerView extends RecyclerView {

    public interface SectionTitleProvider {
        @Nullable
        String getSectionTitle(int position);
    }

    public interface HeaderHeightProvider {
        int getHeaderHeight(@NonNull RecyclerView recyclerView, int childPos);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float edgeWidth;
    private boolean dragging;
    private float dragY;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Sizes are scaled by display density; at density 2 the edge zone is 64 px wide.
        edgeWidth = 32 * getResources().getDisplayMetrics().density;
        paint.setTextSize(24 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private int positionAt(float y) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        // Maps y linearly over the view height: with height 1000 and 50 items, y=430 gives 21. A
        // height of 0 counts as 1 so that an unmeasured view is not divided by zero.
        int position = (int) (y / Math.max(getHeight(), 1) * count);
        // A y above the top or below the bottom lands on the first or last row; with no items the
        // result is 0.
        return Math.max(0, Math.min(count - 1, position));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Dragging is decided once per gesture, on the down event, and needs a non-empty
            // adapter; later events follow that decision.
            dragging = e.getX() >= getWidth() - edgeWidth && getAdapter() != null && getAdapter().getItemCount() > 0;
        }
        if (!dragging) {
            return super.onTouchEvent(e);
        }
        dragY = e.getY();
        scrollToPosition(positionAt(dragY));
        // The final up or cancel still scrolls to its position; the invalidate below then redraws
        // without the bubble.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        invalidate();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!dragging || !(getAdapter() instanceof SectionTitleProvider)) {
            return;
        }
        int position = positionAt(dragY);
        // The bubble is as tall as a row when the adapter can tell it, else the text size.
        float height = getAdapter() instanceof HeaderHeightProvider
                ? Math.max(((HeaderHeightProvider) getAdapter()).getHeaderHeight(this, position), paint.getTextSize()) : paint.getTextSize();
        // The bubble sits two edge widths from the right, left of the touch zone, and follows the
        // finger vertically.
        float centerX = getWidth() - edgeWidth * 2;
        paint.setColor(Color.DKGRAY);
        // Radius is half the bubble height plus half the text size, leaving room around the title.
        canvas.drawCircle(centerX, dragY, height / 2 + paint.getTextSize() / 2, paint);
        String title = ((SectionTitleProvider) getAdapter()).getSectionTitle(position);
        paint.setColor(Color.WHITE);
        // A null title draws as empty text. The baseline is lowered by a third of the text size so
        // the letters sit near the circle's center.
        canvas.drawText(title == null ? "" : title, centerX, dragY + paint.getTextSize() / 3, paint);
    }
}
