/*
 * Edit form for a call-result schedule: it collects the handler, the start time, a title, the
 * result text and optional customer, contact and business relations. It exposes them through the
 * ScheduleFormView getters, which the ScheduleResultTask presenter reads when reloadData calls
 * send. Pickers opened through ActivityNavigator report back in onActivityResult, which updates
 * the fields and redraws the relation rows. onScheduleFinish copies the form values into a new
 * ScheduleInfoBean and hands it to the host activity as its result. onViewCreated must run before
 * reloadData or any getter, because the presenter and every view are created there.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.fragment;

import app.schedule.ScheduleResultTask;
import app.schedule.ScheduleSaveTask;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.model.ScheduleRelateBean;
import app.schedule.util.RemindUtils;
import app.schedule2.ScheduleFormView;
import app.common.ActivityNavigator;
import app.dialog2.DatePickerDialog;
import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.bean.CustomerBusiness;
import crm.bean.CustomerInfo;
import user.UserBean;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleBaseEditActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

import java.util.Calendar;
import java.util.List;

/**
 * 功能：CRM，自建日程，通话结果记录编辑页
 */
public class CrmScheduleCallLogEditFragment extends WqbBaseFragment implements ScheduleFormView, View.OnClickListener {

    /**
     * View fields stay null until onViewCreated looks them up.
     */
    public TextView receiverText = null;    // 分配至
    public TextView timeText = null;        // 进行时间
    public EditText titleEdit = null;        // 标题
    public EditText resultEdit = null;        // 通话结果

    /**
     * Null until a customer is picked; business selection is refused while this is null.
     */
    public ScheduleRelateBean customerRelate;    // 关联客户
    public ScheduleRelateBean contactRelate;    // 联系人
    public View customerLayout = null;
    public TextView customerRelatedTv = null;
    public TextView customerTitleTv = null;
    public TextView customerContentTv = null;

    public ScheduleRelateBean businessRelate;    // 关联商机
    public View businessLayout = null;
    public ImageView businessTypeImg = null;
    public TextView businessRelatedTv = null;
    public TextView businessTitleTv = null;
    public TextView businessContentTv = null;

    public ScheduleSaveTask presenter = null;
    /**
     * Epoch milliseconds; a zero from the arguments is replaced by the current time in
     * onViewCreated.
     */
    public long scheduleTime = 0;                // 日程时间 - 同IntentKeys.EXTRA_DATA
    public int scheduleType = 0;                // 日程类型

    /**
     * Defaults to the logged-in account and is replaced by the first person returned from the
     * person selector.
     */
    public String handlerName = null;            //分配给
    public String handlerId = null;            //分配给ID

    /**
     * Hides the placeholder and shows the customer's name as the title; does nothing when the
     * customer layout is absent or no customer is chosen. The content line is written only when a
     * contact exists, as "name | char1" (name "A", char1 "B" gives "A | B"); otherwise it keeps
     * its previous text.
     */
    public final void refreshCustomerRelate() {
        if (null != customerLayout && null != customerRelate) {
            customerRelatedTv.setVisibility(View.GONE);
            customerTitleTv.setVisibility(View.VISIBLE);
            customerContentTv.setVisibility(View.VISIBLE);
            customerTitleTv.setText(customerRelate.relateDataName);
            if (contactRelate != null) {
                customerContentTv.setText(contactRelate.relateDataName);
                customerContentTv.append(" | " + contactRelate.char1);
            }
        }
    }

    /**
     * Same swap as the customer row, using relateDataName as the title and char2 as the content;
     * skipped when the layout is absent or no business is chosen.
     */
    public final void refreshBusinessRelate() {
        if (null != businessLayout && null != businessRelate) {
            businessRelatedTv.setVisibility(View.GONE);
            businessTitleTv.setVisibility(View.VISIBLE);
            businessContentTv.setVisibility(View.VISIBLE);

            businessTitleTv.setText(businessRelate.relateDataName);
            businessContentTv.setText(businessRelate.char2);
        }
    }

    /**
     * 列表页传递参数过来
     *
     * @param millis        选中的时间
     * @param scheduleType  日程类型
     */
    public static Fragment newInstance(long millis, int scheduleType) {
        // The two keys written here are the ones onViewCreated reads back, so the "scheduleType"
        // literal must match in both places.
        Fragment fragment = new CrmScheduleCallLogEditFragment();
        Bundle b = new Bundle();
        b.putLong(IntentKeys.EXTRA_DATA, millis);
        b.putInt("scheduleType", scheduleType);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The loading indicator shown here is dismissed in onScheduleFinish; presenter is null until
     * onViewCreated has run.
     */
    public void reloadData() {
        showLoading();
        presenter.send();
    }

    @Override
    public void onClick(View v) {
        // A single listener serves both rows registered with findViewWithClick, so the clicked
        // view is told apart by its id.
        if (receiverText.getId() == v.getId()) {
            ActivityNavigator.openPersonSelector(getActivity(), false, CrmScheduleBaseEditActivity.REQUEST_HANDLER);
        } else if (timeText.getId() == v.getId()) {
            // The picker reports a 1-based month, hence month - 1 for Calendar (month 3 becomes
            // Calendar.MONTH 2, March). Seconds and milliseconds are not cleared, so they keep the
            // values of the moment getInstance was called.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), 1048575L, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(long millis, int year, int month, int day, int hour, int min) {
                    Calendar ca = Calendar.getInstance();
                    ca.set(Calendar.YEAR, year);
                    ca.set(Calendar.MONTH, month - 1);
                    ca.set(Calendar.DAY_OF_MONTH, day);
                    ca.set(Calendar.HOUR_OF_DAY, hour);
                    ca.set(Calendar.MINUTE, min);
                    scheduleTime = ca.getTimeInMillis();
                    timeText.setText(DateUtils.formatMillis(ca.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                }
            });
            // Preselects the time already held by the form.
            datePickerDialog.setTime(scheduleTime);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crm_schedule_calllog_edit_activity, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            // Missing arguments leave both values at 0.
            scheduleTime = getArguments().getLong(IntentKeys.EXTRA_DATA, 0);
            scheduleType = getArguments().getInt("scheduleType", 0);
        }
        // Zero means no time was passed, so the schedule starts at the current moment.
        if (0 == scheduleTime) {
            scheduleTime = Calendar.getInstance().getTimeInMillis();
        }

        handlerName = AccountHelper.getUserName();      //分配给
        handlerId = AccountHelper.getStaffId();

        // The task is given this fragment as its ScheduleFormView and reads the getters only when
        // send is called, so it can be created before the views exist.
        presenter = new ScheduleResultTask(getActivity(), this);

        receiverText = ViewFinder.findViewWithClick(view, R.id.crm_schedule_calllog_edit_receiver_tv, this);
        timeText = ViewFinder.findViewWithClick(view, R.id.crm_schedule_calllog_edit_time_tv, this);
        titleEdit = ViewFinder.findView(view, R.id.crm_schedule_calllog_edit_title_edit);
        resultEdit = ViewFinder.findView(view, R.id.crm_schedule_calllog_edit_result_edit);

        customerLayout = ViewFinder.findView(view, R.id.crm_schedule_relate_customer_layout);
        // Relation rows are optional in the layout; without one, its view fields stay null and the
        // matching refresh method skips its work.
        if (null != customerLayout) {
            customerRelatedTv = ViewFinder.findView(customerLayout, R.id.crm_schedule_relate_item_related_tv);
            customerTitleTv = ViewFinder.findView(customerLayout, R.id.crm_schedule_relate_item_title_tv);
            customerContentTv = ViewFinder.findView(customerLayout, R.id.crm_schedule_relate_item_content_tv);

            customerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openCustomerSelect(getActivity(), CrmScheduleBaseEditActivity.REQUEST_CUSTOMER);
                }
            });

            // Shows a relation that was set before the view was built; with none, the placeholder
            // stays visible.
            refreshCustomerRelate();
        }

        businessLayout = ViewFinder.findView(view, R.id.crm_schedule_relate_business_layout);
        if (null != businessLayout) {
            businessTypeImg = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_type_img);
            businessRelatedTv = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_related_tv);
            businessTitleTv = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_title_tv);
            businessContentTv = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_content_tv);

            businessRelatedTv.setText(R.string.crm_schedule_relate_bus_txt);
            businessTypeImg.setImageResource(R.drawable.crm_schedule_relate_business_icon);

            businessLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A business can only be chosen after a customer, whose relateDataId is passed
                    // to the business selector.
                    if (null == customerRelate) {
                        showToast(R.string.crm_schedule_relate_cus_txt);
                    } else {
                        // 进入CRM客户商机相关页面选择
                        ActivityNavigator.startBusinessSelect(getActivity(), CrmScheduleBaseEditActivity.REQUEST_BUSINESS, customerRelate.relateDataId);
                    }
                }
            });

            refreshBusinessRelate();
        }

        // The initial texts come from the same getters the presenter reads, so what is shown
        // matches what is sent.
        receiverText.setText(getScheduleHandler());
        timeText.setText(getScheduleStartTime());

    }

    /**
     * Values this form does not collect are reported to the presenter as null.
     */
    @Override
    public String getScheduleResult() { return null; }              // 日程结果
    @Override
    public String getScheduleState() { return null; }               // 状态
    @Override
    public String getScheduleAddress() { return null; }             // 日程地点
    @Override
    public String getScheduleLatitude() { return null; }            // 纬度
    @Override
    public String getScheduleLongitude() { return null; }           // 经度
    @Override
    public String getScheduleRemindMothed() { return null; }        // 提醒方式
    @Override
    public String getScheduleStartTime() {
        // Formats scheduleTime as "yyyy-MM-dd HH:mm:ss".
        return DateUtils.formatMillis(scheduleTime, "yyyy-MM-dd HH:mm:ss");
    }  // 开始时间
    @Override
    public String getScheduleEndTime() { return null; }             // 结束时间
    @Override
    public String getScheduleWeightLevel() { return null; }         // 重要级别
    @Override
    public String getScheduleScheduleId() { return null; }          // 日程id
    /**
     * Sent as text, for example 3 becomes "3".
     */
    @Override
    public String getScheduleScheduleType() { return String.valueOf(scheduleType); }       // 日程列表数据对应的日程类型
    @Override
    public String getScheduleHandler() { return handlerName; }       // 处理人,
    @Override
    public String getScheduleHandlerId() { return handlerId; }       // 处理人id,
    /**
     * Title and result are trimmed; both need the views from onViewCreated.
     */
    @Override
    public String getScheduleTitle() { return titleEdit.getText().toString().trim(); }              // 标题
    @Override
    public String getSchedulePlan() { return resultEdit.getText().toString().trim(); }              // 内容
    @Override
    public String getScheduleToUserId() { return null; }            // 分享人
    @Override
    public String getScheduleAffairFile() { return null; }          // 日程分类所选择的事务
    @Override
    public String getScheduleAffairType() { return null; }          // 日程类型
    @Override
    public String getScheduleFileId() { return null; }              // 关联文件id
    @Override
    public String getScheduleFileNames() { return null; }           // 关联文件名字
    @Override
    public ScheduleRelateBean getCustomerRelateBean() { return customerRelate;}
    @Override
    public ScheduleRelateBean getContactRelateBean() { return contactRelate;}
    @Override
    public ScheduleRelateBean getBusinessRelateBean() { return businessRelate;}

    @Override
    public void onScheduleFinish(ScheduleInfoBean bean) {
        // The loading indicator is always dismissed; a null bean leaves the form open.
        dismissLoading();
        if (null != bean) {
            // A fresh bean gets only the scheduleId from the response; every other field is copied
            // from the form.
            ScheduleInfoBean scheduleInfoBean = new ScheduleInfoBean();
            scheduleInfoBean.scheduleId = bean.scheduleId;

            if (!TextUtils.isEmpty(getScheduleFileId())) {
                scheduleInfoBean.fileId = getScheduleFileId();
            }
            scheduleInfoBean.handler = getScheduleHandler();
            scheduleInfoBean.handlerId = getScheduleHandlerId();
            scheduleInfoBean.scheduleType = getScheduleScheduleType();
            scheduleInfoBean.title = getScheduleTitle();
            scheduleInfoBean.plan = getSchedulePlan();
            scheduleInfoBean.startTime = getScheduleStartTime();

            Intent intent = new Intent();
            intent.putExtra(IntentKeys.EXTRA_DATA, scheduleInfoBean);
            // Returns the bean to whoever started the host activity, then closes it.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (CrmScheduleBaseEditActivity.REQUEST_HANDLER == requestCode && null != data) {
            // The selector returns a list, but only its first person is used; an empty or missing
            // list keeps the current handler.
            List<UserBean> userBeans = (List<UserBean>) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            if (null != userBeans && userBeans.size() > 0) {
                handlerName = userBeans.get(0).userName;
                handlerId = userBeans.get(0).staffId;
                receiverText.setText(handlerName);
            }
        } else if (CrmScheduleBaseEditActivity.REQUEST_CUSTOMER == requestCode && null != data) {
            // 选择的客户
            CustomerInfo customerInfo = (CustomerInfo) data.getSerializableExtra(IntentKeys.EXTRA_DATA);

            // The customer and contact relations are both built from the same CustomerInfo, and
            // each factory also receives the previous bean.
            customerRelate = ScheduleRelateBean.customer(customerRelate, this, customerInfo);
            contactRelate = ScheduleRelateBean.contact(contactRelate, this, customerInfo);

            refreshCustomerRelate();
        } else if (CrmScheduleBaseEditActivity.REQUEST_BUSINESS == requestCode && null != data) {
            // 选择的商机
            CustomerBusiness customerBusiness = (CustomerBusiness) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            // Fills nowPhaseStr by looking up nowPhase in the two parallel phase arrays before the
            // business relation is built.
            customerBusiness.nowPhaseStr = RemindUtils.findKeyByValue(getResources().getStringArray(R.array.rs_crm_now_phasey_name),
                    getResources().getStringArray(R.array.rs_crm_now_phasey_values), customerBusiness.nowPhase);

            businessRelate = ScheduleRelateBean.business(businessRelate, this, customerBusiness);

            refreshBusinessRelate();
        }
    }

}
