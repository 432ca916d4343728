package dbwrap;

/**
 * 录音表（SoundRecordBean）的表名与列名
 */
public final class _SoundRecordBeanWrap {
    public static final String tabName = "sound_record";
    public static final String _id = "_id";
    public static final String user_id = "user_id";
    public static final String user_name = "user_name";
    public static final String title = "title";
    public static final String content = "content";
    public static final String demand_type = "demand_type";
    public static final String demand_module = "demand_module";
    public static final String demand_classify = "demand_classify";
    public static final String file_id = "file_id";
    public static final String file_name = "file_name";
    public static final String file_save_path = "file_save_path";
    public static final String file_loc_path = "file_loc_path";
    public static final String project_id = "project_id";
    public static final String project_name = "project_name";
    public static final String demand_assignee = "demand_assignee";
    public static final String demand_assignee_name = "demand_assignee_name";
    public static final String address = "address";
    public static final String file_size = "file_size";
    public static final String is_commit = "is_commit";
    public static final String c_date = "c_date";
    public static final String c_date_str = "c_date_str";

    private _SoundRecordBeanWrap() {
    }
}
