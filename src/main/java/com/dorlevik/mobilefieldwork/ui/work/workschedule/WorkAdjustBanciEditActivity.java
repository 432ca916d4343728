package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.mireto.WorkPlace;
import app.mireto.WorkShift;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustColorDialogFragment;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.roster.BanciRuleDeleter;
import app.roster.BanciRuleSaver;

import contract.WorkAdjustColorListener;
import app.schedule.BanciRuleDeleteCallback;
import app.schedule.BanciRuleEditCallback;

import app.common.AppConfig.ModelAction;

import app.log2.Logger;

import app.util.ViewFinder;
import app.util.IntentKeys;

import app.dialog2.BaseRemindDialog;

/**
 * <p>班次编辑界面（修正方案）</p>
 */
public class WorkAdjustBanciEditActivity extends WqbBaseActivity implements View.OnClickListener
        , WorkAdjustColorListener// 班次颜色选择器回调
        , BanciRuleEditCallback // 班次编辑
        , BanciRuleDeleteCallback // 班次删除
{

    public ImageView colorView = null;
    public SingleEditLayout nameEdit = null, stimeEdit = null, etimeEdit = null, resttimeEdit = null, placeEdit = null;
    public EditText remarkEdit = null;
    public LinearLayout delLayout = null;
    public MenuItem editMenuItem = null, saveMenuItem = null;
    // 添加、更新公用
    public BanciRuleSaver savePresenter = null;
    // 删除
    public BanciRuleDeleter delPresenter = null;
    /**
     * 颜色选择框
     **/
    public WorkAdjustColorDialogFragment colorDialog = null;

    public BaseRemindDialog exitDialog = null;// 页面返回提示框

    /**
     * 班次对象
     **/
    public WorkShift banci = null;
    /**
     * 所选地点
     **/
    public WorkPlace place = null;
    /**
     * 班次颜色选择数据
     **/
    public String colorValue = WorkShift.BANCI_DEFAULT_COLOR;
    /**
     * 编辑模式
     **/
    public ModelAction editModel = ModelAction.MODEL_ADD;

    /* 自有函数区 ***************************************************************** */
    public final void confirmExit() {
        if (ModelAction.MODEL_QUERY == editModel) {
            finish();
        } else {
            if (null == exitDialog) {
                exitDialog = new BaseRemindDialog(this);
                exitDialog.setCancelHidden(false);
                exitDialog.setContent(R.string.workadjust_banci_exit_remind_txt);
                exitDialog.setListener(new BaseRemindDialog.RemindCallback() {

                    @Override
                    public void onSureBtnClick() {
                        finish();
                    }

                    @Override
                    public void onCancelBtnClick() {
                    }
                });
            }
            exitDialog.show();
        }
    }

    public final void updateTitle() {
        setActionBarTitleRes(
                (ModelAction.MODEL_UPDATE == editModel) ? R.string.workadjust_banci_edit_title
                        : ((ModelAction.MODEL_QUERY == editModel) ? R.string.workadjust_banci_list_title : R.string.workadjust_banci_add_title));
    }

    public final void updateDelLayout() {
        // 显示删除按钮（更新模式），隐藏删除按钮（添加或查看模式）
        delLayout.setVisibility(ModelAction.MODEL_UPDATE == editModel ? View.VISIBLE : View.GONE);
    }

    public final void updateMenuItems() {
        // 查看模式显示编辑按钮，添加或更新模式显示保存按钮
        editMenuItem.setVisible(ModelAction.MODEL_QUERY == editModel);
        saveMenuItem.setVisible(ModelAction.MODEL_QUERY != editModel);
    }

    public final void updateEditEnabled() {
        // 查看模式不可编辑
        boolean enabled = ModelAction.MODEL_QUERY != editModel;
        nameEdit.setEnabled(enabled);
        stimeEdit.setEnabled(enabled);
        etimeEdit.setEnabled(enabled);
        resttimeEdit.setEnabled(enabled);
        placeEdit.setEnabled(enabled);
        remarkEdit.setEnabled(enabled);
    }

    public final void fillBanciInfo() {
        if (null != banci) {
            nameEdit.setText(banci.banciName);
            stimeEdit.setText(banci.startTime);
            etimeEdit.setText(banci.endTime);
            resttimeEdit.setText(String.valueOf(banci.restTime));
            remarkEdit.setText(banci.remark);
            if (!TextUtils.isEmpty(banci.workPlaceId)) {
                place = new WorkPlace();
                place.workPlaceId = banci.workPlaceId;
                place.workPlaceName = banci.workPlaceName;
                placeEdit.setText(banci.workPlaceName);
            }
            onColorSet4WorkAdjustColors(TextUtils.isEmpty(banci.bcColor) ? WorkShift.BANCI_DEFAULT_COLOR : banci.bcColor);
        }

        updateEditEnabled();
        updateDelLayout();
    }

    public final boolean checkInput() {
        if (TextUtils.isEmpty(nameEdit.getContent())) {
            showToastRes(R.string.workadjust_banci_name_null_txt);
            return false;
        }
        return true;
    }

    @Override
    public String getBanciId4WorkAdjustBanciDel() {
        return (null == banci) ? null : banci.bcId;
    }

    @Override
    public String getBanciId4WorkAdjustBanciEdit() {
        return (null == banci) ? null : banci.bcId;
    }

    @Override
    public String getBanciName4WorkAdjustBanciEdit() {
        return nameEdit.getContent();
    }

    @Override
    public String getStartTime4WorkAdjustBanciEdit() {
        return stimeEdit.getContent();
    }

    @Override
    public String getEndTime4WorkAdjustBanciEdit() {
        return etimeEdit.getContent();
    }

    @Override
    public String getWorkPlaceId4WorkAdjustBanciEdit() {
        return (null == place) ? null : place.workPlaceId;
    }

    @Override
    public String getRestTime4WorkAdjustBanciEdit() {
        return resttimeEdit.getContent();
    }

    @Override
    public String getRemark4WorkAdjustBanciEdit() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getBcColor4WorkAdjustBanciEdit() {
        return colorValue;
    }

    /* Activity函数声明处 ***************************************************************** */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        if (R.id.workadjust_banci_edit_color_selector_img == v.getId()) {
            if (ModelAction.MODEL_QUERY == editModel) return; // 避免查看模式下点击颜色框时，弹出颜色选择框

            if (null == colorDialog) colorDialog = new WorkAdjustColorDialogFragment();
            colorDialog.show(getSupportFragmentManager(), "color");
        } else if (R.id.workadjust_banci_edit_del_btn == v.getId()) {
            showLoadingDialog();
            delPresenter.send();
        }
    }

    @Override
    public void onColorSet4WorkAdjustColors(String color) {
        Logger.debug("color = " + color);
        try {
            /**
             * <p>颜色选择完毕</p>
             **/
            colorView.setBackgroundColor(Color.parseColor(color));
            colorValue = color;
        } catch (Exception e) {
            Logger.warn("onColorSet4WorkAdjustColors is error.", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 258 == requestCode && data != null) {// 地点
            place = (WorkPlace) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            placeEdit.setText(place.workPlaceName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workadjust_banci_edit_activity);
        if (null != getIntent()) {
            banci = (WorkShift) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            editModel = (ModelAction) getIntent().getSerializableExtra("extra_model");
        }
        updateTitle();

        savePresenter = new BanciRuleSaver(this, this);
        delPresenter = new BanciRuleDeleter(this, this);

        // 页面展示
        colorView = ViewFinder.find(this, R.id.workadjust_banci_edit_color_img);
        nameEdit = ViewFinder.find(this, R.id.workadjust_banci_edit_name_sedit);
        stimeEdit = ViewFinder.find(this, R.id.workadjust_banci_edit_stime_sedit);
        etimeEdit = ViewFinder.find(this, R.id.workadjust_banci_edit_etime_sedit);
        resttimeEdit = ViewFinder.find(this, R.id.workadjust_banci_edit_resttime_sedit);
        placeEdit = ViewFinder.find(this, R.id.workadjust_banci_edit_place_sedit);
        remarkEdit = ViewFinder.find(this, R.id.workadjust_banci_edit_remark_edit);
        delLayout = ViewFinder.find(this, R.id.workadjust_banci_edit_del_layout);

        placeEdit.setOnSelectListener(new SingleEditLayout.OnSelectListener() {// 选择地点
            @Override
            public void onSelect(EditText contentEditText) {
                if (ModelAction.MODEL_QUERY == editModel) return;
                Intent intent = new Intent(WorkAdjustBanciEditActivity.this, WorkAdjustPlaceListActivity.class);
                intent.putExtra("extra_model", ModelAction.MODEL_SEL);
                startActivityForResult(intent, 258);
            }
        });
        ViewFinder.findViewWithClick(this, R.id.workadjust_banci_edit_color_selector_img, this);
        ViewFinder.findViewWithClick(this, R.id.workadjust_banci_edit_del_btn, this);

        // 显示页面数据
        fillBanciInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = obtainMenuInflater();
        menuInflater.inflate(R.menu.actionbar_workadjust_banci, menu);

        editMenuItem = menu.findItem(R.id.menu_id_edit);
        saveMenuItem = menu.findItem(R.id.menu_id_save);
        updateMenuItems();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinish4WorkAdjustBanciDel(boolean isSuccess) {
        dismissLoadingDialog();
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFinish4WorkAdjustBanciEdit(boolean isSuccess) {
        dismissLoadingDialog();
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        } else if (item.getItemId() == R.id.menu_id_save) {
            if (!checkInput()) return true; // 保存前先检测;

            showLoadingDialog();
            savePresenter.send();
        } else if (item.getItemId() == R.id.menu_id_edit) {
            editModel = ModelAction.MODEL_UPDATE;

            updateMenuItems();
            updateTitle();
            updateEditEnabled();
            updateDelLayout();
        }
        return super.onOptionsItemSelected(item);
    }
}
