// Stand-in backend (notes/api.md §5.5): asks, answers, accepting an answer (the ask's reward coins go to
// the answerer), suggested users and invitations.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.Store.obj;
import static standin.Store.where;

final class AskApi {

    private final Store store;

    AskApi(Store store) {
        this.store = store;
    }

    private JSONObject ask(Req r) {
        JSONObject a = Store.find(store.asks, "id", r.num("ask_id", 0));
        r.check(a != null, "问题不存在");
        return a;
    }

    /** Newest first, 10 rows older than time_point (0 = from the newest); total counts every row. */
    private static List<JSONObject> cursor(Req r, List<JSONObject> rows) {
        long point = r.num("time_point", 0);
        r.total = rows.size();
        return rows.stream().sorted(Comparator.comparingLong((JSONObject row) -> row.getLongValue("create_time")).reversed())
                .filter(row -> point <= 0 || row.getLongValue("create_time") < point).limit(10).collect(Collectors.toList());
    }

    private List<JSONObject> askDetails(List<JSONObject> rows) {
        return rows.stream().map(store::askDetail).collect(Collectors.toList());
    }

    /** grade_id = K12 grade 1..12, subject_id = 1-based in that grade's subject list; the reward is paid now. */
    Object save(Req r) {
        JSONObject u = r.member();
        Req.Upload pic = r.files.get("ask_pic");
        int kgrade = r.num("grade_id", 0), ksubject = r.num("subject_id", 0), coin = r.num("zentavex_coin", 0);
        r.check(!r.str("title").isEmpty() || pic != null, "请输入问题内容");
        r.check(store.kSubjectText(kgrade, ksubject) != null, "请选择年级和科目");
        r.check(coin >= 0 && Store.coins(u).compareTo(BigDecimal.valueOf(coin)) >= 0, "酷币余额不足");
        JSONObject a = obj("id", store.id(), "uid", u.getIntValue("uid"), "kgrade_id", kgrade, "ksubject_id", ksubject,
                "title", r.str("title"), "pic", pic == null ? "" : store.saveFile(pic), "coin", coin,
                "create_time", Store.nextTime(store.asks), "answer_num", 0, "answer_id", 0);
        store.asks.add(a);
        Store.addCoins(u, BigDecimal.valueOf(-coin));
        store.ledger(u.getIntValue("uid"), Store.ASK, BigDecimal.valueOf(coin), 1, 0);
        return store.askDetail(a);
    }

    /**
     * type 0: everyone's asks (grade_id = app band, subject_id = id in subject_all, 0 = all); 1: mine; 2: asks I answered.
     * accept 1 = accepted only (type 2: my answer was accepted), 2 = open only.
     */
    Object list(Req r) {
        int type = r.num("type", 0), uid = type == 0 ? 0 : r.user().getIntValue("uid");
        int band = r.num("grade_id", 0), subject = r.num("subject_id", 0), accept = r.num("accept", 0);
        return askDetails(cursor(r, where(store.asks, a -> (type == 1 ? a.getIntValue("uid") == uid
                : type == 2 ? !where(store.answers, ans -> ans.getIntValue("ask_id") == a.getIntValue("id") && ans.getIntValue("uid") == uid
                        && (accept != 1 || ans.getIntValue("accept") == 1)).isEmpty()
                : (band <= 0 || Store.band(a.getIntValue("kgrade_id")) == band) && (subject <= 0 || store.subject(subject).getString("text")
                        .equals(store.kSubjectText(a.getIntValue("kgrade_id"), a.getIntValue("ksubject_id")))))
                && (accept != 1 || a.getIntValue("answer_id") > 0) && (accept != 2 || a.getIntValue("answer_id") == 0))));
    }

    /** Open asks of other users, newest first, at most 10; total = all of them. */
    Object rush(Req r) {
        int me = r.viewerId();
        return askDetails(cursor(r, where(store.asks, a -> a.getIntValue("answer_id") == 0 && a.getIntValue("uid") != me)));
    }

    Object get(Req r) {
        return store.askDetail(ask(r));
    }

    Object answers(Req r) {
        JSONObject a = ask(r);
        List<JSONObject> out = cursor(r, where(store.answers, ans -> ans.getIntValue("ask_id") == a.getIntValue("id"))).stream()
                .map(store::answerDetail).collect(Collectors.toList());
        r.total = a.getIntValue("answer_num");
        return out;
    }

    Object answer(Req r) {
        JSONObject u = r.member();
        JSONObject a = ask(r);
        Req.Upload pic = r.files.get("answer_pic");
        r.check(!r.str("content").isEmpty() || pic != null, "请输入回答内容");
        int uid = u.getIntValue("uid");
        store.answers.add(obj("id", store.id(), "ask_id", a.getIntValue("id"), "uid", uid, "content", r.str("content"),
                "pic", pic == null ? "" : store.saveFile(pic), "create_time", Store.nextTime(store.answers), "accept", 0));
        a.put("answer_num", a.getIntValue("answer_num") + 1);
        store.ledger(uid, Store.ANSWER, BigDecimal.ZERO, 1, 0);
        if (a.getIntValue("uid") != uid) {
            store.message(a.getIntValue("uid"), 1, u.getString("nick"), "回答了你的问题：" + a.getString("title"));
        }
        return obj("total", a.getIntValue("answer_num"));
    }

    /** Only the asker, only once, not their own answer; the answerer gets the ask's reward. */
    Object accept(Req r) {
        JSONObject u = r.member();
        JSONObject ans = Store.find(store.answers, "id", r.num("answer_id", 0));
        r.check(ans != null, "回答不存在");
        JSONObject a = Store.find(store.asks, "id", ans.getIntValue("ask_id"));
        r.check(a.getIntValue("uid") == u.getIntValue("uid"), "只有提问者才能采纳回答");
        r.check(a.getIntValue("answer_id") == 0, "该问题已经采纳过回答");
        r.check(ans.getIntValue("uid") != u.getIntValue("uid"), "不能采纳自己的回答");
        ans.put("accept", 1);
        a.put("answer_id", ans.getIntValue("id"));
        BigDecimal reward = BigDecimal.valueOf(a.getIntValue("coin"));
        Store.addCoins(store.users.get(ans.getIntValue("uid")), reward);
        store.ledger(ans.getIntValue("uid"), Store.ACCEPTED, reward, 1, 0);
        store.message(ans.getIntValue("uid"), 1, u.getString("nick"), "采纳了你的回答：" + a.getString("title"));
        r.msg = "采纳成功";
        return null;
    }

    /** Registered users other than me: teachers first, then same subject (ksubject_id), same city, recently active. */
    Object activeUsers(Req r) {
        JSONObject me = r.user();
        int subject = r.num("ksubject_id", 0);
        return where(store.users.values(), u -> u != me && u.getIntValue("userType") != Store.TOURIST).stream()
                .sorted(Comparator.comparingInt((JSONObject u) -> (u.getIntValue("userType") == Store.TEACHER ? 4 : 0)
                                + (u.getIntValue("subject_id") == subject ? 2 : 0) + (r.str("city").equals(u.getString("city")) ? 1 : 0))
                        .thenComparingLong(u -> u.getLongValue("last_active")).reversed())
                .limit(12).map(u -> obj("user", Store.userJson(u))).collect(Collectors.toList());
    }

    /** The asker invites users (uids "3,7,9"); each invitee gets a message once. */
    Object invite(Req r) {
        JSONObject me = r.member();
        JSONObject a = ask(r);
        r.check(a.getIntValue("uid") == me.getIntValue("uid"), "只能邀请别人回答自己的问题");
        for (String id : r.str("uids").split(",")) {
            JSONObject u = id.trim().matches("\\d+") ? store.users.get(Integer.parseInt(id.trim())) : null;
            if (u != null && u != me && store.invites.add(a.getIntValue("id") + ":" + u.getIntValue("uid"))) {
                store.message(u.getIntValue("uid"), 1, me.getString("nick"), "邀请你回答：" + a.getString("title"));
            }
        }
        r.msg = "邀请已发送";
        return null;
    }
}
