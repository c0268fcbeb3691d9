package go;

/**
 * A list adapter whose rows can be dragged to a new place or removed; told by the touch callback.
 */
public interface ItemTouchAdapter {

    /** Moves the row at fromPosition to toPosition; false when the move is refused. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /** The dragged row was dropped. */
    void onMoveFinished();
}
