package task;

/**
 * 后台任务：doInBackground 在工作线程执行，onPostExecute 在主线程接收结果（由 {@link AsyncRunner} 执行）
 */
public abstract class BackgroundTask<T> {

    public abstract T doInBackground(Object... params);

    public void onPostExecute(T result) {
    }
}
