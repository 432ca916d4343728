package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import audit.AuditStateUtils
import callback.ResultCallback

class FaceResultCallback(private val requestGeneration: Int, private val fragment: AttendMainDkFragment, private val needFaceAudit: Boolean) : ResultCallback<String> {
    override fun onFailure(desc: Any) {
        if (requestGeneration != fragment.refreshCount) {
            return
        }
        fragment.handleFaceAudit(requestGeneration, AuditStateUtils.parseAttentionType(null), needFaceAudit)
    }

    override fun onSuccess(result: String?) {
        if (requestGeneration != fragment.refreshCount) {
            return
        }
        val attentionType = AuditStateUtils.parseAttentionType(result)
        fragment.handleFaceAudit(requestGeneration, attentionType, needFaceAudit)
    }
}
