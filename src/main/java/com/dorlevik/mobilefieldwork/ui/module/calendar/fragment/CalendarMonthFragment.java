/*
 * Month page of the calendar that, when its arguments ask for it, queries the schedule-calendar
 * endpoint for the range it shows and hands the returned date string to setEventDateFilter.
 * newInstance packs the date, the first weekday and the fetch flag into arguments. onViewCreated
 * reads the flag back, and each later updateDays call sends the first and last shown days as the
 * range.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.AppConfig;
import response.ErrorInfo;
import http.HttpRequest;
import app.log2.Logger;
import app.transfer.TransferCallback;
import app.util.IntentKeys;
import app.util.JsonUtils;

import calendar.CalendarBean;

import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarDateUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CalendarMonthFragment extends CalendarAbsViewFragment {

    /**
     * Stays false until onViewCreated copies it from the arguments, so updateDays calls before
     * that make no request.
     */
    public boolean fetchDateFromServer = false;

    public static Fragment newInstance(Calendar calendar, CalendarDateUtils.WeekStart weekStart) {
        // The two-argument form never fetches from the server.
        return newInstance(calendar, weekStart, false);
    }

    public static Fragment newInstance(Calendar calendar, CalendarDateUtils.WeekStart weekStart, boolean fetchDateFromServer) {
        Fragment monthFragment = new CalendarMonthFragment();
        Bundle args = new Bundle();
        args.putSerializable(IntentKeys.EXTRA_DATA, calendar);
        args.putSerializable(AppConfig.firstDayInWeekKey, weekStart);
        // This key must match the one read back in onViewCreated.
        args.putBoolean("extra_boolean", fetchDateFromServer);
        monthFragment.setArguments(args);
        return monthFragment;
    }

    public static Fragment newInstance(Calendar calendar, boolean fetchDateFromServer) {
        // Falls back to a week that starts on Sunday.
        return newInstance(calendar, CalendarDateUtils.WeekStart.SUNDAY, fetchDateFromServer);
    }

    @Override
    public void updateDays(List<CalendarBean> beans) {
        super.updateDays(beans);

        if (!fetchDateFromServer) {
            return;
        }

        // The adapter holds the days just shown, so its first and last items bound the requested
        // range.
        final CalendarBean first = (CalendarBean) getAdapter().getItem(0);
        final CalendarBean last = (CalendarBean) getAdapter().getItem(getAdapter().getCount() - 1);
        Logger.debug("first = " + first.toString());
        Logger.debug("last = " + last.toString());

        JSONObject jsonObject = new JSONObject();
        // Each date becomes the year followed by a two-digit month and day; monthOfYear 3 with
        // dayOfMonth 5 gives the year then "0305".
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
                // A reply without a "result" object, or with an empty "date", leaves the filter as
                // it was; onError and onFinish do nothing, so failures change nothing on screen.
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
        // getArguments is null when the fragment was built without newInstance, and the flag then
        // stays false.
        if (getArguments() != null) {
            fetchDateFromServer = getArguments().getBoolean("extra_boolean");
        }
    }
}
