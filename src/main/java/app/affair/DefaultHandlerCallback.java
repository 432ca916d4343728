/*
 * Callback interface with one method that receives a UserInfo object.
 */
package app.affair;

import app.affair.bean.UserInfo;

public interface DefaultHandlerCallback{
    void onFinish4DefaultHandler(UserInfo userInfo);
}
