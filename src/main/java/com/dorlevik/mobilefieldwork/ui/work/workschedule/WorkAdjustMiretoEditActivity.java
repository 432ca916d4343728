package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapter.BaseListAdapter;
import app.common.AppConfig.ModelAction;
import app.common.ImageLoader;
import app.mireto.MiretoPerson;
import app.mireto.MiretoRecord;
import app.mireto.StaffManage;
import app.mireto.WorkPlace;
import app.mireto.WorkShift;
import app.roster.BanciRuleListLoader;
import app.roster.MiretoPersonListLoader;
import app.roster.MiretoSaver;
import app.roster.ShiftStatisticsLoader;
import app.roster.StaffManageListRequest;
import app.schedule.AdjustBanciListCallback;
import app.schedule.MiretoEditCallback;
import app.schedule.MiretoPersonListCallback;
import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.MiretoDataProvider;
import app.view.StaffManageCallback;

/**
 * <p>排班调整：为一名排班人员在本月所选日期安排班次（临时排班），显示其本月上班、休息天数；
 * 打开已有排班（EXTRA_DATA：MiretoRecord）时调整其班次，或换成替班人员</p>
 */
public class WorkAdjustMiretoEditActivity extends WqbBaseActivity implements View.OnClickListener,
        MiretoEditCallback, MiretoDataProvider, AdjustBanciListCallback, StaffManageCallback, MiretoPersonListCallback {

    public ImageView headerImg = null;
    public TextView nameTv = null, banTv = null, xiuTv = null, banciTv = null, calendarTv = null;
    public GridView banciGv = null, calendarGv = null;
    public SingleEditLayout stimeEdit = null, etimeEdit = null, resttimeEdit = null, placeEdit = null;
    public EditText remarkEdit = null;

    public BanciRuleListLoader banciPresenter = null;
    public StaffManageListRequest staffPresenter = null;
    public ShiftStatisticsLoader statisticsPresenter = null;
    public MiretoSaver savePresenter = null;
    public MiretoPersonListLoader personPresenter = null;

    public BaseListAdapter<WorkShift> banciAdapter = null;
    public BaseListAdapter<Integer> dayAdapter = null;

    /** 排班人员 */
    public List<StaffManage> staffList = null;
    public StaffManage staff = null;
    /** 所选班次、地点 */
    public WorkShift banci = null;
    public WorkPlace place = null;
    /** 本月（日历）及所选日期 */
    public Calendar month = Calendar.getInstance();
    public List<Integer> selectedDays = new ArrayList<>();
    /** 打开的排班，及可替班的人员 */
    public MiretoRecord record = null;
    public List<MiretoPerson> personList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workadjust_mireto_edit_activity);
        setActionBarTitleRes(R.string.workadjust_mireto_edit_title);

        headerImg = ViewFinder.findView(this, R.id.workadjust_mireto_edit_header_img);
        nameTv = ViewFinder.findViewWithClick(this, R.id.workadjust_mireto_edit_name_tv, this);
        banTv = ViewFinder.findView(this, R.id.workadjust_mireto_edit_ban_tv);
        xiuTv = ViewFinder.findView(this, R.id.workadjust_mireto_edit_xiu_tv);
        banciTv = ViewFinder.findView(this, R.id.workadjust_mireto_edit_banci_tv);
        banciGv = ViewFinder.findView(this, R.id.workadjust_mireto_edit_banci_gv);
        calendarTv = ViewFinder.findView(this, R.id.workadjust_mireto_edit_calendar_tv);
        calendarGv = ViewFinder.findView(this, R.id.workadjust_mireto_edit_calendar_gv);
        stimeEdit = ViewFinder.findView(this, R.id.workadjust_mireto_edit_stime_sedit);
        etimeEdit = ViewFinder.findView(this, R.id.workadjust_mireto_edit_etime_sedit);
        resttimeEdit = ViewFinder.findView(this, R.id.workadjust_mireto_edit_resttime_sedit);
        placeEdit = ViewFinder.findView(this, R.id.workadjust_mireto_edit_place_sedit);
        remarkEdit = ViewFinder.findView(this, R.id.workadjust_mireto_edit_remark_edit);

        placeEdit.setOnSelectListener(new SingleEditLayout.OnSelectListener() {// 选择地点
            @Override
            public void onSelect(EditText contentEditText) {
                Intent intent = new Intent(context, WorkAdjustPlaceListActivity.class);
                intent.putExtra("extra_model", ModelAction.MODEL_SEL);
                startActivityForResult(intent, 258);
            }
        });

        banciAdapter = new BaseListAdapter<WorkShift>(getLayoutInflater()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = cellView(convertView, parent);
                WorkShift item = getItem(position);
                cell.setText(TextUtils.isEmpty(item.shortName) ? item.banciName : item.shortName);
                try {
                    cell.setBackgroundColor(item == banci ? Color.parseColor(TextUtils.isEmpty(item.bcColor)
                            ? WorkShift.BANCI_DEFAULT_COLOR : item.bcColor) : Color.TRANSPARENT);
                } catch (Exception e) {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                }
                return cell;
            }
        };
        banciGv.setAdapter(banciAdapter);
        banciGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectBanci(banciAdapter.getItem(position));
            }
        });

        record = (MiretoRecord) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        if (null != record) {
            month.setTimeInMillis(DateUtils.parseToMillis(record.miretoDay, "yyyy-MM-dd"));
            selectedDays.add(month.get(Calendar.DAY_OF_MONTH));
        }
        // 本月日历（周一开始），前置空白格为 0
        month.set(Calendar.DAY_OF_MONTH, 1);
        calendarTv.setText(DateUtils.formatMillis(month.getTimeInMillis(), "yyyy-MM"));
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < (month.get(Calendar.DAY_OF_WEEK) + 5) % 7; i++) {
            days.add(0);
        }
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            days.add(day);
        }
        dayAdapter = new BaseListAdapter<Integer>(getLayoutInflater()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = cellView(convertView, parent);
                int day = getItem(position);
                cell.setText(day == 0 ? "" : String.valueOf(day));
                cell.setBackgroundColor(selectedDays.contains(day) ? getResources().getColor(R.color.base_blue) : Color.TRANSPARENT);
                return cell;
            }
        };
        dayAdapter.setItems(days);
        calendarGv.setAdapter(dayAdapter);
        calendarGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Integer day = dayAdapter.getItem(position);
                if (day == 0) {
                    return;
                }
                if (!selectedDays.remove(day)) {
                    selectedDays.add(day);
                }
                dayAdapter.notifyDataSetChanged();
            }
        });

        banciPresenter = new BanciRuleListLoader(this, this);
        staffPresenter = new StaffManageListRequest(this, this);
        statisticsPresenter = new ShiftStatisticsLoader(this, this);
        savePresenter = new MiretoSaver(this, this);
        personPresenter = new MiretoPersonListLoader(this, this);
        showLoadingDialog();
        banciPresenter.send();
        staffPresenter.send();
        if (null != record) {
            StaffManage recordStaff = new StaffManage();
            recordStaff.staffId = record.staffId;
            recordStaff.staffName = record.staffName;
            recordStaff.userPhoto = record.staffPhoto;
            selectStaff(recordStaff);
            personPresenter.send();
        }
    }

    public final TextView cellView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.workadjust_mireto_edit_cell, parent, false);
        }
        return (TextView) convertView;
    }

    /**
     * 选中班次：带出时间、休息时长与地点
     */
    public final void selectBanci(WorkShift item) {
        banci = item;
        banciTv.setText(item.banciName);
        stimeEdit.setContent(item.startTime);
        etimeEdit.setContent(item.endTime);
        resttimeEdit.setContent(String.valueOf(item.restTime));
        if (!TextUtils.isEmpty(item.workPlaceId)) {
            place = new WorkPlace();
            place.workPlaceId = item.workPlaceId;
            place.workPlaceName = item.workPlaceName;
            placeEdit.setContent(item.workPlaceName);
        }
        banciAdapter.notifyDataSetChanged();
    }

    /**
     * 选中排班人员：显示其本月排班统计
     */
    public final void selectStaff(StaffManage item) {
        staff = item;
        nameTv.setText(item.staffName);
        ImageLoader.getInstance(this).loadImage(headerImg, item.userPhoto, item.staffName);
        statisticsPresenter.send();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.workadjust_mireto_edit_name_tv && null != record && personList != null) {// 替班人员
            BaseListAdapter<MiretoPerson> personAdapter = new BaseListAdapter<MiretoPerson>(getLayoutInflater()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.schedule_sel_people_item_layout, parent, false);
                    }
                    MiretoPerson item = getItem(position);
                    ((TextView) ViewFinder.findView(convertView, R.id.schedule_sel_people_staffname_txt)).setText(item.staffName);
                    ((TextView) ViewFinder.findView(convertView, R.id.schedule_sel_people_postname_txt)).setText(item.postName);
                    ((TextView) ViewFinder.findView(convertView, R.id.schedule_sel_people_bcname_txt)).setText(item.bcName);
                    return convertView;
                }
            };
            personAdapter.setItems(personList);
            new AlertDialog.Builder(this).setAdapter(personAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MiretoPerson person = personList.get(which);
                    StaffManage personStaff = new StaffManage();
                    personStaff.staffId = person.staffId;
                    personStaff.staffName = person.staffName;
                    personStaff.userPhoto = person.userPhoto;
                    selectStaff(personStaff);
                }
            }).show();
        } else if (v.getId() == R.id.workadjust_mireto_edit_name_tv && null == record && staffList != null && staffList.size() > 0) {
            String[] names = new String[staffList.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = staffList.get(i).staffName;
            }
            new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectStaff(staffList.get(which));
                }
            }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 258 == requestCode && data != null) {// 地点
            place = (WorkPlace) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            placeEdit.setContent(place.workPlaceName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            if (staff == null) {
                showToastRes(R.string.work_mireto_multi_adjust_null_person);
            } else if (banci == null) {
                showToastRes(R.string.work_mireto_multi_error_bcId);
            } else if (selectedDays.isEmpty()) {
                showToastRes(R.string.workadjust_mireto_edit_day_null);
            } else {
                showLoadingDialog();
                savePresenter.send();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* 班次、人员列表 ***************************************************************** */
    @Override
    public int getPage4AdjustBanciList() {
        return 1;
    }

    @Override
    public int getPageSize4AdjustBanciList() {
        return 100;
    }

    @Override
    public void onFinish4AdjustBanciList(List<WorkShift> list) {
        dismissLoadingDialog();
        banciAdapter.setItems(list);
        banciAdapter.notifyDataSetChanged();
        for (int i = 0; null != record && null != list && i < list.size(); i++) {// 打开的排班的班次
            if (list.get(i).bcId.equals(record.bcId)) {
                selectBanci(list.get(i));
            }
        }
    }

    @Override
    public int getPage4AdjustStaffManageList() {
        return 1;
    }

    @Override
    public int getPageSize4AdjustStaffManageList() {
        return 100;
    }

    @Override
    public void onFinish4AdjustStaffManageList(List<StaffManage> list) {
        staffList = list;
    }

    /* 排班统计 ***************************************************************** */
    @Override
    public String getStaffId4MiretoStatistics() {
        return staff.staffId;
    }

    @Override
    public String getMonth4MiretoStatistics() {
        return DateUtils.formatMillis(month.getTimeInMillis(), "yyyy-MM");
    }

    @Override
    public void onFinish4MiretoStatistics(String workDays, String restDays) {
        banTv.setText(getString(R.string.workadjust_mireto_edit_ban, workDays == null ? "-" : workDays));
        xiuTv.setText(getString(R.string.workadjust_mireto_edit_xiu, restDays == null ? "-" : restDays));
    }

    /* 保存 ***************************************************************** */
    @Override
    public String getPbId4MiretoEdit() {
        return null == record ? "" : record.pbId;
    }

    @Override
    public String getType4MiretoEdit() {
        return null == record ? MiretoRecord.MIRETO_TYPE_TEMP : record.type;
    }

    @Override
    public String getStaffId4MiretoEdit() {
        return staff.staffId;
    }

    @Override
    public String getBcIdMiretoEdit() {
        return banci.bcId;
    }

    @Override
    public String getStartTime4MiretoEdit() {
        return stimeEdit.getContent();
    }

    @Override
    public String getEndTime4MiretoEdit() {
        return etimeEdit.getContent();
    }

    @Override
    public String getMiretoDay4MiretoEdit() {
        StringBuilder days = new StringBuilder();
        Calendar day = (Calendar) month.clone();
        for (Integer d : selectedDays) {
            day.set(Calendar.DAY_OF_MONTH, d);
            days.append(days.length() > 0 ? "," : "").append(DateUtils.formatMillis(day.getTimeInMillis(), "yyyy-MM-dd"));
        }
        return days.toString();
    }

    @Override
    public String getWorkPlaceId4MiretoEdit() {
        return place == null ? "" : place.workPlaceId;
    }

    @Override
    public String getWorkPlaceName4MiretoEdit() {
        return place == null ? "" : place.workPlaceName;
    }

    @Override
    public String getRestTime4MiretoEdit() {
        return resttimeEdit.getContent();
    }

    @Override
    public String getRemark4MiretoEdit() {
        return remarkEdit.getText().toString().trim();
    }

    /* 替班人员 ***************************************************************** */
    @Override
    public int getScheduleSelPeopleType() {
        return 2;
    }

    @Override
    public String getScheduleSelPeopleDay() {
        return record.miretoDay;
    }

    @Override
    public String getBelongUnitStruId() {
        return "";
    }

    @Override
    public String getScheduleSelPeopleStaffId() {
        return record.staffId;
    }

    @Override
    public String getScheduleSelPeopleBcId() {
        return record.bcId;
    }

    @Override
    public int getScheduleSelPeoplePage() {
        return 1;
    }

    @Override
    public int getScheduleSelPeoplePageSize() {
        return 100;
    }

    @Override
    public void onSuccess(List<MiretoPerson> list) {
        personList = list;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFinish4MiretoEdit(boolean isSuccess) {
        dismissLoadingDialog();
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToastRes(R.string.workadjust_mireto_edit_save_fail);
        }
    }
}
