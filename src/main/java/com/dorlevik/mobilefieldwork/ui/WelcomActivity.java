/*
 * Splash screen that runs startup checks and, if they pass, moves on to the guide or the login
 * flow after a delay. onCreate runs app initialization, verifies the app signature and, for two
 * specific root ids, checks the device for root. A failure shows a dialog whose confirm button
 * finishes the activity, and onCreate returns before any launch is scheduled. Otherwise the
 * first-launch flag goes into needGuide and postLaunch fires after 1000 ms, with launchNext making
 * sure only one next screen is opened.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.guide.GuideBaseActivity;

import app.log2.Logger;

import app.common.ActivityNavigator;
import app.common.AppPrefs;
import app.common.AppSessionManager;
import app.common.RootChecker;
import app.common.SignatureUtils;

import app.localization.LocalizedStrings;

import app.dialog2.DialogActionListener;

import session.UserSession;

/**
 * <p/>
 * 欢迎界面<br/>
 * 1.进入主页的 启动条件为: <br/>
 * a.launchNext为false,防止重复弹页参数;<br/>
 * b.检测引导页;<br/>
 * 2.启动登录页或者引导页或首页<br/>
 */
public class WelcomActivity extends GuideBaseActivity {
  /**
   * 是否显示引导页
   */
  public boolean needGuide = false;
  /**
   * 是否启动下一页面的标识(防止多次启动下个界面)
   */
  public boolean launchNext = false;

  /**
   * 显示致命错误提示，点击后退出APP
   * @param message 显示的信息
   */
  public final void showFatalDialog(String message) {
    // Confirm finishes the activity; cancel does nothing, so the screen stays open with nothing
    // scheduled.
    showSimpleDialogCancelable(message, true, false, new DialogActionListener() {
      @Override
      public void onCancel(Dialog dialog) {
      }

      @Override
      public void onConfirm(Dialog dialog) {
        finish();
      }
    });
  }

  /**
   * 延时启动下一个界面
   *
   * @param delayMillis 启动延时，毫秒
   */
  public final void postLaunch(int delayMillis) {
    runDelayed(new Runnable() {
      @Override
      public void run() {
        // The activity may have been closed during the delay; in that case nothing is opened.
        if (isFinishing()) return;

        Logger.debug("mIsLaunchNext = " + launchNext);
        if (launchNext) {
          return;
        }

        // Set before navigating so any later run of this callback returns at the check above.
        launchNext = true;

        if (needGuide) { // 显示引导页
          ActivityNavigator.openGuide(context, true);
          // Finishing keeps back navigation from returning to the splash screen.
          finish();
        } else {
          checkLoginAndProceed();
        }
      }
    }, delayMillis);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is added, hence this comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示

    setContentView(R.layout.activity_welcom);

    AppInitializer.init();

    boolean isValid = SignatureUtils.Companion.checkSignature(getApplicationContext());
    Logger.debug(" isValid = " + isValid);
    if (!isValid) { // 签名异常
      showFatalDialog(LocalizedStrings.translateOrDefault("请重新下载安装正版APP.", "mob_msg_0050"));
      return;
    }

    String rootId = AppSessionManager.Companion.getInstance().getRootId();
    if (("zyfd".equals(rootId) || "kexing".equals(rootId))) {
      boolean checkRootPathSU = RootChecker.checkRootPathSu();
      boolean checkRootWhichSU = RootChecker.checkRootWhichSu();
      Logger.debug("checkRootPathSU = " + checkRootPathSU);
      Logger.debug("checkRootWhichSU = " + checkRootWhichSU);
      if (checkRootPathSU || checkRootWhichSU) {
        // 设备已root,提示后退出
        showFatalDialog(LocalizedStrings.getResourceString(R.string.project_confirm_app_running_not_allow, "mob_msg_0051"));
        return;
      }
    }

    this.uiHelper = UserSession.getUiHelper(this);
    this.needGuide = AppPrefs.checkFirstLaunch();
    postLaunch(1000);
  }

}
