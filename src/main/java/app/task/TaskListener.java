package app.task;

/**
 * Listener for task execution.
 */
public interface TaskListener {

    /**
     * Called when execution has completed.
     */
    void onComplete();
}
