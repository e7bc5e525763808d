/*
 * Stand-in for Play services tasks, which no registry here serves: a task that is already
 * complete, so each listener is called at once with it.
 */
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /**
     * Always true; real tasks can fail.
     */
    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
