/*
 * Holds one contact person of a customer (name, post, sex, phones, birthday, fax, email, hobby and
 * relationship) plus audit and deletion flags. All of these are public text fields with no
 * behaviour besides toString. No field is initialised, so each is null until assigned and callers
 * must check before use.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户提醒管理-客户联系人实体<br>
 */
public class CrmCusContacterBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    public String contacterId;

    /**
     * Links the contact to its customer. customerName is carried separately for display and is not
     * derived from this id.
     */
    public String customerId;

    /**
     * 客户名称
     */
    public String customerName;

    /**
     * 姓名
     */
    public String contacterName;

    /**
     * 职务
     */
    public String contacterPost;

    /**
     * 性别
     */
    public String contacterSex;

    /**
     * 电话
     */
    public String contacterTel;

    /**
     * 手机[多字段查询]
     */
    public String contacterMobilephone;

    /**
     * 生日
     */
    public String contacterBirth;

    /**
     * 备注
     */
    public String contacterDesc;

    /**
     * 传真
     */
    public String contacterFax;

    /**
     * 电子邮箱
     */
    public String contacterEmail;

    public String operatTime;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 兴趣爱好
     */
    public String hobby;

    /**
     * 操作人id
     */
    public String operator;

    /**
     * 是否已删除(1:未删除，2:已删除)
     */
    public String inUse;
    public String mainContacterFlag;
    /**
     * 关系
     */
    public String relationship;

    /**
     * 姓名拼音首字符
     */
    public String pyFirstStr;

    @Override
    public String toString() {
        // Prints every field except pyFirstStr, so the name initial never appears in this output.
        // Values are unquoted, so a null reads as the word null.
        return "CrmCusContacterBean [contacterId=" + contacterId + ", customerId=" + customerId + ", customerName=" + customerName + ", contacterName="
                + contacterName + ", contacterPost=" + contacterPost + ", contacterSex=" + contacterSex + ", contacterTel=" + contacterTel
                + ", contacterMobilephone=" + contacterMobilephone + ", contacterBirth=" + contacterBirth + ", contacterDesc=" + contacterDesc
                + ", contacterFax=" + contacterFax + ", contacterEmail=" + contacterEmail + ", operatTime=" + operatTime + ", createTime=" + createTime
                + ", hobby=" + hobby + ", operator=" + operator + ", inUse=" + inUse + ", mainContacterFlag=" + mainContacterFlag + ", relationship="
                + relationship + "]";
    }

}
