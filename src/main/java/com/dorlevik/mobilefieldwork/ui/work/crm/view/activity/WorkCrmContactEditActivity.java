/*
 * Form screen that creates a new CRM contact or edits an existing one, depending on a boolean
 * intent extra. onCreate reads the extras, builds the two request tasks with this activity as
 * their callback, finds the views, wires the pickers and dialogs, and then fills the form. Saving
 * runs checkInput and then ContacterEditTask. The task can read every form value through the
 * CrmContacterEditCallback getters, which return stored codes for sex, relationship and the
 * main-contact switch. Deleting goes through a confirm dialog and then ContacterDelTask. Each
 * success path finishes with RESULT_OK, the contact and an action code: 1 for save, 2 for delete.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import app.crm.callback.CrmContacterEditCallback;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.RegexValidator;

import app.dialog.SingleSelectDialog;
import app.dialog2.DatePickerDialog;
import app.dialog2.DeleteConfirmDialog;

import app.schedule.util.RemindUtils;

import app.util.IntentKeys;
import app.util.ViewFinder;

import callback.RequestCallback;

import crm.ContacterDelTask;
import crm.ContacterEditTask;

import crm.bean.CustomerContacter;
import crm.bean.CustomerInfo;

/**
 * 联系人编辑界面
 *
 */
public class WorkCrmContactEditActivity extends WqbBaseActivity implements CrmContacterEditCallback {

    /**
     * Text fields are typed by the user. companyEdit, sexEdit, birthdayEdit and relationshipEdit
     * are plain TextViews that are filled only by pickers and dialogs.
     */
    public EditText nameEdit = null;
    public TextView companyEdit = null;
    public EditText postEdit = null;
    public EditText mobileEdit = null;
    public EditText workPhoneEdit = null;
    public EditText emailEdit = null;
    public TextView sexEdit = null;
    public TextView birthdayEdit = null;
    public TextView relationshipEdit = null;
    public EditText hobbyEdit = null;
    public EditText remarkEdit = null;


    public RequestCallback savePresenter = null;
    public RequestCallback deletePresenter = null;

    /**
     * In edit mode this is the contact passed in "extra_data2" and shown in the form. In add mode
     * it may stay null until onSuccess creates one.
     */
    public CustomerContacter contact = null;
    /**
     * Taken from "extra_data1" and replaced when a customer is picked. checkInput refuses to save
     * while it is null or empty.
     */
    public String customerId = "";
    /**
     * From "extra_data3". In add mode its text is shown in the company field.
     */
    public String contacterIdExtra = "";
    /**
     * Read from the boolean under EXTRA_DATA. It selects the title, the menu, the branch in
     * bindForm, and whether getContacterId returns an id.
     */
    public boolean isEdit = false;

    /**
     * Displayed names and stored codes as parallel arrays. sexValue holds the selected code,
     * starting at "1" for a new contact.
     */
    public String[] sexNames;
    public String[] sexValues;
    public String sexValue = "1";

    public String[] relationshipNames;
    public String[] relationshipValues;
    public String relationshipValue = "1";

    /**
     * The delete dialog is built in initListener. The two pickers are created on first tap and
     * reused.
     */
    public DeleteConfirmDialog deleteDialog = null;
    public SingleSelectDialog sexDialog;
    public SingleSelectDialog relationshipDialog = null;

    public Switch mainSwitch = null;

    /**
     * 检查用户输入
     */
    public final boolean checkInput() {
        // Checks run in order and stop at the first failure, which shows a toast. The order is:
        // name, company (both shown name and customerId), mobile present, mobile format, then
        // email format only when an email is typed. For example, an empty email passes, but "abc"
        // fails.
        if (TextUtils.isEmpty(getContacterName())) {
            this.showToastRes(R.string.rs_crm_contacter_add_name_null/* 请输入联系人姓名 */);
            return false;
        }

        if (TextUtils.isEmpty(getCustomerName()) || TextUtils.isEmpty(customerId) || customerId == null) {
            this.showToastRes(R.string.rs_crm_contacter_add_company_null/* 请输入联系人所在单位 */);
            return false;
        }

        // 手机号码判空
        if (TextUtils.isEmpty(getContacterMobilePhone())) {
            this.showToastRes(R.string.work_crm_contact_no_mobile_txt/* 请输入手机号码 */);
            return false;
        }

        // 手机号码合法性
        if (!TextUtils.isEmpty(getContacterMobilePhone()) && !RegexValidator.isValidMobile(getContacterMobilePhone())) {
            this.showToastRes(R.string.rs_illegal_mobile/* 手机号码不合法 */);
            return false;
        }

        // 邮箱合法性判断
        if (!TextUtils.isEmpty(getContacterEmail()) && !RegexValidator.isValidEmail(getContacterEmail())) {
            this.showToastRes(R.string.rs_illegal_email/* 邮箱不合法 */);
            return false;
        }
        return true;
    }

    /**
     * 打包数据并关闭当前界面
     *
     * @param action 动作
     */
    public final void finishWithResult(int action) {
        // action is 1 after a save and 2 after a delete. The result is always RESULT_OK so the
        // caller can tell the two apart from the extra.
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_DATA, contact);
        data.putExtra("extra_data1", action);
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    /**
     * 绑定表单
     */
    public final void bindForm() {
        // Add mode shows the names for the default codes. Edit mode dereferences contact, so an
        // edit launch needs the "extra_data2" contact.
        if (!isEdit) {
            relationshipEdit.setText(RemindUtils.findKeyByValue(
                    relationshipNames, relationshipValues, relationshipValue));
            sexEdit.setText(RemindUtils.findKeyByValue(sexNames, sexValues, sexValue));
            companyEdit.setText(contacterIdExtra);
        } else {
            nameEdit.setText(contact.contacterName);
            companyEdit.setText(contact.customerName);
            postEdit.setText(contact.contacterPost);
            mobileEdit.setText(contact.contacterMobilephone);
            workPhoneEdit.setText(contact.contacterTel);
            emailEdit.setText(contact.contacterEmail);
            birthdayEdit.setText(contact.contacterBirth);
            hobbyEdit.setText(contact.hobby);
            remarkEdit.setText(contact.contacterDesc);
            sexEdit.setText(RemindUtils.findKeyByValue(sexNames, sexValues, contact.contacterSex));
            relationshipEdit.setText(RemindUtils.findKeyByValue(relationshipNames, relationshipValues, contact.relationship));

            // Copying the stored codes means a save without touching the pickers keeps the
            // contact's existing sex and relationship.
            sexValue = contact.contacterSex;
            relationshipValue = contact.relationship;

            // Only the exact string "1" turns the switch on; any other value, including null,
            // leaves it off.
            if ("1".equals(contact.mainContacterFlag)) {
                mainSwitch.setChecked(true);
            } else {
                mainSwitch.setChecked(false);
            }
        }
    }

    @Override
    public String getContacterBirth() {
        return birthdayEdit.getText().toString();
    }

    @Override
    public String getContacterDesc() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getContacterEmail() {
        return emailEdit.getText().toString();
    }

    @Override
    public String getContacterFax() {
        return null;
    }

    @Override
    public String getContacterId() {
        // In add mode no id is given.
        return isEdit ? contact.contacterId : null;
    }

    @Override
    public String getContacterMobilePhone() {
        return mobileEdit.getText().toString();
    }

    @Override
    public String getContacterName() {
        return nameEdit.getText().toString();
    }

    @Override
    public String getContacterPost() {
        return postEdit.getText().toString();
    }

    @Override
    public String getContacterSex() {
        // Returns the stored code, not the label shown in sexEdit.
        return sexValue;
    }

    @Override
    public String getContacterTel() {
        return workPhoneEdit.getText().toString();
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getCustomerName() {
        return companyEdit.getText().toString();
    }

    @Override
    public String getHobby() {
        return hobbyEdit.getText().toString();
    }

    @Override
    public boolean getIsEdit() {
        return isEdit;
    }

    @Override
    public String getMainContacterFlag() {
        // Maps the switch back to "1" or "0", the same encoding bindForm reads.
        return mainSwitch.isChecked() ? "1" : "0";
    }

    @Override
    public String getRelationship() {
        return relationshipValue;
    }

    // ++++++++++++++++++++++++++++++++++ 界面事件 ++++++++++++++++++++++++++++++++++

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener and bindForm, because both use the view fields it
        // assigns. The presenters are created first so the menu and dialogs can use them.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.work_crm_contact_edit_activity/* 联系人编辑界面 */);
        savePresenter = new ContacterEditTask(this, this);
        deletePresenter = new ContacterDelTask(this, this);

        // 获取参数
        if (getIntent() != null) {
            isEdit = getIntent().getBooleanExtra(IntentKeys.EXTRA_DATA, false);
            customerId = getIntent().getStringExtra("extra_data1");
            contact = ((CustomerContacter) getIntent().getSerializableExtra("extra_data2"));
            contacterIdExtra = getIntent().getStringExtra("extra_data3");
        }

        // 设置actionbar标题
        this.setActionBarTitleRes(isEdit ? R.string.rs_crm_contacter_edit/* 编辑联系人 */
                : R.string.rs_crm_contacter_add/* 新增联系人 */);

        initView();
        initListener();

        bindForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Edit mode uses actionbar_edit and add mode uses actionbar_save. onOptionsItemSelected
        // handles menu_id_save and menu_id_del from these.
        if (isEdit) {
            this.obtainMenuInflater().inflate(R.menu.actionbar_edit, menu);
        } else {
            this.obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelSuccess() {
        this.showToastRes(R.string.wqb_crm_del_success/* 删除成功 */);
        // Action 2 tells the caller the contact was deleted.
        this.finishWithResult(2);
    }

    @Override
    public void onFinish() {
        // Closes the loading dialog that was shown before either a save or a delete request.
        dismissLoadingDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            // The request is sent only when validation passes, and the loading dialog is shown
            // before it.
            if (checkInput()) {
                showLoadingDialog();
                savePresenter.send();
            }
        } else if (item.getItemId() == R.id.menu_id_del) {
            deleteDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String obj) {
        // The returned contact is built from the current form values, not from the response
        // string. In add mode a new object is created so the caller still receives one.
        if (contact == null) {
            contact = new CustomerContacter();
        }

        contact.contacterName = getContacterName();
        contact.customerName = getCustomerName();
        contact.contacterPost = getContacterPost();
        contact.contacterMobilephone = getContacterMobilePhone();
        contact.contacterTel = getContacterTel();
        contact.contacterEmail = getContacterEmail();
        contact.contacterSex = sexValue;
        contact.contacterBirth = getContacterBirth();
        contact.hobby = getHobby();
        contact.contacterDesc = getContacterDesc();
        contact.mainContacterFlag = getMainContacterFlag();
        contact.relationship = relationshipValue;

        this.showToastRes(R.string.work_crm_edit_success_txt/* 编辑成功 */);
        this.finishWithResult(1/* 编辑 */);
    }

    /**
     * These setters write straight into the form widgets. setCustomerId changes only the stored
     * id, not the company text.
     */
    public void setContacterBirth(String contacterBirth) {
        birthdayEdit.setText(contacterBirth);
    }

    public void setContacterDesc(String contacterDesc) {
        remarkEdit.setText(contacterDesc);
    }

    public void setContacterEmail(String contacterEmail) {
        emailEdit.setText(contacterEmail);
    }

    public void setContacterFax(String contacterFax) {
    }

    public void setContacterId(String contacterId) {
    }

    public void setContacterMobilePhone(String contacterMobilePhone) {
        mobileEdit.setText(contacterMobilePhone);
    }

    public void setContacterName(String contacterName) {
        nameEdit.setText(contacterName);
    }

    public void setContacterPost(String contacterPost) {
        postEdit.setText(contacterPost);
    }

    public void setContacterSex(String contacterSex) {
    }

    public void setContacterTel(String contacterTel) {
        workPhoneEdit.setText(contacterTel);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        companyEdit.setText(customerName);
    }

    public void setHobby(String hobby) {
        hobbyEdit.setText(hobby);
    }

    public void setRelationship(String relationship) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Here 258 is the customer-picker request started from companyEdit. The picked customer
        // replaces both the id and the shown name, keeping them in step for checkInput.
        if (requestCode == 258) {
            CustomerInfo customer = (CustomerInfo) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            customerId = customer.customerId;
            companyEdit.setText(customer.customerName);
        }
    }

    /**
     * Binds every form view and loads the name and value arrays used by bindForm, the pickers and
     * the getters.
     */
    public final void initView() {
        nameEdit = ViewFinder.findView(this, R.id.work_crm_contact_name_edit/* 联系人姓名 */);
        companyEdit = ViewFinder.findView(this, R.id.work_crm_contact_company_edit/* 所属企业 */);
        postEdit = ViewFinder.findView(this, R.id.work_crm_contact_post_edit/* 职位 */);
        mobileEdit = ViewFinder.findView(this, R.id.work_crm_contact_mobile_edit/* 手机号码 */);
        workPhoneEdit = ViewFinder.findView(this, R.id.work_crm_contact_work_phone_edit/* 办公电话 */);
        emailEdit = ViewFinder.findView(this, R.id.work_crm_contact_email_edit/* 邮箱 */);
        sexEdit = ViewFinder.findView(this, R.id.work_crm_contact_sex_edit/* 性别 */);
        birthdayEdit = ViewFinder.findView(this, R.id.work_crm_contact_birthday_edit/* 生日 */);
        hobbyEdit = ViewFinder.findView(this, R.id.work_crm_contact_hobby_edit/* 爱好 */);
        remarkEdit = ViewFinder.findView(this, R.id.work_crm_contact_remark_edit/* 备注 */);
        relationshipEdit = ViewFinder.findView(this, R.id.work_crm_contact_relationship_edit/* 与我的关系 */);
        mainSwitch = ViewFinder.findView(this, R.id.work_crm_contact_main_switch/* 主联系人 */);

        // Each name array is loaded together with its value array and passed as a pair to
        // findKeyByValue and SingleSelectDialog.
        sexNames = getResources().getStringArray(R.array.rs_crm_contacter_sex_name/* 性别名称 */);
        sexValues = getResources().getStringArray(R.array.rs_crm_contacter_sex_values/* 性别值 */);
        relationshipNames = getResources().getStringArray(R.array.rs_crm_contacter_relationship_name/* 与我的关系名称 */);
        relationshipValues = getResources().getStringArray(R.array.rs_crm_contacter_relationship_values/* 与我的关系值 */);
    }

    /**
     * Shows the chosen label but stores the code, which getContacterSex and onSuccess use.
     */
    public SingleSelectDialog.ItemSelectListener sexListener = new SingleSelectDialog.ItemSelectListener() {
        @Override
        public void onItemSelected(String name, String value) {
            sexEdit.setText(name);
            sexValue = value;
        }
    };

    /**
     * Works the same as the sex listener, for the relationship field and relationshipValue.
     */
    public SingleSelectDialog.ItemSelectListener relationshipListener = new SingleSelectDialog.ItemSelectListener() {
        @Override
        public void onItemSelected(String name, String value) {
            relationshipEdit.setText(name);
            relationshipValue = value;
        }
    };

    public final void initListener() {
        relationshipEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on first tap and reused afterwards, so the dialog and its listener are
                // created only once.
                if (relationshipDialog == null) {
                    relationshipDialog = new SingleSelectDialog(context, relationshipNames, relationshipValues);
                    relationshipDialog.setListener(relationshipListener);
                }
                relationshipDialog.show();
            }
        });

        // A delete request is sent only after the user confirms, with a loading dialog shown
        // first.
        deleteDialog = new DeleteConfirmDialog(this, new DeleteConfirmDialog.DeleteListener() {
            @Override
            public void onConfirm() {
                showLoadingDialog();
                deletePresenter.send();
            }
        });
        deleteDialog.setContent(R.string.work_crm_contact_del_confirm);

        companyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer picker with request code 258. onActivityResult takes the
                // chosen customer.
                ActivityNavigator.openCustomerSelect(context, 258);
            }
        });

        sexEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexDialog == null) {
                    sexDialog = new SingleSelectDialog(context, sexNames, sexValues);
                    sexDialog.setListener(sexListener);
                }
                sexDialog.show();
            }
        });
        birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new date dialog is made on each tap. Only the selected year, month and day go
                // into the birthday text.
                DatePickerDialog dateDialog = new DatePickerDialog(WorkCrmContactEditActivity.this, new DatePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(long timesYMS, int year, int month, int day, int hour, int minute) {
                        birthdayEdit.setText(DateFormatter.formatDate(year, month, day));
                    }
                });
                dateDialog.show();
            }
        });
    }
}
