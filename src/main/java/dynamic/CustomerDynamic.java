package dynamic;

import java.io.Serializable;
import java.util.List;

import model.PraiseUser;
import model.ShareComment;

/**
 * 动态分享
 */
public class CustomerDynamic implements Serializable {
    /** 分享ID */
    public String shareId;
    /** 分享人ID */
    public String shareUserId;
    /** 分享人姓名 */
    public String shareUserName;
    /** 分享人头像 */
    public String userImg;
    /** 分享内容 */
    public String shareContent;
    /** 分享日期 yyyy-MM-dd HH:mm:ss */
    public String shareDate;
    /** 图片地址，逗号分隔 */
    public String photoImage;
    /** 当前用户是否已点赞："2" 已点 */
    public String isPraise;
    /** 评论列表 */
    public List<ShareComment> shareComments;
    /** 点赞人列表 */
    public List<PraiseUser> praiseUserList;
    /** 列表显示用：是否显示日期、月、日 */
    public boolean isShowDate = true;
    public String month;
    public String day;
    /** 分享人部门 */
    public String deptName;
    /** 点赞人姓名，逗号分隔 */
    public String praiseUsers;
    /** 发布来源（手机型号） */
    public String mobileType;
    /** 发布地址 */
    public String shareAddr;
    /** 客户动态：动作（1 新建，2 修改，3 删除） */
    public String dynamicType;
    /** 客户动态：关联业务类型（1 客户，2 联系人，3 商机，4 合同） */
    public String relateDataType;
    /** 客户动态：关联业务的标题 */
    public String linkTitle;
    /** 客户动态：修改的内容（修改前/修改后） */
    public List<crm.bean.Cooperation> cooperationContent;
    /** 列表显示用：修改内容是否展开 */
    public boolean isExpand;
}
