package app.workbench;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 监督检查结果
 */
public class CheckResult implements Serializable {
    public String checkDetailId;
    public String staffName;
    public String checkTime;
    public String address;
    public String longitude;
    public String latitude;
    public String replyImage;
    public String replyState;

    public boolean hasLongitude() {
        return !TextUtils.isEmpty(longitude);
    }
}
