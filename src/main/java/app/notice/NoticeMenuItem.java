/*
 * Serializable pair of public typeId and name strings, read and written directly; toString prints
 * both.
 */
package app.notice;

import java.io.Serializable;

public class NoticeMenuItem implements Serializable {

  public String typeId;
  public String name;

  @Override
  public String toString() {
		return "NoticeMenuItemBean{" +
			"typeId='" + typeId + '\'' +
			", name='" + name + '\'' +
			'}';
	}

}
