package com.dorlevik.mobilefieldwork.ui.fragment;

import app.common.AppSessionManager;
import app.util.JsonUtils;

import org.json.JSONObject;

import session.UserSession;
import update.AppUpdater;

/**
 * 当前登录账号信息（取自会话中的登录用户）
 */
public class AccountHelper {

    private static UserSession getUser() {
        return AppSessionManager.Companion.getInstance().getOaUser();
    }

    /** 登录接口数据中的字段（用户对象未提供的字段） */
    private static String optLoginField(String name) {
        JSONObject result = JsonUtils.parseJsonSafely(AppUpdater.getLoginData()).optJSONObject("result");
        return result == null ? "" : result.optString(name);
    }

    public static String getUserId() {
        return AppSessionManager.Companion.getInstance().getUserId();
    }

    public static String getUserName() {
        return getUser().getUserName();
    }

    public static String getStaffId() {
        return getUser().getStaffId();
    }

    public static String getDeptName() {
        return getUser().getDeptName();
    }

    /** 所属部门Id */
    public static String getStruId() {
        return optLoginField("struId");
    }

    /** 所属公司Id（项目 rootId） */
    public static String getRootId() {
        return AppSessionManager.Companion.getInstance().getRootId();
    }

    /** 当前账号所属单位（组织）Id */
    public static String getAccountId() {
        return getUser().getBelongUnitStruId();
    }

    /** 当前账号所属单位（组织）名称 */
    public static String getOrgName() {
        return optLoginField("belongUnitStruName");
    }

    /** 头像地址 */
    public static String getAvatarUrl() {
        return optLoginField("userPhoto");
    }
}
