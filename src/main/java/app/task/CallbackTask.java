/*
 * Runs a stored no-argument function as a named queue task.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackTask extends QueueTask {
    public final Function0<Unit> callback;

    public CallbackTask(String taskName, Function0<Unit> callback) {
        // The name and the true flag go to the QueueTask constructor unchanged.
        super(taskName, true);
        this.callback = callback;
    }

    @Override
    public final long runAction() {
        callback.invoke();
        // Returns -1 only after the callback returns normally; if the callback throws, the
        // exception propagates and no value is returned.
        return -1L;
    }
}
