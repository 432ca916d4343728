/*
 * Screen contract for replying to a notice: it supplies the id, reply text and request type, and
 * accepts a message or a detail.
 */
package notice;

import app.notice.NoticeDetail;

public interface ReplyView {
    void updateView(String msg);
    String getNoticeId();
    String getReplyBody();
    void updateView(NoticeDetail detail);
    int getCurRequestType();
}
