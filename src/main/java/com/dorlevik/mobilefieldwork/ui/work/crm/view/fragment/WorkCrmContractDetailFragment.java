/*
 * Shows one customer contract, maps its numeric status, type and pay-mode codes to labels, and can
 * delete it on the server after the user confirms. onViewCreated reads the contract from the
 * arguments, finds the views, builds the delete dialog, attaches the drag listener to the scroll
 * view, binds the click listener and then the data. showDeleteDialog, openContract and setContract
 * are public entry points and need onViewCreated to have run first. A confirmed delete posts the
 * contract id; only when the server reports success does the host finish with RESULT_OK. Drags at
 * the top of the scroll view go to the host's CollapseListener, set in onAttach, as collapse or
 * expand calls.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import http.HttpRequest;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.collapse.CollapseListener;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

import app.log2.Logger;

import app.transfer.TransferCallback;

import app.common.ActivityNavigator;
import app.common.DateUtils;

import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ViewFinder;

import app.dialog2.DeleteConfirmDialog;

import org.json.JSONObject;

import crm.bean.CustomerContract;

import response.ErrorInfo;

/**
 * <p/>
 * 合同信息
 *
 */
public class WorkCrmContractDetailFragment extends WqbBaseFragment implements View.OnTouchListener {
    /**
     * 客户合同合同
     */
    public CustomerContract contract = null;

    /**
     * 合同名称
     */
    public TextView titleText = null;
    /**
     * 客户名称
     */
    public TextView cusNameText = null;
    /**
     * 机会名称
     */
    public TextView opportunityText = null;
    /**
     * 当前状态
     */
    public TextView statusText = null;
    /**
     * 合同编码
     */
    public TextView numText = null;
    /**
     * 合同类型
     */
    public TextView typeText = null;
    /**
     * 合同签约时间
     */
    public TextView signDateText = null;
    /**
     * 合同开始时间
     */
    public TextView beginDateText = null;
    /**
     * 合同结束时间
     */
    public TextView endDateText = null;
    /**
     * 合同金额
     */
    public TextView moneyText = null;
    /**
     * 优惠折扣
     */
    public TextView discountText = null;
    /**
     * 合同支付方式
     */
    public TextView paymodeText = null;
    /**
     * 开票总额
     */
    public TextView invoiceMoneyText = null;
    /**
     * Touch起始Y坐标
     */
    public float touchStartY;
    /**
     * 滚动视图
     */
    public ViewGroup scrollView = null;
    /**
     * 折叠动作监听
     */
    public CollapseListener listener = null;
    /**
     * Action Bar Height
     */
    public int actionBarHeight;
    /**
     * 屏幕高度
     */
    public int screenHeight;
    /**
     * 删除确认弹出框
     */
    public DeleteConfirmDialog deleteDialog = null;

    /**
     * 创建合同详情页面实例
     */
    public static WorkCrmContractDetailFragment newInstance(CustomerContract contract) {
        // The contract is stored under IntentKeys.EXTRA_DATA, the key onViewCreated reads with
        // getSerializable.
        WorkCrmContractDetailFragment fragment = new WorkCrmContractDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.EXTRA_DATA, contract);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 删除合同
     */
    public final void deleteContract() {
        // The loading indicator shown here is dismissed in onFinish. The request body is a JSON
        // object holding only contractId, sent to the delContractInfo method through
        // HttpHelper.getWithCallback.
        showLoading();

        JSONObject object = new JSONObject();
        JsonUtils.putSafely(object, "contractId", contract.contractId);

        HttpRequest.RequestBuilder requestBuilder =
                new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=delContractInfo");
        requestBuilder.setBody(object.toString());
        HttpHelper.getWithCallback(getActivity(), requestBuilder, new TransferCallback() {

            @Override
            public void onSuccess(String content) {
                JSONObject json = JsonUtils.parseJsonSafely(content);
                // Success needs "result" to equal the string "0". Any other value leaves the page
                // open with no message, and onError does nothing either.
                if ("0".equals(json.opt("result"))) {//成功
                    showToast(R.string.wqb_crm_del_success);
                    // Finishing with RESULT_OK tells the screen that opened the host that the
                    // contract is gone.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onError(ErrorInfo error) {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * 合同数据绑定
     */
    public final void bindData() {
        // Writes the contract into the views. It needs the views found in onViewCreated and
        // returns early on a null contract.
        Logger.debug("mContractDetailBean: " + contract);
        if (null == contract) {
            return;
        }
        titleText.setText(contract.contractTitle);
        cusNameText.setText(contract.contacterName);
        opportunityText.setText(contract.opportunity);
        numText.setText(contract.contractNo);
        signDateText.setText(DateUtils.dateOnly(contract.signDate));
        beginDateText.setText(DateUtils.dateOnly(contract.beginDate));
        endDateText.setText(DateUtils.dateOnly(contract.endDate));
        moneyText.setText(contract.contractMoney);
        discountText.setText(contract.contractDiscount);
        invoiceMoneyText.setText(contract.invoiceMoney);

        // 设置合同状态
        if (!TextUtils.isEmpty(contract.contractStatus)) {
            // Status codes are 1-based: "2" becomes index 1, the second status name. "0" stays 0
            // and so shows the same first name as "1". A non-numeric code makes Integer.valueOf
            // throw, since nothing here catches it.
            int index = Integer.valueOf(contract.contractStatus);
            if (1 <= index) {
                index = index - 1;
            }
            // The label arrays are read from resources on every bind, not cached in fields.
            String[] states = getResources().getStringArray(R.array.rs_crm_cus_contract_status_names);
            statusText.setText(states[index]);
        }
        // 设置合同类型
        if (!TextUtils.isEmpty(contract.contractType)) {
            // Same 1-based mapping for the type: "1" gives types[0].
            int index = Integer.valueOf(contract.contractType);
            if (1 <= index) {
                index = index - 1;
            }
            String[] types = getResources().getStringArray(R.array.rs_crm_cus_contract_type_names);
            typeText.setText(types[index]);
        }
        // 支付方式
        if (!TextUtils.isEmpty(contract.payMode)) {
            // Same mapping for pay mode: "3" gives index 2.
            int index = Integer.valueOf(contract.payMode);
            if (1 <= index) {
                index = index - 1;
            }
            String[] types = getResources().getStringArray(R.array.rs_crm_cus_contract_paymode_names);
            paymodeText.setText(types[index]);
        }
    }

    /**
     * view events
     */
    public final void bindClickListeners() {
        // 客户名称
        cusNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contract.customerId is read when clicked, so a contract set later through
                // setContract is the one used.
                ActivityNavigator.startCustomerDetail(getActivity(), contract.customerId);
            }
        });

    }

    //--------------------------- Public Method ------------------------------//

    /**
     * 显示删除确认弹出框
     */
    public void showDeleteDialog() {
        // deleteDialog is built in onViewCreated, so this needs the view to exist. Confirming it
        // calls deleteContract.
        deleteDialog.show();
    }

    /**
     * 打开合同
     */
    public void openContract() {
        // The whole contract object is passed to ActivityNavigator.openContract.
        ActivityNavigator.openContract(getActivity(), contract);
    }

    /**
     * 设置客户数据实例
     */
    public void setContract(CustomerContract contract) {
        // Rebinds at once, so with a non-null contract this must only be called after
        // onViewCreated has found the views.
        this.contract = contract;
        bindData();
    }

    //--------------------------- LifeCircle ------------------------------//

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The theme's actionBarSize is a complex dimension that complexToDimensionPixelSize turns
        // into pixels using the display metrics. actionBarHeight and screenHeight are set only
        // when the attribute resolves; otherwise both stay 0.
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

            screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // listener stays null unless the host implements CollapseListener; onTouch checks it
        // before calling.
        if (activity instanceof CollapseListener) {
            this.listener = (CollapseListener) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 取参数
        if (null != getArguments()) {
            contract = (CustomerContract) getArguments().getSerializable(IntentKeys.EXTRA_DATA);
        }
        // GUI INIT
        titleText = (TextView) ViewFinder.findView(view, R.id.wqb_crm_contract_title);
        cusNameText = ViewFinder.findView(view, R.id.wqb_crm_contract_cus_name);
        opportunityText = ViewFinder.findView(view, R.id.wqb_crm_contract_opportunity);
        statusText = ViewFinder.findView(view, R.id.wqb_crm_contract_status);
        numText = ViewFinder.findView(view, R.id.wqb_crm_contract_num);
        typeText = ViewFinder.findView(view, R.id.wqb_crm_contract_type);
        signDateText = ViewFinder.findView(view, R.id.wqb_crm_contract_sign_date);
        beginDateText = ViewFinder.findView(view, R.id.wqb_crm_contract_begin_date);
        endDateText = ViewFinder.findView(view, R.id.wqb_crm_contract_end_date);
        moneyText = ViewFinder.findView(view, R.id.wqb_crm_contract_money);
        discountText = ViewFinder.findView(view, R.id.wqb_crm_contract_discount);
        paymodeText = ViewFinder.findView(view, R.id.wqb_crm_contract_paymode);
        invoiceMoneyText = ViewFinder.findView(view, R.id.wqb_crm_contract_invoicemoney);
        // 删除确认弹出框
        deleteDialog = new DeleteConfirmDialog(getActivity(), new DeleteConfirmDialog.DeleteListener() {
            @Override
            public void onConfirm() {
                deleteContract();
            }
        });
        deleteDialog.setContent(R.string.rs_crm_contract_del_remind_content);
        // 事件
        scrollView = ViewFinder.findView(view, R.id.wqb_crm_contract_scroll_view);
        scrollView.setOnTouchListener(this);
        // events bind
        bindClickListeners();
        // data bind
        bindData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.work_crm_contract_detail_fragment, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN records the start Y. On ACTION_MOVE at scroll offset 0, start 500 and
        // current 460 gives 40 > 0, so onCollapsed; an equal or larger current Y calls onExpanded.
        // Returning false lets the scroll view keep scrolling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float moveY = event.getY();
                int scrollY = view.getScrollY();
                if (null != listener && scrollY == 0) {
                    if (touchStartY - moveY > 0) {
                        listener.onCollapsed();
                    } else {
                        listener.onExpanded();
                    }
                }
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                touchStartY = event.getY();
            }
            break;
        }
        return false;
    }
}
