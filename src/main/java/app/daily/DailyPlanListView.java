/*
 * Supplies the selected date and receives a list of daily records to show.
 */
package app.daily;

import java.util.ArrayList;

import daily.model.DailyRecordItem;

public interface DailyPlanListView {
    String getSelectDate();
    void updateView(ArrayList<DailyRecordItem> dailyItems);
}
