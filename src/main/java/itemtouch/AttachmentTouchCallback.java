/*
 * Wires drag-to-reorder into a RecyclerView through ItemTouchHelper. The helper asks
 * getMovementFlags which rows may move, calls onMove as a dragged row passes others and forwards
 * both adapter positions to the adapter, and brackets each drag with onSelectedChanged and
 * clearView so the row can change its look. clearView then calls adapter.onMoveFinished once the
 * gesture is over.
 */
package itemtouch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import go.ItemTouchAdapter;
import go.ItemTouchViewHolder;

/**
 * Vertical drag-to-reorder for the attachment list. Drags start from a row's handle (the screen
 * calls ItemTouchHelper.startDrag), not by long press, and rows are not swiped away.
 */
public class AttachmentTouchCallback extends ItemTouchHelper.Callback {

    public final ItemTouchAdapter adapter;

    public AttachmentTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only attachment rows move; the "Add" cell has no drag directions.
        if (!(viewHolder instanceof ItemTouchViewHolder)) {
            // Both flag sets are zero, so the helper neither drags nor swipes this holder.
            return makeMovementFlags(0, 0);
        }
        // Drag flags are UP and DOWN only, and the swipe flags are zero.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The helper treats the row as moved only when the adapter returns true.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The helper passes ACTION_STATE_IDLE when a drag ends, so this fires only when a drag
        // starts.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The helper calls this after the drop animation, so the row is restored before the
        // adapter hears the move is over.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemCleared();
        }
        adapter.onMoveFinished();
    }
}
