/*
 * The serializable nested JSON object of a message item. It holds an id and a content type, with a
 * toString for logging.
 */
package app.msg;

import java.io.Serializable;

public class SysMsgRemindListJsonBean implements Serializable {
    public String r_id;
    public String contentType;

    @Override
    public String toString() {
        return "SysMsgRemindListJsonBean{" +
                "r_id='" + r_id + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
