/*
 * Shows one user's shared posts as a paged pull-to-refresh list with a profile header. onCreate
 * reads the user id and signature from the intent and asks a ShareListLoader for a page. The
 * loader answers through onSuccess4ShareList, which stamps a month and day on each post and
 * decides which rows show a date. It then calls onFinish4ShareList, which fills the header once
 * from the first post in the adapter. Tapping a row records its position, so onActivityResult can
 * delete or replace that row when the detail screen returns.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ActivityNavigator;
import app.common.ImageLoader;
import app.contact.ShareListLoader;
import app.contact2.ShareListCallback;
import app.log2.Logger;
import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.SpannableUtils;
import app.util.ViewFinder;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import emoji.EmojiFormatter;

import dynamic.CustomerDynamic;

import java.util.List;

public class ContactShareListActivity extends WqbBaseListviewActivity<CustomerDynamic> implements ShareListCallback {
    /**
     * The header views stay null until initHeaderView runs, and onFinish4ShareList checks each one
     * for null before using it.
     */
    public ImageView headerImage = null;
    public TextView nameText = null;
    public TextView signatureText = null;
    /**
     * Holds the pixel size of R.dimen.rs_small, read in onCreate; onUpdateItemView multiplies it
     * to get the row padding.
     */
    public int smallPadding;

    public ImageLoader imageLoader = null;
    public ShareListLoader presenter = null;
    public String userId = null;
    public String signature = null;
    /**
     * Stays true until a load finishes with a non-empty adapter, so the header is filled only once
     * and later refreshes don't overwrite it.
     */
    public boolean headerPending = true;
    /**
     * Adapter position of the last tapped row. The click listener writes it, and onActivityResult
     * uses it and then resets it to 0.
     */
    public int selectedPosition;

    @Override
    public PullToRefreshListView findListView() {
        return ViewFinder.find(this, R.id.base_list_view);
    }

    @Override
    public View initHeaderView() {
        // Inflated with no parent and returned to the base class; the three header views are kept
        // for onFinish4ShareList.
        View headerView = getLayoutInflater().inflate(R.layout.contact_share_list_header_layout, null);
        headerImage = ViewFinder.find(headerView, R.id.contact_share_list_header_img);
        nameText = ViewFinder.find(headerView, R.id.contact_share_list_name_tv);
        signatureText = ViewFinder.find(headerView, R.id.contact_share_list_signature_tv);
        return headerView;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.contact_share_list_activity;
    }

    @Override
    public View onCreateItemView(LayoutInflater layoutInflater, int position, View convertView, ViewGroup viewGroup, CustomerDynamic item) {
        // A fresh row is inflated on each call, and its views are cached in a ViewHolder tag that
        // onUpdateItemView reads back.
        View itemView = layoutInflater.inflate(R.layout.contact_share_list_item_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.contentLayout = ViewFinder.find(itemView, R.id.contact_share_list_item_content_layout);
        holder.dateText = ViewFinder.find(itemView, R.id.contact_share_list_item_date_tv);
        holder.contentText = ViewFinder.find(itemView, R.id.contact_share_list_item_content_tv);
        holder.picsView = ViewFinder.find(itemView, R.id.contact_share_list_item_pics_img);
        holder.picContentText = ViewFinder.find(itemView, R.id.contact_share_list_item_content_pic_tv);
        holder.picNumText = ViewFinder.find(itemView, R.id.contact_share_list_item_pic_num_tv);
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup viewGroup, CustomerDynamic item) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Emoji formatting is done once, and the result goes to whichever text view is visible for
        // this row.
        SpannableString spannableString = EmojiFormatter.getInstance(context).format(item.shareContent);
        // A row with no photoImage shows only contentText. Otherwise the picture grid, the caption
        // next to it and a picture count take its place.
        if (TextUtils.isEmpty(item.photoImage)) {
            // 只有文本内容
            holder.picsView.setVisibility(View.GONE);
            holder.picContentText.setVisibility(View.GONE);
            holder.picNumText.setVisibility(View.GONE);

            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(spannableString);
        } else {
            holder.picsView.setVisibility(View.VISIBLE);
            holder.picContentText.setVisibility(View.VISIBLE);
            holder.picNumText.setVisibility(View.VISIBLE);

            holder.contentText.setVisibility(View.GONE);

            // photoImage is a comma-separated list. For example, "a.jpg,b.jpg,c.jpg" gives 3 URLs,
            // a count text of 3 and the three-picture layout; the grid draws at most 4 even when
            // more are listed.
            String[] urls = item.photoImage.split(",");
            holder.picContentText.setText(spannableString);
            holder.picNumText.setText(getString(R.string.contact_sharelist_pic_num_txt, Integer.valueOf(urls.length)));
            holder.picsView.setImages(urls);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The day is drawn bold at twice the normal size, followed by the formatted month string.
        SpannableUtils.append(spannableStringBuilder, item.day, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2.0f));
        SpannableUtils.append(spannableStringBuilder, getString(R.string.contact_sharelist_month_txt, item.month));
        holder.dateText.setText(spannableStringBuilder);
        // INVISIBLE keeps the space the date takes, unlike GONE.
        holder.dateText.setVisibility(item.isShowDate ? View.VISIBLE : View.INVISIBLE);

        // The position is copied into a final local so the click listener can store it as
        // selectedPosition.
        final int p = position;
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至详情页
                selectedPosition = p;
                ActivityNavigator.openShareDetail(ContactShareListActivity.this, item);
            }
        });

        // A row that starts a new day gets eight times the small padding above it. For example,
        // with smallPadding 6 px the top is 48 px instead of 6, the sides are always 24 px and the
        // bottom is 6 px.
        int padding = item.isShowDate ? smallPadding * 8 : smallPadding;
        convertView.setPadding(4 * smallPadding, padding, 4 * smallPadding, smallPadding);
    }

    public class ViewHolder {
        public RelativeLayout contentLayout;
        public TextView dateText;
        public TextView contentText;
        public ContactShareListImgView picsView;
        public TextView picContentText;
        public TextView picNumText;
    }

    @Override
    public void onSuccess4ShareList(List<CustomerDynamic> items) {
        // On a null or empty result, page 1 shows the empty view and later pages show a
        // no-more-data toast. In both cases the list is refreshed and the pull indicator is
        // stopped.
        if (items == null || items.size() == 0) {
            if (1 == getListViewPageNum()) { // 首页
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                showToastRes(R.string.wqb_base_no_more_data);
            }

            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            return;
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // 校准日期显示
        appendItems(items);
    }

    /**
     * Requires a non-empty items list, because item 0 is read without a check; onSuccess4ShareList
     * returns early for empty lists.
     */
    public final void appendItems(List<CustomerDynamic> items) {
        spliceDateInfo(items.get(0));

        // Each item shows its date only when its month or day differs from the item before it, so
        // one date heads each run of same-day posts.
        for (int index = 1; index < items.size(); index++) {
            CustomerDynamic p = items.get(index - 1);
            CustomerDynamic c = spliceDateInfo(items.get(index));

            boolean isSameMonth = p.month.equals(c.month);
            boolean isSameDay = p.day.equals(c.day);
            c.isShowDate = !(isSameMonth && isSameDay);
        }

        // Page 1 replaces the adapter's items. Later pages compare their first item with the last
        // item already in the adapter, so a day split across two pages is not dated twice.
        if (1 == getListViewPageNum()) {
            adapter.setItems(items);
        } else {
            CustomerDynamic lp = adapter.getItem(adapter.getCount() - 1); // 上一页面最后一个
            CustomerDynamic finp = items.get(0); // 当前页面第一个

            boolean isSameMonth = lp.month.equals(finp.month);
            boolean isSameDay = lp.day.equals(finp.day);
            finp.isShowDate = !(isSameMonth && isSameDay);

            adapter.addItems(items);
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    public final CustomerDynamic spliceDateInfo(CustomerDynamic item) {
        try {
            // shareDate must parse as yyyy-MM-dd HH:mm:ss. Any failure is logged, and the item is
            // returned with month and day unchanged.
            String date2 = DateUtils.format(DateUtils.parse(item.shareDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
            String[] strs = date2.split("-");
            // Integer.valueOf drops the month's leading zero, so "05" becomes "5", while the day
            // keeps it, as in "07".
            item.month = Integer.valueOf(strs[1]) + "";
            item.day = strs[2];
        } catch (Exception e) {
            Logger.debug("spliceDateInfo is error.", e);
        }
        return item;
    }

    @Override
    public void onFinish4ShareList() {
        dismissLoadingDialog();

        // 头部信息 from 最新数据
        if (headerPending && adapter.getCount() > 0) {
            headerPending = false;

            if (headerImage != null) {
                imageLoader.loadImage(headerImage, adapter.getItem(0).userImg, adapter.getItem(0).shareUserName);
            }
            if (nameText != null) {
                nameText.setText(adapter.getItem(0).shareUserName);
            }
            if (signatureText != null && !TextUtils.isEmpty(signature)) {
                signatureText.setText(signature);
            }
        }
    }

    @Override
    public void onLoadMore() {
        presenter.send();
    }

    @Override
    public void onPullDownRefresh() {
        // Paging is reset before sending, so the refresh asks for page 1 and appendItems replaces
        // the items instead of adding to them.
        cleanPageNum();
        presenter.send();
    }

    @Override
    public int getSharePage() {
        return getListViewPageNum();
    }

    @Override
    public int getSharePageSize() {
        return getListViewPageSize();
    }

    @Override
    public String getShareUserId() {
        return userId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // userId comes from IntentKeys.EXTRA_DATA and the signature from "extra_data1"; either
            // is null when its extra is absent.
            userId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
            signature = getIntent().getStringExtra("extra_data1");
        }

        smallPadding = getResources().getDimensionPixelOffset(R.dimen.rs_small);
        imageLoader = ImageLoader.getInstance(this);
        presenter = new ShareListLoader(this, this);

        // The dialog is dismissed in onFinish4ShareList.
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // For request code 258 with RESULT_OK, extra_model 2 deletes the row at
            // selectedPosition. extra_model 1 swaps in the returned CustomerDynamic at the same
            // index, and a missing extra_model counts as 1.
            if (requestCode == 258) {
                if (data != null) {
                    int dataModel = data.getIntExtra("extra_model", 1);

                    if (dataModel == 2) {
                        // 删除
                        adapter.getItems().remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                    } else if (dataModel == 1) {
                        CustomerDynamic customerDynamic = (CustomerDynamic) data.getSerializableExtra(IntentKeys.EXTRA_DATA);

                        if (customerDynamic != null) {
                            adapter.removeItem(selectedPosition);
                            adapter.getItems().add(selectedPosition, customerDynamic);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Reset after any result that carries data, even one with an unknown model.
                    selectedPosition = 0;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
