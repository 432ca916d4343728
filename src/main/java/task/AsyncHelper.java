package task;

/**
 * 在后台线程执行 {@link I18nUtils} 任务，结果回到主线程
 */
public class AsyncHelper {

    public static void execute(final I18nUtils task, final Object... params) {
        AsyncRunner.execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground(Object... args) {
                return task.doInBackground(args);
            }

            @Override
            public void onPostExecute(Object result) {
                task.onPostExecute(result);
            }
        }, params);
    }
}
