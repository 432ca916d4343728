package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The me tab's parts (我的): the app's releases by product (the newest one is offered to an app whose version is
 * older, and its package is served for download), the languages the company offers, their text packages and each
 * user's chosen language; a user's password change (the new one logs in next) and the feedback users send, kept;
 * the online service's (人工客服) question tags with their articles and each article's page, and a user's own
 * information page (个人信息). Seeded from me.json.
 */
class MeArea implements StubServer.Area {
    private final StubServer server;
    private final List<Map<String, String>> releases = new ArrayList<>();
    private final List<Map<String, String>> languages = new ArrayList<>();
    /** Texts by language, then by type (MOB_TITLE, MOB_MSG, ...), key -> translation. */
    private final Map<String, Map<String, Map<String, String>>> texts = new LinkedHashMap<>();
    /** The language each user has switched to, by user id. */
    final Map<String, String> chosenLanguages = new ConcurrentHashMap<>();
    /** The feedback (使用反馈) users have sent: userId, content, time. */
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** The online service's question tags and their articles (tagId, title, content, articleUrl). */
    private final List<Map<String, String>> cusTags = new ArrayList<>();
    private final List<Map<String, String>> articles = new ArrayList<>();

    MeArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("me.json"))) {
            String kind = r.remove("kind");
            if ("release".equals(kind)) {
                r.put("download_url", "/uploadfile/apk/" + r.get("product_code") + "_" + r.get("crrent_version_name") + ".apk");
                r.put("apk_size", String.valueOf(apk(r).getBytes(StandardCharsets.UTF_8).length));
                releases.add(r);
            } else if ("language".equals(kind)) {
                languages.add(r);
            } else if ("cusTag".equals(kind)) {
                cusTags.add(r);
            } else if ("article".equals(kind)) {
                r.put("articleUrl", "/h5/article.html?articleId=" + r.get("articleId"));
                articles.add(r);
            } else if ("text".equals(kind)) {
                texts.computeIfAbsent(r.get("lang_code"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(r.get("type"), k -> new LinkedHashMap<>()).put(r.get("key"), r.get("value"));
            }
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        if ("getVsLastNotice".equals(method) || "getLastVersion".equals(method)) return newerRelease(params);
        if ("updatePassword".equals(method)) return updatePassword(params);
        if ("saveFeedback".equals(method)) {
            if (params.getOrDefault("content", "").isBlank()) return "{\"state\":\"0\",\"meg\":\"请输入反馈内容\"}";
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("userId", params.getOrDefault("userId", ""));
            feedback.put("content", params.get("content"));
            feedback.put("time", StubServer.now("yyyy-MM-dd HH:mm:ss"));
            feedbacks.add(feedback);
            return StubServer.ok(null, "{}");
        }
        if ("getOnlineCusList".equals(method)) return StubServer.ok(null, onlineCusList());
        if (path.endsWith("/h5/article.html")) {
            for (Map<String, String> a : articles) {
                if (a.get("articleId").equals(params.get("articleId"))) return page(a.get("title"), "<p>" + a.get("content") + "</p>");
            }
            return null;
        }
        if (path.endsWith("/ehr/my_info.jsp")) return myInfo(params.getOrDefault("pt_userId", ""));
        if (path.contains("/uploadfile/apk/")) {
            for (Map<String, String> r : releases) {
                if (path.endsWith(r.get("download_url"))) return apk(r);
            }
            return null;
        }
        if (path.endsWith("/appSetting/getPtI18nSetting.mb")) return StubServer.ok(null, StubServer.toJson(languages));
        if (path.endsWith("/appSetting/switchLanguages.mb")) {
            String lang = params.getOrDefault("languages", "");
            if (languages.stream().noneMatch(l -> l.get("lang_code").equals(lang))) {
                return "{\"state\":\"0\",\"meg\":\"不支持的语言\"}";
            }
            chosenLanguages.put(params.getOrDefault("userId", ""), lang);
            return StubServer.ok(null, "{}");
        }
        if (path.endsWith("/core/i18n/fileReleaseVersion.mob")) return StubServer.ok(null, StubServer.str(textsVersion()));
        if (path.contains("/static/i18n/i18n_") && path.endsWith("_all.json")) {
            String lang = path.substring(path.lastIndexOf("/i18n_") + 6, path.length() - "_all.json".length());
            return texts.containsKey(lang) ? "{" + StubServer.str(lang) + ":" + textPackage(lang) + "}" : null;
        }
        return null;
    }

    /** The question tags, each with its articles (title, articleUrl), as the online service screen reads them. */
    private String onlineCusList() {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> tag : cusTags) {
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> a : articles) {
                if (a.get("tagId").equals(tag.get("tagId"))) {
                    Map<String, String> item = new LinkedHashMap<>(a);
                    item.remove("content");
                    own.add(item);
                }
            }
            out.append(out.length() > 1 ? "," : "").append("{\"id\":").append(StubServer.str(tag.get("tagId"))).append(",\"tagName\":")
                    .append(StubServer.str(tag.get("tagName"))).append(",\"articleList\":").append(StubServer.toJson(own)).append('}');
        }
        return out.append(']').toString();
    }

    /** The user's own information (个人信息): name, department and the staff record's post and contacts. */
    private String myInfo(String userId) {
        StubServer.User user = null;
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(userId)) user = u;
        }
        if (user == null) return null;
        Map<String, String> staff = Map.of();
        for (StubServer.Area area : server.areas) {
            if (area instanceof ContactsArea) staff = ((ContactsArea) area).staff().getOrDefault(userId, staff);
        }
        StringBuilder rows = new StringBuilder();
        String[][] fields = {{"姓名", user.fields.get("userName")}, {"账号", user.fields.get("userCode")}, {"部门", user.fields.get("deptName")},
                {"职位", staff.getOrDefault("postName", "")}, {"手机", staff.getOrDefault("mobile", "")}, {"邮箱", staff.getOrDefault("eMail", "")}};
        for (String[] f : fields) rows.append("<tr><td>").append(f[0]).append("</td><td>").append(f[1]).append("</td></tr>");
        return page("个人信息", "<table>" + rows + "</table>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    /** The user's new password in place of the old one, which must be the user's. */
    private String updatePassword(Map<String, String> params) {
        StubServer.User user = null;
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(params.get("userId"))) user = u;
        }
        String newPwd = params.getOrDefault("newPwd", "");
        if (user == null || !user.password.equals(params.getOrDefault("oldPwd", ""))) return "{\"state\":\"0\",\"meg\":\"原密码错误\"}";
        if (newPwd.isEmpty() || !newPwd.equals(params.get("newPwdConfirm"))) return "{\"state\":\"0\",\"meg\":\"两次输入的新密码不一致\"}";
        user.password = newPwd;
        return StubServer.ok(null, "{}");
    }

    /** The newest release of the app's product when the app's version is older; an empty result otherwise. */
    private String newerRelease(Map<String, String> params) {
        Map<String, String> newest = null;
        for (Map<String, String> r : releases) {
            if (r.get("product_code").equals(params.get("product_code"))
                    && (newest == null || compare(r.get("crrent_version_name"), newest.get("crrent_version_name")) > 0)) {
                newest = r;
            }
        }
        String installed = params.getOrDefault("user_version", "");
        // an app that names no version cannot be compared: nothing is offered
        if (newest == null || installed.isEmpty() || compare(installed, newest.get("crrent_version_name")) >= 0) {
            return StubServer.ok(null, "{}");
        }
        Map<String, String> offer = new LinkedHashMap<>(newest);
        offer.remove("product_code");
        return StubServer.ok(null, StubServer.toJson(offer));
    }

    /** Compares dotted version names number by number (2.10.0 is newer than 2.9.1). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The installation package of a release (no real one can be had here: its manifest text stands in). */
    private static String apk(Map<String, String> release) {
        return "package=com.honghai.ehr\nproduct=" + release.get("product_code") + "\nversionCode=" + release.get("crrent_version")
                + "\nversionName=" + release.get("crrent_version_name") + "\n";
    }

    /** A language's texts by type, as the app's language package holds them. */
    private String textPackage(String lang) {
        StringBuilder out = new StringBuilder("{");
        texts.get(lang).forEach((type, byKey) -> out.append(out.length() > 1 ? "," : "").append(StubServer.str(type)).append(':')
                .append(StubServer.toJson(byKey)));
        return out.append('}').toString();
    }

    /** The texts' release version: changes whenever a text does. */
    private String textsVersion() {
        return Integer.toHexString(texts.hashCode());
    }
}
