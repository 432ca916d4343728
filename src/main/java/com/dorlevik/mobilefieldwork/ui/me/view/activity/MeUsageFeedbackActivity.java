package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.honghai.ehr.R;

import org.json.JSONObject;

import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.transfer.TransferCallback;
import app.util.JsonUtils;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 我-》使用反馈
 */
public class MeUsageFeedbackActivity extends WqbBaseActivity {
    public EditText contentEdit = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_usage_feedback_activity);
        setActionBarTitleText(LocalizedStrings.translateValue("使用反馈"));

        contentEdit = findViewById(R.id.me_usage_feedback_content);
        contentEdit.setHint(LocalizedStrings.translateValue("请输入您的意见或建议"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.translateValue("提交"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交反馈
     */
    public final void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(LocalizedStrings.translateValue("请输入反馈内容"));
            return;
        }

        JSONObject body = new JSONObject();
        JsonUtils.putSafely(body, "content", content);
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=saveFeedback");
        builder.setBody(body.toString());

        showLoadingDialog();
        HttpHelper.postWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(@NonNull String result) {
                Logger.debug("[usage_feedback] result = " + result);
                String msg = JsonUtils.parseJsonSafely(result).optString("msg");
                showToast(TextUtils.isEmpty(msg) ? LocalizedStrings.translateValue("提交成功") : msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(@NonNull ErrorInfo<HttpError> error) {
                showToast(TextUtils.isEmpty(error.meg) ? String.valueOf(error) : error.meg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
