package app.common;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import app.log2.Logger;

/**
 * 系统 JobScheduler 调度工具
 */
public class JobSchedulerHelper {

    /**
     * 延时 minLatencyMillis 后执行 jobId 对应的 JobService，已有同 id 的任务会被替换
     */
    public static boolean schedule(Context context, long minLatencyMillis, int jobId, ComponentName service) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }
        JobInfo jobInfo = new JobInfo.Builder(jobId, service)
                .setMinimumLatency(Math.max(0L, minLatencyMillis))
                .build();
        int result = scheduler.schedule(jobInfo);
        Logger.debug("schedule job. jobId = " + jobId + ", result = " + result);
        return result == JobScheduler.RESULT_SUCCESS;
    }
}
