package checkview;

/**
 * 监督检查结果回复回调
 */
public interface ReplyCallback {
    String getCheckDetailId();

    String getReplyState();

    void onReplyFinish(boolean success);
}
