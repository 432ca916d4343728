/*
 * Supplies the overtime date, start and end times, type, title and length, all as strings. It
 * receives the add result or a finish call.
 */
package app.view;

import workflow.model.AddOvertimeResult;

public interface AddOvertimeView {

    String getEndtime();

    String getOtDate();

    String getWorkOvertimeType();

    String getStarttime();

    String getOvetTimeTitle();

    String getOtLong();

    void onSuccessByAddOvertime(AddOvertimeResult result);

    void onFinishByAddOvertime();
}
