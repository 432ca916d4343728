/*
 * Callback that receives the list of notice menu items once loading ends.
 */
package notice;

import java.util.List;

import app.notice.NoticeMenuItem;

public interface NoticeMenuListener {
    void onFinish4NoticeMenuList(List<NoticeMenuItem> menuItemList);
}
