/*
 * The dialog asks through these methods for the start and end dates, then hands back the resulting
 * census items.
 */
package attendance.dialog;

import java.util.List;

import app.attend.bean.AttendKqCensusItem;

public interface KqListCallback {

    String getStartDate4KqList();

    String getEndDate4KqList();

    void onFinish4KqList(List<AttendKqCensusItem> items);
}
