/*
 * Turns server-relative paths into absolute URLs on AppUrls.baseUrl. Empty input or the text
 * "null" yields "", and anything starting with "http" is returned as is.
 */
package app.common;

import android.text.TextUtils;

public class UrlUtils {

    //从后台获取图片路径拼在一起后，返回图片完整url
    public static String resolveFileUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return "";
        }
    	String baseUrl = AppUrls.baseUrl;
        if("null".equalsIgnoreCase(url)) {
            return "";
        }
        if (!url.startsWith("http")) {
            String rest = "";
            // Storage paths get the platform prefix inserted. Paths already under that prefix,
            // paths starting with "/workorder" and paths containing "uploadfile" get none.
            // Everything else gets "/uploadfile", so "a.png" becomes baseUrl +
            // "/uploadfile/a.png".
            if (url.startsWith("/storage/fastdfs/")
                    ||url.startsWith("/storage/swift/")
                    ||url.startsWith("/DorlevikPlatform")) {
                if (url.startsWith("/DorlevikPlatform")) {
                    rest = "";
                } else {
                    rest ="/DorlevikPlatform";
                }
            } else {
                if (url.startsWith("/workorder")||url.contains("uploadfile")) {
                    rest = "";
                } else {
                    rest = "/uploadfile";
                }
            }
            if (!url.startsWith("/")){
                rest += "/";
            }
            url = baseUrl + rest + url;
        }
        return url;
    }



    /**
     * Makes the same empty and absolute checks as resolveFileUrl, but only joins baseUrl and the
     * path with a slash and never inserts a prefix.
     */
    public static String resolveUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return "";
        }
        String baseUrl = AppUrls.baseUrl;
        if("null".equalsIgnoreCase(url)) {
            return "";
        }
        if (!url.startsWith("http")) {
            String rest = "";
            if (!url.startsWith("/")){
                rest += "/";
            }
            url = baseUrl + rest + url;
        }
        return url;
    }

}
