// Stand-in backend (notes/api.md §5.7, 5.9, 5.10): messages, the coin ledger, payout accounts and
// withdrawals, feedback, student statistics, the coin rules page.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.Store.obj;
import static standin.Store.where;

final class PersonalApi {

    private final Store store;

    PersonalApi(Store store) {
        this.store = store;
    }

    /** [{count: topic unread}, {count: system unread}] */
    Object unreadCount(Req r) {
        int uid = r.user().getIntValue("uid");
        List<JSONObject> unread = where(store.messages, m -> m.getIntValue("to") == uid && !m.getBooleanValue("read"));
        return Arrays.asList(obj("count", "" + where(unread, m -> m.getIntValue("type") == 1).size()),
                obj("count", "" + where(unread, m -> m.getIntValue("type") == 2).size()));
    }

    /**
     * type 1 topic / 2 system, newest first, ten a page; with time_point only the ten before it (the
     * page number is then ignored). total = all messages of the type. The returned messages become read.
     */
    Object messages(Req r) {
        int uid = r.user().getIntValue("uid"), type = r.num("type", 1);
        long point = r.num("time_point", 0);
        List<JSONObject> rows = where(store.messages, m -> m.getIntValue("to") == uid && m.getIntValue("type") == type);
        rows.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("create_time")).reversed());
        int all = rows.size();
        if (point > 0) {
            rows = where(rows, m -> m.getLongValue("create_time") < point);
            r.params.remove("page");
        }
        List<JSONObject> page = r.page(rows, 10);
        r.total = all;
        return page.stream().map(m -> {
            m.put("read", true);
            return obj("message", obj("id", m.getIntValue("id"), "nick", m.getString("nick"), "content", m.getString("content"),
                    "create_time", m.getLongValue("create_time")));
        }).collect(Collectors.toList());
    }

    private JSONObject accountDetail(JSONObject account) {
        JSONObject payType = Store.find(store.payTypes, "id", account.getIntValue("pay_type"));
        return obj("account", obj("id", account.getIntValue("id"), "pay_account", account.getString("pay_account")),
                "payType", obj("id", payType.getIntValue("id"), "text", payType.getString("text")));
    }

    private JSONObject orderDetail(JSONObject o) {
        int handle = o.getIntValue("handle_id");
        JSONObject account = Store.find(store.accounts, "id", o.getIntValue("account_id"));
        return obj("order", obj("id", o.getIntValue("id"), "create_time", o.getLongValue("create_time"), "coin", o.getBigDecimal("coin"), "handle_id", handle),
                "orderHandle", obj("handle_id", handle, "text", Store.HANDLES[handle], "coin", o.getBigDecimal("coin")),
                "status", o.getIntValue("status"), "accountDetail", account == null ? null : accountDetail(account));
    }

    /** The user's coin ledger, newest first; handle_id "3,4,6" limits the kinds (Store.HANDLES). */
    Object orders(Req r) {
        int uid = r.user().getIntValue("uid");
        List<String> handles = Arrays.asList(r.str("handle_id").split(","));
        List<JSONObject> rows = where(store.orders, o -> o.getIntValue("uid") == uid && (r.str("handle_id").isEmpty() || handles.contains(o.getString("handle_id"))));
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).thenComparingInt(o -> o.getIntValue("id")).reversed());
        return r.page(rows, 10).stream().map(this::orderDetail).collect(Collectors.toList());
    }

    Object accounts(Req r) {
        int uid = r.member().getIntValue("uid");
        return where(store.accounts, a -> a.getIntValue("uid") == uid).stream().map(this::accountDetail).collect(Collectors.toList());
    }

    Object saveAccount(Req r) {
        JSONObject u = r.member();
        r.check(Store.find(store.payTypes, "id", r.num("pay_type", 0)) != null, "请选择账户类型");
        r.check(!r.str("pay_account").isEmpty(), "请输入账号");
        JSONObject a = obj("id", store.id(), "uid", u.getIntValue("uid"), "pay_type", r.num("pay_type", 0), "pay_account", r.str("pay_account"));
        store.accounts.add(a);
        r.msg = "账户添加成功";
        return accountDetail(a);
    }

    /**
     * id = one of my accounts, coins = amount; the coins leave the balance now, the ledger order stays
     * pending (status 0). Answers the UserDetail with the new balance.
     */
    Object withdraw(Req r) {
        JSONObject u = r.member();
        JSONObject account = Store.find(store.accounts, "id", r.num("id", 0));
        r.check(account != null && account.getIntValue("uid") == u.getIntValue("uid"), "请先添加账户");
        BigDecimal coin = BigDecimal.valueOf(r.dbl("coins"));
        r.check(coin.signum() > 0, "请输入提现酷币数");
        r.check(Store.coins(u).compareTo(coin) >= 0, "酷币余额不足");
        Store.addCoins(u, coin.negate());
        r.msg = "提现申请已提交";
        store.ledger(u.getIntValue("uid"), Store.WITHDRAW, coin, 0, account.getIntValue("id"));
        return Store.userDetail(u);
    }

    /** The rule texts, one line each. */
    private List<String> rules() {
        return store.seed.getJSONObject("mall").getJSONArray("rules").stream().map(rule -> ((JSONObject) rule).getString("text"))
                .collect(Collectors.toList());
    }

    Object exchangeRules(Req r) {
        return rules();
    }

    Object feedback(Req r) {
        r.check(!r.str("content").isEmpty(), "请输入反馈内容");
        store.feedback.add(obj("uid", r.viewerId(), "content", r.str("content"), "create_time", Store.now()));
        r.msg = "提交成功";
        return null;
    }

    /** Ranking of users by asks (type 1), answers (2) or accepted answers (3) in the last day/week/month (order 1/2/3). */
    Object studentStat(Req r) {
        int type = r.num("type", 1), order = r.num("order", 1);
        long since = Store.now() - (order == 1 ? 1 : order == 2 ? 7 : 30) * Store.DAY;
        Map<Integer, Integer> counts = new HashMap<>();
        where(type == 1 ? store.asks : store.answers, row -> row.getLongValue("create_time") >= since && (type != 3 || row.getIntValue("accept") == 1))
                .forEach(row -> counts.merge(row.getIntValue("uid"), 1, Integer::sum));
        List<Map.Entry<Integer, Integer>> ranked = counts.entrySet().stream()
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10).collect(Collectors.toList());
        return ranked.stream().map(e -> obj("rank", ranked.indexOf(e) + 1, "user", Store.userJson(store.users.get(e.getKey())), "num", e.getValue()))
                .collect(Collectors.toList());
    }

    Object coinRulesPage(Req r) {
        return new Req.Html("<html><head><meta charset=\"utf-8\"><title>酷币说明</title></head><body><h3>酷币说明</h3><ul>"
                + rules().stream().map(rule -> "<li>" + rule + "</li>").collect(Collectors.joining()) + "</ul></body></html>");
    }
}
