/*
 * Selector that returns each face photo item's auditState as its integer key.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

/** 提取照片的整型选择键。 */
object PhotoIdSelector : (AttendFaceEnrollmentFragment.FacePhotoItem) -> Int {
    override fun invoke(photo: AttendFaceEnrollmentFragment.FacePhotoItem): Int = photo.auditState
}
