package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/** 待办详情 - 回复列表项 **/
public class AffairDetailReplyListBean implements RsJsonTag {
}
