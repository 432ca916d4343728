package views;

import app.workbench.MeetingListItem;

/**
 * 会议详情回调
 */
public interface MeetingInfoDetailView {
    String getMeetingId4MeetingInfoDetail();

    void onFinish4MeetingInfoDetail(MeetingListItem data);
}
