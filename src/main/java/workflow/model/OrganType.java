/*
 * Pairs an organisation with a type, keeping its names, ids and sort number as private strings.
 * The getters turn a null field into an empty string. toMap copies the raw fields and so keeps
 * nulls, while toString reads through the getters.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 机构与类型关联实体类
 *
 */

public class OrganType implements Serializable {

    private String name;    // 类型名称
    private String organName;   // 机构名称
    private String rootId;  // 机构id
    private String sortnum; // 排序编号
    private String typeId;  // 类型id

    /**
     * Returns an empty string when name was never set or was set to null, so the result is never
     * null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganName() {
        return organName == null ? "" : organName;
    }

    public String getRootId() {
        return rootId == null ? "" : rootId;
    }

    /**
     * The sort number is text, so comparing getSortnum() results orders "10" before "9".
     */
    public String getSortnum() {
        return sortnum == null ? "" : sortnum;
    }

    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setSortnum(String sortnum) {
        this.sortnum = sortnum;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * The keys match the field names, and the values come straight from the fields rather than
     * from the getters. An unset rootId therefore gives a "rootId" key mapped to null, which
     * HashMap allows. Iterating the map follows HashMap's order, not the order of the put calls.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("organName", organName);
        map.put("rootId", rootId);
        map.put("sortnum", sortnum);
        map.put("typeId", typeId);
        return map;
    }

    @Override
    public String toString() {
        // Each field adds one segment: a space, a brace, the quoted key, a colon and an opening
        // quote, then the getter's value. With only name set to A, the result is {"name":"A
        // {"organName":" {"rootId":" {"sortnum":" {"typeId":" and nothing follows the last value.
        return new StringBuffer(" {\"name\":\"")
                .append(getName()).append(" {\"organName\":\"")
                .append(getOrganName()).append(" {\"rootId\":\"")
                .append(getRootId()).append(" {\"sortnum\":\"")
                .append(getSortnum()).append(" {\"typeId\":\"")
                .append(getTypeId()).toString();
    }
}
