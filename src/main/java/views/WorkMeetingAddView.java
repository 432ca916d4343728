package views;

import app.workbench.MeetingListItem;

/**
 * 新增工作会议回调
 */
public interface WorkMeetingAddView {
    MeetingListItem getMeetingListItem4WorkMeetingAdd();

    void onFinish4WorkMeetingAdd(boolean success);
}
