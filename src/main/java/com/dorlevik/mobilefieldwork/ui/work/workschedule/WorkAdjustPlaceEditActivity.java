/*
 * Adds, views, edits or deletes a single work place made of a name and a colour, with the screen's
 * state driven by editModel. The place and the mode come from the launching intent. Query mode is
 * read-only and offers an edit menu item; choosing it switches to update mode and refreshes the
 * title, menu items, name field and delete button together. Save and delete go through the two
 * request objects behind a loading dialog, and on success the screen finishes with RESULT_OK.
 * Colours reach colorValue only through onColorSet4WorkAdjustColors, whether from the picker
 * dialog or from the loaded place.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.mireto.WorkPlace;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustColorDialogFragment;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.roster.WorkPlaceDeleteRequest;
import app.roster.WorkPlaceSaveRequest;

import contract.WorkAdjustColorListener;
import app.view.WorkPlaceDeleteView;
import app.view.WorkPlaceEditView;

import app.common.AppConfig.ModelAction;

import app.log2.Logger;

import app.util.ViewFinder;
import app.util.IntentKeys;

import app.dialog2.BaseRemindDialog;

/**
 * <p>地点编辑界面（修正方案）</p>
 */
public class WorkAdjustPlaceEditActivity extends WqbBaseActivity implements View.OnClickListener
        , WorkAdjustColorListener// 地点颜色选择器回调
        , WorkPlaceEditView // 地点编辑
        , WorkPlaceDeleteView // 地点删除
{

    public ImageView colorView = null;
    public SingleEditLayout nameEdit = null;
    public LinearLayout delLayout = null;
    /**
     * Set in onCreateOptionsMenu, which must run before updateMenuItems can touch them.
     */
    public MenuItem editMenuItem = null, saveMenuItem = null;
    // 添加、更新公用
    public WorkPlaceSaveRequest savePresenter = null;
    // 删除
    public WorkPlaceDeleteRequest delPresenter = null;
    /**
     * 颜色选择框
     **/
    public WorkAdjustColorDialogFragment colorDialog = null;

    /**
     * Created on first use and reused for later back presses.
     */
    public BaseRemindDialog exitDialog = null;// 页面返回提示框

    /**
     * 地点对象
     **/
    public WorkPlace workPlace = null;
    /**
     * 地点颜色选择数据
     **/
    public String colorValue = "#CCCCCC";
    /**
     * 编辑模式
     **/
    public ModelAction editModel = ModelAction.MODEL_ADD;

    /* 自有函数区 ***************************************************************** */
    public final void confirmExit() {
        // Query mode has nothing unsaved, so it leaves at once; the other modes ask first.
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
                        // Only the confirm button leaves; cancel keeps the screen open.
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
        // Update mode uses the edit title, query mode the list title, and any other mode the add
        // title.
        setActionBarTitleRes(
                (ModelAction.MODEL_UPDATE == editModel) ? R.string.workadjust_place_edit_title
                        : ((ModelAction.MODEL_QUERY == editModel) ? R.string.workadjust_place_list_title : R.string.workadjust_place_add_title));
    }

    public final void updateDelLayout() {
        // Only update mode shows the delete button: a new place has nothing to delete, and query
        // mode is read-only.
        if (ModelAction.MODEL_ADD == editModel) {
            // 隐藏删除按钮（添加模式）
            delLayout.setVisibility(View.GONE);
        } else if (ModelAction.MODEL_UPDATE == editModel) {
            // 显示删除按钮（更新模式）
            delLayout.setVisibility(View.VISIBLE);
        } else if (ModelAction.MODEL_QUERY == editModel) {
            // 隐藏删除按钮（查看模式）
            delLayout.setVisibility(View.GONE);
        }
    }

    public final void updateMenuItems() {
        // Query mode offers edit only, while add and update offer save only.
        if (ModelAction.MODEL_QUERY == editModel) {
            // 显示编辑按钮（查看模式）
            editMenuItem.setVisible(true);
            // 隐藏保存按钮（查看模式）
            saveMenuItem.setVisible(false);
        } else {
            // 隐藏编辑按钮（添加或更新模式）
            editMenuItem.setVisible(false);
            // 显示保存按钮（添加或更新模式）
            saveMenuItem.setVisible(true);
        }
    }

    public final void updateNameEnabled() {
        if (ModelAction.MODEL_QUERY == editModel) {
            // 不可编辑
            nameEdit.setEnabled(false);
        } else {
            // 可编辑（添加或更新模式）
            nameEdit.setEnabled(true);
        }
    }

    public final void fillPlaceInfo() {
        // With no place to show, the name field and delete button states are also left as the
        // layout sets them.
        if (null == workPlace) return;

        nameEdit.setText(workPlace.workPlaceName);
        // Routed through the colour callback so that colorView and colorValue stay in step; a
        // stored colour that cannot be parsed leaves the #CCCCCC default.
        onColorSet4WorkAdjustColors(workPlace.workPlaceColor);

        updateNameEnabled();
        updateDelLayout();
    }

    public final boolean checkInput() {
        // Only an empty name is rejected; the colour always has a value, because colorValue
        // changes only after a successful parse.
        if (TextUtils.isEmpty(nameEdit.getContent())) {
            showToastRes(R.string.workadjust_place_name_null_txt);
            return false;
        }
        return true;
    }

    @Override
    public String getPlaceId4WorkAdjustPlaceDel() {
        // Null when no place was passed in, as when adding.
        return (null == workPlace) ? null : workPlace.workPlaceId;
    }

    @Override
    public String getWorkColor4WorkAdjustPlaceEdit() {
        return colorValue;
    }

    @Override
    public String getWorkPlaceId4WorkAdjustPlaceEdit() {
        return (null == workPlace) ? null : workPlace.workPlaceId;
    }

    @Override
    public String getWorkPlaceName4WorkAdjustPlaceEdit() {
        return nameEdit.getContent();
    }

    /* Activity函数声明处 ***************************************************************** */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        if (R.id.workadjust_place_edit_color_selector_img == v.getId()) {
            // Query mode keeps the colour fixed, so the picker is not opened.
            if (ModelAction.MODEL_QUERY == editModel) return; // 避免查看模式下点击颜色框时，弹出颜色选择框

            // The picker dialog is created once and then reused.
            if (null == colorDialog) colorDialog = new WorkAdjustColorDialogFragment();
            colorDialog.show(getSupportFragmentManager(), "color");
        } else if (R.id.workadjust_place_edit_del_btn == v.getId()) {
            // The loading dialog is closed in onFinish4WorkAdjustPlaceDel whatever the outcome.
            showLoadingDialog();
            delPresenter.send();
        }
    }

    @Override
    public void onColorSet4WorkAdjustColors(String color) {
        Logger.debug("color = " + color);
        // Color.parseColor throws on strings it cannot read, so colorValue is assigned only after
        // the colour has been applied and keeps its previous value on failure.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workadjust_place_edit_activity);
        if (null != getIntent()) {
            // Both extras are read before updateTitle, which depends on editModel.
            workPlace = (WorkPlace) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            editModel = (ModelAction) getIntent().getSerializableExtra("extra_model");
        }
        updateTitle();

        savePresenter = new WorkPlaceSaveRequest(this, this);
        delPresenter = new WorkPlaceDeleteRequest(this, this);

        // 页面展示
        colorView = ViewFinder.find(this, R.id.workadjust_place_edit_color_img);
        nameEdit = ViewFinder.find(this, R.id.workadjust_place_edit_placename_sedit);
        delLayout = ViewFinder.find(this, R.id.workadjust_place_edit_del_layout);

        ViewFinder.findViewWithClick(this, R.id.workadjust_place_edit_color_selector_img, this);
        ViewFinder.findViewWithClick(this, R.id.workadjust_place_edit_del_btn, this);

        // 显示页面数据
        fillPlaceInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = obtainMenuInflater();
        menuInflater.inflate(R.menu.actionbar_workadjust_banci, menu);

        // The items are kept here because the mode-switching code later hides and shows them.
        editMenuItem = menu.findItem(R.id.menu_id_edit);
        saveMenuItem = menu.findItem(R.id.menu_id_save);
        updateMenuItems();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinish4WorkAdjustPlaceDel(boolean isSuccess) {
        // On failure the screen stays open with the entered data; on success RESULT_OK lets the
        // place list reload.
        dismissLoadingDialog();
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFinish4WorkAdjustPlaceEdit(boolean isSuccess) {
        dismissLoadingDialog();
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns true so the base class does not also handle the home button.
            confirmExit();
            return true;
        } else if (item.getItemId() == R.id.menu_id_save) {
            // Invalid input is consumed here without sending anything.
            if (!checkInput()) return true; // 保存前先检测;

            showLoadingDialog();
            savePresenter.send();
        } else if (item.getItemId() == R.id.menu_id_edit) {
            // Switches from query to update in place, and all four mode-dependent views are
            // refreshed together.
            editModel = ModelAction.MODEL_UPDATE;

            updateMenuItems();
            updateTitle();
            updateNameEnabled();
            updateDelLayout();
        }
        return super.onOptionsItemSelected(item);
    }
}
