/*
 * Holds one approval step of a leave request as public String fields, with no checks or defaults;
 * WorkFlowLeaveDetailBean keeps a list of these in handleList.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkFlowLeaveDetailHandleBean implements RsJsonTag {
    //审批人头像
    public String handlePersonPhoto;
    //审批意见
    public String handleOpinion;
    //审批人名称
    public String handlePersonName;
    //审批人ID
    public String handlePersonId;
    //审批ID
    public String handleId;
    //审批时间
    public String handleTime;
    //审批人部门
    public String handlePersonDeptName;
    //审批状态
    public String handleStatus;

    @Override
    public String toString() {
        // Prints every field in declaration order with each value quoted; a null field appears as
        // null instead of being left out.
        return "WorkFlowLeaveDetailHandleBean{" +
                "handlePersonPhoto='" + handlePersonPhoto + '\'' +
                ", handleOpinion='" + handleOpinion + '\'' +
                ", handlePersonName='" + handlePersonName + '\'' +
                ", handlePersonId='" + handlePersonId + '\'' +
                ", handleId='" + handleId + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", handlePersonDeptName='" + handlePersonDeptName + '\'' +
                ", handleStatus='" + handleStatus + '\'' +
                '}';
    }
}
