/*
 * Week page of the calendar that fills its grid from CalendarDateUtils.getWeekDays with no leading
 * blanks. When the fetch flag is set, it also requests the server's date string for the shown
 * range and hands it to setEventDateFilter. newInstance stores the date and flag as arguments,
 * onViewCreated reads the flag back, and updateDays uses it on each refresh.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarDateUtils;

import calendar.CalendarBean;

import response.ErrorInfo;
import http.HttpRequest;
import app.log2.Logger;
import app.transfer.TransferCallback;
import app.util.IntentKeys;
import app.util.JsonUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CalendarWeekFragment extends CalendarAbsViewFragment {

    /**
     * False until onViewCreated reads the argument, so earlier updateDays calls send nothing.
     */
    public boolean fetchDateFromServer = false;

    /**
     * Unlike the month page, no week-start argument is stored here.
     */
    public static Fragment newInstance(Calendar calendar, boolean fetchDataFromServer) {
        Fragment weekFragment = new CalendarWeekFragment();
        Bundle args = new Bundle();
        args.putSerializable(IntentKeys.EXTRA_DATA, calendar);
        args.putBoolean("extra_boolean", fetchDataFromServer);
        weekFragment.setArguments(args);
        return weekFragment;
    }

    @Override
    public List<CalendarBean> getDays(Calendar calendar) {
        // Days come from the week containing the given date rather than from a month grid.
        return CalendarDateUtils.getWeekDays(calendar);
    }

    @Override
    public int getOtherMonthColor() {
        // Days outside the current month use the normal day colour, so they look like any other
        // day in the row.
        return getResources().getColor(R.color.calendar_normday_color);
    }

    @Override
    public int getLeadingBlankCount(List<CalendarBean> days) {
        // The row starts at its first day, so no blank cells are placed before it.
        return 0;
    }

    @Override
    public void updateDays(List<CalendarBean> beans) {
        super.updateDays(beans);
        if (!fetchDateFromServer) {
            return;
        }

        // First and last adapter items bound the request to the days this page shows.
        final CalendarBean first = (CalendarBean) getAdapter().getItem(0);
        final CalendarBean last = (CalendarBean) getAdapter().getItem(getAdapter().getCount() - 1);
        Logger.debug("first = " + first.toString());
        Logger.debug("last = " + last.toString());

        JSONObject jsonObject = new JSONObject();
        // The end date uses the same year, two-digit month and two-digit day layout as startTime.
        JsonUtils.putSafely(jsonObject, "startTime", first.year + String.format("%02d", first.monthOfYear) + String.format("%02d", first.dayOfMonth));
        JsonUtils.putSafely(jsonObject, "endTime", last.year + String.format("%02d", last.monthOfYear) + String.format("%02d", last.dayOfMonth));

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getScheduleHomeCalendar");
        requestBuilder.setBody(jsonObject.toString());

        TransferCallback callback = new TransferCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String result) {
                Logger.debug(result);
                JSONObject resultObj = JsonUtils.parseJsonSafely(result);
                // A missing "result" object or an empty "date" returns without touching the
                // filter, and errors are ignored.
                JSONObject dataObj = resultObj.optJSONObject("result");
                if (dataObj == null) {
                    return;
                }

                String date = dataObj.optString("date");
                if (!TextUtils.isEmpty(date)) {
                    setEventDateFilter(date);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
            }
        };
        HttpHelper.getWithCallback(getActivity(), requestBuilder, callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one written by newInstance.
            fetchDateFromServer = getArguments().getBoolean("extra_boolean");
        }
    }

}
