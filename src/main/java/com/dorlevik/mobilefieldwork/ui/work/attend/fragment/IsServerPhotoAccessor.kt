/*
 * Function object that returns a face photo item's isOnServer flag, usable as a predicate.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

/** 读取照片是否为服务端照片的属性引用包装。 */
object IsServerPhotoAccessor : (AttendFaceEnrollmentFragment.FacePhotoItem) -> Boolean {
    override fun invoke(photo: AttendFaceEnrollmentFragment.FacePhotoItem): Boolean = photo.isOnServer
}
