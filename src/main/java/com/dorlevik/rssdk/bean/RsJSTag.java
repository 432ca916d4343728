package com.dorlevik.rssdk.bean;

/**
 * 标记接口：注入 WebView 供 JS 调用的对象
 */
public interface RsJSTag {
}
