package networkcheck;

import java.io.Serializable;

/**
 * 网络检测项：名称#链接#类型(0接口 1PC首页 2外网)#方法，及检测结果
 */
public class NetworkCheckItem implements Serializable {
    public String name;
    public String url;
    public String type;
    public String method;
    public String status;
    public int statusCode;
    public int bytesReceived;
    public long startTimestamp = -1L;
    public long endTimestamp = -1L;

    /** 状态码在 100..399 之间视为访问正常 */
    public boolean isSuccessful() {
        return statusCode >= 100 && statusCode < 400;
    }

    @Override
    public String toString() {
        return "NetworkCheckItem{name=" + name + ", url=" + url + ", type=" + type + ", method=" + method
                + ", status=" + status + ", statusCode=" + statusCode + '}';
    }
}
