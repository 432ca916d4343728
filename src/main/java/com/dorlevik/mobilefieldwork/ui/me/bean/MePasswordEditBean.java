/*
 * Holds the old password, the new one and its repeat as three public strings for a password-change
 * form.
 */
package com.dorlevik.mobilefieldwork.ui.me.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class MePasswordEditBean implements RsJsonTag {

    public String oldPwd;
    public String newPwd;
    public String newPwdConfirm;

    @Override
    public String toString() {
        return  "MePasswordEditBean{" +
                "newPwd='" + oldPwd + '\'' +
                ", newPwd='" + newPwd + '\'' +
                ", newPwdConfirm='" + newPwdConfirm + '\''+
                '}';
    }

}
