package workflow.model;

import java.io.Serializable;

/**
 * 加班申请保存后返回的数据
 */
public class AddOvertimeResult implements Serializable {
    private String otId; // 加班单id

    public String getOtId() {
        return otId == null ? "" : otId;
    }
}
