package com.dorlevik.rssdk.ui.imageedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlevik.rssdk.app.RsBaseActivity;
import com.honghai.ehr.R;

import java.io.InputStream;

import app.log2.Logger;
import app.util.ImageUtils;

/**
 * 图片编辑页面：显示 IMAGE_EDIT_URI 的图片，完成时保存到 IMAGE_EDIT_SAVE_PATH 并返回该路径
 */
public class IMGEditActivity extends RsBaseActivity {
    public static final String EXTRA_IMAGE_URI = "IMAGE_EDIT_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_EDIT_SAVE_PATH";

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        bitmap = decode(uri);

        FrameLayout root = new FrameLayout(this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        Button cancelBtn = new Button(this);
        cancelBtn.setText(R.string.rs_base_cancel);
        cancelBtn.setOnClickListener(v -> finish());
        Button doneBtn = new Button(this);
        doneBtn.setText(R.string.mis_action_done);
        doneBtn.setOnClickListener(v -> onDone());
        bar.addView(cancelBtn);
        bar.addView(doneBtn);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.error("读取待编辑图片失败. uri = " + uri, e);
            return null;
        }
    }

    private void onDone() {
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        if (bitmap == null || TextUtils.isEmpty(savePath)) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        String saved = ImageUtils.saveBitmapAsJpeg(savePath, bitmap, 90);
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_SAVE_PATH, saved);
        setResult(saved == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        finish();
    }
}
