package app.task;

import android.os.Looper;

import tasks.HostConfig;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Utilities for working with {@link Task}s.
 */
 final public class Tasks {

    /**
     * Receives the result of a {@link Task}.
     *
     * @param <TResult> The type of the object that was received by the task.
     * @param task The task whose result is read.
     *
     * @return the result of the task if it is successful
     *
     * @throws ExecutionException if the specified task was not successful
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        // A task that is already complete skips waiting.
        if (!task.isComplete()) {
            AwaitListener<TResult> listener = new AwaitListener<TResult>();
            // Runs the listener inline on the completing thread; it only counts down the latch.
            Executor direct = new Executor() {
                @Override
                public void execute(Runnable command) {
                    command.run();
                }
            };
            // Only success or failure releases the latch; both wrappers skip a canceled task.
            task.addOnSuccessListener(direct, listener);
            task.addOnFailureListener(direct, listener);
            try {
                listener.latch.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the wait is reported as failed.
                Thread.currentThread().interrupt();
                throw new ExecutionException(e);
            }
        }
        if (!task.isSuccessful()) {
            // For a canceled task getException may be null, giving an ExecutionException with no
            // cause.
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
    
    /**
     * Throws an {@link IllegalStateException} when called on the main thread.
     */
    public static void assertNotOnMainThread(String cause) {
        // A thread without a looper gets null here, so it passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(cause);
        }
    }

    
    public static final class AwaitListener<TResult> implements
       OnFailureListener, OnSuccessListener<TResult> {

        private final CountDownLatch latch = new CountDownLatch(1);

       
        @Override
        public void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public void onSuccess(TResult result) {
            latch.countDown();
        }
    }
	
	/**
	 * An exception from the callable or a rejection by the executor both become the task's
	 * exception, so the returned task always completes.
	 */
	public final <TResult> Task<TResult> submit(final Executor executor, final Callable<TResult> callable)
	{
		final HostConfig<TResult> source = new HostConfig<TResult>();
		
		try {
			executor.execute(new Runnable() {
				
				@Override
				public void run() {
					try{
						source.setResult(callable.call());
					} catch (Exception e){
						source.setException(e);
					}
				}
			});
		} catch (Exception e) {
			source.setException(e);
		}
		
		return source.getTask() ;
	}
	
}
