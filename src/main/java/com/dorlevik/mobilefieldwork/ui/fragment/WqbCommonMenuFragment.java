/*
 * Menu fragment that receives its menu list as a serializable argument and supplies it to
 * HomeTabBaseMenuListFragment through loadMenus, with its own layout and content container.
 * newInstance stores the list under IntentKeys.KEY_DATA. onActivityCreated reads it back into
 * menuItems before calling the superclass, and loadMenus returns null until then.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.honghai.ehr.R;

import java.io.Serializable;
import java.util.List;

import app.util.IntentKeys;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

public class WqbCommonMenuFragment extends HomeTabBaseMenuListFragment {
    public List<UserMenuBean> menuItems = null;

    public static WqbCommonMenuFragment newInstance(List<UserMenuBean> menus) {
        WqbCommonMenuFragment newFragment = new WqbCommonMenuFragment();

        Bundle args = new Bundle();
        // The cast requires the given List implementation to be Serializable, such as ArrayList;
        // any other list throws ClassCastException here.
        args.putSerializable(IntentKeys.KEY_DATA, (Serializable) menus);
        newFragment.setArguments(args);

        return newFragment;
    }

    @Override
    public List<UserMenuBean> loadMenus() {
        return menuItems;
    }

    @Override
    public LinearLayout findContentLayout(View rootView) {
        return (LinearLayout) rootView.findViewById(R.id.wqb_common_menu_content_layout);
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wqb_common_menu_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Without arguments, menuItems stays null.
        if (getArguments() != null)
            menuItems = (List) getArguments().getSerializable(IntentKeys.KEY_DATA);

        super.onActivityCreated(savedInstanceState);
    }
}
