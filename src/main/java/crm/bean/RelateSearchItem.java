package crm.bean;

import java.io.Serializable;

/**
 * One shared item returned by a relate search. Numbers, coordinates and times all arrive as
 * strings.
 */
public class RelateSearchItem implements Serializable {
	public String operatTime;//	操作时间	Datetime
	public String linkTitle;//	分享标题	String
	public String shareLink;//	分享链接	String
	public String shareDate;//	分享时间	Datetime
	/**
	 * Ids are packed with a bar after each one. For example, "a|b|".split("\\|") gives [a, b],
	 * because split drops the trailing empty part. The bar must be escaped in the regex.
	 */
	public String shareGroupIds;//	分享到	Text	以这样的格式存储：id1|id2|id3|id4|
	public String shareId;//	分享id	String	
	public String inUse;//	是否有效	String
	public String shareToUsers;//	分享到的所有成员	Text
	public String shareLongitude;//	经度	Double
	/**
	 * Names use bars only between entries, with no trailing bar, unlike the id fields.
	 */
	public String shareGroupNames;//	分享到群组	Text	以形如  name1|name2|name3|name4这样的格式保存
	/**
	 * Empty or absent when there are no likes, so treat null as zero.
	 */
	public String goodHits;//	赞 点赞的数量	String	如无则为空，不传
	public String shareUserName;//分享人名	String	
	/**
	 * Content codes are 1 video, 2 voice, 3 file, 4 image and 6 text. No code 5 is listed.
	 */
	public String shareContentType;//	分享类型(1:视频 2:语音 3:文件 4:图片 6:文字) String
	public String filed1;//	图像链接	String	
	public String linkContentOmit;///	分享内容摘要	String
	public String shareOrgIds;//	分享到组织id	Text	以这样的格式存储：id1|id2|id3|id4|
	/**
	 * Names the coordinate system: WGS84, GCJ02 or BD09. A missing value is taken as WGS84, per
	 * the note.
	 */
	public String shareLocType;//	坐标来源		String	WGS84或GCJ02或BD09，默认值为WGS84
	public String BelongUnitStruId;//	归属单位ID	String	
	public String shareLatitude;//	纬度	Doult
	public String isOpen;//	是否能查看	String
	public String remind;//提醒谁看	Text
	public String shareOrgNames;//	分享到组织 名称	Text
	/**
	 * Action codes are 0 add, 1 edit and 2 delete, held as text.
	 */
	public String dynamicType;//	动作	String	0:新增 1:修改 2:删除
	public String relateDataType;//	类型		String	8 代表工作圈
	public String affairId;//	事务的ID	String	
	public String char1;//	预留字段1	String	
	public String relateDataId;//	关联事务ID	String
	public String shareUserId;//	分享人id	String
	public String char4;//	预留字段4	String	
	/**
	 * Visibility codes are 0 everyone, 1 share group, 2 groups and 3 friends.
	 */
	public String shareType;//	分享类型 0:所有人可见  1:共享组   2：群组可见 3:朋友可见	String
	public String char3;//	预留字段3	String	
	public String shareGpsAddr;//gps坐标描述	String	
	public String char2;//	预留字段2	String	
	
	@Override
	public String toString() {
		return "WorkCrmRelateSearchItemBean{" +
				"operatTime='" + operatTime + '\'' +
				", linkTitle='" + linkTitle + '\'' +
				", shareLink='" + shareLink + '\'' +
				", shareDate='" + shareDate + '\'' +
				", shareGroupIds='" + shareGroupIds + '\'' +
				", shareId='" + shareId + '\'' +
				", inUse='" + inUse + '\'' +
				", shareToUsers='" + shareToUsers + '\'' +
				", shareLongitude='" + shareLongitude + '\'' +
				", shareGroupNames='" + shareGroupNames + '\'' +
				", goodHits='" + goodHits + '\'' +
				", shareUserName='" + shareUserName + '\'' +
				", shareContentType='" + shareContentType + '\'' +
				", filed1='" + filed1 + '\'' +
				", linkContentOmit='" + linkContentOmit + '\'' +
				", shareOrgIds='" + shareOrgIds + '\'' +
				", shareLocType='" + shareLocType + '\'' +
				", BelongUnitStruId='" + BelongUnitStruId + '\'' +
				", shareLatitude='" + shareLatitude + '\'' +
				", isOpen='" + isOpen + '\'' +
				", remind='" + remind + '\'' +
				", shareOrgNames='" + shareOrgNames + '\'' +
				", dynamicType='" + dynamicType + '\'' +
				", relateDataType='" + relateDataType + '\'' +
				", affairId='" + affairId + '\'' +
				", char1='" + char1 + '\'' +
				", relateDataId='" + relateDataId + '\'' +
				", shareUserId='" + shareUserId + '\'' +
				", char4='" + char4 + '\'' +
				", shareType='" + shareType + '\'' +
				", char3='" + char3 + '\'' +
				", shareGpsAddr='" + shareGpsAddr + '\'' +
				", char2='" + char2 + '\'' +
				'}';
	}
}
