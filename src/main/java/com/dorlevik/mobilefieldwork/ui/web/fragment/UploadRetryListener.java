/*
 * Handles the buttons of the dialog FileUploadCallback shows after a failed upload. Confirm
 * re-uploads the same file list through the fragment. Cancel clears the fragment's extra headers
 * and deletes every listed file.
 */
package com.dorlevik.mobilefieldwork.ui.web.fragment;

import android.app.Dialog;

import app.dialog2.DialogActionListener;
import app.util.FileHelper;

public class UploadRetryListener implements DialogActionListener {
    public final FileUploadCallback callback;

    public UploadRetryListener(FileUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(Dialog dialog) {
        WqbH5WebViewFragment.getExtraHeaders(callback.fragment).clear();
        for (int k = 0; k < callback.files.size(); k++) {
            // Each entry is cast to a String path, so the list must contain only path strings.
            FileHelper.deleteFile(callback.fragment.getContext(), (String) callback.files.get(k));
        }
    }

    @Override
    public void onConfirm(Dialog dialog) {
        // The very same list is uploaded again, so the files must still exist.
        WqbH5WebViewFragment.invokeUploadFiles(callback.fragment, callback.files);
    }
}
