/*
 * Holds a contact's profile summary from the remote directory: user id, name, mobile, photo and
 * post. It also carries a list of labelled items for the detail view, all as public fields marked
 * with RsJsonTag.
 */
package com.dorlevik.mobilefieldwork.ui.contacts.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 功能描述：远程通讯录个人信息总体实体
 */
public class ContactDetailInfoBean implements RsJsonTag {
    public String userId;     //用户id
    public String userName;   //用户名
    public String mobilePhone;//手机号码
    public String userPhoto;  //用户照片
    public String postName;   //岗位名称
    /**
     * Null when absent. toString prints each item through ContactDetailInfoItemBean.toString.
     */
    public List<ContactDetailInfoItemBean> variableList; //信息项列表

    @Override
    public String toString() {
        return "ContactDetailInfoBean{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", postName='" + postName + '\'' +
                ", variableList=" + variableList +
                '}';
    }
}
