/*
 * Receives FileUploader results for a web fragment and turns them into UI and page actions. On
 * failure it hides the loading indicator, shows a confirm dialog whose buttons are handled by an
 * UploadRetryListener holding this callback, and logs the error. On success it hides loading,
 * clears the fragment's extra headers and passes the new file's id and save path to the page
 * through showImage.
 */
package com.dorlevik.mobilefieldwork.ui.web.fragment;

import android.text.TextUtils;

import app.common.FileUploader;
import app.log2.Logger;

import java.util.ArrayList;

import upload.UploadResult;
import http.HttpError;

public class FileUploadCallback implements FileUploader.UploadListener {

    public final WqbH5WebViewFragment fragment;
    /**
     * Raw list of the files being uploaded; UploadRetryListener casts each entry to a String path
     * to re-upload or delete it.
     */
    public final ArrayList files;

    public FileUploadCallback(WqbH5WebViewFragment webViewFragment, ArrayList imgList) {
        this.fragment = webViewFragment;
        this.files=imgList;
    }

    @Override
    public void onFileUploadFailure(HttpError error, int errorPos) {
        WqbH5WebViewFragment.invokeDismissLoadingUploadOk(fragment);
        WqbH5WebViewFragment.invokeShowConfirmDialog(
                fragment,
                "当前网络不佳，图片或视频上传失败，您可以点击“重新上传”或“保存到相册”",
                "重新上传",
                "保存到相册",
                false,
                false,
                new UploadRetryListener(this)
        );
        // Message fallback order: getMsgStr, then status, then toString, each used only when the
        // previous one is empty.
        String msg = error.getMsgStr();
        if(TextUtils.isEmpty(msg)){
            msg = error.status;
            if(TextUtils.isEmpty(msg)){
                msg = error.toString();
            }
        }
        Logger.debug("position = " + errorPos + ", msgStr = " + msg);
    }

    @Override
    public void onFileUploadSuccess(UploadResult result) {
        WqbH5WebViewFragment.invokeDismissLoadingSaveConfig(fragment);
        WqbH5WebViewFragment.getExtraHeaders(fragment).clear();
        // Builds the JS call by concatenation with single quotes, e.g. fileId 12 and savePath /a/b
        // give showImage('12','/a/b').
        WqbH5WebViewFragment.invokeCallJs(fragment,"showImage('" + result.fileId + "','" + result.savePath + "')");
    }

}
