package model;

import java.io.Serializable;
import java.util.List;

/**
 * 组织树节点（部门或人员，struType 为 "4" 时是人员）
 */
public class OrgTreeNode implements Serializable {
    public String user_id;
    public String user_name;
    public String dept_name;
    public String userPhoto;
    public String stru_name;
    public String struType;
    public String subSize;
    public List<OrgTreeNode> subList;
    public transient OrgTreeNode parent;
    public int level;
    public boolean isFold;

    /**
     * 是否有上级节点处于收起状态
     */
    public boolean isParentFold() {
        OrgTreeNode p = parent;
        while (p != null) {
            if (p.isFold) {
                return true;
            }
            p = p.parent;
        }
        return false;
    }
}
