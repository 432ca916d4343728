/*
 * Receives the outcome of an image fetch for a web fragment and saves it to the device pictures
 * through ImageUtils. A non-empty saved URI is reported to the user with the location; an empty
 * one, or an error, shows a failure message through the fragment's static helpers.
 */
package com.dorlevik.mobilefieldwork.ui.web.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honghai.ehr.R;

import app.util.ImageUtils;

import callback.ResultCallback;

public class ImageSaveCallback implements ResultCallback<String> {

    public final WqbH5WebViewFragment fragment;

    public ImageSaveCallback(WqbH5WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public void onError(@NonNull Object result) {
        WqbH5WebViewFragment.invokeShowToastJs(fragment,"图片保存异常.");
    }

    @Override
    public void onSuccess(@Nullable String result) {
        // The result may be null; whatever saveToPictures returns decides success, and an empty
        // URI counts as failure.
        String saveUri = ImageUtils.saveToPictures(fragment.getContext(), result);
        if (!TextUtils.isEmpty(saveUri)) {
            // The message includes the saved URI, so the user sees where the picture went.
            WqbH5WebViewFragment.invokeShowMessageWithCode(fragment,"图片已保存至" + saveUri, 1);
        } else {
            WqbH5WebViewFragment.invokeShowToastRes2(fragment,R.string.wqb_file_save_faile);
        }
    }
}
