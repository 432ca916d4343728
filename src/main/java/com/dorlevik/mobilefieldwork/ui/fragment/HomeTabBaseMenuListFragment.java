/*
 * Fills a vertical container with menu rows built from the list returned by the subclass's
 * loadMenus. onCreateView inflates the layout, reads the row height and finds the container.
 * bindMenus, called by the base class in onActivityCreated, then runs loadMenus on a background
 * task and rebuilds the container when the result arrives. A menu named "-" becomes a blank spacer
 * of row height; every other entry becomes a tagged row whose clicks go to the base class's
 * onClick.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.honghai.ehr.R;

import app.common.ImageLoader;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import task.AsyncRunner;
import task.BackgroundTask;

import java.util.List;

/**
 * 首页：基类（带菜单列表）
 */
public abstract class HomeTabBaseMenuListFragment extends HomeTabBaseMenuFragment {

    /**
     * Set in onCreateView and null before that; bindMenus checks it before touching the views.
     */
    public LinearLayout mContentLayout = null;
    //菜单item高度
    public int mItemHeight;

    /**
     * 内容布局
     *
     * @return 界面view
     */
    public View inflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; subclasses override this to supply a different layout.
        return inflater.inflate(R.layout.home_tab_fragment_person, null);
    }

    /**
     * 获取菜单布局
     *
     * @param fragmentView：当前Fragment的界面
     * @return 菜单外部父布局
     */
    public LinearLayout findContentLayout(View fragmentView) {
        return fragmentView.findViewById(R.id.home_tab_fragment_person_content_layout);
    }

    /**
     * 获取子项高度
     *
     * @return 子项高度
     */
    public int getItemHeight() {
        // Returns the row height read in onCreateView; it sizes the spacer rows, and subclasses
        // can override it.
        return mItemHeight;
    }

    @Override
    public void bindMenus() {
        // loadMenus runs in doInBackground, so implementations must not touch views.
        AsyncRunner.execute(new BackgroundTask<List<UserMenuBean>>() {
            @Override
            public List<UserMenuBean> doInBackground(Object... params) {
                return loadMenus();
            }

            @Override
            public void onPostExecute(List<UserMenuBean> menus) {
                // Results arriving after the view is gone or the fragment is detached are dropped.
                if (null == mContentLayout || null == getActivity()) {
                    return;
                }
                // A null result leaves the rows already shown in place.
                if (null == menus) {
                    return;
                }

                // The container is cleared first, so calling bindMenus again rebuilds the rows
                // instead of duplicating them.
                mContentLayout.removeAllViews();
                for (UserMenuBean bean : menus) {
                    View menuItemView;
                    if ("-".equals(bean.menuName)) {
                        // Spacer rows get no tag and no click listener, so clicking them does
                        // nothing.
                        menuItemView = new View(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, getItemHeight());
                        menuItemView.setLayoutParams(params);
                    } else {
                        menuItemView = LayoutInflater.from(getActivity()).inflate(R.layout.home_tab_layout_menu_item, null);
                        TextView nameTv = menuItemView.findViewById(R.id.home_tab_layout_menu_name);
                        nameTv.setText(bean.menuName);
                        ImageView imageView = menuItemView.findViewById(R.id.home_tab_layout_menu_image);
                        // A remote icon is loaded from menuIcon, with menuIconId passed in both
                        // remaining arguments; without a URL only the resource icon is shown.
                        if (!TextUtils.isEmpty(bean.menuIcon)) {
                            ImageLoader.displayImage(imageView, bean.menuIcon, bean.menuIconId, bean.menuIconId);
                        } else {
                            ImageLoader.displayResource(imageView, bean.menuIconId);
                        }

                        // The base class's onClick reads this tag to find which menu was tapped.
                        menuItemView.setTag(bean);
                        menuItemView.setOnClickListener(HomeTabBaseMenuListFragment.this);
                    }
                    mContentLayout.addView(menuItemView);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflateContentView(inflater, container, savedInstanceState);
        // The row height is stored in pixels before bindMenus runs, so spacer rows get the right
        // size.
        mItemHeight = getResources().getDimensionPixelSize(R.dimen.rs_media);
        mContentLayout = findContentLayout(fragmentView);
        return fragmentView;
    }
}
