/*
 * Shows one image in a fragment, taking its path or URL from the arguments bundle written by
 * newInstance, or later from setUrl. loadImage chooses the source: a local file that exists and
 * can be read is decoded and set directly, and any other value is resolved to a fetchable URL and
 * passed to ImageLoader. The loader's callbacks hide the progress bar, and on failure they also
 * show a notice dialog. loadImage uses imageView and mPb, so it must run only after onViewCreated
 * has looked them up.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;

import app.common.UrlUtils;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.transfer.ServerNoticeDialog;
import app.util.ImageLoader;
import app.util.ImageUtils;
import app.util.IntentKeys;

import java.io.File;

public class WqbPhotoBrowserFragment extends WqbBaseFragment {
    public ImageView imageView = null;
    public ProgressBar mPb = null;
    public String mUrl = null;

    /**
     * The URL goes under IntentKeys.EXTRA_DATA, which is the key onViewCreated reads back.
     */
    public static Fragment newInstance(String imgUrl){
        WqbPhotoBrowserFragment photoBrowserFragment = new WqbPhotoBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.EXTRA_DATA, imgUrl);
        photoBrowserFragment.setArguments(bundle);

        return photoBrowserFragment;
    }

    public final void loadImage(){
        Logger.debug("mUrl = " + mUrl);
        // A null or empty URL only hides the spinner, so the image view stays blank.
        if (TextUtils.isEmpty(mUrl)) {
            mPb.setVisibility(View.GONE);
            return;
        }

        // The value is first tried as a local path; a remote address is not an existing file, so
        // it falls through to the loader branch.
        File imgFile = new File(mUrl);
        if (imgFile.exists() && imgFile.canRead()) {
            // 1080 and 1920 are passed as the target size for decoding the local file.
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(mUrl, 1080, 1920);
            imageView.setImageBitmap(bitmap);
            mPb.setVisibility(View.GONE);
        } else {
            // The final copy is only needed for the request; the callbacks reach the progress bar
            // through getProgressBar.
            final String imgUrl = UrlUtils.resolveFileUrl(mUrl);
            ImageLoader.load(imageView, imgUrl, new ImageLoader.LoadListener() {
                @Override
                public boolean onResourceReady(Drawable resource) {
                    getProgressBar(WqbPhotoBrowserFragment.this).setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(Exception e) {
                    getProgressBar(WqbPhotoBrowserFragment.this).setVisibility(View.GONE);
                    new ServerNoticeDialog(getActivity(), LocalizedStrings.getResourceText(R.string.rs_base_loading_failed)).show();
                    return false;
                }
            });
        }
    }

    /**
     * Replaces the URL and reloads at once, so it may be called only once the views exist.
     */
    public void setUrl(String imgUrl){
        this.mUrl = imgUrl;
        loadImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_browser, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.wqb_photo_browser_img);
        mPb = view.findViewById(R.id.wqb_photo_browser_pb);

        // Without arguments mUrl keeps whatever value it already had, for example one set through
        // setUrl.
        if( getArguments() != null ) {
            mUrl = getArguments().getString(IntentKeys.EXTRA_DATA);
        }
        loadImage();
    }

    /**
     * Static accessor for mPb, used by the anonymous load listener in loadImage.
     */
    public static ProgressBar getProgressBar(WqbPhotoBrowserFragment fragment) {
        return fragment.mPb;
    }

}
