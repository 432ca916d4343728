/*
 * Describes one row of the environment-switch list: viewType picks the kind of row, and the text
 * fields hold what that row shows or switches to.
 */
package com.dorlevik.mobilefieldwork.ui.me.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 环境切换项
 */
public class MeEnvSwitchBean implements RsJsonTag {

    public String tip;
    public String hostName;
    public String hostUrl;

    /**
     * rootId and enType are filled only for selectable rows (viewType 2); the header and
     * manual-input rows leave them null.
     */
    public String rootId;
    public String enType;
    /**
     * 0:顶部提示<br/>
     * 1:手动输入模块<br/>
     * 2:可选择的环境项<br/>
     */
    public int viewType;
    /**
     * 是否显示环境列表中的url链接
     */
    public boolean isShowUrl = true;

    @Override
    public String toString() {
        return "MeEnvSwitchBean{" +
                "tip='" + tip + '\'' +
                ", hostName='" + hostName + '\'' +
                ", hostUrl='" + hostUrl + '\'' +
                ", rootId='" + rootId + '\'' +
                ", enType=" + enType +
                ", viewType=" + viewType +
                ", isShowUrl=" + isShowUrl +
                '}';
    }
}
