package app.task;

import tasks.CompletionCallback;
import tasks.OnSuccessListener;
import tasks.Task;

import java.util.concurrent.Executor;

/**
 * A {@link CompletionCallback} that runs an {@link OnSuccessListener} on the given executor
 * when the task succeeded and was not canceled.
 *
 * @param <TResult> The type of task result.
 */
public final class ExecutorOnSuccessListener<TResult> implements CompletionCallback<TResult> {

    private final Object lock = new Object();
    private Executor executor;
    private OnSuccessListener<TResult> listener;

    public ExecutorOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Success requires completion without an exception or cancel. The check runs before
        // dispatch, so the executor gets no work for other outcomes.
        if (!task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        // getResult cannot throw here, because success means no exception was set.
                        listener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
