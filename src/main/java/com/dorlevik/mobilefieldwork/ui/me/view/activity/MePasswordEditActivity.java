package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
 * 修改密码
 * <p>
 * 参数：changeFirstLoginFlag 登录时强制修改；firstLoginReSetPw 首次登录重置(无需原密码)；login_userId 用户ID；isMenuPwd 菜单入口
 */
public class MePasswordEditActivity extends WqbBaseActivity implements View.OnClickListener {
    public EditText oldPwdEdit = null;
    public EditText newPwdEdit = null;
    public EditText newPwdConfirmEdit = null;
    public Button submitBtn = null;

    public boolean changeFirstLoginFlag = false;
    public boolean firstLoginReSetPw = false;
    public String loginUserId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeFirstLoginFlag = getIntent().getBooleanExtra("changeFirstLoginFlag", false);
        firstLoginReSetPw = getIntent().getBooleanExtra("firstLoginReSetPw", false);
        loginUserId = getIntent().getStringExtra("login_userId");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        oldPwdEdit = addPasswordEdit(layout, "请输入原密码");
        oldPwdEdit.setVisibility(firstLoginReSetPw ? View.GONE : View.VISIBLE);
        newPwdEdit = addPasswordEdit(layout, "请输入新密码");
        newPwdConfirmEdit = addPasswordEdit(layout, "请再次输入新密码");

        submitBtn = new Button(this);
        submitBtn.setText(LocalizedStrings.translateValue("确定"));
        submitBtn.setOnClickListener(this);
        layout.addView(submitBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(R.layout.default_frame_layout_activity);
        ((ViewGroup) findViewById(R.id.default_frame_layout_content)).addView(layout);
        setActionBarTitleText(LocalizedStrings.translateValue("修改密码"));
    }

    private EditText addPasswordEdit(LinearLayout layout, String hint) {
        EditText edit = new EditText(this);
        edit.setSingleLine(true);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edit.setHint(LocalizedStrings.translateValue(hint));
        layout.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    @Override
    public void onClick(View v) {
        if (v == submitBtn) {
            submit();
        }
    }

    public final void submit() {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String newPwdConfirm = newPwdConfirmEdit.getText().toString();
        if ((!firstLoginReSetPw && TextUtils.isEmpty(oldPwd)) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdConfirm)) {
            showToast(LocalizedStrings.translateValue("请填写完整"));
            return;
        }
        if (!newPwd.equals(newPwdConfirm)) {
            showToast(LocalizedStrings.translateValue("两次输入的新密码不一致"));
            return;
        }

        JSONObject body = new JSONObject();
        JsonUtils.putSafely(body, "oldPwd", oldPwd);
        JsonUtils.putSafely(body, "newPwd", newPwd);
        JsonUtils.putSafely(body, "newPwdConfirm", newPwdConfirm);
        if (!TextUtils.isEmpty(loginUserId)) {
            JsonUtils.putSafely(body, "userId", loginUserId);
        }
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=updatePassword");
        builder.setBody(body.toString());

        showLoadingDialog();
        HttpHelper.postWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(@NonNull String result) {
                JSONObject resultObj = JsonUtils.parseJsonSafely(result);
                String msg = resultObj.optString("msg");
                Logger.debug("[password_edit] result = " + result);
                showToast(TextUtils.isEmpty(msg) ? LocalizedStrings.translateValue("密码修改成功") : msg);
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
