/*
 * Shows one sales opportunity (business) in read-only text fields and reports vertical drags to
 * the host so it can collapse or expand its header. newInstance puts the business into the
 * arguments. onViewCreated reads it back, finds the views, loads the label arrays and calls
 * bindData, so bindData only runs once views and arrays exist. onActivityResult handles request
 * 258: it rebinds an edited business, or finishes the host when the business was deleted. onAttach
 * stores the host as a CollapseListener, and onTouch drives it.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.collapse.CollapseListener;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

import app.common.DateUtils;

import app.util.IntentKeys;
import app.util.ViewFinder;

import app.schedule.util.RemindUtils;

import crm.bean.CustomerBusiness;

/**
 * <p/>
 * 商机详情Fragment
 *
 */
public class WorkCrmBusinessDetailFragment extends WqbBaseFragment implements View.OnTouchListener {
    /**
     * 商机
     */
    public CustomerBusiness business;
    /**
     * 商机来源内容类型
     */
    public String[] busiFromNames;
    /**
     * 商机类型内容类型
     */
    public String[] busiTypeNames;
    /**
     * 当前阶段内容类型
     */
    public String[] nowPhaseNames;
    /**
     * 当前阶段值
     */
    public String[] nowPhaseValues;
    /**
     * 机会
     */
    public TextView opportunityText = null;
    /**
     * 签约日期
     */
    public TextView signDateText = null;
    /**
     * 机会金额
     */
    public TextView moneyText = null;
    /**
     * 发现日期
     */
    public TextView dateText = null;
    /**
     * 商机描述
     */
    public TextView descText = null;
    /**
     * 商机来源
     */
    public TextView fromText = null;
    /**
     * 商机类型
     */
    public TextView typeText = null;
    /**
     * 客户名称
     */
    public TextView customerNameText;
    /**
     * 当前阶段
     */
    public TextView nowPhaseText;

    /**
     * Touch起始Y坐标
     */
    public float touchStartY;
    /**
     * 折叠动作监听
     */
    public CollapseListener listener = null;

    /**
     * The business goes into the argument bundle under IntentKeys.EXTRA_DATA, which is the key
     * onViewCreated reads it from.
     */
    public static WorkCrmBusinessDetailFragment newInstance(CustomerBusiness business) {
        WorkCrmBusinessDetailFragment fragment = new WorkCrmBusinessDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.EXTRA_DATA, business);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes every field of business into its TextView. It relies on onViewCreated having found
     * the views and loaded the name arrays, and leaves the views untouched when business is null.
     */
    public final void bindData() {
        if (null == business) {
            return;
        }
        customerNameText.setText(business.customerName);
        opportunityText.setText(business.opportunity);

        signDateText.setText(DateUtils.dateOnly(business.planSignDate));

        moneyText.setText(business.planMoney);

        dateText.setText(DateUtils.dateOnly(business.findDate));
        descText.setText(business.busiDesc);

        // The stored phase code and the parallel nowPhaseNames/nowPhaseValues arrays go to
        // RemindUtils.findKeyByValue, and its result is the label shown.
        nowPhaseText.setText(RemindUtils.findKeyByValue(nowPhaseNames, nowPhaseValues, business.nowPhase));

        try {
            // busiFrom is a 1-based code: "3" shows busiFromNames[2]. A value outside 1..7 leaves
            // fromText as it was, so an earlier label can stay on screen after a rebind.
            if (!TextUtils.isEmpty(business.busiFrom)) {
                int busiFromValue = Integer.parseInt(business.busiFrom);
                if (busiFromValue >= 1 && busiFromValue <= 7) {
                    fromText.setText(busiFromNames[busiFromValue - 1]);
                }
            }
            if (!TextUtils.isEmpty(business.busiType)) {
                int busiTypeValue = Integer.parseInt(business.busiType);
                // The type code is also 1-based but only 1..3 is accepted: "1" shows
                // busiTypeNames[0].
                if (busiTypeValue >= 1 && busiTypeValue <= 3) {
                    typeText.setText(busiTypeNames[busiTypeValue - 1]);
                }
            }
        } catch (Exception e) {
            // A non-numeric busiFrom makes parseInt throw here, so the type lookup that shares
            // this try block is skipped as well; the stack trace is printed and nothing else
            // happens.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Only request code 258 is handled. Its "extra_data1" value defaults to -1, so when the
        // extra is missing neither branch runs.
        if (requestCode == 258) {
            int result = data.getIntExtra("extra_data1", -1);
            if (result == 1) {//修改
                // Value 1: the edited business comes back in the result and replaces the field
                // before the views are refilled.
                business = (CustomerBusiness) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
                bindData();
            } else if (result == 2) {//删除
                // Value 2: the host finishes with RESULT_OK and extra_data1 = 2, which passes the
                // deletion on to whoever started the host.
                Intent intent = new Intent();
                intent.putExtra("extra_data1", 2);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // listener stays null when the host does not implement CollapseListener; onTouch checks
        // for that before calling it.
        if (activity instanceof CollapseListener) {
            this.listener = (CollapseListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.work_crm_business_detail_fragment, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN records the start Y, and each ACTION_MOVE compares it to the current Y while
        // the view is unscrolled. Example: start 300, move at 250 gives 50 > 0, so onCollapsed; a
        // move at 320 or at 300 calls onExpanded. Returning false leaves the event unconsumed.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 取参数
        if (null != getArguments()) {
            // The business is read before bindData runs at the end of this method, so the first
            // bind already has data.
            business = (CustomerBusiness) getArguments().get(IntentKeys.EXTRA_DATA);
        }
        // 获取控件对象
        opportunityText = ViewFinder.findView(view, R.id.wqb_crm_busi_opportunity_sedt);
        signDateText = ViewFinder.findView(view, R.id.rs_crm_busi_sign_sedt);
        moneyText = ViewFinder.findView(view, R.id.rs_crm_bus_money_sedt);
        dateText = ViewFinder.findView(view, R.id.rs_crm_bus_date_sedt);
        descText = ViewFinder.findView(view, R.id.rs_crm_bus_desc_sedt);
        fromText = ViewFinder.findView(view, R.id.rs_crm_bus_from_sedt);
        typeText = ViewFinder.findView(view, R.id.rs_crm_bus_type_sedt);
        customerNameText = ViewFinder.findView(view, R.id.wqb_crm_busi_cus_name_sedt);
        nowPhaseText = ViewFinder.findView(view, R.id.wqb_crm_cus_business_phase_sedt);
        // 资源初始化
        busiFromNames = getResources().getStringArray(R.array.rs_crm_busi_from_name);
        busiTypeNames = getResources().getStringArray(R.array.rs_crm_busi_type_name);
        nowPhaseNames = getResources().getStringArray(R.array.rs_crm_now_phasey_name);
        nowPhaseValues = getResources().getStringArray(R.array.rs_crm_now_phasey_values);
        // 事件注册
        view.setOnTouchListener(this);
        // 数据绑定
        bindData();
    }
}
