package mapper;

import org.json.JSONObject;

import app.util.JsonUtils;
import dailyreport.model.DailyDayItem;
import dailyreport.model.FeedbackItem;
import dailyreport.model.WeekInfo;

/**
 * 日志、周报、反馈的 json 转换
 */
public class JsonMapper {

    public static DailyDayItem parseDailyItem(JSONObject json) {
        DailyDayItem item = new DailyDayItem();
        item.setDailyId(JsonUtils.optStringSafely(json, "DAILY_ID"));
        item.setStaffId(JsonUtils.optStringSafely(json, "STAFF_ID"));
        item.setDate(JsonUtils.optStringSafely(json, "DAILY_DATE"));
        item.setDailyTitle(JsonUtils.optStringSafely(json, "DAILY_TITLE"));
        item.setDailySummary(JsonUtils.optStringSafely(json, "DAILY_SUMMARY"));
        item.setDailyType(JsonUtils.optStringSafely(json, "DAILY_TYPE"));
        item.setTrip(JsonUtils.optStringSafely(json, "TRIP"));
        item.setXiuxi(JsonUtils.optStringSafely(json, "IS_XIUXI"));
        item.setEmeLevel(JsonUtils.optStringSafely(json, "EME_LEVEL"));
        item.setOvertime(JsonUtils.optStringSafely(json, "IS_OVERTIME"));
        item.setFinishState(JsonUtils.optStringSafely(json, "FINISH_STATE"));
        item.setWorkPlace(JsonUtils.optStringSafely(json, "WORK_PLACE"));
        item.setWeekId(JsonUtils.optStringSafely(json, "WEEKLY_ID"));
        return item;
    }

    public static FeedbackItem parseFeedbackItem(JSONObject json) {
        FeedbackItem item = new FeedbackItem();
        item.setName(JsonUtils.optStringSafely(json, "STAFF_NAME"));
        item.setContent(JsonUtils.optStringSafely(json, "CONTENT"));
        item.setTime(JsonUtils.optStringSafely(json, "CREATE_TIME"));
        return item;
    }

    public static WeekInfo toWeekInfo(JSONObject json) {
        WeekInfo info = new WeekInfo();
        info.setWeekId(JsonUtils.optStringSafely(json, "WEEKLY_ID"));
        info.setStaffId(JsonUtils.optStringSafely(json, "STAFF_ID"));
        info.setStartDate(JsonUtils.optStringSafely(json, "START_DATE"));
        info.setEndDate(JsonUtils.optStringSafely(json, "END_DATE"));
        info.setWeekType(JsonUtils.optStringSafely(json, "WEEKLY_TYPE"));
        info.setInUse(JsonUtils.optStringSafely(json, "IN_USE"));
        info.setDailySummary(JsonUtils.optStringSafely(json, "SUMMARY"));
        return info;
    }
}
