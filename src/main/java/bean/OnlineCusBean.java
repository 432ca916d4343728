/*
 * Serializable, mutable record for an article entry with ids, tag, title and URL. articleList
 * holds child entries of the same type, so entries form a tree that toString prints through each
 * child's toString.
 */
package bean;

import java.io.Serializable;
import java.util.List;

public class OnlineCusBean implements Serializable {
    public String id;
    public String userId;
    public String tagName;
    public String title;
    public String articleId;
    public String articleUrl;
    /**
     * Left null unless assigned. Java serialization of the whole bean also needs the assigned List
     * implementation to be serializable.
     */
    public List<OnlineCusBean> articleList;

    @Override
    public String toString() {
        return "MeOnlineCusBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", title='" + title + '\'' +
                ", articleId='" + articleId + '\'' +
                ", articleUrl='" + articleUrl + '\'' +
                ", articleList=" + articleList +
                '}';
    }
}
