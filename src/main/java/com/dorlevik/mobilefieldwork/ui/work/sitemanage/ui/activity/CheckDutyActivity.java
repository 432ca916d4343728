/*
 * Lists duty-check messages page by page and opens the detail screen for a tapped row. On creation
 * it sends a SysMsgListTask with this activity as its callback; the getters ask for message type
 * CHECKDUTY with the base list's current page number and page size, null source, config and search
 * key, and an empty state. Results arrive in onFinish4SysMsgList, which closes the dialog and
 * hands them to the base list, while pull-down refresh and load-more both just resend the same
 * request.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;

import java.util.List;

import app.util.ViewFinder;
import app.util.IntentKeys;

import app.msg.CheckDutyItem;

import app.message.MessageItem;

import msg.SysMsgListCallback;

import app.message.task.SysMsgListTask;

public class CheckDutyActivity extends WqbBaseListviewActivity<CheckDutyItem> implements SysMsgListCallback {
    public SysMsgListTask presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new SysMsgListTask(this, this);
        showLoadingDialog();
        // Only the first load shows the loading dialog; later sends from refresh or load-more do
        // not.
        presenter.send();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.check_duty_item_layout;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, CheckDutyItem item) {
        TextView titleTxt = ViewFinder.findView(view, R.id.check_duty_item_title_tv);
        TextView contentTxt = ViewFinder.findView(view, R.id.check_duty_item_content_tv);
        TextView msgTimeTxt = ViewFinder.findView(view, R.id.check_duty_item_time_tv);
        titleTxt.setText(item.getChar1());
        contentTxt.setText(item.getContents());
        msgTimeTxt.setText(item.getCreateTime());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the clicked position minus one, so the row at position 1 opens
        // adapter item 0.
        CheckDutyItem item = getLVAdapter().getItem(position - 1);
        Intent it = new Intent(this, CheckDutyDetailActivity.class);
        // The item's fk id becomes the check detail id that the detail screen reads from
        // EXTRA_DATA.
        it.putExtra(IntentKeys.EXTRA_DATA, item.getFkId());
        startActivity(it);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same request as refresh; which page comes back depends only on
        // getListViewPageNum at that moment.
        onPullDownRefresh();
    }

    @Override
    public void onPullDownRefresh() {
        presenter.send();
    }

    @Override
    public MessageItem.MsgType getMsgType4SysMsgList() {
        return MessageItem.MsgType.CHECKDUTY;
    }

    @Override
    public String getAdditiveConfig4SysMsgList() {
        return null;
    }

    @Override
    public String getMsgSource4SysMsgList() {
        return null;
    }

    @Override
    public String getSearchKey4SysMsgList() {
        return null;
    }

    @Override
    public String getState4SysMsgList() {
        // Empty string rather than null, unlike the other unused filters.
        return "";
    }

    @Override
    public String getPage4SysMsgList() {
        // Current page as a string, e.g. page 2 gives "2".
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getPageSize4SysMsgList() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public void onFinish4SysMsgList(List<CheckDutyItem> resultList) {
        dismissLoadingDialog();
        onDataLoaded(resultList);
    }
}
