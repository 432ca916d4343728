/*
 * Shows a searchable, paged list of notices, optionally filtered by one category, and opens a
 * tapped notice in a native or web detail screen. The fragment is the view of a NoticeListRequest,
 * and its NoticeDetailView getters answer with the page index, page size, category type id and
 * search key. refreshList shows the loading state and sends the request, and showMenuList hides
 * the loading state and passes the results to the base list. Paging, searching, refreshing and
 * changing category all go through refreshList, so each send reflects the base class's current
 * page index and search key.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.fragment.EHRBaseRecyclerViewFragment;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;

import app.common.AppConfig;
import app.common.AppSessionManager;
import app.common.AppUrls;
import app.common.UrlUtils;

import app.notice.NoticeListItem;
import app.notice.NoticeMenuItem;
import app.notice2.NoticeListRequest;
import notice.NoticeDetailView;

import app.util.IntentKeys;
import app.util.ImageLoader;

import java.util.List;

/**
 * 通知通告列表界面
 */

public class NoticeListFragment extends EHRBaseRecyclerViewFragment<NoticeListItem> implements NoticeDetailView {
    /**
     * Built in onViewCreated, so refreshList must not run before that or this is still null.
     */
    public NoticeListRequest presenter = null;

    /**
     * Selected category filter; null means no filter, in which case both the type id sent and the
     * category name given to the detail screen are empty strings.
     */
    public NoticeMenuItem category = null;

    @Override
    public void loadNextPage() {
        // Does not change the page here; the page sent is whatever index the base class holds at
        // this point, read through getNoticeTitle.
        refreshList();
    }

    @Override
    public void onSearchSubmit(String searchKey) {
        // The key is not stored here; getNoticeAuthor reads it back from the base class through
        // getSearchKey.
        refreshList();

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Passes this fragment as the view, so the getters below supply the request values and
        // showMenuList receives the results.
        presenter = new NoticeListRequest(getActivity(), this);

        setSearchViewVisible(true);
    }

    @Override
    public String getNoticeTitle() {
        // Returns the current page index as a string, e.g. page 3 gives "3".
        return String.valueOf(getPageIndex());
    }

    @Override
    public String getNoticeDate() {
        // Returns the page size as a string, e.g. 20 gives "20".
        return String.valueOf(getPageSize());
    }

    @Override
    public String getNoticeContent() {
        // The selected category's type id, or an empty string when none is set.
        return category == null ? "" : category.typeId;
    }

    @Override
    public String getNoticeAuthor() {
        // Search text from the base class, or an empty string when there is none.
        return TextUtils.isEmpty(getSearchKey()) ? "" : getSearchKey();
    }


    // 刷新列表
    public final void refreshList() {
        // Loading stays visible until showMenuList runs.
        showLoading();
        presenter.send();
    }

    @Override
    public void onRVBindItemViewHolder(@NonNull WqbRVBaseVieHolder holder, int position, int dataPosition, NoticeListItem item) {
        TextView msgTimeTxt = holder.itemView.findViewById(R.id.msg_item_time_txt);
        TextView msgTitleTxt = holder.itemView.findViewById(R.id.notice_list_title_txt);
        TextView nameTxt = holder.itemView.findViewById(R.id.notice_list_name_txt);
        ImageView nameImg = holder.itemView.findViewById(R.id.notice_list_img);

        msgTitleTxt.setText(item.getTitle());
        msgTimeTxt.setText(item.getPublishDate());
        nameTxt.setText(item.getUserName());
        /* 图片模式 */
        ImageLoader.displayWithDefault(nameImg,
                UrlUtils.resolveFileUrl(item.getImgUrl()),
                R.drawable.work_notice_default_img_bg,
                R.drawable.work_notice_default_img_bg);
    }

    public void setCategory(NoticeMenuItem category) {
        // Page index is reset before the new category is stored and loaded, so paging does not
        // carry over from the previous category.
        resetPageIndex();
        this.category = category;
        refreshList();
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.work_notice_list_item;
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
        NoticeListItem item = getAdapter().getItem(position);
        // With the session's notice-PDF flag on, every notice opens the web detail page; otherwise
        // the native detail screen is used unless the item's content type sends it to the web
        // page.
        if (AppSessionManager.Companion.getInstance().isNoticePdfEnabled()){
            Intent it2 = new Intent(getActivity(), WqbH5WebViewActivity.class);
            it2.putExtra(AppConfig.WebKeys.title, item.getTitle());
            it2.putExtra(AppConfig.WebKeys.url, "/DorlevikPlatform/front/mobile/index.html#/notice/detail");
            // %1s and %2s are width specifiers of one, not argument indexes, so user "u7" and
            // notice "42" give "userId=u7&id=42".
            it2.putExtra(AppConfig.WebKeys.params, String.format("userId=%1s&id=%2s", AccountHelper.getUserId(), item.getAffairId()));
            startActivity(it2);
        }else {
            Intent it = new Intent(getActivity(), NoticeDetailActivity.class);
            it.putExtra(IntentKeys.EXTRA_DATA, item.getAffairId());
            it.putExtra("extra_data1", category == null ? "" : category.name);
            // 内容类型不为0时改用H5页面打开
            if (!"0".equals(item.getContentType())){
                it.setClass(getActivity(), WqbH5WebViewActivity.class);
                String url = AppUrls.baseUrl + "/DorlevikPlatform/jsp/outwork/transaction/noticenew/notice_new_h5.jsp";
                it.putExtra(AppConfig.WebKeys.url, url);
                // Same formatting with the key affairId, e.g. "userId=u7&affairId=42".
                String params = String.format("userId=%1s&affairId=%2s", AccountHelper.getUserId(), item.getAffairId());
                it.putExtra(AppConfig.WebKeys.params, params);
            }
            startActivity(it);
        }
    }


    @Override
    public void refreshData() {
        // Reloads with the current page index and search key, without resetting the page.
        refreshList();
    }

    @Override
    public void showMenuList(List<NoticeListItem> filterResult) {
        hideLoading();
        showListData(filterResult);
    }

}
