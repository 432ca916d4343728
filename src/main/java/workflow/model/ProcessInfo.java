/*
 * Holds one process record as a flat set of string properties, with plain accessors and two export
 * forms. Getters replace a null field with an empty string, except getCurrentHandle, which returns
 * whatever was stored. toMap copies the raw fields into a new HashMap, so unset fields appear as
 * keys with null values. toString reads through the getters, so it prints unset fields as empty
 * text. The currentHandle field appears in neither export. Instances share no state and need no
 * call order: setters may run in any order and may repeat, and the last value wins.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable lets instances go through Java object serialization; every field is a String, which
 * is itself serializable, so no field needs custom handling.
 */
public class ProcessInfo implements Serializable {
  
  /**
   * Every field is a String, including those named like times or numbers such as startTime,
   * operatTime, num1 and num2; nothing in the class parses or checks them, so whatever text a
   * setter receives is what the getter and both exports give back.
   */
  private String belongStruId;
  
  private String businessKey;
  
  private String char1;
  
  private String char2;
  
  private String createUserId;
  
  private String createUserName;
  
  /**
   * Within this class currentHandle is reached only through its own getter and setter: it skips
   * the null-to-empty substitution and is left out of toMap and toString.
   */
  private String currentHandle;
  
  private String currentState;
  
  private String defProcessId;
  
  private String flowType;
  
  private String formId;
  
  private String inUse;
  
  private String lastModifiedDate;
  
  private String lastModifiedUserId;
  
  private String num1;
  
  private String num2;
  
  private String operatTime;
  
  private String operator;
  
  private String packageId;
  
  private String processId;
  
  private String processName;
  
  private String processType;
  
  private String startTime;
  
  private String title;
  
  private String userPhoto;
  
  private String version;
  
  public String getBelongStruId() {
    // Reading a null field yields "" while the field itself stays null, and the null is what toMap
    // exports; a new instance returns "" here but maps belongStruId to null. Every getter below
    // does the same except getCurrentHandle.
    return (this.belongStruId == null) ? "" : this.belongStruId;
  }
  
  public String getBusinessKey() {
    return (this.businessKey == null) ? "" : this.businessKey;
  }
  
  public String getChar1() {
    return (this.char1 == null) ? "" : this.char1;
  }
  
  public String getChar2() {
    return (this.char2 == null) ? "" : this.char2;
  }
  
  public String getCreateUserId() {
    return (this.createUserId == null) ? "" : this.createUserId;
  }
  
  public String getCreateUserName() {
    return (this.createUserName == null) ? "" : this.createUserName;
  }
  
  public String getCurrentHandle() {
    // Returns the stored value unchanged, so this getter can give null when setCurrentHandle was
    // never called or was passed null.
    return this.currentHandle;
  }
  
  public String getCurrentState() {
    return (this.currentState == null) ? "" : this.currentState;
  }
  
  public String getDefProcessId() {
    return (this.defProcessId == null) ? "" : this.defProcessId;
  }
  
  public String getFlowType() {
    return (this.flowType == null) ? "" : this.flowType;
  }
  
  public String getFormId() {
    return (this.formId == null) ? "" : this.formId;
  }
  
  public String getInUse() {
    return (this.inUse == null) ? "" : this.inUse;
  }
  
  public String getLastModifiedDate() {
    return (this.lastModifiedDate == null) ? "" : this.lastModifiedDate;
  }
  
  public String getLastModifiedUserId() {
    return (this.lastModifiedUserId == null) ? "" : this.lastModifiedUserId;
  }
  
  public String getNum1() {
    return (this.num1 == null) ? "" : this.num1;
  }
  
  public String getNum2() {
    return (this.num2 == null) ? "" : this.num2;
  }
  
  public String getOperatTime() {
    return (this.operatTime == null) ? "" : this.operatTime;
  }
  
  public String getOperator() {
    return (this.operator == null) ? "" : this.operator;
  }
  
  public String getPackageId() {
    return (this.packageId == null) ? "" : this.packageId;
  }
  
  public String getProcessId() {
    return (this.processId == null) ? "" : this.processId;
  }
  
  public String getProcessName() {
    return (this.processName == null) ? "" : this.processName;
  }
  
  public String getProcessType() {
    return (this.processType == null) ? "" : this.processType;
  }
  
  public String getStartTime() {
    return (this.startTime == null) ? "" : this.startTime;
  }
  
  public String getTitle() {
    return (this.title == null) ? "" : this.title;
  }
  
  public String getUserPhoto() {
    return (this.userPhoto == null) ? "" : this.userPhoto;
  }
  
  public String getVersion() {
    return (this.version == null) ? "" : this.version;
  }
  
  /**
   * Setters store the argument without checks, so null is accepted and makes the field unset
   * again. Through the getters null and "" look the same, but toMap still tells them apart.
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
  
  public void setCreateUserId(String createUserId) {
    this.createUserId = createUserId;
  }
  
  public void setCreateUserName(String createUserName) {
    this.createUserName = createUserName;
  }
  
  /**
   * A null stored here comes back from getCurrentHandle as null, not as an empty string.
   */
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
   * Builds a fresh HashMap on each call from the raw fields rather than the getters, so every
   * listed key is present even when unset; with only title set to "A", get("title") is "A",
   * get("version") is null and containsKey("version") is true. The map is detached from the
   * object: later setter calls do not change it, and edits to it do not reach the object. HashMap
   * iteration order is unspecified, so the put order here sets no output order.
   */
  public Map<String, String> toMap() {
    Map<String, String> map = new HashMap<>();
    // Keys are literal strings matching the field names, so renaming a field leaves its key
    // unchanged, and a new field reaches neither this map nor toString until it is added to both
    // by hand.
    map.put("flowType", this.flowType);
    map.put("operatTime", this.operatTime);
    map.put("belongStruId", this.belongStruId);
    map.put("processId", this.processId);
    map.put("currentState", this.currentState);
    map.put("businessKey", this.businessKey);
    map.put("userPhoto", this.userPhoto);
    map.put("processName", this.processName);
    map.put("packageId", this.packageId);
    map.put("version", this.version);
    map.put("startTime", this.startTime);
    map.put("title", this.title);
    map.put("createUserName", this.createUserName);
    map.put("inUse", this.inUse);
    map.put("formId", this.formId);
    map.put("lastModifiedUserId", this.lastModifiedUserId);
    map.put("createUserId", this.createUserId);
    map.put("operator", this.operator);
    map.put("processType", this.processType);
    map.put("char1", this.char1);
    map.put("lastModifiedDate", this.lastModifiedDate);
    map.put("defProcessId", this.defProcessId);
    map.put("num2", this.num2);
    map.put("num1", this.num1);
    map.put("char2", this.char2);
    return map;
  }
  
  /**
   * Concatenates one segment per field, in the same key order as toMap. Each segment is a space,
   * an opening brace, the quoted key, a colon and an opening quote, followed directly by the
   * value. Values come through the getters, so unset fields print as nothing: with only title set
   * to "A", the title segment is {"title":"A and the version segment is {"version":".
   */
  @Override
  public String toString() {
    return (new StringBuffer())
      .append(" {\"flowType\":\"").append(getFlowType())
      .append(" {\"operatTime\":\"").append(getOperatTime())
      .append(" {\"belongStruId\":\"").append(getBelongStruId())
      .append(" {\"processId\":\"").append(getProcessId())
      .append(" {\"currentState\":\"").append(getCurrentState())
      .append(" {\"businessKey\":\"").append(getBusinessKey())
      .append(" {\"userPhoto\":\"").append(getUserPhoto())
      .append(" {\"processName\":\"").append(getProcessName())
      .append(" {\"packageId\":\"").append(getPackageId())
      .append(" {\"version\":\"").append(getVersion())
      .append(" {\"startTime\":\"").append(getStartTime())
      .append(" {\"title\":\"").append(getTitle())
      .append(" {\"createUserName\":\"").append(getCreateUserName())
      .append(" {\"inUse\":\"").append(getInUse())
      .append(" {\"formId\":\"").append(getFormId())
      .append(" {\"lastModifiedUserId\":\"").append(getLastModifiedUserId())
      .append(" {\"createUserId\":\"").append(getCreateUserId())
      .append(" {\"operator\":\"").append(getOperator())
      .append(" {\"processType\":\"").append(getProcessType())
      .append(" {\"char1\":\"").append(getChar1())
      .append(" {\"lastModifiedDate\":\"").append(getLastModifiedDate())
      .append(" {\"defProcessId\":\"").append(getDefProcessId())
      .append(" {\"num2\":\"").append(getNum2())
      .append(" {\"num1\":\"").append(getNum1())
      .append(" {\"char2\":\"").append(getChar2()).toString();
  }
}
