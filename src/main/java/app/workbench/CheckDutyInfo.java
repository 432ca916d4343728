package app.workbench;

import java.io.Serializable;

/**
 * 围栏签到（考勤值班）详情
 */
public class CheckDutyInfo implements Serializable {
    public String replyTime;   //签到时间
    public String address;     //签到地址
    public String longitude;   //经度
    public String latitude;    //纬度
    public String replyImage;  //签到照片

    @Override
    public String toString() {
        return "CheckDutyInfo{" +
                "replyTime='" + replyTime + '\'' +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", replyImage='" + replyImage + '\'' +
                '}';
    }
}
