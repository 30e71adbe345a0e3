package app.task;

/**
 * A named task for a task queue. runAction gives the delay in ms before the next run, or -1 for
 * none.
 */
public abstract class QueueTask {
    public final String name;
    public final boolean cancelable;

    public QueueTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runAction();
}
