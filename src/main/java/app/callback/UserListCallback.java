/*
 * Callback that receives a loaded list of users in one call.
 */
package app.callback;

import java.util.List;

import user.UserBean;

public interface UserListCallback {
    void onFinishForUserList(List<UserBean> list);
}
