package model;

import java.io.Serializable;
import java.util.List;

/**
 * 组织/部门树节点
 */
public class OrgDeptBean implements Serializable {
    public String struId;
    public String struName;
    public String parentStruId;
    public String struTreeCode;
    public String struType;
    public String inUse;
    public List<OrgDeptBean> subList;
    public transient OrgDeptBean parent;
    public int level;
    public boolean isSelected;
    /** 下级数量 */
    public int subSize;
    /** 人员数量 */
    public int userCount;
    /** 是否收起 */
    public boolean isFold;

    /**
     * 是否有上级节点处于收起状态
     */
    public boolean isParentFold() {
        OrgDeptBean p = parent;
        while (p != null) {
            if (p.isFold) {
                return true;
            }
            p = p.parent;
        }
        return false;
    }

    @Override
    public String toString() {
        return "OrgDeptBean{struId='" + struId + "', struName='" + struName + "', parentStruId='" + parentStruId
                + "', level=" + level + "}";
    }
}
