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

import java.nio.file.Paths;
import java.util.List;

import app.common.AppSessionManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = StubServer.start(0, Paths.get("stubs/server"));
        AppSessionManager.Companion.getInstance().applyProjectInfo("demo", "http://127.0.0.1:" + server.port(), "prod");
        home = Host.loginToHome("zhangsan", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeTabNewContactsFragment contactsTab() {
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof HomeTabNewContactsFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        return (HomeTabNewContactsFragment) home.fragments.get(tab);
    }

    private static List<String> shown(android.app.Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    @Test
    public void theContactsTabOpensTheOrganisationTreeDownToTheStaffOfADepartment() throws Exception {
        HomeTabNewContactsFragment contacts = contactsTab();
        Host.settle(() -> Host.texts(contacts.requireView()).contains("王五"));
        List<String> rows = Host.texts(contacts.requireView());
        assertTrue(rows.toString(), rows.contains("东方科技集团") && rows.contains("东方科技集团-东方科技有限公司") && rows.contains("共6人"));

        // the company row opens the tree of the whole group
        int row = 0;
        while (!"东方科技集团".equals(contacts.getAdapter().getItem(row).deptName)) row++;
        contacts.onRVItemClick(contacts.requireView(), row);
        Intent opened = shadowOf(home).getNextStartedActivity();
        ContactTreeActivity tree = Robolectric.buildActivity(ContactTreeActivity.class, opened).setup().get();
        Host.settle(() -> shown(tree).contains("东方科技有限公司"));
        // a department opens to its sub-departments, then to its staff
        ViewGroup depts = tree.findViewById(R.id.contactTreeSubDeptListLayout);
        depts.getChildAt(0).performClick();
        Host.settle(() -> shown(tree).contains("王五"));
        assertTrue(shown(tree).toString(), String.join("|", shown(tree)).contains("外勤一部"));
        depts.getChildAt(0).performClick();
        Host.settle(() -> shown(tree).contains("张三"));
        List<String> staff = shown(tree);
        assertTrue(staff.toString(), staff.contains("赵六") && staff.contains("钱八") && !staff.contains("李四"));
    }

    /** Opens the search from the contacts tab's search row, as a person taps it. */
    private ContactSearchActivity openSearch() throws Exception {
        HomeTabNewContactsFragment contacts = contactsTab();
        Host.settle(() -> Host.texts(contacts.requireView()).contains("王五"));
        int row = 0;
        while (contacts.getAdapter().getItem(row).localViewTpye != 99) row++;
        contacts.onRVItemClick(contacts.requireView(), row);
        Intent opened = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ContactSearchActivity.class, opened).setup().get();
    }

    private static void searchFor(ContactSearchActivity search, String key) {
        ((android.widget.TextView) search.findViewById(R.id.default_search_input_edt)).setText(key);
        search.findViewById(R.id.default_search_btn).performClick();
    }

    @Test
    public void searchingANameFindsThePersonAndOpensTheirDetail() throws Exception {
        ContactSearchActivity search = openSearch();
        searchFor(search, "赵");
        Host.settle(() -> shown(search).contains("赵六"));
        assertTrue(shown(search).toString(), shown(search).contains("外勤专员"));
        assertEquals("001", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=searchOrgAndStaff").get(0).get("struTreeCode"));

        android.widget.ListView list = ((com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView)
                search.findViewById(R.id.contact_search_listview)).getWrappedList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("u1003", ((OrgDeptTreeAndUsersItemBean) opened.getSerializableExtra("extra_data")).userId);
    }

    @Test
    public void aPersonsDetailShowsTheirCardAndDialsTheirMobile() throws Exception {
        OrgDeptTreeAndUsersItemBean person = new OrgDeptTreeAndUsersItemBean();
        person.userId = "u1003";
        person.userName = "赵六";
        Intent intent = new Intent(home, ContactDetailActivity.class).putExtra("extra_data", person);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        Host.settle(() -> shown(detail).contains("13800001003"));
        List<String> card = shown(detail);
        assertTrue(card.toString(), card.contains("外勤一部") && card.contains("张三") && card.contains("zhaoliu@dongfang.com")
                && card.contains("东方科技有限公司"));

        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.contact_detail_info_rv);
        rows.getChildAt(0).findViewById(R.id.contact_detail_item_phone_img).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001003", dial.getDataString());
    }
}
