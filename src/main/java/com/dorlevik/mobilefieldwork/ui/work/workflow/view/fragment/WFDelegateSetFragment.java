/*
 * Shows three delegation settings and opens a list screen to change any one of them. onViewCreated
 * builds an EmptyDelegateCheckRequest, binds the three selectable fields to one shared listener
 * and sends the request under a loading view. The request's result arrives in setSelectionItem,
 * which shows one of two names from a string array for each flag. The loading view is closed in
 * clearSelection. Tapping a field starts WFDelegateSetListActivity with a type code identifying
 * that field.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateSetListActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.util.ViewFinder;
import app.util.IntentKeys;

import callback.RequestCallback;

import workflow.model.SelectionItem;

import app.presenter.impl.EmptyDelegateCheckRequest;

import app.view.SelectionView;

/**
 * 委托设置页面
 */
public class WFDelegateSetFragment extends WqbBaseFragment implements SelectionView {
    public RequestCallback presenter = null;
    public SingleEditLayout allPowerLayout;
    public SingleEditLayout processNameLayout;
    public SingleEditLayout processLayout;
    public String[] powerNames = null;

    public WFDelegateSetFragment() {
    }

    public static WFDelegateSetFragment newInstance() {
        return new WFDelegateSetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.work_flow_delegate_set_activity, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new EmptyDelegateCheckRequest(getActivity(), this);

        initViews();
        loadSettings();
    }

    public final void initViews() {
        powerNames = getResources().getStringArray(R.array.work_flow_delegate_set_name);
        // The fields are looked up through the activity rather than this fragment's own view.
        allPowerLayout = ViewFinder.findView(getActivity(), R.id.delegate_set_all_sedt);
        processNameLayout = ViewFinder.findView(getActivity(), R.id.delegate_set_process_name_sedt);
        processLayout = ViewFinder.findView(getActivity(), R.id.delegate_set_process_sedt);

        allPowerLayout.setOnSelectListener(selectListener);
        processNameLayout.setOnSelectListener(selectListener);
        processLayout.setOnSelectListener(selectListener);
    }

    public SingleEditLayout.OnSelectListener selectListener = new SingleEditLayout.OnSelectListener() {
        @Override
        public void onSelect(EditText editText) {
            // The field is identified by comparing its edit text with each layout's edit text. The
            // whole-power field sends "3", the process field "1" and the process-name field "2";
            // an unmatched field sends an empty type.
            String type = "";
            if (editText == allPowerLayout.getContentEditText()) {
                type = "3";
            } else if (editText == processLayout.getContentEditText()) {
                type = "1";
            } else if (editText == processNameLayout.getContentEditText()) {
                type = "2";
            }

            Intent intent = new Intent(getActivity(), WFDelegateSetListActivity.class);
            intent.putExtra(IntentKeys.EXTRA_DATA, type);
            startActivity(intent);
        }
    };

    public final void loadSettings() {
        showLoading();// 显示L
        presenter.send();// 启动请求
    }

    @Override
    public void setSelectionItem(SelectionItem bean) {
        // A null result leaves the three fields as they were.
        if (bean != null) {
            // A flag of "0" shows powerNames[0], and any other value shows powerNames[1]. The
            // array therefore needs at least two entries.
            allPowerLayout.setText(bean.getFullPowers().equals("0") ? powerNames[0] : powerNames[1]);
            processNameLayout.setText(bean.getProcessType().equals("0") ? powerNames[0] : powerNames[1]);
            processLayout.setText(bean.getProcess().equals("0") ? powerNames[0] : powerNames[1]);
        }
    }

    @Override
    public void clearSelection() {
        // Only hides the loading view; the fields keep their text.
        dismissLoading();
    }
}
