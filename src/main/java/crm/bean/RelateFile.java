package crm.bean;

import java.io.Serializable;

/**
 * Links a base record to related data. relateType "1" marks a file, per its note. All values,
 * times included, are strings.
 */
public class RelateFile implements Serializable {
	public String baseDataId;//	基础表ID	String
	public String createTime;//	创建时间	Datetime
	public String operatorId;//	操作人id	String
	public String operateTime;//	操作时间	Datetime
	public String rootId;//	企业ROOT_ID	String	
	public String creatorId;//	创建人id	String
	public String operator;//	操作人姓名	String
	public String creator;//	创建人姓名	String
	/**
	 * Flag held as the text "0" or "1".
	 */
	public String inUse;//	是否使用(0,1)	String
	public String baseType;//	基础类型	String
	/**
	 * char1 and char2 are reserved slots with no meaning fixed here.
	 */
	public String char1;//	预留字段1	String
	public String belongUnitStruId;//	归属单位ID	String
	public String relateDataId;//	关联数据ID	String
	public String belongUnitOrgName;//	归属单位名称	String
	public String relateType;//	关联类型（1文件）	String
	public String relateDataName;//	名称	String
	public String relatetoId;//	所属ID	String
	public String char2;//	预留字段2	String
	
	
	@Override
	public String toString() {
		return "CrmRelateFileBean{" +
				"baseDataId='" + baseDataId + '\'' +
				", createTime='" + createTime + '\'' +
				", operatorId='" + operatorId + '\'' +
				", operateTime='" + operateTime + '\'' +
				", rootId='" + rootId + '\'' +
				", creatorId='" + creatorId + '\'' +
				", operator='" + operator + '\'' +
				", creator='" + creator + '\'' +
				", inUse='" + inUse + '\'' +
				", baseType='" + baseType + '\'' +
				", char1='" + char1 + '\'' +
				", belongUnitStruId='" + belongUnitStruId + '\'' +
				", relateDataId='" + relateDataId + '\'' +
				", belongUnitOrgName='" + belongUnitOrgName + '\'' +
				", relateType='" + relateType + '\'' +
				", relateDataName='" + relateDataName + '\'' +
				", relatetoId='" + relatetoId + '\'' +
				", char2='" + char2 + '\'' +
				'}';
	}
}
