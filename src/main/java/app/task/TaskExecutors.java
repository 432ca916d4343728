/*
 * Supplies two kinds of executors: one that runs commands on the Android main thread, and fresh
 * thread pools for background work. The pool sizes come from the processor count read when the
 * class loads, and the main-thread executor is shared through a single instance.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * For example, 4 processors give a core size of 5 and a maximum of 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    public static Executor mainThread() {
        return INSTANCE.mainThreadExecutor;
    }

    /**
     * Creates a new background executor.
     */
    public static ExecutorService newBackgroundExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also stop after one idle second, so an unused pool keeps no threads alive.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Posts every command to the main looper.
     */
    private static final class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // Each command is posted to the main looper and runs there later in posting order;
            // execute returns at once.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }
}
