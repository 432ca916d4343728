package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The tools' parts (web pages, images, files, sound record, network check, splash): the company's H5 pages that
 * the app shows in its web screen and whose scripts call the app through its "vwork" bridge.
 */
class ToolsArea implements StubServer.Area {
    private final StubServer server;
    /** the company's splash/home ads (startPageId, url, char2 "1" = the app downloads the file, inUse) */
    private final List<Map<String, String>> ads;

    ToolsArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        this.ads = StubServer.records(dataDir.resolve("splash.json"));
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        if (path.endsWith("/h5/tools.html")) return toolsPage(params);
        if (path.equals("/DorlevikPlatform/")) return homePage();
        if (path.endsWith("/forgotApp/index.jsp")) return forgotPage();
        if (path.endsWith("/MobileInterface/ios.mb") && "getStartPageList".equals(method)) return startPages();
        return null;
    }

    /** The ads in use (the splash service caches them and downloads the marked files). */
    private String startPages() {
        List<Map<String, String>> inUse = new ArrayList<>();
        for (Map<String, String> ad : ads) if ("1".equals(ad.get("inUse"))) inUse.add(ad);
        return StubServer.ok(null, StubServer.toJson(inUse));
    }

    /** The PC home page (网络检测 loads it). */
    private static String homePage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>移动外勤</title></head><body><h3>移动外勤</h3></body></html>";
    }

    /** The forgotten password page (登录's 忘记密码): no SMS can be sent here, so the administrator resets it. */
    private static String forgotPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>忘记密码</title></head><body><h3>忘记密码</h3>"
                + "<p>请联系管理员重置密码，重置后用新密码登录。</p></body></html>";
    }

    /** The tools page: greets the user the app names and asks the app for the company, the phone and pictures. */
    private String toolsPage(Map<String, String> params) {
        StubServer.User user = null;
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(params.get("userId"))) user = u;
        }
        String name = user == null ? "" : user.fields.get("userName");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + params.getOrDefault("menuName", "")
                + "</title></head><body><h3>" + name + "</h3>"
                + "<p id=\"root\"></p><p id=\"mobile\"></p><div id=\"images\"></div>"
                + "<button onclick=\"vwork.uploadImage(3, 'w" + params.getOrDefault("userId", "") + "')\">上传图片</button>"
                + "<button onclick=\"vwork.uploadFile('all')\">上传文档</button>"
                + "<button onclick=\"vwork.exitApp()\">关闭</button>"
                + "<script>"
                + "function showRootId(id){document.getElementById('root').innerText=id;}"
                + "function showMobile(info){document.getElementById('mobile').innerText=info.IPAddress;}"
                + "function showImage(fileId,savePath){var i=document.createElement('img');i.src='/uploadfile'+savePath;"
                + "document.getElementById('images').appendChild(i);}"
                + "vwork.requestRootId('showRootId');vwork.requestMobileInfo('showMobile');"
                + "</script></body></html>";
    }
}
