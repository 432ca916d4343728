package com.dorlevik.rssdk.bean;

import java.io.Serializable;

/**
 * 标记接口：可由 JSON 解析、可在 Intent 中传递的数据 bean
 */
public interface RsJsonTag extends Serializable {
}
