package menu;

/**
 * 下拉菜单条目
 */
public class CrmScheduleMenuItem {
    public String state;   //筛选状态
    public int type;       //条目类型
    public String title;   //显示文字
    public int iconId;     //图标资源ID，0 表示无图标
}
