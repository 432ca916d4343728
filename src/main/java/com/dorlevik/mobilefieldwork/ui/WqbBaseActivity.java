/*
 * Base activity that fills shared fields in onCreate and wires up the toolbar whenever content is
 * set. All three setContentView overloads end in the View-plus-LayoutParams form, which calls
 * initToolbar after the view is attached. As a result, a subclass that sets any layout gets its
 * toolbar as the action bar, with an up arrow and a translated title. The up arrow runs checkState
 * and then finishes, and the back key goes through goBack so subclasses can change it.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.EHRBaseActivity;

import app.log2.Logger;

import app.localization.LocalizedStrings;

/**
 * 统一基础Activity
 */

public class WqbBaseActivity extends EHRBaseActivity {
    /**
     * toolbar
     */
    public Toolbar toolbar = null;
    /** 当前登录用户 */
    public session.UserSession currentUser = null;
    /**
     * 上下文
     */
    public Context context;

    public MenuInflater obtainMenuInflater() {
        return getMenuInflater();
    }

    /**
     * 初始化
     */
    public void initToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {

            // 设置ToolBar
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // getTitle returns a CharSequence; the String cast fails for other kinds, such as styled
        // text, and the exception is ignored, leaving the title unchanged.
        if (!TextUtils.isEmpty(getTitle())) {
            try {
                setActionBarTitleText((String) getTitle());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置标题
     *
     * @param titleId 资源ID
     */
    public void setActionBarTitleRes(int titleId) {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(LocalizedStrings.getResourceText(titleId));
            }
        } catch (Exception e) {
            Logger.error("setActionBarTitle is error.", new Throwable(e));
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setActionBarTitleText(String title) {
        try {
            if (getSupportActionBar() != null && title != null) {
                getSupportActionBar().setTitle(LocalizedStrings.translateValue(title));
            }
        } catch (Exception e) {
            Logger.error("setActionBarTitle is error.", new Throwable(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and currentUser stay null until this point.
        context = this;
        currentUser = session.UserSession.getInstance(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            checkState();
            finish();
            // Returning true marks the up press as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's layout parameters, so the next overload
        // supplies MATCH_PARENT for both sizes.
        this.setContentView(this.getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Runs after super so the toolbar view is in the hierarchy and findViewById can reach it.
        this.initToolbar();
    }

    /**
     * 返回上一页，子类可限制返回
     */
    protected void goBack() {
        // Calls the framework's back handling directly, not this class's onBackPressed, which
        // would recurse.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
