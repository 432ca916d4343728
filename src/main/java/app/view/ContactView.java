/*
 * Supplies content, a target user id, wechat, email and task ids, and receives a string result or
 * finish.
 */
package app.view;

public interface ContactView {

    String getContent();

    String getTargetUserId();

    String getWechat();

    String getEmail();

    String getTaskIds();

    void onSuccess(String result);

    void onFinish();
}
