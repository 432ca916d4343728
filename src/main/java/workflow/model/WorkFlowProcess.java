/*
 * Represents one workflow process instance as a serializable bean of 27 String fields: process and
 * definition ids, title and name, state and current task, creator and last-modifier details, form
 * and business keys, and generic slots. Getters substitute the empty string for null, while
 * setters store values untouched. The two export methods read state differently: toMap copies the
 * raw fields, so unset ones map to null, while toString goes through the getters, so unset ones
 * become empty text. Neither export includes userPhoto or currentHandle, so those two are
 * reachable only through their own getters.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:工作流的实体类
 */
public class WorkFlowProcess implements Serializable{
    private String flowType; //工作流类型或者业务类型
    private String operatTime; //操作时间
    private String belongStruId; //所属部门
    /**
     * processId and defProcessId are independent strings; setting one never changes the other.
     */
    private String processId; //id
    private String currentState; //状态
    private String businessKey; //业务主键
    private String processName; //名称
    private String packageId; //包id
    private String version; //版本号
    private String startTime; //发起时间
    private String title; //标题
    private String createUserName; //创建人
    private String inUse; //数据状态
    private String formId; //业务表单id
    private String createUserDeptName; //创建人部门名称
    /**
     * lastModifiedUserId and lastModifiedDate change only through their own setters; no other
     * setter touches them.
     */
    private String lastModifiedUserId; //最后修改id
    private String createUserId; //创建人id
    private String operator; //操作者，数据操作人
    /**
     * processType is kept apart from flowType; this class sets up no relationship between the two.
     */
    private String processType;
    /**
     * char1, char2, num1 and num2 are generic String slots; num1 and num2 are never parsed, so any
     * text is accepted.
     */
    private String char1;
    private String lastModifiedDate; //最后修改日期
    private String defProcessId; //definitionId
    /**
     * userPhoto has a getter and setter but is written by neither toMap nor toString.
     */
    private String userPhoto;
    private String num2;
    private String num1;
    private String char2;
    /**
     * currentHandle, like userPhoto, is left out of both toMap and toString.
     */
    private String currentHandle; //当前任务

    /**
     * The no-argument constructor leaves every field null; no setter has to be called first,
     * because every getter falls back to "".
     */
    public WorkFlowProcess() {

    }

    /**
     * Every String getter below uses the same rule: null yields "", anything else is returned
     * unchanged. For instance, a process whose title was never set returns "" from getTitle() but
     * has title mapped to null in toMap().
     */
    public String getBelongStruId() {
        if (belongStruId==null){
            return "";
        }
        return belongStruId;
    }

    public String getBusinessKey() {
        if (businessKey==null){
            return "";
        }
        return businessKey;
    }

    public String getChar1() {
        if (char1==null){
            return "";
        }
        return char1;
    }

    public String getChar2() {
        if (char2==null){
            return "";
        }
        return char2;
    }

    public String getCreateUserDeptName() {
        if (createUserDeptName==null){
            return "";
        }
        return createUserDeptName;
    }

    public String getCreateUserId() {
        if (createUserId==null){
            return "";
        }
        return createUserId;
    }

    public String getCreateUserName() {
        if (createUserName==null){
            return "";
        }
        return createUserName;
    }

    public String getCurrentHandle() {
        if (currentHandle==null){
            return "";
        }
        return currentHandle;
    }

    public String getCurrentState() {
        if (currentState==null){
            return "";
        }
        return currentState;
    }

    public String getDefProcessId() {
        if (defProcessId==null){
            return "";
        }
        return defProcessId;
    }

    public String getFlowType() {
        if (flowType==null){
            return "";
        }
        return flowType;
    }

    /**
     * Reads this.formId explicitly, which behaves the same as the unqualified field access in the
     * other getters.
     */
    public String getFormId() {
        if (this.formId==null){
            return "";
        }
        return formId;
    }

    public String getInUse() {
        if (inUse==null){
            return "";
        }
        return inUse;
    }

    public String getLastModifiedDate() {
        if (lastModifiedDate==null){
            return "";
        }
        return lastModifiedDate;
    }

    public String getLastModifiedUserId() {
        if (lastModifiedUserId==null){
            return "";
        }
        return lastModifiedUserId;
    }

    public String getNum1() {
        if (num1==null){
            return "";
        }
        return num1;
    }

    public String getNum2() {
        if (num2==null){
            return "";
        }
        return num2;
    }

    public String getOperatTime() {
        if (this.operatTime==null){
            return "";
        }
        return operatTime;
    }

    public String getOperator() {
        if (operator==null){
            return "";
        }
        return operator;
    }

    public String getPackageId() {
        if (packageId==null){
            return "";
        }
        return packageId;
    }

    public String getProcessId() {
        if (processId==null){
            return "";
        }
        return processId;
    }

    public String getProcessName() {
        if (processName==null){
            return "";
        }
        return processName;
    }

    public String getProcessType() {
        if (processType==null){
            return "";
        }
        return processType;
    }

    public String getStartTime() {
        if (startTime==null){
            return "";
        }
        return startTime;
    }

    public String getTitle() {
        if (title==null){
            return "";
        }
        return title;
    }

    public String getUserPhoto() {
        if (userPhoto==null){
            return "";
        }
        return userPhoto;
    }

    public String getVersion() {
        if (version==null){
            return "";
        }
        return version;
    }

    /**
     * Setters neither validate nor convert their argument; setting null restores the unset state
     * that getters report as "".
     */
    public void setBelongStruId(String belongStruId) {
        this.belongStruId = belongStruId;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setCreateUserDeptName(String createUserDeptName) {
        this.createUserDeptName = createUserDeptName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCurrentHandle(String currentHandle) {
        this.currentHandle = currentHandle;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setDefProcessId(String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastModifiedUserId(String lastModifiedUserId) {
        this.lastModifiedUserId = lastModifiedUserId;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOperatTime(String operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Creates a new HashMap on each call, so changes to the returned map do not affect the bean,
     * and later setter calls do not alter a map already returned. Values are the raw fields rather
     * than getter results; HashMap accepts null values, so an unset field is still present as a
     * key, e.g. containsKey("title") is true while get("title") returns null. Iteration order is
     * not the order of the put calls.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        // Keys are the field names spelled exactly as declared; 25 entries are put, one per field
        // except userPhoto and currentHandle.
        map.put("flowType",
                this.flowType);
        map.put("operatTime",
                this.operatTime);
        map.put("belongStruId",
                this.belongStruId);
        map.put("processId",
                this.processId);
        map.put("currentState",
                this.currentState);
        map.put("businessKey",
                this.businessKey);
        map.put("processName",
                this.processName);
        map.put("packageId",
                this.packageId);
        map.put("version",
                this.version);
        map.put("startTime",
                this.startTime);
        map.put("title",
                this.title);
        map.put("createUserName",
                this.createUserName);
        map.put("inUse",
                this.inUse);
        map.put("formId",
                this.formId);
        map.put("createUserDeptName",
                this.createUserDeptName);
        map.put("lastModifiedUserId",
                this.lastModifiedUserId);
        map.put("createUserId",
                this.createUserId);
        map.put("operator",
                this.operator);
        map.put("processType",
                this.processType);
        map.put("char1", this.char1);
        map.put("lastModifiedDate",
                this.lastModifiedDate);
        map.put("defProcessId",
                this.defProcessId);
        map.put("num2",
                this.num2);
        map.put("num1",
                this.num1);
        map.put("char2",
                this.char2);
        return map;
    }

    /**
     * For each of the same 25 fields as toMap, appends the fixed prefix {"name":" (with a leading
     * space) and then the getter value, with nothing written after the value. With only flowType
     * set to A and every other field unset, the text begins {"flowType":"A {"operatTime":"
     * {"belongStruId":" and each later value is empty. Because values come from getters, the word
     * null never appears, and quotes inside a value are not escaped.
     */
    @Override
    public String toString() {
        // The StringBuffer is local to this call, so its synchronization has no effect on the
        // result.
        return new StringBuffer()
                .append(" {\"flowType\":\"")
                .append(getFlowType())
                .append(" {\"operatTime\":\"")
                .append(getOperatTime())
                .append(" {\"belongStruId\":\"")
                .append(getBelongStruId())
                .append(" {\"processId\":\"")
                .append(getProcessId())
                .append(" {\"currentState\":\"")
                .append(getCurrentState())
                .append(" {\"businessKey\":\"")
                .append(getBusinessKey())
                .append(" {\"processName\":\"")
                .append(getProcessName())
                .append(" {\"packageId\":\"")
                .append(getPackageId())
                .append(" {\"version\":\"")
                .append(getVersion())
                .append(" {\"startTime\":\"")
                .append(getStartTime())
                .append(" {\"title\":\"")
                .append(getTitle())
                .append(" {\"createUserName\":\"")
                .append(getCreateUserName())
                .append(" {\"inUse\":\"")
                .append(getInUse())
                .append(" {\"formId\":\"")
                .append(getFormId())
                .append(" {\"createUserDeptName\":\"")
                .append(getCreateUserDeptName())
                .append(" {\"lastModifiedUserId\":\"")
                .append(getLastModifiedUserId())
                .append(" {\"createUserId\":\"")
                .append(getCreateUserId())
                .append(" {\"operator\":\"")
                .append(getOperator())
                .append(" {\"processType\":\"")
                .append(getProcessType())
                .append(" {\"char1\":\"")
                .append(getChar1())
                .append(" {\"lastModifiedDate\":\"")
                .append(getLastModifiedDate())
                .append(" {\"defProcessId\":\"")
                .append(getDefProcessId())
                .append(" {\"num2\":\"")
                .append(getNum2())
                .append(" {\"num1\":\"")
                .append(getNum1())
                .append(" {\"char2\":\"")
                .append(getChar2())
                .toString();
    }
}
