package crm.bean;

import java.io.Serializable;

/**
 * One visit to a customer. The MY_ and SUB_ constants select whose records to list. Several fields
 * are filled only by specific queries, per their notes, and stay null otherwise.
 */
public class CustomerVisitRecord implements Serializable {
	/**
	 * 我的拜访记录
	 */
	public static final String MY_VISIT_RECORD = "0";
	/**
	 * 下属的拜访记律
	 */
	public static final String SUB_VISIT_RECORD = "1";
	
	private static final long serialVersionUID = 1L;
	public String visitId;//拜访记录id	
	public String visitTime;//拜访时间	
	public String positionDeviatic;//定位误差	
	public String visitPhoto;//拜访照片	
	public String visitContent;//拜访内容	
	public String visitStaff;//拜访人id	
	public String staffName;//拜访人姓名	
	public String visitContacterId;//拜访联系人id	
	/**
	 * Holds the customer id, not a name. customerName carries the name when a query fills it.
	 */
	public String visitCustomer;//拜访客户id	
	public String visitContacterTel;//拜访电话	
	public String longitude;//经度	
	public String latitude;//纬度	
	public String businessId;//拜访商机编号
	public String visitContacterName;//拜访联系人名称	
	public String visitType;//拜访方式	
	/**
	 * Named isUse here, where the other beans use inUse.
	 */
	public String isUse;//是否使用	
	/**
	 * Status of the linked opportunity named by businessId, not of the visit itself.
	 */
	public String nowPhase;//商机当前状态	
	/**
	 *只在 查询我 我下属    我的评论     我的共享 我的点赞 时有
	 */
	public String customerName;//客户名	
	
	/**
	 *只在 查询我 拜访客户 我的拜访客户 时有
	 */
    public String contacterPhone;//日志所属人电话	
	public String contacterName;//日志所属人姓名	
	public String visitAdd;//拜访地址	
	public String operatTime;//操作时间	
	public String visitStaffName;//拜访人名称	
	public String userPhoto;//拜访人头像	
	public String visitResult;//拜访结果	
	
	/**
	 * 只在 下属拜访客户内用
	 */
	public String scheduleId;//日程的id
	
	
	@Override
	public String toString() {
		return "CrmCusVisitRecordBean [customerName=" + customerName
				+ ", visitAdd=" + visitAdd + ", operatTime=" + operatTime
				+ ", visitStaffName=" + visitStaffName + ", userPhoto="
				+ userPhoto + ", visitResult=" + visitResult + ", visitId="
				+ visitId + ", visitTime=" + visitTime + ", positionDeviatic="
				+ positionDeviatic + ", visitPhoto=" + visitPhoto
				+ ", visitContent=" + visitContent + ", visitStaff="
				+ visitStaff + ", staffName=" + staffName
				+ ", visitContacterId=" + visitContacterId + ", visitCustomer="
				+ visitCustomer + ", visitContacterTel=" + visitContacterTel
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", businessId=" + businessId + ", visitContacterName="
				+ visitContacterName + ", visitType=" + visitType + ", isUse="
				+ isUse + ", nowPhase=" + nowPhase + "]";
	}
	

}
