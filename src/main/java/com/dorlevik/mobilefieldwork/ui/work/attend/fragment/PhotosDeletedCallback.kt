/*
 * Forwards one ordinary face photo deletion result to finishBatch, the same way as the audit
 * variant. The call carries this request's success flag and message, the deleted list, error
 * holder and finished counter shared across the batch, the expected request count, the completion
 * callback and facePhotosToDelete.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import java.util.concurrent.atomic.AtomicReference

/** 面部照片真实删除完成回调。 */
class PhotosDeletedCallback(
    private val facePhotosToDelete: List<AttendFaceEnrollmentFragment.FacePhotoItem>,
    private val fragment: AttendFaceEnrollmentFragment,
    private val deletedPhotos: MutableList<AttendFaceEnrollmentFragment.FacePhotoItem>,
    private val errorMessage: AtomicReference<String?>,
    private val finishedCount: AtomicReference<Int?>,
    private val requestCount: Int,
    private val onFinished: (List<AttendFaceEnrollmentFragment.FacePhotoItem>) -> Unit,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        fragment.finishBatch(
            deletedPhotos,
            errorMessage,
            finishedCount,
            requestCount,
            onFinished,
            success,
            message,
            facePhotosToDelete,
        )
    }
}
