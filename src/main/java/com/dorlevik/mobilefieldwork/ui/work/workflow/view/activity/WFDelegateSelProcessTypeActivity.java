package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

import app.util.IntentKeys;
import app.util.ViewFinder;

import callback.RequestCallback;

import app.presenter.impl.ProcessTypeListRequest;

import app.view.DelegateProcessTypeView;

import workflow.model.OrganType;

/**
 * 选择流程类型
 * 
 */
public class WFDelegateSelProcessTypeActivity extends WqbBaseListviewActivity<OrganType> implements
		DelegateProcessTypeView {
	public RequestCallback presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter = new ProcessTypeListRequest(this, this);

		requestLoadDate();
		initListener();
	}

	/**
	 * 初始化监听
	 */
	public final void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent resultIntent = new Intent();
				OrganType item = (OrganType) adapter.getItem(pos - 1);

				resultIntent.putExtra(IntentKeys.EXTRA_DATA, (Serializable) item);
				setResult(RESULT_OK, resultIntent);
				finish();
			}
		});
	}

	@Override
	public PullToRefreshListView findListView() {
		return (PullToRefreshListView) findViewById(R.id.base_list_view);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.base_pull2refresh_listview_activity;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.base_text_item;
	}

	@Override
	public void onUpdateItemView(int position, View contentView, ViewGroup parent, OrganType item) {
		((TextView) ViewFinder.findView(contentView, R.id.base_title_txt)).setText(item.getName());
	}

	/** @return 获取当前请求页码 */
	@Override
	public String getWFDelegateProcessTypePage() {
		return String.valueOf(getListViewPageNum());
	}

	/** @return 获取当前每页请求数 */
	@Override
	public String getWFDelegateProcessTypePageSize() {
		return String.valueOf(getListViewPageSize());
	}

	public void requestLoadDate() {
		showLoadingDialog();

		presenter.send();
	}

	@Override
	public void onFinishByProcessType() {
		dismissLoadingDialog();
	}

	@Override
	public void onSuccessByProcessType(List<OrganType> list) {
		onDataLoaded(list);
	}
}
