/*
 * Holds one reply to a notice as ten text fields in a Serializable holder, the element type of
 * NoticeDetail's reply list. Each getter replaces null with an empty string, so a reply with
 * missing fields still yields usable values. No toString is declared, so printing an instance
 * gives Object's default form rather than its fields.
 */
package app.notice;

import java.io.Serializable;

public class NoticeReplyItem implements Serializable {

  /**
   * affairId and affairDetailId are separate keys: a reply carries both, and nothing here checks
   * that affairId matches the notice the reply sits under.
   */
  private String affairBody;
  private String affairDetailId;
  private String affairId;
  private String belongUnitStruId;
  private String groupOaId;
  private String inputDate;
  private String replyUserPhoto;
  private String userDeptName;
  private String userId;
  private String userName;

  public String getAffairBody() {
    return affairBody == null ? "" : affairBody;
  }

  public String getAffairDetailId() {
    return affairDetailId == null ? "" : affairDetailId;
  }

  public String getAffairId() {
    return affairId == null ? "" : affairId;
  }

  public String getBelongUnitStruId() {
    return belongUnitStruId == null ? "" : belongUnitStruId;
  }

  public String getGroupOaId() {
    return groupOaId == null ? "" : groupOaId;
  }

  public String getInputDate() {
    return inputDate == null ? "" : inputDate;
  }

  public String getReplyUserPhoto() {
    return replyUserPhoto == null ? "" : replyUserPhoto;
  }

  public String getUserDeptName() {
    return userDeptName == null ? "" : userDeptName;
  }

  public String getUserId() {
    return userId == null ? "" : userId;
  }

  public String getUserName() {
    return userName == null ? "" : userName;
  }

  /**
   * Setters store null as given; the empty-string fallback is applied only when reading, so the
   * field itself stays null.
   */
  public void setAffairBody(String affairBody) {
    this.affairBody = affairBody;
  }

  public void setAffairDetailId(String affairDetailId) {
    this.affairDetailId = affairDetailId;
  }

  public void setAffairId(String affairId) {
    this.affairId = affairId;
  }

  public void setBelongUnitStruId(String belongUnitStruId) {
    this.belongUnitStruId = belongUnitStruId;
  }

  public void setGroupOaId(String groupOaId) {
    this.groupOaId = groupOaId;
  }

  public void setInputDate(String inputDate) {
    this.inputDate = inputDate;
  }

  public void setReplyUserPhoto(String replyUserPhoto) {
    this.replyUserPhoto = replyUserPhoto;
  }

  public void setUserDeptName(String userDeptName) {
    this.userDeptName = userDeptName;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

}
