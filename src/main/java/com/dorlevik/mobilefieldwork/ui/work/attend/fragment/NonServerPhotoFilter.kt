/*
 * Predicate that is true for face photo items whose isOnServer flag is false.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

/**
 * 筛选非服务端照片。
 */
object NonServerPhotoFilter : (AttendFaceEnrollmentFragment.FacePhotoItem) -> Boolean {
    override fun invoke(photo: AttendFaceEnrollmentFragment.FacePhotoItem): Boolean = !photo.isOnServer
}
