/*
 * Wraps the face-attendance server calls in callback-style methods that all share the Context this
 * class holds. uploadImage checks a local image, compresses it into a cached JPEG and sends it
 * with HttpHelper.putWithCallback. The face-record methods each build a form request and pass it
 * to sendRequest, which posts it with HttpHelper.postWithCallback and hands back the parsed JSON
 * or a message from errorMessage. Those methods report success only when the JSON field state
 * equals "1", and they pass the server's meg text along. fetchPhotosWithApproval builds on
 * fetchPhotoList to report whether a usable photo exists.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.controller

import android.content.Context
import app.common.AppUrls
import app.transfer.TransferCallback
import app.transfer.TransferListener
import app.util.FileUtils
import app.util.ImageUtils
import app.util.JsonUtils
import com.dorlevik.mobilefieldwork.http.HttpHelper
import http.HttpRequest
import app.attend2.FacePhoto
import response.ErrorInfo
import http.HttpError
import org.json.JSONObject
import java.io.File

class FaceAttendController(private val context: Context) {

    /**
     * Calls back with (success, savePath, message). The two early failures send a fixed local
     * message and make no request. The compressed copy goes into the cache directory as
     * face_<millis>.jpg.
     */
    fun uploadImage(imagePath: String, callback: (Boolean, String?, String?) -> Unit) {
        val srcFile = File(imagePath)
        if (!srcFile.exists()) {
            callback(false, null, "文件不存在")
            return
        }

        val outputFile = File(FileUtils.getCacheDir(context), "face_${System.currentTimeMillis()}.jpg")
        // Passes the bounds 1080 and 1920 and quality 70 to ImageUtils. If the result is null or
        // the file is missing, the method stops before any upload.
        val compressedFile = ImageUtils.compressImageFileJpeg(
            imagePath,
            outputFile.absolutePath,
            1080,
            1920,
            70,
        )

        if (compressedFile == null || !compressedFile.exists()) {
            callback(false, null, "图片压缩异常")
            return
        }

        // This path is used as written, without AppUrls.rewriteApiUrl, unlike the form endpoints
        // below.
        val request = HttpRequest.RequestBuilder("/DorlevikPlatform/PtFjk.mc?method=upload").apply {
            addFile("fj_file", compressedFile)
        }

        HttpHelper.putWithCallback(context, request, object : TransferListener {
            override fun onSuccess(resultStr: String) {
                val result = JsonUtils.parseJsonSafely(resultStr)
                val resultObj = result.optJSONObject("result")
                // Takes result.savePath when the result object exists, or the top-level herfUrl
                // otherwise. A missing key reads as blank and fails the check below. For example,
                // {"result":{"savePath":"a.jpg"},"state":"0"} gives success false and a null path,
                // while {"herfUrl":"x"} gives success true with path x.
                val savePath = resultObj?.optString("savePath") ?: result.optString("herfUrl")
                // Without a "result" object the response carries only the URL, so no state check applies.
                val success = savePath.isNotBlank() && (resultObj == null || result.optString("state") == "1")
                callback(
                    success,
                    if (success) savePath else null,
                    result.optString("meg"),
                )
            }

            // Progress is ignored, so callers get no intermediate updates.
            override fun onProgress(cPos: Long, total: Long, progressStr: String) = Unit

            // Prefers the error's msgStr, then its status. If both are blank, the message is null.
            override fun onError(error: HttpError) {
                callback(
                    false,
                    null,
                    error.msgStr?.takeIf { it.isNotBlank() } ?: error.status?.takeIf { it.isNotBlank() },
                )
            }

            override fun onFinish() {
                // Remove the temporary compressed copy once the upload is over.
                if (compressedFile != srcFile && compressedFile.exists()) {
                    compressedFile.delete()
                }
            }
        })
    }

    /**
     * Creates a face record for url with faceId left empty, auditState "0" and inUse "1". userId
     * fills both createUserId and operator.
     */
    fun insertFace(rootId: String, staffId: String, userId: String, url: String, callback: (Boolean, String) -> Unit) {
        val request = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/DorlevikPlatform/kqFaceDakaFaceInfo/insertKqFaceDakaFaceInfo.mc")).apply {
            addParam("rootId", rootId)
            addParam("staffId", staffId)
            addParam("faceId", "")
            addParam("url", url)
            addParam("auditState", "0")
            addParam("createUserId", userId)
            addParam("operator", userId)
            addParam("inUse", "1")
        }
        sendRequest(request, { json ->
            callback(json.optString("state") == "1", json.optString("meg"))
        }, { message ->
            callback(false, message)
        })
    }

    /**
     * The Boolean reflects only the state check. No match detail in the response is read.
     */
    fun verifyFace(rootId: String, staffId: String, urls: String, callback: (Boolean, String) -> Unit) {
        val request = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/DorlevikPlatform/kqFaceDakaFaceInfo/verifyFace.mc")).apply {
            addParam("rootId", rootId)
            addParam("staffId", staffId)
            addParam("urls", urls)
            addParam("type", "dd")
        }
        sendRequest(request, { json ->
            callback(json.optString("state") == "1", json.optString("meg"))
        }, { message ->
            callback(false, message)
        })
    }

    /**
     * Sends the same parameter set as verifyFace, but to createFace.mc.
     */
    fun createFace(rootId: String, staffId: String, urls: String, callback: (Boolean, String) -> Unit) {
        val request = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/DorlevikPlatform/kqFaceDakaFaceInfo/createFace.mc")).apply {
            addParam("rootId", rootId)
            addParam("staffId", staffId)
            addParam("type", "dd")
            addParam("urls", urls)
        }
        sendRequest(request, { json ->
            callback(json.optString("state") == "1", json.optString("meg"))
        }, { message ->
            callback(false, message)
        })
    }

    /**
     * faceIds goes through as one string, so the caller decides how several ids are joined.
     */
    fun deleteFace(rootId: String, staffId: String, faceIds: String, callback: (Boolean, String) -> Unit) {
        val request = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/DorlevikPlatform/kqFaceDakaFaceInfo/deleteFace.mc")).apply {
            addParam("faceIds", faceIds)
            addParam("rootId", rootId)
            addParam("staffId", staffId)
        }
        sendRequest(request, { json ->
            callback(json.optString("state") == "1", json.optString("meg"))
        }, { message ->
            callback(false, message)
        })
    }

    /**
     * Deletes by ids alone, with no rootId or staffId scoping.
     */
    fun batchDelete(ids: String, callback: (Boolean, String) -> Unit) {
        val request = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/DorlevikPlatform/kqFaceDakaFaceInfo/batchDelete.mc")).apply {
            addParam("ids", ids)
        }
        sendRequest(request, { json ->
            callback(json.optString("state") == "1", json.optString("meg"))
        }, { message ->
            callback(false, message)
        })
    }

    /**
     * Any failure calls back with an empty list, so callers must read the Boolean rather than
     * infer failure from an empty list.
     */
    fun fetchPhotoList(
        rootId: String,
        staffId: String,
        callback: (Boolean, List<FacePhoto>, String?) -> Unit,
    ) {
        val request = HttpRequest.RequestBuilder(
            AppUrls.rewriteApiUrl("/DorlevikPlatform/kqFaceDakaFaceInfo/getPageAjax.mc")
        ).apply {
            addParam("kq_face_daka_face_info.ROOT_ID", rootId)
            addParam("kq_face_daka_face_info.STAFF_ID", staffId)
        }
        sendRequest(request, { json ->
            if (!isSuccess(json)) {
                callback(false, emptyList(), json.optString("meg"))
                return@sendRequest
            }

            // A missing datas array still counts as success and yields an empty list.
            val datas = json.optJSONArray("datas")
            val photos = buildList {
                if (datas == null) return@buildList
                for (index in 0 until datas.length()) {
                    val item = datas.optJSONObject(index) ?: continue
                    val id = item.optString("id")
                    val faceId = item.optString("faceId")
                    val url = item.optString("url")
                    // auditState falls back to 1 when it is absent or not numeric.
                    val auditState = item.optInt("auditState", 1)
                    // Entries need a URL and at least one of faceId or id.
                    if (url.isBlank() || (faceId.isBlank() && id.isBlank())) continue
                    add(
                        FacePhoto(
                            id = id,
                            faceId = faceId,
                            url = url,
                            auditState = auditState,
                        )
                    )
                }
            }
            callback(true, photos, json.optString("meg"))
        }, { message ->
            callback(false, emptyList(), message)
        })
    }

    /**
     * When the fetch fails, photos is empty, so hasPhoto is false alongside success false. With
     * requireApproved set, only photos that pass FacePhoto.isAuditPassed count; otherwise any
     * listed photo does.
     */
    fun fetchPhotosWithApproval(
        rootId: String,
        staffId: String,
        requireApproved: Boolean,
        callback: (Boolean, Boolean, String?) -> Unit,
    ) {
        fetchPhotoList(rootId, staffId) { success, photos, desc ->
            val hasPhoto = if (requireApproved) {
                photos.any(FacePhoto::isAuditPassed)
            } else {
                photos.isNotEmpty()
            }
            callback(success, hasPhoto, desc)
        }
    }

    /**
     * Leaves the state check to each caller. The onFinish hook is empty, so these posts need no
     * cleanup.
     */
    private fun sendRequest(
        request: HttpRequest.RequestBuilder,
        onSuccess: (JSONObject) -> Unit,
        onError: (String) -> Unit,
    ) {
        HttpHelper.postWithCallback(
            context,
            request,
            object : TransferCallback {
                override fun onSuccess(resultStr: String) {
                    onSuccess(JsonUtils.parseJsonSafely(resultStr))
                }

                override fun onError(result: ErrorInfo<HttpError>) {
                    onError(errorMessage(result))
                }

                override fun onFinish() {
                }
            },
        )
    }

    /**
     * Only fetchPhotoList calls this; the other methods write the same test inline.
     */
    private fun isSuccess(result: JSONObject): Boolean = result.optString("state") == "1"

    /**
     * Picks the first non-empty text from ErrorInfo.meg, then HttpError.msgStr, then
     * HttpError.status, and otherwise returns a fixed fallback, so onError always receives a
     * non-empty string. For example, an empty meg with msgStr "timeout" yields "timeout".
     */
    private fun errorMessage(result: ErrorInfo<HttpError>): String {
        result.meg?.takeIf { it.isNotEmpty() }?.let { return it }
        result.result?.msgStr?.takeIf { it.isNotEmpty() }?.let { return it }
        result.result?.status?.takeIf { it.isNotEmpty() }?.let { return it }
        return "人脸服务请求失败，请稍后重试"
    }

    companion object
}
