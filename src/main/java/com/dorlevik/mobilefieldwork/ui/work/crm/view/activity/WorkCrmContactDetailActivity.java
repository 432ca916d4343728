/*
 * Shows one CRM contact in a three-page tabbed view and passes edit and delete outcomes back to
 * the screen that opened it. setupData either renders a contact object passed in the intent or,
 * given only an id, shows a loading dialog and sends a ContacterDetailTask built with this
 * activity as its callback. onContactDetailSuccess rebuilds the page fragments from the contact.
 * The edit button opens the editor. Its result either closes this screen with the delete action or
 * replaces the held contact and forwards the result to the visible page. Every exit through
 * finishWithResult returns RESULT_OK with the current contact and an action code under
 * "extra_data1".
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmContactDetailFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmCooperationListFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmRelateListFragment;

import app.crm.callback.CrmContactDetailCallback;

import app.common.ActivityNavigator;
import app.common.DateFormatter;

import app.util.IntentKeys;
import app.util.ViewFinder;

import callback.RequestCallback;

import crm.ContacterDetailTask;
import crm.bean.CustomerContacter;

/**
 * 详情-->联系人信息
 *
 */
public class WorkCrmContactDetailActivity extends WorkCrmBaseDetailActivity implements
        CrmContactDetailCallback, View.OnClickListener {

    /**
     * 联系人信息
     */
    public CustomerContacter contacter = null;
    /**
     * Id from the "extra_data1" extra. It is exposed through getContacterId and is used only when
     * no contact object arrived in the intent.
     */
    public String contacterId = "";
    public RequestCallback presenter = null;

    @Override
    public View createBottomView() {
        // Inflated without a parent. Both buttons report to this activity's onClick, which tells
        // them apart by view id.
        LinearLayout bottomLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.work_crm_contact_detail_bottom_layout/* 联系人底部布局 */, null);
        ViewFinder.findViewWithClick(bottomLayout,
                R.id.work_crm_contact_info_edit_txt/* 编辑按钮 */, this);
        ViewFinder.findViewWithClick(
                bottomLayout,
                R.id.work_crm_contact_info_save_txt/* 保存到通讯录按钮 */,
                this);
        return bottomLayout;
    }

    @Override
    public String[] getTabTitles() {
        return getResources().getStringArray(R.array.work_crm_contact_detail_tab/* 联系人详情tab项目 */);
    }

    @Override
    public void setupData() {
        presenter = new ContacterDetailTask(this, this);
        if (getIntent() != null) {
            contacter = (CustomerContacter) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            contacterId = getIntent().getStringExtra("extra_data1");
            // A serialized contact takes priority over the id: if both extras are present, the
            // contact is rendered at once and no request is sent.
            if (contacter != null) {
                onContactDetailSuccess(contacter);
            } else if (!TextUtils.isEmpty(contacterId)) {
                showLoadingDialog();
                presenter.send();
            }
        }
    }

    @Override
    public String getContacterId() {
        return contacterId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        // Only OK results for request 258 are handled. The action defaults to 1 when the extra is
        // absent.
        if (requestCode == 258/* 编辑 */ && data != null) {
            int action = data.getIntExtra("extra_data1", 1);
            // Action 2 (delete) is passed straight on to the caller, and this screen closes
            // because the contact it shows no longer exists.
            if (2 == action/* 删除 */) {
                this.finishWithResult(action);
            } else if (1 == action) {
                // Action 1 keeps the edited contact for later results and forwards the result only
                // to the fragment of the currently selected page.
                contacter = (CustomerContacter) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
                ((Fragment) getFragments().get(getViewPager().getCurrentItem())).onActivityResult(
                        requestCode, resultCode, data);
            }
        }
    }

    /**
     * Always reports RESULT_OK. The contact sent back is whatever the last edit or load stored in
     * contacter.
     */
    public final void finishWithResult(int action) {
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_DATA, contacter);
        data.putExtra("extra_data1", action);
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back reports action 1 along with the current contact.
        this.finishWithResult(1);
        super.onBackPressed();
    }

    // ++++++++++++++++++++++++++++++++++ 回调事件 ++++++++++++++++++++++++++++++++++

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.work_crm_contact_info_edit_txt) {
            ActivityNavigator.openContacterEdit(this, contacter);
        } else if (view.getId() == R.id.work_crm_contact_info_save_txt) {
            // Reads name, mobile, email and company name directly from the held contact.
            DateFormatter.saveToContacts(this/* 上下文 */, contacter.contacterName/* 名字 */,
                    contacter.contacterMobilephone/* 手机号码 */, contacter.contacterEmail/* 邮箱 */,
                    contacter.customerName/* 公司 */);
        }
    }

    @Override
    public void onContactDetailFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onContactDetailSuccess(CustomerContacter obj) {
        this.contacter = obj;
        // 设置头顶相关控件
        getTitleTv().setText(obj.contacterName);
        getLeftTv().setText(obj.contacterPost);
        getTopImg().setImageResource(R.drawable.work_crm_contact_icon/* 联系人图标 */);
        // 设置数据
        getViewPager().removeAllViews();
        getFragments().clear();

        // 添加相关人的Fragment
        getFragments().add(WorkCrmCooperationListFragment.newInstance("2", contacter.contacterId));
        getFragments().add(WorkCrmContactDetailFragment.newInstance(contacter));
        getFragments().add(WorkCrmRelateListFragment.newInstance("2", contacter.contacterId));
        // Setting the adapter again makes the pager pick up the rebuilt fragment list.
        getViewPager().setAdapter(getAdapter());
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes with action 1, the same as back.
        if (item.getItemId() == android.R.id.home) {
            this.finishWithResult(1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
