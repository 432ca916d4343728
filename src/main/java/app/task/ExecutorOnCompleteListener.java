/*
 * Adapts an OnCompleteListener into a CompletionCallback, so when a task completes, the listener
 * runs on the given executor instead of the thread that completed the task. It passes on every
 * completion, whether the task succeeded, failed or was canceled.
 */
package app.task;

import tasks.CompletionCallback;
import tasks.OnCompleteListener;
import tasks.Task;

import java.util.concurrent.Executor;

/**
 * A {@link CompletionCallback} that runs an {@link OnCompleteListener} on the given executor.
 *
 * @param <TResult> The type of task result.
 */
public final class ExecutorOnCompleteListener<TResult> implements CompletionCallback<TResult> {

    /**
     * Serializes listener calls when the executor runs them on several threads.
     */
    private final Object lock = new Object();
    private Executor executor;
    private OnCompleteListener<TResult> listener;

    public ExecutorOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
