/*
 * Passes a face-check result on to AttendMainDkFragment.startFaceCheck, unless refreshCount has
 * changed since this request's generation; success passes true only when the result is "1", and an
 * error passes false.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import callback.ResultCallback

class FaceCheckCallback2(private val requestGeneration: Int, private val fragment: AttendMainDkFragment, private val checkType: Int) : ResultCallback<String> {
    override fun onError(desc: Any) {
        if (requestGeneration != fragment.refreshCount) {
            return
        }
        fragment.startFaceCheck(requestGeneration, checkType, true, false)
    }

    override fun onSuccess(result: String?) {
        if (requestGeneration != fragment.refreshCount) {
            return
        }
        fragment.startFaceCheck(requestGeneration, checkType, true, result == "1")
    }
}
