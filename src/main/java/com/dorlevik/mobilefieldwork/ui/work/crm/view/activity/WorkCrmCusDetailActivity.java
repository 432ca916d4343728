/*
 * Shows one CRM customer's detail screen. It reads the customer id from the launching intent,
 * fetches the customer through the detail task, and fills the header and three pager fragments
 * when the result arrives. The bottom bar opens person pickers, the edit screen, or a popup menu
 * whose items switch between delete/give-up actions and add-related actions depending on the
 * current page. Manager, share-people and give-up changes all modify the loaded
 * customerDetail.custInfo and then call submitEdit, whose success either closes the screen or
 * reloads the detail. Delete goes through a confirm dialog and the delete task, and a successful
 * delete returns RESULT_OK to the caller.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemarkEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmCooperationListFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmCusDetailFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmRelateListFragment;

import app.crm.callback.CrmCustomerDelCallback;
import app.crm.callback.CrmCustomerDetailCallback;
import app.crm.callback.CrmCustomerEditCallback;

import app.common.UrlUtils;
import app.common.ActivityNavigator;
import app.common.DateFormatter;

import app.dialog2.DeleteConfirmDialog;

import app.schedule.util.RemindUtils;

import user.UserBean;

import app.util.ViewFinder;
import app.util.IntentKeys;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import callback.RequestCallback;

import menu.CrmScheduleMenuItem;
import popup.SchedulePopupController;
import popup.SchedulePopupView;

import crm.bean.CustomerDetail;
import crm.bean.CustomerInfo;

import crm.CustomerEditTask;
import crm.CustomerDelTask;
import crm.CustomerDetailTask;

public class WorkCrmCusDetailActivity extends WorkCrmBaseDetailActivity implements CrmCustomerDetailCallback,
        View.OnClickListener, CrmCustomerEditCallback, CrmCustomerDelCallback,
        SchedulePopupView.SchedulePopupListener {
    /**
     * Stays null until the first onCusDetailSuccess. Most actions that read custInfo check it
     * first, but getCrmCustomerInfoBean and getCustomerIdForDelete dereference it directly, so
     * they only work after a load.
     */
    public CustomerDetail customerDetail = null;
    public CustomerEditTask editTask = null;
    /**
     * Typed as RequestCallback, though only send() is ever called on it here.
     */
    public RequestCallback detailTask = null;
    public CustomerDelTask delTask = null;
    public SchedulePopupController popupController = null;
    public DeleteConfirmDialog delDialog = null;
    public DeleteConfirmDialog shareDialog = null;

    /**
     * menuItems holds types 0 and 1, and relateMenuItems holds types 2 to 7.
     * onPopupWindowItemClick switches on these type codes, so they must stay unique across both
     * lists.
     */
    public List<CrmScheduleMenuItem> menuItems = null;
    public List<CrmScheduleMenuItem> relateMenuItems = null;
    /**
     * setupData overwrites this with the intent extra, which may be null. In that case the detail
     * request is skipped.
     */
    public String customerId = "";

    /**
     * Cleared on the first successful load so the fragments are built only once. Later loads only
     * push data into the detail fragment.
     */
    public boolean firstLoad = true;
    /**
     * stateNames and stateValues are parallel arrays used to map custInfo.nowPhase to a display
     * label, so they need matching order and length.
     */
    public String[] stateNames;
    public String[] stateValues;

    @Override
    public View createBottomView() {
        LinearLayout bottomView = (LinearLayout) getLayoutInflater().inflate(R.layout
                .work_crm_cus_detail_bottom_layout, null);
        ViewFinder.findViewWithClick(bottomView, R.id.wqb_crm_cus_detail_manager_txt, this);
        ViewFinder.findViewWithClick(bottomView, R.id.wqb_crm_cus_detail_share_people_txt, this);
        ViewFinder.findViewWithClick(bottomView, R.id.wqb_crm_cus_detail_edit_txt, this);
        ViewFinder.findViewWithClick(bottomView, R.id.wqb_crm_cus_detail_more_txt, this);
        return bottomView;
    }

    @Override
    public String[] getTabTitles() {
        return getResources().getStringArray(R.array.work_crm_cus_detail_tab);
    }

    @Override
    public void setupData() {
        if (getIntent() != null) {
            customerId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        }
        stateNames = getResources().getStringArray(R.array.rs_crm_customer_state_name);
        stateValues = getResources().getStringArray(R.array.rs_crm_customer_state_values);

        initMenuItems();

        popupController = new SchedulePopupController(this);
        popupController.setItems(menuItems);
        popupController.setListener(this);

        delDialog = new DeleteConfirmDialog(this, new DeleteConfirmDialog.DeleteListener() {

            @Override
            public void onConfirm() {
                showLoadingDialog();
                delTask.send();
            }
        });

        shareDialog = new DeleteConfirmDialog(this, new DeleteConfirmDialog.DeleteListener() {

            @Override
            public void onConfirm() {
                // onEditSuccess checks this "0" to close the screen instead of reloading.
                customerDetail.custInfo.shareType = "0";
                submitEdit();
            }
        });
        shareDialog.setTitle(R.string.rs_crm_customer_system_hint);
        shareDialog.setContent(R.string.rs_crm_customer_share_confirm);
        detailTask = new CustomerDetailTask(this, this);
        editTask = new CustomerEditTask(this, this);
        delTask = new CustomerDelTask(this, this);

        String id = customerId;
        // TextUtils.isEmpty already covers null, so an absent or empty id leaves the screen
        // unloaded with no loading dialog.
        if (id != null && !TextUtils.isEmpty(id)) {
            showLoadingDialog();
            detailTask.send();
        }
    }

    /**
     * Only menuItems is handed to the controller in setupData; onPageSelected swaps in
     * relateMenuItems on the relate-list page.
     */
    public final void initMenuItems() {
        menuItems = new ArrayList<CrmScheduleMenuItem>();

        CrmScheduleMenuItem menuDelete = new CrmScheduleMenuItem();
        menuDelete.iconId = R.drawable.work_crm_delete;
        menuDelete.type = 0;
        menuDelete.title = getString(R.string.rs_crm_customer_delete);
        menuItems.add(menuDelete);

        CrmScheduleMenuItem menuShare = new CrmScheduleMenuItem();
        menuShare.iconId = R.drawable.work_crm_share;
        menuShare.type = 1;
        menuShare.title = getString(R.string.rs_crm_customer_give_up);
        menuItems.add(menuShare);

        relateMenuItems = new ArrayList<CrmScheduleMenuItem>();

        CrmScheduleMenuItem menuOpportunity = new CrmScheduleMenuItem();
        menuOpportunity.type = 2;
        menuOpportunity.iconId = R.drawable.work_crm_opportunity;
        menuOpportunity.title = getString(R.string.work_crm_business_txt);
        relateMenuItems.add(menuOpportunity);

        CrmScheduleMenuItem menuContact = new CrmScheduleMenuItem();
        menuContact.type = 3;
        menuContact.iconId = R.drawable.work_crm_contact;
        menuContact.title = getString(R.string.work_crm_contact_txt);
        relateMenuItems.add(menuContact);

        CrmScheduleMenuItem menuVisit = new CrmScheduleMenuItem();
        menuVisit.type = 4;
        menuVisit.iconId = R.drawable.crm_schedule_add_visit_icon;
        menuVisit.title = getString(R.string.work_crm_visit_txt);
        relateMenuItems.add(menuVisit);

        CrmScheduleMenuItem menuRelateFile = new CrmScheduleMenuItem();
        menuRelateFile.type = 5;
        menuRelateFile.iconId = R.drawable.work_crm_file_rectangle;
        menuRelateFile.title = getString(R.string.rs_crm_customer_add_relatefile);
        relateMenuItems.add(menuRelateFile);

        CrmScheduleMenuItem menuRemark = new CrmScheduleMenuItem();
        menuRemark.type = 6;
        menuRemark.iconId = R.drawable.crm_schedule_add_remark_icon;
        menuRemark.title = "备注";
        relateMenuItems.add(menuRemark);

        CrmScheduleMenuItem menuContract = new CrmScheduleMenuItem();
        menuContract.type = 7;
        menuContract.iconId = R.drawable.work_crm_contract;
        menuContract.title = getString(R.string.work_crm_contract_txt);
        relateMenuItems.add(menuContract);
    }

    /**
     * Callers must change customerDetail.custInfo before calling this. The loading dialog opened
     * here is closed in onEditFinish.
     */
    public final void submitEdit() {
        showLoadingDialog();
        editTask.submit(true);
    }

    @Override
    public CustomerInfo getCrmCustomerInfoBean() {
        return customerDetail.custInfo;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getCustomerIdForDelete() {
        // Uses the id from the loaded detail rather than the intent id, so customerDetail must be
        // non-null.
        return customerDetail.custInfo.customerId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the visible fragment before the RESULT_OK filter, including
        // cancelled ones. This includes request code 257 from the file and remark screens, which
        // the switch below does not handle.
        super.onActivityResult(requestCode, resultCode, data);
        // 将onActivityResult转发到当前显示的fragment
        Fragment fragment = getFragments().get(getViewPager().getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 258:
                // A missing intent or missing extra counts as type 1, which reloads the detail.
                // Only type 2 closes this screen with RESULT_OK.
                int type = data == null ? 1 : data.getIntExtra("extra_data1", 1);
                if (type == 2) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showLoadingDialog();
                    detailTask.send();
                }
                break;
            // 4102 matches the single-select picker opened by the manager button. Element 3 of the
            // picked fields becomes the manager and element 0 the manager name, and the edit is
            // submitted only when the array is non-empty.
            case 4102:
                if (data != null) {
                    String[] userList = DateFormatter.getSelectedUserFields(data);
                    if (userList != null && userList.length > 0) {
                        customerDetail.custInfo.customerManager = userList[3];
                        customerDetail.custInfo.customerManagerName = userList[0];
                        submitEdit();
                    }
                }
                break;
            // 4103 matches the multi-select picker opened by the share-people button, and element
            // 3 becomes sharePeople.
            case 4103:
                if (data != null) {
                    String[] users = DateFormatter.getSelectedUserFields(data);
                    customerDetail.custInfo.sharePeople = users[3];
                    submitEdit();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Edit opens only once a customer with custInfo is loaded. The pickers and the more popup
        // open regardless.
        if (v.getId() == R.id.wqb_crm_cus_detail_manager_txt) {
            ActivityNavigator.openPersonSelector(this, false, 4102);
        } else if (v.getId() == R.id.wqb_crm_cus_detail_share_people_txt) {
            ActivityNavigator.openPersonSelector(this, true, 4103);
        } else if (v.getId() == R.id.wqb_crm_cus_detail_edit_txt) {
            if (customerDetail != null && customerDetail.custInfo != null) {
                ActivityNavigator.startCustomerEdit(this, customerDetail.custInfo);
            }
        } else if (v.getId() == R.id.wqb_crm_cus_detail_more_txt) {
            popupController.show(getWindow().getDecorView());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the location item that onOptionsItemSelected handles.
        obtainMenuInflater().inflate(R.menu.actionbar_location, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCusDelFinish() {
        // Only closes the loading dialog; the outcome is handled in onCusDelSuccess.
        dismissLoadingDialog();
    }

    @Override
    public void onCusDelSuccess() {
        showToastRes(R.string.wqb_crm_del_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCusDetailFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onCusDetailSuccess(final CustomerDetail bean) {
        this.customerDetail = bean;

        // The right header text comes from looking up nowPhase in the state arrays. The default
        // icon is set first so it shows when there is no photo.
        getTitleTv().setText(customerDetail.custInfo.customerName);
        getLeftTv().setText("负责人  " + customerDetail.custInfo.customerManagerName);
        getRightTv().setText(RemindUtils.findKeyByValue(stateNames, stateValues, customerDetail.custInfo.nowPhase));
        getTopImg().setImageResource(R.drawable.home_tab_icon_customer);

        if (!TextUtils.isEmpty(bean.custInfo.customerPhoto)) {
            // A stored photo path is resolved to a full URL and loaded with the default icon as
            // both placeholder and error image.
            String url = UrlUtils.resolveFileUrl(bean.custInfo.customerPhoto);
            ImageLoader.displayWithDefault(getTopImg(), url, R.drawable.home_tab_icon_customer, R.drawable.home_tab_icon_customer);
        }

        if (firstLoad) {
            firstLoad = false;

            // The fragment list is rebuilt in a fixed order: cooperation list, detail, relate
            // list. onPageSelected and onActivityResult index into this list by pager position.
            getViewPager().removeAllViews();
            getFragments().clear();
            getFragments().add(WorkCrmCooperationListFragment.newInstance("1", customerId));
            getFragments().add(WorkCrmCusDetailFragment.newInstance(customerDetail == null ? null : customerDetail.custInfo));
            getFragments().add(WorkCrmRelateListFragment.newInstance("1", customerId));
            getViewPager().setAdapter(getAdapter());
            getAdapter().notifyDataSetChanged();
        } else {
            // Later reloads refresh only the detail fragment, and only when it is the visible
            // page. Other pages are not updated here.
            Fragment fragment = getFragments().get(getViewPager().getCurrentItem());
            if (fragment instanceof WorkCrmCusDetailFragment) {
                ((WorkCrmCusDetailFragment) fragment).onCustInfoEvent(customerDetail);
            }
        }
    }

    @Override
    public void onEditFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onEditSuccess() {
        showToastRes(R.string.wqb_crm_update_success);
        // When shareType is "0", as set by the give-up dialog, the screen closes with RESULT_OK.
        // Any other edit reloads the detail, which reaches onCusDetailSuccess with firstLoad
        // already false.
        if ("0".equals(customerDetail.custInfo.shareType)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showLoadingDialog();
            detailTask.send();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_location) {
            // The location screen opens only when a customer is loaded, and the call then falls
            // through to super. Home always finishes with RESULT_OK and consumes the event.
            if (customerDetail != null && customerDetail.custInfo != null) {
                ActivityNavigator.startCustomerLocation(this, customerDetail.custInfo);
            }
        } else if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The relate-list page offers the add actions, and every other page offers delete and give
        // up.
        Fragment fragment = getFragments().get(position);
        if (fragment instanceof WorkCrmRelateListFragment) {
            popupController.setItems(relateMenuItems);
        } else {
            popupController.setItems(menuItems);
        }
    }

    @Override
    public void onPopupWindowItemClick(SchedulePopupView view, int position) {
        // The position is read from the controller's adapter, so it refers to whichever list was
        // set last.
        CrmScheduleMenuItem item = (CrmScheduleMenuItem) popupController.getAdapter().getItem(position);
        // With no customer loaded, only delete (0) and related file (5) go ahead, since the other
        // cases read customerDetail.
        if (customerDetail == null && item.type != 0 && item.type != 5) {
            return;
        }
        switch (item.type) {
            case 0:
                delDialog.show();
                break;
            case 1:
                shareDialog.show();
                break;
            case 2:
                ActivityNavigator.startBusinessAdd(this, customerDetail.custInfo.customerId, customerDetail.custInfo.customerName);
                break;
            case 3:
                ActivityNavigator.startContactAdd(this, customerDetail.custInfo.customerId, customerDetail.custInfo.customerName);
                break;
            case 4:
                ActivityNavigator.startVisitAdd(this, customerDetail.custInfo);
                break;
            case 5:
                // This screen is started by class name with request code 257, so its result
                // reaches only the current fragment.
                Intent i = new Intent().setClassName(this, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmRelateFileAddActivity");
                startActivityForResult(i, 257);
                break;
            case 6:
                Intent intent = new Intent(this, CrmScheduleRemarkEditActivity.class);
                // The remark screen receives the current time in milliseconds as EXTRA_DATA and
                // the customer info under "cusinfo".
                intent.putExtra(IntentKeys.EXTRA_DATA, System.currentTimeMillis());
                intent.putExtra("cusinfo", customerDetail.custInfo);
                startActivityForResult(intent, 257);
                break;
            case 7:
                ActivityNavigator.startContractAdd(this, customerDetail.custInfo.customerId, customerDetail.custInfo.customerName);
                break;
        }
    }
}
