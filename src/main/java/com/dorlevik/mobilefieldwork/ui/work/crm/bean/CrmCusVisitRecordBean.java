/*
 * Records one customer visit or check-in: who visited which customer and contact, when and where,
 * with coordinates, position deviation, photo, content, result and type. Every value is text,
 * including the coordinates and the deviation, so callers must parse them before any distance or
 * map work. The MY_VISIT_RECORD and SUB_VISIT_RECORD constants give own-versus-subordinate codes
 * in the same scheme as the contract bean. The only method is toString.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户拜访-访问记录Bean<br>
 */
public class CrmCusVisitRecordBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * Uses the same "0" and "1" codes as CrmCusContractBean's MY_CONTRACT and SUB_CONTRACT;
     * compare them with equals, not ==.
     */
    public static final String MY_VISIT_RECORD = "0";
    public static final String SUB_VISIT_RECORD = "1";

    /**
     * 客户名称
     */
    public String customerName;
    /**
     * 拜访点
     */
    public String visitAdd;
    /**
     * 创建时间
     */
    public String operatTime;
    /**
     * 拜访人姓名
     */
    public String visitStaffName;
    /**
     * 拜访人头像
     */
    public String userPhoto;
    /**
     * 签到状态
     */
    public String visitResult;
    /**
     * 客户拜访-拜访记录id
     */
    public String visitId;
    /**
     * 签到时间
     */
    public String visitTime;
    /**
     * 位置偏差(公里)
     */
    public String positionDeviatic;
    /**
     * 拜访照片
     */
    public String visitPhoto;
    /**
     * 拜访内容
     */
    public String visitContent;
    /**
     * 拜访人
     */
    public String visitStaff;
    public String staffName;
    /**
     * 拜访对象 联系人ID
     */
    public String visitContacterId;
    /**
     * 客户ID
     */
    public String visitCustomer;
    /**
     * 联系方式
     */
    public String visitContacterTel;
    /**
     * 经度
     */
    public String longitude;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 商机ID
     */
    public String businessId;
    /**
     * 拜访对象
     */
    public String visitContacterName;
    /**
     * 拜访类型（字典）
     */
    public String visitType;

    public String isUse;

    public String nowPhase;

    public String scheduleId;

    public String contacterPhone;
    /**
     * Kept separate from visitContacterName and visitContacterTel; nothing in this class keeps the
     * pairs in step.
     */
    public String contacterName;

    @Override
    public String toString() {
        // Leaves out scheduleId, contacterPhone and contacterName, so those three never appear in
        // this output. Values print unquoted, so a null reads as null.
        return "CrmCusVisitRecordBean [customerName=" + customerName + ", visitAdd=" + visitAdd + ", operatTime=" + operatTime + ", visitStaffName="
                + visitStaffName + ", userPhoto=" + userPhoto + ", visitResult=" + visitResult + ", visitId=" + visitId + ", visitTime=" + visitTime
                + ", positionDeviatic=" + positionDeviatic + ", visitPhoto=" + visitPhoto + ", visitContent=" + visitContent + ", visitStaff=" + visitStaff
                + ", staffName=" + staffName + ", visitContacterId=" + visitContacterId + ", visitCustomer=" + visitCustomer + ", visitContacterTel="
                + visitContacterTel + ", longitude=" + longitude + ", latitude=" + latitude + ", businessId=" + businessId + ", visitContacterName="
                + visitContacterName + ", visitType=" + visitType + ", isUse=" + isUse + ", nowPhase=" + nowPhase + "]";
    }
}
