package contact;

/**
 * 通讯录详情中的一行字段
 */
public class ContactDetailField {
    public String aliasName;
    public String value;
    /** 点击整行时打开的Intent URI */
    public String fieldContent;
    public boolean isShowPhone;
    public boolean isShowPhone4Giti;
}
