// Stand-in for Play services' task completion source (not on Maven Central): set once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private boolean complete;

    public void setResult(TResult result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}
