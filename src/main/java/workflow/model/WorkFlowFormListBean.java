/*
 * Carries one workflow form list entry as a serializable bean: its id, name, code, type, URL,
 * owning department, root and parent ids, and two flag strings, with every field a String. Getters
 * replace null with the empty string and setters store values unchanged. toString reads the fields
 * directly, so a field that was never set shows as "" through its getter but as null in the
 * toString text.
 */
package workflow.model;

import java.io.Serializable;

public class WorkFlowFormListBean implements Serializable {
    private String operatTime; //操作时间
    private String belongStruId; //所属部门
    private String formType;
    /**
     * rootId and parentFromId are plain strings; nothing in this class checks that they name
     * existing forms or that they differ from formId.
     */
    private String rootId;
    private String parentFromId;
    private String belongStruName; //部门名称
    private String code;
    private String formUrl; //表单url
    private String operator; //操作者
    /**
     * isMust and inUse are strings rather than booleans, and nothing here restricts their values,
     * so whatever encoding callers use is kept verbatim.
     */
    private String isMust;
    private String inUse;
    private String formId; //id
    private String name; //表单名称

    /**
     * Each getter in this class follows one rule: a null field yields "", any other value is
     * returned as stored. For example, a bean whose code was never set returns "" from getCode(),
     * and one set to "A1" returns "A1".
     */
    public String getBelongStruId() {
        if (belongStruId == null) {
            return "";
        }
        return belongStruId;
    }

    public String getBelongStruName() {
        if (belongStruName == null) {
            return "";
        }
        return belongStruName;
    }

    public String getCode() {
        if (code == null) {
            return "";
        }
        return code;
    }

    public String getFormId() {
        if (formId == null) {
            return "";
        }
        return formId;
    }

    public String getFormType() {
        if (formType == null) {
            return "";
        }
        return formType;
    }

    public String getFormUrl() {
        if (formUrl == null) {
            return "";
        }
        return formUrl;
    }

    public String getInUse() {
        if (inUse == null) {
            return "";
        }
        return inUse;
    }

    public String getIsMust() {
        if (isMust == null) {
            return "";
        }
        return isMust;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public String getOperatTime() {
        if (operatTime == null) {
            return "";
        }
        return operatTime;
    }

    public String getOperator() {
        if (operator == null) {
            return "";
        }
        return operator;
    }

    public String getParentFromId() {
        if (parentFromId == null) {
            return "";
        }
        return parentFromId;
    }

    public String getRootId() {
        if (rootId == null) {
            return "";
        }
        return rootId;
    }

    /**
     * Setters accept null and do not convert it, so the null stays in the field until a getter
     * masks it as "".
     */
    public void setBelongStruId(String belongStruId) {
        this.belongStruId = belongStruId;
    }

    public void setBelongStruName(String belongStruName) {
        this.belongStruName = belongStruName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setIsMust(String isMust) {
        this.isMust = isMust;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatTime(String operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setParentFromId(String parentFromId) {
        this.parentFromId = parentFromId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    /**
     * Builds the text from the fields, not the getters, so unset fields print as null, e.g.
     * name='null'. Values sit between single quotes without escaping, so a quote inside a value
     * appears as is. Field order follows the declarations, starting with operatTime.
     */
    @Override
    public String toString() {
        return "WorkFlowFormListBean{" +
                "operatTime='" + operatTime + '\'' +
                ", belongStruId='" + belongStruId + '\'' +
                ", formType='" + formType + '\'' +
                ", rootId='" + rootId + '\'' +
                ", parentFromId='" + parentFromId + '\'' +
                ", belongStruName='" + belongStruName + '\'' +
                ", code='" + code + '\'' +
                ", formUrl='" + formUrl + '\'' +
                ", operator='" + operator + '\'' +
                ", isMust='" + isMust + '\'' +
                ", inUse='" + inUse + '\'' +
                ", formId='" + formId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
