package workflow.model;

import java.io.Serializable;

/**
 * 考勤投诉保存后返回的数据
 */
public class ComplaintResult implements Serializable {
    private String complaintId; // 投诉单id
    private String title;       // 投诉说明

    public String getComplaintId() {
        return complaintId == null ? "" : complaintId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
