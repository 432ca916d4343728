/*
 * Groups one customer's base profile with its contact and visit record lists; toString prints the
 * profile and contacts, but not the visit records.
 */
package crm.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	public CustomerInfo custInfo;//客户基本资料	
	public List<CustomerContacter> custContacterList;//客户联系人资料集	
	public List<CustomerVisitRecord> custVisitRecordList;
	
	
	@Override
	public String toString() {
		return "CrmCustomerDetailBean [custInfo=" + custInfo
				+ ", custContacterList=" + custContacterList + "]";
	}

	
}
