package views;

import java.util.List;

import app.workbench.MeetingReaderBean;

/**
 * 会议阅读人列表回调
 */
public interface MeetingReaderListView {
    String getMeetingId4MeetingReaderList();

    void onFinish4MeetingReaderList(List<MeetingReaderBean> data);
}
