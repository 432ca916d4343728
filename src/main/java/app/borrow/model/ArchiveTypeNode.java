/*
 * Serializable node of a type hierarchy. Each node carries its own id, its parent id and a list of
 * child nodes, so a tree can be built by nesting lists or by linking ids to parent ids. Selection
 * state and the pyFirstStr and parent name strings sit in public fields that other code reads and
 * writes directly.
 */
package app.borrow.model;

import java.io.Serializable;
import java.util.List;

public class ArchiveTypeNode implements Serializable
{
    private String fi_type_id;
    private String fi_name;
    /**
     * Children of this node. Unlike the string getters, getTypeList returns null when the list was
     * never set, so callers must check before iterating.
     */
    private List<ArchiveTypeNode> typeList;
    private String fi_type_pid;
    public String pyFirstStr;
    /**
     * 记录父级别文件夹的名字
     */
    public String parent_fi_name;
    public boolean isSelected = false;
    public boolean isParentSelected = false;

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public String getFi_type_pid() {
        return fi_type_pid == null ? "" : fi_type_pid;
    }

    public List<ArchiveTypeNode> getTypeList() {
        return typeList;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public void setFi_type_pid(String fi_type_pid) {
        this.fi_type_pid = fi_type_pid;
    }

    public void setTypeList(List<ArchiveTypeNode> typeList) {
        this.typeList = typeList;
    }
    @Override
    public String toString() {
        // Printing typeList calls toString on each child in turn, so the text nests the whole
        // subtree below this node.
        return "ArchiveBrowContentBean{" +
                "fi_type_id='" + fi_type_id + '\'' +
                ", fi_name='" + fi_name + '\'' +
                ", typeList=" + typeList +
                ", fi_type_pid='" + fi_type_pid + '\'' +
                ", pyFirstStr='" + pyFirstStr + '\'' +
                ", isSelected=" + isSelected +
                ", parent_fi_name='" + parent_fi_name + '\'' +
                ", isParentSelected=" + isParentSelected +
                '}';
    }
}
