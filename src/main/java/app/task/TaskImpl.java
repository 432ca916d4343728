package app.task;

import tasks.CompletionCallback;
import tasks.DeviceStatus;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completion is set once, by setResult or setException; the first call wins.
 */
final public class TaskImpl<TResult>
		extends Task<TResult>{
	
	
	private final Object            lock      = new Object();
    private       List<CompletionCallback<TResult>> listeners = new ArrayList<CompletionCallback<TResult>>();

    // All protected by lock.
    private boolean   completed;
    private TResult   result;
    private Exception exception;

    /**
     * Read without the lock, so kept volatile.
     */
    private volatile boolean canceled;
    
    /**
     * Constructs an unfinished task.
     */
    public TaskImpl() {
    }
	
	/**
	 * These overloads run listeners on DeviceStatus.defaultExecutor().
	 */
	@Override
	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(DeviceStatus.defaultExecutor(), listener);
	}

	@Override
	public Task<TResult> addOnFailureListener(OnFailureListener listener) {
		return addOnFailureListener(DeviceStatus.defaultExecutor(), listener);
	}

	@Override
	public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
		return addOnSuccessListener(DeviceStatus.defaultExecutor(), listener);
	}

	@Override
	public Exception getException() {
		synchronized (lock) {
            return exception;
        }
	}

	@Override
	public TResult getResult() {
		synchronized (lock) {
            if (exception != null) {
                // A failed task throws here with its exception as cause; check isSuccessful first.
                throw new RuntimeException(exception);
            }
            return result;
        }
	}

	@Override
	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public boolean isComplete() {
		synchronized (lock) {
            return completed;
        }
	}

	@Override
	public boolean isSuccessful() {
		 synchronized (lock) {
	            // A canceled task is never successful, even when completed without an exception.
	            return completed && !isCanceled() && exception == null;
	        }
	}
	
	/**
	 * Adds a listener that is called when the task completes. If the task has already completed, the
	 * listener is immediately called.
	 *
	 * @param listener a listener to attach to the task.
	 * @return the task.
	 */
	public final Task<TResult> addListener(CompletionCallback<TResult> listener) {
        boolean complete;
        // The check and add are atomic with completion, so a listener is either queued before
        // notifyListeners runs or sees complete and is called at once. It is never missed or
        // called twice.
        synchronized (lock) {
            complete = isComplete();
            if (!complete) {
                listeners.add(listener);
            }
        }
        // Called outside the lock; the wrapper then hands off to its executor.
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }
	
	/**
	 * Sets the task exception.
	 *
	 * @param e the exception to be set for the task
	 */
	public void setException(Exception e) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            // Later calls return early, so the result or exception never changes once set.
            completed = true;
            exception = e;
            lock.notifyAll();
            // Callbacks run while lock is held; with a direct executor the user listener runs
            // under this lock too.
            notifyListeners();
        }
    }
	
	/**
	 * Sets the task result.
	 *
	 * @param result the result to be set for the task
	 */
	public void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }

	/**
	 * Adds a listener that is called when the task completes.
	 * If the task has already completed, the listener is immediately called.
	 *
	 * @param executor The executor to run the listener on.
	 * @param listener a listener to attach to the task.
	 * @return the task.
	 */
	public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
	    return addListener(new ExecutorOnCompleteListener<TResult>(executor, listener));
	}
	
	/**
	 * Adds a listener that is called if the task fails.
	 * If the task has already failed, the listener is immediately called.
	 *
	 * @param executor The executor to run the listener on.
	 * @param listener a listener to attach to the task.
	 * @return the task.
	 */
	public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
	    return addListener(new ExecutorOnFailureListener<TResult>(executor, listener));
	}
	
	/**
	 * Adds a listener that is called if the task succeeds.
	 * If the task has already succeeded, the listener is immediately called.
	 *
	 * @param executor The executor to run the listener on.
	 * @param listener a listener to attach to the task.
	 * @return the task.
	 */
	public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
	    return addListener(new ExecutorOnSuccessListener<TResult>(executor, listener));
	}
	
	/**
	 * Notifies all listeners of the task completion by calling their respective callbacks.
	 */
	public final void notifyListeners() {
        synchronized (lock) {
            // A throwing callback stops the loop, and its exception propagates to the caller of
            // setResult or setException.
            for (CompletionCallback<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Once completed, addListener never touches the list again, so it can be dropped.
            listeners = null;
        }
    }
}
