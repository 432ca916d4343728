package app.attendance;

import app.attend.model.AttendRecord;

public interface AutoAttendListener {
	void onSuccess4AutoAttend(AttendRecord record);
	void onFailed4AutoAttend(AttendRecord record);
	void onTestedAutoAttendNum(int position);
	void onFinish4AutoAttend(int position);
}
