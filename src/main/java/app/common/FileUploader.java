/*
 * Uploads a list of file paths one at a time and joins the per-file server results into one
 * UploadResult. startUpload resets the shared buffers and the counter. processPath then handles
 * the current entry: a path containing "http" is recorded as already uploaded, and any other path
 * goes to uploadFile. The async callback of uploadFile records the response and calls processPath
 * for the next entry. The remaining counter drives both the next index and the reported position,
 * so a second batch started on the same instance before the first ends would overwrite that state.
 * A batch ends with either a success call carrying the joined result or a failure call carrying
 * the failing index.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import http.HttpRequest;
import app.log2.Logger;
import app.transfer.TransferListener;
import app.util.ImageUtils;
import app.util.JsonUtils;
import app.localization.LocalizedStrings;
import upload.UploadResult;
import http.HttpError;

public class FileUploader {

    /**
     * 上传回调
     */
    public interface UploadListener {
        /**
         * Called when every entry has been handled. Each result field holds one comma-joined value
         * per entry, in input order.
         */
        void onFileUploadSuccess(UploadResult result);

        /**
         * position is the zero-based index in the batch of the entry that failed. Entries before
         * it have already been handled.
         */
        void onFileUploadFailure(HttpError error, int position);
    }

    public interface ProgressListener {
        /**
         * current is the one-based position of the entry being handled, and total is the batch
         * size.
         */
        void onProgressChange(int current, int total);
    }

    public Context context;
    /**
     * Count of entries not yet completed. filePaths.size() - remaining is the zero-based index of
     * the current entry.
     */
    public int remaining;
    /**
     * Per-batch accumulators in which each entry is followed by a comma. The four stay aligned by
     * position because every entry appends to all four, with empty text where no value exists.
     */
    public StringBuffer hrefUrls = null;
    public StringBuffer savePaths = null;
    public StringBuffer fileIds = null;
    public StringBuffer fileNames = null;
    public List<String> filePaths = null;
    /**
     * Holds the caller's own map, not a copy, and is cleared before each listener call that ends a
     * batch.
     */
    public Map<String, String> extraParams = null;
    public ProgressListener progressListener = null;
    public UploadListener uploadListener;
    /**
     * Created once per uploader and reused across batches. Its fields are assigned only when a
     * batch completes.
     */
    public UploadResult result;

    public FileUploader(Context context, UploadListener listener) {
        this.context = context;
        this.uploadListener = listener;
        this.result = new UploadResult();
    }

    public FileUploader(Context context, UploadListener listener, ProgressListener progressListener) {
        this.context = context;
        this.uploadListener = listener;
        this.progressListener = progressListener;
        this.result = new UploadResult();
    }

    public void upload(String filePath) {
        upload(filePath, null);
    }

    public void upload(String filePath, Map<String, String> extraParams) {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);

        startUpload(filePaths, extraParams);
    }

    public void upload(List<String> filePaths) {
        startUpload(filePaths, null);
    }

    /**
     * A null or empty list reports success at once with result as it stands and leaves the buffers
     * untouched.
     */
    public void startUpload(List<String> filePaths, Map<String, String> extraParams) {
        this.extraParams = extraParams;
        if (filePaths == null || filePaths.isEmpty()) {
            clearExtraParams();
            uploadListener.onFileUploadSuccess(result);
            return;
        }

        hrefUrls = new StringBuffer();
        savePaths = new StringBuffer();
        fileIds = new StringBuffer();
        fileNames = new StringBuffer();
        this.filePaths = filePaths;
        this.remaining = filePaths.size();
        processPath(this.filePaths.get(0));
    }

    public final void processPath(String filePath) {
        ProgressListener listener = progressListener;
        // Any path containing the text "http" anywhere is treated as an uploaded URL and is not
        // sent again.
        if (!filePath.contains("http")) {
            uploadFile(filePath);
            return;
        }

        if (listener != null) {
            // Example: with 3 paths and remaining 3, this reports 1 of 3.
            listener.onProgressChange(filePaths.size() - remaining + 1, filePaths.size());
        }
        hrefUrls.append(filePath).append(",");
        String savePath = BitmapHelper.trimUploadPath(filePath);
        savePaths.append(savePath).append(",");
        // URL entries have no id or name, so only a comma is added. Two URL entries give fileIds
        // ",,", which is trimmed to ",", keeping positions aligned with hrefUrl.
        fileIds.append(",");
        fileNames.append(",");

        remaining--;
        if (remaining == 0) {
            result.hrefUrl = hrefUrls.substring(0, hrefUrls.length() - 1);
            result.savePath = savePaths.substring(0, savePaths.length() - 1);
            result.fileId = fileIds.substring(0, fileIds.length() - 1);
            result.fileName = fileNames.substring(0, fileNames.length() - 1);
            clearExtraParams();
            uploadListener.onFileUploadSuccess(result);
        } else {
            // Moves to the next index. Consecutive URL entries are handled by recursion, one stack
            // frame per entry.
            processPath(filePaths.get(filePaths.size() - remaining));
        }
    }

    public final void uploadFile(final String filePath) {
        final String mimeType = FileUtils.getMimeType(filePath);

        File fileForUpload = new File(filePath);
        if (!fileForUpload.exists()) {
            clearExtraParams();
            // Uses the zero-based index of this entry. With 3 paths and remaining 2, this is 1.
            uploadListener.onFileUploadFailure(buildError("文件不存在"), filePaths.size() - remaining);
            return;
        }

        if (mimeType.startsWith("image")) {
            // The compressed copy goes to a cache file named by the current time in milliseconds.
            // That copy, not the original, is the one uploaded and later deleted in onFinish.
            String uriPath = new File(app.util.FileUtils.getCacheDir(this.context), System.currentTimeMillis() + ".jpg").getAbsolutePath();
            fileForUpload = ImageUtils.compressImageFileJpeg(filePath, uriPath, 1080, 1920, 50);
            if (fileForUpload == null) {
                clearExtraParams();
                uploadListener.onFileUploadFailure(buildError("图片压缩异常"), filePaths.size() - remaining);
                return;
            }
        }

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=selectAttachmentUpload");
        int dotIndex = filePath.lastIndexOf(".");
        // Sends the extension including its dot: "/a/photo.png" gives ".png", and a path with no
        // dot gives an empty string.
        requestBuilder.addParam("fileType", dotIndex >= 0 ? filePath.substring(dotIndex) : "");
        // Extra parameters travel as one JSON string body alongside the file part.
        if (extraParams != null && !extraParams.isEmpty()) {
            JSONObject json = new JSONObject();
            for (String key : extraParams.keySet()) {
                JsonUtils.putSafely(json, key, extraParams.get(key));
            }
            requestBuilder.setBody(json.toString());
        }
        requestBuilder.addFile("fj_file", fileForUpload);
        // A final copy so the callback can reach the file that was actually uploaded.
        final File uploadTarget = fileForUpload;

        HttpHelper.putWithCallback(context, requestBuilder, new TransferListener() {
            @Override
            public void onProgress(long totalCount, long currentTransfer, String tag) {
                // DO NOTHING
            }

            @Override
            public void onSuccess(String result) {
                Logger.debug("附件上传成功. result = " + result);
                // Progress is reported when the response arrives, before it is checked, so a later
                // parse failure still follows a progress call for this entry.
                if (getProgressListener(FileUploader.this) != null) {
                    getProgressListener(FileUploader.this).onProgressChange(getFilePaths(FileUploader.this).size() - getRemaining(FileUploader.this) + 1, getFilePaths(FileUploader.this).size());
                }

                String hrefUrl;
                String savePath;
                String fileId;
                String fileName;

                JSONObject obj = JsonUtils.parseJsonSafely(result);
                JSONObject resultObj = obj.optJSONObject("result");
                // Two response shapes are accepted. Without a "result" object, fields come from
                // the top level and the href is built from the base URL. With one, the top-level
                // state must equal "1".
                if (resultObj == null) {
                    savePath = obj.optString("herfUrl");
                    fileId = obj.optString("id");
                    fileName = obj.optString("fileName");
                    // The built href is never empty, so for this shape the emptiness check on the
                    // three source fields is what catches a bad response.
                    hrefUrl = AppUrls.baseUrl + "/uploadfile" + savePath;
                    if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(fileId) || TextUtils.isEmpty(fileName)) {
                        Logger.debug("附件上传返回数据异常.");
                        clearExtraParams();
                        uploadListener.onFileUploadFailure(createError(FileUploader.this, "附件上传返回数据异常"), getFilePaths(FileUploader.this).size() - getRemaining(FileUploader.this));
                        return;
                    }
                } else {
                    String state = obj.optString("state");
                    if (!"1".equals(state)) {
                        Logger.debug("附件上传返回数据异常. state = " + state);
                        clearExtraParams();
                        uploadListener.onFileUploadFailure(createError(FileUploader.this, "附件上传返回数据异常"), getFilePaths(FileUploader.this).size() - getRemaining(FileUploader.this));
                        return;
                    }

                    // For this shape, an empty hrefUrl is rejected by the check below.
                    hrefUrl = resultObj.optString("hrefUrl");
                    savePath = resultObj.optString("savePath");
                    fileId = resultObj.optString("fileId");
                    fileName = resultObj.optString("fileName");
                }

                if (!TextUtils.isEmpty(hrefUrl)) {
                    getHrefUrls(FileUploader.this).append(hrefUrl).append(",");
                    getSavePaths(FileUploader.this).append(savePath).append(",");
                    getFileIds(FileUploader.this).append(fileId).append(",");
                    getFileNames(FileUploader.this).append(fileName).append(",");

                    // Decrements first, so the check and the next index both see the updated
                    // count.
                    decrementRemaining(FileUploader.this);
                    if (getRemaining(FileUploader.this) == 0) {
                        getResult(FileUploader.this).hrefUrl = getHrefUrls(FileUploader.this).substring(0, getHrefUrls(FileUploader.this).length() - 1);
                        getResult(FileUploader.this).savePath = getSavePaths(FileUploader.this).substring(0, getSavePaths(FileUploader.this).length() - 1);
                        getResult(FileUploader.this).fileId = getFileIds(FileUploader.this).substring(0, getFileIds(FileUploader.this).length() - 1);
                        getResult(FileUploader.this).fileName = getFileNames(FileUploader.this).substring(0, getFileNames(FileUploader.this).length() - 1);
                        clearExtraParams();
                        getUploadListener(FileUploader.this).onFileUploadSuccess(getResult(FileUploader.this));
                        return;
                    }

                    // The next entry may be a URL or a local file. processPath decides which.
                    processItem(FileUploader.this, (String) getFilePaths(FileUploader.this).get(getFilePaths(FileUploader.this).size() - getRemaining(FileUploader.this)));
                } else {
                    clearExtraParams();
                    getUploadListener(FileUploader.this).onFileUploadFailure(createError(FileUploader.this, "附件路径解析异常"), getFilePaths(FileUploader.this).size() - getRemaining(FileUploader.this));
                }
            }

            @Override
            public void onError(HttpError error) {
                Logger.error("附件上传异常.", error);
                clearExtraParams();
                // The error from the transport is passed through unchanged.
                getUploadListener(FileUploader.this).onFileUploadFailure(error, getFilePaths(FileUploader.this).size() - getRemaining(FileUploader.this));
            }

            @Override
            public void onFinish() {
                // Only images have a temporary compressed copy. For other types uploadTarget is
                // the caller's own file, which is left in place.
                if (mimeType.startsWith("image") && uploadTarget != null && uploadTarget.exists()) {
                    // 上传完成，清理本地缓存
                    uploadTarget.delete();
                }
            }
        });
    }

    public final void clearExtraParams() {
        if (this.extraParams != null) {
            this.extraParams.clear();
        }
    }

    public final HttpError buildError(String message) {
        // The message shown is the localized text, while status keeps the untranslated message and
        // the status code is set to -1.
        HttpError error = new HttpError(LocalizedStrings.translateValue(message));
        error.status = message;
        error.statusCode = -1;
        return error;
    }

    /**
     * Static accessors over the instance fields. The upload callback reads and updates uploader
     * state through them.
     */
    public static ProgressListener getProgressListener(FileUploader fileUploader) {
        return fileUploader.progressListener;
    }

    public static List getFilePaths(FileUploader fileUploader) {
        return fileUploader.filePaths;
    }

    public static UploadResult getResult(FileUploader fileUploader) {
        return fileUploader.result;
    }

    public static void processItem(FileUploader fileUploader, String item) {
        fileUploader.processPath(item);
    }

    public static int getRemaining(FileUploader fileUploader) {
        return fileUploader.remaining;
    }

    public static int decrementRemaining(FileUploader fileUploader) {
        // Returns the value before decrementing. Callers ignore the return value.
        return fileUploader.remaining--;
    }

    public static void clearExtraParams(FileUploader fileUploader) {
        fileUploader.clearExtraParams();
    }

    public static HttpError createError(FileUploader fileUploader, String message) {
        return fileUploader.buildError(message);
    }

    public static UploadListener getUploadListener(FileUploader fileUploader) {
        return fileUploader.uploadListener;
    }

    public static StringBuffer getHrefUrls(FileUploader fileUploader) {
        return fileUploader.hrefUrls;
    }

    public static StringBuffer getSavePaths(FileUploader fileUploader) {
        return fileUploader.savePaths;
    }

    public static StringBuffer getFileIds(FileUploader fileUploader) {
        return fileUploader.fileIds;
    }

    public static StringBuffer getFileNames(FileUploader fileUploader) {
        return fileUploader.fileNames;
    }
}
