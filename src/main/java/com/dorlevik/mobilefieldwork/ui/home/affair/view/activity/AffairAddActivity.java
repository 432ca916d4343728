/*
 * Form for publishing a new affair: it collects the recipient (a person or departments), a cc
 * person, title, content, type, deadline, urgency and attachments. FormSubmitter reads the form
 * back through the AffairView getters. Pickers opened from onSelectListener report back through
 * onActivityResult with request codes 1 (type), 2 (attachments), 259 (recipient) and 260 (cc).
 * submit validates with checkInput, then uploads any attachments first; onFileUploadSuccess stores
 * the saved path and only then submits. updateView handles the server reply and closes the screen,
 * while selectType decides which recipient field is shown, checked and sent.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.SelectTypeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.file.FileChooserActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.affair.AffairView;
import app.affair.DefaultHandlerCallback;
import app.affair.bean.UserInfo;
import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.FileUploader;
import app.dialog2.DatePickerDialog;
import app.localization.LocalizedStrings;
import app.util.DateUtils;
import app.util.IntentKeys;

import presenter.DefaultApproverPresenter;
import presenter.FormSubmitter;

import java.util.ArrayList;
import java.util.List;

import attachment.AttachmentFile;

import model.OrgDeptBean;

import org.json.JSONObject;

import request.RequestCallback;

import upload.UploadResult;

import http.HttpError;

/**
 * 待办发布表单
 */
public class AffairAddActivity extends WqbBaseActivity implements AffairView, DefaultHandlerCallback, View.OnClickListener,
        FileUploader.UploadListener {

    public static final int TYPE_PERSON = 0;// 选人
    public static final int TYPE_DEPT = 1;// 选部门

    /**
     * The layouts show names as text, while usernameLayout and ccLayout keep the chosen user id in
     * their view tag.
     */
    public SingleEditLayout ccLayout, usernameLayout, deptNameLayout, accessoryLayout, typeLayout, titleLayout, solveTimeLayout;
    public EditText contentEdit;
    public ArrayList<AttachmentFile> selectedFiles;

    public RadioGroup importRadioGroup;
    public RadioButton personRadio, deptRadio, highRadio, lowRadio, mediumRadio;

    /**
     * Comma-joined department ids filled by parseDeptNames; they are sent only in department mode.
     */
    public String deptIds;// 部门id串
    /**
     * Starts at 0, which is TYPE_PERSON, matching the person radio that initView checks.
     */
    public int selectType;// 接件方类型

    public String[] typeNames;
    public String[] typeValues;

    public String initialUserId;// 传入默认用户id
    public String initialUserName;// 传入默认用户名
    public String weightLevel;// 紧急程度
    public String affairType;// 类型

    public FormSubmitter submitter = null;
    public FileUploader presenter;
    public DefaultApproverPresenter defaultUserLoader = null;// 默认用户加载器
    /**
     * Stays empty until an upload succeeds; getAffairFile returns it as the file field.
     */
    public String uploadedFilePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_affair_add_activity);

        // presenter init
        submitter = new FormSubmitter(this, this);
        defaultUserLoader = new DefaultApproverPresenter(this, this);

        initView();
        initListener();

        // When extras are passed, the given user is shown and its id is put in the tag, and the
        // default-user lookup is skipped. A missing id leaves the tag null, so checkInput later
        // rejects the form.
        if (getIntent() != null && getIntent().getExtras() != null) {// 有传入用户时,不需要读取默认用户
            initialUserId = getIntent().getExtras().getString(IntentKeys.EXTRA_DATA);
            initialUserName = getIntent().getExtras().getString("extra_data1");

            usernameLayout.setContent(initialUserName);
            usernameLayout.setTag(initialUserId);// id
        } else {
            // The result arrives later in onFinish4DefaultHandler.
            loadDefaultUser();// 从系统中读取默认用户
        }
    }

    public SingleEditLayout.OnSelectListener onSelectListener = new SingleEditLayout.OnSelectListener() {// 点击选人协作人事件
        @Override
        public void onSelect(EditText contentEditText) {
            // Both recipient fields share request code 259; selectType picks the department or
            // person picker here and chooses the parsing again in onActivityResult.
            if (contentEditText == usernameLayout.getContentEditText() || contentEditText == deptNameLayout.getContentEditText()) {
                if (selectType == TYPE_DEPT) {// 部门
                    ActivityNavigator.openDeptSelector(context, true, 259);
                } else {
                    ActivityNavigator.openPersonSelector(context, true, 259);
                }
            } else if (contentEditText == ccLayout.getContentEditText()) {// 抄送人
                ActivityNavigator.openPersonSelector(context, true, 260);
            } else if (contentEditText == solveTimeLayout.getContentEditText()) {// 处理时限
                new DatePickerDialog(context, new DatePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(long dateMillis, int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
                        // Only the date part is kept as text for getDoTime; the millis, hour and
                        // minute are ignored.
                        solveTimeLayout.setContent(DateFormatter.formatDate(year, monthOfYear, dayOfMonth));
                    }
                }).show();
            } else if (contentEditText == typeLayout.getContentEditText()) {// 类型
                Intent intent = new Intent(context, SelectTypeActivity.class);
                // Resource ids of the name and value arrays are passed, not their contents. The
                // chosen label comes back in extra_data1 and the value in EXTRA_DATA.
                intent.putExtra(IntentKeys.EXTRA_DATA, R.array.home_affair_add_type_name);
                intent.putExtra("extra_data1", R.array.home_affair_add_type_value);
                AffairAddActivity.this.startActivityForResult(intent, 1);
            } else if (contentEditText == accessoryLayout.getContentEditText()) {// 附件
                Intent intent = new Intent(context, FileChooserActivity.class);
                AffairAddActivity.this.startActivityForResult(intent, 2);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous values untouched.
        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 1) {// 待办类型
            String value = data.getExtras().getString("extra_data1");// 文字
            affairType = data.getExtras().getString(IntentKeys.EXTRA_DATA);// 值

            typeLayout.setContent(value);
        } else if (requestCode == 2) {// 附件
            // Replaces the earlier selection, but the field text changes only when the joined
            // names are non-empty.
            selectedFiles = (ArrayList<AttachmentFile>) data.getExtras().get(IntentKeys.EXTRA_DATA);
            if (!TextUtils.isEmpty(DateFormatter.getSelectedFileNames(data))) {
                accessoryLayout.setContent(DateFormatter.getSelectedFileNames(data));
            }
        } else if (requestCode == 259) {// 选人/部门
            if (selectType == TYPE_DEPT) {// 部门
                String deptNames = parseDeptNames(data);
                deptNameLayout.setContent(deptNames);
            } else {
                // Index 0 is used as the user name and index 3 as the id; an empty id leaves the
                // current recipient unchanged.
                String[] fields = DateFormatter.getSelectedUserFields(data);
                if (!TextUtils.isEmpty(fields[3])) {
                    usernameLayout.setTag(fields[3]);// id
                    usernameLayout.setContent(fields[0]);// userName
                }
            }
        } else if (requestCode == 260) {// 抄送人
            // Unlike the recipient, the cc field is overwritten without checking for an empty id.
            ccLayout.setContent(DateFormatter.getSelectedUserFields(data)[0]);
            ccLayout.setTag(DateFormatter.getSelectedUserFields(data)[3]);// id
        }
    }

    /**
     * Sets deptIds as a side effect and returns the names. Example: beans (10, "A") and (12, "B")
     * give deptIds "10,12" and return "A,B"; an empty list gives "" for both.
     */
    public final String parseDeptNames(Intent data) {
        List<OrgDeptBean> deptBeanList = (List<OrgDeptBean>) data.getExtras().get("extra_data1");

        StringBuffer tempNames = new StringBuffer();
        StringBuffer tempIds = new StringBuffer();

        for (int i = 0; i < deptBeanList.size(); i++) {
            OrgDeptBean bean = deptBeanList.get(i);

            // The separator goes before every entry but the first, so there is no trailing comma.
            if (i > 0) {
                tempIds.append(",");
                tempNames.append(",");
            }

            tempIds.append(bean.struId);
            tempNames.append(bean.struName);
        }
        deptIds = tempIds.toString();
        return tempNames.toString();
    }

    public final void initListener() {
        personRadio.setOnClickListener(this);
        deptRadio.setOnClickListener(this);

        usernameLayout.setOnSelectListener(onSelectListener);
        ccLayout.setOnSelectListener(onSelectListener);
        solveTimeLayout.setOnSelectListener(onSelectListener);
        typeLayout.setOnSelectListener(onSelectListener);
        accessoryLayout.setOnSelectListener(onSelectListener);
        deptNameLayout.setOnSelectListener(onSelectListener);

        // Urgency is taken from the tag string of the checked button, not from its label.
        importRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(group.getCheckedRadioButtonId());

                weightLevel = radioButton.getTag().toString();// 紧急程度
            }
        });
    }

    public final void initView() {
        // The uploader is created here, before the listeners that can trigger submit are attached.
        presenter = new FileUploader(this, this);

        typeNames = getResources().getStringArray(R.array.home_affair_add_type_name);
        typeValues = getResources().getStringArray(R.array.home_affair_add_type_value);

        ccLayout = findViewById(R.id.affair_add_chaosong_sedt);
        usernameLayout = (SingleEditLayout) findViewById(R.id.affair_add_username_sedt);
        deptNameLayout = (SingleEditLayout) findViewById(R.id.affair_add_deptname_sedt);
        titleLayout = (SingleEditLayout) findViewById(R.id.affair_add_title_sedt);
        contentEdit = findViewById(R.id.affair_add_content_et);
        accessoryLayout = (SingleEditLayout) findViewById(R.id.affair_add_accessory_sedt);
        typeLayout = (SingleEditLayout) findViewById(R.id.affair_add_type_sedt);
        solveTimeLayout = (SingleEditLayout) findViewById(R.id.affair_add_solveTime_sedt);

        importRadioGroup = findViewById(R.id.affair_add_import_radioGp);
        personRadio = findViewById(R.id.affair_add_person_rb);
        deptRadio = (RadioButton) findViewById(R.id.affair_add_dept_rb);

        highRadio = (RadioButton) findViewById(R.id.affair_add_import_h_rb);
        lowRadio = (RadioButton) findViewById(R.id.affair_add_import_l_rb);
        mediumRadio = (RadioButton) findViewById(R.id.affair_add_import_m_rb);

        // Defaults are a person recipient, low urgency, the first type and today's date. lowRadio
        // is checked before initListener adds the change listener, so weightLevel has to be set by
        // hand below.
        personRadio.setChecked(true);
        lowRadio.setChecked(true);// 紧急程度

        weightLevel = lowRadio.getTag().toString();// 紧急程度
        typeLayout.setContent(typeNames[0]);// 待办类型
        affairType = typeValues[0];// 待办类型
        solveTimeLayout.setContent(DateUtils.formatNow("yyyy-MM-dd"));// 处理限时
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Saving does not consume the event; the superclass still receives it.
        if (id == R.id.menu_id_save) {// 提交
            submit();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        // The save item's title is replaced with the localized submit text.
        menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));

        return super.onCreateOptionsMenu(menu);
    }

    public final void loadDefaultUser() {
        defaultUserLoader.load();
    }

    public void setSendUserId(String sendUserId) {

    }

    /**
     * 提交表单
     */
    public final void submit() {
        // On a failed check the toast is already shown, and no dialog opens and nothing is sent.
        if (checkInput()) {
            showLoadingDialog();

            // 上传文件
            if (selectedFiles != null && selectedFiles.size() > 0) {
                // Collects the file paths for upload; the form is submitted later from
                // onFileUploadSuccess.
                List<String> tempList = new ArrayList<>();
                for (int i = 0; i < selectedFiles.size(); i++) {
                    tempList.add(selectedFiles.get(i).getFilePath());
                }
                presenter.upload(tempList);
            } else {
                // With no attachments the form goes out directly, and getAffairFile returns
                // whatever uploadedFilePath holds.
                submitter.submit();
            }

        }
    }

    @Override
    public void updateView(String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // A state of 1 counts as success, and any other value as failure.
            if (jsonObject.getInt("state") == 1) {
                showToastRes(R.string.home_affair_add_success);
                setResult(RESULT_OK);
            } else {
                showToastRes(R.string.home_affair_add_faild);
                setResult(RESULT_CANCELED);
            }
        } catch (Exception e) {
            // If the reply cannot be parsed, no toast or result is set, but the screen still
            // closes below.
            e.printStackTrace();
        }

        finish();
    }

    /**
     * Checks run in order and only the first failing one shows its toast: the recipient for the
     * current mode, then the trimmed title and content. Type, deadline and cc are not checked.
     */
    public final boolean checkInput() {
        boolean isCheckPass = false;

        // The user id comes from a view tag and may be null, which TextUtils.isEmpty treats as
        // empty.
        if (selectType == TYPE_PERSON && TextUtils.isEmpty(getSendUserId())) {
            showToastRes(R.string.home_affair_add_username_null);
        } else if (selectType == TYPE_DEPT && TextUtils.isEmpty(getDeptStruId())) {
            showToastRes(R.string.home_affair_add_dept_null);
        } else if (TextUtils.isEmpty(getAffairTitle().trim())) {
            showToastRes(R.string.home_affair_add_title_null);
        } else if (TextUtils.isEmpty(getContent().trim())) {
            showToastRes(R.string.home_affair_add_content_null);
        } else {
            isCheckPass = true;
        }

        return isCheckPass;
    }

    /*********************************************************************
     *
     * FROM P 数据
     *
     *********************************************************************/
    public void setAffairFile(String s) {
    }

    @Override
    public String getAffairFile() {
        return uploadedFilePath;
    }

    public void setAffairTitle(String s) {
    }

    @Override
    public String getAffairTitle() {
        return titleLayout.getContent();
    }

    public void setAffairType(String s) {
    }

    @Override
    public String getAffairType() {
        return affairType;
    }

    public void setContent(String s) {
    }

    @Override
    public String getContent() {
        return contentEdit.getText().toString();
    }

    public void setDeptStruId(String s) {
    }

    @Override
    public String getDeptStruId() {
        // Department ids picked earlier are blanked in person mode, so switching modes never sends
        // the other mode's choice.
        if (selectType == TYPE_PERSON) {// 选人时则传空
            return "";
        } else {
            return deptIds;
        }
    }

    public void setDoTime(String s) {
    }

    @Override
    public String getDoTime() {
        return solveTimeLayout.getContent();
    }

    public void setFilenames(String s) {
    }

    @Override
    public String getFilenames() {
        return accessoryLayout.getContent();
    }

    @Override
    public String getSendUserId() {
        if (selectType == TYPE_PERSON) {// 选人
            return (String) usernameLayout.getTag();// id
        } else {
            return "";// 选部门
        }
    }

    public void setToUserId(String s) {
    }

    @Override
    public String getToUserId() {
        // Null when no cc person has been chosen.
        return (String) ccLayout.getTag();
    }

    public void setWeightLevel(String s) {
    }

    @Override
    public String getWeightLevel() {
        return weightLevel;
    }

    /*********************************************************************
     *
     * 回调事件
     *
     *********************************************************************/
    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Toggling changes only the mode and visibility; hidden field values are kept, but the
        // getters blank them for the inactive mode.
        if (id == R.id.affair_add_person_rb) {// 选人
            selectType = TYPE_PERSON;

            deptNameLayout.setVisibility(View.GONE);
            usernameLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.affair_add_dept_rb) {// 部门
            selectType = TYPE_DEPT;

            deptNameLayout.setVisibility(View.VISIBLE);
            usernameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish4DefaultHandler(UserInfo userInfo) {
        // A null user leaves the recipient empty, so checkInput will stop a person-mode submit.
        if (userInfo != null) {
            usernameLayout.setContent(userInfo.getUserName());
            usernameLayout.setTag(userInfo.getUserId());// id
        }
    }

    @Override
    public void onFileUploadFailure(HttpError error, int failedType) {
        // The form stays open with its selection, so the user can submit again and retry the
        // upload.
        showToastRes(R.string.home_affair_upload_faild);
        dismissLoadingDialog();
    }

    @Override
    public void onFileUploadSuccess(UploadResult uploadResult) {
        // Clearing the list after upload makes a later submit skip the upload and reuse the stored
        // path.
        uploadedFilePath = uploadResult.savePath;
        selectedFiles.clear();

        submitter.submit();
    }
}
