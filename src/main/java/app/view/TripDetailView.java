/*
 * Supplies a trip id and receives a trip handle record or a finish call.
 */
package app.view;

import workflow.model.TripHandleRecord;

public interface TripDetailView  {

    String getTripId();

    void onSuccess(TripHandleRecord leaveApplyDetail);

    void onFinish();

}
