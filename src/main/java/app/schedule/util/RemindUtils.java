/*
 * Static helpers for the schedule reminder screens: a reverse lookup across two parallel arrays, a
 * metres or kilometres distance label, and the fixed list of reminder channels.
 */
package app.schedule.util;

import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import java.util.ArrayList;
import java.util.List;

import popup.RemindItem;

public class RemindUtils {
    /**
     * 在values中查找value，返回keys中相同位置的值；找不到时返回空串。
     */
    public static String findKeyByValue(String[] keys, String[] values, String value) {
        // The loop runs to keys.length, so values must be at least as long. The first match wins:
        // keys {"0","1"} with values {"a","b"} and value "b" gives "1".
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0; i < keys.length; i++) {
                if (values[i].equals(value)) {
                    return keys[i];
                }
            }

        }
        return "";
    }

    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        // Throws NumberFormatException for text that is not a number.
        double distanceDbl = Double.valueOf(distance);
        if (distanceDbl < 1000) {
            // The check uses the unrounded value, so "999.6" gives "1000米".
            return Math.round(distanceDbl) + "米";
        } else {
            // Kilometres keep one decimal: 1234 becomes 12.34, which rounds to 12, then 1.2,
            // giving "1.2千米".
            distanceDbl = Math.round(distanceDbl / 1000 * 10) / 10.0;
            return distanceDbl + "千米";
        }
    }

    public static String defaultValue = "";

    public static List<RemindItem> buildRemindList(Context context) {
        List<RemindItem> remindList = new ArrayList<>();
        // Phone is the first item and is both selected and force-selected; the other two leave
        // isSelected and isForceSelected unset here.
        RemindItem mPhone = new RemindItem();
        mPhone.title = context.getString(R.string.work_crm_remind_phone_txt);
        mPhone.remark = context.getString(R.string.work_crm_remind_phone_remark);
        mPhone.ImgResId = R.drawable.work_crm_schedule_phone;
        mPhone.remindMothed = "0";
        mPhone.isSelected = true;
        mPhone.isForceSelected = true;
        remindList.add(mPhone);

        RemindItem mWeChat = new RemindItem();
        mWeChat.title = context.getString(R.string.work_crm_remind_wechat_txt);
        mWeChat.remark = context.getString(R.string.work_crm_remind_wechat_remark);
        mWeChat.ImgResId = R.drawable.work_crm_schedule_wechat;
        mWeChat.remindMothed = "1";
        remindList.add(mWeChat);

        RemindItem mEmail = new RemindItem();
        mEmail.title = context.getString(R.string.work_crm_remind_email_txt);
        mEmail.remark = context.getString(R.string.work_crm_remind_email_remark);
        mEmail.ImgResId = R.drawable.work_crm_schedule_email;
        mEmail.remindMothed = "2";
        remindList.add(mEmail);

        return remindList;
    }
}
