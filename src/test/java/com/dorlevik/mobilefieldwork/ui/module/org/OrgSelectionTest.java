package com.dorlevik.mobilefieldwork.ui.module.org;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairAddActivity;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrgSelectionTest {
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

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Waits for the list row that shows a text and taps it. */
    private static void tapRow(ListView list, String text) throws Exception {
        Host.settle(() -> find(list, text) != null);
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private interface Pick<T> {
        void accept(T selector) throws Exception;
    }

    private AffairAddActivity openAffairAdd() throws Exception {
        AffairAddActivity add = Robolectric.buildActivity(AffairAddActivity.class, new Intent(home, AffairAddActivity.class)).setup().get();
        Host.settle(() -> "李四".equals(add.usernameLayout.getContent()));
        return add;
    }

    /** Starts the selector the screen asked for, lets the test pick in it and hands its result back. */
    private <T extends Activity> T pickIn(AffairAddActivity add, Class<T> screen, Pick<T> pick) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        T selector = Robolectric.buildActivity(screen, asked.intent).setup().get();
        pick.accept(selector);
        Host.settle(selector::isFinishing);
        shadowOf(add).receiveResult(asked.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        return selector;
    }

    @Test
    public void aPersonPickedInTheOrgTreeBecomesTheReceiver() throws Exception {
        AffairAddActivity add = openAffairAdd();
        add.usernameLayout.getContentEditText().performClick();
        pickIn(add, OrgSelectionUserActivity.class, s -> {
            tapRow(s.listView, "外勤一部");
            tapRow(s.listView, "赵六");
            Host.pressMenu(s, R.id.menu_id_save);
        });
        assertEquals("赵六", add.usernameLayout.getContent());
        assertEquals("u1003", add.usernameLayout.getTag());
    }

    @Test
    public void departmentsPickedInTheOrgTreeBecomeTheReceivingDepartments() throws Exception {
        AffairAddActivity add = openAffairAdd();
        add.deptRadio.performClick();
        add.deptNameLayout.getContentEditText().performClick();
        pickIn(add, OrgDeptUserActivity.class, s -> {
            tapRow(s.listView, "外勤一部");
            tapRow(s.listView, "外勤二部");
            Host.pressMenu(s, R.id.menu_id_save);
        });
        assertEquals("外勤一部,外勤二部", add.deptNameLayout.getContent());
        assertEquals("d110,d120", add.deptIds);
    }

    @Test
    public void aCompanyIsNoDepartmentToPickAndASecondTapUnpicksADepartment() throws Exception {
        AffairAddActivity add = openAffairAdd();
        add.deptRadio.performClick();
        add.deptNameLayout.getContentEditText().performClick();
        pickIn(add, OrgDeptUserActivity.class, s -> {
            tapRow(s.listView, "东方科技有限公司");
            tapRow(s.listView, "外勤一部");
            tapRow(s.listView, "外勤二部");
            tapRow(s.listView, "外勤一部");
            Host.pressMenu(s, R.id.menu_id_save);
        });
        assertEquals("外勤二部", add.deptNameLayout.getContent());
        assertEquals("d120", add.deptIds);
    }
}
