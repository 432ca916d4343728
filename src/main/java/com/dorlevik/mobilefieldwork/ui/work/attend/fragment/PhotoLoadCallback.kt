/*
 * Applies a face photo list load result to the fragment, ignoring it once the fragment is
 * detached; success replaces the server photos, failure shows a dialog, and the UI is refreshed
 * either way.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import com.honghai.ehr.R
import app.attend2.FacePhoto
import app.localization.LocalizedStrings

/** 面部照片列表加载结果回调。 */
class PhotoLoadCallback(
    private val fragment: AttendFaceEnrollmentFragment,
) : (Boolean, List<FacePhoto>, String?) -> Unit {
    override fun invoke(success: Boolean, photos: List<FacePhoto>, message: String?) {
        if (!fragment.isAdded) return

        fragment.isChecking = false
        if (success) {
            // 刷新只替换服务端照片。
            val photoItems = fragment.photoItems
            photoItems.removeAll(AttendFaceEnrollmentFragment.FacePhotoItem::isOnServer)
            val serverPhotos = photos.map { photo ->
                AttendFaceEnrollmentFragment.FacePhotoItem(photo.url, photo.id, photo.faceId, photo.auditState)
            }
            // Inserting at index 0 puts fresh server photos before local ones: [A server, L local]
            // with [B, C] loaded becomes [B, C, L].
            photoItems.addAll(0, serverPhotos)
        } else {
            // A null or blank message falls back to the load-failed text.
            val displayMessage = message?.takeIf { it.isNotBlank() }
                ?: LocalizedStrings.getResourceText(R.string.attend_face_enrollment_load_failed)
            fragment.showDialog(displayMessage, true, null)
        }
        fragment.refreshUiState()
    }
}
