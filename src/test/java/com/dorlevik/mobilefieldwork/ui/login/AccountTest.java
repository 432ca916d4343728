package com.dorlevik.mobilefieldwork.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabPersonFragment;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginConfirmationActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.ScanLoginActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeEnvSwitchActivity;
import com.dorlevik.mobilefieldwork.ui.register.RegisterActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.common.AppSessionManager;
import app.common.AppUrls;
import app.util.IntentKeys;
import stubserver.StubServer;

/** Register, scan login and its confirmation, the server switch, and the remembered user. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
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

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Host.settle(() -> false);
    }

    private LoginActivity login(String user, String password, boolean remember) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_exp_name_edt, user);
        type(login, R.id.login_pass_edt, password);
        login.rememberCheckBox.setChecked(remember);
        login.findViewById(R.id.login_login_btn).performClick();
        Host.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void registerLeadsThroughItsStepsAndTheNewAccountLogsIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_photo_edit, "13800000001");
        tap(register, R.id.register_send_authcode_btn);
        type(register, R.id.register_authcode_edit, server.authCodes.get("13800000001"));
        tap(register, R.id.register_auth_btn);
        type(register, R.id.register_pwd_edit, "abc123");
        type(register, R.id.register_pwd_confirm_edit, "abc123");
        tap(register, R.id.register_pwd_confirm_btn);
        ((SingleEditLayout) register.findViewById(R.id.register_info_company_sedit)).setContent("示例公司");
        tap(register, R.id.register_info_confirm_btn);

        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("示例公司", server.users.get("13800000001").fields.get("deptName"));
        // the new account logs in, and 我的 shows the company typed
        HomeActivity home = Host.loginToHome("13800000001", "abc123");
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof HomeTabPersonFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        View me = home.fragments.get(tab).requireView();
        Host.settle(() -> Host.texts(me).contains("示例公司\n示例公司"));
        assertTrue(Host.texts(me).toString(), Host.texts(me).contains("示例公司\n示例公司"));
    }

    @Test
    public void registerStepsMeetMistakesWithTheCodesMessages() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_photo_edit, "1380000");
        tap(register, R.id.register_send_authcode_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.authCodes.isEmpty());

        type(register, R.id.register_photo_edit, "13800000002");
        tap(register, R.id.register_send_authcode_btn);
        type(register, R.id.register_authcode_edit, "000000".equals(server.authCodes.get("13800000002")) ? "111111" : "000000");
        tap(register, R.id.register_auth_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_pwd_edit, "abc123");
        type(register, R.id.register_pwd_confirm_edit, "abc124");
        tap(register, R.id.register_pwd_confirm_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.register_info_confirm_btn);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        assertNull(server.users.get("13800000002"));
    }

    @Test
    public void aScannedLoginCodeIsConfirmedFromThePhone() throws Exception {
        login("zhangsan", "123456", false);
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class)
                .putExtra(IntentKeys.LOGIN_DATA, "{\"name\":\"桌面版\",\"redirect_uri\":\"http://127.0.0.1/desk\",\"token\":\"t-1\"}");
        ScanLoginActivity scan = Robolectric.buildActivity(ScanLoginActivity.class, scanned).setup().get();
        Host.settle(() -> !server.pendingLogins.isEmpty() && scan.tempLoginToken != null);
        assertEquals("桌面版登录确认", ((TextView) scan.findViewById(R.id.auth_login_base_source_tv)).getText().toString());
        assertEquals("u1001", server.pendingLogins.get(scan.tempLoginToken));

        tap(scan, R.id.auth_login_base_confirm_tv);
        Host.settle(scan::isFinishing);
        assertEquals("confirmed", server.loginStates.get(scan.tempLoginToken));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aLoginConfirmationWithoutAValidTokenIsRefused() throws Exception {
        LoginConfirmationActivity empty = Robolectric.buildActivity(LoginConfirmationActivity.class).setup().get();
        tap(empty, R.id.auth_login_base_confirm_tv);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_content_text);
        assertEquals("登录失败或二维码已过期，请刷新二维码并重新扫码.", content.getText().toString());

        login("zhangsan", "123456", false);
        Intent stale = new Intent(RuntimeEnvironment.getApplication(), LoginConfirmationActivity.class)
                .putExtra(IntentKeys.LOGIN_DATA, "expired-token");
        LoginConfirmationActivity confirm = Robolectric.buildActivity(LoginConfirmationActivity.class, stale).setup().get();
        tap(confirm, R.id.auth_login_base_confirm_tv);
        // the server's own message of its refusal (410)
        Host.settle(() -> server.received.containsKey("/fastdev/api/ehr/sso/app/qrcode") && !confirm.isFinishing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_content_text) instanceof TextView
                && "二维码已过期".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_content_text)).getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("二维码已过期", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_content_text)).getText().toString());
        assertTrue(!confirm.isFinishing());
    }

    @Test
    public void theServerSwitchPointsTheAppAtTheEnteredServer() throws Exception {
        MeEnvSwitchActivity envSwitch = Robolectric.buildActivity(MeEnvSwitchActivity.class).setup().get();
        Host.settle(() -> false);
        // the manual entry row: rootId and address
        type(envSwitch, R.id.me_env_switch_item_rootid_edit, "demo2");
        type(envSwitch, R.id.me_env_switch_item_url_edit, "127.0.0.1:" + server.port());
        tap(envSwitch, R.id.me_env_switch_item_submit_btn);
        assertEquals("http://127.0.0.1:" + server.port(), AppUrls.baseUrl);
        assertEquals("demo2", AppSessionManager.Companion.getInstance().getRootId());

        type(envSwitch, R.id.me_env_switch_item_rootid_edit, "");
        tap(envSwitch, R.id.me_env_switch_item_submit_btn);
        assertEquals("请输入rootId", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRememberedUserIsFilledInOnTheNextStart() throws Exception {
        login("zhangsan", "123456", true);
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) next.findViewById(R.id.login_exp_name_edt)).getText().toString());
    }
}
