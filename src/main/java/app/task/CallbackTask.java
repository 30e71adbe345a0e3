package app.task;

import callbacks.CallbackSource;

/**
 * Runs a callback as a queue task, registered under the given task name.
 */
public final class CallbackTask extends QueueTask {
    public final functions.ThunkCallback<runtime.UnitResult> callback;

    public CallbackTask(String taskName, CallbackSource.Action callback) {
        super(taskName, true);
        this.callback = callback;
    }

    @Override
    public final long runAction() {
        // The callback's result is dropped, and -1 is returned after every run.
        callback.invoke();
        return -1L;
    }
}
