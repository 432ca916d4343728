package task;

/**
 * 后台任务：doInBackground 在工作线程执行，onPostExecute 在主线程接收结果（由 {@link AsyncRunner} 执行）
 */
public abstract class BackgroundTask<T> {

    public volatile boolean cancelled = false;

    public abstract T doInBackground(Object... params);

    /**
     * 取消任务：结果不再交给 onPostExecute
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public void onPostExecute(T result) {
    }
}
