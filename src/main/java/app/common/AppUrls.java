/*
 * Chooses attendance page and API paths depending on whether the session reports the attendance
 * service as open. baseUrl is the host that UrlUtils puts in front of relative paths.
 */
package app.common;

public class AppUrls {
    public static String baseUrl = "https://portal.example";

    public static String getKqCountUrl() {
        if (AppSessionManager.Companion.getInstance().isKqServiceIsOpen()){
            return "/kq/regular/mobile/index.html#/attendance/kq_count_person";
        } else {
            return "/DorlevikPlatform/front/mobile/index.html#/attendance/kq_count_person";
        }
    }

    public static String getKqInterfaceUrl(){
        if (AppSessionManager.Companion.getInstance().isKqServiceIsOpen()){
            return "/kq/regular/mobile/index.html#/attendance/kq_inteface";
        } else {
            return "/DorlevikPlatform/dingding/daka/KqInteface.jsp";
        }
    }

    /**
     * With the service open, every occurrence of the platform prefix is replaced by
     * /kq/_api/regular; otherwise the URL is returned unchanged.
     */
    public static String rewriteApiUrl(String url){
        if (AppSessionManager.Companion.getInstance().isKqServiceIsOpen()){
            url = url.replace("/DorlevikPlatform","/kq/_api/regular");
        }
        return url;
    }
}
