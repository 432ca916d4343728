package app.crm.schedule;

import android.content.Context;
import android.content.Intent;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleAffairDetailActiviay;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleAffairEditActiviay;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCusFeedbackDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCusFeedbackEditActiviay;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleEmailDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleEmailEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemarkDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemarkEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemindDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemindEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitEditActivity;

import app.schedule.model.ScheduleInfoBean;

import java.util.ArrayList;
import java.util.List;

import menu.CrmScheduleMenuItem;

/**
 * 客户日程安排菜单转换工具
 *
 */
public class CrmScheduleMenuHelper {
    /**
     * 日程菜单
     *
     * @param context context对象
     */
    public static List<CrmScheduleMenuItem> getCalendarMenuItems(Context context) {
        List<CrmScheduleMenuItem> list = new ArrayList<CrmScheduleMenuItem>();
        String[] menuItems = context.getResources().getStringArray(R.array.calendar_menu_items);

        CrmScheduleMenuItem menuBean = new CrmScheduleMenuItem();
        menuBean.type = ScheduleInfoBean.ScheduleType.EMAIL.getValue();
        menuBean.title = menuItems[0];
        menuBean.iconId = R.drawable.crm_schedule_add_email_icon;
        list.add(menuBean);


        menuBean = new CrmScheduleMenuItem();
        menuBean.type = ScheduleInfoBean.ScheduleType.CALL.getValue();
        menuBean.title = menuItems[1];
        menuBean.iconId = R.drawable.crm_schedule_add_phone_icon;
        list.add(menuBean);

        menuBean = new CrmScheduleMenuItem();
        menuBean.type = ScheduleInfoBean.ScheduleType.REMARK.getValue();
        menuBean.title =menuItems[2];
        menuBean.iconId = R.drawable.crm_schedule_add_remark_icon;
        list.add(menuBean);

        menuBean = new CrmScheduleMenuItem();
        menuBean.type = 999;
        menuBean.title =menuItems[3];
        menuBean.iconId = R.drawable.crm_schedule_add_customer_icon;
        list.add(menuBean);

        menuBean = new CrmScheduleMenuItem();
        menuBean.type = ScheduleInfoBean.ScheduleType.AFFAIR.getValue();
        menuBean.title = menuItems[4];
        menuBean.iconId = R.drawable.crm_schedule_add_affairs_icon;
        list.add(menuBean);

        menuBean = new CrmScheduleMenuItem();
        menuBean.type = ScheduleInfoBean.ScheduleType.VISIT.getValue();
        menuBean.title = menuItems[5];
        menuBean.iconId = R.drawable.crm_schedule_add_visit_icon;
        list.add(menuBean);

        menuBean = new CrmScheduleMenuItem();
        menuBean.type = ScheduleInfoBean.ScheduleType.REMIND.getValue();
        menuBean.title = menuItems[6];
        menuBean.iconId = R.drawable.crm_schedule_add_remind_icon;
        list.add(menuBean);
        return list;
    }

    /**
     * 客户反馈类型获取
     * <p/>
     * 从value resource中取出客户反馈类型，并转换为{@link CrmScheduleMenuItem}集合
     *
     * @param context context对象
     */
    public static List<CrmScheduleMenuItem> getFeedbackItems(Context context) {
        List<CrmScheduleMenuItem> list = new ArrayList<CrmScheduleMenuItem>();
        int[] type = context.getResources().getIntArray(R.array.crm_schedule_cus_feedback_keys);
        String[] typeName = context.getResources().getStringArray(R.array.crm_schedule_cus_feedback_values);
        for (int i = 0; i < typeName.length; i++) {
            CrmScheduleMenuItem scheduleType = new CrmScheduleMenuItem();
            scheduleType.type = type[i];
            scheduleType.title = typeName[i];
            list.add(scheduleType);
        }
        return list;
    }



    /**
     * 获取日程编辑页面对应的Activity类
     * @param typeValue 日程类型
     */
    public static Class getEditActivityClass(String typeValue) {
        Class cls = CrmScheduleRemindEditActivity.class;
        if (String.valueOf(ScheduleInfoBean.ScheduleType.AFFAIR.getValue()).equals(typeValue)) {
            cls = CrmScheduleAffairEditActiviay.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.CALL.getValue()).equals(typeValue)) {
            cls = CrmScheduleCallLogEditActivity.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.REMARK.getValue()).equals(typeValue)) {
            cls = CrmScheduleRemarkEditActivity.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.VISIT.getValue()).equals(typeValue)) {
            cls = CrmScheduleVisitEditActivity.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.EMAIL.getValue()).equals(typeValue)) {
            cls = CrmScheduleEmailEditActivity.class;
        } else if ("999".equals(typeValue)) {
            cls = CrmScheduleCusFeedbackEditActiviay.class;
        }
        return cls;
    }

    /**
     * 创建新增日程editActivity
     * @param context 环境context对象
     * @param typeValue 新增日程类型
     */
    public static Intent createEditIntentByType(Context context, int typeValue) {
        return createEditIntent(context, String.valueOf(typeValue));
    }

    /**
     * 创建日程编辑页面跳转intent对象
     * @param context context对象
     * @param typeString 日程类型
     */

    public static Intent createEditIntent(Context context, String typeString) {
        Class cls;
        Intent intent = new Intent();
        cls = getEditActivityClass(typeString);
        intent.setClass(context, cls);
        return intent;
    }

    /**
     * 创建日程详情页面跳转intent对象
     * @param context context对象
     * @param typeString 日程类型
     */
    public static Intent createDetailIntent(Context context, String typeString) {
        Class cls = CrmScheduleRemindDetailActivity.class;
        Intent intent = new Intent();
        if (String.valueOf(ScheduleInfoBean.ScheduleType.AFFAIR.getValue()).equals(typeString)) {
            cls = CrmScheduleAffairDetailActiviay.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.CALL.getValue()).equals(typeString)) {
            cls = CrmScheduleCallLogDetailActivity.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.REMARK.getValue()).equals(typeString)) {
            cls = CrmScheduleRemarkDetailActivity.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.VISIT.getValue()).equals(typeString)) {
            cls = CrmScheduleVisitDetailActivity.class;
        } else if (String.valueOf(ScheduleInfoBean.ScheduleType.EMAIL.getValue()).equals(typeString)) {
            cls = CrmScheduleEmailDetailActivity.class;
        } else if ("999".equals(typeString)) {
            cls = CrmScheduleCusFeedbackDetailActivity.class;
        }
        intent.setClass(context, cls);
        return intent;
    }

}
