package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.util.AppContextHolder;
import app.util.GsonUtil;
import model.OrgDeptBean;
import response.ListResponse;
import user.UserBean;

/**
 * 组织树数据的本地缓存（按请求地址保存服务器返回的原文）
 */
public class OrgSelectionStore {
    private static final String PREFS_NAME = "org_selection_cache";

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCache(String key) {
        return prefs().getString(key, null);
    }

    public static void putCache(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static final String USER_LIST_KEY = "user_list";
    private static final String SELECTED_USERS_KEY = "selected_users";
    private static final String SELECTED_DEPTS_KEY = "selected_depts";

    /**
     * 缓存的全部人员列表
     */
    public static List<UserBean> getCachedUserList() {
        ListResponse<UserBean> response = GsonUtil.fromJson(getCache(USER_LIST_KEY), new TypeToken<ListResponse<UserBean>>() {
        }.getType());
        return response == null ? null : response.result;
    }

    public static void putUserListCache(String json) {
        putCache(USER_LIST_KEY, json);
    }

    /**
     * 已选人员
     */
    public static List<UserBean> getSelectedUsers(Context context) {
        List<UserBean> list = GsonUtil.gson.fromJson(getCache(SELECTED_USERS_KEY), new TypeToken<List<UserBean>>() {
        }.getType());
        return list == null ? new ArrayList<UserBean>() : list;
    }

    public static void saveSelectedUsers(Context context, List<UserBean> users) {
        putCache(SELECTED_USERS_KEY, GsonUtil.gson.toJson(users));
    }

    public static void saveUser(Context context, UserBean user) {
        List<UserBean> users = getSelectedUsers(context);
        removeById(users, user);
        user.isSelected = true;
        users.add(user);
        saveSelectedUsers(context, users);
    }

    public static void removeUser(Context context, UserBean user) {
        List<UserBean> users = getSelectedUsers(context);
        removeById(users, user);
        saveSelectedUsers(context, users);
    }

    public static void clearUsers(Context context) {
        saveSelectedUsers(context, new ArrayList<UserBean>());
    }

    private static void removeById(List<UserBean> users, UserBean user) {
        for (int i = users.size() - 1; i >= 0; i--) {
            if (users.get(i).userId != null && users.get(i).userId.equals(user.userId)) users.remove(i);
        }
    }

    /**
     * 已选部门
     */
    public static List<OrgDeptBean> getSelectedDepts(Context context) {
        List<OrgDeptBean> list = GsonUtil.gson.fromJson(getCache(SELECTED_DEPTS_KEY), new TypeToken<List<OrgDeptBean>>() {
        }.getType());
        return list == null ? new ArrayList<OrgDeptBean>() : list;
    }

    public static void saveDept(Context context, OrgDeptBean dept) {
        List<OrgDeptBean> depts = getSelectedDepts(context);
        removeDeptById(depts, dept);
        if (dept.isSelected) depts.add(dept);
        putCache(SELECTED_DEPTS_KEY, GsonUtil.gson.toJson(depts));
    }

    public static void removeDept(Context context, OrgDeptBean dept) {
        List<OrgDeptBean> depts = getSelectedDepts(context);
        removeDeptById(depts, dept);
        putCache(SELECTED_DEPTS_KEY, GsonUtil.gson.toJson(depts));
    }

    public static void clearDepts(Context context) {
        putCache(SELECTED_DEPTS_KEY, "[]");
    }

    private static void removeDeptById(List<OrgDeptBean> depts, OrgDeptBean dept) {
        for (int i = depts.size() - 1; i >= 0; i--) {
            if (depts.get(i).struId != null && depts.get(i).struId.equals(dept.struId)) depts.remove(i);
        }
    }
}
