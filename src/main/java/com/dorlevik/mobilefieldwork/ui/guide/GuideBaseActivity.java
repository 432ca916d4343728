package com.dorlevik.mobilefieldwork.ui.guide;

import android.content.Intent;

import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.WqbProjectConfirmActivity;

import app.common.ActivityNavigator;
import app.common.AppSessionManager;
import app.log2.Logger;

/**
 * 启动/引导页基类：引导结束后决定进入项目绑定页或登录页
 */
public class GuideBaseActivity extends WqbBaseActivity {

    /**
     * 未绑定项目(服务器)时进入项目绑定页，否则进入登录页
     */
    public void checkLoginAndProceed() {
        boolean hasProject = AppSessionManager.Companion.getInstance().loadProjectInfo();
        Logger.debug("checkLoginAndProceed. hasProject = " + hasProject);
        if (hasProject) {
            ActivityNavigator.openLogin(this);
        } else {
            startActivity(new Intent(this, WqbProjectConfirmActivity.class));
        }
        finish();
    }
}
