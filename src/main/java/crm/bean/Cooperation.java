package crm.bean;

import java.io.Serializable;

/**
 * One change entry: the field touched, the operation keyword, and its text before and after the
 * change.
 */
public class Cooperation implements Serializable {
	public String field;//	内容名称	String
	public String operate;//	操作关键字	String
	public String row;//	文本字段	String
	public String before;//操作前	String
	public String after;//	操作后	String

	@Override
	public String toString() {
		return "WorkCrmCooperationBean{" +
				"field='" + field + '\'' +
				", operate='" + operate + '\'' +
				", row='" + row + '\'' +
				", before='" + before + '\'' +
				", after='" + after + '\'' +
				'}';
	}
}
