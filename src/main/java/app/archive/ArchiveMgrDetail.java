/*
 * Carries per-category archive counts: category id and name, the count waiting to be sent, the
 * total file count and the borrow count, all kept as strings. Every getter maps null to an empty
 * string, so a bean filled from partial data shows blank fields instead of failing.
 */
package app.archive;

import java.io.Serializable;

public class ArchiveMgrDetail implements Serializable{
    private String fi_type_id;// 分类ID
    private String fi_name;// 分类名称
    /**
     * Counts are stored as text, not numbers; parse them before doing arithmetic, and expect ""
     * when a count is unset.
     */
    private String wfl_wjsl;// 待发送文件总数
    private String wjsl;// 文件总数
    private String xlsl;// 借阅数量

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    public String getWfl_wjsl() {
        return wfl_wjsl == null ? "" : wfl_wjsl;
    }

    public void setWfl_wjsl(String wfl_wjsl) {
        this.wfl_wjsl = wfl_wjsl;
    }

    public String getWjsl() {
        return wjsl == null ? "" : wjsl;
    }

    public void setWjsl(String wjsl) {
        this.wjsl = wjsl;
    }

    public String getXlsl() {
        return xlsl == null ? "" : xlsl;
    }

    public void setXlsl(String xlsl) {
        this.xlsl = xlsl;
    }

    @Override
    public String toString() {
        // toString prints the raw fields, so unset ones appear as null here even though the
        // getters would return "".
        return "ArchiveMgrDetailBean{" +
                "fi_type_id='" + fi_type_id + '\'' +
                ", fi_name='" + fi_name + '\'' +
                ", wfl_wjsl='" + wfl_wjsl + '\'' +
                ", wjsl='" + wjsl + '\'' +
                ", xlsl='" + xlsl + '\'' +
                '}';
    }
}
