/*
 * Describes one customer type, with its id, organization id, name and description, as a
 * serializable bean; toString prints orgId first rather than following declaration order.
 */
package crm.bean;

import java.io.Serializable;

public class CustomerTypeItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String typeId;//	类型id	String
	public String orgId;//	企业id（预留）	String
	public String typeName;//	客户类型	String
	public String typeDesc;//	描述	String
	
	
	@Override
	public String toString() {
		return "CrmCustomerTypeItemBean [orgId=" + orgId + ", typeDesc="
				+ typeDesc + ", typeId=" + typeId + ", typeName=" + typeName
				+ "]";
	}

	

}
