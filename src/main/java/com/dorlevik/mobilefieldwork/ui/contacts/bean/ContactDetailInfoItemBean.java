/*
 * Holds one labelled profile item: display alias, value, position number, source field name and a
 * phone-display flag, all as public fields marked with RsJsonTag.
 */
package com.dorlevik.mobilefieldwork.ui.contacts.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：远程通讯录个人信息单项实体
 */
public class ContactDetailInfoItemBean implements RsJsonTag {
    public String aliasName;        //别名
    public String value;            //值
    /**
     * Defaults to 0, and nothing in this class sorts by it.
     */
    public int orderNum;            //序号
    public String fieldContent;     //原字段名称
    public boolean isShowPhone;

    @Override
    public String toString() {
        return "ContactDetailInfoItemBean{" +
                "aliasName='" + aliasName + '\'' +
                ", value='" + value + '\'' +
                ", orderNum=" + orderNum +
                ", fieldContent='" + fieldContent + '\'' +
                ", isShowPhone='" + isShowPhone + '\'' +
                '}';
    }
}
