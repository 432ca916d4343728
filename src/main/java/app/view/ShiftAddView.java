package app.view;

/**
 * 班次新增（确认排班）请求回调
 */
public interface ShiftAddView {

    /**
     * 待确认的排班ID，逗号分隔
     */
    String getMiretoIds();

    void onInsertFinished(boolean isPostSuccess);
}
