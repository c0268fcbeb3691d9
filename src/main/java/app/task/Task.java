package app.task;

import com.moengage.core.internal.executor.TaskResult;

/**
 * A task that can be executed and yields a {@link TaskResult}.
 */
public interface Task {

    boolean isEnabled();

    String getName();

    /**
     * Implementations report their outcome through the returned TaskResult.
     */
    TaskResult execute();
}
