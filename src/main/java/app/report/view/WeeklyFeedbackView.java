/*
 * Contract for a weekly feedback screen: string getters for the week, user, date and feedback
 * text, and updateView taking listAdd and listDo week plan items plus listFeedback daily items.
 */
package app.report.view;

import java.util.ArrayList;

import app.weekly.model.WeekPlanItem;
import app.daily.model.DailyFeedbackItem;

public interface WeeklyFeedbackView {

	public String getWeekID();

	public void setWeekID(String weekID);

	public String getWeekUserId();

	public String getSelectDate();
	
	public String getFeedbackContent();

	public void updateView(ArrayList<WeekPlanItem> listAdd, ArrayList<WeekPlanItem> listDo, ArrayList<DailyFeedbackItem> listFeedback);

	public void addFeedbackItem();

	public void onFinish();
}
