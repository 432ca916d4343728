/*
 * Serializable holder pairing a complaint id with a list of AttendanceComplaintBean entries.
 */
package workflow.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplaintRecord implements Serializable {
    public String complaintId;

    public ArrayList<AttendanceComplaintBean> kqComplaintBeanArrayList;
}
