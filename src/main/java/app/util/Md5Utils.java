/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hexadecimal. The result is 32
 * characters, or the empty string if any exception occurs, including a null input.
 */
package app.util;

import java.security.MessageDigest;

import app.log2.Logger;

/**
 * MD5加密算法的相关工具类.
 */
public class Md5Utils {
    public static String md5(String plainText) {
        String md5String = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("UTF-8"));
            byte[] mds = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mds.length; i++) {
                // Single-digit hex values get a leading zero, so byte 0x0A becomes "0a" and every
                // byte adds exactly two characters.
                if (Integer.toHexString(mds[i] & 0xFF).length() == 1) {
                    sb.append("0");
                    sb.append(Integer.toHexString(mds[i] & 0xFF));
                } else {
                    sb.append(Integer.toHexString(mds[i] & 0xFF));
                }
            }
            md5String = sb.toString();
        } catch (Exception e) {
            Logger.warn("getEncrypt is error.", e);
        }
        return md5String;
    }
}
