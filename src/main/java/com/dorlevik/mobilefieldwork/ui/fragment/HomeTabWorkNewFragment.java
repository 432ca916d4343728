/*
 * Builds the work tab: a title bar and sections of menu entries, each with an optional title and
 * up to four entries per row. bindMenus loads the work menu groups on a background task. After the
 * load, it removes every child of contentLayout except the first, computes itemWidth from the
 * screen width, adds the "common menu" section (cached favourites plus an add entry), then adds
 * one section per group. Each entry carries its UserMenuBean as tag and may show a badge whose
 * count is fetched from a URL in additiveConfig. The add entry opens the workbench with request
 * code 3000; a RESULT_OK return with that code rebuilds the menus, and code 3003 refreshes the
 * badge of the current view. onCreateView must run before bindMenus, because it stores inflater
 * and contentLayout.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.work.workbench.ManagementWorkbenchActivity;

import app.common.AppSessionManager;

import app.menu.MenuCache;

import http.HttpError;

import java.util.ArrayList;
import java.util.List;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import org.json.JSONObject;

import http.HttpRequest;

import response.ErrorInfo;

import task.AsyncRunner;
import task.BackgroundTask;

import app.transfer.TransferCallback;

import app.common.ImageLoader;
import app.util.JsonUtils;
import app.util.ScreenUtils;
import app.util.ViewFinder;

public class HomeTabWorkNewFragment extends HomeTabBaseMenuFragment {
    /**
     * Entries per row; each entry gets itemWidth / columnsPerRow pixels of width.
     */
    public final int columnsPerRow = 4;
    /**
     * Screen width minus rs_large padding on both sides, set in bindMenus. For example, a 1080px
     * screen with 48px padding gives 984, so each entry is 246px wide.
     */
    public int itemWidth = 0;
    public int mediaSize;
    public LayoutInflater inflater     = null;
    public LinearLayout   contentLayout = null;

    /**
     * Called from bindMenus on the background thread; returns the groups stored under the works
     * menu key.
     */
    @Override
    public List<UserMenuBean> loadMenus() {
        AppSessionManager.Companion session = AppSessionManager.Companion;
        return session.getInstance().getSubMenuList(session.getWorksMenuKey());
    }

    @Override
    public void bindMenus() {
        AsyncRunner.execute(new BackgroundTask<List<UserMenuBean>>() {
            @Override
            public List<UserMenuBean> doInBackground(Object... objects) {
                // 生成菜单数据
                return loadMenus();
            }

            @Override
            public void onPostExecute(List<UserMenuBean> menuGroupList) {
                // The view may be gone or the fragment detached by the time loading finishes; then
                // nothing is drawn.
                if (contentLayout == null || getActivity() == null) {
                    return;
                }
                // 界面显示最新的菜单数据
                Logger.debug("mContentLayout.getChildCount() = " + contentLayout.getChildCount());
                // The first child is kept and every section below it is rebuilt; with 5 children,
                // 4 are removed starting at index 1.
                if (contentLayout.getChildCount() > 1) {
                    contentLayout.removeViews(1, contentLayout.getChildCount() - 1);
                }

                // A null or empty group list leaves only the first child, and the common-menu
                // section is skipped too.
                if (menuGroupList != null && menuGroupList.size() != 0) {
                    final int pading = getResources().getDimensionPixelOffset(R.dimen.rs_large);
                    int[] sizeArray = ScreenUtils.getScreenSize(getActivity());
                    itemWidth = (int) sizeArray[0] - (pading * 2);
                    loadCommonMenu();

                    for (int i = 0; i < menuGroupList.size(); i++) {
                        // 添加具名菜单
                        addMenuLine(menuGroupList.get(i));
                    }
                }
            }
        });
    }

    /**
     * "local_management_workbench" is the add entry built in loadCommonMenu. It is started from
     * the activity with code 3000, the code onActivityResult below matches to rebuild the menus.
     */
    @Override
    public boolean shouldIgnoreClick(View v) {
        UserMenuBean menu = (UserMenuBean) v.getTag();
        if (menu != null && !TextUtils.isEmpty(menu.moduleCode)){
            if ("local_management_workbench".equals(menu.moduleCode)) {
                getActivity().startActivityForResult(new Intent(getActivity(), ManagementWorkbenchActivity.class), 3000);
                return true;
            }
        }

        return super.shouldIgnoreClick(v);
    }

    /**
     * 创建菜单项视图
     */
    public final View createMenuItemView(UserMenuBean menu) {
        View menuView = inflater.inflate(R.layout.home_tab_work_menu_item_layout, null);

        // 子菜单布局
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuView
                .getLayoutParams();

        // A view inflated without a parent has no layout params, so the entry gets a quarter of
        // itemWidth as width and wraps its height.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    itemWidth / columnsPerRow, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        menuView.setLayoutParams(layoutParams);

        // 点击事件
        menuView.setTag(menu);
        menuView.setOnClickListener(this);

        // 菜单名称
        TextView txtView = ViewFinder.findView(menuView, R.id.home_tab_work_menu_item_name_tv);
        txtView.setText(menu.menuName);

        // 菜单图标
        ImageView iconImage = ViewFinder.findView(menuView, R.id.home_tab_work_menu_item_icon_img);
        // A remote icon uses menuIconId both as placeholder and as error image; without a URL,
        // only the resource is shown.
        if (!TextUtils.isEmpty(menu.menuIcon)) {
            ImageLoader.displayImage(iconImage, menu.menuIcon, menu.menuIconId, menu.menuIconId);
        } else {
            ImageLoader.displayResource(iconImage, menu.menuIconId);
        }

        // 角标
        bindBadge(menuView, menu);

        return menuView;
    }

    /**
     * Adds one section for a group, skipping groups named "-" or with no sub-menus and skipping
     * sub-items named "-". Only the first row shows the group title, and a row is added to
     * contentLayout when it is full or at the end. For example, 9 visible items give rows of 4, 4
     * and 1, and only the first row is titled.
     */
    public final void addMenuLine(UserMenuBean menu) {
        // 具名数据
        final List<UserMenuBean> subMenuList = menu.subMenuList;
        if (!"-".equals(menu.menuName) &&
                subMenuList != null && subMenuList.size() != 0) {

            LinearLayout currentLayoutItem = null;

            View currentLayoutItemView = null;
            TextView currentLayoutTitle = null;
            // =================添加菜单每一个行=================
            for (int i = 0; i < subMenuList.size(); i++) {
                if ("-".equals(subMenuList.get(i).menuName)) {
                    continue;
                }
                if (currentLayoutItem == null) {
                    currentLayoutItemView = inflater.inflate(R.layout.home_tab_work_menu_line_layout, null);
                    // 标题
                    currentLayoutTitle = ViewFinder.findView(currentLayoutItemView, R.id.home_tab_work_menu_line_title_tv);
                    // 终端菜单盛放布局
                    currentLayoutItem = ViewFinder.findView(currentLayoutItemView, R.id.home_tab_work_menu_line_content_layout);
                    // 设置标题
                    currentLayoutTitle.setText(menu.menuName);
                }

                UserMenuBean subMenu = subMenuList.get(i);

                // Rows only ever grow by one up to columnsPerRow, so a full row is exactly equal
                // to it and the else branch always starts a new row.
                if (currentLayoutItem.getChildCount() < columnsPerRow) {
                    // 当前行不满，添加到当前行
                    currentLayoutItem.addView(createMenuItemView(subMenu));
                } else if (columnsPerRow == currentLayoutItem.getChildCount()) {
                    // 当前行已满，添加新行然后添加到此行
                    contentLayout.addView(currentLayoutItemView);

                    currentLayoutItemView = inflater.inflate(R.layout.home_tab_work_menu_line_layout,
                            null);

                    // 标题
                    currentLayoutTitle = ViewFinder.findView(currentLayoutItemView, R.id.home_tab_work_menu_line_title_tv);
                    // 终端菜单盛放布局
                    currentLayoutItem = ViewFinder.findView(currentLayoutItemView, R.id.home_tab_work_menu_line_content_layout);

                    // 设置标题
                    currentLayoutTitle.setVisibility(View.GONE);

                    currentLayoutItem.addView(createMenuItemView(subMenu));
                }
            }

            // Stays null when every sub-item was "-", so no empty section is added.
            if (currentLayoutItem != null) {
                contentLayout.addView(currentLayoutItemView);
            }
        }
    }

    /**
     * Builds the common-menu section from the locally cached favourites. The bean references are
     * shared with commonMenu.subMenuList, so the icon ids set after addAll also show in the
     * section. The section appears even when the cache is empty, showing only the add entry.
     */
    public final void loadCommonMenu() {
        UserMenuBean commonMenu = new UserMenuBean();
        commonMenu.menuName = LocalizedStrings.getResourceText(R.string.work_common_menu);
        commonMenu.subMenuList = new ArrayList<>();
        ArrayList<UserMenuBean> commonMenuList = MenuCache.Companion.loadMenus();
        commonMenu.subMenuList.addAll(commonMenuList);

        Logger.debug("工作台常用菜单 图标重新初始化.");
        int id;
        for (UserMenuBean itemMenu : commonMenuList) {
            // Looks up a drawable named "menu_id_" plus the module code; 0 means no such resource,
            // so the generic process icon is used.
            id = getResourceId("menu_id_" + itemMenu.moduleCode, "drawable");
            if (id == 0) {
                id = R.drawable.menu_id_process_h5_ios;
            }
            itemMenu.menuIconId = id;
        }
        //存储常用菜单数据
        MenuCache.Companion.saveMenus(commonMenuList);

        //添加菜单
        UserMenuBean addMenu = new UserMenuBean();
        addMenu.menuIconId = R.drawable.menu_id_add_local_menu_icon;
        addMenu.moduleCode = "local_management_workbench";
        addMenu.menuName   = LocalizedStrings.getResourceText(R.string.work_insert_menu);
        commonMenu.subMenuList.add(addMenu);
        addMenuLine(commonMenu);
    }

    /**
     * 绑定角标事件
     *
     * @param itemLayout 当前预处理视图
     * @param menu       角标数据项
     */
    public final void bindBadge(final View itemLayout, final UserMenuBean menu) {
        // UI 初始化
        final TextView unreadNumView =
                ViewFinder.findView(itemLayout, R.id.home_tab_work_menu_item_unread_num_tv);
        unreadNumView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(menu.additiveConfig)) {
            Logger.debug("additiveConfig = " + menu.additiveConfig);
            JSONObject jsonObj = JsonUtils.parseJsonSafely(menu.additiveConfig);

            // 角标
            String type = jsonObj.optString("type");
            String url = jsonObj.optString("url");
            final String key = jsonObj.optString("key");
            // A badge needs type "badge" plus a non-empty url and key; any other config leaves the
            // badge hidden.
            if (!("badge".equals(type) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(key))) {
                return;
            }

            // 请求绑定数据
            HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder(url);

            HttpHelper.postWithCallback(getActivity(), request, new TransferCallback() {
                @Override
                public void onSuccess(@NonNull String response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // 过滤未读消息数量
                    String unreadNum = JsonUtils.parseJsonSafely(response).optString(key);
                    if (TextUtils.isEmpty(unreadNum)) {
                        return;
                    }
                    Logger.debug("菜单：" + menu.menuName + " 有未读消息数量：" + unreadNum);
                    try {
                        int item = Integer.parseInt(unreadNum);
                        if (item > 0) {
                            unreadNumView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {}
                }

                @Override
                public void onError(@NonNull ErrorInfo<HttpError> error) {}

                @Override
                public void onFinish() {}
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View curView = inflater.inflate(R.layout.home_tab_fragment_work, null);
        mediaSize = getResources().getDimensionPixelSize(R.dimen.rs_media);
        contentLayout = findWorkContentLayout(curView);
        return curView;
    }

    public LinearLayout findWorkContentLayout(View curView) {
        return (LinearLayout) curView.findViewById(R.id.home_tab_fragment_work_content_layout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout backBtn = view.findViewById(R.id.rs_base_titlebar_left_layout);
        //隐藏返回按钮
        backBtn.setVisibility(View.GONE);
        String titleStr =
                getArguments() != null ? getArguments().getString("ehr_toolbar_title") : null;
        titleStr = TextUtils.isEmpty(titleStr) ? getString(R.string.home_tab_name_work) : titleStr;
        TextView titleView = view.findViewById(R.id.rs_base_titlebar_content_tv);
        titleView.setText(LocalizedStrings.translateKey(titleStr));
        AppSessionManager session = AppSessionManager.Companion.getInstance();
        //给标题后加图标
        if ("1".equals(session.getEnType())){
            Drawable drawable = getResources().getDrawable(R.drawable.ic_vw_test_logo);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the RESULT_OK check, so the badge of the current view is refreshed
        // whatever the result code, but only when that view's bean has an additiveConfig.
        if (3003 == requestCode) {
            // 重新刷新角标
            View currentView = getCurrentView();
            if (currentView != null) {
                UserMenuBean menuBean = (UserMenuBean) currentView.getTag();
                if (menuBean != null && !TextUtils.isEmpty(menuBean.additiveConfig)) {
                    bindBadge(currentView, menuBean);
                }
            }
        }
        // 非正常处理不触发事件
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Only a successful return from the workbench rebuilds all sections.
        if (3000 == requestCode) {
            //刷新
            bindMenus();
        }
    }
}
