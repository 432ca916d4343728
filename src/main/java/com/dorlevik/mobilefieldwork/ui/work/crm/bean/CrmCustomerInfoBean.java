/*
 * Holds a customer's full profile: identity and type, manager and department, address parts from
 * country down to town, coordinates, contact person, sharing settings, the dictionary-coded kind,
 * source and phase, and visit statistics. Everything is public text except sharePeopleList, which
 * holds share-person beans. The share fields alongside it are comma-separated strings, and nothing
 * in this class keeps them in step with the list. The only method is toString, and no field has a
 * default, so a new instance is all null.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 客户提醒详情--客户基本信息实体<br>
 */
public class CrmCustomerInfoBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    /** 客户ID */
    public String customerId;
    /** 客户代码-编号 */
    public String customerCode;
    /** 客户名称 */
    public String customerName;

    /** 客户类型 */
    public String customerType;
    /** 客户类型名称 */
    public String customerTypeName;
    /**
     * Holds the manager value itself. customerManagerName and customerManagerDept are separate
     * fields and are not derived from it.
     */
    public String customerManager;
    /**
     * Distinct from customer_addr near the end of the class and from gpsAddr. All three are
     * separate fields, and none is filled from another here.
     */
    public String customerAddr;
    /** 电话 */
    public String customerTel;
    /** 传真 */
    public String customerFax;

    /** 联系人ID */
    public String contacterId;
    /** 联系人姓名 */
    public String contacterName;
    /** 联系人电话 */
    public String contacterPhone;

    /** 负责人姓名 */
    public String customerManagerName;
    /** 负责人单位 */
    public String customerManagerDept;
    public String customerEmail;

    /** 网址 */
    public String customerWebsate;
    /** 客户照片照片id,多个 */
    public String customerPhoto;
    /** 备注说明 */
    public String customerDesc;
    /** 国家 */
    public String country;
    /** 省份 */
    public String province;
    /** 城市 */
    public String city;
    /** 地级城市 */
    public String customerRegion;
    /** 区域 */
    public String downtown;
    /** 镇 */
    public String town;

    /** 经度 */
    public String longitude;
    /** 纬度 */
    public String latitude;
    /** 归属机构编号 */
    public String owerOrgId;
    /** 归属根编号 */
    public String rootId;
    public String gpsAddr;
    /** 是否有效数据(1:有效，2:无效) */
    public String inUse;
    public String operator;
    public String createTime;
    public String shortName;
    public String operatTime;

    /**
     * 共享人(联系人id,多个)
     */
    public String sharePeople;
    /** 共享联系人姓名(,分隔，多个) */
    public String sharePeopleName;
    /** 共享联系人单位(,分隔，多个) */
    public String sharePeopleDept;
    /** 共享权限 */
    public String shareType;
    public String bz1;

    /**
     * Text like the rest; no range or format is enforced here.
     */
    public String attentionRate;
    public String peopleScale;
    /** 客户分类(字典) */
    public String customerKind;
    /** 客户来源(字典) */
    public String customerFrom;
    /** 当前阶段(字典) */
    public String nowPhase;

    /**
     * 共享人列表
     * */
    public List<WorkCrmSharePeopleBean> sharePeopleList;

    /**
     * Visit statistics are text, so a count needs parsing before any arithmetic. A null value only
     * means the field was never set.
     */
    public String visitCount;

    /**
     * Latest visit time as text. No date format is fixed here, so parsing must match whatever
     * format the sender uses.
     */
    public String latelyVisitTime;

    /**
     * Held as text with no unit stated in this class. CustomerItemBean documents its own distance
     * field in metres.
     */
    public String distance;

    public String customer_addr;

    @Override
    public String toString() {
        // Prints all forty-nine fields, each quoted in single quotes, with sharePeopleList
        // rendered through its elements' toString. A field left null appears as 'null', which
        // looks the same as the literal text null.
        return "CrmCustomerInfoBean{" +
                "customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerType='" + customerType + '\'' +
                ", customerTypeName='" + customerTypeName + '\'' +
                ", customerManager='" + customerManager + '\'' +
                ", customerAddr='" + customerAddr + '\'' +
                ", customerTel='" + customerTel + '\'' +
                ", customerFax='" + customerFax + '\'' +
                ", customerManagerName='" + customerManagerName + '\'' +
                ", customerManagerDept='" + customerManagerDept + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", customerWebsate='" + customerWebsate + '\'' +
                ", customerPhoto='" + customerPhoto + '\'' +
                ", customerDesc='" + customerDesc + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", customerRegion='" + customerRegion + '\'' +
                ", downtown='" + downtown + '\'' +
                ", town='" + town + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", owerOrgId='" + owerOrgId + '\'' +
                ", rootId='" + rootId + '\'' +
                ", gpsAddr='" + gpsAddr + '\'' +
                ", inUse='" + inUse + '\'' +
                ", operator='" + operator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", shortName='" + shortName + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", sharePeople='" + sharePeople + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", sharePeopleName='" + sharePeopleName + '\'' +
                ", sharePeopleDept='" + sharePeopleDept + '\'' +
                ", shareType='" + shareType + '\'' +
                ", bz1='" + bz1 + '\'' +
                ", attentionRate='" + attentionRate + '\'' +
                ", peopleScale='" + peopleScale + '\'' +
                ", customerKind='" + customerKind + '\'' +
                ", customerFrom='" + customerFrom + '\'' +
                ", nowPhase='" + nowPhase + '\'' +
                ", sharePeopleList=" + sharePeopleList +
                ", contacterId='" + contacterId + '\'' +
                ", contacterName='" + contacterName + '\'' +
                ", contacterPhone='" + contacterPhone + '\'' +
                ", visitCount='" + visitCount + '\'' +
                ", latelyVisitTime='" + latelyVisitTime + '\'' +
                ", distance='" + distance + '\'' +
                ", customer_addr='" + customer_addr + '\'' +
                '}';
    }
}
