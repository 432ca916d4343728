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

    @Override
    public String toString() {
        return "OrgDeptBean{struId='" + struId + "', struName='" + struName + "', parentStruId='" + parentStruId
                + "', level=" + level + "}";
    }
}
