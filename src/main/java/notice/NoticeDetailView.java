/*
 * Screen contract for a notice detail: it supplies the title, date, author and content, and
 * receives a list of notice items to show.
 */
package notice;

import java.util.List;

import app.notice.NoticeListItem;

public interface NoticeDetailView {
    void showMenuList(List<NoticeListItem> noticeListItem);
    String getNoticeTitle();
    String getNoticeDate();
    String getNoticeAuthor();
    String getNoticeContent();
}
