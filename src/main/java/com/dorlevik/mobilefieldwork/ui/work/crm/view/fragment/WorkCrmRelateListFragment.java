/*
 * Shows a customer's related CRM records (contacts, opportunities, contracts, payments, invoices,
 * files, visits, remarks) as a pull-to-refresh card list. On view creation it reads keyword and
 * visitType from the arguments, creates a CustomerRelateLoader with itself as callback and sends
 * the request. onSuccess gives each bean an icon and empty-state hint before handing the list to
 * the base class. Item taps open the matching screen. Vertical drags on the list are passed to a
 * GestureDetector, which tells the host activity to collapse or expand its header.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import crm.bean.RelateTypeBean;

import app.crm.callback.CrmPlanListCallback;

import app.collapse.CollapseListener;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContractActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmVisitActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.common.DateUtils;

import crm.CustomerRelateLoader;

import java.util.List;

import app.log2.Logger;

import callback.RequestCallback;

import app.schedule.util.RemindUtils;

import app.util.IntentKeys;
import app.util.ViewFinder;

/**
 * 工作--CRM--关联
 */
public class WorkCrmRelateListFragment extends WqbBaseListviewFragment<RelateTypeBean> implements CrmPlanListCallback, GestureDetector.OnGestureListener {
    /**
     * Created in onViewCreated and sent again whenever a launched screen returns RESULT_OK.
     */
    public RequestCallback presenter = null;

    /**
     * Both start empty and are replaced from the arguments in onViewCreated; Bundle.getString
     * yields null if a key was never put.
     */
    public String keyword = "";
    public String visitType = "";
    /**
     * Built in onActivityCreated. The touch listeners read this field at touch time, not when they
     * are bound, so binding can happen earlier in onViewCreated.
     */
    public GestureDetector gestureDetector = null;
    /**
     * Set only when the host activity implements CollapseListener; otherwise it stays null and
     * onScroll reports nothing.
     */
    public CollapseListener collapseListener = null;
    // 1：在内部列表上处理手势；2：在下拉刷新控件上处理手势
    public int touchMode = 1;

    /**
     * Stores keyword under IntentKeys.EXTRA_DATA and visitType under "extra_data1", the same keys
     * onViewCreated reads back.
     */
    public static Fragment newInstance(String keyword, String visitType) {
        Fragment f = new WorkCrmRelateListFragment();
        Bundle b = new Bundle();
        b.putString(IntentKeys.EXTRA_DATA, keyword);
        b.putString("extra_data1", visitType);
        f.setArguments(b);
        return f;
    }

    /**
     * These three getters answer the CrmPlanListCallback queries; keyword and visit type are
     * whatever onViewCreated read from the arguments.
     */
    @Override
    public String getUserId() {
        return RemindUtils.defaultValue;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getVisitType() {
        return visitType;
    }

    @Override
    public PullToRefreshListView findListView(View rootView) {
        PullToRefreshListView listView = rootView.findViewById(R.id.base_list_view);
        // The cast assumes the list view's parent is a FrameLayout, since the layout params must
        // be FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // One spacing value is used for the left, right and bottom margins and for the divider
        // height, so cards are separated by transparent gaps of the same size as their side
        // margins.
        final int radius = getActivity().getResources().getDimensionPixelSize(R.dimen.large);
        layoutParams.setMargins(radius, 0, radius, radius);
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.rs_transparent));
        listView.getRefreshableView().setDividerHeight(radius);
        return listView;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, RelateTypeBean data) {
        return inflater.inflate(R.layout.work_crm_relate_item, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here rather than in onCreate, so they are in place before the loader
        // is created and sent.
        if (getArguments() != null) {
            keyword = getArguments().getString(IntentKeys.EXTRA_DATA);
            visitType = getArguments().getString("extra_data1");
        }
        // Passes this fragment as the callback, so results come back through onSuccess and
        // onFinish.
        presenter = new CustomerRelateLoader(getActivity(), this);

        bindTouchListeners();

        presenter.send();
    }

    /**
     * Rows with an empty typeId are placeholders: date and arrow are hidden and the per-type hint
     * string is shown in lighter gray. Otherwise the remark and the month-day form of operatTime
     * are shown in darker gray.
     */
    @Override
    public void bindItemView(View itemView, int position, RelateTypeBean data) {
        ImageView img = ViewFinder.findView(itemView, R.id.relate_item_img);
        TextView remark = ViewFinder.findView(itemView, R.id.relate_item_remark);
        TextView date = ViewFinder.findView(itemView, R.id.relate_item_date);
        ImageView arrowImg = ViewFinder.findView(itemView, R.id.relate_item_arrow_img);

        img.setImageResource(data.ImgResId);
        if (TextUtils.isEmpty(data.typeId)) {
            date.setVisibility(View.GONE);
            arrowImg.setVisibility(View.GONE);
            remark.setTextColor(getActivity().getResources().getColor(R.color.default_gray));
            remark.setText(data.noDataHintResId);
        } else {
            date.setVisibility(View.VISIBLE);
            arrowImg.setVisibility(View.VISIBLE);
            remark.setTextColor(getActivity().getResources().getColor(R.color.default_gray_dark));
            remark.setText(data.remark);
            date.setText(DateUtils.monthDay(data.operatTime));
        }
    }

    /**
     * type must be a decimal integer string, because Integer.valueOf throws on anything else.
     * Types 1 to 8 each get their own icon and empty-state hint resource, for example type 2 gets
     * the contact card icon and the no-contact hint.
     */
    @Override
    public void onSuccess(List<RelateTypeBean> list) {
        for (RelateTypeBean relateTypeBean : list) {
            switch (Integer.valueOf(relateTypeBean.type)) {
                case 2: {
                    relateTypeBean.ImgResId = R.drawable.work_crm_cus_contact_card;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_contact;
                    break;
                }
                case 1: {
                    relateTypeBean.ImgResId = R.drawable.work_crm_opportunity_rectangle;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_opportunity;
                    break;
                }
                case 5: {
                    relateTypeBean.ImgResId = R.drawable.home_tab_icon_work_crm_contract;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_contract;
                    break;
                }
                case 6: {
                    relateTypeBean.ImgResId = R.drawable.work_crm_back_money_rectangle;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_back_money;
                    break;
                }
                case 8: {
                    relateTypeBean.ImgResId = R.drawable.work_crm_invoice_rectangle;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_invoice;
                    break;
                }
                case 3: {
                    relateTypeBean.ImgResId = R.drawable.work_crm_file_rectangle;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_file;
                    break;
                }
                case 7: {
                    relateTypeBean.ImgResId = R.drawable.work_crm_affair_rectangle;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_affair;
                    break;
                }
                case 4: {
                    relateTypeBean.ImgResId = R.drawable.work_crm_remark_rectangle;
                    relateTypeBean.noDataHintResId = R.string.work_crm_relate_no_remark;
                    break;
                }
                // Other type values keep whatever ImgResId and noDataHintResId the bean already
                // had.
                default: {
                }
            }
        }
        // Resources are assigned before the list is handed on, so bindItemView always sees them
        // for known types.
        onDataLoaded(list);
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }

    /**
     * requestCode is ignored: any screen returning RESULT_OK triggers a full reload. Only launches
     * made with startActivityForResult (types 5, 6, 8 and 3) can reach this.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        presenter.send();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        gestureDetector = new GestureDetector(getActivity(), this);
    }

    /**
     * 增加手势监听器
     */
    public final void bindTouchListeners() {
        // touchMode 2 routes gestures from the outer pull-to-refresh control. Returning false when
        // the mode doesn't match lets the touch continue to normal scrolling.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (2 == touchMode)
                    return gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        // touchMode 1 routes gestures from the inner ListView. Since each listener checks a
        // different mode, at most one feeds the detector; a mode other than 1 or 2 disables both.
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == touchMode)
                    return gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * distanceY is the previous Y minus the current Y, so it is positive when the finger moves up.
     * Only steps larger than 50 pixels in either direction count. A step of 60 collapses the
     * header, -60 expands it, and 30 does nothing.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (distanceY > 50) /*向上滑动*/ {
            Logger.debug("up.");
            if (collapseListener != null) {
                collapseListener.onCollapsed();
            }
        } else if (distanceY < -50) {/*向下滑动*/
            Logger.debug("down.");
            if (collapseListener != null) {
                collapseListener.onExpanded();
            }
        }
        // Returning false leaves the scroll unconsumed, so the list still scrolls.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Lets the host choose which view's touches drive collapse and expand.
     */
    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (null != activity) {
            // A host that doesn't implement CollapseListener still works; scroll gestures just
            // have no effect.
            if (activity instanceof CollapseListener) {
                this.collapseListener = (CollapseListener) activity;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The adapter index is one less than the clicked position, so row position 1 maps to
        // adapter item 0.
        RelateTypeBean bean = adapter.getItem(position - 1);
        Logger.debug("onItemClick bean = " + bean.toString());
        Intent intent = null;
        // Most types navigate only when typeId is non-empty, so placeholder rows do nothing on
        // tap, except type 8.
        switch (Integer.valueOf(bean.type)) {
            case 2: {
                if (!TextUtils.isEmpty(bean.typeId)) {
                    intent = new Intent(getActivity(), WorkCrmContactListActivity.class);
                    // Contact and opportunity lists get visitType under "extra_data1" and are
                    // started without a result, so returning from them doesn't reload.
                    intent.putExtra("extra_data1", visitType);
                    startActivity(intent);
                }
                break;
            }
            case 1: {
                if (!TextUtils.isEmpty(bean.typeId)) {
                    intent = new Intent(getActivity(), WorkCrmBusinessListActivity.class);
                    intent.putExtra("extra_data1", visitType);
                    startActivity(intent);
                }
                break;
            }
            case 5: {
                if (!TextUtils.isEmpty(bean.typeId)) {
                    intent = new Intent(getActivity(), WorkCrmContractActivity.class);
                    // Here visitType goes under EXTRA_DATA and keyword under "extra_data1". Types
                    // 5 and 6 open the same contract screen.
                    intent.putExtra(IntentKeys.EXTRA_DATA, visitType);
                    intent.putExtra("extra_data1", keyword);
                    startActivityForResult(intent, 0x102);
                }
                break;
            }
            case 6: {
                if (!TextUtils.isEmpty(bean.typeId)) {
                    intent = new Intent(getActivity(), WorkCrmContractActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_DATA, visitType);
                    intent.putExtra("extra_data1", keyword);
                    startActivityForResult(intent, 0x102);
                }
                break;
            }
            case 8: {
                if (!TextUtils.isEmpty(bean.typeId)) {
                    // Invoice screens are addressed by class name string. A filled row opens the
                    // list, and an empty row opens the edit screen, so type 8 is the only
                    // placeholder that navigates.
                    intent = new Intent().setClassName(getActivity(), "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmInvoiceInfoListActivity");
                    intent.putExtra(IntentKeys.EXTRA_DATA, visitType);
                    startActivityForResult(intent, 999);
                } else {
                    intent = new Intent().setClassName(getActivity(), "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmInvoiceInfoEditActivity");
                    intent.putExtra(IntentKeys.EXTRA_DATA, visitType);
                    startActivityForResult(intent, 999);
                }
                break;
            }
            case 3: {
                if (!TextUtils.isEmpty(bean.typeId)) {
                    // File list, also launched for a result so that a RESULT_OK return reloads the
                    // related records.
                    intent = new Intent().setClassName(getActivity(), "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmRelateFileListActivity");
                    intent.putExtra(IntentKeys.EXTRA_DATA, visitType);
                    intent.putExtra("extra_data1", keyword);
                    startActivityForResult(intent, 999);
                }
                break;
            }
            case 7: {
                if (!TextUtils.isEmpty(bean.typeId)) {
                    intent = new Intent(getActivity(), WorkCrmVisitActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_DATA, visitType);
                    intent.putExtra("extra_data1", keyword);
                    startActivity(intent);
                }
                break;
            }
            case 4: {

                break;
            }
            default: {
            }
        }
    }
}
