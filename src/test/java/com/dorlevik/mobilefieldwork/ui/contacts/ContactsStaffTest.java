package com.dorlevik.mobilefieldwork.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabNewContactsFragment;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
/** My staff, from the customer home (a class of its own: its CRM screen leaves windows that the next test trips on). */
public class ContactsStaffTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = Host.startServer();
        home = Host.loginToHome("zhangsan", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<String> shown(android.app.Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    @Test
    public void theCustomerHomeListsMyStaffAndTakesTheOneChosen() throws Exception {
        com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmHomePageActivity crm = Robolectric.buildActivity(
                com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmHomePageActivity.class).setup().get();
        crm.findViewById(R.id.work_crm_subordinate).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(crm).getNextStartedActivityForResult();
        ContactsUnderStaffListActivity list = Robolectric.buildActivity(ContactsUnderStaffListActivity.class, asked.intent).setup().get();
        Host.settle(() -> shown(list).contains("钱八"));
        List<String> staff = shown(list);
        assertTrue(staff.toString(), staff.contains("赵六") && staff.contains("外勤一部") && !staff.contains("李四"));

        android.widget.ListView rows = list.listView.getRefreshableView();
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals("赵六", ((model.OrgTreeNode) chosen.getSerializableExtra("extra_data")).user_name);
        shadowOf(crm).receiveResult(asked.intent, android.app.Activity.RESULT_OK, chosen);
        assertEquals("赵六", crm.userNameView.getText().toString());

        // the home's targets and lists are then 赵六's: his contract, not the user's
        Host.settle(() -> false);
        List<java.util.Map<String, String>> targets = server.received.get("/SamplePortal/MobileInterface/ios.mb?method=getCustomerHomePageList");
        assertEquals("u1003", targets.get(targets.size() - 1).get("userId"));
        crm.findViewById(R.id.work_crm_contract).performClick();
        android.app.Activity contracts = Robolectric.buildActivity(com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContractActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(contracts).contains("华南电力巡检服务合同"));
        assertTrue(shown(contracts).toString(), shown(contracts).contains("华南电力巡检服务合同") && !shown(contracts).contains("东方物业维保合同"));
        // and his contacts: those of his customers (he has none), not the user's
        crm.findViewById(R.id.work_crm_contact).performClick();
        com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactListActivity contacts = Robolectric.buildActivity(
                com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactListActivity.class, shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> !contacts.loadingDialog.isShowing());
        assertTrue(contacts.contacters.toString(), contacts.contacters.isEmpty());
    }
}
