package model;

import java.io.Serializable;

/**
 * 分享的评论
 */
public class ShareComment implements Serializable {
    public String shareId;
    public String shareComment;
    public String commentUserId;
    public String commentUserName;
    public String commentUserPhoto;
    public String commentDate;
    /** 被回复人 */
    public String replyUserId;
    public String replyUserName;

    @Override
    public String toString() {
        return "ShareComment{shareId='" + shareId + "', shareComment='" + shareComment + "', commentUserId='" + commentUserId
                + "', replyUserId='" + replyUserId + "'}";
    }
}
