// Stand-in backend (notes/api.md): the stand-in server's in-memory data, seeded from /standin/seed.json,
// and the JSON shapes the app reads (api.md §4). Seed times are "ago" seconds before the server started.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

final class Store {

    static final long DAY = 86400;
    static final int TEACHER = 1, STUDENT = 2, TOURIST = 9;
    /** Coin ledger (order) kinds: handle_id -> text. */
    static final String[] HANDLES = {"", "购买酷币", "开通会员", "提问悬赏", "回答问题", "酷币提现", "回答被采纳", "购买视频"};
    static final int BUY_COINS = 1, VIP_BY_COINS = 2, ASK = 3, ANSWER = 4, WITHDRAW = 5, ACCEPTED = 6, BUY_VIDEO = 7;
    static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final long started = now();
    final JSONObject seed;
    final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    /** token -> {uid, token, over_time, refresh_token, refresh_time}; refreshTokens: refresh_token -> newest such record. */
    final Map<String, JSONObject> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    /** phone -> {code, sent, expires} */
    final Map<String, JSONObject> codes = new HashMap<>();
    /** tourist auth code -> device key */
    final Map<String, String> touristCodes = new HashMap<>();
    final List<JSONObject> banks, knowledge, questions, videos, videoSets, provinces, papers, teachers, asks, answers,
            messages, orders, accounts, payTypes, vipConfigs, courses, payOrders, feedback = new ArrayList<>();
    /** "fav|praise:uid:type:item" -> time; type 1 question, 2 video. Insertion order = time order. */
    final Map<String, Long> reactions = new LinkedHashMap<>();
    /** "askId:uid" invitations, "uid:videoId" videos bought with coins. */
    final Set<String> invites = new HashSet<>(), purchases = new HashSet<>();
    final Map<String, Req.Upload> files = new HashMap<>();
    private int lastId = 10000;

    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/standin/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JSONObject u : list("users")) {
            u.put("coins", new BigDecimal(u.getString("coins")));
            u.put("vip_mature", u.getIntValue("vip_days") > 0 ? started + u.getIntValue("vip_days") * DAY : 0);
            users.put(u.getIntValue("uid"), u);
        }
        banks = list("banks");
        knowledge = list("knowledge");
        questions = list("questions");
        videos = list("videos");
        videoSets = list("videoSets");
        provinces = list("provinces");
        papers = list("papers");
        teachers = list("teachers");
        asks = list("asks");
        answers = list("answers");
        messages = list("messages");
        orders = list("orders");
        accounts = list("accounts");
        payTypes = list("payTypes");
        vipConfigs = list("vipConfigs");
        courses = list("courses");
        payOrders = list("payOrders");
        for (JSONObject r : seed.getJSONArray("reactions").toJavaList(JSONObject.class)) {
            reactions.put(r.getString("key"), started - r.getLongValue("ago"));
        }
    }

    private List<JSONObject> list(String name) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = seed.getJSONArray(name);
        for (int i = 0; i < array.size(); i++) {
            JSONObject row = array.getJSONObject(i);
            if (row.containsKey("ago")) {
                row.put("create_time", started - row.getLongValue("ago"));
            }
            rows.add(row);
        }
        return rows;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static String randomHex(int bytes) {
        return String.format("%0" + bytes * 2 + "x", new BigInteger(bytes * 8, RANDOM));
    }

    int id() {
        return ++lastId;
    }

    /** A create_time after every row of the list, so the time_point cursors never skip a row. */
    static long nextTime(List<JSONObject> rows) {
        return Math.max(now(), rows.stream().mapToLong(row -> row.getLongValue("create_time") + 1).max().orElse(0));
    }

    static List<JSONObject> where(Collection<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    static JSONObject first(Collection<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).findFirst().orElse(null);
    }

    static JSONObject find(List<JSONObject> rows, String key, Object value) {
        return first(rows, row -> String.valueOf(value).equals(row.getString(key)));
    }

    // ---- users, tokens, coins

    JSONObject userByLogin(String name) {
        return first(users.values(), u -> !name.isEmpty() && (name.equals(u.getString("username")) || name.equals(u.getString("mobile"))));
    }

    JSONObject newUser(int userType) {
        JSONObject u = obj("uid", id(), "username", "", "nick", "", "avatar", "", "mobile", "", "password", "",
                "userType", userType, "invite_code", randomHex(3).toUpperCase(), "coins", BigDecimal.ZERO,
                "vip_mature", 0L, "city", "", "subject_id", 0, "last_active", now());
        users.put(u.getIntValue("uid"), u);
        return u;
    }

    JSONObject issueToken(JSONObject u) {
        return token(u.getIntValue("uid"), randomHex(16), now() + 30 * DAY);
    }

    /** A new access token valid 7 days, sharing the given refresh token. */
    JSONObject token(int uid, String refreshToken, long refreshTime) {
        JSONObject t = obj("uid", uid, "token", randomHex(16), "over_time", now() + 7 * DAY,
                "refresh_token", refreshToken, "refresh_time", refreshTime);
        tokens.put(t.getString("token"), t);
        refreshTokens.put(refreshToken, t);
        return t;
    }

    static JSONObject tokenJson(JSONObject t) {
        return obj("token", t.getString("token"), "over_time", t.getLongValue("over_time"),
                "refresh_token", t.getString("refresh_token"), "refresh_time", t.getLongValue("refresh_time"));
    }

    static BigDecimal coins(JSONObject u) {
        return u.getBigDecimal("coins");
    }

    static void addCoins(JSONObject u, BigDecimal delta) {
        u.put("coins", coins(u).add(delta));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean isVip(JSONObject u) {
        return u != null && u.getLongValue("vip_mature") > now();
    }

    static void extendVip(JSONObject u, long seconds) {
        u.put("vip_mature", Math.max(now(), u.getLongValue("vip_mature")) + seconds);
    }

    static JSONObject userJson(JSONObject u) {
        return obj("uid", u.getIntValue("uid"), "username", u.getString("username"), "nick", u.getString("nick"),
                "avatar", u.getString("avatar"), "mobile", u.getString("mobile"), "userType", u.getIntValue("userType"),
                "invite_code", u.getString("invite_code"));
    }

    /** UserDetail {user, coin, vip} (callers add token / handleCounts). */
    static JSONObject userDetail(JSONObject u) {
        return obj("user", userJson(u), "coin", obj("coins", money(coins(u))),
                "vip", obj("status", isVip(u) ? 1 : 0, "mature_time", u.getLongValue("vip_mature")));
    }

    List<JSONObject> handleCounts(int uid) {
        return IntStream.of(ASK, ANSWER, ACCEPTED).mapToObj(handle -> obj("handle_id", handle, "coin",
                where(orders, o -> o.getIntValue("uid") == uid && o.getIntValue("handle_id") == handle).stream()
                        .map(o -> o.getBigDecimal("coin")).reduce(BigDecimal.ZERO, BigDecimal::add).intValue())).collect(Collectors.toList());
    }

    /** A coin ledger row (the app's "order"). */
    JSONObject ledger(int uid, int handle, BigDecimal coin, int status, int accountId) {
        JSONObject o = obj("id", id(), "uid", uid, "handle_id", handle, "coin", coin, "status", status,
                "account_id", accountId, "create_time", now());
        orders.add(o);
        return o;
    }

    void message(int to, int type, String nick, String content) {
        messages.add(obj("id", id(), "to", to, "type", type, "nick", nick, "content", content, "read", false,
                "create_time", nextTime(messages)));
    }

    String saveFile(Req.Upload upload) {
        String name = id() + upload.filename().replaceAll("^.*?(\\.[A-Za-z0-9]+)?$", "$1");
        files.put(name, upload);
        return base + "files/" + name;
    }

    static JSONObject image(String url) {
        return obj("url", url == null ? "" : url, "small_url", url == null ? "" : url);
    }

    // ---- grades and subjects: app band 1-3, K12 grade 1-12, subject ids of subject_all

    JSONObject grade(int band) {
        JSONArray names = seed.getJSONArray("grades");
        return obj("id", band, "text", band >= 1 && band <= names.size() ? names.getString(band - 1) : "");
    }

    JSONObject subject(int id) {
        JSONArray names = seed.getJSONArray("subjects");
        return obj("id", id, "text", id >= 0 && id < names.size() ? names.getString(id) : "");
    }

    static int band(int kgrade) {
        return kgrade <= 6 ? 1 : kgrade <= 9 ? 2 : 3;
    }

    JSONObject kGrade(int kgrade) {
        return obj("id", kgrade, "text", seed.getJSONArray("kgrades").getString(kgrade - 1));
    }

    /** The subject `ksubject` (1-based) in the list of the K12 grade's band, or null. */
    String kSubjectText(int kgrade, int ksubject) {
        if (kgrade < 1 || kgrade > 12) {
            return null;
        }
        JSONArray names = seed.getJSONArray("ksubjects").getJSONArray(band(kgrade) - 1);
        return ksubject >= 1 && ksubject <= names.size() ? names.getString(ksubject - 1) : null;
    }

    // ---- knowledge, questions, videos

    Set<Integer> subtree(int knowledgeId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(knowledgeId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JSONObject k : knowledge) {
                if (ids.contains(k.getIntValue("pid")) && ids.add(k.getIntValue("id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    /** Toggles a favourite/praise; true if it is now set. */
    boolean toggle(String kind, int uid, int type, int item) {
        String key = kind + ":" + uid + ":" + type + ":" + item;
        if (reactions.remove(key) != null) {
            return false;
        }
        reactions.put(key, now());
        return true;
    }

    int count(String kind, int type, int item) {
        return (int) reactions.keySet().stream().filter(key -> key.startsWith(kind + ":") && key.endsWith(":" + type + ":" + item)).count();
    }

    /** Items of one type the user favourited/praised, newest first. */
    List<Integer> reacted(String kind, int uid, int type) {
        String prefix = kind + ":" + uid + ":" + type + ":";
        List<Integer> items = reactions.keySet().stream().filter(key -> key.startsWith(prefix))
                .map(key -> Integer.parseInt(key.substring(prefix.length()))).collect(Collectors.toList());
        Collections.reverse(items);
        return items;
    }

    JSONObject dynamic(int type, int item) {
        return obj("favorites", count("fav", type, item), "praises", count("praise", type, item));
    }

    JSONObject related(int uid, int type, int item) {
        return obj("is_favorite", reactions.containsKey("fav:" + uid + ":" + type + ":" + item) ? 1 : 0,
                "is_praise", reactions.containsKey("praise:" + uid + ":" + type + ":" + item) ? 1 : 0);
    }

    JSONObject questionDetail(JSONObject q, int uid) {
        int id = q.getIntValue("id");
        JSONObject k = find(knowledge, "id", q.getIntValue("knowledge_id"));
        JSONObject v = find(videos, "video_id", q.getIntValue("video_id"));
        return obj("id", id, "content", q.getString("content"), "options", q.getJSONArray("options"),
                "answer", q.getJSONArray("answer"), "analyze", q.getString("analyze"),
                "grade", grade(q.getIntValue("grade_id")), "subject", subject(q.getIntValue("subject_id")),
                "knowledge", k == null ? obj("id", 0, "pid", 0, "level", 0, "text", "")
                        : obj("id", k.getIntValue("id"), "pid", k.getIntValue("pid"), "level", k.getIntValue("level"), "text", k.getString("text")),
                "dynamic", dynamic(1, id), "userRelated", related(uid, 1, id),
                "videoDetail", v == null ? null : videoDetail(v, uid));
    }

    JSONObject videoDetail(JSONObject v, int uid) {
        int id = v.getIntValue("video_id");
        return obj("video", obj("video_id", id, "title", v.getString("title"), "video_url", v.getString("video_url"),
                        "video_url_mp4", v.getString("video_url_mp4")),
                "dynamic", dynamic(2, id), "userRelated", related(uid, 2, id),
                "videoPrice", obj("coins", v.getString("coins")), "authority", obj("status", authorized(v, uid) ? 1 : 0));
    }

    /** Free video, VIP, bought with coins, or part of a paid course. */
    boolean authorized(JSONObject v, int uid) {
        int id = v.getIntValue("video_id");
        if (new BigDecimal(v.getString("coins")).signum() == 0 || isVip(users.get(uid)) || purchases.contains(uid + ":" + id)) {
            return true;
        }
        return courses.stream().anyMatch(c -> c.getJSONArray("lessons").contains(id) && owns(uid, c.getIntValue("id")));
    }

    /** The user has a paid order for the course. */
    boolean owns(int uid, int courseId) {
        return payOrders.stream().anyMatch(o -> o.getIntValue("uid") == uid && o.getIntValue("type") == PayApi.COURSE
                && o.getIntValue("course_id") == courseId && o.getBooleanValue("paid"));
    }

    // ---- asks and answers

    JSONObject askDetail(JSONObject a) {
        int kgrade = a.getIntValue("kgrade_id"), ksubject = a.getIntValue("ksubject_id");
        return obj("ask", obj("id", a.getIntValue("id"), "title", a.getString("title"), "create_time", a.getLongValue("create_time"),
                        "answer_num", a.getIntValue("answer_num"), "answer_id", a.getIntValue("answer_id"),
                        "zentavex_coin", a.getIntValue("coin"), "uid", a.getIntValue("uid")),
                "user", userJson(users.get(a.getIntValue("uid"))), "kGrade", kGrade(kgrade),
                "kSubject", obj("id", ksubject, "text", kSubjectText(kgrade, ksubject)), "askPic", image(a.getString("pic")));
    }

    JSONObject answerDetail(JSONObject ans) {
        String pic = ans.getString("pic");
        return obj("answer", obj("id", ans.getIntValue("id"), "ask_id", ans.getIntValue("ask_id"), "content", ans.getString("content"),
                        "create_time", ans.getLongValue("create_time"), "accept", ans.getIntValue("accept")),
                "user", userJson(users.get(ans.getIntValue("uid"))), "answerPic", pic == null || pic.isEmpty() ? null : image(pic));
    }
}
