package model;

/**
 * 城市
 */
public class CityItem {
    public String name;
    /** 拼音首字母（分组用） */
    public String pyFirstStr;
}
