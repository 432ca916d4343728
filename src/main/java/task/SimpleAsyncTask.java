package task;

import android.os.AsyncTask;

/**
 * 简单异步任务：doInBackground 在工作线程执行，onPostExecute 回到主线程；execute() 启动，cancel(true) 取消
 */
public abstract class SimpleAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
