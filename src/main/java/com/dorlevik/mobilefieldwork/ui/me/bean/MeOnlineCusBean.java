/*
 * Describes one online-help entry, which can hold more entries of the same type in articleList and
 * so forms a tree.
 */
package com.dorlevik.mobilefieldwork.ui.me.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 在线客服的bean
 */
public class MeOnlineCusBean implements RsJsonTag {

    public String id;
    public String userId;
    public String tagName;

    public String title;
    //文章id
    public String articleId;
    //文章的url
    public String articleUrl;
    //树状结构信息
    public List<MeOnlineCusBean> articleList;

    /**
     * Prints articleList, and with it each child through this same method, so the output grows
     * with the depth and size of the tree.
     */
    @Override
    public String toString() {
        return "MeOnlineCusBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", title='" + title + '\'' +
                ", articleId='" + articleId + '\'' +
                ", articleUrl='" + articleUrl + '\'' +
                ", articleList=" + articleList +
                '}';
    }
}
