/*
 * Lists attachments as clickable rows, downloads the chosen file into a local directory, and opens
 * it with a handler chosen by its extension. A click in showFiles resolves the path to a URL and
 * goes through downloadFile to downloadFileToDir, which works out the local save path. If a
 * readable file is already there, the user chooses between opening it and downloading again;
 * otherwise startDownload runs. A successful download ends in openFile, which hands APKs to the
 * installer, shows images in a preview, and sends other files to the in-app file browser. Both
 * dialogs are built once in the constructor and reused by every call.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbFileBrowserActivity;

import java.io.File;

import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;
import app.dialog2.WaitingDialog;
import http.HttpError;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import http.HttpRequest;
import app.transfer.TransferListener;
import app.util.FileHelper;
import app.util.ImageUtils;
import app.util.IntentKeys;

public class FileDownloader {

    /**
     * Used as the context, the UI thread and the launcher of every screen; openFileWithTitle does
     * nothing when it is null or finishing.
     */
    public Activity      activity;
    public NotifyDialog  alertDialog    = null;
    public WaitingDialog progressDialog = null;
    public String        domainHost;

    public FileDownloader(Activity att) {
        this(att, null);
    }

    public FileDownloader(Activity activity, String domainHost) {
        this.activity = activity;
        this.domainHost = domainHost;
        alertDialog = new NotifyDialog(activity);
        progressDialog = new WaitingDialog(activity);
    }

    /**
     * 附件列表：文件路径（及文件名）以逗号分隔，每个附件一行，点击下载打开；没有附件时隐藏
     */
    public void showFiles(LinearLayout layout, String files, String names) {
        // Clears earlier rows so that calling this again on the same layout does not duplicate
        // them.
        layout.removeAllViews();
        String[] paths = TextUtils.isEmpty(files) ? new String[0] : files.split(",");
        String[] fileNames = TextUtils.isEmpty(names) ? new String[0] : names.split(",");
        for (int i = 0; i < paths.length; i++) {
            final String path = paths[i].trim();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // Names pair with paths by index, and blank path entries still use up an index, so
            // positions stay aligned; with files "a/x.pdf,b/y.doc" and names "Report", the second
            // row falls back to its last path segment, "y.doc".
            final String fileName = i < fileNames.length ? fileNames[i].trim() : path.substring(path.lastIndexOf("/") + 1);
            TextView fileTv = new TextView(activity);
            fileTv.setPadding(0, 10, 0, 10);
            fileTv.setTextColor(activity.getResources().getColor(R.color.base_blue));
            fileTv.setText(fileName);
            fileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile(UrlUtils.resolveFileUrl(path), fileName);
                }
            });
            layout.addView(fileTv);
        }
        // The layout is hidden when no row was added, for example when files is empty or holds
        // only blanks.
        layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancel opens the existing file and confirm downloads again to the same path, overwriting it;
     * the dialog is shown through runOnUiThread, so this can be called from any thread.
     */
    public final void showFileExistsDialog(final String url, final String path) {
        alertDialog.setContent(LocalizedStrings.translateValue("\u6587\u4ef6\u5df2\u5b58\u5728"));
        alertDialog.setCancelText(LocalizedStrings.translateValue("\u6253\u5f00"));
        alertDialog.setConfirmText(LocalizedStrings.translateValue("\u91cd\u65b0\u4e0b\u8f7d"));
        alertDialog.setCancelHidden(false);
        alertDialog.setListener(new DialogActionListener() {

            @Override
            public void onConfirm(Dialog dialog) {
                startDownload(url, path);
            }

            @Override
            public void onCancel(Dialog dialog) {
                openFile(path);
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.show();
            }
        });
    }

    public final void openFile(String haveDownloadFilePath) {
        this.openFileWithTitle(haveDownloadFilePath, null);
    }

    public final void openFileWithTitle(String haveDownloadFilePath, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // With no slash, lastIndexOf returns -1, so the substring starts at 0 and keeps the whole
        // string.
        String fileName = haveDownloadFilePath.substring(haveDownloadFilePath.lastIndexOf("/") + 1);
        int    dotPos   = fileName.lastIndexOf(".");
        if (-1 != dotPos) {
            String ext = fileName.substring(dotPos + 1); // 文件扩展名
            // The comparison is case-sensitive, so "APK" is not sent to the installer.
            if ("apk".equals(ext)) {
                Logger.debug("type = " + ext);
                ActivityNavigator.installApk(activity, haveDownloadFilePath);
                return;
            }
            String fileType = FileUtils.getMimeType(ext);
            Logger.debug("fileType = " + fileType);
            if ("image/*".equals(fileType)) {
                ImagePreviewHelper.previewImage(activity, haveDownloadFilePath);
                return;
            }
            String filePath = null;
            // Video and audio are copied to the picture store and other types to the app file
            // directory; the copy's path is only logged, and the browser below still gets the
            // original download path.
            if (!"video/*".equals(fileType) && !"audio/*".equals(fileType)) {
                filePath = FileHelper.saveToFileDir(activity, haveDownloadFilePath);// 普通的文件放在指定目录
            } else {
                filePath = ImageUtils.saveToPictures(activity, haveDownloadFilePath);// 视频和音频放在相册里面
            }
            Logger.debug("\u6587\u4ef6\u4fdd\u5b58\u81f3\uff1a" + filePath);
        }

        // Default title is the name without its last extension, e.g. "report.final.pdf" gives
        // "report.final"; with no dot the whole name is used.
        if (TextUtils.isEmpty(title)) {
            if (-1 != dotPos) {
                title = fileName.substring(0, dotPos);
            } else {
                title = fileName;
            }
        }
        Intent intent = new Intent(activity, WqbFileBrowserActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, haveDownloadFilePath);
        intent.putExtra("act_title", title);
        activity.startActivity(intent);
    }

    public void downloadFile(String fileUrl, String fileName) {
        this.downloadFileToDir(fileUrl, fileName, null);
    }

    /**
     * 根据url下载文件：本地已存在时提示打开或重新下载，否则开始下载
     *
     * @param fileUrl  只能是url
     * @param fileName 不包含路径
     * @param savedDir 为空时使用默认下载目录
     */
    public void downloadFileToDir(String fileUrl, String fileName, String savedDir) {
        // Without a URL only a toast is shown and nothing is downloaded.
        if (TextUtils.isEmpty(fileUrl)) {
            Toast.makeText(activity, LocalizedStrings.getResourceText(R.string.wqb_file_down_url_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.debug("fileUrl = " + fileUrl);

        Context apactx   = activity.getApplicationContext();
        File    saveDirF = null;

        // Only a null or empty directory falls back to the default download directory; a given one
        // is used as is.
        if (TextUtils.isEmpty(savedDir)) {
            saveDirF = app.util.FileUtils.getDownloadDir(apactx);
            savedDir = saveDirF.getAbsolutePath();
        }
        // Last URL segment, e.g. ".../files/doc.pdf" gives "doc.pdf"; it is the whole name when
        // fileName is empty, and otherwise only its suffix may be borrowed.
        String urlFileName   = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        String oldFileName   = fileName;

        if (TextUtils.isEmpty(oldFileName)) {
            oldFileName = urlFileName;
        } else {
            // A name without a dot borrows the URL's suffix: "contract" with ".../doc.pdf" becomes
            // "contract.pdf"; a name that already has a dot is kept unchanged.
            if (-1 == oldFileName.lastIndexOf(".")) {
                // 名称没有后缀名，自动加上后缀后再进行处理
                int dotPos = urlFileName.lastIndexOf(".");
                if (-1 != dotPos) {
                    String urlFileNameSuffix = urlFileName.substring(dotPos);
                    oldFileName = oldFileName + urlFileNameSuffix;
                }
            }
        }

        File   haveDownloadedFile = new File(savedDir, oldFileName);
        String savePath           = haveDownloadedFile.getAbsolutePath();

        Logger.debug("savePath = " + savePath);
        // 本地已存在，提示打开或重新下载
        if (haveDownloadedFile.exists() && haveDownloadedFile.canRead()) {
            showFileExistsDialog(fileUrl, savePath);
            return;
        }

        startDownload(fileUrl, savePath);
    }

    /**
     * Also reached from the re-download choice in showFileExistsDialog. The transfer writes to
     * savePath, and the listener drives the rest: success opens the reported path, error shows a
     * toast, and finish dismisses the progress dialog.
     */
    public final void startDownload(final String fileUrl, final String savePath) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(LocalizedStrings.getResourceText(R.string.wqb_file_downloading));
            }
        });
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(fileUrl);
        Logger.debug("mDomainHostStr = " + domainHost);
        HttpHelper.sendRequestToPath(activity, builder, savePath, new TransferListener() {
            @Override
            public void onProgress(long totalSize, long completeSize, String progress) {
            }

            @Override
            public void onSuccess(String fileAbsPath) {
                openFile(fileAbsPath);
            }

            @Override
            public void onError(HttpError err) {
                Logger.error("startDownload error", err);
                Toast.makeText(activity, LocalizedStrings.getResourceText(R.string.wqb_file_save_faile), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                Logger.debug("onFinish.");
                // onFinish may run off the main thread, so the dismiss is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

}
