/*
 * Holds one row of a notice list as fourteen text fields in a Serializable holder filled through
 * setters. Every getter except getContentType replaces null with an empty string, so callers can
 * use values without a null check. Setters store values as given, null included, and the
 * substitution happens only on read. toString reads the raw fields, so unset values print as null.
 */
package app.notice;

import java.io.Serializable;

public class NoticeListItem implements Serializable {

  /**
   * Counts such as hits and flags such as isTop are kept as text; nothing here parses or checks
   * them, so whatever the source supplies is passed through unchanged.
   */
  private String hits;
  private String belongUnitStruId;
  private String title;
  private String replyDate;
  private String groupOaId;
  private String userName;
  private String formId;
  private String isTop;
  private String affairId;
  private String publishUserPhoto;
  private String userId;
  private String publishDate;
  private String imgUrl;
  private String contentType;

  public String getAffairId() {
    return affairId == null ? "" : affairId;
  }

  public String getBelongUnitStruId() {
    return belongUnitStruId == null ? "" : belongUnitStruId;
  }

  /**
   * The one getter with no empty-string fallback: an unset content type is returned as null, so
   * callers comparing it must guard against null.
   */
  public String getContentType() {
    return contentType;
  }

  public String getFormId() {
    return formId == null ? "" : formId;
  }

  public String getGroupOaId() {
    return groupOaId == null ? "" : groupOaId;
  }

  public String getHits() {
    return hits == null ? "" : hits;
  }

  public String getImgUrl() {
    return imgUrl == null ? "" : imgUrl;
  }

  public String getIsTop() {
    return isTop == null ? "" : isTop;
  }

  public String getPublishDate() {
    return publishDate == null ? "" : publishDate;
  }

  public String getPublishUserPhoto() {
    return publishUserPhoto == null ? "" : publishUserPhoto;
  }

  public String getReplyDate() {
    return replyDate == null ? "" : replyDate;
  }

  public String getTitle() {
    return title == null ? "" : title;
  }

  public String getUserId() {
    return userId == null ? "" : userId;
  }

  public String getUserName() {
    return userName == null ? "" : userName;
  }

  /**
   * Setters keep null as given; reading back through the getter yields an empty string for every
   * field except contentType.
   */
  public void setAffairId(String affairId) {
    this.affairId = affairId;
  }

  public void setBelongUnitStruId(String belongUnitStruId) {
    this.belongUnitStruId = belongUnitStruId;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setFormId(String formId) {
    this.formId = formId;
  }

  public void setGroupOaId(String groupOaId) {
    this.groupOaId = groupOaId;
  }

  public void setHits(String hits) {
    this.hits = hits;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setIsTop(String isTop) {
    this.isTop = isTop;
  }

  public void setPublishDate(String publishDate) {
    this.publishDate = publishDate;
  }

  public void setPublishUserPhoto(String publishUserPhoto) {
    this.publishUserPhoto = publishUserPhoto;
  }

  public void setReplyDate(String replyDate) {
    this.replyDate = replyDate;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Uses the fields, not the getters, so the output shows null where a getter would return an
   * empty string, which tells unset apart from empty when debugging.
   */
  @Override
  public String toString() {
    return "NoticeListBean{" +
      "hits='" + hits + '\'' +
      ", belongUnitStruId='" + belongUnitStruId + '\'' +
      ", title='" + title + '\'' +
      ", replyDate='" + replyDate + '\'' +
      ", groupOaId='" + groupOaId + '\'' +
      ", userName='" + userName + '\'' +
      ", formId='" + formId + '\'' +
      ", isTop='" + isTop + '\'' +
      ", affairId='" + affairId + '\'' +
      ", publishUserPhoto='" + publishUserPhoto + '\'' +
      ", userId='" + userId + '\'' +
      ", publishDate='" + publishDate + '\'' +
      ", imgUrl='" + imgUrl + '\'' +
      ", contentType='" + contentType + '\'' +
      '}';
  }

}
