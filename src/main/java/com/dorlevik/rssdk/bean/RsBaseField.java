package com.dorlevik.rssdk.bean;

/**
 * 接口返回的公共字段 {state, meg}
 */
public class RsBaseField implements RsJsonTag {
    public String state;
    public String meg;

    @Override
    public String toString() {
        return "RsBaseField{state=" + state + ", meg=" + meg + '}';
    }
}
