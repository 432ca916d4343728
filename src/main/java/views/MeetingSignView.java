package views;

/**
 * 会议签到回调
 */
public interface MeetingSignView {
    String getMeetingId4MeetingSign();

    void onFinish4MeetingSign(boolean success);
}
