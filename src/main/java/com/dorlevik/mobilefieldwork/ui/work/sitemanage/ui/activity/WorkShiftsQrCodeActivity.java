/*
 * Shows a QR code built from the string passed under IntentKeys.EXTRA_DATA, which the edit screen
 * sets to the handover's duty id. The bitmap is generated off the main thread, and the image view
 * is set once it is ready.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import common.QrCodeUtils;

import app.util.IntentKeys;
import app.util.ViewFinder;

import task.BackgroundTask;
import task.AsyncRunner;

/**
 * 根据交接班id生成并展示二维码
 */
public class WorkShiftsQrCodeActivity extends WqbBaseActivity {
    public ImageView qrImageView = null;

    public String qrContent = null;

    public final void generateQrCode() {
        AsyncRunner.execute(new BackgroundTask<Bitmap>() {
            @Override
            public Bitmap doInBackground(Object... params) {
                // qrContent is read in onCreate before generateQrCode runs, and it may be null if
                // the extra was absent.
                return QrCodeUtils.createQrCode(qrContent);
            }

            @Override
            public void onPostExecute(Bitmap resultBmp) {
                // 生成成功则展示二维码并设置返回结果
                if (resultBmp != null) {
                    qrImageView.setImageBitmap(resultBmp);
                    // RESULT_OK is set only once a bitmap exists. A null result leaves the image
                    // empty and the result unset.
                    setResult(RESULT_OK);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.work_shifts_qrcode_activity);

        Intent intent = getIntent();
        if (intent != null) {
            qrContent = intent.getStringExtra(IntentKeys.EXTRA_DATA);
        }

        qrImageView = ViewFinder.find(this, R.id.work_shifts_qrcode_img);

        // 将二维码进行生成处理！！！
        generateQrCode();
    }
}
