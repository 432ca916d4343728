/*
 * Base class for login screens. Subclasses supply the user name, password and failure handling,
 * and start a request with startLogin. LoginManager reports back through onFinish4Login, which
 * checks the login state and then whether the default or an expired password must be changed
 * before onLoginSuccess opens the home screen. Each password check shows a PwdCheckRemindDialog
 * whose buttons open the password edit screen, show the update dialog, or continue toward home.
 */
package com.dorlevik.mobilefieldwork.ui.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MePasswordEditActivity;

import app.common.ActivityNavigator;
import app.dialog2.DialogActionListener;
import app.log2.Logger;
import app.login.LoginManager;
import app.login.LoginRequest;
import login.VerifyLoginStateTask;
import app.pwdcheck.PwdCheckRemindDialog;

import session.UserSession;

import sync.LoginView;
import loginview.VerifyCallback;

import update.AppUpdater;

/**
 * <p>
 * 功能模块：登录页面
 */
abstract public class BaseLoginActivity extends WqbBaseActivity implements LoginView {
    /**
     * Created in onCreate with this activity as both context and view, so startLogin works only
     * after onCreate.
     */
    public LoginManager loginPresenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginManager(this, this);
    }

    @Override
    public void onFinish4Login(String state, int code, String msg) {
        Logger.debug("mOAUser = " + userSession);

        dismissLoadingDialog();
        // Any state other than "1", null included, counts as a failure; the checks below run only
        // for an accepted login.
        if (!"1".equals(state)) {
            onLoginFailed(state, msg);
            return;
        }

        onLoginAccepted();

        // A non-empty loginFlag decides alone and is true only for "1". Otherwise a loginStatus of
        // "0" means true. For example, an empty flag with status "0" gives true, while flag "0"
        // gives false whatever the status is.
        boolean isNeedChangeDefaultPws = !TextUtils.isEmpty(userSession.getLoginFlag()) ? "1".equals(userSession.getLoginFlag()) : "0".equals(userSession.getLoginStatus());
        // The first-login check takes precedence and returns, so an expired password is checked
        // only when this one is skipped. A firstLoginState of "2" skips it.
        if (isNeedChangeDefaultPws && !"2".equals(userSession.getFirstLoginState())) {
            checkFirstLoginPassword();
            return;
        }
        // True for any non-empty pwdState other than "0".
        boolean isNeedChangeExpiredPws = !TextUtils.isEmpty(userSession.getPwdState()) && !"0".equals(userSession.getPwdState());
        if (isNeedChangeExpiredPws) {
            checkExpiredPassword();
            return;
        }

        onLoginSuccess();
    }

    public void onLoginAccepted() {
        // 留待子类回调[登录请求验证通过]
    }

    @Override
    public abstract String getUserName4Login();

    @Override
    public abstract String getPassword4Login();

    public abstract void onLoginFailed(String state, String msg);

    public void onLoginSuccess() {
        ActivityNavigator.toHome(context);
        // overridePendingTransition must follow finish directly to change the closing animation.
        finish();
        // 显示进入的动画
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    public void onLoginStart() {
        // do nothing
    }

    // *********************检查密码********************start
    // [start]检查初始密码
    public final void checkFirstLoginPassword() {
        if ("3".equals(userSession.getFirstLoginState())) {// 强制升级弹框
            AppUpdater.checkUpdate();
        }

        PwdCheckRemindDialog dialog = new PwdCheckRemindDialog(this);
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // 稍后更改，进入首页
                if ("3".equals(userSession.getFirstLoginState())) {
                    dismissLoadingDialog();
                    AppUpdater.showUpdateDialog(BaseLoginActivity.this);
                } else {
                    // With any other first-login state, cancelling runs verifyLoginState, which
                    // goes home only if that check succeeds.
                    verifyLoginState();
                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // 立即更新，转到密码修改页
                dismissLoadingDialog();
                Intent intent = new Intent(BaseLoginActivity.this, MePasswordEditActivity.class);
                intent.putExtra("changeFirstLoginFlag", true);
                intent.putExtra("firstLoginReSetPw", true);
                intent.putExtra("login_userId", userSession.getUserId());
                // Started without a result, unlike the expired-password path, so onActivityResult
                // plays no part here.
                startActivity(intent);
            }
        });
        // The state is handed to the dialog only after its listener is attached.
        dialog.setLoginState(userSession.getFirstLoginState());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 257 is the request code used in checkExpiredPassword. Any result from that screen,
        // whatever its resultCode, leads to the update dialog.
        if (requestCode == 257) {
            AppUpdater.showUpdateDialog(this);
        }
    }

    // [end]检查初始密码

    // [start]检查过期密码
    public final void checkExpiredPassword() {
        if ("1".equals(userSession.getPwdState())) {// 强制升级弹框
            AppUpdater.checkUpdate();
        }

        PwdCheckRemindDialog dialog = new PwdCheckRemindDialog(this);
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // 稍后更改，进入首页
                if ("1".equals(userSession.getPwdState())) {
                    dismissLoadingDialog();
                    AppUpdater.showUpdateDialog(BaseLoginActivity.this);
                } else {
                    // Unlike the first-login path, cancelling here goes home without
                    // verifyLoginState.
                    onLoginSuccess();
                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // 立即更新，转到密码修改页
                dismissLoadingDialog();
                Intent intent = new Intent(BaseLoginActivity.this, MePasswordEditActivity.class);
                intent.putExtra("changeFirstLoginFlag", true);
                intent.putExtra("login_userId", userSession.getUserId());
                startActivityForResult(intent, 257);
            }
        });
        dialog.setCheckState(userSession.getPwdState());
    }

    // [end]检查过期密码
    // *********************检查密码********************end

    public final void startLogin(LoginRequest request) {
        // The loading dialog opened here is dismissed in onFinish4Login, or in the
        // verifyLoginState callback after a first-login cancel.
        showLoadingDialogRes(R.string.login_ing);
        loginPresenter.requestLogin(request);
    }

    // 验证登录状态
    public final void verifyLoginState() {
        new VerifyLoginStateTask(this, new VerifyCallback() {
            @Override
            public void onResult(boolean isSucceed) {
                dismissLoadingDialog();
                if (isSucceed) {
                    onLoginSuccess();
                } else {
                    // A failure here passes null for both state and message, so every
                    // onLoginFailed implementation must accept nulls.
                    onLoginFailed(null, null);
                }
            }
        }).execute();
    }

}
