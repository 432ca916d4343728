/*
 * Lists OrgTreeNode staff entries in a pull-to-refresh list through UnderStaffListPresenter.
 * onCreate starts the first request and reads a mode from the intent. The presenter gets the page
 * from getUnderStaffListPage and returns the rows to onUnderStaffListFinish, which passes them to
 * the base list. In mode 3 a tap returns the chosen node to the caller; in any other mode it opens
 * the staff detail screen.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ImageLoader;
import app.util.IntentKeys;
import app.util.ViewFinder;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.mobilefieldwork.ui.home.understaff.view.activity.UnderStaffDetailActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import model.OrgTreeNode;

import understaffpresenter.UnderStaffListPresenter;

import understaffview.UnderStaffListCallback;

import callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

public class ContactsUnderStaffListActivity extends WqbBaseListviewActivity<OrgTreeNode> implements UnderStaffListCallback {

    public RequestCallback presenter = null;
    public ImageLoader imageLoader;
    /**
     * Defaults to 4 when the intent has no extras; only the value 3 changes what a tap does.
     */
    public int mode = 4;

    @Override
    public PullToRefreshListView findListView() {
        return ViewFinder.find(this, R.id.base_list_view);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_pull2refresh_listview_activity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.contacts_understaff_item_layout;
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup viewGroup, OrgTreeNode item) {
        ImageView headerImage = ViewFinder.find(convertView, R.id.contacts_understaff_item_header_img);
        TextView nameText = ViewFinder.find(convertView, R.id.contacts_understaff_item_name_tv);
        TextView deptText = ViewFinder.find(convertView, R.id.contacts_understaff_item_dept_tv);
        TextView phoneText = ViewFinder.find(convertView, R.id.contacts_understaff_item_phone_tv);
        nameText.setText(item.user_name);
        deptText.setText(item.dept_name);
        phoneText.setVisibility(View.GONE);
        imageLoader.loadImage(headerImage, item.userPhoto, item.user_name);
    }

    @Override
    public void onLoadMore() {
        presenter.send();
    }

    @Override
    public void onPullDownRefresh() {
        // Both directions only send the presenter; the page it uses comes from the base class
        // through getUnderStaffListPage.
        presenter.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BOTH enables pull-down refresh and pull-up load more, which call the two methods above.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        imageLoader = ImageLoader.getInstance(context);
        presenter = new UnderStaffListPresenter(context, this);
        presenter.send();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // If extras exist without this key, Bundle.getInt returns 0, so mode becomes 0 instead
            // of 4, and a tap still opens the detail screen.
            mode = getIntent().getExtras().getInt(IntentKeys.EXTRA_DATA);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mode == 3) {
                    Intent intent = new Intent();
                    // The tapped position is shifted down by one before the adapter lookup, so row
                    // 1 maps to item 0.
                    intent.putExtra(IntentKeys.EXTRA_DATA, (Serializable) adapter.getItem(position - 1));
                    // In mode 3 the screen acts as a picker: the node goes back in the result
                    // intent under EXTRA_DATA and the screen closes.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, UnderStaffDetailActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_DATA, (Serializable) adapter.getItem(position - 1));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getUnderStaffListPage() {
        return getListViewPageNum();
    }

    @Override
    public void onUnderStaffListFinish(List<OrgTreeNode> dataList) {
        // The rows go to the base class's onDataLoaded before the loading dialog is dismissed.
        onDataLoaded(dataList);
        dismissLoadingDialog();
    }
}
