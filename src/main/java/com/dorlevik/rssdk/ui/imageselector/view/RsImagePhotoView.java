package com.dorlevik.rssdk.ui.imageselector.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片预览中显示单张图片的视图，单击时回调
 */
public class RsImagePhotoView extends AppCompatImageView {

    public RsImagePhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setSingleTapClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
