package popup;

import java.io.Serializable;

/**
 * 日程提醒方式条目
 */
public class RemindItem implements Serializable {
    public String title;            // 提醒方式名称
    public String remark;           // 说明
    public int ImgResId;            // 图标
    public String remindMothed;     // 提醒方式值：0 短信/电话，1 微信，2 邮件
    public boolean isSelected;      // 是否选中
    public boolean isForceSelected; // 是否必选（不可取消）
}
