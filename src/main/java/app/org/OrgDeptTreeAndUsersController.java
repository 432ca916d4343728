/*
 * Loads one org structure with its child departments, its users and its parent chain, and builds a
 * single tree bean for an OrgDeptTreeAndUsersCallback. send posts the structure id and options.
 * onSuccess takes only the first element of the result array and converts it on a background task,
 * filling the three lists through the fill methods, then delivers the bean in onPostExecute. The
 * showHistory flag, fixed at construction, is read by send and by the filters in fillSubList and
 * fillUserList. When it is set, removed departments and departed users are kept, and same-user
 * rows are not merged. Errors and empty results deliver null.
 */
package app.org;

import android.content.Context;
import android.text.TextUtils;

import app.callback.OrgDeptTreeAndUsersCallback;
import app.common.AppSessionManager;
import app.log2.Logger;
import app.util.JsonUtils;

import http.HttpRequest;

import task.AsyncRunner;
import task.BackgroundTask;

import java.util.ArrayList;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean;

import sender.DefaultRequestSender;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.RequestCallback;

import response.ErrorInfo;

public class OrgDeptTreeAndUsersController implements RequestCallback {
    public Context context;
    public OrgDeptTreeAndUsersCallback callback;
    public DefaultRequestSender client = null;
    public String rootStruId = null;
    /**
     * Set only by the three-argument constructor; the two-argument form passes false.
     */
    public boolean showHistory = false;

    public OrgDeptTreeAndUsersController(Context context, OrgDeptTreeAndUsersCallback callback) {
        this(context, callback, false);
    }

    public OrgDeptTreeAndUsersController(Context context, OrgDeptTreeAndUsersCallback callback, boolean loadHistory) {
        this.context = context;
        this.callback = callback;
        this.client = new DefaultRequestSender(context, this);
        this.rootStruId = AppSessionManager.Companion.getInstance().getRootId();
        this.showHistory = loadHistory;
        Logger.debug("是否加载历史组织(已撤销)和人员(已离任)：" + (showHistory ? "是" : "否"));
    }

    @Override
    public void send() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "struId", callback.getStruId4OrgDeptTreeAndUsers());
        JsonUtils.putSafely(jsonObj, "isGetParent", callback.isGetParent4OrgDeptTreeAndUsers());
        String postType;
        // History mode sends postType "1" plus showLeave "1". Otherwise the post type comes from
        // the session.
        if (showHistory) {
            postType = "1";
            JsonUtils.putSafely(jsonObj, "showLeave", "1");// 显示已离任人员
        } else {
            postType = AppSessionManager.Companion.getInstance().getPostType();
        }
        JsonUtils.putSafely(jsonObj, "postType", postType);
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getUserAndDeptByStruId");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String r) {
        final JSONObject json = JsonUtils.parseJsonSafely(r);
        final JSONArray jsonArr = json.optJSONArray("result");
        if (jsonArr != null && jsonArr.length() != 0) {
            // Parsing runs off the calling thread. The callback is invoked from onPostExecute,
            // after the list building finishes.
            AsyncRunner.execute(new BackgroundTask<OrgDeptTreeAndUsersBean>() {

                @Override
                public OrgDeptTreeAndUsersBean doInBackground(Object... args) {
                    // Only the first result element is read. If it is not a JSON object, the
                    // callback receives null.
                    JSONObject bean = jsonArr.optJSONObject(0);
                    if (bean == null) {
                        return null;
                    }
                    OrgDeptTreeAndUsersBean modelBean = new OrgDeptTreeAndUsersBean();
                    modelBean.struId = bean.optString("struId");
                    modelBean.struName = bean.optString("struName");
                    modelBean.deptId = bean.optString("deptId");
                    modelBean.allUniqueUserCount = bean.optInt("allUniqueUserCount");
                    modelBean.allUserCount = bean.optInt("allUserCount");
                    modelBean.struTreeCode = bean.optString("struTreeCode");
                    JSONArray userList = bean.optJSONArray("userList");
                    JSONArray deptList = bean.optJSONArray("deptList");
                    JSONArray parentList = bean.optJSONArray("parentList");
                    fillSubList(modelBean, deptList);
                    fillUserList(modelBean, userList);
                    fillParentList(modelBean, parentList);
                    return modelBean;
                }

                @Override
                public void onPostExecute(OrgDeptTreeAndUsersBean bean) {
                    callback.onFinishForOrgDeptTreeAndUsers(bean);
                }
            });
        } else {
            callback.onFinishForOrgDeptTreeAndUsers(null);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onFinishForOrgDeptTreeAndUsers(null);
    }

    public final void fillSubList(OrgDeptTreeAndUsersBean bean, JSONArray jsonArr) {
        if (jsonArr == null || jsonArr.length() == 0) {
            return;
        }
        // The list is created before filtering, so a non-empty input whose entries are all
        // filtered out leaves an empty list rather than null.
        bean.subList = new ArrayList<OrgDeptTreeAndUsersBean>();
        for (int i = 0, l = jsonArr.length(); i < l; i++) {
            JSONObject sb = jsonArr.optJSONObject(i);
            String inUse = sb.optString("IN_USE");
            // Entries with IN_USE "2" are skipped unless history is shown.
            if ("2".equals(inUse) && !showHistory) {
                continue;
            }

            OrgDeptTreeAndUsersBean cb = new OrgDeptTreeAndUsersBean();
            cb.struId = sb.optString("STRU_ID");
            cb.deptId = sb.optString("DEPT_STRU_ID");
            cb.struName = sb.optString("ORG_ALIAS");

            cb.userCount = sb.optInt("userCount");
            cb.struType = sb.optString("ORG_TYPE_CODE");
            cb.inUse = inUse;
            // An explicit canShow from the server wins. Otherwise a department is shown only when
            // userCount is above zero; for example, userCount 0 hides it. History mode overrides
            // both and shows every remaining entry.
            if (sb.has("canShow")) {
                cb.canShow = sb.optBoolean("canShow");
            } else {
                // 服务器未返回canShow时，按部门是否有人员判断
                cb.canShow = cb.userCount > 0;
            }
            if (showHistory) {
                cb.canShow = true;
            }
            if (cb.canShow) {
                bean.subList.add(cb);
            }
        }
    }

    public final void fillUserList(OrgDeptTreeAndUsersBean bean, JSONArray jsonArr) {
        if (jsonArr == null || jsonArr.length() == 0) {
            return;
        }
        bean.userList = new ArrayList<OrgDeptTreeAndUsersItemBean>();
        for (int i = 0, l = jsonArr.length(); i < l; i++) {
            JSONObject ub = jsonArr.optJSONObject(i);
            boolean found = false;
            String onJob = ub.optString("is_onJob");
            // Rows with is_onJob "2" are dropped unless history is shown. For kept rows, the value
            // is stored in isOnJob.
            if ("2".equals(onJob) && !showHistory) {// 过滤离任人员
                continue;
            }
            OrgDeptTreeAndUsersItemBean ui = new OrgDeptTreeAndUsersItemBean();

            ui.userId = ub.optString("user_id");
            ui.userName = ub.optString("user_name");
            ui.userPhoto = ub.optString("user_photo");
            ui.deptName = ub.optString("dept_name");
            ui.postName = ub.optString("POST_ALIAS_NAME");
            // The literal text "null" is replaced by an empty string here and for the two dates,
            // so display code never shows it.
            if ("null".equals(ui.postName)) {
                ui.postName = "";
            }
            ui.mobile = ub.optString("MOBILE");
            ui.ptStaffStruId = ub.optString("ptStaffStruId");
            ui.struId = ub.optString("stru_id");
            ui.isOnJob = onJob;
            ui.isDeptPrincipal = ub.optString("is_dept_principal");
            // Unlike the other fields, a missing CHANGE_ID stays null instead of becoming an empty
            // string.
            ui.changeId = ub.optString("CHANGE_ID", null);
            ui.beginDate = ub.optString("begin_date");
            if ("null".equals(ui.beginDate)) {
                ui.beginDate = "";
            }
            ui.endDate = ub.optString("end_date");
            if ("null".equals(ui.endDate)) {
                ui.endDate = "";
            }
            ui.postStruId = ub.optString("POST_STRU_ID");

            // Rows are matched by userId against earlier entries. If the existing entry's postName
            // already contains the new one, the row is dropped; an empty new postName always
            // matches this way. Otherwise the post names are joined. With existing "Manager" and a
            // new row "Clerk" whose postStruId is "1", the new row takes the slot as "Clerk,
            // Manager". With any other postStruId, the existing entry becomes "Manager, Clerk".
            if (!showHistory) {// 同一人员的多个岗位合并为一条
                for (int k = 0; k < bean.userList.size(); k++) {
                    OrgDeptTreeAndUsersItemBean ui2 = bean.userList.get(k);
                    if (ui.userId.equals(ui2.userId)) {
                        found = true;
                        if (ui2.postName.contains(ui.postName)) {
                            break;
                        }
                        // 一级岗位人员排在前面
                        if ("1".equals(ui.postStruId)) {
                            if (!TextUtils.isEmpty(ui.postName)) {
                                ui.postName += ", ";
                            }
                            ui.postName += ui2.postName;
                            // Inserting at k shifts the old entry to k + 1, so removing k + 1
                            // replaces it in place and keeps its position.
                            bean.userList.add(k, ui);
                            bean.userList.remove(k + 1);
                        } else {
                            if (!TextUtils.isEmpty(ui2.postName)) {
                                ui2.postName += ", ";
                            }
                            ui2.postName += ui.postName;
                        }
                        break;
                    }
                }
            }
            // found stays false in history mode, so every kept row is added as its own entry.
            if (!found) {
                bean.userList.add(ui);
            }
        }

        // ========== 部门领导排在第一位 ==========
        OrgDeptTreeAndUsersItemBean deptLeader = null;
        // The first entry with isDeptPrincipal "1" is moved to index 0. The loop breaks right
        // after the removal, so iteration never continues over the changed list.
        for (OrgDeptTreeAndUsersItemBean item : bean.userList) {
            if ("1".equals(item.isDeptPrincipal)) {
                bean.userList.remove(item);
                deptLeader = item;
                break;
            }
        }
        if (deptLeader != null) {
            bean.userList.add(0, deptLeader);
        }
    }

    public final void fillParentList(OrgDeptTreeAndUsersBean bean, JSONArray jsonArr) {
        if (jsonArr == null || jsonArr.length() == 0) {
            return;
        }
        // Each parent entry is copied in the server's order, with its id, its alias as the name,
        // and its parent id. No filtering applies here.
        bean.parentList = new ArrayList<OrgDeptTreeAndUsersBean>();
        for (int i = 0, l = jsonArr.length(); i < l; i++) {
            JSONObject pb = jsonArr.optJSONObject(i);

            OrgDeptTreeAndUsersBean mb = new OrgDeptTreeAndUsersBean();
            mb.struId = pb.optString("STRU_ID");
            mb.struName = pb.optString("ORG_ALIAS");
            mb.parentStruId = pb.optString("PARENT_STRU_ID");

            bean.parentList.add(mb);
        }
    }
}
