package app.view;

public interface TaskIdsView {

    /**
     * Ids are one String, not a list.
     */
    String getTaskIds();

    void setTaskIds(String tsIds);

    /**
     * finish approve task view
     */
    void onFinish();
}
