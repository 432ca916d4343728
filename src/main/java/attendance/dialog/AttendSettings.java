/*
 * The callback contract an attendance dialog uses to read status, date, rule, location and
 * detection parameters, and to save or submit records.
 */
package attendance.dialog;

import app.attend.bean.AttendKqInit;

public interface AttendSettings {

    String getStatusText();

    String getDateText();

    /**
     * Receives the chosen date as the raw createTime string.
     */
    void setSelectedDate(String createTime);

    AttendKqInit getAttendRule();

    String getName();

    String getAddress();

    int getCount();

    String getSource();

    int getPeriodMinutes();

    boolean isLocationRequired();

    boolean isEnabled();

    boolean isAutoRefresh();

    int getMaxDistance();

    double getScale();

    double getThreshold();

    void saveRecord(String file, String message);

    void submitRecord(String path, String title, String message);
}
