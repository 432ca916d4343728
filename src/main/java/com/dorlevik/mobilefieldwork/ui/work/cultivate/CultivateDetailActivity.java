/*
 * Shows a QR code for a training plan. It builds a URL from the base address, the menu item's URL
 * and the plan id, then renders the code on a background task. Nothing is loaded unless both
 * intent extras are present.
 */
package com.dorlevik.mobilefieldwork.ui.work.cultivate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.common.AppUrls;
import common.QrCodeUtils;

import app.cultivate.CultivatePlan;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import task.AsyncRunner;
import task.BackgroundTask;

import app.util.IntentKeys;
import app.util.ViewFinder;

public class CultivateDetailActivity extends WqbBaseActivity {
    public ImageView qrcodeImg = null;
    public TextView errorText = null;

    public UserMenuBean menuItem = null;
    public CultivatePlan plan = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_cultivate_detail_activity);

        // Both extras are deserialized from the intent as passed by the list screen; either may be
        // null if absent.
        menuItem = (UserMenuBean) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        plan = (CultivatePlan) getIntent().getSerializableExtra("extra_data1");

        qrcodeImg = ViewFinder.findView(this, R.id.work_cultvate_qrcode_img);
        errorText = ViewFinder.findView(this, R.id.work_cultvate_error_tv);

        if (menuItem != null && plan != null) {
            // 设置标题
            setTitle(menuItem.menuName);
            // 生成二维码
            String noticeId = plan.planId;
            // For example, menuUrl "/p.html" and planId "7" give baseUrl + "/p.html?planId=7".
            String url = AppUrls.baseUrl + menuItem.menuUrl + "?planId=" + noticeId;
            loadQrcode(url);
        }

    }

    /**
     * QR encoding runs off the main thread. onPostExecute updates the image only when a bitmap was
     * produced, so a failed encode leaves the image view unchanged.
     */
    public final void loadQrcode(final String url) {
        AsyncRunner.execute(new BackgroundTask<Bitmap>() {

            @Override
            public Bitmap doInBackground(Object... params) {
                return QrCodeUtils.createQrCode(url);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    qrcodeImg.setImageBitmap(bitmap);
                }
            }
        });
    }
}
