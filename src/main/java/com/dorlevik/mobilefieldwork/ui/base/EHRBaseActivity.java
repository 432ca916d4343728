package com.dorlevik.mobilefieldwork.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.app.RsBaseActivity;

import app.common.AppSessionManager;
import app.common.DateFormatter;
import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;
import app.dialog2.WaitingDialog;
import app.localization.LocalizedStrings;

import session.UserSession;

/**
 * 功能：EHR-Activity基类
 */
public class EHRBaseActivity extends RsBaseActivity {
    /**
     * 加载框
     */
    public WaitingDialog loadingDialog = null;
    /**
     * 当前用户信息
     */
    public UserSession userSession = null;
    /**
     * 界面辅助(用户信息)
     */
    public UserSession uiHelper = null;
    /**
     * 应用会话(项目/用户配置)
     */
    public AppSessionManager sessionManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new WaitingDialog(this);
        sessionManager = AppSessionManager.Companion.getInstance();
        initBaseTasks();
    }

    /**
     * 与当前用户相关的初始化（读取用户信息）；子类可在无用户时跳过
     */
    protected void initBaseTasks() {
        userSession = UserSession.getInstance(this);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    public void showLoadingDialogRes(int messageRes) {
        showLoadingDialog(LocalizedStrings.getResourceText(messageRes));
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastRes(int textRes) {
        Toast.makeText(this, LocalizedStrings.getResourceText(textRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示对话框(可点击外部关闭)
     */
    public void showSimpleDialog(String msg, boolean hideCancel, DialogActionListener listener) {
        showSimpleDialogCancelable(msg, hideCancel, true, listener);
    }

    /**
     * 提示对话框
     *
     * @param hideCancel 是否隐藏取消按钮
     * @param cancelable 是否可返回键/点击外部关闭
     */
    public void showSimpleDialogCancelable(String msg, boolean hideCancel, boolean cancelable, DialogActionListener listener) {
        if (isFinishing()) {
            return;
        }
        NotifyDialog dialog = new NotifyDialog(this);
        dialog.setCancelHidden(hideCancel);
        dialog.setContent(msg);
        dialog.setListener(listener);
        dialog.getDialog().setCancelable(cancelable);
        dialog.getDialog().setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * 权限配置提示，可跳转到应用设置页
     */
    public void showPermissionDialogRes(int msgRes, String translationKey) {
        showPermissionDialog(LocalizedStrings.getResourceString(msgRes, translationKey), translationKey);
    }

    public void showPermissionDialog(String msg, String translationKey) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(LocalizedStrings.translateOrDefault(msg, translationKey));
        builder.setPositiveButton(LocalizedStrings.getResourceText(R.string.rs_manual_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DateFormatter.openAppSettings(EHRBaseActivity.this);
            }
        });
        builder.setNegativeButton(LocalizedStrings.getResourceText(R.string.rs_base_cancel), null);
        builder.show();
    }

    /**
     * 离开页面前的检查：收起软键盘
     */
    public void checkState() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
