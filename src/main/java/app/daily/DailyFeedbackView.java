/*
 * Supplies a user id, the selected date and feedback text. In return it receives an add-success
 * call, refreshed plan and feedback lists, and a finish call.
 */
package app.daily;

import java.util.ArrayList;

import daily.model.DailyFeedbackItem;
import daily.model.DailyPlanItem;

public interface DailyFeedbackView {

    String getDailyUserId();
    String getSelectDate();
    String getFeedbackContent();

    void onAddFeedbackSuccess();
    void updateView(ArrayList<DailyPlanItem> feedbackItems, ArrayList<DailyPlanItem> feedbackPlanItems,
                    ArrayList<DailyFeedbackItem> feedbackEmployeeItems);
    void onFinish();

}
