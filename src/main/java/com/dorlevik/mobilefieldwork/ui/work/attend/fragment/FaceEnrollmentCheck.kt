/*
 * Handles the loaded face photos for AttendMainDkFragment. Results from an old generation
 * (refreshCount changed), or that arrive after the fragment is detached or the activity is
 * finishing, are dropped. Otherwise the audit states of the photos decide whether the face-manage
 * layout is shown. Only when checkEnrollment is set does it also report a load failure in a
 * dialog, or open the enrollment screen when no photo state qualifies under requireApproved.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.view.View
import app.common.ActivityNavigator
import app.localization.LocalizedStrings
import audit.AuditStateUtils
import com.honghai.ehr.R
import app.attend2.FacePhoto
class FaceEnrollmentCheck(private val requestGeneration: Int, private val fragment: AttendMainDkFragment, private val checkEnrollment: Boolean, private val maxFaceCount: Int, private val requireApproved: Boolean) : (Boolean, List<FacePhoto>, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, acFacePhotoList: List<FacePhoto>, msg: String?) {
        if (requestGeneration != fragment.refreshCount || !fragment.isAdded || fragment.activity?.isFinishing == true) {
            // Even when dropping the result, a current generation still clears the pending flag so
            // it does not stay set.
            if (requestGeneration == fragment.refreshCount && checkEnrollment) fragment.faceCheckPending = false
            return
        }
        if (checkEnrollment) {
            fragment.faceCheckPending = false
        }

        val codes = acFacePhotoList.map { it.auditState }
        // The active count, the maximum photo count and the load status together decide whether
        // face audit can be offered.
        val activeCount = AuditStateUtils.countActiveStates(codes)
        val canShowFaceAudit = AuditStateUtils.shouldAudit(true, maxFaceCount, activeCount, isSuccess)
        fragment.mViewFaceManageLayout.visibility = if (canShowFaceAudit) View.VISIBLE else View.GONE

        if (!checkEnrollment) {
            return
        }

        if (!isSuccess) {
            // 空白提示按空处理，改用默认文案
            fragment.showDialog(msg?.takeIf { it.isNotBlank() } ?: LocalizedStrings.getResourceText(R.string.attend_face_enrollment_check_failed), true, null)
            return
        }

        val photoCodes = acFacePhotoList.map { it.auditState }
        if (!AuditStateUtils.anyStateEnabled(photoCodes, requireApproved)) {
            val context = fragment.requireContext()
            val title = LocalizedStrings.getResourceText(R.string.attend_face_enrollment_title)
            val intent = ActivityNavigator.createIntent(context, AttendFaceEnrollmentFragment::class.java, title, true)
            fragment.startActivity(intent)
        }
    }
}
