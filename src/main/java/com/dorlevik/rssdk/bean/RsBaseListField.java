package com.dorlevik.rssdk.bean;

import java.util.List;

/**
 * 接口返回 {state, meg, result: [...]}
 */
public class RsBaseListField<T> extends RsBaseField {
    public List<T> result;
}
