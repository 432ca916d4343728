/*
 * Base class for home tabs whose views stand for menu entries. Once the activity exists,
 * onActivityCreated calls the subclass's bindMenus to build the menu views. A click records the
 * view, lets shouldIgnoreClick veto it, and passes the UserMenuBean stored in the view's tag to
 * openMenuItem. openMenuItem maps the bean's moduleCode to a screen through a fixed if-else chain;
 * it falls back to an H5 web view when menuUrl is set and to a submenu screen when sub-menus
 * exist. Most targets then launch with request code 3003.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorlevik.mobilefieldwork.module.i18n.I18nLanguageListActivity;
import com.dorlevik.mobilefieldwork.ui.PdfBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.WqbCommonMenuActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairListInBoxActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeAboutVersionActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeOnlineCustomerActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MePasswordEditActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeUsageFeedbackActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.view.activity.ArchiveBrowListActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity.ArchiveMgrListActivity;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendDakaMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmHomePageActivity;
import com.dorlevik.mobilefieldwork.ui.work.cultivate.CultivateListActivity;
import com.dorlevik.mobilefieldwork.ui.work.daily.DailyMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.daily.DailySubUsersActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity.WorkWeekListActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.CheckDutyActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.CheckResultListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PatrolTaskListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PhotoMgrListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.DradaVoListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPbListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustQueryActivity;

import app.common.ActivityNavigator;
import app.common.AppConfig;
import app.log2.Logger;
import app.util.AppContextHolder;
import app.util.IntentKeys;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import java.util.List;

/**
 * 首页：基类
 *
 */
public abstract class HomeTabBaseMenuFragment extends WqbBaseFragment implements View.OnClickListener {

    //当前点击view
    public View currentView = null;

    /**
     * 绑定Menu
     */
    public abstract void bindMenus();

    /**
     * 加载Menu
     */
    public abstract List<UserMenuBean> loadMenus();

    /**
     * 跳转（菜单URL）
     *
     * @param bean 菜单item信息
     */
    public void openMenuItem(View v, UserMenuBean bean) {
        // Any exception while building or starting the intent is logged as a warning and
        // swallowed, so a bad menu entry never crashes the tab.
        try {
            // This context is only used to resolve target classes, except in the two
            // ActivityNavigator branches; the launch at the end goes through the fragment.
            Context context = AppContextHolder.getInstance().getContext();
            Logger.debug("menuBean = " + bean.toString());

            Intent intent = new Intent();
            String moduleCode = bean.moduleCode;
            // Fixed module codes are checked before the generic menuUrl fallback, so a known code
            // opens its native screen even when the bean also carries a URL.
            if ("check_ios".equals(moduleCode) || "check_new_ios".equals(moduleCode)) {// 考勤打卡入口
                intent.setClass(context, AttendDakaMainActivity.class);
            } else if ("dradavo_ios".equals(moduleCode)) {// 云共享入口
                intent.setClass(context, DradaVoListActivity.class);
            } else if ("notice_pdf_ios".equals(moduleCode)) {// 公告通知入口
                intent.setClass(context, NoticeListActivity.class);
            } else if ("affair_ios".equals(moduleCode)) {// 待办事宜入口
                intent.setClass(context, AffairListInBoxActivity.class);
            } else if ("document_ios".equals(moduleCode)) {// 公文入口
                intent.setClass(context, ApprovalListActivity.class);
            } else if ("process_ios".equals(moduleCode)) {// 工作流入口
                intent.setClass(context, WorkFlowApprovalListActivity.class);
            } else if ("vwork_workFlow".equals(moduleCode)) {// 工作流入口(H5)
                intent.setClass(context, WqbH5WebViewActivity.class);
                // This H5 entry passes only the URL, without the user parameters the generic
                // fallback adds.
                intent.putExtra(AppConfig.WebKeys.url, bean.menuUrl);
            } else if ("supervise_ios".equals(moduleCode)) {// 工作流督办入口
                intent.setClass(context, WFSuperviseListActivity.class);
            } else if ("affairs_ribao".equals(moduleCode)) {// 日报入口
                intent.setClass(context, WorkDailyListActivity.class);
            } else if ("affairs_zhoubao".equals(moduleCode)) {// 周报入口
                intent.setClass(context, WorkWeekListActivity.class);
            } else if ("app_work_logs_zkf".equals(moduleCode)) {// 日报入口（定制化）
                intent.setClass(context, DailyMainActivity.class);
            } else if ("app_select_logs_zkf".equals(moduleCode)) {// 下级日报入口（定制化）
                intent.setClass(context, DailySubUsersActivity.class);
            } else if ("customer".equals(moduleCode)) {// 客户模块
                intent.setClass(context, WorkCrmHomePageActivity.class);
            } else if ("schedule".equals(moduleCode)) {// 日程模块
                intent.setClass(context, CrmScheduleActivity.class);
            } else if ("adminpaiban".equals(moduleCode)) {// 排班管理
                intent.setClass(context, WorkAdjustPbListActivity.class);
            } else if ("staffpaiban".equals(moduleCode)) {// 班次调整查询
                intent.setClass(context, WorkAdjustQueryActivity.class);
            } else if ("archives_management_ios".equals(moduleCode)) {//借阅管理
                intent.setClass(context, ArchiveMgrListActivity.class);
            } else if ("archives_library_ios".equals(moduleCode)) {//档案浏览
                intent.setClass(context, ArchiveBrowListActivity.class);
            } else if ("patrol_photograph".equals(moduleCode)) {//工作照
                // Launched directly and returns early, so it gets no NEW_TASK flag and no request
                // code.
                ActivityNavigator.startActivity(context, PhotoMgrListActivity.class);
                return;
            } else if ("patrol_write".equals(moduleCode)) {//巡更填写
                intent.setClass(context, PatrolTaskListActivity.class);
                // Patrol entry and patrol result open the same activity and differ only by the
                // extra, "1" here and "2" below.
                intent.putExtra(IntentKeys.EXTRA_DATA, "1");
            } else if ("patrol_result".equals(moduleCode)) {//巡更结果
                intent.setClass(context, PatrolTaskListActivity.class);
                intent.putExtra(IntentKeys.EXTRA_DATA, "2");
            } else if ("check_duty".equals(moduleCode)) {//值班
                intent.setClass(context, CheckDutyActivity.class);
            } else if ("check_duty_result".equals(moduleCode)) {//值班结果
                intent.setClass(context, CheckResultListActivity.class);
            } else if ("entry_guide".equals(moduleCode)) {// 入职指引
                intent.setClass(context, PdfBrowserActivity.class);
                // The PDF screen receives the document URL as its data and the menu name as its
                // title.
                intent.putExtra(IntentKeys.EXTRA_DATA, bean.menuUrl);
                intent.putExtra("act_title", bean.menuName);
            } else if ("artificial_inquiries".equals(moduleCode)) {// 人工客服
                intent.setClass(context, MeOnlineCustomerActivity.class);
            } else if ("cultivate_generate_scan".equals(moduleCode)) {//定制化功能
                intent.setClass(context, CultivateListActivity.class);
                // The whole menu bean is passed on to the target screen.
                intent.putExtra(IntentKeys.EXTRA_DATA, bean);
            } else if ("person_function".equals(moduleCode)) {// 我-》功能入口
                // Opens the guide through ActivityNavigator and returns without launching an
                // intent.
                ActivityNavigator.openGuide(context, false);
                return;
            } else if ("person_pwd".equals(moduleCode)) {// 我-》密码设置
                intent.setClass(context, MePasswordEditActivity.class);
            } else if ("person_menu_pwd".equals(moduleCode)) {// 我-》密码设置
                intent.setClass(context, MePasswordEditActivity.class);
                // The extra separates this entry from person_pwd, which opens the same screen
                // without it.
                intent.putExtra("isMenuPwd", true);
            } else if ("person_feedback".equals(moduleCode)) {// 我-》使用反馈
                intent.setClass(context, MeUsageFeedbackActivity.class);
            } else if ("person_about".equals(moduleCode)) {// 我-》关于
                intent.setClass(context, MeAboutVersionActivity.class);
            } else if ("35f3a754-aab5-41b0-8fe1-8d9024lang88".equals(moduleCode)) {// 我-》全球语言
                intent.setClass(context, I18nLanguageListActivity.class);
            } else if ("my_info".equals(moduleCode)) {// 我-个人信息-HR
                intent.setClass(context, WqbH5WebViewActivity.class);
                intent.putExtra(AppConfig.WebKeys.url, bean.menuUrl);

                // The HR page gets pt_userId instead of userId and no unit ids; for example user
                // u1, staff s1 and menu Info give "pt_userId=u1&staffId=s1&menuName=Info".
                String hrParams = "pt_userId=" + AccountHelper.getUserId()
                        + "&staffId=" + AccountHelper.getStaffId()//当前登录用户Id
                        + "&menuName=" + bean.menuName;

                intent.putExtra(AppConfig.WebKeys.params, hrParams);
            } else if (!TextUtils.isEmpty(bean.menuUrl)) {//加载h5url
                intent.setClass(context, WqbH5WebViewActivity.class);
                intent.putExtra(AppConfig.WebKeys.url, bean.menuUrl);

                //带上必要参数
                String params = "userId=" + AccountHelper.getUserId()
                        + "&staffId=" + AccountHelper.getStaffId()//当前登录用户Id
                        + "&struId=" + AccountHelper.getStruId()//所属部门Id
                        + "&rootId=" + AccountHelper.getRootId()//所属公司Id
                        + "&menuName=" + bean.menuName;
                intent.putExtra(AppConfig.WebKeys.params, params);
            } else if (null != bean.subMenuList && bean.subMenuList.size() > 0) {//存在二级菜单
                intent.setClass(context, WqbCommonMenuActivity.class);
                intent.putExtra(IntentKeys.EXTRA_DATA, bean.subMenuList);
                intent.putExtra("extra_data1", bean.menuName);
            } else {
                // A bean with an unknown code, no URL and no sub-menus does nothing.
                return;
            }
            // setFlags replaces any flags set above with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Every intent that reaches here uses request code 3003.
            startActivityForResult(intent, 3003);
        } catch (Exception e) {
            Logger.warn("菜单跳转异常.", e);
        }
    }

    /**
     * 忽略点击事件
     *
     * @param view 当前view
     * @return 是否忽略
     */
    public boolean shouldIgnoreClick(View view) {
        // By default no click is ignored; subclasses override this to veto clicks.
        return false;
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Menus are bound only once the host activity exists, since subclasses build views against
        // it.
        bindMenus();
    }

    @Override
    public void onClick(View v) {
        // The view is recorded before the ignore check, so getCurrentView reflects even clicks
        // that are ignored.
        currentView = v;
        if (shouldIgnoreClick(v)) {
            return;
        }
        // The tag must be a UserMenuBean or null; an untagged view is ignored, and a tag of any
        // other type fails the cast.
        UserMenuBean item = (UserMenuBean) v.getTag();
        if (null != item) {
            openMenuItem(v, item);
        }
    }

}
