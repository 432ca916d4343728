package app.attend2

/**
 * 考勤人脸照片
 */
data class FacePhoto(
    val id: String,
    val faceId: String,
    val url: String,
    val auditState: Int
) {
    val isAuditPassed: Boolean
        get() = auditState == 1

    companion object {}

    override fun toString(): String {
        return "AttendFacePhoto(id=$id, faceId=$faceId, url=$url, auditState=$auditState)"
    }
}
