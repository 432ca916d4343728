/*
 * Shows the device call logs passed in the arguments, each tagged with the CRM contact whose
 * mobile number matches it. The contacts come from ContactListTask (page 1, size 1000, current
 * user), are matched on a background thread and then reach the list through onDataLoaded. Each row
 * shows a name or number, the call time, whether it matched and a direction icon. Tapping a row
 * opens CrmScheduleCallLogEditActivity with request 257; an OK result from it is passed straight
 * back and the host activity finishes.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.fragment;

import app.crm.callback.CrmContactListCallback;
import app.schedule.model.CallLogBean;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.ContactListTask;
import crm.bean.CustomerContacter;
import crm.bean.CustomerInfo;
import task.AsyncRunner;
import task.BackgroundTask;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogEditActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能：CRM，自建日程，通话记录列表页
 */
public class CrmScheduleCallLogListFragment extends WqbBaseListviewFragment<CallLogBean> implements CrmContactListCallback {

    /**
     * Both colours are loaded in createItemView and used by bindItemView.
     */
    public int successColor;    // 状态成功
    public int failColor;        // 状态失败

    public ContactListTask presenter = null;
    /**
     * Filled from the arguments and never null after onActivityCreated; the matching step writes
     * contacterBean into these same objects.
     */
    public List<CallLogBean> callLogs = null;    // 通话记录
    public long callTime = 0;

    /**
     * 列表页传递参数过来
     *
     * @param millis        选中的时间
     * @param callLogs      系统通话记录
     */
    public static Fragment newInstance(long millis, List<CallLogBean> callLogs) {
        Fragment fragment = new CrmScheduleCallLogListFragment();
        Bundle b = new Bundle();
        b.putLong(IntentKeys.EXTRA_DATA, millis);
        // The list must really implement Serializable, such as an ArrayList, or this cast throws
        // ClassCastException; "extra_data1" must match the key read in onActivityCreated.
        b.putSerializable("extra_data1", (Serializable) callLogs);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public PullToRefreshListView findListView(View view) {
        View contentView = ViewFinder.findView(view, R.id.base_list_view);
        // Returns null when the layout has no base_list_view.
        return null != contentView ? (PullToRefreshListView) contentView : null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crm_schedule_calllog_list_fragment, null);
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, CallLogBean bean) {
        // The colours are reloaded each time an item view is created.
        successColor = getResources().getColor(R.color.crm_schedule_calllog_state_color);
        failColor = getResources().getColor(R.color.default_gray);
        return inflater.inflate(R.layout.crm_schedule_calllog_item_layout, null);
    }

    @Override
    public void bindItemView(View convertView, int position, CallLogBean data) {
        TextView nameText = ViewFinder.findView(convertView, R.id.crm_schedule_calllog_item_name_tv);
        TextView timeText = ViewFinder.findView(convertView, R.id.crm_schedule_calllog_item_time_tv);
        TextView stateText = ViewFinder.findView(convertView, R.id.crm_schedule_calllog_item_state_tv);
        ImageView typeImg = ViewFinder.findView(convertView, R.id.crm_schedule_calllog_item_type_img);

        String name = data.name;    // 姓名
        // Falls back to the phone number when the name is null or empty.
        nameText.setText(TextUtils.isEmpty(name) ? data.phoneNum : name);
        timeText.setText(data.callTimeStr);

        int imgResId;
        // An unmatched call always gets the failed state and the unknown icon, whatever its
        // callType. A matched call shows the incoming icon for callType 1, the outgoing icon for
        // 2, and the unknown icon for any other value.
        if (null == data.contacterBean) {
            stateText.setText(R.string.crm_schedule_calllog_state_faile);
            stateText.setTextColor(failColor);
            imgResId = R.drawable.crm_schedule_calllog_unstate_icon;
        } else {
            stateText.setText(R.string.crm_schedule_calllog_state_success);
            stateText.setTextColor(successColor);
            if (1 == data.callType) {
                imgResId = R.drawable.crm_schedule_calllog_type_incoming_icon;
            } else if (2 == data.callType) {
                imgResId = R.drawable.crm_schedule_calllog_type_outgoing_icon;
            } else {
                imgResId = R.drawable.crm_schedule_calllog_unstate_icon;
            }
        }
        typeImg.setImageResource(imgResId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != getArguments()) {
            callTime = getArguments().getLong(IntentKeys.EXTRA_DATA, 0);
            callLogs = (List<CallLogBean>) getArguments().getSerializable("extra_data1");
        }
        // Zero means no time was passed, so the current time is used.
        if (0 == callTime) {
            callTime = Calendar.getInstance().getTimeInMillis();
        }

        if (null == callLogs) {
            callLogs = new ArrayList<>();
        }

        // The loading indicator shown here is dismissed in onCrmContactListFinish.
        presenter = new ContactListTask(getActivity(), this);
        // 加载联系人，用于匹配通话记录
        showLoading();
        presenter.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // 257 is the request code used in onItemClick, so the edit screen's result is forwarded to
        // this activity's caller unchanged.
        if (257 == requestCode && data != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    public String getCrmContactListCustomerId() { return null; }

    /**
     * Only the first page of 1000 contacts is fetched, so contacts beyond it are never matched.
     */
    @Override
    public String getCrmContactListPage() { return "1"; }

    @Override
    public String getCrmContactListPageSize() { return "1000"; }

    @Override
    public String getCrmContactListUserId() { return AccountHelper.getUserId(); }

    @Override
    public void onCrmContactListSuccess(final List<CustomerContacter> cc) {
        AsyncRunner.execute(new BackgroundTask<List<CallLogBean>>() {
            @Override
            public List<CallLogBean> doInBackground(Object... params) {
                // Every log is checked against every contact without breaking early, so when
                // several contacts share a mobile number the last one wins. Logs with no match
                // keep their earlier contacterBean.
                for (CallLogBean bean : callLogs) {
                    for (CustomerContacter contact : cc) {
                        if (bean.phoneNum.equals(contact.contacterMobilephone)) {
                            bean.contacterBean = contact;
                        }
                    }
                }
                return callLogs;
            }

            @Override
            public void onPostExecute(List<CallLogBean> callLogs) {
                // Runs after the background work and hands the tagged list to the list base class.
                onDataLoaded(callLogs);
            }
        });
    }

    @Override
    public void onCrmContactListFinish() {
        dismissLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // 发起日程：该通话的时间与联系人
        CallLogBean item = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), CrmScheduleCallLogEditActivity.class);
        // Passes type 3 and the call's timestamp under the same key names that
        // CrmScheduleCallLogEditFragment.newInstance stores in its arguments.
        intent.putExtra("scheduleType", 3);
        intent.putExtra(IntentKeys.EXTRA_DATA, item.callTimestamp);
        if (null != item.contacterBean) {
            // Only matched calls carry a customer, built from the contact's ids, names and mobile
            // number under "cusinfo".
            CustomerInfo customer = new CustomerInfo();
            customer.customerId = item.contacterBean.customerId;
            customer.customerName = item.contacterBean.customerName;
            customer.contacterId = item.contacterBean.contacterId;
            customer.contacterName = item.contacterBean.contacterName;
            customer.contacterPhone = item.contacterBean.contacterMobilephone;
            intent.putExtra("cusinfo", customer);
        }
        startActivityForResult(intent, 257);
    }
}
