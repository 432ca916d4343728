package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.me.bean.MeOnlineCusBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.transfer.TransferCallback;
import app.util.JsonUtils;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 我-》在线客服（问题分类 + 文章列表）
 */
public class MeOnlineCustomerActivity extends WqbBaseActivity implements ExpandableListView.OnChildClickListener {
    public ExpandableListView listView = null;
    public final List<MeOnlineCusBean> groups = new ArrayList<>();
    public OnlineCusAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_online_customer_activity);
        setActionBarTitleText(LocalizedStrings.translateValue("在线客服"));

        listView = findViewById(R.id.me_online_cus_ex_listview);
        adapter = new OnlineCusAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);

        loadData();
    }

    /**
     * 获取客服问题分类及文章
     */
    public final void loadData() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getOnlineCusList");
        showLoadingDialog();
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(@NonNull String result) {
                Logger.debug("[online_cus] result = " + result);
                JSONArray array = JsonUtils.parseJsonSafely(result).optJSONArray("result");
                groups.clear();
                if (array != null) {
                    List<MeOnlineCusBean> list = new Gson().fromJson(array.toString(), new TypeToken<List<MeOnlineCusBean>>() {
                    }.getType());
                    if (list != null) {
                        groups.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();
                if (groups.isEmpty()) {
                    showToast(LocalizedStrings.translateValue("暂无数据"));
                }
            }

            @Override
            public void onError(@NonNull ErrorInfo<HttpError> error) {
                showToast(TextUtils.isEmpty(error.meg) ? String.valueOf(error) : error.meg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        MeOnlineCusBean article = adapter.getChild(groupPosition, childPosition);
        if (article == null || TextUtils.isEmpty(article.articleUrl)) {
            return false;
        }
        Intent intent = new Intent(this, WqbH5WebViewActivity.class);
        intent.putExtra(EXTRA.H5.URL, article.articleUrl);
        startActivity(intent);
        return true;
    }

    public class OnlineCusAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<MeOnlineCusBean> articles = groups.get(groupPosition).articleList;
            return articles == null ? 0 : articles.size();
        }

        @Override
        public MeOnlineCusBean getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public MeOnlineCusBean getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).articleList.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.me_online_cus_group_layout, parent, false);
            }
            TextView titleTv = convertView.findViewById(R.id.me_online_cus_group_title_tv);
            ImageView statusImg = convertView.findViewById(R.id.me_online_cus_group_status_img);
            titleTv.setText(getGroup(groupPosition).tagName);
            statusImg.setRotation(isExpanded ? 90 : 0);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).title);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
