package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import com.honghai.ehr.R
import face.FacePhoto
import app.localization.LocalizedStrings

/** 面部照片列表加载结果回调。 */
class PhotoLoadCallback(
    private val fragment: AttendFaceEnrollmentFragment,
) : (Boolean, List<FacePhoto>, String?) -> Unit {
    override fun invoke(success: Boolean, photos: List<FacePhoto>, message: String?) {
        if (!fragment.isAdded) return

        AttendFaceEnrollmentFragment.setChecking(fragment, false)
        if (success) {
            // 刷新只替换服务端照片。
            val photoItems = AttendFaceEnrollmentFragment.getPhotoItems(fragment)
            photoItems.removeAll(AttendFaceEnrollmentFragment.FacePhotoItem::isServerPhoto)
            val serverPhotos = photos.map { photo ->
                AttendFaceEnrollmentFragment.FacePhotoItem(photo.photoId, photo.photoUrl, photo.createTime, photo.photoType)
            }
            photoItems.addAll(0, serverPhotos)
        } else {
            val displayMessage = message?.takeIf { it.isNotBlank() }
                ?: LocalizedStrings.getResourceText(R.string.attend_face_enrollment_load_failed)
            AttendFaceEnrollmentFragment.showMessage(fragment, displayMessage, true, null)
        }
        AttendFaceEnrollmentFragment.refreshUi(fragment)
    }
}
