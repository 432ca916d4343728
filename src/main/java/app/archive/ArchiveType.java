/*
 * Models a node in an archive category tree: each type has its own id, a parent id and a list of
 * child types of the same class. A whole hierarchy can therefore be serialized as one object.
 */
package app.archive;

import java.io.Serializable;
import java.util.List;

public class ArchiveType implements Serializable{
    private String fi_type_id;// 分类ID
    /**
     * Parent id; unlike the getters for id and name, getFi_type_pid returns null when this is
     * unset.
     */
    private String fi_type_pid;
    private String fi_name;
    private List<ArchiveType> typeList;
    public static final int ARCHIVE_TYPE=0;
    public static final int ARCHIVE_FTYPE=1;

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public String getFi_type_pid() {
        return fi_type_pid;
    }

    public void setFi_type_pid(String fi_type_pid) {
        this.fi_type_pid = fi_type_pid;
    }

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    public List<ArchiveType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ArchiveType> typeList) {
        this.typeList = typeList;
    }
}
