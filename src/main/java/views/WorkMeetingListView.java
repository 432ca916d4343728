package views;

import java.util.List;

import app.workbench.MeetingListItem;

/**
 * 工作会议列表回调
 */
public interface WorkMeetingListView {
    int getPage4WorkMeetingList();

    int getPageSize4WorkMeetingList();

    void onFinish4WorkMeetingList(List<MeetingListItem> data);
}
