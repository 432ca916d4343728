package app.task;

import tasks.CompletionCallback;
import tasks.OnFailureListener;
import tasks.Task;

import java.util.concurrent.Executor;

/**
 * A {@link CompletionCallback} that runs an {@link OnFailureListener} on the given executor
 * when the task neither succeeded nor was canceled.
 *
 * @param <TResult> The type of task result.
 */
public final class ExecutorOnFailureListener<TResult> implements CompletionCallback<TResult> {

    private final Object lock = new Object();
    private Executor executor;
    private OnFailureListener listener;

    public ExecutorOnFailureListener(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // A canceled task counts as neither success nor failure, so failure listeners skip it. The
        // check runs on the completing thread, before anything goes to the executor.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The lock belongs to this wrapper only, and a null listener is skipped.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
