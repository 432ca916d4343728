package app.menu;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能菜单实体
 */
public class MenuItem2 implements Serializable {
    public String moduleCode;        //菜单唯一码
    public String menuFlag;          //菜单标识
    public String menuName;          //菜单文字
    public String menuOrgName;       //菜单文字(转译前)
    public String menuUrl;           //菜单链接
    public String menuIcon;          //菜单图标
    public ArrayList<MenuItem2> subMenuList;//子菜单列表
    public String additiveConfig;    //附加字段配置
    public int menuIconId;

    @Override
    public String toString() {
        return "MenuItem2{" +
                "moduleCode='" + moduleCode + '\'' +
                ", menuFlag='" + menuFlag + '\'' +
                ", menuName='" + menuName + '\'' +
                ", menuOrgName='" + menuOrgName + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                ", menuIcon='" + menuIcon + '\'' +
                ", subMenuList=" + subMenuList +
                ", additiveConfig='" + additiveConfig + '\'' +
                ", menuIconId=" + menuIconId +
                '}';
    }
}
