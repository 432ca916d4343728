/*
 * Groups the staff entries of a batch schedule edit under one shift, given by bcId and bcName.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 批量编辑暂存结果
 */

public class MiretoListBatchBean implements RsJsonTag {
    /**
     * 班次Id
     */
    public String bcId;
    /**
     * 班次名称
     */
    public String bcName;
    /**
     * 排班人员信息
     */
    public List<MiretoPeopleBean> mireToPerson;

    @Override
    public String toString() {
        // The people list prints through its own toString, so each MiretoPeopleBean is expanded in
        // full, and a null list prints as a bare null.
        return "MiretoListBatchBean{" +
                "bcId='" + bcId + '\'' +
                ", bcName='" + bcName + '\'' +
                ", mireToPerson=" + mireToPerson +
                '}';
    }
}
