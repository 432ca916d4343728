package com.dorlevik.mobilefieldwork.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbProjectConfirmActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.common.AppSessionManager;
import app.common.AppUrls;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String LOGIN = "/ExamplePlatform/MobileInterface/ios.mb?method=login";
    private StubServer server;
    private LoginActivity login;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = Host.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void submit(String user, String password) {
        ((TextView) login.findViewById(R.id.login_exp_name_edt)).setText(user);
        ((TextView) login.findViewById(R.id.login_pass_edt)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
    }

    @Test
    public void emptyUserNameShowsTheCodesMessage() {
        submit("", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertNull(server.received.get(LOGIN));
    }

    @Test
    public void seededUserLogsInAndReachesHome() throws Exception {
        submit("zhangsan", "123456");
        Host.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1001", AppSessionManager.Companion.getInstance().getOaUser().getUserId());

        // the home screen's tabs come from the user's menu modules
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Host.settle(() -> false);
        assertEquals(Arrays.asList("工作", "消息", "通讯录", "我的"), Host.texts(home.findViewById(R.id.home_tab_layout)));
        assertEquals(4, home.pagerAdapter.getCount());
    }

    @Test
    public void rememberedPasswordIsKeptAfterTwoLogins() throws Exception {
        ((CheckBox) login.findViewById(R.id.login_remember_cb)).setChecked(true);
        submit("zhangsan", "123456");
        Host.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_login_btn).performClick(); // the second login, with the filled-in screen
        Host.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", ((TextView) login.findViewById(R.id.login_pass_edt)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        submit("zhangsan", "wrong");
        Host.settle(() -> server.received.containsKey(LOGIN) && !ShadowDialog.getLatestDialog().isShowing());
        Host.settle(() -> ShadowDialog.getLatestDialog().isShowing());
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_content_text);
        assertEquals("用户名或密码错误", content.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void serverAddressWithoutSchemeIsTriedAsHttpWhenItIsAnIp() throws Exception {
        WqbProjectConfirmActivity project = Robolectric.buildActivity(WqbProjectConfirmActivity.class).setup().get();
        ((TextView) project.findViewById(R.id.project_confirm_input_tv)).setText("demo");
        ((TextView) project.findViewById(R.id.project_input_host_atv)).setText("127.0.0.1:" + server.port());
        project.findViewById(R.id.project_input_host_confirm_btn).performClick();
        Host.settle(() -> shadowOf(project).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(project).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.port(), AppUrls.baseUrl);
    }
}
