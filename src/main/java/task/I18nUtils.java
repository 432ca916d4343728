package task;

/**
 * 后台任务：doInBackground 在工作线程执行，onPostExecute 在主线程接收结果（由 {@link AsyncHelper} 执行）
 */
public interface I18nUtils {

    Object doInBackground(Object... params);

    void onPostExecute(Object result);
}
