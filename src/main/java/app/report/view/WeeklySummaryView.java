/*
 * Contract for a weekly summary screen: string getters for dates, recipient, project and text
 * fields, plus callbacks for finish, success and delete success.
 */
package app.report.view;

public interface WeeklySummaryView {
	public String getWeekDate();

	public String getFinishDate();

	public String getToUserId();

	public String getLeaderProjectId();

	public String getPlanText();

	public String getSummary();

	public String getProjectTitle();

	public void onFinish();

	public void onSuccess();

	public void onDelSuccess();
}
