package app.callback;

import java.util.List;

import app.contacts.UserBean;

public interface UserListCallback {
    void onFinishForUserList(List<UserBean> list);
}
