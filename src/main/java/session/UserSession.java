package session;

import android.content.Context;

import app.common.AppSessionManager;
import app.util.JsonUtils;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

import update.AppUpdater;

/**
 * 当前登录用户信息，取自本地保存的登录接口数据；登录数据变化时自动刷新
 */
public class UserSession {
    /** 未关闭的用户对象，登录数据变化时刷新 */
    private static final CopyOnWriteArrayList<UserSession> openSessions = new CopyOnWriteArrayList<>();

    private String userId = "";
    private String userName = "";
    private String userCode4Login = "";
    private String staffId = "";
    private String deptName = "";
    private String belongUnitStruId = "";
    private String serverTime = "";
    private String loginFlag = "";
    private String loginStatus = "";
    private String firstLoginState = "";
    private String pwdState = "";
    private String password = "";
    private String headPhoto = "";

    private UserSession() {
        reload();
    }

    /**
     * 读取本地登录数据创建用户对象
     */
    public static UserSession load(Context context) {
        UserSession session = new UserSession();
        openSessions.add(session);
        return session;
    }

    /**
     * 当前用户
     */
    public static UserSession getInstance(Context context) {
        return AppSessionManager.Companion.getInstance().getOaUser();
    }

    /**
     * 页面使用的当前用户
     */
    public static UserSession getUiHelper(Context context) {
        return getInstance(context);
    }

    /**
     * 登录数据变化后刷新全部未关闭的用户对象
     */
    public static void reloadAll() {
        for (UserSession session : openSessions) {
            session.reload();
        }
    }

    /**
     * 重新读取登录数据
     */
    public synchronized void reload() {
        JSONObject result = JsonUtils.parseJsonSafely(AppUpdater.getLoginData()).optJSONObject("result");
        if (result == null) {
            result = new JSONObject();
        }
        userId = result.optString("userId");
        userName = result.optString("userName");
        userCode4Login = result.optString("userCode4Login");
        staffId = result.optString("staffId");
        deptName = result.optString("deptName");
        belongUnitStruId = result.optString("belongUnitStruId");
        serverTime = result.optString("serverTime");
        loginFlag = result.optString("loginFlag");
        loginStatus = result.optString("loginStatus");
        firstLoginState = result.optString("firstLoginState");
        pwdState = result.optString("pwdState");
        headPhoto = result.optString("userPhoto");
        password = AppUpdater.getPassword();
    }

    /**
     * 关闭后不再随登录数据刷新
     */
    public void close() {
        openSessions.remove(this);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCode4Login() {
        return userCode4Login;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getLoginFlag() {
        return loginFlag;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public String getFirstLoginState() {
        return firstLoginState;
    }

    public String getPwdState() {
        return pwdState;
    }

    public String getPassword() {
        return password;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    @Override
    public String toString() {
        return "UserSession{userId='" + userId + "', userName='" + userName + "', userCode4Login='" + userCode4Login
                + "', loginFlag='" + loginFlag + "', loginStatus='" + loginStatus + "', firstLoginState='" + firstLoginState
                + "', pwdState='" + pwdState + "'}";
    }
}
