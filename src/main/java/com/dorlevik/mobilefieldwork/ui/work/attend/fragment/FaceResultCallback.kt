/*
 * Passes the face-audit answer on to AttendMainDkFragment.handleFaceAuditResult, unless
 * refreshCount has changed since this request's generation. The result string is parsed by
 * parseIntOrDefault; on error null is parsed, so the handler gets that helper's default, and
 * needFaceAudit is passed through unchanged.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import audit.AuditStateUtils
import callback.ResultCallback

class FaceResultCallback(private val requestGeneration: Int, private val fragment: AttendMainDkFragment, private val needFaceAudit: Boolean) : ResultCallback<String> {
    override fun onError(desc: Any) {
        if (requestGeneration != fragment.refreshCount) {
            return
        }
        fragment.handleFaceAuditResult(requestGeneration, AuditStateUtils.parseIntOrDefault(null), needFaceAudit)
    }

    override fun onSuccess(result: String?) {
        if (requestGeneration != fragment.refreshCount) {
            return
        }
        val attentionType = AuditStateUtils.parseIntOrDefault(result)
        fragment.handleFaceAuditResult(requestGeneration, attentionType, needFaceAudit)
    }
}
