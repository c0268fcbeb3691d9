package go;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The screen behind a reorderable list: starts drags on request and follows moves and removals.
 */
public interface ItemTouchListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    /** A row was moved from position to target. */
    void onItemMoved(int position, int target);

    /** A row was removed at position; the screen lays out again around the shorter list. */
    void onScrollRequested(int position);
}
