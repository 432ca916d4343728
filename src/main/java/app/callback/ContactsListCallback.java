/*
 * Callback that supplies a unit id and receives the contacts list loaded for that unit.
 */
package app.callback;

import java.util.List;

import user.UserBean;

public interface ContactsListCallback {
    /**
     * 通过单位id获取该单位下的所有联系人-所用的单位id
     */
    String getContactsListByStruId();

    /**
     * 通过单位id获取该单位下的所有联系人-返回结果之后调用
     */
    void onContactsListFinish(List<UserBean> dataList);
}
