/*
 * Carries one location record as six public string fields with no methods, so callers read and
 * write the fields directly and unset ones stay null.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 工作流->地址实体类
 */
public class WFLocationBean implements RsJsonTag {

    public String gpsType;
    public String latitude;
    public String longitude;
    public String recordTime;
    public String tripAddr;
    public String type;
}
