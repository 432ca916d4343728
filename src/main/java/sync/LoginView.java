/*
 * Supplies login credentials and receives the message number, action id and state when login
 * finishes.
 */
package sync;

/**
 * 用来接收用户名和密码以及处理登录完成回调
 */

public interface LoginView {

    String getUserName4Login();

    String getPassword4Login();

    void onFinish4Login(String messageNumber, int actionId, String msgState);
}
