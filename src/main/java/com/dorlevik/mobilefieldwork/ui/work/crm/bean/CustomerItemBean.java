/*
 * Holds one row of a customer search or list: the id, names, manager, phase with its description,
 * category, size, coordinates and the distance from the current location. Values stay as text, so
 * sorting by distance needs numeric parsing; compared as text, "1200" would sort before "300"
 * because '1' comes before '3'.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户联剧搜索列表对象
 * <p>
 */
public class CustomerItemBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;
    /**
     * 当前阶段(字典)
     */
    public String nowPhase;
    /**
     * 客户ID
     */
    public String customerId;
    /**
     * 负责人
     */
    public String customerManager;
    /**
     * 客户名称
     */
    public String customerName;
    /**
     * 简称
     */
    public String shortName;
    /**
     * 负责人姓名
     */
    public String customerManagerName;
    /**
     * 当前阶段描述
     */
    public String nowPhaseDetail;
    public String operatTime;
    /**
     * Coordinates are text, so callers parse them before use; each is null until set.
     */
    public String longitude;
    public String latitude;
    /**
     * 客户分类
     */
    public String customerKind;
    /**
     * 人员规模
     */
    public String peopleScale;
    public String bz1;
    /**
     * 与当前定位点的距离(单位米)
     */
    public String distance;

    public String customer_addr;

    @Override
    public String toString() {
        // Prints all fifteen fields, single-quoted, in an order that differs from declaration
        // order.
        return "CustomerItemBean{" +
                "customerManager='" + customerManager + '\'' +
                ", customerName='" + customerName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", nowPhase='" + nowPhase + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerManagerName='" + customerManagerName + '\'' +
                ", nowPhaseDetail='" + nowPhaseDetail + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", customerKind='" + customerKind + '\'' +
                ", peopleScale='" + peopleScale + '\'' +
                ", bz1='" + bz1 + '\'' +
                ", distance='" + distance + '\'' +
                ", customer_addr='" + customer_addr + '\'' +
                '}';
    }
}
