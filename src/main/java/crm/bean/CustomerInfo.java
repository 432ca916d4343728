/*
 * Holds one customer's profile, location, sharing and ownership data as a serializable bean with
 * public string fields that callers fill and read directly. Some fields are filled only by
 * particular queries, as the Javadoc notes mark, so elsewhere they stay null. Coordinates, counts
 * and rates are all strings. toString prints every field, and the share list is shown through
 * SharePeople's own toString.
 */
package crm.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerInfo implements Serializable {
	/**
	 * Pinned at 1 so serialized profiles remain readable after compatible edits to the field list.
	 */
	private static final long serialVersionUID = 1L;
	public String customerId;//客户id	
	public String customerName;//客户名	
	public String customerType;//客户类型	
	public String customerTypeName;//客户类型名称	
	public String customerManager;//客户经理	
	public String customerAddr;//客户地址	
	public String customerTel;//客户联系电话	
	public String customerFax;//客户联系传真	
	public String customerManagerName;//客户经理姓名	
	public String customerManagerDept;//客户所属部门	
	public String customerEmail;//客户联系邮箱	
	public String customerWebsate;//客户公司网址	
	public String customerPhoto;//客户公司logo	
	public String customerDesc;//客户简介	
	public String country;//客户所属国家	
	public String province;//客户所属省份	
	public String city;//客户所属城市	
	public String customerRegion;//客户所属区域	
	public String downtown;//客户所属市区	
	public String town;//客户所属镇区	
	/**
	 * Held as a string, as is latitude, so numeric use requires parsing by the caller.
	 */
	public String longitude;//客户地址经度	
	public String latitude;//客户地址纬度	
	public String owerOrgId;//所属企业ID	
	public String rootId;//所属企业ROOT_ID	
	public String gpsAddr;//gps定位	
	public String inUse;//是否启用（0，1）	
	public String operator;//操作人	
	public String createTime;//创建时间	
	public String shortName;//客户简称	
	public String operatTime;//操作时间	
	/**
	 * A single string, separate from the sharePeopleList of SharePeople objects; both may be set
	 * on the same instance.
	 */
	public String sharePeople;//共享人
	public String customerCode;//客户领用编码
	public String sharePeopleName;//共享到	
	public String sharePeopleDept;//共享部门	
	public String shareType;//共享类型	
	public String bz1;//共享状态（0，1）	
	public String attentionRate;//重视程度	
	public String peopleScale;// 公司人员数量	
	public String customerKind;//	客户性质	
	public String customerFrom;//客户来源	
	public String nowPhase;//当前进展	

	/**
	 *只在 查询我 客户列表 的时候获得
	 */
	public String contacterId;//联系人id	String
	public String contacterName;//联系人名	String
	public String contacterPhone;//联系人电话	Text
	/**
	 * Declared as a string even though noted as a long; a count that was never set is null, not
	 * zero.
	 */
	public String visitCount;//	客户访问次数	Long
	public String latelyVisitTime;//	客户最近拜访时间	String
	/**
	 * Because this can hold a word rather than a number, check it before converting, or parsing
	 * will fail.
	 */
	public String distance;//距离（距离远近时只传数字，距离较远时传“远”字）
	/**
	 * Separate from customerAddr; toString prints both, so the two can hold different values.
	 */
	public String customer_addr;//自己添加的客户地址
	
	/**
	 *只在 详情  共享给我的   时获得
	 */
	public List<SharePeople> sharePeopleList;


	/**
	 * Output order differs from declaration order: the share list comes right after nowPhase,
	 * before the list-query fields.
	 */
	@Override
	public String toString() {
		return "CrmCustomerInfoBean{" +
				"customerId='" + customerId + '\'' +
				", customerName='" + customerName + '\'' +
				", customerType='" + customerType + '\'' +
				", customerTypeName='" + customerTypeName + '\'' +
				", customerManager='" + customerManager + '\'' +
				", customerAddr='" + customerAddr + '\'' +
				", customerTel='" + customerTel + '\'' +
				", customerFax='" + customerFax + '\'' +
				", customerManagerName='" + customerManagerName + '\'' +
				", customerManagerDept='" + customerManagerDept + '\'' +
				", customerEmail='" + customerEmail + '\'' +
				", customerWebsate='" + customerWebsate + '\'' +
				", customerPhoto='" + customerPhoto + '\'' +
				", customerDesc='" + customerDesc + '\'' +
				", country='" + country + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", customerRegion='" + customerRegion + '\'' +
				", downtown='" + downtown + '\'' +
				", town='" + town + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				", owerOrgId='" + owerOrgId + '\'' +
				", rootId='" + rootId + '\'' +
				", gpsAddr='" + gpsAddr + '\'' +
				", inUse='" + inUse + '\'' +
				", operator='" + operator + '\'' +
				", createTime='" + createTime + '\'' +
				", shortName='" + shortName + '\'' +
				", operatTime='" + operatTime + '\'' +
				", sharePeople='" + sharePeople + '\'' +
				", customerCode='" + customerCode + '\'' +
				", sharePeopleName='" + sharePeopleName + '\'' +
				", sharePeopleDept='" + sharePeopleDept + '\'' +
				", shareType='" + shareType + '\'' +
				", bz1='" + bz1 + '\'' +
				", attentionRate='" + attentionRate + '\'' +
				", peopleScale='" + peopleScale + '\'' +
				", customerKind='" + customerKind + '\'' +
				", customerFrom='" + customerFrom + '\'' +
				", nowPhase='" + nowPhase + '\'' +
				", sharePeopleList=" + sharePeopleList +
				", contacterId='" + contacterId + '\'' +
				", contacterName='" + contacterName + '\'' +
				", contacterPhone='" + contacterPhone + '\'' +
				", visitCount='" + visitCount + '\'' +
				", latelyVisitTime='" + latelyVisitTime + '\'' +
				", distance='" + distance + '\'' +
				", customer_addr='" + customer_addr + '\'' +
				'}';
	}
}
