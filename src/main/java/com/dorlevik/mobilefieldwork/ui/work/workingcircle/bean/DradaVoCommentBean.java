/*
 * Holds one comment entry on a shared post: who wrote it, whom it replies to, its text, its time
 * and the writer's photo. Every field is a public String with no checks, and toString prints them
 * all.
 */
package com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 评论
 *
 */
public class DradaVoCommentBean implements RsJsonTag {
    /**
     * 评论ID或点赞ID
     */
    public String shareId;
    /**
     * 评论详情ID
     */
    public String shareDetailId;
    /**
     * 评论内容
     */
    public String shareComment;
    /**
     * 评论人姓名
     */
    public String commentUserName;
    /**
     * 评论人ID
     */
    public String commentUserId;
    /**
     * 被回复者id
     */
    public String replyUserId;
    /**
     * 被回复者姓名
     */
    public String replyUserName;
    /**
     * 评论时间
     */
    public String commentDate;
    /**
     * 评论人头像
     */
    public String commentUserPhoto;

    @Override
    public String toString() {
        // Each field is joined in between single quotes, and a null field prints as 'null', so
        // this text cannot tell a null field from the literal string "null".
        return "DradaVoCommentBean{" +
                "shareId='" + shareId + '\'' +
                ", shareDetailId='" + shareDetailId + '\'' +
                ", shareComment='" + shareComment + '\'' +
                ", commentUserName='" + commentUserName + '\'' +
                ", commentUserId='" + commentUserId + '\'' +
                ", replyUserId='" + replyUserId + '\'' +
                ", replyUserName='" + replyUserName + '\'' +
                ", commentDate='" + commentDate + '\'' +
                ", commentUserPhoto='" + commentUserPhoto + '\'' +
                '}';
    }
}
