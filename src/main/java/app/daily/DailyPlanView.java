/*
 * Supplies plan text, project id and name, date, summary, finish state and date, and a daily id.
 * It receives success, delete-success and finish calls.
 */
package app.daily;

public interface DailyPlanView {

    String getPlanText();
    String getProjectId();
    String getProjectName();
    String getDate();
    String getSummary();
    String getFinishState();
    String getFinishDate();
    String getDailyId();

    void onSuccess();
    void onDelSuccess();
    void onFinish();
}
