package com.dorlevik.mobilefieldwork.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabNewMsgFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private StubServer server;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMessagesTabCountsUnreadMessagesAndOpensTheirList() throws Exception {
        HomeActivity home = Host.loginToHome("zhangsan", "123456");
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof HomeTabNewMsgFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        HomeTabNewMsgFragment messages = (HomeTabNewMsgFragment) home.fragments.get(tab);
        Host.settle(() -> Host.texts(messages.requireView()).contains("您有2条未读系统消息"));
        List<String> rows = Host.texts(messages.requireView());
        assertTrue(rows.toString(), rows.contains("系统消息") && rows.contains("您有2条未读系统消息"));
        assertTrue(rows.contains("您有1条未读公告") && rows.contains("您有1条待办事务"));

        // the system messages row opens the list of the user's system messages, newest first
        messages.onRVItemClick(null, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        MsgSystemListActivity list = Robolectric.buildActivity(MsgSystemListActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(list.getWindow().getDecorView()).contains("本月考勤已生成，请核对"));
        List<String> shown = Host.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.indexOf("本月考勤已生成，请核对") < shown.indexOf("您的密码将于7天后过期，请及时修改"));
        assertFalse(shown.contains("欢迎使用移动外勤"));
    }
}
