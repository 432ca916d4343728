package model;

import java.io.Serializable;

/**
 * 点赞人
 */
public class PraiseUser implements Serializable {
    public String praiseUserId;
    public String praiseUserName;
    public String praiseUserDeptName;
    public String praiseUserPhoto;
}
