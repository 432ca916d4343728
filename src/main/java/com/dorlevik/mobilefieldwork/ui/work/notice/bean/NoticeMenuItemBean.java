/*
 * Holds one notice menu entry, a type id and a display name, as public String fields that start
 * null. toString prints both.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能：
 * 1、公告、通知菜单结构体
 */
public class NoticeMenuItemBean implements RsJsonTag{
    public String typeId;// id
    public String name; // title

    @Override
    public String toString() {
        return "NoticeMenuItemBean{" +
                "typeId='" + typeId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
