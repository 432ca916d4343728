/*
 * Calls fragment.locateAndCheckRange in the task's background step, then gives the result to the
 * optional callback's onSuccess; a null result is also delivered through onSuccess.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import app.attend.bean.AttendKqPointInfoBean
import task.BackgroundTask
import callback.ResultCallback

class FaceLoadTask(private val callback: ResultCallback<AttendKqPointInfoBean?>?, private val fragment: AttendMainDkFragment) : BackgroundTask<AttendKqPointInfoBean>() {
    override fun onPostExecute(result: AttendKqPointInfoBean?) {
        callback?.onSuccess(result)
    }

    override fun doInBackground(vararg params: Any?): AttendKqPointInfoBean? {
        return fragment.locateAndCheckRange()
    }
}
