package comment;

import android.view.View;

import model.ShareComment;

/**
 * 动态列表条目上的操作：删除、评论（弹出赞/评论菜单）、回复某条评论
 */
public interface CommentActionListener {

    void onDelShareInfo(int position);

    void onShareComments(View contentView, int position);

    void onReplyComments(int position, ShareComment comment);
}
