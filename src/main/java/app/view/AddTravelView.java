/*
 * Supplies start and end times, a title, the from and to addresses, and each address's latitude
 * and longitude as strings. It receives the created trip application or a finish call.
 */
package app.view;

import workflow.model.TripApplication;

public interface AddTravelView {

    String getEndTime();

    String getStartTime();

    String getTripTitle();

    String getTripFromAddr();

    String getTripToAddr();

    String fromLatitude();
    String fromLongitude();
    String toLatitude();
    String toLongitude();

    void onSuccessByAddTravel(TripApplication tripApplication);

    void onFinishByAddTravel();
}
