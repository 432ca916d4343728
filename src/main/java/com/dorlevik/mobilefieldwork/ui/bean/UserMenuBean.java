/*
 * Describes one configured menu entry and, through subMenuList, its child entries, so a menu forms
 * a tree of the same type. It is Serializable rather than marked with RsJsonTag, so it can travel
 * in an Intent or Bundle. Some fields come from the server; isSelected and the display helper
 * fields are set only on the device.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：菜单配置实体
 */
public class UserMenuBean implements Serializable {
    /** 待办菜单ID */
    public static final String MENU_ID_WORK_FLOW = "vwork_workFlow";

    public String moduleCode;        //菜单唯一码
    public String menuFlag;          //菜单标识
    public String menuName;          //菜单文字
    public String menuOrgName;          //菜单文字(转译前)
    public String menuUrl;           //菜单链接
    public String menuIcon;          //菜单图标
    /**
     * Null when an entry has no children. toString prints this list, which prints each child, so
     * output walks the whole subtree.
     */
    public ArrayList<UserMenuBean> subMenuList;//子菜单列表
    public String additiveConfig;    //附加字段配置
    /**
     * A local resource id for the icon, defaulting to 0, kept alongside the menuIcon string.
     */
    public int menuIconId;
    public boolean isSelected = false; //（本地使用）是否已选中

    /** 以下字段均为样式效果辅助字段*/
    public boolean isMenuTitle = false; //是否为分栏标题
    public boolean isHomeTabAdd = false; //是否为首页添加应用项
    /**
     * Defaults to 0, which is also a real index, so it cannot on its own mark an entry as
     * unplaced.
     */
    public int homeTabMenuPos = 0; //菜单项在集合中的索引

    @Override
    public String toString() {
        return "UserMenuBean{" +
                "moduleCode='" + moduleCode + '\'' +
                ", menuFlag='" + menuFlag + '\'' +
                ", menuName='" + menuName + '\'' +
                ", menuOrgName='" + menuOrgName + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                ", menuIcon='" + menuIcon + '\'' +
                ", subMenuList=" + subMenuList +
                ", additiveConfig='" + additiveConfig + '\'' +
                ", menuIconId=" + menuIconId +
                ", isSelected=" + isSelected +
                ", isMenuTitle=" + isMenuTitle +
                ", isHomeTabAdd=" + isHomeTabAdd +
                ", homeTabMenuPos=" + homeTabMenuPos +
                '}';
    }
}
