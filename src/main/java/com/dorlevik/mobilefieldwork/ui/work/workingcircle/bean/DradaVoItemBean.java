/*
 * Holds one post in the shared feed: its author, text, place, visibility settings, link and photo
 * data, and the comment and praise lists built from DradaVoCommentBean and DradaVoPraiseBean.
 * Counts, flags and type codes are kept as Strings, so any caller that needs a number or a choice
 * must parse the value and handle null itself. The two booleans, isShowDate (true unless changed)
 * and isExpand (false unless changed), carry display state on the client and do not come from the
 * data fields. toString gathers most of the fields into one line.
 */
package com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmCooperationBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 工作圈item对象
 *
 */

public class DradaVoItemBean implements RsJsonTag {
    /**
     * 分享表ID
     */
    public String shareId;
    /**
     * 分享用户姓名
     */
    public String shareUserName;
    /**
     * 分享用户ID
     */
    public String shareUserId;
    /**
     * 分享内容
     */
    public String shareContent;
    /**
     * 所属部门名称（包括所属部门、所属单位、所属公司）
     */
    public String deptName;
    /**
     * 分享日期
     */
    public String shareDate;
    /**
     * 评论列表数据
     */
    public List<DradaVoCommentBean> shareComments;
    /**
     * 当前用户是否已经点过赞
     */
    public String isPraise;
    /**
     * 点赞人名称
     */
    public String praiseUsers;
    /**
     * 点赞信息
     */
    public List<DradaVoPraiseBean> praiseUserList;
    /**
     * 点赞数
     */
    public String goodHits;
    /**
     * 评论数
     */
    public String discusCount;
    /**
     * 图像
     */
    public String userImg;
    /**
     * 发送动态地点的经度
     */
    public String shareLongitude;
    /**
     * 发送动态地点的纬度
     */
    public String shareLatitude;
    /**
     * 发送动态的地点
     */
    public String shareAddr;
    /**
     * 手机标识
     */
    public String mobileType;
    /**
     * 提醒人ID
     */
    public String remindUserId;
    /**
     * 提醒人姓名
     */
    public String remindUserName;
    /**
     * 分享范围类型，0-查看，1-仅自己，2-指定人员，3-执行,4-参会
     */
    public String shareType;

    /**
     * 分享范围为指定机构时，存储单位、部门、岗位的中文名称，例如：测试总队-宣传科-科员
     */
    public String shareOrgNames;
    /**
     * 分享范围为指定群时，存储群的中文名称
     */
    public String shareGroupNames;
    /**
     * 共享地址
     */
    public String shareLink;
    /**
     * 图片地址数组
     */
    public String photoImage;
    /**
     * 文本或链接：0-文本；1-链接；默认为0
     */
    public String shareContentType;
    /**
     * 是否显示日期
     */
    public boolean isShowDate = true;
    /**
     * 天
     */
    public String day;
    /**
     * 年月
     */
    public String month;

    /**
     * 分享链接标题
     */
    public String linkTitle;
    /**
     * 分享链接摘要部分概述内容
     */
    public String linkContentOmit;
    /**
     * 关联的数据id，若关联数据为文件，则给出该文档ID
     */
    public String relateDataId;
    /**
     * 关联数据类型，0-任务、1-建议、2-公文、3-事件、4-打卡等默认为0
     */
    public String relateDataType;
    /**
     * 是否需要类型，1-需要，0-不需要，默认0
     */
    public String dynamicType;
    /**
     * 微信公众号类型==>合作project数据
     */
    public List<WorkCrmCooperationBean> cooperationContent;
    /**
     * 是否被扩展打开
     */
    public boolean isExpand;

    /**
     * The output covers every instance field except cooperationContent and isExpand, which never
     * appear in it.
     */
    @Override
    public String toString() {
        // String fields print between single quotes, with null shown as 'null', so numeric-looking
        // values such as goodHits and discusCount also appear quoted. The lists shareComments and
        // praiseUserList print through their own toString; for the standard Java lists this joins
        // each element's toString inside brackets, so every comment and praise entry is printed in
        // full. A null list prints as a bare null with no quotes. isShowDate prints as true or
        // false.
        return "DradaVoItemBean{" +
                "shareId='" + shareId + '\'' +
                ", shareUserName='" + shareUserName + '\'' +
                ", shareUserId='" + shareUserId + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", deptName='" + deptName + '\'' +
                ", shareDate='" + shareDate + '\'' +
                ", shareComments=" + shareComments +
                ", isPraise='" + isPraise + '\'' +
                ", praiseUsers='" + praiseUsers + '\'' +
                ", praiseUserList=" + praiseUserList +
                ", goodHits='" + goodHits + '\'' +
                ", discusCount='" + discusCount + '\'' +
                ", userImg='" + userImg + '\'' +
                ", shareLongitude='" + shareLongitude + '\'' +
                ", shareLatitude='" + shareLatitude + '\'' +
                ", shareAddr='" + shareAddr + '\'' +
                ", mobileType='" + mobileType + '\'' +
                ", remindUserId='" + remindUserId + '\'' +
                ", remindUserName='" + remindUserName + '\'' +
                ", shareType='" + shareType + '\'' +
                ", shareOrgNames='" + shareOrgNames + '\'' +
                ", shareGroupNames='" + shareGroupNames + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", photoImage='" + photoImage + '\'' +
                ", shareContentType='" + shareContentType + '\'' +
                ", isShowDate=" + isShowDate +
                ", day='" + day + '\'' +
                ", month='" + month + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", linkContentOmit='" + linkContentOmit + '\'' +
                ", relateDataId='" + relateDataId + '\'' +
                ", relateDataType='" + relateDataType + '\'' +
                ", dynamicType='" + dynamicType + '\'' +
                '}';
    }
}
