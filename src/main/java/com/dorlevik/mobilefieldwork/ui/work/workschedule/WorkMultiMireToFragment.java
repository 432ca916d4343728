/*
 * Shows one scheduling day as a stack of shift cards, each with its staff in a grid, and lets the
 * user tick staff and move them to another shift. onActivityCreated builds the loaders, the exit
 * dialog and an empty bcList, then loads today through onDateSelected2, the same method later
 * dates come through. bcList is the shared state: every card is rebuilt from it after a load, an
 * updateBcList callback or a move, and moveToBc changes it in place. hasChanges tracks unsaved
 * moves and decides whether submit sends anything and whether leaving asks for confirmation.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.fragment.CalendarAbsBaseScrollViewFragment;

import contract.PaiBanView;
import contract.PaiBanSubmitCallback;

import app.common.ImageLoader;

import app.adapter.DelegatingListAdapter;
import app.adapter.LegacyViewDelegate;

import app.dialog2.BaseRemindDialog;

import app.log2.Logger;

import app.mireto.MiretoBatch;
import app.mireto.MiretoPerson;

import app.roster.MiretoPersonBatchLoader;
import app.roster.MiretoPersonBatchSaver;

import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.ScreenUtils;
import app.util.SpannableUtils;
import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 【工作计划-排班计划（多人排班）】列表UI
 */
public class WorkMultiMireToFragment extends CalendarAbsBaseScrollViewFragment implements PaiBanView, PaiBanSubmitCallback {

    /**
     * 人员批量排班-Presenter
     */
    public MiretoPersonBatchLoader dataPresenter = null;
    /**
     * Saver for the adjusted shifts; built in onActivityCreated with this fragment as its callback
     * and started by submit.
     */
    public MiretoPersonBatchSaver submitPresenter = null;

    /**
     * Loads staff avatars in StaffGridAdapter; set in onActivityCreated.
     */
    public ImageLoader imageLoader = null;

    /**
     * 调整班次弹窗
     */
    public PopupWindow adjustPopup = null;
    /**
     * 班次Adapter
     */
    public DelegatingListAdapter<MiretoBatch> bcAdapter = null;
    /**
     * 退出页面前提醒
     */
    public BaseRemindDialog confirmDialog = null;

    /**
     * Shifts for the selected date, each holding its staff list; the source for every card and for
     * the popup's shift list. Null until onActivityCreated creates it.
     */
    public List<MiretoBatch> bcList = null;

    /**
     * Filled from the EXTRA_DATA argument in onViewCreated and returned by getArgValue; stays
     * empty when the fragment has no arguments.
     */
    public String argValue = "";
    /**
     * 日历控件组件选中的日期
     */
    public Calendar selectedDate = null;

    /**
     * UI上是否发生了变化
     */
    public boolean hasChanges = false;

    /**
     * Stores paramValue under IntentKeys.EXTRA_DATA so that onViewCreated can read it back into
     * argValue.
     */
    public static WorkMultiMireToFragment newInstance(String paramValue) {
        WorkMultiMireToFragment fragment = new WorkMultiMireToFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.EXTRA_DATA, paramValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getArgValue() {
        return argValue;
    }

    @Override
    public int getRequestCode() {
        return 10000;
    }

    /**
     * selectedDate must be set before this runs; onActivityCreated selects today through
     * onDateSelected2, otherwise the call would throw a NullPointerException.
     */
    @Override
    public String getDateString() {
        //格式固定为：yyyy-MM-dd
        return DateUtils.formatMillis(selectedDate.getTimeInMillis(), "yyyy-MM-dd");
    }

    @Override
    public List<MiretoBatch> getBcList() {
        return bcList;
    }

    /**
     * A null list leaves the current cards as they are; otherwise the list replaces bcList and
     * every card is rebuilt in list order.
     */
    @Override
    public void updateBcList(List<MiretoBatch> list) {
        dismissLoading();
        if (list != null) {
            bcList.clear();
            bcList = list;
            getContentLayout().removeAllViews();
            for (int i = 0; i < bcList.size(); i++) {
                MiretoBatch paiBatch = bcList.get(i);
                View item = createBcView(paiBatch);
                getContentLayout().addView(item);
            }
        }
    }

    /**
     * On success the changes count as saved and the host activity closes; on failure only the
     * loading indicator goes, so hasChanges stays true and submit can be tried again.
     */
    @Override
    public void onSaveResult(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            hasChanges = false;
            getActivity().finish();
        }
    }

    @Override
    public void onDateSelected2(Calendar dateCal) {
        // A new date discards unsaved moves from the previous day, so leaving afterwards no longer
        // asks for confirmation.
        hasChanges = false;
        selectedDate = dateCal;
        //获取排班数据
        showLoading();
        // Starts the load; updateBcList is the PaiBanView callback that later dismisses the
        // loading indicator and rebuilds the cards.
        dataPresenter.send();
        //测试数据
        for (int i = 0; i < 5; i++) {
            MiretoBatch batch = new MiretoBatch();
            batch.bcId = " ";
            batch.bcName = " ";
            List<MiretoPerson> list = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                MiretoPerson person = new MiretoPerson();
                person.pbId = " ";
                person.staffName = " ";
                list.add(person);
            }
            batch.mireToPerson = list;
            bcList.add(batch);
        }
        // Removing all views first keeps the cards from being stacked twice when the content is
        // rebuilt.
        getContentLayout().removeAllViews();
        for (int i = 0; i < bcList.size(); i++) {
            MiretoBatch paiBatch = bcList.get(i);
            View item = createBcView(paiBatch);
            getContentLayout().addView(item);
        }
    }

    /**
     * 是否已经Scroll到顶部
     */
    @Override
    public boolean isScrolledToTop(ScrollView mScrollView) {
        // A missing ScrollView counts as being at the top.
        if (mScrollView == null || mScrollView.getScrollY() <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    /**
     * 班次View封装
     *
     * @param data 单个班次
     */
    public final View createBcView(MiretoBatch data) {
        final LayoutInflater inflater = getInflater2();
        View bcView = inflater.inflate(R.layout.work_mireto_multi_item_layout, null);

        TextView bcNameTv = ViewFinder.findView(bcView, R.id.work_mireto_multi_item_bcname_tv);
        final GridView gridView = ViewFinder.findView(bcView, R.id.work_mireto_multi_item_gv);
        //点击班次调整
        ViewFinder.findViewWithClick(bcView, R.id.work_mireto_multi_item_operation_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框只初始化一次
                if (adjustPopup == null || bcAdapter == null) {
                    // The popup and its adapter are shared by every card and are built on the
                    // first click from any of them; the popup is one third of the screen width.
                    int windowWidth = (int) ScreenUtils.getScreenWidth(getActivity());
                    final View contentView = inflater.inflate(R.layout.work_mireto_adjust_popup_window_layout, null);

                    ListView popupListView = ViewFinder.findView(contentView, R.id.work_mireto_adjust_popup_listview);
                    //初始化班次适配器--bcList
                    bcAdapter = new DelegatingListAdapter<MiretoBatch>(inflater, new BcNameAdapter());
                    popupListView.setAdapter(bcAdapter);
                    popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // Moves the ticked staff to the shift in the tapped row; the adapter
                            // holds bcList, so the position maps straight to a shift.
                            moveToBc(((MiretoBatch) bcAdapter.getItem(position)).bcId);
                        }
                    });
                    adjustPopup = new PopupWindow(windowWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Focusable together with outside-touchable lets a tap outside the popup close
                    // it.
                    adjustPopup.setFocusable(true);
                    adjustPopup.setOutsideTouchable(true);
                    adjustPopup.setBackgroundDrawable(new BitmapDrawable());
                    adjustPopup.setContentView(contentView);
                }
                //设置列表数据
                bcAdapter.setItems(bcList);
                // Refilling on every open, not only when the popup is created, matters because
                // updateBcList can replace bcList with a new list object the adapter would
                // otherwise not see.
                bcAdapter.notifyDataSetChanged();
                adjustPopup.showAsDropDown(view);
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableUtils.append(builder, data.bcName);
        // A shift with no staff shows only its name and hides the grid; the adjust button wired
        // above still works for it.
        if (data.mireToPerson == null || data.mireToPerson.size() == 0) {
            bcNameTv.setText(builder);
            gridView.setVisibility(View.GONE);
            return bcView;
        }

        gridView.setVisibility(View.VISIBLE);

        // The header reads as the shift name, four spaces, the staff count in red and the person
        // suffix string; for 6 staff the red part is "    6".
        SpannableUtils.append(builder, "    " + data.mireToPerson.size(), new ForegroundColorSpan(Color.RED));
        SpannableUtils.append(builder, getString(R.string.work_mireto_multi_person_str));
        bcNameTv.setText(builder);
        final DelegatingListAdapter<MiretoPerson> staffAdapter = new DelegatingListAdapter<>(inflater, new StaffGridAdapter());
        //动态设置GridView的高度
        gridView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after this method returns, by which point the adapter below already holds
                // data.mireToPerson, so getCount sees the real staff count.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                float w = getResources().getDimension(R.dimen.work_mireto_multi_item_size);
                // Rows are the count divided by four, rounded up: 6 staff give (6-1)/4+1 = 2 rows,
                // 4 give 1 and 5 give 2. The height is rows times the item size plus one small gap
                // between each pair of rows, so 2 rows add one gap.
                int rows = (staffAdapter.getCount() - 1) / 4 + 1;
                int params = (int) (w * rows + (rows - 1) * getResources().getDimension(R.dimen.rs_small));
                lp.height = params;
                gridView.setLayoutParams(lp);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ((MiretoPerson) staffAdapter.getItem(position)).isSelected = (!((MiretoPerson) staffAdapter.getItem(position)).isSelected);
                // Tapping a person flips its isSelected flag, which moveToBc reads; invalidating
                // the adapter redraws the checkboxes from the flags.
                staffAdapter.notifyDataSetInvalidated();
            }
        });
        gridView.setAdapter(staffAdapter);
        staffAdapter.setItems(data.mireToPerson);
        staffAdapter.notifyDataSetChanged();
        Logger.debug("data.mireToPerson.size() = " + data.mireToPerson.size());
        return bcView;
    }

    /**
     * UI排班明细-人员（GridView）
     */
    public class StaffGridAdapter extends LegacyViewDelegate<MiretoPerson> {

        @Override
        public View createView(LayoutInflater inflater, int type, MiretoPerson data) {
            return inflater.inflate(R.layout.work_mireto_multi_rv_item_layout, null);
        }

        @Override
        public void bindView(View view, int position, MiretoPerson data) {
            ImageView iconIv = ViewFinder.findView(view, R.id.work_mireto_multi_rv_item_header_img);
            TextView nameTv = ViewFinder.findView(view, R.id.work_mireto_multi_rv_item_name_tv);
            CheckBox cb = ViewFinder.findView(view, R.id.work_mireto_multi_rv_item_selection_cb);
            nameTv.setText(data.staffName);
            // The checkbox is set on every bind, so the tick always follows the bound person's
            // flag.
            cb.setChecked(data.isSelected);

            imageLoader.loadImage(iconIv, data.userPhoto, data.staffName);
        }
    }

    /**
     * UI排班明细-班次（ListView）
     */
    public class BcNameAdapter extends LegacyViewDelegate<MiretoBatch> {
        @Override
        public View createView(LayoutInflater inflater, int type, MiretoBatch data) {
            // Rows are plain TextViews built in code, with padding in pixels: 8 left and right, 16
            // top and bottom.
            TextView bcTv = new TextView(getActivity());
            bcTv.setPadding(8, 16, 8, 16);
            return bcTv;
        }

        @Override
        public void bindView(View view, int position, MiretoBatch data) {
            TextView bcTv = (TextView) view;
            bcTv.setText(data.bcName);
        }
    }

    /**
     * 将选中的员工调整到选中的班次
     */
    public final void moveToBc(String selectedBcId) {
        // The page is marked as changed before any check, so even an attempt with no valid shift
        // or no ticked staff makes leaving ask for confirmation.
        hasChanges = true;
        // An empty shift id stops here without touching any staff.
        if (TextUtils.isEmpty(selectedBcId)) {
            showToast(R.string.work_mireto_multi_error_bcId);
            if (adjustPopup != null && adjustPopup.isShowing()) {
                adjustPopup.dismiss();
            }
            return;
        }

        //获取所有选中的员工--临时数据
        List<MiretoPerson> selectData = new ArrayList<>();
        List<MiretoPerson> removeList = new ArrayList<>();
        // First pass: every ticked person is unticked, collected and taken out of its current
        // shift. Removal happens after each inner loop, because removing during the iteration
        // would throw ConcurrentModificationException. removeList is cleared for each shift, so
        // each removeAll covers only that shift's people.
        for (MiretoBatch batch : bcList) {
            removeList.clear();
            if (batch.mireToPerson == null || batch.mireToPerson.size() == 0)
                continue;
            for (MiretoPerson p : batch.mireToPerson) {
                if (p.isSelected) {
                    p.isSelected = false;
                    selectData.add(p);
                    removeList.add(p);
                }
            }
            batch.mireToPerson.removeAll(removeList);
        }
        // Nothing was ticked, so nothing was removed and bcList is unchanged.
        if (selectData.size() == 0) {
            showToast(R.string.work_mireto_multi_adjust_null_person);
            if (adjustPopup != null && adjustPopup.isShowing()) {
                adjustPopup.dismiss();
            }
            return;
        }
        //选中的班次增加员工信息
        for (MiretoBatch batch : bcList) {
            if (selectedBcId.equals(batch.bcId)) {
                if (batch.mireToPerson == null)
                    batch.mireToPerson = new ArrayList<>();
                batch.mireToPerson.addAll(selectData);
            }
        }
        // Every card is rebuilt so that counts, grids and grid heights reflect the move.
        getContentLayout().removeAllViews();
        for (int i = 0; i < bcList.size(); i++) {
            MiretoBatch paiBatch = bcList.get(i);
            View item = createBcView(paiBatch);
            getContentLayout().addView(item);
        }
        if (adjustPopup != null && adjustPopup.isShowing()) {
            adjustPopup.dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageLoader = ImageLoader.getInstance(getActivity());
        dataPresenter = new MiretoPersonBatchLoader(getActivity(), this);
        submitPresenter = new MiretoPersonBatchSaver(getActivity(), this);
        confirmDialog = new BaseRemindDialog(getActivity());
        confirmDialog.setContent(R.string.work_mireto_adjust_isnot_submit);
        confirmDialog.setCancelHidden(false);
        // Cancel keeps the user on the page; confirm closes the activity and drops the unsaved
        // moves.
        confirmDialog.setListener(new BaseRemindDialog.RemindCallback() {
            @Override
            public void onCancelBtnClick() {
            }

            @Override
            public void onSureBtnClick() {
                getActivity().finish();
            }
        });

        // bcList must exist before onDateSelected2, because the card rebuild there reads it.
        bcList = new ArrayList<>();
        onDateSelected2(Calendar.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated in the fragment lifecycle, so argValue is in place before
        // the first load starts; a bundle without the key sets it to null.
        if (getArguments() != null) {
            argValue = getArguments().getString(IntentKeys.EXTRA_DATA);
        }
    }

    public void submit() {
        // Without moves there is nothing to save; onSaveResult is the callback that ends the
        // loading and closes the page on success.
        if (!hasChanges) {
            showToast(R.string.site_manage_no_need_upload);
            return;
        }
        //提交
        showLoading();
        submitPresenter.send();
    }

    public void handleExit() {
        // Leaves at once when nothing changed; otherwise confirmDialog asks before the moves are
        // discarded.
        if (!hasChanges) {
            getActivity().finish();
            return;
        }
        //退出页面前提醒
        confirmDialog.show();
    }
}
