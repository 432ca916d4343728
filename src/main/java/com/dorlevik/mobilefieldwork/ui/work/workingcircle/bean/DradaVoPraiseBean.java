/*
 * Holds one praise entry on a post: the person's id, name, department and photo, all as public
 * Strings with no checks.
 */
package com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 点赞
 *
 */
public class DradaVoPraiseBean implements RsJsonTag {
    /**
     * 点赞人部门名称
     */
    public String praiseUserDeptName;

    /**
     * 点赞人姓名
     */
    public String praiseUserName;
    /**
     * 点赞人头像
     */
    public String praiseUserPhoto;

    /**
     * 点赞人id
     */
    public String praiseUserId;

    @Override
    public String toString() {
        // Prints all four fields quoted, with null shown as 'null'. This is the text each element
        // shows when a post's praiseUserList is printed.
        return "DradaVoPraiseBean{" +
                "praiseUserDeptName='" + praiseUserDeptName + '\'' +
                ", praiseUserName='" + praiseUserName + '\'' +
                ", praiseUserPhoto='" + praiseUserPhoto + '\'' +
                ", praiseUserId='" + praiseUserId + '\'' +
                '}';
    }
}
