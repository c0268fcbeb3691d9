package app.task;

import android.content.Context;

import com.moengage.core.internal.executor.TaskResult;

/**
 * Base implementation of {@link Task} holding a context and a result.
 */
public abstract class BaseTask implements Task {

    public Context context;
    public TaskResult result;

    public BaseTask(Context context) {
        this.context = context;
        // Each task gets its own result object, set up before any subclass constructor body runs.
        this.result = new TaskResult();
        result.a(false);
    }

}
