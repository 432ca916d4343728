package contact;

import java.util.List;

/**
 * 通讯录详情页展示的数据
 */
public class ContactDetailDisplay {
    public String userId;
    public String userName;
    public String mobilePhone;
    public String userPhoto;
    public String postName;
    public List<ContactDetailField> variableList;
}
