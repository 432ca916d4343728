/*
 * Interface that supplies a user id for a message-count request and receives its end with an error
 * message.
 */
package msg;

public interface MsgNumCallback {
    /**
     * 从原有业务处获取需要的参数
     */
    String getUserId4MsgNumMsg();

    /**
     * 请求结束
     */
    void onFinish4MsgNumMsg(String errMsg);
}
