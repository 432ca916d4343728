/*
 * Describes a link between a base record and related data, with the linked files stored in char1
 * as a JSON string, plus audit and organisation fields. Both relatetoId and relateDataId hold a
 * related id, and the class does not tie them together. Everything is public text with no parsing,
 * so reading the file list means decoding char1 elsewhere. The only method is toString.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户关联文件Bean<br>
 */
public class CrmRelateFileBean implements RsJsonTag {

    /**
     * 基础数据ID
     */
    public String baseDataId;

    /**
     * 创建日期 yyyy-MM-dd HH:mm:ss
     */
    public String createTime;

    /**
     * 修改人ID
     */
    public String operatorId;

    /**
     * 修改时间 yyyy-MM-dd HH:mm:ss
     */
    public String operateTime;

    /**
     * 拥有者根节点ID
     */
    public String rootId;

    /**
     * 创建人ID
     */
    public String creatorId;

    /**
     * Separate from operatorId; nothing here maps one to the other.
     */
    public String operator;

    /**
     * Likewise separate from creatorId.
     */
    public String creator;

    /**
     * 是否有效数据(1:有效，2:无效) default "1"
     */
    public String inUse;

    /**
     * 基础数据类型 客户(KHSJ)
     */
    public String baseType;

    /**
     * 关联数据类型 bus_file
     */
    public String relateType;

    /**
     *关联数据标题
     */
    public String relateDataName;

    /**
     *所关联的数据ID
     */
    public String relatetoId;
    /**
     *所关联数据ID
     */
    public String relateDataId;
    /**
     *关联文件 json格式数据
     */
    public String char1;

    /**
     * 所属组织机构Id
     */
    public String belongUnitStruId;

    /**
     *所属组织机构完整名称
     */
    public String belongUnitOrgName;

    /**
     *保留字段
     */
    public String char2;

    @Override
    public String toString() {
        // Prints all eighteen fields, each single-quoted, with char1 shown as its raw JSON text,
        // which can make this output long.
        return "CrmRelateFileBean{" +
                "baseDataId='" + baseDataId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", rootId='" + rootId + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", operator='" + operator + '\'' +
                ", creator='" + creator + '\'' +
                ", inUse='" + inUse + '\'' +
                ", baseType='" + baseType + '\'' +
                ", char1='" + char1 + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", relateDataId='" + relateDataId + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", relateType='" + relateType + '\'' +
                ", relateDataName='" + relateDataName + '\'' +
                ", relatetoId='" + relatetoId + '\'' +
                ", char2='" + char2 + '\'' +
                '}';
    }
}
