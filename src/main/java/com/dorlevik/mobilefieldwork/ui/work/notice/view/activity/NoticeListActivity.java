package com.dorlevik.mobilefieldwork.ui.work.notice.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.fragment.NoticeListFragment;

import java.util.ArrayList;
import java.util.List;

import app.notice.NoticeMenuItem;
import app.notice2.NoticeMenuRequest;
import notice.NoticeMenuListener;

/**
 * 通知公告：分类菜单 + 公告列表
 */
public class NoticeListActivity extends WqbBaseActivity implements NoticeMenuListener, View.OnClickListener {

    public TextView titleTv = null;
    public NoticeListFragment listFragment = null;
    public NoticeMenuRequest menuRequest = null;
    public List<NoticeMenuItem> menuItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_activity);

        titleTv = findViewById(R.id.notice_list_title_tv);
        titleTv.setOnClickListener(this);

        listFragment = new NoticeListFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.notice_list_content_layout, listFragment).commitNow();

        menuRequest = new NoticeMenuRequest(this, this);
        showLoadingDialog();
        menuRequest.send();
    }

    @Override
    public void onFinish4NoticeMenuList(List<NoticeMenuItem> menuItemList) {
        dismissLoadingDialog();
        menuItems.clear();
        if (menuItemList != null) {
            menuItems.addAll(menuItemList);
        }
        if (!menuItems.isEmpty()) {
            selectCategory(menuItems.get(0));
        }
    }

    /**
     * 切换分类并刷新列表
     */
    public void selectCategory(NoticeMenuItem item) {
        titleTv.setText(item.name);
        listFragment.setCategory(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notice_list_title_tv && !menuItems.isEmpty()) {
            showMenuPopup();
        }
    }

    /**
     * 分类选择弹窗
     */
    public void showMenuPopup() {
        List<String> names = new ArrayList<>();
        for (NoticeMenuItem item : menuItems) {
            names.add(item.name);
        }
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(new ArrayAdapter<>(this, R.layout.work_notice_menu_item, R.id.work_notice_menu_item_name_tv, names));
        popup.setAnchorView(titleTv);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                selectCategory(menuItems.get(position));
            }
        });
        popup.show();
    }
}
