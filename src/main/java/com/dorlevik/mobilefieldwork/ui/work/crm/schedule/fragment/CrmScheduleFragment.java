package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.fragment.CalendarAbsViewFragment;
import com.dorlevik.mobilefieldwork.ui.module.calendar.fragment.CalendarAbsViewPagerFragment;
import com.dorlevik.mobilefieldwork.ui.module.calendar.fragment.CalendarMonthFragment;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapter.DelegatingListAdapter;
import app.calendar.DateSelectListener;
import app.crm.schedule.CrmScheduleMenuHelper;
import app.dialog2.DeleteConfirmDialog;
import app.schedule.ScheduleDeleteTask;
import app.schedule.ScheduleListTask;
import app.schedule.model.ScheduleHomeBean;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.model.ScheduleListItemBean;
import app.schedule.ui.ScheduleDayAdapter;
import app.schedule2.ScheduleDeleteCallback;
import app.schedule2.ScheduleSearchCallback;
import app.util.DateUtils;
import app.util.IntentKeys;
import menu.CrmScheduleMenuItem;
import popup.SchedulePopupController;
import popup.SchedulePopupView;

/**
 * 客户日程：上方月历，下方选中日期的日程列表
 */
public class CrmScheduleFragment extends CalendarAbsViewPagerFragment implements DateSelectListener,
        ScheduleSearchCallback, ScheduleDeleteCallback, ScheduleDayAdapter.ScheduleActionListener,
        SchedulePopupView.SchedulePopupListener {
    /*以 2000-01 为第 0 页，按月翻页*/
    public static final int BASE_YEAR = 2000;
    public static final int PAGE_COUNT = 100 * 12;
    public static final int REQUEST_SCHEDULE = 0x201;

    public ListView listView = null;
    public DelegatingListAdapter<ScheduleListItemBean> adapter = null;
    public List<ScheduleListItemBean> dayItems = new ArrayList<>();

    public ScheduleListTask listTask = null;
    public ScheduleDeleteTask deleteTask = null;
    public SchedulePopupController popupController = null;
    public List<CrmScheduleMenuItem> menuItems = null;

    public Calendar selectedDate = Calendar.getInstance();
    public long popupTime;
    public String scheduleIdForDel;

    @Override
    public View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crm_schedule_fragment, null);
    }

    @Override
    public CalendarViewPager findViewPager(View pageView) {
        return pageView.findViewById(R.id.crm_schedule_calendar_viewpager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listTask = new ScheduleListTask(getActivity(), this);
        deleteTask = new ScheduleDeleteTask(getActivity(), this);

        listView = view.findViewById(R.id.crm_schedule_listview);
        adapter = new DelegatingListAdapter<>(LayoutInflater.from(getActivity()), new ScheduleDayAdapter(getActivity(), this));
        listView.setAdapter(adapter);

        menuItems = CrmScheduleMenuHelper.getCalendarMenuItems(getActivity());
        popupController = new SchedulePopupController(getActivity());
        popupController.setItems(menuItems);
        popupController.setListener(this);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getPositionForDate(Calendar calendar) {
        return (calendar.get(Calendar.YEAR) - BASE_YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    @Override
    public Calendar getDateAtPosition(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(BASE_YEAR + position / 12, position % 12, 1);
        return calendar;
    }

    @Override
    public int getPageCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment createPageFragment(LayoutInflater inflater, int position, Object object) {
        return CalendarMonthFragment.newInstance(getDateAtPosition(position), true);
    }

    @Override
    public void destroyPageFragment(Object view, int position, Object object) {
        ((CalendarAbsViewFragment) view).setSelectionListener(this);
    }

    @Override
    public void onPageDateSelected2(Calendar calendar) {
        // 翻到其他月份时，加载该月 1 日的日程
        selectedDate = calendar;
        loadSchedules();
    }

    /**
     * 月历中选中日期
     */
    @Override
    public void onDateSelected(Calendar calendar) {
        selectedDate = calendar;
        notifyDateChanged(calendar);
        loadSchedules();
    }

    public final void loadSchedules() {
        showLoading();
        listTask.send();
    }

    @Override
    public String getSearchKey() {
        return DateUtils.formatMillis(selectedDate.getTimeInMillis(), "yyyy-MM-dd");
    }

    @Override
    public void onSearchFinish(List<ScheduleHomeBean> schedules) {
        dismissLoading();
        dayItems.clear();
        if (schedules != null) {
            for (ScheduleHomeBean bean : schedules) {
                ScheduleListItemBean item = new ScheduleListItemBean();
                item.calendar = Calendar.getInstance();
                if (!TextUtils.isEmpty(bean.getSearchDate())) {
                    item.calendar.setTimeInMillis(DateUtils.parseToMillis(bean.getSearchDate(), "yyyy-MM-dd"));
                } else {
                    item.calendar.setTimeInMillis(selectedDate.getTimeInMillis());
                }
                item.detailBean = bean;
                dayItems.add(item);
            }
        }
        if (dayItems.isEmpty()) {
            // 无日程时显示当天及“新增”按钮
            ScheduleListItemBean item = new ScheduleListItemBean();
            item.calendar = (Calendar) selectedDate.clone();
            item.detailBean = new ScheduleHomeBean();
            dayItems.add(item);
        }
        adapter.setItems(dayItems);
        adapter.notifyDataSetChanged();
    }

    public final ScheduleInfoBean getScheduleInfo(int dayPos, int itemPos, boolean isKuaTian) {
        ScheduleHomeBean bean = dayItems.get(dayPos).detailBean;
        return isKuaTian ? bean.getKuaTianList().get(itemPos) : bean.getUnKuaTianList().get(itemPos);
    }

    @Override
    public void onDeleteClick(int dayPos, int itemPos, boolean isKuaTian) {
        scheduleIdForDel = getScheduleInfo(dayPos, itemPos, isKuaTian).scheduleId;
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(getActivity(), new DeleteConfirmDialog.DeleteListener() {
            @Override
            public void onConfirm() {
                showLoading();
                deleteTask.send();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick2(int dayPos, int itemPos, boolean isKuaTian) {
        ScheduleInfoBean info = getScheduleInfo(dayPos, itemPos, isKuaTian);
        String type = "1".equals(info.foreignType) ? "999" : info.scheduleType;
        Intent intent = CrmScheduleMenuHelper.createDetailIntent(getActivity(), type);
        intent.putExtra("extra_data1", info);
        startActivityForResult(intent, REQUEST_SCHEDULE);
    }

    @Override
    public void onEditClick(int dayPos, int itemPos, boolean isKuaTian) {
        ScheduleInfoBean info = getScheduleInfo(dayPos, itemPos, isKuaTian);
        Intent intent = CrmScheduleMenuHelper.createEditIntent(getActivity(), info.scheduleType);
        intent.putExtra("extra_data1", info);
        startActivityForResult(intent, REQUEST_SCHEDULE);
    }

    @Override
    public String getScheduleIdForDel() {
        return scheduleIdForDel;
    }

    @Override
    public void onScheduleDelFinish(boolean result) {
        dismissLoading();
        if (result) {
            loadSchedules();
        }
    }

    /**
     * 弹出新增日程菜单
     *
     * @param time 新日程的时间
     */
    public void showPopup(long time) {
        popupTime = time;
        popupController.show(getActivity().getWindow().getDecorView());
    }

    @Override
    public void onPopupWindowItemClick(SchedulePopupView popupWindow, int index) {
        CrmScheduleMenuItem item = menuItems.get(index);
        Intent intent = CrmScheduleMenuHelper.createEditIntentByType(getActivity(), item.type);
        intent.putExtra(IntentKeys.EXTRA_DATA, popupTime);
        startActivityForResult(intent, REQUEST_SCHEDULE);
    }

    /**
     * 回到今天
     */
    public void resetToToday() {
        selectDate(Calendar.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCHEDULE && resultCode == Activity.RESULT_OK) {
            loadSchedules();
        }
    }
}
