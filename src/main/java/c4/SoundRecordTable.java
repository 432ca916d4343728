package c4;

import dbwrap._SoundRecordBeanWrap;

/**
 * 录音表：表名、主键列、排序列（创建时间）
 */
public final class SoundRecordTable {
    public static String tableName() {
        return _SoundRecordBeanWrap.tabName;
    }

    public static String idColumn() {
        return _SoundRecordBeanWrap._id;
    }

    public static String orderColumn() {
        return _SoundRecordBeanWrap.c_date;
    }

    private SoundRecordTable() {
    }
}
