/*
 * Supplies a schedule id and receives the ScheduleInfoBean detail, with a separate finish hook.
 */
package app.crm.callback;

import app.schedule.model.ScheduleInfoBean;

public interface CrmVisitDetailCallback {

	public abstract String getScheduleId();

	public abstract void onVisitDetailFinish();

	public abstract void onVisitDetailSuccess(ScheduleInfoBean scheduleInfoBean);
}
