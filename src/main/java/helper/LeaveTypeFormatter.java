package helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作流帮助类：流程状态码转名称，表单ID对应的表单页面
 */
public class LeaveTypeFormatter {
    public static final String PKG_ACTIVITY = "com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.";

    public static LeaveTypeFormatter instance;

    public Context context;
    /** 流程状态码 -> 状态名称 */
    public Map<String, String> stateNames = new HashMap<>();

    public LeaveTypeFormatter(Context context) {
        this.context = context.getApplicationContext();
        stateNames.put("1", "未启动");
        stateNames.put("2", "审批中");
        stateNames.put("3", "挂起");
        stateNames.put("7", "已完成");
        stateNames.put("8", "已终止");
    }

    public static synchronized LeaveTypeFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new LeaveTypeFormatter(context);
        }
        return instance;
    }

    /**
     * 流程状态名称
     */
    public String convert(String state) {
        if (TextUtils.isEmpty(state)) {
            return "";
        }
        String name = stateNames.get(state);
        return name == null ? state : name;
    }

    /**
     * 表单对应的页面
     *
     * @param formId 表单ID
     * @param type   1: 查看详情; 其他: 新增
     * @return 无对应页面时为 null
     */
    public Intent getFormIntent(String formId, int type) {
        if (TextUtils.isEmpty(formId)) {
            return null;
        }
        String className = null;
        if (formId.contains("kq_complaint")) {
            className = type == 1 ? "WorkFlowKqComplaintDetailActivity" : "WorkFlowKqComplaintAddActivity";
        } else if (formId.contains("overtime")) {
            className = type == 1 ? "WorkFlowOverTimeDetailActivity" : "WorkFlowOverTimeAddActivity";
        } else if (formId.contains("leave")) {
            className = type == 1 ? "WorkFlowLeaveDetailActivity" : "WorkFlowLeaveAddActivity";
        } else if (formId.contains("travel")) {
            className = type == 1 ? "WorkFlowTravelDetailActivity" : "WorkFlowTravelAddActivity";
        } else {
            className = type == 1 ? "WorkFlowCommonFormDetailActivity" : "WorkFlowCommonFormAddActivity";
        }
        if (className == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(context, PKG_ACTIVITY + className);
        return intent;
    }
}
