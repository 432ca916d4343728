/*
 * Carries one notice's detail, as text fields plus a list of NoticeReplyItem replies, in a
 * Serializable holder filled through setters. Most getters turn a null field into an empty string,
 * so callers can show or compare the value without a null check. getContentType, getCanDiscuss and
 * getReplyContextList return their fields unchanged, and canDiscuss starts at "0". toString reads
 * the fields directly, so an unset value prints as null there even though its getter would return
 * an empty string.
 */
package app.notice;

import java.io.Serializable;
import java.util.List;

public class NoticeDetail implements Serializable {

	private String filenames;
	private String contentType;
	private String isTop;
	private String title;
	private String publishUserPhoto;
	private String hits;
	private String publishDate;
	private String releaseDate;
	private String swfFile;
	private String affairId;
	private String affairFile;
	/**
	 * No setter in this class writes this field, so an instance filled only through the setters
	 * always reports "0".
	 */
	private String canDiscuss = "0";
	private List<NoticeReplyItem> replyContextList;

	public String getAffairFile() {
		return affairFile == null ? "" : affairFile;
	}

	public String getAffairId() {
		return affairId == null ? "" : affairId;
	}

	public String getCanDiscuss() {
		return canDiscuss;
	}

	/**
	 * No empty-string fallback here, unlike most getters: an unset content type comes back as
	 * null.
	 */
	public String getContentType() {
		return contentType;
	}

	public String getFilenames() {
		return filenames == null ? "" : filenames;
	}

	public String getHits() {
		return hits == null ? "" : hits;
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

	public String getReleaseDate() {
		return releaseDate == null ? "" : releaseDate;
	}

	/**
	 * Returns null when never set, so callers must check before iterating; the stored list itself
	 * is returned, so changes made through it change this object.
	 */
	public List<NoticeReplyItem> getReplyContextList() {
		return replyContextList;
	}

	public String getSwfFile() {
		return swfFile == null ? "" : swfFile;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public void setAffairFile(String affairFile) {
		this.affairFile = affairFile;
	}

	public void setAffairId(String affairId) {
		this.affairId = affairId;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setFilenames(String filenames) {
		this.filenames = filenames;
	}

	public void setHits(String hits) {
		this.hits = hits;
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

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setReplyContextList(List<NoticeReplyItem> replyContextList) {
		this.replyContextList = replyContextList;
	}

	public void setSwfFile(String swfFile) {
		this.swfFile = swfFile;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "NoticeDetailBean{" +
			"filenames='" + filenames + '\'' +
			", contentType='" + contentType + '\'' +
			", isTop='" + isTop + '\'' +
			", title='" + title + '\'' +
			", publishUserPhoto='" + publishUserPhoto + '\'' +
			", hits='" + hits + '\'' +
			", publishDate='" + publishDate + '\'' +
			", releaseDate='" + releaseDate + '\'' +
			", swfFile='" + swfFile + '\'' +
			", affairId='" + affairId + '\'' +
			", affairFile='" + affairFile + '\'' +
			", canDiscuss='" + canDiscuss + '\'' +
			", replyContextList=" + replyContextList +
			'}';
	}

}
