package util;

import java.util.List;

import app.util.GsonUtil;

/**
 * 请假日期列表转 json 文本
 */
public class LeaveDateListFormatter {

    public static String format(List<?> leaveDateList) {
        return leaveDateList == null ? "" : GsonUtil.toJson(leaveDateList);
    }
}
