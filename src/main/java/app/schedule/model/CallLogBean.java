/*
 * Serializable record of one phone call: who was called and at which number, a readable duration,
 * a numeric call type with its label, the call time both as epoch milliseconds and as text, and
 * the contact returned once the call is added.
 */
package app.schedule.model;

import java.io.Serializable;

import crm.bean.CustomerContacter;

/**
 * 功能：通话记录对象
 * -----------------------------------------
 */
public class CallLogBean implements Serializable {
    /**
     * 通话人员姓名
     */
    public String name;

    /**
     * 拨打电话号码
     */
    public String phoneNum;

    /**
     * 通话时间长， eg，16秒，1分20秒
     */
    public String duration;

    /**
     * 通话类型
     */
    public int callType;

    /**
     * 通话类型，对应callType字典
     */
    public String callTypeStr;

    /**
     * 通话时间戳，eg:1545547673012
     */
    public long callTimestamp;

    /**
     * 通话时间，eg:12-23 09:10:83
     */
    public String callTimeStr;

    /**
     * 添加后返回的数据
     */
    public CustomerContacter contacterBean;

    @Override
    public String toString() {
        // Labels itself CrmScheduleCallLogBean and prints all eight fields, with contacterBean
        // printed through its own toString.
        return "CrmScheduleCallLogBean{" +
        "name='" + name + '\'' +
        ", phoneNum='" + phoneNum + '\'' +
        ", duration='" + duration + '\'' +
        ", callType=" + callType +
        ", callTypeStr='" + callTypeStr + '\'' +
        ", callTimestamp=" + callTimestamp +
        ", callTimeStr='" + callTimeStr + '\'' +
        ", contacterBean=" + contacterBean +
        '}';
    }
}
