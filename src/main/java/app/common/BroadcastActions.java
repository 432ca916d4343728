/*
 * Defines intent action names for refreshing the approval, affair, completed-workflow and delegate
 * lists, and for org user add, remove and clean events. Each name appends a suffix to the prefix
 * returned by packagePrefix.
 */
package app.common;

public class BroadcastActions {
    public static String packagePrefix() {
        return "com.honghai.ehr";
    }
    public static final String ACTION_APPROVAL_LIST_REFRESH = packagePrefix() + ".APPROVAL_LIST_REFRESH";
    public static final String ACTION_AFFAIR_LIST_REFRESH = packagePrefix() + ".AFFAIR_LIST_REFRESH";

    public static final String ACTION_WF_COMPLETED_LIST_REFRESH = packagePrefix() + ".WF_COMPLETED_LIST_REFRESH";

    public static final String ACTION_DELEGATE_LIST_REFRESH = packagePrefix() + ".DELEGATE_LIST_REFRESH";

    public static final String ACTION_ORG_USER_ADDED = packagePrefix() + ".ORG_USER_ADDED";
    public static final String ACTION_ORG_USER_REMOVED = packagePrefix() + ".ORG_USER_REMOVED";
    public static final String ACTION_ORG_USER_CLEAN = packagePrefix() + ".ORG_USER_CLEAN";
}
