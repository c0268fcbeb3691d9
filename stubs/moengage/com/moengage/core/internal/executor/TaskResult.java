/*
 * Stand-in for MoEngage's task result (com.moengage.core.internal.executor.TaskResult), part of
 * MoEngage, a hosted marketing-automation service that needs the account's app id: whether a
 * background task succeeded, set by a(boolean) (the library's short name).
 */
package com.moengage.core.internal.executor;

public final class TaskResult {

    private boolean success;

    public TaskResult a(boolean success) {
        this.success = success;
        return this;
    }
}
