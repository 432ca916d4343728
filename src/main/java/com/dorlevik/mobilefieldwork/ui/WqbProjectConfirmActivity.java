package com.dorlevik.mobilefieldwork.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.honghai.ehr.R;

import app.common.ActivityNavigator;
import app.common.AppSessionManager;
import app.common.UrlNormalizer;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.login.AppSettingRequest;

/**
 * 项目绑定：输入项目编号和服务器地址，检测服务器可用后保存并进入登录页
 */
public class WqbProjectConfirmActivity extends WqbBaseActivity implements View.OnClickListener {
    public EditText rootIdEdit = null;
    public EditText hostUrlEdit = null;
    public Button confirmBtn = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.project_confirm_activity);
        rootIdEdit = findViewById(R.id.project_confirm_input_tv);
        hostUrlEdit = findViewById(R.id.project_input_host_atv);
        confirmBtn = findViewById(R.id.project_input_host_confirm_btn);
        rootIdEdit.setHint(LocalizedStrings.translateValue("请输入项目编号"));
        hostUrlEdit.setHint(LocalizedStrings.translateValue("请输入服务器地址"));
        confirmBtn.setText(LocalizedStrings.translateValue("确定"));
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmBtn) {
            confirmProject();
        }
    }

    /**
     * 检测服务器地址可用后保存项目信息
     */
    public final void confirmProject() {
        final String rootId = rootIdEdit.getText().toString().trim();
        String url = hostUrlEdit.getText().toString().trim();
        if (TextUtils.isEmpty(rootId)) {
            showToast(LocalizedStrings.translateValue("请输入项目编号"));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            showToast(LocalizedStrings.translateValue("请输入服务器地址"));
            return;
        }
        url = UrlNormalizer.normalizeUrl(url);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        final String hostUrl = url;

        confirmBtn.setEnabled(false);
        showLoadingDialog();
        new AppSettingRequest(this, (result, error) -> {
            confirmBtn.setEnabled(true);
            dismissLoadingDialog();
            if (TextUtils.isEmpty(result)) {
                Logger.debug("[project_confirm] 服务器访问异常：" + hostUrl);
                showSimpleDialog(LocalizedStrings.translateValue("服务器地址访问异常，请检查后重试"), true, null);
                return;
            }
            AppSessionManager.Companion.getInstance().applyProjectInfo(rootId, hostUrl, "prod");
            ActivityNavigator.openLogin(this);
            finish();
        }).request(hostUrl);
    }
}
