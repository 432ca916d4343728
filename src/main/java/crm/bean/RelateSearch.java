/*
 * Describes one category of related-item search results: a title, a type string whose values the
 * four constants enumerate, and the list of items found.
 */
package crm.bean;

import java.io.Serializable;
import java.util.List;

public class RelateSearch implements Serializable {

	/**
	 * 全部
	 */
	public static final String SEARCH_ALL = "all";

	/**
	 * 客户
	 */
	public static final String SEARCH_CUSTOMER = "1";
	/**
	 * 联系人
	 */
	public static final String SEARCH_CONTACT = "2";
	/**
	 * 商机
	 */
	public static final String SEARCH_AFFAIR = "3";

	public String title;//	名称	String
	public String type;//	类型(all:全部  1:客户，2:联系人  3:商机)	String
	public String searchKey;
	public List<RelateSearchItem> relateList;

	/**
	 * Starts searchKey as an empty string, so a fresh instance never has a null key; toString does
	 * not print the key.
	 */
	public RelateSearch() {
		this.searchKey = "";
	}

	@Override
	public String toString() {
		return "WorkCrmRelateSearchBean{" +
				"title='" + title + '\'' +
				", type='" + type + '\'' +
				", relateList=" + relateList +
				'}';
	}
}
